/*
 * Payment screen for a store order: it reads the order amount from a text field, lets the user
 * pick points, cards, coupons and olive points through PayCalPointAdapter, then checks the order
 * and sends it to the server endpoint that matches the store type. onCreateView wires the adapter
 * to this fragment's flags and point lists, and requestAPIPointList fills those lists and the
 * adapter's totals from the server. A pay button runs totalValidation, which checks distance, then
 * points, then the store, and only then calls payAlone or payTogether. Each pay request builds its
 * parameter map from the adapter's selections, the menu counters and the listener's bundles, and
 * on success clears the basket and shows the resulting ticket.
 */
package com.welleto.cybermealticket.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayCalPointAdapter;
import com.welleto.cybermealticket.coupon.DiscountCouponSearchActivity;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.customui.TextWatcherMoneyToComma;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.listener.OnPayCalPointListener;
import com.welleto.cybermealticket.listener.OnPayPointListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.GpsManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointListItemMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.CuDeliveryItem;
import com.welleto.cybermealticket.model.DiscountCouponItemRecord;
import com.welleto.cybermealticket.model.FreshCodeItemPay;
import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.olivegift.OliveGiftActivity;
import com.welleto.cybermealticket.point.PointChargeActivity;
import com.welleto.cybermealticket.point.view.charge.PointChargeTossActivity;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.type.PaymentType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilNumber;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.UnitResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be given an OnPayPointListener through setOnPayPointListener before its view is created,
 * because onCreateView reads the total pay from it. The host is expected to be a PayActivity for
 * the charge, partial PG, point-list popup and pay-together flows.
 */
