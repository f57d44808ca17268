/*
 * Shows one store's order basket and collects what checkout needs before opening payment.
 * Subclasses pass an adapter whose class chooses between a regular basket list and an advance
 * (dated) basket list. setupView builds the screen, reads the store from the intent and sends
 * every control's taps to onClick. Basket contents, totals and the chosen date, time, pickup spot
 * and memo all live in the BasketManager singleton. The three result launchers write to it, and
 * the update methods read it back into labels. The pay button checks the required choices in a
 * fixed order and reaches clickPay, and then PayActivity, only once each choice the store uses is
 * set.
 */
package com.welleto.cybermealticket.baseOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.CurationBasketAdapter;
import com.welleto.cybermealticket.adapter.MobileOrderBasketAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.exchange.ExchangeSpotListActivity;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.mobileOrder.MobileOrderOptionActivity;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilNotificationSetting;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;

public class BaseOrderBasketActivity extends BaseAppCompatActivity implements View.OnClickListener {
    protected TextView textViewTitle;
    protected RecyclerView recyclerView;
    /**
     * Holds the adapter built in setupAdapter, not the instance passed to setupView.
     */
    protected RecyclerView.Adapter adapter;
    protected TextView textViewRealPrice;
    protected TextView textViewStoreName;
    protected TextView textViewDeliveryDate;
    protected TextView textViewDeliveryTime;
    protected ConstraintLayout constraintLayoutDeliveryDate;
    protected ConstraintLayout constraintLayoutDeliveryTime;
    protected TextView textViewDeliverySpot;
    /**
     * Read from the intent extra in setupValues. setupView, onClick and onDestroy all dereference
     * it, so the extra has to be present.
     */
    protected StoreItem storeItem;
    protected String selectedDate;
    protected LinearLayout linearLayoutMemo;
    protected TextView textViewMemo;
    /**
     * Cache of pickup spots filled after a spot request in showSpotOption, so later taps open the
     * list without a new request.
     */
    protected ArrayList<AddressRecord> addressRecords = new ArrayList<>();

    /**
     * Has to run before anything reads storeItem; setupView calls it right after the layout and
     * dialog are set up. A missing extra leaves the field unchanged.
     */
    protected void setupValues() {
        if (getIntent().hasExtra("storeItem"))
            storeItem = getIntent().getParcelableExtra("storeItem");
        if (getIntent().hasExtra("selectedDate"))
            selectedDate = getIntent().getStringExtra("selectedDate");
    }

