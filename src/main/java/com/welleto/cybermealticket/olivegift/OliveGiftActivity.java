/*
 * Offers gift-point products in up to two tabs, card payment and bank transfer, each an
 * OliveGiftFragment that asks this activity to fetch its list and reports item taps back. A tap
 * leads to direct input for direct items, then the terms screen, then either a PG payment page or
 * a transfer screen; each step returns through its own result launcher, which starts the next.
 * appId and vendorId come from list responses and are forwarded to later screens, isCredit follows
 * the selected tab, and isUpdate records a completed purchase that is reported to the caller on
 * leaving.
 */
package com.welleto.cybermealticket.olivegift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ViewPagerAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.listener.OnCallGiftListListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.OliveGiftMapper;
import com.welleto.cybermealticket.mapper.TransferItemMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.model.TransferItem;
import com.welleto.cybermealticket.payment.PayIBKTransferActivity;
import com.welleto.cybermealticket.payment.PayPGActivity;
import com.welleto.cybermealticket.payment.TransferConfirmActivity;
import com.welleto.cybermealticket.point.view.OliveGiftPayHistoryActivity;
import com.welleto.cybermealticket.type.OliveGiftType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OliveGiftActivity extends BaseAppCompatActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OliveGiftFragment creditFragment;
    private OliveGiftFragment accountFragment;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Company settings are read once when the activity is constructed and decide which tabs exist
     * and whether tab styling runs.
     */
    private final CompanyInfoRecord companyInfoRecord = AppManager.getInstance().getCompanyInfo();
    /**
     * Set once a payment or transfer finishes; onBackPressed and the transfer-info path return it
     * so the caller can refresh.
     */
    private boolean isUpdate = false;

    /**
     * Overwritten by each successful list response, so both tabs share whichever values arrived
     * last.
     */
    private String appId = "";
    private String vendorId = "";
    /**
     * True for the card tab and false for the transfer tab; passed to the terms screen.
     */
    public boolean isCredit = true;

    /**
     * With a launcher the caller gets this activity's result back; without one the activity is
     * started with no result expected.
     */
    public static void show(Context context, ActivityResultLauncher<Intent> resultLauncher){
        Intent intent = new Intent(context, OliveGiftActivity.class);
        if(resultLauncher != null){
            resultLauncher.launch(intent);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Direct-input screen returns the edited item, which then goes on to the terms screen; a
     * cancelled or empty result ends the flow.
     */
    private final ActivityResultLauncher<Intent> resultLauncherDirectInput = getResultLauncher( result -> {
        if(result != null){
            if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                OliveGiftRecord item = result.getData().getParcelableExtra("item");
                if(item != null){
                    showTerm(item);
                }
            }
        }
    });

    /**
     * Terms screen returns the accepted item; its type, stamped in request, selects transfer or
     * card payment.
     */
    private final ActivityResultLauncher<Intent> resultLauncherTerm = getResultLauncher( result -> {
       if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
           OliveGiftRecord item = result.getData().getParcelableExtra("item");

           if(OliveGiftType.TRANSFER.getValue().equals(item.getOliveGiftType())){
               showTransfer(item);
           }else{
               showPg(item);
           }
       }
    });

    /**
     * For "NICE" transfers only an id comes back and the details are fetched from the server;
     * otherwise the returned TransferItem goes straight to the confirmation screen.
     */
    private final ActivityResultLauncher<Intent> resultLauncherTransfer = getResultLauncher( result -> {
        if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null){

            if (AppManager.getInstance().getCompanyInfo().getTransferType().equals("NICE")) {
                String transferId = result.getData().getExtras().get("transferId").toString();
                Log.e("transferId", "transferId : "  + transferId);
                requestAPITransferInfo(transferId);
            } else {
                TransferItem transferItem = result.getData().getParcelableExtra("transferItem");

                Intent intent = new Intent(this, TransferConfirmActivity.class);
                intent.putExtra("transferItem", transferItem);
                intent.putExtra("confirm", true);
                startActivity(intent);
                isUpdate = true;
            }
        }
    });

    /**
     * A successful PG payment shows a thank-you dialog and marks the purchase for the caller.
     */
    private final ActivityResultLauncher<Intent> resultLauncherPaymentSuccess = getResultLauncher( result -> {
        if(result.getResultCode() == Activity.RESULT_OK){
            UtilDialog.alertDialogMessage(this, null, getString(R.string.olive_gift_thank_msg));
            isUpdate = true;
        }
    });

    /**
     * Fetches transfer details by id, shows the confirmation screen and closes this activity with
     * isUpdate set; without a network connection nothing happens.
     */
    private void requestAPITransferInfo(String transferId) {
        if(!AppUtil.isNetworkCheck(this)) return;

        Map<String, String> params = new HashMap<>();
        params.put("transferId", transferId);

        APIManager.getInstance().requestAPI(this, "/api/transfer/info", params, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            try {
                JSONObject object = new JSONObject(response);
                String resultCode = BaseMapper.getString(object, "resultCode");
                if("OK".equals(resultCode)) {
                    JSONObject body = object.getJSONObject("response");
                    TransferItem transferItem = TransferItemMapper.getMapperItem(body.getJSONObject("transferInfo"));

                    Intent intent = new Intent(this, TransferConfirmActivity.class);
                    intent.putExtra("transferItem", transferItem);
                    intent.putExtra("confirm", true);
                    startActivity(intent);
                    isUpdate = true;
                    // finish() here skips onBackPressed, so the isUpdate result is set on this
                    // path directly.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isUpdate", isUpdate);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // Non-OK codes go to the shared handlers for duplicate login and server
                    // maintenance; any other code shows the server message as a toast.
                    if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, object);
                    } else {
                        String errString = BaseMapper.getString(object, "message");
                        UtilToast.getInstance().toastError(this, errString);
                    }
                }
            } catch (Exception e) {
                // JSON parsing or mapping failures are reported as a toast and leave the activity
                // open.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Direct items pass through the input screen first; others go straight to the terms screen.
     */
    private void onClickGiftItem(OliveGiftRecord record){
        if(record.isDirect()){
            //입력모드 다이렉트 ( 이동 )
            Intent intent = new Intent(OliveGiftActivity.this, OliveGiftDirectActivity.class);
            intent.putExtra("item", record);
            intent.putExtra("appId", appId);
            intent.putExtra("vendorId", vendorId);
            resultLauncherDirectInput.launch(intent);
        }else{
            //이용약관
            showTerm(record);
        }
    }

    /**
     * 이용약관 설정 보기
     */
    private void showTerm(OliveGiftRecord item){
        Intent oliveGiftTermActivity = new Intent(OliveGiftActivity.this, OliveGiftTermActivity.class);
        oliveGiftTermActivity.putExtra("item", item);
        oliveGiftTermActivity.putExtra("appId", appId);
        oliveGiftTermActivity.putExtra("vendorId", vendorId);
        oliveGiftTermActivity.putExtra("isCredit", isCredit);
        resultLauncherTerm.launch(oliveGiftTermActivity);
    }

    /**
     * Transfer payment takes one of two routes by company transfer type: "NICE" uses the PG web
     * page, anything else the transfer screen with appId, vendorId and the item.
     */
    private void showTransfer(OliveGiftRecord item) {
        Log.e("OliveGift", "확인 : " + AppManager.getInstance().getCompanyInfo().getTransferType());
        if (AppManager.getInstance().getCompanyInfo().getTransferType().equals("NICE")) {
            Intent transferIntent = new Intent(this, PayPGActivity.class);
            long giftId = item.getGiftId();
            long giftPoint = item.getGiftPoint();
            String giftType = item.getGiftType();
            // Query values are joined as plain text: giftId 5, giftPoint 10000 and giftType "A"
            // give "/api/olivegift/pay/transfer?giftId=5&giftPoint=10000&giftType=A" after the
            // base URL.
            String urlStr = CyberMealCons.getURL() + "/api/olivegift/pay/transfer"+"?giftId="+ giftId+"&giftPoint="+ giftPoint+"&giftType="+ giftType;
            transferIntent.putExtra("urlStr", urlStr);
            transferIntent.putExtra("title", "결제하기");
            resultLauncherTransfer.launch(transferIntent);
        } else {
            Intent oliveGiftPayIBKTransferActivity = new Intent(this, PayIBKTransferActivity.class);
            oliveGiftPayIBKTransferActivity.putExtra("appId", appId);
            oliveGiftPayIBKTransferActivity.putExtra("vendorId", vendorId);
            oliveGiftPayIBKTransferActivity.putExtra("oliveGift", item);
            resultLauncherTransfer.launch(oliveGiftPayIBKTransferActivity);
        }
    }

    /**
     * Card payment opens the PG web page on the "/api/olivegift/pay" endpoint with the same query
     * parameters as the transfer route.
     */
    private void showPg(OliveGiftRecord item) {
        Intent payPgIntent = new Intent(this, PayPGActivity.class);
        long giftId = item.getGiftId();
        long giftPoint = item.getGiftPoint();
        String giftType = item.getGiftType();
        String urlStr = CyberMealCons.getURL() + "/api/olivegift/pay"+"?giftId="+ giftId+"&giftPoint="+ giftPoint+"&giftType="+ giftType;
        payPgIntent.putExtra("urlStr", urlStr);
        payPgIntent.putExtra("title", "결제하기");
        resultLauncherPaymentSuccess.launch(payPgIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_gift_re);

        setupDialog();

        ImageButton imageButtonBack = findViewById(R.id.buttonBack);
        imageButtonBack.setOnClickListener(view -> onBackPressed());

        TextView textMenu = findViewById(R.id.textViewNavTitle);
        // University and teacher companies get a different screen title.
        if (AppManager.getInstance().getCompanyInfo().isUniversity() || AppManager.getInstance().getCompanyInfo().isTeacher()) {
            textMenu.setText(getString(R.string.buy_olivePoint));
        }

        TextView textViewHistory = findViewById(R.id.textViewHistory);
        textViewHistory.setOnClickListener(view -> {
            Intent intent = new Intent(OliveGiftActivity.this, OliveGiftPayHistoryActivity.class);
            startActivity(intent);
        });

        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayoutTabLayout);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(this);

        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The tab strip appears only when both payment kinds are enabled; with one kind the single
        // page shows without tabs.
        if(companyInfoRecord.isUsePgAndTransfer()) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

        // The card fragment is added first, so with both kinds it sits at tab position 0, which
        // onTabSelected treats as the card tab.
        if(companyInfoRecord.isUsePg()) {
            if (creditFragment == null) {
                creditFragment = new OliveGiftFragment();
            } creditFragment.setOnCallGiftListListener(new OnCallGiftListListener() {
                @Override
                public void onCallApi() {
                    // The fragment triggers the fetch; the response is parsed in request and
                    // pushed back into this fragment.
                    APIManager.getInstance(OliveGiftActivity.this).requestAPI(OliveGiftActivity.this, "/api/olivegift/list/v2", makeParams(OliveGiftType.NICEPG_CARD.getValue()), CyberMealCons.getCurrentToken(), (response, statusCode) -> {
                        request(response, creditFragment, OliveGiftType.NICEPG_CARD.getValue());
                    });
                }

                @Override
                public void onClickItem(OliveGiftRecord record) {
                    onClickGiftItem(record);
                }
            });
            addFragment(creditFragment, getString(R.string.credit_card));
        } else {
            // Without card payment only the transfer page can exist, so isCredit starts false.
            isCredit = false;
        }
        if(companyInfoRecord.isUseTransfer()) {
            if(accountFragment == null) {
                accountFragment = new OliveGiftFragment();
            } accountFragment.setOnCallGiftListListener(new OnCallGiftListListener() {
                @Override
                public void onCallApi() {
                    APIManager.getInstance(OliveGiftActivity.this).requestAPI(OliveGiftActivity.this, "/api/olivegift/list/v2", makeParams(OliveGiftType.TRANSFER.getValue()), CyberMealCons.getCurrentToken(), (response, statusCode) -> {
                        request(response, accountFragment, OliveGiftType.TRANSFER.getValue());
                    });
                }

                @Override
                public void onClickItem(OliveGiftRecord record) {
                    onClickGiftItem(record);
                }
            });
            addFragment(accountFragment, getString(R.string.account));
        }
    }

    /**
     * Always asks for the first page of up to 100 gifts of the given type.
     */
    private Map<String, String> makeParams(String oliveGiftType) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("pageSize", "100");
        params.put("oliveGiftType", oliveGiftType);
        return params;
    }

    /**
     * Parses a list response for one tab and fills that tab's fragment.
     */
    private void request(String response, OliveGiftFragment fragment, String type) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String resultCode = jsonObject.getString("resultCode");
            if ("OK".equals(resultCode)) {
                JSONObject body = jsonObject.getJSONObject("response");
                JSONArray array = body.getJSONArray("oliveGiftList");

                ArrayList<OliveGiftRecord> oliveGiftRecords = new ArrayList<>();

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        OliveGiftRecord item = OliveGiftMapper.getMapperItem((JSONObject) array.get(i));
                        // The type is stamped on each item so resultLauncherTerm can later choose
                        // transfer or card payment.
                        item.setViewType(1);
                        item.setOliveGiftType(type);
                        oliveGiftRecords.add(item);
                    }
                }

                appId = BaseMapper.getString(body, "appId");
                vendorId = BaseMapper.getString(body, "vendorId");

                // Called even for an empty array, so the fragment receives an empty list.
                fragment.update(true, oliveGiftRecords);
            } else {
                if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    String errString = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(this, errString);
                }
            }
        } catch (Exception e) {
            UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
        }
    }

    /**
     * Called once per enabled tab; the adapter is reset and the tabs rebuilt each time so the
     * strip shows every added page.
     */
    private void addFragment(OliveGiftFragment fragment, String title){
        viewPagerAdapter.addFragment(fragment, title);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps every page alive off screen, so switching tabs does not recreate a fragment.
        viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Styling and isCredit changes apply only when both tabs exist.
        if(!companyInfoRecord.isUsePgAndTransfer()){
            return;
        }

        switch (tab.getPosition()) {
            // Swaps the left and right tab backgrounds on the tab strip; the right tab view is
            // checked for null before styling.
            case 0:
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_on);
                if (((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1) != null) {
                    ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_off);
                }
                // Unselected tab text is grey and selected text is white.
                tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                isCredit = true;
                break;
            // Position 1 exists only with both tabs, which is the transfer tab.
            case 1:
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.menucal_menutap_left_off);
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).setBackgroundResource(R.drawable.menucal_menutap_right_on);
                tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));
                isCredit = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // A result is set only after a purchase; otherwise the caller gets no data back.
        if(isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("isUpdate", isUpdate);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
