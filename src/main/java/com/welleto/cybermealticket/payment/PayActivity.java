/*
 * Shows the payment screen for the store passed in the launching intent. initViews copies the
 * intent extras into fields and then builds one of three layouts, chosen from the store's flags:
 * fresh-code pickup, exchange or CU delivery, or the default menu-plus-pay tabs. Each layout puts
 * fragments into a ViewPager. PayCalPointFragment reads totals and order bundles back from this
 * activity's fields through an OnPayPointListener. Field-level result launchers route results from
 * the spot list, pay-together, point list, calculator, charge and partial-PG screens back into
 * that fragment. Because launches use FLAG_ACTIVITY_REORDER_TO_FRONT, an existing instance is
 * reused, and onNewIntent runs initViews again with the new intent.
 */
package com.welleto.cybermealticket.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.exchange.ExchangeSpotListActivity;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.listener.OnPayPointListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.CuDeliveryItem;
import com.welleto.cybermealticket.model.FreshCodeItemPay;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.olivegift.CalculatorActivity;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the tab listener only to restyle the two tab backgrounds; it is registered only by
 * the default layout.
 */
public class PayActivity extends BaseAppCompatActivity implements TabLayout.OnTabSelectedListener {

    // Views
    private ImageButton imageButtonClose;
    /**
     * Created lazily and kept across initViews calls, so re-entering through onNewIntent reuses
     * the same fragment instance but gives it new arguments.
     */
    private PayCalMenuFragment payCalMenuFragment;
    /**
     * Created lazily like the menu fragment; every layout adds it to the pager, so it exists after
     * any initViews call.
     */
    private PayCalPointFragment payCalPointFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Replaced with a new adapter on every initViews call, so fragments are added to an empty list
     * each time.
     */
    private TabAdapter tabAdapter;

    private ConstraintLayout constraintLayoutSelectMenuInfo,
            constraintLayoutFreshCode,
            constraintLayoutTab;

    private TextView textViewSelectMenuName, textViewPickup, textViewCompany, textViewAddress;
    private Button buttonSelectSpot;

    // DATA
    private StoreItem storeItem;
    /**
     * Comes from the "totalPrice" extra, is overridden by a mobile coupon's price, and is what
     * getTotalPay returns for non-fresh-code stores.
     */
    private long totalPrice = 0;
    /**
     * An empty string means the extra was not supplied; setupExchangeStore checks menuNameStr and
     * menuCounts against "" before showing them.
     */
    private String menuId = "", menuNameStr = "", menuCounts = "", menuPrices = "";
    /**
     * Handed to the pay fragment and forwarded unchanged to PayTogetherActivity.
     */
    private AddressRecord addressItem;
    /**
     * Applied to the pay fragment only when the store type is GIFT, and showTogether reads its
     * goods id for that store type.
     */
    private MobileCouponStoreItem mobileCouponItem;

    // cuDelivery
    private final CuDeliveryItem cuDeliveryItem = new CuDeliveryItem();

