/*
 * Binds one purchased-ticket row and picks which status indicator it shows. setUp fills the price,
 * date, store name and an optional menu-type label. It then sends subscription tickets to
 * setupSubscribe and all others through isOrder, which shows a coloured mobile-order pill when the
 * status matches a known order state. isOrder also stores the status it examined in orderStatus,
 * and setUp reads that field right afterwards to choose the cancel or success badge, so this call
 * order must hold. Row taps are throttled to one per second.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.type.MobileOrderType;
import com.welleto.cybermealticket.util.UtilDate;

public class CurationPreBuyViewHolder extends RecyclerView.ViewHolder {

  public TextView
          textviewStoreName,
          dateTextView,
          textViewPrice,
          statusSuccess,
          statusCancel,
          statusReady,
          textViewLine,
          textViewMenuName, textViewMobileOrderStatus;
  /**
   * Status last examined by isOrder: the advance status for curation tickets, the order status
   * otherwise.
   */
  public String orderStatus;
  public ConstraintLayout constraintLayoutWhole;

  /**
   * Timestamp, from elapsedRealtime, of the last accepted row tap. It is kept per holder and not
   * reset in setUp, so it carries over when the holder is rebound to another ticket.
   */
  private long mLastClickTime = 0;

  public static CurationPreBuyViewHolder getView(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);

    return new CurationPreBuyViewHolder(view);
  }

  public CurationPreBuyViewHolder(@NonNull View itemView) {
    super(itemView);

    textViewPrice = itemView.findViewById(R.id.textViewPrice);
    constraintLayoutWhole = itemView.findViewById(R.id.constraintLayoutWhole);
    textviewStoreName = itemView.findViewById(R.id.textviewStoreName);
    dateTextView = itemView.findViewById(R.id.textviewdate);
    statusSuccess = itemView.findViewById(R.id.statusSuccess);
    statusCancel = itemView.findViewById(R.id.statusCancel);
    statusReady = itemView.findViewById(R.id.statusReady);
    textViewLine = itemView.findViewById(R.id.textViewLine);
    textViewMobileOrderStatus = itemView.findViewById(R.id.textViewMobileOrderStatus);
    textViewMenuName = itemView.findViewById(R.id.textViewMenuName);
  }

  /**
   * Returns true and shows the pill only when the order id is positive and the status is non-null
   * and equals one of the four order states. Each state supplies its own drawable and its
   * getValueKo label. An order id of 0, a null status or any other string hides the pill and
   * returns false.
   */
  public boolean isOrder(Context context, TicketItemRecord ticket) {

    boolean result = false;
    String status = "";
    int color = R.drawable.round_mobile_order_requesting;

    orderStatus = ticket.isCuration() ? ticket.getAdvanceStatus() : ticket.getOrderStatus();

    if (ticket.getOrderId() > 0 && orderStatus != null) {

      if (orderStatus.equals(MobileOrderType.REQUESTING.getValue())) {

        result = true;
        color = R.drawable.round_mobile_order_requesting;
        status = MobileOrderType.REQUESTING.getValueKo();
      } else if (orderStatus.equals(MobileOrderType.PROCESSING.getValue())) {

        result = true;
        color = R.drawable.round_mobile_order_processing;
        status = MobileOrderType.PROCESSING.getValueKo();
      } else if (orderStatus.equals(MobileOrderType.COMPLETE.getValue())) {

        result = true;
        color = R.drawable.round_mobile_order_complete;
        status = MobileOrderType.COMPLETE.getValueKo();
      } else if (orderStatus.equals(MobileOrderType.DELIVERY.getValue())) {

        result = true;
        color = R.drawable.round_mobile_order_delivery;
        status = MobileOrderType.DELIVERY.getValueKo();
      }
    }

    if (result) {
      textViewMobileOrderStatus.setBackground(AppCompatResources.getDrawable(context, color));
      textViewMobileOrderStatus.setText(status);
      textViewMobileOrderStatus.setVisibility(View.VISIBLE);
    } else {
      textViewMobileOrderStatus.setVisibility(View.GONE);
    }

    return result;
  }

  public void setUp(Context context, String storeName, TicketItemRecord ticket, View.OnClickListener listener) {

    String desp = "";

    // Concatenates the total amount with a currency suffix, so a total of 5000 is shown as 5000원.
    textViewPrice.setText(ticket.getTotalAmount() + "원");
    dateTextView.setText(ticket.getUpdateDate());

    // Curation tickets get a parenthesized label holding the advance date, re-parsed from
    // yyyy-MM-dd and shown as MM.dd, appended after the store name.
    if (ticket.isCuration()) {
      desp = "(수령일:" + UtilDate.toFormat("MM.dd", UtilDate.toDate("yyyy-MM-dd", ticket.getAdvanceDate())) + ")";
    }

    textviewStoreName.setText(String.format("%s%s", storeName, desp));

    // Resets both badges first because the holder is reused; the branch below shows at most one of
    // them.
    statusSuccess.setVisibility(View.GONE);
    statusCancel.setVisibility(View.GONE);

    // When isOrder returns false, a CANCEL status shows the cancel badge, READY shows neither
    // badge, and any other status shows the success badge. When the order pill is visible, neither
    // badge is shown.
    if (ticket.isSubscribe()) {

      setupSubscribe(context, ticket);
    } else if (!isOrder(context, ticket)) {

      /* view 노출 여부 변경 */
      if (orderStatus.equals("CANCEL")) {
        statusCancel.setVisibility(View.VISIBLE);
      } else if (!orderStatus.equals("READY")) {
        statusSuccess.setVisibility(View.VISIBLE);
      }
    }

    constraintLayoutWhole.setOnClickListener(view -> {

      // Ignores taps within 1000 ms of the last accepted one. After a tap at 5000 ms, a tap at
      // 5400 ms is dropped, while one at 6000 ms passes and becomes the new baseline.
      if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
      mLastClickTime = SystemClock.elapsedRealtime();

      if (listener != null) {
        listener.onClick(view);
      }
    });

    if (ticket.hasMenuTypeName()) {
      textViewMenuName.setVisibility(View.VISIBLE);
      textViewMenuName.setText(ticket.getMenuTypeName());
    } else {
      textViewMenuName.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the order pill and overwrites the store name that setUp set with the ticket's own store
   * name, which drops any curation suffix. It then shows the cancel badge for a cancelled ticket,
   * or otherwise the success badge with its text taken from a string resource.
   */
  public void setupSubscribe(Context context, TicketItemRecord ticket) {
    textViewMobileOrderStatus.setVisibility(View.GONE);

    /* 가맹점명 */
    textviewStoreName.setText(ticket.getStoreName());

    if (ticket.isCancel()) {
      statusSuccess.setVisibility(View.GONE);
      statusCancel.setVisibility(View.VISIBLE);
    } else {
      statusCancel.setVisibility(View.GONE);
      statusSuccess.setVisibility(View.VISIBLE);
      statusSuccess.setText(context.getString(R.string.payment_complete));
    }
  }
}
