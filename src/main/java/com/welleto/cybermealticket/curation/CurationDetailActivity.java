/*
 * Shows one menu item for an advance purchase and lets the user change quantity and options before
 * adding it to the advance basket under advanceDate. It reads the store, menu item, earlier
 * options and date from the intent into inherited fields, renders the list and total, then calls
 * requestAPIOptionList. Option choices go through MobileOrderOptionActivity with request code 100,
 * whose result replaces selectOption and refreshes the price. The pay button checks required
 * options by count and adds to BasketManager only from checkAdultVerification's callback.
 */
package com.welleto.cybermealticket.curation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileOrderDetailAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderDetailActivity;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.mobileOrder.MobileOrderOptionActivity;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

/**
 * 미리구매 > 큐레이션 메뉴 정보
 */
public class CurationDetailActivity extends BaseOrderDetailActivity implements View.OnClickListener {

    /**
     * The date the item is added under; it stays null when the intent has no advanceDate extra and
     * is passed to addAdvance as is.
     */
    private String advanceDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_order_detail);
        setupDialog();

        storeItem = getIntent().getParcelableExtra("storeItem");
        menuItem = getIntent().getParcelableExtra("menuItem");

        // A missing options extra becomes an empty list, so the later size check and
        // setOptionItems get a list.
        selectOption = getIntent().getParcelableArrayListExtra("options");
        if (selectOption == null)
            selectOption = new ArrayList<>();

        if (getIntent().hasExtra("advanceDate")) {
            advanceDate = getIntent().getStringExtra("advanceDate");
        }

        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonPay).setOnClickListener(this);
        findViewById(R.id.textViewXTouch).setOnClickListener(this);

        ((TextView) findViewById(R.id.textViewStoreName)).setText(storeItem.getStoreName());
        textViewRealPrice = findViewById(R.id.textViewRealPrice);
        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(menuItem.getRealPrice())));

        menuItem.setOptionItems(selectOption);
        adapter = new MobileOrderDetailAdapter(this, "", storeItem);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Minus and plus pass the new quantity as an Integer, which replaces num before the total
        // is recomputed; the option row opens the option screen with the item, the loaded options
        // and the current selection.
        adapter.setOnClickListener((view, object) -> {
            int id = view.getId();
            if (id == R.id.textViewMinus || id == R.id.textViewPlus) {
                if (object instanceof Integer) {
                    num = (Integer) object;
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

        updateAdapter();
        updateTotalPrice();

        requestAPIOptionList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<MenuOptionItem> selectItems = data.getParcelableArrayListExtra("selectOptions");
            // A null selection keeps the previous one, but the list and total are refreshed either
            // way.
            if (selectItems != null) {
                selectOption = selectItems;
                menuItem.setOptionItems(selectOption);
            }
            updateAdapter();
            updateTotalPrice();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonBack) {
            onBackPressed();
        } else if (id == R.id.buttonPay) {

            // There are three cases: options exist and the required ones are checked; the option
            // list is empty and the item is added directly; or optionItems is null and the screen
            // closes with RESULT_FIRST_USER without adding.
            if (optionItems != null && !optionItems.isEmpty()) {
                ArrayList<MenuOptionItem> requiredData = MenuOptionItem.getFilterSortRequiredItems(optionItems);

                // 필수 선택 옵션이 필터 없거나 옵션이 다 선택되었을때
                if (requiredData.isEmpty() || !(selectOption != null && selectOption.size() < requiredData.size())) {

                    // The basket add, toast and finish happen only if checkAdultVerification
                    // invokes this callback.
                    checkAdultVerification(menuItem, (Bundle object) -> {
                        BasketManager.getInstance().addAdvance(advanceDate, menuItem, num, selectOption);
                        showToastShort("장바구니에 담겼습니다.");
                        finish();
                    });

                } else {
                    // 선택 되지 않았을떄
                    Intent intent = new Intent(this, MobileOrderOptionActivity.class);
                    intent.putExtra("menuItem", menuItem);
                    intent.putExtra("options", optionItems);
                    intent.putExtra("selectOptions", selectOption);
                    startActivityForResult(intent, 100);

                }
                // Returning here keeps the RESULT_FIRST_USER exit below from also running.
                return;
            } else if (optionItems != null) {
                checkAdultVerification(menuItem, (Bundle object) -> {
                    BasketManager.getInstance().addAdvance(advanceDate, menuItem, num, selectOption);
                    showToastShort("장바구니에 담겼습니다.");
                    finish();
                });
                return;
            }

            setResult(RESULT_FIRST_USER);
            finish();
        } else if (id == R.id.textViewXTouch) {
            // The close control ends with the same RESULT_FIRST_USER as the pay path taken when
            // optionItems is null.
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }
}