    // FREFRIGERATORS
    private FreshCodeItemPay freshCodeItemPay = new FreshCodeItemPay();
    /**
     * The chosen pickup spot; it is replaced by a spot picked from the list or auto-selected after
     * the spot request, and getMenuBundle refuses to build a bundle until its spot id is positive.
     */
    private AddressRecord freshCodeAddressItem = new AddressRecord();
    /**
     * Filled from the spot-list response by clearing and re-adding; the select-spot button always
     * opens the list's current contents.
     */
    private final ArrayList<AddressRecord> freshCodeAddressItems = new ArrayList<>();
    /**
     * A display string built from the pay amount with a 원 suffix; getTotalPay converts it back to
     * a number.
     */
    private String totalPayFreshCode = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_re);
        // Must run before initViews, because the fresh-code layout calls showDialog for its spot
        // request.
        setupDialog();
        initViews(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes a progress dialog left from the previous intent before the screen is rebuilt.
        if (progressDialogWithTimeout.isSending()) {
            stopDialog();
        }
        initViews(intent);
    }

    private void initViews(Intent intent) {
        // Later lines call storeItem without null checks, so it must come from this extra or from
        // an earlier intent on the same instance.
        if (intent.hasExtra("storeItem")) {
            this.storeItem = intent.getParcelableExtra("storeItem");
        }

        if (intent.hasExtra("totalPrice")) {
            // menuPrices keeps the same value as text, e.g. 12000 becomes "12000", for the menu
            // bundle and PayTogetherActivity.
            totalPrice = intent.getLongExtra("totalPrice", 0);
            menuPrices = String.valueOf(totalPrice);
        }

        if (intent.hasExtra("menuId")) {
            menuId = intent.getStringExtra("menuId");
        }

        if (intent.hasExtra("menuName")) {
            menuNameStr = intent.getStringExtra("menuName");
        }

        if (intent.hasExtra("menuCounts")) {
            menuCounts = intent.getStringExtra("menuCounts");
        }

        if (intent.hasExtra("addressItem")) {
            addressItem = intent.getParcelableExtra("addressItem");
        }

        // fresh code
        if (intent.hasExtra("freshCodeItemPay")) {
            // The amount gets a 원 suffix before formatting; getTotalPay strips this back to a
            // number.
            freshCodeItemPay = intent.getParcelableExtra("freshCodeItemPay");
            if (freshCodeItemPay != null) {
                totalPayFreshCode = AppUtil.getConvertNumberFormat(freshCodeItemPay.getPayAmount() + "원");
            }
        }

        // Read after "totalPrice", so a coupon's price overrides any total passed in the same
        // intent.
        if (intent.hasExtra("mobileCouponItem")) {
            mobileCouponItem = intent.getParcelableExtra("mobileCouponItem");

            if (mobileCouponItem != null) {
                totalPrice = mobileCouponItem.getPrice();
                menuPrices = String.valueOf(totalPrice);
            }
        }

        ImageButton imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonBack.setOnClickListener(v -> finish());

        imageButtonClose = findViewById(R.id.imageButtonClose);
        imageButtonClose.setVisibility(View.GONE);
        // Closing asks for confirmation first; the button stays hidden except in the exchange and
        // CU delivery layout.
        imageButtonClose.setOnClickListener(v -> UtilDialog.alertDialogOKCancel(PayActivity.this, getString(R.string.pay_exit), "정말 닫으시겠습니까?", getString(R.string.code_msg_ok), getString(R.string.code_msg_cancel), v1 -> finish()));

        Button buttonNotice = findViewById(R.id.buttonNotice);
        buttonNotice.setVisibility(storeItem.isUseNotice() ? View.VISIBLE : View.GONE);
        buttonNotice.setOnClickListener(view -> storeItem.showNotice(this, false));

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        View imageViewStoreInfo = findViewById(R.id.imageViewStoreInfo);
        imageViewStoreInfo.setOnClickListener(v -> {
            Intent intent1 = new Intent(this, NewStoreDetailActivity.class);
            intent1.putExtra("storeItem", storeItem);
            startActivity(intent1);
        });

        constraintLayoutSelectMenuInfo = findViewById(R.id.constraintLayoutSelectMenuInfo);
        textViewSelectMenuName = findViewById(R.id.textViewSelectMenuName);
        // Hidden by default; setupExchangeStore shows it again when a menu name was passed.
        constraintLayoutSelectMenuInfo.setVisibility(View.GONE);

        constraintLayoutFreshCode = findViewById(R.id.constraintLayoutFreshCode);
        textViewCompany = findViewById(R.id.textViewCompany);
        textViewAddress = findViewById(R.id.textViewAddress);
        textViewPickup = findViewById(R.id.textViewPickup);
        buttonSelectSpot = findViewById(R.id.buttonSelectSpot);
        // Passes the field itself, so a click after the spot request returns shows the loaded
        // spots.
        buttonSelectSpot.setOnClickListener(v -> showAddressList(freshCodeAddressItems));

        constraintLayoutTab = findViewById(R.id.constraintLayoutTab);
        tabLayout = findViewById(R.id.tabLayout);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewPager);

        // Checks run in this order, so a store flagged as more than one kind takes the first
        // matching layout.
        if (storeItem.isFreshCode()) {
            setupFreshCode();
        } else if (storeItem.isExchange()) {
            setupExchangeStore();
        } else if (storeItem.isCuDelivery()) {
            // CU delivery uses the exchange layout, then fills cuDeliveryItem from the intent;
            // getCuDeliveryBundle hands it to the pay fragment.
            setupExchangeStore();

            cuDeliveryItem.setCom_gb(1L);
            cuDeliveryItem.setSend_tel(intent.getStringExtra("senderPhone"));
            cuDeliveryItem.setSend_name(intent.getStringExtra("senderName"));
            cuDeliveryItem.setSend_zip(intent.getStringExtra("senderZip"));
            cuDeliveryItem.setSend_addr1(intent.getStringExtra("senderAddress"));
            cuDeliveryItem.setSend_addr2(intent.getStringExtra("senderAddressDetail"));
            cuDeliveryItem.setGoods(intent.getStringExtra("productType"));
            cuDeliveryItem.setGoods_cnt(1);
            cuDeliveryItem.setExtra("");
            // "productPrice" must be decimal text, since Long.valueOf throws NumberFormatException
            // on null or non-numeric input.
            cuDeliveryItem.setGoods_price(Long.valueOf(intent.getStringExtra("productPrice")));
            cuDeliveryItem.setReceive_name(intent.getStringExtra("receiverName"));
            cuDeliveryItem.setReceive_tel(intent.getStringExtra("receiverPhone"));
            cuDeliveryItem.setReceive_zip(intent.getStringExtra("receiverZip"));
            cuDeliveryItem.setReceive_addr1(intent.getStringExtra("receiverAddress"));
            cuDeliveryItem.setReceive_addr2(intent.getStringExtra("receiverAddressDetail"));
            cuDeliveryItem.setTls_gb(4);
            cuDeliveryItem.setGoods_info(intent.getStringExtra("productName"));
            // The charge is read directly from the "totalPrice" extra, not from the totalPrice
            // field that a coupon may have overridden.
            cuDeliveryItem.setCharge(intent.getLongExtra("totalPrice", 0));
            cuDeliveryItem.setLimit_wgt(intent.getLongExtra("productWeightValue", 0));
            cuDeliveryItem.setCancel_flag("N");
            cuDeliveryItem.setSms_yn("N");
            cuDeliveryItem.setMsg(intent.getStringExtra("deliveryMsg"));
        } else {
            setupDefaultStore();
        }
    }

    /**
     * With a null launcher the screen is started without a result; otherwise it is started through
     * the caller's launcher, whose callback gets the result. REORDER_TO_FRONT brings an existing
     * PayActivity forward, which then receives the intent in onNewIntent.
     */
    public static void showPayActivity(Activity activity, StoreItem storeItem, long totalPrice, String menuName, String menuId, String menuCount, AddressRecord addressItem, ActivityResultLauncher resultLauncherCharge) {
        final Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("storeItem", storeItem);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("menuName", menuName);
        intent.putExtra("menuId", menuId);
        intent.putExtra("menuCounts", menuCount);
        intent.putExtra("addressItem", addressItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (resultLauncherCharge == null) {
            activity.startActivity(intent);
        } else {
            resultLauncherCharge.launch(intent);
        }
    }

    /**
     * Sends no menu extras, so the menu fields keep their defaults, or the values left by an
     * earlier intent on a reused instance.
     */
    public static void showPayActivity(Activity activity, StoreItem storeItem, FreshCodeItemPay freshCodeItemPay) {
        final Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("freshCodeItemPay", freshCodeItemPay);
        intent.putExtra("storeItem", storeItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 식권 구매 화면 구성
     */
    private void setupDefaultStore() {
        imageButtonClose.setVisibility(View.GONE);

        constraintLayoutSelectMenuInfo.setVisibility(View.GONE);
        constraintLayoutTab.setVisibility(View.VISIBLE);
        constraintLayoutFreshCode.setVisibility(View.GONE);

        // Stores that deliver without mobile or smart ordering first get a delivery message, and
        // closing that message shows the store notice.
        if (storeItem.isDelivery() && !storeItem.isMobileOrder() && !storeItem.isSmartOrder()) {
            String msg = getString(R.string.delivery_msg);
            UtilDialog.alertDialogMessage(this, msg, v -> storeItem.showNotice(this, true));
        }

        // Runs for every default store, whether or not the delivery message above was shown.
        storeItem.showNotice(this, true);

        addMenuFragment(tabAdapter);
        addPayFragment(tabAdapter);

        viewPager.setAdapter(tabAdapter);
        // Opens on the pay page when the app's calculator-first setting is on and the store does
        // not use menu statistics; otherwise it opens on the menu page.
        viewPager.setCurrentItem((AppManager.getInstance().isCalFirstYn() && !storeItem.isUseMenuStatistics()) ? 1 : 0);
        // Setting the limit to the page count keeps both fragments alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());

        tabLayout.addOnTabSelectedListener(this);
        // Builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 교환처/택배 결제 화면 구성
     */
    private void setupExchangeStore() {
        imageButtonClose.setVisibility(View.VISIBLE);
        constraintLayoutSelectMenuInfo.setVisibility(View.GONE);
        constraintLayoutTab.setVisibility(View.GONE);
        constraintLayoutFreshCode.setVisibility(View.GONE);

        // Appends the count in parentheses, e.g. "Lunch set" with "2" gives "Lunch set(2)";
        // without a name the block stays hidden.
        if (!"".equals(menuNameStr)) {
            String menuName = menuNameStr;
            if (!"".equals(menuCounts)) {
                menuName += "(" + menuCounts + ")";
            }
            textViewSelectMenuName.setText(menuName);
            constraintLayoutSelectMenuInfo.setVisibility(View.VISIBLE);
        }

        // Only the pay fragment is added, and the tab strip stays hidden, so the pager has a
        // single page.
        addPayFragment(tabAdapter);

        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * fresh code 결제 화면 구성
     */
    private void setupFreshCode() {
        imageButtonClose.setVisibility(View.GONE);

        constraintLayoutSelectMenuInfo.setVisibility(View.GONE);
        constraintLayoutTab.setVisibility(View.GONE);
        constraintLayoutFreshCode.setVisibility(View.VISIBLE);

        addPayFragment(tabAdapter);

        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(1);

        // The pay page exists before the spot request starts, and the spot fields are filled when
        // the response arrives.
        requestAPIFreshCodeFridge();
    }

    private void addMenuFragment(TabAdapter adapter) {
        if (payCalMenuFragment == null) {
            payCalMenuFragment = new PayCalMenuFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("storeItem", storeItem);
        // The same bundle shape is used each time, so re-entry replaces the store argument on the
        // reused fragment.
        payCalMenuFragment.setArguments(bundle);

        String title = getString(R.string.menucalculator); //자동계산
        adapter.addFragment(payCalMenuFragment, title);
    }

    private void addPayFragment(TabAdapter adapter) {
        if (payCalPointFragment == null) {
            payCalPointFragment = new PayCalPointFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("storeItem", storeItem);
        // The pay fragment pulls its values back through this listener rather than receiving them
        // once.
        payCalPointFragment.setAddressRecord(addressItem);
        payCalPointFragment.setArguments(bundle);
        payCalPointFragment.setOnPayPointListener(new OnPayPointListener() {
            @Override
            public long getTotalPay(StoreItem storeItem) {
                // Fresh-code stores pay the parsed pay amount; every other store pays totalPrice,
                // since both remaining branches return the same field.
                if (storeItem.isFreshCode()) {
                    return AppUtil.getConvertNumber(totalPayFreshCode);
                } else if (storeItem.isExchange() || storeItem.isCuDelivery()) {
                    return totalPrice;
                } else {
                    return totalPrice;
                }
            }

            @Override
            public Bundle getMenuBundle() {
                // fresh code 장소를 선택해야한다.
                if (storeItem.isFreshCode()) {
                    // Without a chosen spot, the spot list opens, an error toast appears, and null
                    // is returned instead of a bundle.
                    if (freshCodeAddressItem == null || freshCodeAddressItem.getFreshCodeSpotsId() <= 0) {
                        showAddressList(freshCodeAddressItems);
                        UtilToast.getInstance().toastError(PayActivity.this, getString(R.string.please_select_spot));
                        return null;
                    } else {
                        // Copies the chosen spot id into freshCodeItemPay, which is the same
                        // object then placed in the bundle.
                        freshCodeItemPay.setSpotFridgeId(freshCodeAddressItem.getFreshCodeSpotsId());
                    }
                }

                // The bundle carries the menu strings and freshCodeItemPay for every store type,
                // including stores that are not fresh-code.
                Bundle bundle = new Bundle();
                bundle.putString("menuId", menuId);
                bundle.putString("menuPrices", menuPrices);
                bundle.putString("menuCounts", menuCounts);
                bundle.putParcelable("freshCodeItemPay", freshCodeItemPay);
                return bundle;
            }

            @Override
            public Bundle getCuDeliveryBundle() {
                Bundle bundle = new Bundle();
                // Only the CU delivery path fills this item; for other stores it holds whatever a
                // new CuDeliveryItem starts with.
                bundle.putParcelable("cuDeliveryItem", cuDeliveryItem);
                return bundle;
            }
        });
        payCalPointFragment.setOnClickListener((view, obj) -> {
            // Only the calculator button is handled; its result comes back through
            // resultLauncherCalculator.
            if (view.getId() == R.id.imageButtonCalcurator) {
                Intent intent = new Intent(this, CalculatorActivity.class);
                resultLauncherCalculator.launch(intent);
            }
        });

        if (storeItem.getStoreType().equals(StoreType.GIFT.getValue())) {
            if (mobileCouponItem != null) {
                payCalPointFragment.setMobileCouponItem(mobileCouponItem);
            }
        }

        // The page title follows the app's point mode: point payment or ticket payment.
        String title = getString(AppManager.getInstance().isPointType() ? R.string.pay_point : R.string.pay_ticket);

        adapter.addFragment(payCalPointFragment, title);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Child 0 of the TabLayout is the strip holding the tab views, and this code styles its
        // first two children, so it expects exactly two tabs. Selecting page 0 also hides the soft
        // keyboard.
        if (tab.getPosition() == 0) {
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_on);
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_off);
            // Both branches set the same colors: gray for normal tabs and white for the selected
            // one.
            tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));    // selected color

            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(tabLayout.getWindowToken(), 0);
        } else if (tab.getPosition() == 1) {
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_off);
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_on);
            tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));    // selected color
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sends the pay fragment's user info and order total to PayTogetherActivity along with this
     * activity's menu fields. The payment parameters are added only when merging, and a GIFT store
     * also needs mobileCouponItem for its goods id. The result is handled by
     * resultLauncherPayWith.
     */
    public void showTogether(boolean merge, HashMap<String, String> map) {
        final Intent intent = new Intent(this, PayTogetherActivity.class);
        intent.putExtra("userinfo", payCalPointFragment.getUserInfo());
        intent.putExtra("storeItem", storeItem);
        intent.putExtra("price", payCalPointFragment.getTotalOrderPrice());
        intent.putExtra("addressItem", addressItem);
        intent.putExtra("menuPrices", menuPrices);
        intent.putExtra("menuId", menuId);
        intent.putExtra("menuCounts", menuCounts);

        if (merge)
            intent.putExtra("payParams", map);

        if (storeItem.getStoreType().equals(StoreType.GIFT.getValue())) {
            intent.putExtra("goodsId", mobileCouponItem.getGoodsId());
        }

        resultLauncherPayWith.launch(intent);
    }

    /**
     * Needs both fragments, and only the default layout creates the menu fragment.
     */
    public void initMenuInfo() {
        payCalMenuFragment.initMenuInfo();
        payCalPointFragment.initMenuInfo();
    }

    /**
     * Keeps fragments and titles in two lists that share an index.
     */
    static class TabAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public TabAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists so the indices stay matched; every call here comes before the
         * adapter is set on the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed after
            // notifyDataSetChanged, so pages are rebuilt.
            return POSITION_NONE;
        }
    }

    public void showTicket(TicketItemRecord ticketItemRecord) {
        TicketManager.showTicket(this, ticketItemRecord, true);
    }

    public void moveToPointFragment(int position) {
        // In the default layout, index 1 is the pay page.
        viewPager.setCurrentItem(position);
    }

    /**
     * Pushes the new total and the menu fragment's current items into the pay fragment; the menu
     * fragment must exist when the pay fragment does.
     */
    public void updateTicket(long total) {
        if (payCalPointFragment != null) {
            payCalPointFragment.updateTotal(total);
            payCalPointFragment.setMenuItemRecords(payCalMenuFragment.getMenuItems());
        }
    }

    public void showPopupPointList(ArrayList<PointListItemRecord> pointList, boolean isCompany) {
        Intent intent = new Intent(this, PopupPointListActivity.class);
        intent.putParcelableArrayListExtra("pointList", pointList);
        intent.putExtra("isCompanyPoint", isCompany);
        // The selection comes back through resultLauncherPointList.
        resultLauncherPointList.launch(intent);
    }

    private void setUpFreshCodeSpot() {
        textViewCompany.setText(freshCodeAddressItem.getSpotName());
        textViewAddress.setText(freshCodeAddressItem.getAddress());
        textViewPickup.setText(freshCodeAddressItem.getAddressDetail());

        // The button shows only when there is more than one spot; a single spot is selected
        // automatically and cannot be changed.
        if (freshCodeAddressItems.size() > 1) {
            buttonSelectSpot.setVisibility(View.VISIBLE);
        } else {
            buttonSelectSpot.setVisibility(View.GONE);
        }
    }

    // 장소 목록 화면을 띄운다. 선택 결과는 resultLauncherSpot 으로 받는다.
    public void showAddressList(ArrayList<AddressRecord> addressItems) {
        // Opens the list with a cancel label; the chosen spot comes back through
        // resultLauncherSpot.
        ExchangeSpotListActivity.show(this, addressItems, storeItem,
                getString(R.string.cancel),
                resultLauncherSpot);
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * The result launchers are field initializers, so they exist before onCreate runs.
     */
    private final ActivityResultLauncher resultLauncherSpot = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().hasExtra("AddressRecord")) {
            freshCodeAddressItem = result.getData().getParcelableExtra("AddressRecord");
            // A missing record leaves the previously chosen spot in place.
            if (freshCodeAddressItem == null) return;

            setUpFreshCodeSpot();
        }
    });

    private void requestAPIFreshCodeFridge() {
        // No request is sent when showDialog returns false.
        if (showDialog() == false) return;

        // API 파라미터 맵
        Map params = new HashMap<>();
        params.put("spotTypeList", SpotType.STORE.getValue());
        params.put("storeId", storeItem.getStoreId());

        APIManager.getInstance().requestAPI(PayActivity.this, "/api/spot/list", params,
                CyberMealCons.getCurrentToken(),
                (response, statusCode) -> {
                    // The dialog is closed before parsing, so a parse failure does not leave it on
                    // screen.
                    stopDialog();

                    try {
                        JSONObject obj = new JSONObject(response);
                        String resultCode = BaseMapper.getString(obj, "resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject objResult = obj.getJSONObject("response");
                            ArrayList<AddressRecord> addressItems = new ArrayList<>();

                            JSONArray jarray = objResult.getJSONArray("storeSpotList");
                            // 0 means the server reported no previously used spot.
                            long lastSpotId = BaseMapper.getLong(objResult, "lastSpotId", 0L);
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jObject = jarray.getJSONObject(i);
                                AddressRecord addressItem = AddressMapper.getItemMapper(jObject);
                                addressItem.setViewType(SpotType.STORE.getTypeByInteger());
                                addressItems.add(addressItem);
                            }

                            // The list is refilled in place, so the select-spot button keeps
                            // reading the same list.
                            freshCodeAddressItems.clear();
                            freshCodeAddressItems.addAll(addressItems);

                            if (freshCodeAddressItems.isEmpty()) {
                                // With no spots, the screen closes once the message is confirmed;
                                // the size checks below match nothing.
                                UtilDialog.alertDialogMessage(this, null, getString(R.string.no_delivery_spot), v -> finish());
                            }

                            // With exactly one spot, it is selected without asking.
                            if (freshCodeAddressItems.size() == 1) {
                                freshCodeAddressItem = freshCodeAddressItems.get(0);
                                setUpFreshCodeSpot();
                            }

                            // With several spots, the one matching lastSpotId is preselected; e.g.
                            // spots 11, 12 and 13 with lastSpotId 12 pick 12. With no match, the
                            // user must pick a spot before getMenuBundle will build the bundle.
                            if (freshCodeAddressItems.size() > 1 && lastSpotId != 0) {
                                for (AddressRecord item : freshCodeAddressItems) {
                                    if (item.getFreshCodeSpotsId() == lastSpotId) {
                                        freshCodeAddressItem = item;
                                        setUpFreshCodeSpot();
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Login-elsewhere and server-check codes get their own AppManager
                            // dialogs and skip the generic error toast.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(PayActivity.this);
                                return;
                            }

                            // 서버 CHECK
                            if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(PayActivity.this, obj);
                                return;
                            }
                            String msg = BaseMapper.getString(obj, "message");
                            UtilToast.getInstance().toastError(PayActivity.this, msg);
                        }

                    } catch (Exception ex) {
                        // Any exception during parsing, such as a JSONException, is shown as a
                        // toast with its message.
                        UtilToast.getInstance().toastError(PayActivity.this, ex.getLocalizedMessage());
                    }
                });
    }

    // 식권/mobile
    private final ActivityResultLauncher resultLauncherPayWith = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // A successful joint payment returns the issued ticket, which is shown right away.
            if (result.getData().hasExtra("ticketItem")) {
                TicketItemRecord ticketItem = result.getData().getParcelableExtra("ticketItem");
                showTicket(ticketItem);
            }
        }
    });

    // 전자식권
    private final ActivityResultLauncher resultLauncherPointList = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().hasExtra("pointList")) {
            ArrayList<PointListItemRecord> pointItems = result.getData().getParcelableArrayListExtra("pointList");
            // 사용포인트 다이얼로그
            boolean isCompanyPoint = result.getData().getBooleanExtra("isCompanyPoint", true);
            int pointType = isCompanyPoint ? 3 : 10;
            payCalPointFragment.setPointList(pointType, pointItems);
        }
    });

    // CalculatorActivity
    private final ActivityResultLauncher resultLauncherCalculator = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().hasExtra("point")) {
            // Read as an int, defaulting to 0, and widened to long for updateTotal.
            long point = result.getData().getIntExtra("point", 0);
            payCalPointFragment.updateTotal(point);
        }
    });

    /**
     * Public so callers can pass it to showPayActivity; after a successful charge the pay fragment
     * reloads its point list.
     */
    public ActivityResultLauncher resultLauncherCharge = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && payCalPointFragment != null) {
            payCalPointFragment.requestAPIPointList();
        }
    });

    /**
     * After partial payment succeeds, the point list is reloaded, and totalValidation runs only in
     * the completion callback, so it sees the updated points.
     */
    public ActivityResultLauncher resultLauncherPartialPg = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK && payCalPointFragment != null) {
            payCalPointFragment.requestAPIPointList(new OnCompleteListener() {
                @Override
                public void onComplete(Bundle bundle) {
                    payCalPointFragment.totalValidation(false);
                }
            });
        }
    });
}