    /**
     * Called by subclasses with an adapter that only signals which basket kind to show. Each view
     * is looked up before the update method that writes to it. updateTotalPrice runs last because
     * it needs textViewRealPrice.
     */
    protected void setupView(RecyclerView.Adapter adapter) {
        setContentView(R.layout.activity_base_order_basket);
        setupDialog();
        setupValues();

        findViewById(R.id.buttonBack).setOnClickListener(this);

        textViewStoreName = findViewById(R.id.textViewStoreName);
        // The store name comes from the basket, not from the intent's storeItem. It stays at the
        // layout default when the basket has no store.
        if (BasketManager.getInstance().getStoreItem() != null) {
            textViewStoreName.setText(BasketManager.getInstance().getStoreItem().getStoreName());
        }

        textViewRealPrice = findViewById(R.id.textViewRealPrice);
        constraintLayoutDeliveryDate = findViewById(R.id.constraintLayoutDeliveryDate);
        textViewDeliveryDate = findViewById(R.id.textViewDeliveryDate);
        // The date, time and memo rows are hidden when the store does not use them. The pay checks
        // in onClick use the same date and time flags, so a hidden row is never demanded.
        constraintLayoutDeliveryDate.setVisibility(storeItem.isUseDeliveryDate() ? View.VISIBLE : View.GONE);
        constraintLayoutDeliveryDate.setOnClickListener(this);
        updateDeliveryDate();

        constraintLayoutDeliveryTime = findViewById(R.id.constraintLayoutDeliveryTime);
        textViewDeliveryTime = findViewById(R.id.textViewDeliveryTime);
        constraintLayoutDeliveryTime.setVisibility(storeItem.isUseDeliveryTime() ? View.VISIBLE : View.GONE);
        constraintLayoutDeliveryTime.setOnClickListener(this);
        updateDeliveryTime();
        textViewDeliverySpot = findViewById(R.id.textViewDeliverySpot);
        findViewById(R.id.constraintLayoutDeliverySpot).setOnClickListener(this);
        updateSpot();
        linearLayoutMemo = findViewById(R.id.linearLayoutMemo);
        textViewMemo = findViewById(R.id.textViewMemo);
        linearLayoutMemo.setOnClickListener(this);
        linearLayoutMemo.setVisibility(storeItem.isUseRequestSubMemo() ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter(recyclerView, adapter);
        findViewById(R.id.buttonPay).setOnClickListener(this);
        updateTotalPrice();
    }

     /**
      * The passed adapter is used only for its type: a fresh instance is built, filled from
      * BasketManager and kept in this.adapter. Any other adapter type leaves the list with no
      * adapter.
      */
     private void setupAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if(adapter instanceof MobileOrderBasketAdapter) {
            MobileOrderBasketAdapter mobileOrderBasketAdapter = new MobileOrderBasketAdapter(this, storeItem);
            mobileOrderBasketAdapter.setSelectListener((selectedObject, sectionIndex) -> {
                if (selectedObject instanceof MenuItem) {
                    MenuItem item = (MenuItem) selectedObject;
                    // A remove flag drops the item and redraws the list from the basket. A count
                    // change only updates the basket, because the row already shows the new count.
                    // Either way the total label is refreshed.
                    if (item.isRemove()) {
                        BasketManager.getInstance().remove(item, sectionIndex);
                        mobileOrderBasketAdapter.update(BasketManager.getInstance().getBasketMenuList(), true);
                    }else {
                        BasketManager.getInstance().update(item, item.getPurchaseCount(), sectionIndex);
                    }
                    updateTotalPrice();
                }
            });
            recyclerView.setAdapter(mobileOrderBasketAdapter);
            mobileOrderBasketAdapter.update(BasketManager.getInstance().getBasketMenuList(), true);
            this.adapter = mobileOrderBasketAdapter;
        } else if(adapter instanceof CurationBasketAdapter){
            CurationBasketAdapter curationBasketAdapter = new CurationBasketAdapter(this);
            curationBasketAdapter.setSelectListener((selectedObject, sectionIndex) -> {
                if (selectedObject instanceof MenuItem) {
                    MenuItem item =
                            (MenuItem) selectedObject;
                    if (item.isRemove()) {
                        // Advance items are grouped by their advance date, so removal and updates
                        // pass item.getAdvanceDate() along with the item.
                        BasketManager.getInstance().removeAdvance(item.getAdvanceDate(), item);
                        curationBasketAdapter.updateAdapter(BasketManager.getInstance().getAdvanceBasketMenuList(), true);
                    } else {
                        BasketManager.getInstance().updateAdvance(item.getAdvanceDate(), item, item.getPurchaseCount());
                    }
                    updateTotalPrice();
                }
            });
            recyclerView.setAdapter(curationBasketAdapter);
            curationBasketAdapter.updateAdapter(BasketManager.getInstance().getAdvanceBasketMenuList(), true);
            this.adapter = curationBasketAdapter;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted tap on any control here is ignored. For
        // example, taps at 0 ms and 600 ms open one screen, and a tap at 1200 ms is accepted.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        if (id == R.id.constraintLayoutDeliveryTime) {
            MobileOrderOptionActivity.show(this, "수령시간" , storeItem.getDeliveryTimeList(), resultLauncherDeliveryTime);
        } else if (id == R.id.constraintLayoutDeliveryDate) {
            BaseOrderCalendarActivity.show(this, storeItem, resultLauncherCalendar);
        } else if (id == R.id.constraintLayoutDeliverySpot) {
            showSpotOption();
        } else if (id == R.id.buttonPay) {
            // Required choices are checked in the order date, time, spot. The first missing one
            // opens its picker and stops, so clickPay runs only after the pickers have filled
            // every choice the store uses.
            if (storeItem.isUseDeliveryDate()) {
                if (BasketManager.getInstance().getSelectDate() == null || "".equals(BasketManager.getInstance().getSelectDate())) {
                    BaseOrderCalendarActivity.show(this, storeItem, resultLauncherCalendar);
                    return;
                }
            }
            if (storeItem.isUseDeliveryTime()) {
                if (BasketManager.getInstance().getSelectTime() == null || "".equals(BasketManager.getInstance().getSelectTime())) {
                    MobileOrderOptionActivity.show(this, "수령시간" , storeItem.getDeliveryTimeList(), resultLauncherDeliveryTime);
                    return;
                }
            }
            if(BasketManager.getInstance().getSpotItem() == null) {
                showSpotOption();
                return;
            }
            clickPay();
        } else if (id == R.id.buttonBack) {
            onBackPressed();
        } else if (id == R.id.linearLayoutMemo) {
            UtilDialog.alertDialogTextInput(this, getString(R.string.order_memo_title), BasketManager.getInstance().getSubMemo(), getString(R.string.order_memo_example), false, 50, getString(R.string.ok), getString(R.string.cancel),
                    (dialog, object)->{
                        if (object instanceof String) {
                            // An empty entry shows the none text in the label, while the basket
                            // stores the empty string.
                            String comment = (object.toString().isEmpty()) ? getString(R.string.none) : object.toString();
                            String msg = getString(R.string.order_memo_title) + " : " + comment;
                            textViewMemo.setText(msg);
                            BasketManager.getInstance().setSubMemo(object.toString());
                        }
                    });
        }
    }

