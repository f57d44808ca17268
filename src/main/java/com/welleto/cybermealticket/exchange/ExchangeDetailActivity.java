/*
 * Shows one menu item of a store with a quantity picker and a pickup spot choice, then hands the
 * order to the payment screen. onCreate reads the item and store from the intent, builds the rows
 * the adapter draws, and asks the server for the store's pickup spots. The adapter's click
 * callback updates the quantity and total, opens the spot list, or opens the detail image. The pay
 * button checks, in order, order stop, spot selection and adult verification. Results from the
 * spot list, the verification page and payment come back through three result launchers, and the
 * payment result is passed on to the caller.
 */
package com.welleto.cybermealticket.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ExchangeDetailAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.payment.PayPGActivity;
import com.welleto.cybermealticket.store.view.StoreDetailActivity;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeDetailActivity extends BaseAppCompatActivity {
    private MenuItem item;
    private StoreItem storeItem;
    private TextView textViewRealPrice;
    private ExchangeDetailAdapter adapter;

    /**
     * Quantity ordered, starting at 1. The adapter callback replaces it, and showPayment uses it
     * both as the price multiplier and as the quantity string.
     */
    private long num = 1;
    /**
     * The pay button reads an empty spot name as no spot chosen yet, and opens the spot list
     * instead of paying. resultLauncherSpot replaces this object.
     */
    private AddressRecord selectAddressItem = new AddressRecord(); // 선택된 주소 정보.
    /**
     * Filled by requestAPISpotList and handed to ExchangeSpotListActivity. If the list is opened
     * before the response arrives, the list passed is still empty.
     */
    private final ArrayList<AddressRecord> addressRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);

        setupDialog();

        // Both extras are required: storeItem is dereferenced a few lines below and item when the
        // price is set, with no null check.
        item = getIntent().getParcelableExtra("item");
        storeItem = getIntent().getParcelableExtra("storeItem");

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> finish());

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        // 매장보기 Touch
        TextView textViewMenuDetail = findViewById(R.id.textViewMenuDetail);
        textViewMenuDetail.setOnClickListener(v -> {
            Intent intent = new Intent(this, StoreDetailActivity.class);
            intent.putExtra("storeItem", storeItem);
            startActivity(intent);
        });

        ConstraintLayout constraintLayoutPay = findViewById(R.id.constraintLayoutPay);
        ConstraintLayout constraintLayoutMessage = findViewById(R.id.constraintLayoutMessage);

        // 결제 Layout (식권 결제 사용 여부에 따라 표시)
        constraintLayoutPay.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.VISIBLE : View.GONE);
        constraintLayoutMessage.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.GONE : View.VISIBLE);

        textViewRealPrice = findViewById(R.id.textViewRealPrice);

        TextView textViewXTouch = findViewById(R.id.textViewXTouch);
        // Shows the unit price, which matches the starting quantity of 1 until the adapter reports
        // a change.
        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice())));

        Button buttonPay = findViewById(R.id.buttonPay);
        buttonPay.setOnClickListener(v -> {
            // 주문정지 설정이 되어 있다면.
            if (storeItem != null && storeItem.getReceiveOrderYn() != null) {
                if (storeItem.getReceiveOrderYn().equals("N")) {
                    UtilDialog.alertDialogMessage(this, null, getString(R.string.order_receive_stop));
                    return;
                }
            }
            // 선택된 주소가 없다면.
            if (selectAddressItem.getSpotName().isEmpty()) {
                ExchangeSpotListActivity.show(this, addressRecords, storeItem, getString(R.string.cancel), resultLauncherSpot);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            } else {
                // Adult items need a verified member. Otherwise a dialog offers verification, and
                // its OK action opens showWebView.
                if (item.getAdultYn().equals("Y")) { // 성인 메뉴인 경우.

                    if (CyberMealCons.EMP_INFO.hasAdultVerification()) { // 성인인증 회원.
                        showPayment();
                    } else {
                        UtilDialog.alertDialogOKCancel(this
                                , getString(R.string.adult_title)
                                , "해당 상품은 성인인증이 필요한 상품입니다."
                                , getString(R.string.adult_verification)
                                , getString(R.string.cancel)
                                , view -> showWebView());
                    }

                } else {
                    showPayment();
                }
            }
        });

        textViewXTouch.setOnClickListener(v -> {
            // Returns RESULT_FIRST_USER with no data, the same code resultLauncherPay forwards
            // when payment ends that way.
            setResult(RESULT_FIRST_USER);
            finish();
        });
        // Rows for the adapter, told apart by view type: 1 is the header with image, name, prices,
        // memo and optional detail image; 3 is the introduction; 2 is the memo. An item without an
        // introduction gives types [1, 2], and one with an introduction gives [1, 3, 2]. A null
        // item gives no rows.
        ArrayList<MenuItem> arrayList = new ArrayList<>();

        if (item != null) {
            // menu item
            MenuItem menuItem = new MenuItem();
            menuItem.setViewType(1);
            menuItem.setImageFileUrl(item.getImageFileUrl());
            menuItem.setMenuName(item.getMenuName());
            menuItem.setPrice(item.getPrice());
            menuItem.setDiscountPrice(item.getDiscountPrice());
            menuItem.setMemo(item.getMemo());

            // 상세 이미지 등록.
            if (item.getDetailImageFileUrl() != null && !"".equals(item.getDetailImageFileUrl())) {
                menuItem.setDetailImageFileUrl(item.getDetailImageFileUrl());
            }
            arrayList.add(menuItem);
            // 상세 설명..
            if (item.getMenuIntroduce() != null && !"".equals(item.getMenuIntroduce())) {
                MenuItem item3 = new MenuItem();
                item3.setViewType(3);
                item3.setMenuIntroduce(item.getMenuIntroduce());
                arrayList.add(item3);
            }
            // menu memo
            MenuItem menuItem2 = new MenuItem();
            menuItem2.setViewType(2);
            menuItem2.setMemo(item.getMemo());
            arrayList.add(menuItem2);
        }

        // The callback picks its action by the id of the clicked view inside a row.
        adapter = new ExchangeDetailAdapter(this, storeItem, arrayList, (v, data) -> {
            int id = v.getId();
            if (id == R.id.textViewMinus || id == R.id.textViewPlus) {
                if (data instanceof String) {
                    // For the plus and minus buttons the adapter sends the new quantity as a
                    // String. For example, a real price of 4500 with data "3" sets num to 3 and
                    // shows 13500 formatted, with the won suffix.
                    num = AppUtil.getConvertLong((String) data);
                    long realPrice = item.getRealPrice() * num;
                    textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(realPrice))));
                }
            } else if (id == R.id.textViewAddressTouch) {
                // Opens the same spot list as the pay button, so a spot can be changed after one
                // is chosen.
                ExchangeSpotListActivity.show(this, addressRecords, storeItem, getString(R.string.cancel), resultLauncherSpot);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            } else if (id == R.id.textViewDetailImage) { // 상세 이미지.
                if (data instanceof MenuItem) {
                    MenuItem menuItem = (MenuItem) data;
                    // Opens the detail image only when the row has a non-empty path, which is
                    // joined to the server base URL.
                    if (menuItem.getDetailImageFileUrl() != null && !"".equals(menuItem.getDetailImageFileUrl())) {
                        Intent intent = new Intent(this, WebViewMapActivity.class);
                        intent.putExtra("title", getString(R.string.goods_detail_image));
                        intent.putExtra("url", CyberMealCons.getURL() + menuItem.getDetailImageFileUrl());
                        startActivity(intent);
                    }
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Called last, after the adapter exists. The response callback only touches
        // addressRecords, so the screen is usable before it returns.
        requestAPISpotList();
    }

    // 결제 화면 이동.
    public void showPayment() {
        // The total sent is the unit real price times num, and the quantity also goes as a String.
        // The payment outcome comes back to resultLauncherPay.
        PayActivity.showPayActivity(this
                , storeItem
                , item.getRealPrice() * num
                , item.getMenuName()
                , String.valueOf(item.getMenuId())
                , String.valueOf(num)
                , selectAddressItem
                , resultLauncherPay);
    }

    // 성인 인증 (웹뷰)
    public void showWebView() {
        // Loads the server's identity request page under the verification title. Its result
        // arrives at resultLauncherWebView.
        Intent intentWeb = new Intent(this, PayPGActivity.class);
        intentWeb.putExtra("title", getString(R.string.verification_title));
        intentWeb.putExtra("urlStr", CyberMealCons.getURL() + "/webview/identity/request");
        resultLauncherWebView.launch(intentWeb);
    }

    /**
     * Only RESULT_OK continues. After the success message is confirmed, payment opens directly,
     * with no need to press pay again. Any other code leaves the screen as it was.
     */
    private final ActivityResultLauncher resultLauncherWebView = getResultLauncher(result -> {
        // 성인인증 성공.
        if (result.getResultCode() == RESULT_OK) {
            UtilDialog.alertDialogMessage(this, getString(R.string.adult_success), view -> showPayment());
        }
    });

    // 결제 결과를 호출한 화면으로 넘겨 준다.
    private final ActivityResultLauncher resultLauncherPay = getResultLauncher(result -> {
        // On success the payment result data is forwarded unchanged to the caller and this screen
        // closes. On RESULT_FIRST_USER the screen closes with that code. Any other code keeps the
        // screen open so the user can try again.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.getData());
            finish();
        } else if (result.getResultCode() == RESULT_FIRST_USER) {
            setResult(RESULT_FIRST_USER);
            finish();
        }
    });

    // 주소 수령지 변경.
    protected ActivityResultLauncher resultLauncherSpot = getResultLauncher(result -> {
        // Ignores cancelled results and results without data. If the extra is missing, the earlier
        // selection is kept, and the adapter is refreshed with the current spot name.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {

            if (result.getData().hasExtra("AddressRecord")) {
                selectAddressItem = result.getData().getParcelableExtra("AddressRecord");
            }
            if (selectAddressItem != null) {
                adapter.updateAdapter(selectAddressItem.getSpotName());
            }
        }
    });

    // ------------------------------------------------------------------
    // Request Action
    // ------------------------------------------------------------------
    // 1. 수령지 List 조회.
    public void requestAPISpotList() {
        // Without a network the method returns quietly and addressRecords keeps its contents.
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        // Uses the store's own spot type list when it has one, and otherwise falls back to the
        // STORE type value.
        String listType = storeItem.getSpotTypeList();
        if (listType != null && !listType.isEmpty()) {
            param.put("spotTypeList", listType);
        } else {
            param.put("spotTypeList", SpotType.STORE.getValue());
        }

        // The store id is always sent, so the server returns spots for this store only.
        param.put("storeId", storeItem.getStoreId()); // 매장 ID값 전달..
        APIManager.getInstance().requestAPI(this, "/api/spot/list", param,
                CyberMealCons.getCurrentToken(), (response, extra) -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        String resultCode = object.getString("resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject jsonObject = object.getJSONObject("response");
                            // The list is cleared before parsing. If an exception occurs partway
                            // through, the list stays empty rather than keeping old entries.
                            addressRecords.clear();
                            ArrayList<AddressRecord> arrayList = new ArrayList<>();
                            // Spots are appended in a fixed order: company, then store, then
                            // employee. Each record is tagged with its view type so the spot list
                            // can group them.
                            JSONArray resultArray = BaseMapper.getArrayList(jsonObject, "companySpotList");
                            if (resultArray.length() > 0) {
                                for (int i = 0; i < resultArray.length(); i++) {
                                    AddressRecord item = AddressMapper.getItemMapper(resultArray.getJSONObject(i));
                                    item.setOptionOn(false);
                                    item.setViewType(SpotType.COMPANY.getTypeByInteger());
                                    arrayList.add(item);
                                }
                            }
                            JSONArray resultArray2 = BaseMapper.getArrayList(jsonObject, "storeSpotList");
                            if (resultArray2.length() > 0) {
                                for (int i = 0; i < resultArray2.length(); i++) {
                                    AddressRecord item = AddressMapper.getItemMapper(resultArray2.getJSONObject(i));
                                    item.setOptionOn(false);
                                    item.setViewType(SpotType.STORE.getTypeByInteger());
                                    arrayList.add(item);
                                }
                            }
                            JSONArray resultArray3 = BaseMapper.getArrayList(jsonObject, "employeeSpotList");
                            if (resultArray3.length() > 0) {
                                for (int i = 0; i < resultArray3.length(); i++) {
                                    AddressRecord item = AddressMapper.getItemMapper(resultArray3.getJSONObject(i));
                                    // Employee spots are the only ones created with the option
                                    // flag on. Company and store spots get it off.
                                    item.setOptionOn(true);
                                    item.setViewType(SpotType.EMP.getTypeByInteger());
                                    arrayList.add(item);
                                }
                            }
                            // The parsed records are added in one step, so the shared list never
                            // holds a partly built set.
                            addressRecords.addAll(arrayList);
                        } else {
                            // 중복 로그인인 경우.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(this);
                            } // 서버 상태 확인..
                            else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, object);
                            } else {
                                String message = BaseMapper.getString(object, "message");
                                UtilToast.getInstance().toastError(this, message);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a malformed JSON response or a missing
                        // resultCode, is reported as an error toast and logged.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                });
    }
}