public class PayCalPointFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult for the coupon search screen; onActivityResult
     * tells the two results apart by comparing against this value and RESULT_GIFT, so the two must
     * differ.
     */
    private static final int RESULT_COUPON = 12;
    private static final int RESULT_GIFT = 13;

    /**
     * Refreshed from AppManager in onCreateView; when true, every pay request sends usePointYn as
     * "N" whatever the adapter has checked.
     */
    private boolean isPrivateLoginType = true;
    /**
     * Menu lines whose counters drive the menuIds, menuCounts and mobile-order price lists;
     * entries with a counter of zero or less are skipped when those lists are built.
     */
    public ArrayList<MenuItem> menuItemRecords = new ArrayList<>();
    private OnClickListener onClickListener;

    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private EditText realpriceedittext;
    private TextWatcherMoneyToComma textWatcherMoneyToComma;
    private Context context;
    /**
     * Elapsed-realtime timestamp of the last accepted pay tap, used by totalValidation to drop
     * taps less than one second apart.
     */
    private long mLastClickTime = 0;
    private TicketItemRecord ticketItem;
    /**
     * Holds both regular point entries (view type 3) and cumulative-policy entries (view type 11);
     * it is swapped for a new list on each point-list load.
     */
    private ArrayList<PointListItemRecord> pointList = new ArrayList<>();
    /**
     * Used instead of pointList for view type 3 when the company info reports that cards are used.
     */
    private ArrayList<PointListItemRecord> cardList = new ArrayList<>();
    private ArrayList<PointListItemRecord> oliveList = new ArrayList<>();
    private AddressRecord addressRecord;

    /**
     * Totals from the last point-list response, passed as a group to the adapter's updateAdapter;
     * they stay 0 and "N" until a response arrives.
     */
    private long totalPoint = 0;
    private long availablePoint = 0;
    private long olivePoint = 0;
    private long availableCumulativePoint = 0;
    private String unlimitedCumulativePolicyYn = "N";

    public PayCalPointAdapter payCalPointAdapter;

    private OnPayPointListener onPayPointListener;
    private StoreItem storeItem;
    private MobileCouponStoreItem mobileCouponItem;

    /**
     * Flags read and written by the adapter through isPayMethod and setPayMethod, keyed by
     * payMethod 2, 3 and 4.
     */
    private boolean isPayCompanyPoint = true; // 회사 포인트 사용여부
    private boolean isPayOlivePoint = true; // 올리브 포인트 사용여부
    private boolean isPartialPg = true; // 부분pg 사용가능여부
    /**
     * Set the first time the distance check runs, so the distance warning dialog appears at most
     * once per fragment instance and its confirm button can call totalValidation again without
     * being stopped.
     */
    private boolean isCheckedDistance = false;

    /**
     * Zeroes every menu counter. Because the parameter builders skip counters of zero or less,
     * this leaves the menu lists they send empty.
     */
    public void initMenuInfo() {
        for(int i = 0; i < menuItemRecords.size(); i++){
            menuItemRecords.get(i).setCounter(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(progressDialogWithTimeout.isSending()) progressDialogWithTimeout.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_point_cal, container, false);
        // The context is kept in a field because requestAPIBasket's callback uses this stored
        // reference rather than calling requireContext.
        context = requireContext();
        if(getArguments() != null) {
            storeItem = getArguments().getParcelable("storeItem");
        }

        isPrivateLoginType = AppManager.getInstance().isLoginTypePrivate();

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        realpriceedittext = view.findViewById(R.id.realpriceedittext);
        TextView textTitle = view.findViewById(R.id.titletextview);
        TextView realpricetextview = view.findViewById(R.id.pointTypeTextView);
        ImageButton imageButtonCalcurator = view.findViewById(R.id.imageButtonCalcurator);
        // The calculator button hands the click to the externally set onClickListener with null
        // data, so setOnClickListener must be called before the user taps it.
        imageButtonCalcurator.setOnClickListener(view1 -> onClickListener.onClick(view1, null));

        ConstraintLayout constraintLayoutPay = (ConstraintLayout) view.findViewById(R.id.constraintLayoutPay);
        // The pay area and the message area are shown as opposites of the same company flag, so
        // exactly one of them is visible.
        constraintLayoutPay.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.VISIBLE : View.GONE);

        ConstraintLayout constraintLayoutMessage = (ConstraintLayout) view.findViewById(R.id.constraintLayoutMessage);
        constraintLayoutMessage.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.GONE : View.VISIBLE);

        TextView buttonPayWith = (TextView) view.findViewById(R.id.buttonPayWith);
        // The pay-together button appears only when pay-together is active and the store takes
        // company points and is not a curation, subscription or CU delivery store; fresh-code
        // stores hide it again below.
        buttonPayWith.setVisibility(AppManager.getInstance().isActivePayTogether() && storeItem.isCompanyPoint() && !storeItem.isCuration() && !storeItem.isSubscribe() && !storeItem.isCuDelivery() ? View.VISIBLE : View.GONE);
        buttonPayWith.setOnClickListener(v -> totalValidation(true));

        TextView buttonPay = (TextView) view.findViewById(R.id.buttonPay);
        buttonPay.setOnClickListener(v -> totalValidation(false));

        // Stores that use menu statistics take their amount from the menu selection, so manual
        // entry and the calculator are turned off.
        if (storeItem != null && storeItem.isUseMenuStatistics()) {
            realpriceedittext.setEnabled(false);
            imageButtonCalcurator.setVisibility(View.GONE);
        }

        // Fresh-code, exchange and CU delivery orders have a fixed amount, so the field is filled
        // from the listener's total, formatted with thousands grouping and the currency suffix,
        // and then locked.
        if (storeItem != null && (storeItem.isFreshCode() || storeItem.isExchange() || storeItem.isCuDelivery())) {
            realpriceedittext.setText(AppUtil.getConvertNumberFormat(String.valueOf(onPayPointListener.getTotalPay(storeItem))) + "원");
            realpriceedittext.setEnabled(false);
            imageButtonCalcurator.setVisibility(View.GONE);

            if (storeItem.isFreshCode()) buttonPayWith.setVisibility(View.GONE);
        }

        payCalPointAdapter = new PayCalPointAdapter(requireContext(), storeItem, new OnPayCalPointListener() {
            @Override
            public boolean isPayMethod(int payMethod) {
                // Maps the adapter's payMethod codes onto this fragment's three flags; any other
                // code counts as allowed.
                if (payMethod == 2) {
                    return isPayCompanyPoint;
                } else if (payMethod == 3) {
                    return isPayOlivePoint;
                } else if (payMethod == 4) {
                    return isPartialPg;
                }
                return true;
            }

            @Override
            public void setPayMethod(int payMethod, boolean isPay) {
                // Writes back only for codes 2, 3 and 4; other codes are ignored, matching
                // isPayMethod's default of true.
                if (payMethod == 2) {
                    isPayCompanyPoint = isPay;
                } else if (payMethod == 3) {
                    isPayOlivePoint = isPay;
                } else if (payMethod == 4) {
                    isPartialPg = isPay;
                }
            }

            @Override
            public void showGift() {
                // The gift screen's result comes back to onActivityResult under RESULT_GIFT and
                // triggers a point-list reload when it reports an update.
                startActivityForResult(new Intent(requireContext(), OliveGiftActivity.class), RESULT_GIFT);
            }

            @Override
            public void showSearchCoupon(DiscountCouponItemRecord discountCouponItem) {
                // The currently selected coupon goes out as an extra so the search screen can
                // start from it; the chosen coupon returns under RESULT_COUPON.
                startActivityForResult(new Intent(requireContext(), DiscountCouponSearchActivity.class).putExtra("selectCouponItem", discountCouponItem), RESULT_COUPON);
            }

            @Override
            public void showPointList(int payPointType) {
                // The popup lives on PayActivity, so nothing happens when this fragment is hosted
                // elsewhere. Type 2 shows the view-type-3 list (card or point list) with true, and
                // type 3 shows the olive list with false.
                if (requireContext() instanceof PayActivity) {
                    if (payPointType == 2) {
                        ((PayActivity) requireContext()).showPopupPointList(getPointList(3), true);
                    } else if (payPointType == 3) {
                        ((PayActivity) requireContext()).showPopupPointList(getPointList(10), false);
                    }
                }
            }
        });

        // Seeds the adapter with the listener's total before any point data arrives; makeParams
        // and pointValidation set it again from the text field before they use it.
        payCalPointAdapter.setTotalAmount(onPayPointListener.getTotalPay(storeItem));

        recyclerView.setAdapter(payCalPointAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Guests have no points, so the point-list request is skipped and the adapter keeps its
        // initial totals.
        if(!AppManager.getInstance().isGuestMode()) requestAPIPointList();
        textTitle.setText(getString(R.string.smartolive_ticket));
        realpricetextview.setText(getString(R.string.total_price));

        // The watcher is created once per fragment instance and attached to the amount field,
        // reformatting the typed amount with commas and the currency suffix.
        if(textWatcherMoneyToComma == null) textWatcherMoneyToComma = new TextWatcherMoneyToComma(realpriceedittext, "원");
        realpriceedittext.addTextChangedListener(textWatcherMoneyToComma);

        // Except for fresh-code and exchange orders, focusing the amount field clears the menu
        // selection in PayActivity and empties the field, so a typed amount replaces a menu-based
        // one.
        realpriceedittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (storeItem.isFreshCode() || storeItem.isExchange()) {
                return;
            }

            if (hasFocus) {
                ((PayActivity) requireContext()).initMenuInfo();
                realpriceedittext.setText("");
            }
        });
        return view;
    }

    /**
     * Runs from the no-points dialog. The charge screen is picked from the paymentType in the
     * result bundle, and a null bundle or one without that key does nothing.
     */
    private void clickPointCharge() {
        AppManager.getInstance().getCompanyInfo().showPointCharge(requireContext(), result -> {
            if (result == null)
                return;

            if (!result.containsKey("paymentType"))
                return;

            int paymentType = result.getInt("paymentType");
            // The launcher is null when the host is not a PayActivity; it is passed on to the gift
            // and point-charge screens.
            ActivityResultLauncher<Intent> finalResultLauncherCharge = (requireContext() instanceof PayActivity) ? ((PayActivity) requireContext()).resultLauncherCharge : null;
            if (paymentType == PaymentType.OLIVE.getValue()) {
                RetrofitClient.getInstance();
                // For olive charging, the server is asked whether Toss charging is available; a
                // false or missing answer opens the gift screen instead, and a response with no
                // body does nothing.
                RetrofitClient.getPgAPIService().getAvailableToss().enqueue(new Callback<UnitResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<UnitResponse<Boolean>> call, Response<UnitResponse<Boolean>> response) {
                        if (response.body() == null) return;
                        Boolean isAvailableToss = response.body().getResponse();
                        if (isAvailableToss == null || !isAvailableToss) {
                            OliveGiftActivity.show(requireContext(), finalResultLauncherCharge);
                        } else {
                            Intent intent = new Intent(requireContext(), PointChargeTossActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<UnitResponse<Boolean>> call, Throwable t) {

                    }
                });
            } else if (paymentType == PaymentType.COMPANY.getValue()) {
                // Company charging opens the point-charge screen with the same launcher as the
                // olive gift path.
                PointChargeActivity.show(requireContext(), finalResultLauncherCharge);
            }
        });
    }

    /**
     * Opens the PG web page for the amount points do not cover. For example, a PG amount of 3500
     * builds a URL ending in giftId=1&giftPoint=3500&giftType=DIRECT. The launcher is taken from
     * PayActivity.
     */
    private void partialPg() {
        ActivityResultLauncher<Intent> resultLauncherPartialPg = null;
        if (requireContext() instanceof PayActivity) {
            resultLauncherPartialPg = ((PayActivity) requireContext()).resultLauncherPartialPg;
        }
        Intent intent = new Intent(requireContext(), PayPGActivity.class);
        long pgPay = payCalPointAdapter.getPgAmount();
        intent.putExtra("urlStr", CyberMealCons.getURL() + "/api/olivegift/pay?" + "giftId=" + 1 + "&giftPoint=" + pgPay
                + "&giftType=" + "DIRECT");
        intent.putExtra("title", "결제하기");
        resultLauncherPartialPg.launch(intent);
    }

    public void setMenuItemRecords(ArrayList<MenuItem> menuItemRecords) {
        // Keeps the caller's list object itself, so counter changes made by the caller later are
        // seen by the parameter builders.
        this.menuItemRecords = menuItemRecords;
    }

    /**
     * Builds the generic /api/ticket/pay parameters. The adapter's total is reset from the amount
     * field first so getParams works on the current price. The menu values taken from the bundle
     * here are replaced by makeDiscountMenuInfo for every store that is not an exchange.
     */
    private HashMap<String, String> makeParams() {
        payCalPointAdapter.setTotalAmount(getTotalOrderPrice());
        HashMap<String, String> params = payCalPointAdapter.getParams(true);
        params.put("pointIds", makeIds());
        params.put("policyIds", makePolicyIds());
        params.put("usePointYn", isPrivateLoginType ? "N" :  payCalPointAdapter.checkPointYn(2));
        params.put("useOlivePointYn", payCalPointAdapter.checkPointYn(3));
        params.put("storeId", storeItem.getStoreId());
        params.put("pointType", AppManager.getInstance().getCurrentPointType());
        params.put("storeType", storeItem.getStoreType());

        Bundle menuBundle = onPayPointListener.getMenuBundle();
        params.put("menuIds", menuBundle.getString("menuId"));
        params.put("menuCounts", menuBundle.getString("menuCounts"));
        params.put("menuPrices", menuBundle.getString("menuPrices"));

        // Exchange orders are sent as completed orders with a delivery address, so
        // setAddressRecord must have been called before paying.
        if (storeItem.isExchange()) {
            params.put("completeYn", "Y");
            params.put("orderYn", "Y");

            params.put("address", addressRecord.getFullAddressWithComma());
            params.put("spotName", addressRecord.getSpotName());
            params.put("longitude", addressRecord.getLongitude());
            params.put("latitude", addressRecord.getLatitude());
            params.put("zipCode", addressRecord.getZipCode());
            params.put("subMemo", BasketManager.getInstance().getSubMemo());
        }

        return makeDiscountMenuInfo(params);
    }

    /**
     * Gift-store parameters need mobileCouponItem to be set through setMobileCouponItem. Unlike
     * the other builders, this one neither resets the adapter total nor adds menu lists.
     */
    private HashMap<String, String> makeMobileCouponParams() {
        HashMap<String, String> params = payCalPointAdapter.getParamsMobileCoupon();
        params.put("goodsId", mobileCouponItem.getGoodsId());
        params.put("pointIds", makeIds());
        params.put("policyIds", makePolicyIds());
        params.put("usePointYn", isPrivateLoginType ? "N" : payCalPointAdapter.checkPointYn(2));
        params.put("useOlivePointYn", payCalPointAdapter.checkPointYn(3));

        return params;
    }

    /**
     * Returns null when the listener has no menu bundle; payAlone treats that as a signal not to
     * send anything.
     */
    private HashMap<String, String> makeFreshCodeParams() {
        Bundle menuBundle = onPayPointListener.getMenuBundle();
        if (menuBundle == null)
            return null;

        payCalPointAdapter.setTotalAmount(getTotalOrderPrice());

        HashMap<String, String> params = payCalPointAdapter.getParams(true);
        params.put("storeId", storeItem.getStoreId());
        params.put("pointType", AppManager.getInstance().getCurrentPointType());
        params.put("pointIds", makeIds());
        params.put("policyIds", makePolicyIds());
        params.put("storeType", storeItem.getStoreType());
        params.put("usePointYn", isPrivateLoginType ? "N" : payCalPointAdapter.checkPointYn(2));
        params.put("useOlivePointYn", payCalPointAdapter.checkPointYn(3));

        FreshCodeItemPay freshCodeItemPay = menuBundle.getParcelable("freshCodeItemPay");
        // The fresh-code item is sent as one JSON string produced by Gson.
        String freshCodeInfo = new Gson().toJson(freshCodeItemPay);
        params.put("freshCodeInfo", freshCodeInfo);
        return makeDiscountMenuInfo(params);
    }

    /**
     * CU delivery sends its point selection as one JSON string built by BasketManager from the id
     * arrays and the adapter's total and PG amounts, which are read after setTotalAmount so they
     * match the amount field.
     */
    private HashMap<String, String> makeCuDeliveryParams() {
        Bundle menuBundle = onPayPointListener.getCuDeliveryBundle();
        payCalPointAdapter.setTotalAmount(getTotalOrderPrice());

        HashMap<String, String> params = payCalPointAdapter.getParams(true);
        String payParams = BasketManager.getInstance().makeJsonParamsTicketV2(null,
                isPrivateLoginType ? "N" :  payCalPointAdapter.checkPointYn(2),
                payCalPointAdapter.checkPointYn(3),
                makeIdsArr(), makePolicyIdsArr(), payCalPointAdapter.getTotalAmount(),
                payCalPointAdapter.getPgAmount(), "N");
        params.put("params", payParams);


        CuDeliveryItem cuDeliveryItem = menuBundle.getParcelable("cuDeliveryItem");
        String cuDeliveryParams = new Gson().toJson(cuDeliveryItem);
        params.put("cuDeliveryParams", cuDeliveryParams);
        return params;
    }

    /**
     * Builds the pay-together parameters from the menu counters. For example, counters 2, 0 and 1
     * with real prices 3000, 5000 and 4000 give productIds of the first and third menu, payCounts
     * "2,1" and totalAmount 2*3000 + 1*4000 = 10000.
     */
    private HashMap<String, String> makeMobileOrderParams() {
        HashMap<String, String> params = payCalPointAdapter.getMobileOrderParams();

        StringBuilder prices = new StringBuilder();
        StringBuilder payCounts = new StringBuilder();
        StringBuilder productIds = new StringBuilder();

        long totalAmount = 0;

        for (int i = 0; i < menuItemRecords.size(); i++) {
            MenuItem menuItem = menuItemRecords.get(i);
            // 0 이하는 넣지 않음(오류방지)
            long counter = menuItem.getCounter();
            // Lines with a counter of zero or less are left out of every list and out of the
            // total, so the lists stay aligned by position.
            if(counter <= 0)    continue;

            // The total uses getRealPrice while the prices list sends getPrice, so the two can
            // differ per item.
            totalAmount += (counter * menuItem.getRealPrice());

            // The first kept item starts each list and later items are appended after a comma, so
            // none of the lists gets a leading comma.
            if (payCounts.toString().isEmpty()) {
                payCounts = new StringBuilder(String.valueOf(counter));
                prices = new StringBuilder(String.valueOf(menuItem.getPrice()));
                productIds = new StringBuilder(String.valueOf(menuItem.getMenuId()));
            } else {
                payCounts.append(",").append(counter);
                prices.append(",").append(menuItem.getPrice());
                productIds.append(",").append(menuItem.getMenuId());
            }
        }

        params.put("productIds", productIds.toString());
        params.put("prices", prices.toString());
        params.put("payCounts", payCounts.toString());

        params.put("totalAmount", String.valueOf(totalAmount));
        // payAmount is sent equal to totalAmount; no discount or point deduction is applied here.
        params.put("payAmount", String.valueOf(totalAmount));

        params.put("usePointYn", isPrivateLoginType ? "N" : payCalPointAdapter.checkPointYn(2));
        params.put("useOlivePointYn", payCalPointAdapter.checkPointYn(3));

        return makeDiscountMenuInfo(params);
    }

    /**
     * For non-exchange stores, menuIds and menuCounts are rebuilt from the counters, overwriting
     * any values already in params; with no positive counters both become empty strings. Exchange
     * orders keep what the caller put there.
     */
    private HashMap<String, String> makeDiscountMenuInfo(HashMap<String, String> params) {
        if (!storeItem.isExchange()) {
            StringBuilder menuIds = new StringBuilder();
            StringBuilder menuCounts = new StringBuilder();

            for (int i = 0; i < menuItemRecords.size(); i++) {
                MenuItem menuItem = menuItemRecords.get(i);
                // 0 이하는 넣지 않음(오류방지)
                long counter = menuItem.getCounter();
                if (counter <= 0) continue;

                if (menuCounts.toString().isEmpty()) {
                    menuIds = new StringBuilder(String.valueOf(menuItem.getMenuId()));
                    menuCounts = new StringBuilder(String.valueOf(menuItem.getCounter()));
                } else {
                    menuIds.append(",").append(menuItem.getMenuId());
                    menuCounts.append(",").append(menuItem.getCounter());
                }
            }

            params.put("menuIds", menuIds.toString());
            params.put("menuCounts", menuCounts.toString());
        }

        return params;
    }

    /**
     * Collects the checked view-type-3 entries of the active list (card or point) as longs, using
     * UtilNumber.toLong; with nothing checked it returns the one-element array {0}, matching
     * makeIds' "0".
     */
    private long[] makeIdsArr() {
        ArrayList<Long> ids = new ArrayList<>();
        for (PointListItemRecord pointListItem: getPointList(3)) {
            if (pointListItem.getViewType() == 3 && pointListItem.isChecked()) {
                ids.add(UtilNumber.toLong(pointListItem.getPointId()));
            }

        }

        long[] pointIds;
        if (!ids.isEmpty()) {
            pointIds = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                pointIds[i] = ids.get(i);
            }
        } else {
            pointIds = new long[]{0};
        }

        return pointIds;
    }

    /**
     * Reads pointList directly rather than getPointList, so cumulative-policy ids come from the
     * point list even when cards are in use; {0} when none are checked.
     */
    private long[] makePolicyIdsArr() {
        ArrayList<Long> ids = new ArrayList<>();
        for (PointListItemRecord pointListItem: pointList) {
            if (pointListItem.getViewType() == 11 && pointListItem.isChecked()) {
                ids.add(UtilNumber.toLong(pointListItem.getPolicyId()));
            }
        }

        long[] policyIds;
        if (!ids.isEmpty()) {
            policyIds = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                policyIds[i] = ids.get(i);
            }
        } else {
            policyIds = new long[]{0};
        }

        return policyIds;
    }

    /**
     * Comma-joined ids of the checked view-type-3 entries. For example, checked ids "5" and "9"
     * give "5,9", and no checked entry gives "0".
     */
    private String makeIds() {
        String point = "";
        for (PointListItemRecord pointListItem: getPointList(3)) {
            if (pointListItem.getViewType() == 3 && pointListItem.isChecked()) {
                if (point.isEmpty()) {
                    point = pointListItem.getPointId();
                } else {
                    point = point + "," + pointListItem.getPointId();
                }
            }
        }

        if (point.isEmpty()) {
            point = "0";
        }

        return point;
    }

    /**
     * Same joining as makeIds but for checked view-type-11 entries of pointList and their policy
     * ids; "0" when none.
     */
    private String makePolicyIds() {
        String point = "";
        for (PointListItemRecord pointListItem: pointList) {
            if (pointListItem.getViewType() == 11 && pointListItem.isChecked()) {
                if (point.isEmpty()) {
                    point = pointListItem.getPolicyId();
                } else {
                    point = point + "," + pointListItem.getPolicyId();
                }
            }
        }

        if (point.isEmpty()) {
            point = "0";
        }

        return point;
    }

    /**
     * Guards requestAPIBasket against a second order. It is cleared only on an error result or an
     * exception, so after a successful order it stays set for the life of this fragment.
     */
    private boolean isRequestBasketPay = false;
    private void requestAPIBasket(Map<String, String> params){
        if(isRequestBasketPay) return;
        isRequestBasketPay = true;

        APIManager.getInstance().requestAPI(context, "/api/ticket/mobile/order/pay", params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            try {

                JSONObject json = new JSONObject(response);
                String resultCode = json.getString("resultCode");

                UtilLog.d("requestAPIBasket result", json.toString());

                if ("OK".equals(resultCode)) {
                    // On success the basket for this store type is cleared, and the smart-order
                    // basket too for smart-order stores, before the returned ticket is shown.
                    BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());
                    if (storeItem.isSmartOrder()) SmartOrderBasketManager.getInstance().clearData();

                    JSONObject jsonData = json.getJSONObject("response");

                    JSONObject ticketJson = jsonData.getJSONObject("ticketInfo");
                    TicketItemRecord ticketItem = TicketMapper.getMapperItem(ticketJson);

                    TicketManager.showTicket(context, ticketItem, true);
                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(context);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(context, json);
                    } else {
                        String msg = BaseMapper.getString(json, "message");
                        UtilToast.getInstance().toastError(context, msg);
                    }

                    // Clearing the guard here lets the user retry after a rejected order.
                    isRequestBasketPay = false;
                }

            } catch (Exception e) {
                UtilToast.getInstance().toastError(context, getString(R.string.default_error_msg) + "\n" + e.getLocalizedMessage());
                isRequestBasketPay = false;
            }

        });
    }

    private void requestAPIBasketCuration(Map<String, String> params){
        // If the progress dialog's show() returns false, no request is sent, which keeps repeat
        // taps from firing a second curation payment.
        if (!progressDialogWithTimeout.show())
            return;

        APIManager.getInstance().requestAPI(requireContext(), "/api/ktering/checkPay/curation", params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.getString("resultCode");

                UtilLog.d("requestAPIBasket result", json.toString());

                if ("OK".equals(resultCode)) {
                    BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());
                    String msg = getString(R.string.pre_buy_success_message);
                    // A successful curation payment shows a message first and opens the ticket
                    // screen with no ticket item only after the user confirms.
                    UtilDialog.alertDialogMessage(requireContext(), null, msg, getString(R.string.ok), v -> TicketManager.showTicket(requireContext(), null, true));
                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), json);
                    } else {
                        String msg = BaseMapper.getString(json, "message");
                        UtilToast.getInstance().toastError(requireContext(), msg);
                    }
                }

            } catch (JSONException e) {
                UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
            } finally {
                // Dismissed in finally so the dialog closes on success, on an error result and on
                // a parse failure alike.
                progressDialogWithTimeout.dismiss();
            }
        });
    }


    /**
     * Shared sender for the generic, gift and subscription pay endpoints; the dialog is closed as
     * soon as any response arrives, before it is parsed.
     */
    private void requestAPIPayInfoPay(String apiName, Map<String, String> params){
        if (!progressDialogWithTimeout.show())
            return;

        APIManager.getInstance(requireContext()).requestAPI(requireContext(), apiName, params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            progressDialogWithTimeout.dismiss();

            try {
                JSONObject json = new JSONObject(response);

                String resultCode = json.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonData = json.getJSONObject("response");

                    JSONObject ticketJson = jsonData.getJSONObject("ticketInfo");
                    TicketItemRecord ticketItem = TicketMapper.getMapperItem(ticketJson);

                    // The ticket is routed by store kind; both routes keep it in ticketItem and
                    // show it only when no points are still needed.
                    if (storeItem.isExchange()) {
                        exchangeSuccessPayInfoSave(ticketItem);
                    } else {
                        successPayInfoSave(ticketItem);
                    }

                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), json);
                    } else {
                        String msg = BaseMapper.getString(json, "message");
                        UtilToast.getInstance().toastError(requireContext(), msg);
                    }
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
            }
        });
    }

    /**
     * When the adapter still reports needed points, the ticket is stored but not shown.
     */
    private void successPayInfoSave(TicketItemRecord ticketItem) {
        this.ticketItem = ticketItem;

        if (payCalPointAdapter.getNeedPoint() <= 0) {
            showTicket();
        }
    }

    private void exchangeSuccessPayInfoSave(TicketItemRecord ticketItem) {
        this.ticketItem = ticketItem;

        if (payCalPointAdapter.getNeedPoint() <= 0) {
            if (storeItem.isExchange()) {
                exchangeShowTicket();
            } else {
                showTicket();
            }
        }
    }

    private void showTicket() {
        TicketManager.showTicket(requireContext(), ticketItem, true);
    }


    private void exchangeShowTicket() {
        TicketManager.showTicket(requireContext(), ticketItem, true);
    }

    public void requestAPIPointList(){
        requestAPIPointList(null);
    }

    /**
     * Loads the user's points for this store. The optional listener is called only after a
     * successful load has updated the adapter. While the progress dialog's show() returns false,
     * nothing is requested.
     */
    public void requestAPIPointList(OnCompleteListener lis){
        if (!progressDialogWithTimeout.show())
            return;

        Map<String, String> param = new HashMap<>();
        param.put("storeId", storeItem.getStoreId());
        APIManager.getInstance(requireContext()).requestAPI(requireContext(), "/api/point/list", param, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = BaseMapper.getString(json, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject dataJson = BaseMapper.getJSONObject(json, "response");

                    // Meal times are parsed first because every point, card and olive record is
                    // mapped together with this list.
                    ArrayList<MealItem> mealT = new ArrayList<>();
                    JSONArray arrMealT = BaseMapper.getArrayList(dataJson, "mealTimeList");
                    for (int i = 0, n = arrMealT.length(); i < n; i++) {
                        JSONObject obj = arrMealT.getJSONObject(i);
                        MealItem menuItemRecord = StoreMapper.getMapperMealItem(obj);
                        mealT.add(menuItemRecord);
                    }

                    //포인트
                    ArrayList<PointListItemRecord> plist = new ArrayList<>();
                    JSONArray arrPlist = BaseMapper.getArrayList(dataJson, "pointList");
                    for (int i = 0; i < arrPlist.length(); i++) {
                        JSONObject obj = arrPlist.getJSONObject(i);
                        // Regular points get view type 3 and cumulative-policy points get view
                        // type 11 in the same list; makeIds and makePolicyIds pick them apart by
                        // this type.
                        PointListItemRecord pointListItemRecord = PointListItemMapper.getMapperItem(obj, mealT);
                        pointListItemRecord.setViewType(3);
                        plist.add(pointListItemRecord);
                    }

                    // 누적정책 포인트
                    JSONArray arrCPlist = BaseMapper.getArrayList(dataJson, "cumulativePolicyList");
                    for (int i = 0; i < arrCPlist.length(); i++) {
                        JSONObject obj = arrCPlist.getJSONObject(i);
                        PointListItemRecord pointListItemRecord = PointListItemMapper.getMapperItem(obj, mealT);
                        pointListItemRecord.setViewType(11);
                        plist.add(pointListItemRecord);
                    }

                    // Each list is replaced whole rather than merged, so selections on the old
                    // entries are dropped after a reload.
                    pointList = plist;


                    //카드
                    ArrayList<PointListItemRecord> cardlist = new ArrayList<>();
                    JSONArray arrCardlist = BaseMapper.getArrayList(dataJson, "cardList");
                    for (int i = 0; i < arrCardlist.length(); i++) {
                        JSONObject obj = arrCardlist.getJSONObject(i);
                        PointListItemRecord pointListItemRecord = PointListItemMapper.getMapperItem(obj, mealT);
                        pointListItemRecord.setViewType(3);
                        cardlist.add(pointListItemRecord);
                    }
                    cardList = cardlist;

                    //올리브 포인트
                    ArrayList<PointListItemRecord> oliveList = new ArrayList<>();
                    JSONArray arrOlivelist = BaseMapper.getArrayList(dataJson, "olivePointList");
                    for (int i = 0; i < arrOlivelist.length(); i++) {
                        JSONObject obj = arrOlivelist.getJSONObject(i);
                        PointListItemRecord pointListItemRecord = PointListItemMapper.getMapperItem(obj, mealT);
                        pointListItemRecord.setViewType(10);
                        oliveList.add(pointListItemRecord);
                    }
                    this.oliveList = oliveList;


                    // The totals are updated only when the response object exists; otherwise the
                    // previous values are passed to the adapter again.
                    if (dataJson != null) {
                        totalPoint = BaseMapper.getLong(dataJson, "totalPoint");
                        availablePoint = BaseMapper.getLong(dataJson, "availablePoint");
                        olivePoint = BaseMapper.getLong(dataJson, "totalOlivePoint");
                        availableCumulativePoint = BaseMapper.getLong(dataJson, "availableCumulativePoint");
                        unlimitedCumulativePolicyYn = BaseMapper.getString(dataJson, "unlimitedCumulativePolicyYn");
                    }


                    payCalPointAdapter.updateAdapter(totalPoint, availablePoint, olivePoint, availableCumulativePoint, unlimitedCumulativePolicyYn);
                    if(lis != null) lis.onComplete(null);
                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), json);
                    } else {
                        String msg = BaseMapper.getString(json, "message");
                        UtilToast.getInstance().toastError(requireContext(), msg);
                    }
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Overwrites totalPoint with the given value, which a later point-list load replaces, and puts
     * the raw number in the amount field, where the text watcher reformats it.
     */
    public void updateTotal(long total){
        totalPoint = total;
        realpriceedittext.setText(String.valueOf(total));
    }


    public UserInfoRecord getUserInfo() {
        return AppManager.getInstance().getCurrentUserInfo();
    }


    /**
     * Only pushes the adapter's pending values through updateValues; the method itself does
     * nothing with the keyboard.
     */
    public void hiddenKeyboard() throws Exception {

        if(payCalPointAdapter != null){
            payCalPointAdapter.updateValues();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled coupon or gift screen leaves the current state untouched; only RESULT_OK is
        // acted on.
        if (requestCode == RESULT_COUPON) {
            if (resultCode == Activity.RESULT_OK) {
                DiscountCouponItemRecord discountCouponItemRecord = data.getParcelableExtra("discountCouponItem");
                selectDiscountCoupon(discountCouponItemRecord);
            }
        } else if (requestCode == RESULT_GIFT) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isUpdate = data.getBooleanExtra("isUpdate", false);

                if (isUpdate) {
                    successGift();
                }
            }
        }
    }

    /**
     * Reloads the point list so the balances include what the gift screen added.
     */
    public void successGift() {
        requestAPIPointList();
    }

    public void selectDiscountCoupon(DiscountCouponItemRecord discountCouponItemRecord) {
        if (payCalPointAdapter != null) {
            payCalPointAdapter.setCouponItem(discountCouponItemRecord);
        }
    }

    /**
     * Reads the order amount from the field after AppUtil.getConvertNumber, with "0" as the
     * fallback for an empty string; Long.parseLong throws if the result is not a plain number.
     */
    public long getTotalOrderPrice() {
        String realAmountStr = String.valueOf(AppUtil.getConvertNumber(realpriceedittext.getText().toString()));

        realAmountStr = realAmountStr.isEmpty() ? "0" : realAmountStr;

        return Long.parseLong(realAmountStr);
    }

    /**
     * A failed network check or a progress dialog whose show() returns false stops the fresh-code
     * order before any request.
     */
    private void requestAPIFreshCodePay(Map<String, String> params) {
        if (!AppUtil.isNetworkCheck(requireContext()))
            return;

        if (!progressDialogWithTimeout.show())
            return;

        APIManager.getInstance().requestAPI(requireContext(), "/api/freshCode/order", params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            progressDialogWithTimeout.dismiss();

            try {
                JSONObject json = new JSONObject(response);
                String resultCode = BaseMapper.getString(json, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonData = BaseMapper.getJSONObject(json, "response");

                    // When the response has no data object, ticketItem keeps its previous value
                    // and showTicket still runs with it.
                    if (jsonData != null) {
                        JSONObject jsonTicket = BaseMapper.getJSONObject(jsonData, "ticketInfo");
                        ticketItem = TicketMapper.getMapperItem(jsonTicket);
                    }

                    showTicket();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), json);
                } else {
                    String msg = BaseMapper.getString(json, "message");
                    UtilToast.getInstance().toastError(requireContext(), msg);
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), requireContext().getString(R.string.default_error_msg));
            }
        });
    }

    /**
     * CU delivery payment follows the same response handling as the fresh-code order but posts to
     * the v2 ticket pay endpoint.
     */
    private void requestAPICuDeliveryPay(Map<String, String> params) {
        if (!AppUtil.isNetworkCheck(requireContext()))
            return;

        if (!progressDialogWithTimeout.show())
            return;

        APIManager.getInstance().requestAPI(requireContext(), "/api/ticket/pay/v2", params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            progressDialogWithTimeout.dismiss();

            try {
                JSONObject json = new JSONObject(response);
                String resultCode = BaseMapper.getString(json, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonData = BaseMapper.getJSONObject(json, "response");

                    if (jsonData != null) {
                        JSONObject jsonTicket = BaseMapper.getJSONObject(jsonData, "ticketInfo");
                        ticketItem = TicketMapper.getMapperItem(jsonTicket);
                    }

                    showTicket();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), json);
                } else {
                    String msg = BaseMapper.getString(json, "message");
                    UtilToast.getInstance().toastError(requireContext(), msg);
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(requireContext(), requireContext().getString(R.string.default_error_msg));
            }
        });
    }

    /**
     * True when olive points are checked and company points are not; pointValidation tests this
     * first so that case gets its own message.
     */
    private boolean isOnlyCheckOlivePoint() {
        return payCalPointAdapter.checkPointYn(3).equals("Y") &&
                payCalPointAdapter.checkPointYn(2).equals("N");
    }

    private boolean isNotCheckCompanyPoint() {
        return payCalPointAdapter.checkPointYn(2).equals("N");
    }

    /**
     * Type 3 returns the card list or the point list depending on the company's card setting, and
     * type 10 the olive list; any other type gets a new empty list that is not kept.
     */
    public ArrayList<PointListItemRecord> getPointList(int viewType) {
        if (viewType == 3) {
            Boolean isUseCard = AppManager.getInstance().getCompanyInfo().isUseCard();
            return isUseCard ? cardList : pointList;
        } else if (viewType == 10) {
            return oliveList;
        }
        return new ArrayList<>();
    }

    /**
     * Mirror of getPointList: type 3 replaces the card or point list by the same card setting,
     * type 10 the olive list, and other types are ignored.
     */
    public void setPointList(int viewType, ArrayList<PointListItemRecord> pointListItemRecords) {
        if (viewType == 3) {
            Boolean isUseCard = AppManager.getInstance().getCompanyInfo().isUseCard();
            if (isUseCard) {
                cardList = pointListItemRecords;
            } else {
                pointList = pointListItemRecords;
            }
        } else if (viewType == 10) {
            oliveList = pointListItemRecords;
        }
    }


    public void setMobileCouponItem(MobileCouponStoreItem mobileCouponItem) {
        this.mobileCouponItem = mobileCouponItem;
    }

    public void setAddressRecord(AddressRecord addressRecord) {
        this.addressRecord = addressRecord;
    }

    public void setOnPayPointListener(OnPayPointListener onPayPointListener) {
        this.onPayPointListener = onPayPointListener;
    }

    /**
     * Returns true, with no restriction, when the store has no GPS data or is not a catering,
     * restaurant or cafe store. Among the rest, only RESTAURANT store types are compared with
     * GpsManager.maxDistance.
     */
    private boolean distanceValidation() {
        // GPS 정보가 거리를 열람할 수 없는 경우라면 제한하지 않는다.
        if (!storeItem.hasGPS())
            return true;

        // 위치정보 체크가  식당/매점 외에는 체크하지 않는다.
        if (!(storeItem.isCatering() || storeItem.isRestaurant() || storeItem.isCafe()))
            return true;

        boolean isValidDistance = true;
        // A latitude or longitude that does not parse, or a failing distance lookup, leaves
        // isValidDistance true.
        try {
            double latitude = Double.parseDouble(storeItem.getLatitude());
            double longitude = Double.parseDouble(storeItem.getLongitude());

            double gpsDist = GpsManager.getInstance().getDistance(requireContext(), latitude, longitude);
            if (storeItem.getStoreType().equals(StoreType.RESTAURANT.getValue())) {
                isValidDistance = gpsDist <= GpsManager.maxDistance;
            } else {
                isValidDistance = true;
            }
        } catch (Exception e) {
            // unreadable location: the distance is not restricted
        }

        return isValidDistance;
    }

    /**
     * Pay-together requires company points to be checked. Single payment resets the adapter total
     * from the field and needs a checked method and no shortfall. A shortfall either starts
     * partial PG or offers charging, and in both cases it returns false so no pay request is sent
     * from here.
     */
    private boolean pointValidation(boolean isPartPayment) {
        if (isPartPayment) {
            if (isOnlyCheckOlivePoint()) {
                Toast.makeText(requireContext(), requireContext().getString(R.string.msg_olive_point_not_possible_for_together), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (isNotCheckCompanyPoint()) {
                Toast.makeText(requireContext(), requireContext().getString(R.string.msg_check_not_pay_point), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            payCalPointAdapter.setTotalAmount(getTotalOrderPrice());
            if (!payCalPointAdapter.isCheckPayment()) {
                Toast.makeText(requireContext(), requireContext().getString(R.string.msg_check_not_pay_point), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (payCalPointAdapter.getNeedPoint() > 0) {
                // With partial PG selected, the shortfall is paid through the PG page launched by
                // PayActivity's launcher instead of through this method's caller.
                if (payCalPointAdapter.isCheckPointType(PaymentType.PARTIAL_PG)) {
                    partialPg();
                    return false;
                } else {
                    // When points are visible, the dialog wording depends on whether the point
                    // type is in use, and both confirm buttons lead to clickPointCharge; otherwise
                    // only a plain message is shown.
                    if (CyberMealCons.COMPANY_INFO.isPointVisible()) {
                        if (AppManager.getInstance().isPointType()) {
                            UtilDialog.alertDialogOKCancel(requireContext(), getString(R.string.no_point), getString(R.string.no_point_message), getString(R.string.go_pointcharge), getString(R.string.close), v -> clickPointCharge());
                        } else {
                            UtilDialog.alertDialogOKCancel(requireContext(), getString(R.string.no_ticket), getString(R.string.no_ticket_message), getString(R.string.go_ticketcharge), getString(R.string.close), v -> clickPointCharge());
                        }
                    } else {
                        UtilDialog.alertDialogMessage(requireContext(), null, "식사시간이 아니거나 결제 포인트가 충분하지 않습니다");
                    }
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stops orders when the store's receiveOrderYn is "N" or when AppManager rejects the amount
     * from the field. For menu-statistics stores the user is sent back to PayActivity's fragment 0
     * to choose menus.
     */
    private boolean storeValidation() {
        if (storeItem != null && storeItem.getReceiveOrderYn() != null && storeItem.getReceiveOrderYn().equals("N")) {
            UtilDialog.alertDialogMessage(requireContext(), null, requireContext().getString(R.string.order_receive_stop));
            return false;
        }

        if (!AppManager.getInstance().isValidationPointValue(getTotalOrderPrice())) {
            if (storeItem != null && storeItem.isUseMenuStatistics()) {
                UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.choose_menu));
                ((PayActivity) requireContext()).moveToPointFragment(0);
            } else {
                UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.input_price));
            }
            return false;
        }

        return true;
    }

    /**
     * Entry point for both pay buttons. Taps within 1000 ms of the last accepted one are dropped:
     * taps at 5000 and 5600 ms give 600 < 1000, so the second is ignored. The checks run in order
     * and stop at the first failure.
     */
    public void totalValidation(boolean isPartPayment) {
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Because of short-circuiting, pointValidation never runs when the distance dialog is
        // shown, so partial PG and charge prompts cannot appear on the same tap.
        if (isDistanceValidation(isPartPayment) && pointValidation(isPartPayment)) {
            if (storeValidation()) {
                if (isPartPayment) {
                    payTogether();
                } else {
                    payAlone();
                }
            }
        }
    }

    /**
     * Only the first call in a fragment's life checks distance. If the store is too far, a dialog
     * with the store image is shown whose confirm button calls totalValidation again, which then
     * passes this check because the flag is already set.
     */
    private boolean isDistanceValidation(boolean isPartPayment) {
        if (isCheckedDistance)
            return true;

        isCheckedDistance = true;

        if ((storeItem.isCatering() || storeItem.isRestaurant() || storeItem.isCafe()) && !distanceValidation()) {
            String title = getString(R.string.check_store_name);
            String message = getString(R.string.distance_is_over_fifty_meter, storeItem.getStoreName());
            String image = CyberMealCons.getURL() + storeItem.getImageFileUrl();
            String btnConfirmText = getString(R.string.pre_buy_pay);
            String btnCancelText = getString(R.string.cancel_payment);

            UtilDialog.alertDialogOKCancelWithImage(requireContext(), title, message, image, btnConfirmText, btnCancelText, (v) -> totalValidation(isPartPayment), null);

            return false;
        }

        return true;
    }

    /**
     * Pay-together is handed to PayActivity with the menu-based parameters and a flag for
     * mobile-order or smart-order stores.
     */
    private void payTogether() {
        boolean isMobileOrder = storeItem != null && (storeItem.isMobileOrder() || storeItem.isSmartOrder());
        ((PayActivity) requireContext()).showTogether(isMobileOrder, makeMobileOrderParams());
    }

    /**
     * Chooses the pay request by store kind: fresh code and CU delivery first, then the store type
     * string, with /api/ticket/pay as the fallback.
     */
    private void payAlone() {
        if (storeItem.isFreshCode()) {
            // makeFreshCodeParams is called once to test for a missing menu bundle and again to
            // build the map that is sent.
            if (makeFreshCodeParams() != null) {
                requestAPIFreshCodePay(makeFreshCodeParams());
            }
            return;
        }

        if (storeItem.isCuDelivery()) {
            requestAPICuDeliveryPay(makeCuDeliveryParams());
            return;
        }

        // The private-login override is applied here as in the parameter builders, before the
        // flags are passed to the basket JSON builders.
        String usePointYn = isPrivateLoginType ? "N" : payCalPointAdapter.checkPointYn(PaymentType.COMPANY.toPayCalPointViewType());
        String useOlivePointYn = payCalPointAdapter.checkPointYn(3);
        // Robot and mobile-order stores both go through requestAPIBasket and its single-order
        // guard, using different basket managers to build the JSON.
        if (storeItem.getStoreType().equals(StoreType.KT_ROBOT.getValue())) {
            Map<String, String> params = new HashMap<>();
            String param = SmartOrderBasketManager.getInstance().makeJsonParams(storeItem, null, usePointYn, useOlivePointYn);
            params.put("params", param);

            requestAPIBasket(params);
        } else if (storeItem.getStoreType().equals(StoreType.MOBILE_ORDER.getValue())) {
            Map<String, String> params = new HashMap<>();
            String param = BasketManager.getInstance().makeJsonParams(null, usePointYn, useOlivePointYn);
            params.put("params", param);

            requestAPIBasket(params);
        } else if (storeItem.getStoreType().equals(StoreType.CURATION.getValue())) {
            Map<String, String> params = new HashMap<>();
            String param = BasketManager.getInstance().makeJsonParamsCuration(null, usePointYn, useOlivePointYn);
            params.put("params", param);

            requestAPIBasketCuration(params);
        } else if (storeItem.getStoreType().equals(StoreType.GIFT.getValue())) {
            requestAPIPayInfoPay("/api/mobile/goods/pay", makeMobileCouponParams());
        } else if (storeItem.getStoreType().equals(StoreType.SUBSCRIBE.getValue())) {
            Map<String, String> params = new HashMap<>();
            // Subscription JSON carries the checked id arrays along with the adapter's pay and PG
            // amounts.
            String param = BasketManager.getInstance().makeJsonParamsSubscribe(null, usePointYn, useOlivePointYn,
                    makeIdsArr(), makePolicyIdsArr(), payCalPointAdapter.getPayAmount(), payCalPointAdapter.getPgAmount(), "N");
            params.put("params", param);

            requestAPIPayInfoPay("/api/ticket/subscribe/order/pay", params);
        } else {
            requestAPIPayInfoPay("/api/ticket/pay", makeParams());
        }
    }

    /**
     * Supplies the handler called by the calculator button that onCreateView sets up.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
