/*
 * Shows the menus of an order with a quantity stepper per menu and reports each price change to an
 * OnCompleteListener. updateItems fills the list and adds a single NONE row when it is empty.
 * Binding that row asks the hosting PayActivity to move to its point fragment, so the context must
 * be a PayActivity. Each plus or minus tap updates the item's counter and sends a signed price
 * delta in a Bundle under "price", which leaves the running total to the listener. initMenuInfo
 * zeroes all counters for a reset.
 */
package com.welleto.cybermealticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

/**
 * 주문하기 주문내역 메뉴 어댑터
 *
 */
public class PayCalMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * View types. onCreateViewHolder and onBindViewHolder compare against the literal 1, which
     * equals MENU.
     */
    public final static int MENU = 1;
    public final static int NONE = 2;
    public final static int SPACE = 3;

    private final Context mContext;

    /**
     * Backing rows, returned as the live list by getMenuItemRecords, so counters read from it
     * reflect the steppers.
     */
    private final ArrayList<MenuItem> mChildEntries = new ArrayList<>();

    private final OnCompleteListener onCompleteListener;

    public PayCalMenuAdapter(Context mContext, OnCompleteListener onCompleteListener) {
        this.mContext = mContext;
        this.onCompleteListener = onCompleteListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(ArrayList<MenuItem> records, boolean isInit) {

        if (isInit){
            mChildEntries.clear();
        }

        // Records are appended after the existing rows unless isInit cleared them first. An empty
        // result gets one NONE row that is also marked empty.
        mChildEntries.addAll(records);
        if (mChildEntries.size() == 0){
            MenuItem menuItem = new MenuItem();
            menuItem.setEmpty(true);
            menuItem.setViewType(NONE);
            mChildEntries.add(menuItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<MenuItem> getMenuItemRecords() {
        return mChildEntries;
    }

    /**
     * 리셋
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initMenuInfo() {
        // Zeroes every counter, placeholder rows included, then redraws so that each quantity
        // label reads 0. No price deltas are reported, so any total kept by the listener is not
        // adjusted here.
        for (int i = 0; i < mChildEntries.size(); i++) {
            mChildEntries.get(i).setCounter(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mChildEntries.get(position).getViewType();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only delegates to the superclass.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_menu_item, parent, false);
            return new ViewHolder(view);

        } else if (viewType == NONE){

            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view);

        } else if (viewType == SPACE){

            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            // SPACE rows reuse the empty layout with blank lines as their text, so the row acts as
            // vertical spacing.
            return new NoneViewHolder(view, " \n\n ");

        }

        // Other view types get no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final MenuItem menuItem = mChildEntries.get(position);
        int viewType = menuItem.getViewType();

        // Binding the empty row triggers navigation: the context is cast to PayActivity, and
        // moveToPointFragment(1) is called each time this row is bound.
        if (viewType == NONE){
            PayActivity payActivity = (PayActivity) mContext;
            payActivity.moveToPointFragment(1);
        } else if (viewType == 1){
            final ViewHolder viewHolder = (ViewHolder) holder;

            /** 메뉴 항목 가격 설정 **/
            String price = AppUtil.getConvertNumberFormat(String.valueOf(menuItem.getPrice()));
            // In point mode the price is shown. The text, background, size and discount view are
            // reset first, because a recycled holder may still carry discount styling from another
            // menu.
            if (AppManager.getInstance().isPointType()) {
                viewHolder.pricetextview.setText(price);
                viewHolder.pricetextview.setVisibility(View.VISIBLE);
                viewHolder.discountTextView.setText("");
                viewHolder.pricetextview.setBackgroundResource(0);
                viewHolder.pricetextview.setTextSize(15);
                viewHolder.discountTextView.setVisibility(View.GONE);

                // With a discount, e.g. a price of 5000 and a discount price of 4000, 4000 appears
                // in the discount view and 5000 stays visible, struck through at size 13.
                if (menuItem.getDiscountPrice() != 0){
                    String discountPrice = AppUtil.getConvertNumberFormat(String.valueOf(menuItem.getDiscountPrice()));
                    viewHolder.discountTextView.setVisibility(View.VISIBLE);
                    viewHolder.discountTextView.setText(discountPrice);
                    viewHolder.pricetextview.setBackgroundResource(R.drawable.strike_through);
                    viewHolder.pricetextview.setTextSize(13);
                }

            } else {
                // Outside point mode the price view is hidden.
                viewHolder.pricetextview.setText("1");
                viewHolder.pricetextview.setVisibility(View.GONE);
            }

            viewHolder.menutextview.setText(menuItem.getMenuName());

            // For a menu that is not sold out, a tap schedules a check one second later on a new
            // Handler. If the name wraps over more than one line, the click listener is replaced
            // with one that shows the full name in a long toast.
            viewHolder.menutextview.setOnClickListener(view -> {

                // 품절처리는 클릭 이벤트 제외
                if (!menuItem.isSoldOut()) {

                    new Handler().postDelayed(() -> {

                        if (viewHolder.menutextview.getLineCount() > 1) {
                            viewHolder.menutextview.setOnClickListener(view1 -> Toast.makeText(mContext,
                                    menuItem.getMenuName(),
                                    Toast.LENGTH_LONG).show());
                        }

                    }, 1000);
                }

            });

            String counter = AppUtil.getConvertNumberFormat(String.valueOf(menuItem.getCounter()));
            viewHolder.amounttextview.setText(counter);

            // Only the last row shows the bottom line.
            viewHolder.bottomLineImageView.setVisibility(position == mChildEntries.size() - 1 ? View.VISIBLE : View.GONE);


            viewHolder.minusimageview.setOnClickListener(view -> {

                //품절일 경우.. 아무런 처리 없이 리턴 처리 합니다.
                if (menuItem.isSoldOut()){
                    return;
                }

                // Minus stops at 0. For example, a counter of 2 with a discount price of 4000
                // sends -4000 and stores 1, while a counter of 0 sends nothing.
                int amount = menuItem.getCounter();
                if (amount > 0) {
                    amount--;
                    viewHolder.amounttextview.setText(String.valueOf(amount));

                    long pr;

                    // The unit price here is chosen by hasDiscountPrice, while the price display
                    // above tests getDiscountPrice against 0.
                    if (menuItem.hasDiscountPrice()) {
                        pr = menuItem.getDiscountPrice();
                    } else {
                        pr = menuItem.getPrice();
                    }


                    // The delta is reported before the new counter is stored on the item.
                    updateMenuPrice(-pr);
                    menuItem.setCounter(amount);

                }
            });

            viewHolder.plusimageview.setOnClickListener(view -> {

                //품절일 경우.. 아무런 처리 없이 리턴 처리 합니다.
                if (menuItem.isSoldOut()){
                    return;
                }

                // Plus has no upper limit, and each tap adds one unit price, e.g. a price of 5000
                // without a discount sends 5000.
                int amount = menuItem.getCounter();
                amount++;
                viewHolder.amounttextview.setText(String.valueOf(amount));

                long pr;

                if (menuItem.hasDiscountPrice()) {
                    pr = menuItem.getDiscountPrice();
                } else {
                    pr = menuItem.getPrice();
                }

                updateMenuPrice(pr);
                menuItem.setCounter(amount);

            });

            // The sold-out label appears only for a sold-out menu with a price above 0. Stepper
            // taps on sold-out menus are already ignored above.
            if (menuItem.isSoldOut() && menuItem.getPrice() > 0){
                viewHolder.textViewSoldOut.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textViewSoldOut.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 결제가격 변경 메소드
     */
    private void updateMenuPrice(long price) {

        // Without a listener the change is dropped. Otherwise the value sent is a delta, negative
        // for minus taps, not a new total.
        if (onCompleteListener != null) {

            Bundle bundle = new Bundle();
            bundle.putLong("price", price);

            onCompleteListener.onComplete(bundle);
        }
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    /**
     * An inner non-static class, because the one-argument constructor reads the empty-menu string
     * through the adapter's context.
     */
    public class NoneViewHolder extends RecyclerView.ViewHolder {

        private final TextView noneTextView;

        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            noneTextView = itemView.findViewById(R.id.textViewNone);
            noneTextView.setText(mContext.getString(R.string.empty_no_menu));
        }

        public NoneViewHolder(@NonNull View itemView, String message) {
            super(itemView);
            noneTextView = itemView.findViewById(R.id.textViewNone);
            noneTextView.setText(message);
        }
        /**
         * Replaces the message after the holder has been created.
         */
        public void setMsg(String Msg) {
            noneTextView.setText(Msg);
        }
    }

    /**
     * Holds the views of one menu row; the package-private fields are looked up once per inflated
     * row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView minusimageview;
        ImageView plusimageview;
        TextView amounttextview;
        TextView menutextview;
        TextView pricetextview;
        TextView discountTextView;
        ImageView bottomLineImageView;
        TextView textViewSoldOut;

        public ViewHolder(View v) {
            super(v);
            minusimageview = v.findViewById(R.id.minusimageview);
            plusimageview = v.findViewById(R.id.plusimageview);
            amounttextview = v.findViewById(R.id.amounttextview);
            menutextview = v.findViewById(R.id.menutextview);
            pricetextview = v.findViewById(R.id.pricetextview);
            discountTextView = v.findViewById(R.id.discountTextView);
            bottomLineImageView = v.findViewById(R.id.imageviewbottomline);
            textViewSoldOut = v.findViewById(R.id.textViewSoldOut);
        }
    }

}
