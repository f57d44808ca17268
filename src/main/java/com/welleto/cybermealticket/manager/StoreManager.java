/*
 * Fetches a store's details from the server, maps them to a StoreItem and its delivery fee list,
 * and opens the screen that fits the store. requestAPIStoreDetail parses the reply and passes the
 * result to showIntroPage when the store uses an intro page, otherwise to showStore. Both run the
 * guest-mode check and then the update check. Each check shows a dialog and returns true to stop
 * the flow. showStore picks an activity by StoreType, and showIntent attaches the store and fees
 * and starts it, or offers an app update when no activity fits.
 */
package com.welleto.cybermealticket.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderIntroActivity;
import com.welleto.cybermealticket.cafeteria.NewCafeteriaActivity;
import com.welleto.cybermealticket.cafeteria.PreBuyCalendarActivity;
import com.welleto.cybermealticket.curation.research.AdvanceResearchActivity;
import com.welleto.cybermealticket.exchange.ExchangeListActivity;
import com.welleto.cybermealticket.exchange.ExchangePlaceActivity;
import com.welleto.cybermealticket.foodcourt.FoodCourtActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.manager.apis.BaseManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.DeliveryFeeMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.mobilecoupon.MobileCouponActivity;
import com.welleto.cybermealticket.model.DeliveryFeeItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStoreActivity;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreManager extends BaseManager
{
    private static StoreManager manager = null;
	
	public static StoreManager getInstance() 
	{
		if (manager == null)
		{
			manager = new StoreManager();
		}
		
		return manager;
	}
	
	/**
	 * Returns true when the app is in guest mode, after showing a dialog whose confirm button
	 * opens LoginActivity; gift stores get their own message. Callers must stop when it returns
	 * true.
	 */
	public boolean isGuestMode(final Context context, final StoreType type)
	{		
		if (AppManager.getInstance().isGuestMode())
		{
			String msg = context.getString(R.string.beacon_menu_login_error);
			
			if (type == StoreType.GIFT)
			{
				 msg = context.getString(R.string.mobile_coupon_login_errro);
			}
			
			UtilDialog.alertDialogOKCancel(context, "알림", msg, "로그인하기", "취소", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{															
					Intent intent = new Intent(context, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intent);
				}
			});
			
			return true;
		}		
		
		return false;
	}	
	
	/**
	 * Same contract as isGuestMode: true means a dialog offering to open the app's Google Play
	 * page was shown, and the caller should stop.
	 */
	public boolean isStoreNeedUpdate(Context context, StoreItem info)
	{
		if(info.isUpdate(context))
		{
			UtilDialog.alertDialogOKCancel(context, "업데이트", "해당 가맹점은 최신 업데이트가 필요합니다. \n안정적인 서비스를 위해 업데이트를 해주세요.", "지금업데이트", "나중에", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welleto.cybermealticket");
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

			return true;
		}

		return false;
	}

	/**
	 * When key is non-null it replaces the store's beacon key, which the beacon route in showStore
	 * requires. The callback handles the resultCode four ways. OK opens the store, a login
	 * elsewhere and a server check each get their own popup, and any other code toasts the
	 * server's message.
	 */
	public void requestAPIStoreDetail(final Context context, String storeCode, final String key)
	{
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("storeId", storeCode);

		APIManager.getInstance().requestAPI(context, "/api/store/view", paramMap, CyberMealCons.getCurrentToken(), (result, code) ->
		{
				// Called before parsing so it runs on every outcome, including errors.
				stopDialog(context);

				try
				{
					JSONObject jsObj = new JSONObject(result);

					final String resultCode = jsObj.getString("resultCode");

					if ("OK".equals(resultCode))
					{
						JSONObject jsonResponse = jsObj.getJSONObject("response");

						final StoreItem itemInfo = StoreMapper.getMapperItem(jsonResponse.getJSONObject("storeInfo"));
						final JSONArray deliveryInfos = BaseMapper.getArrayList(jsonResponse, "deliveryFeeList");
						final ArrayList<DeliveryFeeItem> deliveryFeeItems = new ArrayList<>();
						// Each element is mapped in order; an empty array gives an empty list that
						// is still passed on.
						for (int i = 0, nSize = deliveryInfos.length(); i < nSize; i++)
						{
							deliveryFeeItems.add(DeliveryFeeMapper.getMapperItem(deliveryInfos.getJSONObject(i)));
						}

						if (key != null)
						{
							itemInfo.setBeaconKey(key);
						}

						if (itemInfo.isUseIntroPage())
						{
							showIntroPage(context, itemInfo, deliveryFeeItems);
						}
						else
						{
							showStore(context, itemInfo, deliveryFeeItems);
						}
					}
					else if (AppManager.getInstance().isAnotherLogin(resultCode))
					{
						AppManager.getInstance().alertDialogAnotherLogin(context);
					}
					else if (AppManager.getInstance().isServerCheck(resultCode))
					{
						AppManager.getInstance().popupServerCheck(context, jsObj);
					}
					else
					{
						UtilToast.getInstance().toastError(context, BaseMapper.getString(jsObj, "message"));
					}
				}
				catch(Exception e)
				{
					// Malformed JSON lands here as a toast, and so does an unknown store type
					// string rejected by StoreType.valueOf inside showStore.
					UtilToast.getInstance().toastError(context, e.getLocalizedMessage());
				}
		});
	}

	public void showStore(Context context, StoreItem info, ArrayList<DeliveryFeeItem> deliveryFeeItems)
	{
		// valueOf throws IllegalArgumentException for a type string with no matching constant.
		// Nothing here catches it, so a direct caller sees the exception.
		StoreType type = StoreType.valueOf(info.getStoreType());
		if(isGuestMode(context, type))
		{
			return;
		}
		
		if(isStoreNeedUpdate(context, info))
		{
			return;
		}

		Intent intent = null;

		switch(type)
		{
			case FOODCOURT:
				intent = new Intent(context, FoodCourtActivity.class);
				break;
			case ORDER:
				// a store with places under it lists them first
				intent = new Intent(context, "Y".equals(info.getHasChildrenYn()) ? ExchangePlaceActivity.class : ExchangeListActivity.class);
				break;
			case MOBILE_ORDER:
				intent = new Intent(context, MobileOrderActivity.class);
                intent.putExtra("storeItem", info);
				break;
			case DELIVERY:
			case RESTAURANT:
			case CAFE:
			case KTERING:
				// Delivery, restaurant, cafe and ktering stores share the payment screen.
				// REORDER_TO_FRONT brings an existing instance forward instead of stacking
				// another.
				intent = new Intent(context, PayActivity.class);
                intent.putExtra("storeItem", info);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				break;
			case GIFT:
				intent = new Intent(context, MobileCouponActivity.class);
				break;
			case KTERING_BEACON:
			{
				// Without a beacon key, the easy-pay dialog is shown and nothing opens. With one,
				// the QR or barcode type picks the screen. A type not listed falls to default,
				// which leaves intent null and ends in the update prompt.
				if (info.hasBeaconKey())
				{						
					switch (AppUtil.getStoreQrBarcodeType(info))
					{
						case BARCODE:
						case QR:
						case QR_UNIVERSITY:
						case QR_DIFFERENT_MENU_PRICE:
						case NONE:
						{
							// Advance-pay-only stores go to the research screen when they use it,
							// otherwise to the prebuy calendar. Other stores open
							// NewCafeteriaActivity, brought to front.
							if ("Y".equals(info.getUseOnlyAdvancePayYn()))
							{
								if(info.isUsedAdvanceResearch())
								{
									intent = new Intent(context, AdvanceResearchActivity.class);
									intent.putExtra("storeInfo", info);
								}
								else
								{
									intent = new Intent(context, PreBuyCalendarActivity.class);
									intent.putExtra("store_code", info.getBeaconKey());
									intent.putExtra("isBack", true);
									intent.putExtra("counter", 1);
									intent.putExtra("storeInfo", info);
								}
							}
							else
							{
								intent = new Intent(context, NewCafeteriaActivity.class);
								intent.putExtra("store_code", info.getBeaconKey());
								intent.putExtra("isBack", true);
								intent.putExtra("counter", 1);
								intent.putExtra("storeInfo", info);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							}
							break;
						}

						default:
							break;
					}
					
					// This break leaves the outer switch; the inner breaks only leave the QR type
					// switch.
					break;
				}
				else
				{
					UtilDialog.alertDialogMessage(context, null, context.getString(R.string.not_support_easy_pay), context.getString(R.string.close), null);
					return;
				}
			}

			case FRESHCODE:
				intent = new Intent(context, FreshCodeActivity.class);
				break;
			case SUBSCRIBE:
			case CURATION:
			case CU_DELIVERY:
				intent = new Intent(context, BaseOrderIntroActivity.class);
				break;
			case KT_ROBOT:
				intent = new Intent(context, SmartOrderStoreActivity.class);
				intent.putExtra("storeInfo", info);
				break;
		}

		// a null intent is handled by showIntent with the update prompt
		if (intent != null)
		{
			// NEW_TASK lets the start work from a non-Activity context. Store types with no case
			// here also leave intent null.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		showIntent(context, intent, info, deliveryFeeItems);
	}

	/**
	 * Sets the storeItem extra again, overwriting the one some cases already put, adds the fee
	 * list and SINGLE_TOP, then starts the activity.
	 */
	private void showIntent(Context context, Intent intent, StoreItem info, ArrayList<DeliveryFeeItem> deliveryFeeItems)
	{
		if(intent != null)
		{
			intent.putExtra("storeItem", info);
			intent.putExtra("deliveryFeeList", deliveryFeeItems);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
		else
		{
			UtilDialog.alertDialogOKCancel(context, "알림", "해당 가맹점은 업데이트 후에 이용해주시기 바랍니다.", "업데이트", "취소", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welleto.cybermealticket");
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			});
		}
	}

	/**
	 * The intent is built before the checks but started only when both pass. No type-based routing
	 * happens here: every intro store opens BaseOrderIntroActivity.
	 */
	private void showIntroPage(Context context, StoreItem info, ArrayList<DeliveryFeeItem> deliveryFeeItems)
	{
		StoreType type = StoreType.valueOf(info.getStoreType());
        Intent intent = new Intent(context, BaseOrderIntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (isGuestMode(context, type))
		{
			return;
		}
		
		if (isStoreNeedUpdate(context, info))
		{
			return;
		}

		showIntent(context, intent, info, deliveryFeeItems);
	}
}