    /**
     * Advance items are checked first and skip the notification permission check. Regular items
     * need the permission, or askNotificationAllow is shown. Both paths refuse when the minimum
     * order price exceeds the total: with a minimum of 10000 and a total of 8000, the error toast
     * shows 10000 appended. With no items of either kind, nothing happens.
     */
    private void clickPay() {
        if (BasketManager.getInstance().hasAdvanceItems()) {
            if (BasketManager.getInstance().getMinOrderPrice() > BasketManager.getInstance().getTotalPrice()) {
                UtilToast.getInstance().toastError(this, getText(R.string.error_less_then_minimum_price) + Integer.toString(BasketManager.getInstance().getMinOrderPrice()));
            }else {
                showPayActivity();
            }
            return;
        }

        if (BasketManager.getInstance().hasItems()) {
            if (BasketManager.getInstance().getMinOrderPrice() > BasketManager.getInstance().getTotalPrice()) {
                UtilToast.getInstance().toastError(this, getText(R.string.error_less_then_minimum_price) + Integer.toString(BasketManager.getInstance().getMinOrderPrice()));
            }else {
                if (UtilNotificationSetting.isNotificationAllow(this)) {
                    showPayActivity();
                }else {
                    askNotificationAllow();
                }
            }
        }
    }
    private void showSpotOption() {
        // Reuses the cached list when there is one, so no request is made.
        if (addressRecords != null && !addressRecords.isEmpty()) {
            ExchangeSpotListActivity.show(this, addressRecords, storeItem, getString(R.string.cancel), resultLauncherSpot);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            return;
        }

        // The callback reads SPOT_LIST from the returned bundle. A null bundle does nothing and an
        // empty list shows the no-spot dialog; otherwise the list is cached and shown.
        BaseExchangeAddressChoiceActivity.requestAPISpotList(this, storeItem, data -> {
            if (data != null) {
                ArrayList<AddressRecord> spotList = data.getParcelableArrayList("SPOT_LIST");
                if (spotList != null && spotList.isEmpty()) {
                    UtilDialog.alertDialogMessage(this, getString(R.string.nont_delivery_spot), getString(R.string.ok), null);
                } else {
                    addressRecords = spotList;
                    ExchangeSpotListActivity.show(this, spotList, storeItem, getString(R.string.cancel), resultLauncherSpot);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            }
        });
    }

    /**
     * The chosen spot is stored in BasketManager and the label is refreshed; the cached spot list
     * stays for the next tap.
     */
    protected ActivityResultLauncher resultLauncherSpot = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null && intent.hasExtra("AddressRecord")) {
                AddressRecord addressRecord = intent.getParcelableExtra("AddressRecord");
                BasketManager.getInstance().setSpotItem(addressRecord);
                updateSpot();
            }
        }
    });

    /**
     * Stores the date returned by BaseOrderCalendarActivity under the selectDate key and refreshes
     * the date label.
     */
    protected ActivityResultLauncher resultLauncherCalendar = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null && intent.hasExtra("selectDate")) {
                String selectDate = intent.getStringExtra("selectDate");
                BasketManager.getInstance().setSelectDate(selectDate);
                updateDeliveryDate();
            }
        }
    });

    /**
     * Only the first selected option's name is kept as the pickup time.
     */
    protected ActivityResultLauncher resultLauncherDeliveryTime = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null && intent.hasExtra("selectOptions")) {
                ArrayList<MenuOptionItem> menuOptionItems = intent.getParcelableArrayListExtra("selectOptions");
                BasketManager.getInstance().setSelectTime(menuOptionItems.get(0).getOptionName());
                updateDeliveryTime();
            }
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Subscription baskets are emptied when this screen goes away (not when a configuration
        // change recreates it), so they do not carry over. Other baskets keep their items.
        if (storeItem.isSubscribe() && !isChangingConfigurations()) {
            BasketManager.getInstance().clearBasketMenuList();
        }
    }

    /**
     * The settings button opens the notification settings without paying, while the later button
     * goes straight to payment.
     */
    protected void askNotificationAllow() {
        UtilDialog.alertDialogOKCancel(this,
                getString(R.string.title_ask_notification_allow),
                getString(R.string.message_ask_notification_allow),
                getString(R.string.set),
                getString(R.string.later),
                view->{
                    UtilNotificationSetting.callNotificationSetting(this);
                },
                view->{
                    showPayActivity();
                });
    }

    /**
     * Store, total, menu text and spot all come from BasketManager, not from this activity's
     * storeItem.
     */
    protected void showPayActivity() {
        PayActivity.showPayActivity(this,
                BasketManager.getInstance().getStoreItem(),
                BasketManager.getInstance().getTotalPrice(),
                BasketManager.getInstance().getPayMenuText(),
                "",
                "",
                BasketManager.getInstance().getSpotItem(),
                null);
    }

    protected void updateTotalPrice() {
        // The total is formatted by AppUtil.getConvertNumberFormat and followed by the currency
        // suffix.
        textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(BasketManager.getInstance().getTotalPrice()))));
    }

    /**
     * Each update method shows the stored value after a fixed prefix, or a fixed select prompt
     * when nothing is stored. For date and time, an empty string also counts as nothing stored.
     */
    protected void updateSpot() {
        if (BasketManager.getInstance().getSpotItem() != null) {
            textViewDeliverySpot.setText(String.format("%s%s", "수령장소 : ", BasketManager.getInstance().getSpotItem().getBasketAddress()));
        }else {
            textViewDeliverySpot.setText("수령장소 선택");
        }
    }

    protected void updateDeliveryDate() {
        if (BasketManager.getInstance().getSelectDate() != null && !"".equals(BasketManager.getInstance().getSelectDate())) {
            textViewDeliveryDate.setText(String.format("%s%s", "수령일자 : ", BasketManager.getInstance().getSelectDate()));
        }else {
            textViewDeliveryDate.setText("수령일자 선택");
        }
    }

    protected void updateDeliveryTime() {
        if (BasketManager.getInstance().getSelectTime() != null && !"".equals(BasketManager.getInstance().getSelectTime())) {
            textViewDeliveryTime.setText(String.format("%s%s", "수령시간 : ", BasketManager.getInstance().getSelectTime()));
        }else {
            textViewDeliveryTime.setText("수령시간 선택");
        }
    }
}
