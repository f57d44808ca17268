/*
 * Opens the screen or dialog that shows one ticket record, chosen from its store type, external
 * order type and status. The instance method tests these in a fixed order and the first match
 * wins. A match either starts an activity with a fade transition or shows a dialog fragment on the
 * caller's support fragment manager. The static variant instead hands the record to
 * NewMainActivity, which is brought forward rather than stacked again.
 */
package com.welleto.cybermealticket.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryTicketActivity;
import com.welleto.cybermealticket.curation.CurationTicketActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeTicketActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderTicketActivity;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStateActivity;
import com.welleto.cybermealticket.subscribe.SubscribeTicketActivity;
import com.welleto.cybermealticket.ticket.TicketActivity;
import com.welleto.cybermealticket.ticket.view.CancelTicketDialog;
import com.welleto.cybermealticket.ticket.view.CompleteTicketDialog;
import com.welleto.cybermealticket.ticket.view.MobileCouponDialog;
import com.welleto.cybermealticket.ticket.view.ReadyTicketDialog;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.type.TicketStatusType;

import java.util.Objects;

public class TicketManager {
	/**
	 * Created on the first getInstance call and reused afterwards; the class holds no other state.
	 */
	private static TicketManager manager;
	
	public static TicketManager getInstance(){
		if (manager == null){
			manager = new TicketManager();
		}
		return manager;
	}
	
	/**
	 * Same as the three-argument form with isOptionAvailable false, which only matters for the
	 * CU_DELIVERY branch.
	 */
	public void showTicket(Activity activity, TicketItemRecord ticketItem){
		showTicket(false, activity, ticketItem);
	}

	/**
	 * Branches are ordered: store type checks come before the external order type and status
	 * checks. So a GIFT record whose status is READY still opens the coupon dialog, and the status
	 * dialogs only appear for store types that match none of the earlier values. The results of
	 * getStoreType() and getExternalOrderType() are called with equals, so a record that reaches
	 * those checks with a null value throws NullPointerException.
	 */
	public void showTicket(boolean isOptionAvailable, Activity activity, TicketItemRecord ticketItem){
		Log.i("TicketManager", ticketItem.getStoreType());
		if(ticketItem.getStoreType().equals(StoreType.KT_ROBOT.getValue())){
			Intent intent = new Intent(activity, SmartOrderStateActivity.class);
			intent.putExtra("ticketCode", ticketItem.getTicketCode());
			// The state screen gets a new StoreItem holding only the ticket's store id, not a full
			// store record.
			StoreItem store = new StoreItem();
			store.setStoreId(ticketItem.getStoreId());
			intent.putExtra("storeItem", store);
			activity.startActivity(intent);
		}else if(ticketItem.getExternalOrderType().equals(StoreType.FRESHCODE.getValue())){
			// FRESHCODE is matched against the external order type, not the store type, and this
			// is tested before ORDER, MOBILE_ORDER and the rest.
			Intent intent = new Intent(activity, FreshCodeTicketActivity.class);
			intent.putExtra("ticketItemRecord", ticketItem);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(ticketItem.getStoreType().equals(StoreType.ORDER.getValue())){
			Intent intent = new Intent(activity, MobileOrderTicketActivity.class);
			// ORDER passes the whole record under the key storeItem as well as the ticket code;
			// MOBILE_ORDER below opens the same activity with only the ticket code.
			intent.putExtra("storeItem", ticketItem);
			intent.putExtra("ticketCode", ticketItem.getTicketCode());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(ticketItem.getStoreType().equals(StoreType.MOBILE_ORDER.getValue())){
			Intent intent = new Intent(activity, MobileOrderTicketActivity.class);
			intent.putExtra("ticketCode", ticketItem.getTicketCode());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(ticketItem.getStoreType().equals(StoreType.CURATION.getValue())){
			Intent intent = new Intent(activity, CurationTicketActivity.class);
			intent.putExtra("ticketId", ticketItem.getTicketId());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(ticketItem.getStoreType().equals(StoreType.GIFT.getValue())){
			MobileCouponDialog dialog = new MobileCouponDialog(ticketItem);
			// Dialog branches cast the activity to FragmentActivity, so passing a plain Activity
			// that reaches one of them throws ClassCastException.
			dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "MobileCouponDetailDialog");
		}else if(ticketItem.getStoreType().equals(StoreType.SUBSCRIBE.getValue())){
			Intent intent = new Intent(activity, SubscribeTicketActivity.class);
			intent.putExtra("ticketCode", ticketItem.getTicketCode());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(ticketItem.getStoreType().equals(StoreType.CU_DELIVERY.getValue())){
			Intent intent = new Intent(activity, CuDeliveryTicketActivity.class);
			intent.putExtra("item", ticketItem);
			intent.putExtra("isOptionAvailable", isOptionAvailable);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}else if(Objects.equals(ticketItem.getStatus(), TicketStatusType.READY.getValue())){
			// Status comparisons use Objects.equals, so a null status matches none of them and
			// falls through to TicketActivity.
			ReadyTicketDialog dialog = new ReadyTicketDialog(ticketItem);
			dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "ReadyTicketDialog");
		}else if(Objects.equals(ticketItem.getStatus(), TicketStatusType.COMPLETE.getValue())){
			CompleteTicketDialog dialog = new CompleteTicketDialog(ticketItem);
			dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "CompleteTicketDialog");
		}else if(Objects.equals(ticketItem.getStatus(), TicketStatusType.CANCEL.getValue())){
			CancelTicketDialog dialog = new CancelTicketDialog(ticketItem);
			dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "CompleteTicketDialog");
		}else{ // 티켓뷰 화면으로 이동
			Intent intent = new Intent(activity, TicketActivity.class);
			intent.putExtra("ticketCode", ticketItem.getTicketCode());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
	}

	public static void showTicket(Context context, TicketItemRecord item, boolean isUpdate){
		// CLEAR_TOP with SINGLE_TOP finishes activities above an existing NewMainActivity and
		// delivers this intent to it instead of creating another, so the record and the isUpdate
		// flag arrive as new intent extras.
		Intent intent = new Intent(context, NewMainActivity.class);
		intent.putExtra("ticketItem", item);
		intent.putExtra("isUpdate",isUpdate);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}
}
