/*
 * Shows one menu item with a quantity control and its options, and adds it to the basket. onCreate
 * reads the store, the menu and any preselected options from the intent and draws the adapter and
 * total. It then fetches the menu's option list, and when that list is non-empty it opens
 * MobileOrderOptionActivity under request code 100. onActivityResult copies the chosen options
 * back into selectOption and menuItem, and the quantity buttons update num. The pay button hands
 * these fields to BasketManager once checkAdultVerification calls back.
 */
package com.welleto.cybermealticket.mobileOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileOrderDetailAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderDetailActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileOrderDetailActivity extends BaseOrderDetailActivity implements View.OnClickListener {
    Button buttonPay;
    TextView textViewTitle ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_order_detail);
        setupDialog();

        // The store and menu extras are required: the lines below dereference both without a
        // check.
        storeItem = getIntent().getParcelableExtra("storeItem");
        menuItem = getIntent().getParcelableExtra("menuItem");

        // Options already chosen, if any were passed in
        selectOption = getIntent().getParcelableArrayListExtra("options");

        // An empty list is substituted so selectOption is not null from here on; onActivityResult
        // only replaces it with a non-null list.
        if(selectOption == null){
            selectOption = new ArrayList<>();
        }

        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonPay).setOnClickListener(this);
        findViewById(R.id.textViewXTouch).setOnClickListener(this);

        TextView textViewStoreName = (TextView) findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        buttonPay = findViewById(R.id.buttonPay);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewRealPrice = (TextView) findViewById(R.id.textViewRealPrice);

        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(menuItem.getRealPrice())));
        menuItem.setOptionItems(selectOption);

        adapter = new MobileOrderDetailAdapter(this, "", storeItem);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Minus and plus report the new quantity as an Integer item, which becomes num before the
        // total is recomputed. The option row opens the option screen under request code 100, the
        // code onActivityResult listens for.
        adapter.setOnClickListener((view, item) -> {
            int id = view.getId();
            if (id == R.id.textViewMinus || id == R.id.textViewPlus) {
                if(item instanceof Integer) {
                    num = (int) item;
                    updateTotalPrice();
                }
            } else if (id == R.id.textViewOption) {
                Intent intent = new Intent(this, MobileOrderOptionActivity.class);
                intent.putExtra("menuItem", menuItem);
                intent.putExtra("options", optionItems);
                intent.putExtra("selectOptions", selectOption);
                startActivityForResult(intent, 100);
            }
        });
        // The adapter and total are drawn first from the passed options; the option list arrives
        // later and may reopen the option screen.
        updateAdapter();
        updateTotalPrice();
        requestAPIOptionList2();

        setUpViews();
    }

    private void setUpViews() {

        if (storeItem.isSubscribe()) {
            textViewTitle.setText(getString(R.string.pre_buy_pay));
            buttonPay.setText(getString(R.string.pre_buy_pay));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result list keeps the previous selection, but the adapter and total are still
        // refreshed; a cancelled result changes nothing.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                ArrayList<MenuOptionItem> items = data.getParcelableArrayListExtra("selectOptions");
                if(items != null) {
                    selectOption = items;
                    menuItem.setOptionItems(items);
                }
                updateAdapter();
                updateTotalPrice();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonBack) {
            onBackPressed();
        }else if (id == R.id.buttonPay) {
            // optionItems is only assigned here when the server returns at least one option. While
            // it is null, neither branch runs and pressing pay adds nothing.
            if (optionItems != null && !optionItems.isEmpty()) {
                // Open the option screen while required options are still missing
                ArrayList<MenuOptionItem> requiredItems = MenuOptionItem.getFilterSortRequiredItems(optionItems);
                // Only counts are compared. With 2 required options and 1 selected option of any
                // kind, 1 < 2 reopens the option screen and returns before anything is added; with
                // 2 selected it goes on.
                if (!requiredItems.isEmpty() && selectOption != null && selectOption.size() < requiredItems.size()) {
                    Intent intent = new Intent(this, MobileOrderOptionActivity.class);
                    intent.putExtra("menuItem", menuItem);
                    intent.putExtra("options", optionItems);
                    intent.putExtra("selectOptions", selectOption);
                    startActivityForResult(intent, 100);
                    return;
                }
                // The basket add happens only inside the verification callback, and the toast is
                // skipped for subscription stores. Mobile-order or curation stores return to the
                // list, whose onResume refreshes the total; other stores go straight to the
                // basket.
                checkAdultVerification(menuItem, bundle -> {
                    BasketManager.getInstance().add(menuItem, num, selectOption);
                    if (!storeItem.isSubscribe()) {
                        showToastShort("\uc7a5\ubc14\uad6c\ub2c8\uc5d0 \ub2f4\uacbc\uc2b5\ub2c8\ub2e4.");
                    }

                    if (storeItem.isMobileOrder() || storeItem.isCuration()) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, MobileOrderBasketActivity.class);
                        intent.putExtra("storeItem", storeItem);
                        startActivity(intent);
                    }
                });
            }
            else if (optionItems != null) {
                // Without options, the item is added with the current selection and quantity, a
                // toast is shown every time, and the screen closes.
                checkAdultVerification(menuItem, bundle -> {
                    BasketManager.getInstance().add(menuItem, num, selectOption);
                    showToastShort("\uc7a5\ubc14\uad6c\ub2c8\uc5d0 \ub2f4\uacbc\uc2b5\ub2c8\ub2e4.");
                    finish();
        });

            }
        }
        else if ( id == R.id.textViewXTouch) {
            // Same close result as the menu list uses, so the caller can tell it apart from back.
            setResult(RESULT_FIRST_USER);
            finish();
        }

    }

    // Loads the menu's options and opens the option screen when there are any
    private void requestAPIOptionList2() {
        Map<String, String> params = new HashMap<String, String>();
        // The menu id is sent as a string parameter, and the response is parsed inside the
        // callback below.
        params.put("menuId", String.valueOf(menuItem.getMenuId()));

        APIManager.getInstance().requestAPI(this, "/api/store/menu/option/list", params, CyberMealCons.getCurrentToken(), (response, error) -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                if("OK".equals(resultCode)) {
                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");
                    JSONArray jsonItems = BaseMapper.getArrayList(jsonResponse, "optionList");
                    // An empty optionList leaves optionItems and the option views untouched.
                    if(jsonItems.length() > 0) {
                        ArrayList<MenuOptionItem> items = new ArrayList<>();
                        for(int i = 0; i < jsonItems.length(); i++) {
                            JSONObject jsonItem = jsonItems.getJSONObject(i);
                            MenuOptionItem item = MenuOptionItem.getItemMapper(jsonItem);
                            items.add(item);
                        }
                        optionItems = items;
                        updateOptions();

                        // selectOption is non-null after onCreate, so the option screen opens on
                        // its own whenever options exist, even when options were passed in the
                        // intent.
                        if(selectOption != null && !optionItems.isEmpty()) {
                            Intent intent = new Intent(this, MobileOrderOptionActivity.class);
                            intent.putExtra("menuItem", menuItem);
                            intent.putExtra("options", optionItems);
                            intent.putExtra("selectOptions", selectOption);
                            startActivityForResult(intent, 100);
                        }
                    }
                }
                else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }
                else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                }
                else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            } finally {
                // finally runs stopDialog on every outcome, exceptions included.
                stopDialog();
            }
        })  ;
    }
}
