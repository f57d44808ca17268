/*
 * Base screen for ordering one menu item: subclasses set menuItem, storeItem, adapter and
 * textViewRealPrice, then use these methods to fill the list, show the price and gate the order.
 * updateAdapter turns menuItem into two list rows, a header row and a memo row. updateTotalPrice
 * multiplies the unit and option prices by num. checkAdultVerification stops the order if the
 * store is not taking orders, and otherwise runs the caller's callback only once any adult check
 * has passed. requestAPIOptionList loads the menu's options from the server, stores them in
 * optionItems and rebuilds the list through updateOptions.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileOrderDetailAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayPGActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseOrderDetailActivity extends BaseAppCompatActivity {
    public static final String STORE_ITEM = "storeItem";
    public static final String MENU_ITEM = "menuItem";
    protected static final int REQUEST_CODE_OPTION = 100;
    protected static final int REQUEST_WEBVIEW_ADULT = 200;
    protected static final String OPTIONS = "options";
    protected MobileOrderDetailAdapter adapter;
    protected RecyclerView recyclerView;
    protected MenuItem menuItem;
    protected StoreItem storeItem;
    protected TextView textViewRealPrice;
    /**
     * Quantity, starting at 1; it multiplies both the menu price and each selected option price.
     */
    protected int num = 1;
    /**
     * Options loaded by requestAPIOptionList; replaced as a whole, never merged.
     */
    protected ArrayList<MenuOptionItem> optionItems = new ArrayList<>();
    /**
     * Options counted in the total price and handed to the adapter through the option listener.
     */
    protected ArrayList<MenuOptionItem> selectOption = new ArrayList<>();

    /**
     * Rebuilds the list from scratch on each call, so rows never pile up.
     */
    protected void updateAdapter() {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        // View type 1 is the header row; its fields are copied one by one from menuItem.
        MenuItem item = new MenuItem();
        item.setViewType(1);
        item.setImageFileUrl(menuItem.getImageFileUrl());
        item.setMenuName(menuItem.getMenuName());
        item.setPrice(menuItem.getPrice());
        item.setPurchaseCount(menuItem.getPurchaseCount());
        item.setDiscountPrice(menuItem.getDiscountPrice());
        item.setOptionItems(menuItem.getOptionItems());
        item.setSubMenuName(menuItem.getSubMenuName());
        menuItems.add(item);

        MenuItem item1 = new MenuItem();
        // View type 2 carries only the memo.
        item1.setViewType(2);
        item1.setMemo(menuItem.getMemo());
        menuItems.add(item1);

        adapter.updateAdapter(menuItems, num, true);
    }

    protected void updateTotalPrice() {
        // Example: real price 5000, num 2, options 500 and 1000 gives 10000 + 1000 + 2000 = 13000,
        // shown with AppUtil's number format and the 원 suffix.
        long totalPrice = menuItem.getRealPrice() * num;
        if (selectOption != null && !selectOption.isEmpty()) {
            for (MenuOptionItem item : selectOption) {
                // The cast to long is applied before multiplying, so the option price times the
                // quantity is done in long arithmetic.
                totalPrice += (long) item.getOptionPrice() * num;
            }
        }
        textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(totalPrice))));
    }

    protected void updateOptions() {
        // The lambda reads the selectOption field each time it is called, so the adapter sees the
        // current list even after that field is reassigned.
        adapter.setOptionListener(() -> selectOption);
        updateAdapter();
    }

    protected void checkAdultVerification(final MenuItem menuItem, final OnCompleteListener completeListener) {
        // The store check comes first: with "N" a dialog is shown and the method returns without
        // calling completeListener.
        if (storeItem != null && storeItem.getReceiveOrderYn() != null) {
            if (storeItem.getReceiveOrderYn().equals("N")) {
                UtilDialog.alertDialogMessage(BaseOrderDetailActivity.this, null, getString(R.string.order_receive_stop));
                return;
            }
        }
        // A missing adult flag or any value other than "Y" counts as no adult check, and the
        // callback runs at once.
        if (menuItem != null && menuItem.getAdultYn() != null) {
            String str = "해당 상품은 성인인증이 필요한 상품입니다.";
            if (menuItem.getAdultYn().equals("Y")) {
                if (CyberMealCons.EMP_INFO.hasAdultVerification()) {
                    completeListener.onComplete(null);
                } else {
                    // On this path completeListener is not called; confirming only opens the
                    // verification web view, and the user must try again afterwards.
                    UtilDialog.alertDialogOKCancel(BaseOrderDetailActivity.this,
                            getString(R.string.adult_title), str, getString(R.string.adult_verification), getString(R.string.cancel),
                            v -> {
                                showWebView();
                            });
                }
            } else {
                completeListener.onComplete(null);
            }
        } else {
            completeListener.onComplete(null);
        }
    }

    private void showWebView() {
        Intent intent = new Intent(BaseOrderDetailActivity.this, PayPGActivity.class);
        intent.putExtra("title", getString(R.string.verification_title));
        // The verification page is taken from the server base URL, and its result comes back in
        // onActivityResult under REQUEST_WEBVIEW_ADULT.
        intent.putExtra("urlStr", CyberMealCons.getURL() + "/webview/identity/request");
        startActivityForResult(intent, REQUEST_WEBVIEW_ADULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEBVIEW_ADULT) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK return sets the shared EMP_INFO flag to "Y"; a cancel leaves it
                // unchanged. The pending order is not resumed here.
                CyberMealCons.EMP_INFO.setAdultVerificationYn("Y");
                UtilDialog.alertDialogMessage(BaseOrderDetailActivity.this, null, getString(R.string.adult_success));
            }
        }
    }

    protected void requestAPIOptionList() {
        Map<String, String> params = new HashMap<>();
        params.put("menuId", String.valueOf(menuItem.getMenuId()));
        APIManager.getInstance().requestAPI(BaseOrderDetailActivity.this, "/api/store/menu/option/list", params, CyberMealCons.getCurrentToken(),
                (json, statusCode) -> {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject response = BaseMapper.getJSONObject(jsonObject, "response");
                            JSONArray jsonArray = BaseMapper.getArrayList(response, "optionList");
                            // An empty option list leaves optionItems and the adapter unchanged.
                            if (jsonArray.length() > 0) {
                                ArrayList<MenuOptionItem> options = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MenuOptionItem optionItem = MenuOptionItem.getItemMapper(jsonArray.getJSONObject(i));
                                    options.add(optionItem);
                                }
                                optionItems = options;
                                updateOptions();
                            }
                        } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(BaseOrderDetailActivity.this);
                        } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(BaseOrderDetailActivity.this, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(BaseOrderDetailActivity.this, BaseMapper.getString(jsonObject, "message"));
                        }
                    } catch (Exception e) {
                        UtilToast.getInstance().toastError(BaseOrderDetailActivity.this, e.getLocalizedMessage());
                    } finally {
                        // The dialog is stopped in finally, so it closes on success, on a server
                        // error and on an exception.
                        stopDialog();
                    }
                });
    }
}
