/*
 * Shows a store's details using views found by id, starting from the storeItem passed in the
 * intent. onCreate fills the text views from that item at once, then starts two requests, both
 * sent to "/api/store/view": one reads "imageList" into the banner slider and the other reads
 * "storeInfo" and refills the text views. storeTell is copied once from the intent item and used
 * by both call buttons. A banner tap hands the whole bannerRecords list to
 * StoreDetailImageViewActivity.
 */
package com.welleto.cybermealticket.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BannerMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class StoreDetailActivity extends BaseAppCompatActivity {

    /**
     * The slider that requestImageList fills and that opens the image viewer when tapped.
     */
    private BannerSlider bannerViewPager;

    private TextView storenameTextView;
    private TextView textviewDes;
    private TextView textviewPhoneNum;
    private TextView textviewAddress;

    /**
     * banners and bannerRecords are filled in the same loop, so their order matches.
     */
    private final ArrayList<Banner> banners = new ArrayList<>();
    private final ArrayList<BannerRecord> bannerRecords = new ArrayList<>();
    private StoreItem storeItem;
    /**
     * Copied once in onCreate and not refreshed when the store info response replaces storeItem,
     * so both call buttons use the intent's number.
     */
    private String storeTell = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_store);

        Intent intent =getIntent();
        // The caller must supply this extra: the item is used right away, and again later by
        // setupStoreInfo and the two requests.
        storeItem = intent.getParcelableExtra("storeItem");
        storeTell = storeItem.getStorePhone();

        RelativeLayout backLayout = findViewById(R.id.backrelativelaytou);
        storenameTextView = findViewById(R.id.storenameTextView);
        textviewDes = findViewById(R.id.textviewdes);
        textviewPhoneNum = findViewById(R.id.textviewphonenum);
        textviewAddress = findViewById(R.id.textviewaddress);
        bannerViewPager = findViewById(R.id.bannerViewPager);
        RelativeLayout callLayout = findViewById(R.id.relativelayoutcall);

        RelativeLayout button1Layout = findViewById(R.id.relativelayout1button);
        RelativeLayout button2Layout = findViewById(R.id.relativelayout2button);
        RelativeLayout button3Layout = findViewById(R.id.relativelayout3button);

        // The back layout goes through onBackPressed, while button1 below calls finish directly.
        backLayout.setOnClickListener(view -> {onBackPressed();});

        button1Layout.setOnClickListener(view -> {finish();});

        // Same logic as callLayout below: an empty number shows a toast, and an exception while
        // starting the call shows the permission message.
        button2Layout.setOnClickListener(view -> {
            try {
                if (!storeTell.isEmpty()) {
                    AppManager.getInstance().phoneCallIntent(StoreDetailActivity.this, storeTell);
                } else {
                    Toast.makeText(StoreDetailActivity.this, getString(R.string.none_tell), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(StoreDetailActivity.this, getString(R.string.delivery_permission_none), Toast.LENGTH_SHORT).show();
            }
        });

        // The map URL is the base URL plus the store id as a query parameter; the item is cast to
        // Parcelable to pick that putExtra overload.
        button3Layout.setOnClickListener(view -> {
            Intent i = new Intent(StoreDetailActivity.this, WebViewMapActivity.class);
            i.putExtra("title", getString(R.string.storeinfo));
            String url = CyberMealCons.getURL() + "/webview/map/store?storeId=" + storeItem.getStoreId();
            i.putExtra("url", url);
            i.putExtra("storeItem", (Parcelable) storeItem);
            startActivity(i);
        });

        callLayout.setOnClickListener(view -> {
            try {
                if (!storeTell.isEmpty()) {
                    AppManager.getInstance().phoneCallIntent(StoreDetailActivity.this, storeTell);
                } else {
                    Toast.makeText(StoreDetailActivity.this, getString(R.string.none_tell), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(StoreDetailActivity.this, getString(R.string.delivery_permission_none), Toast.LENGTH_SHORT).show();
            }
        });

        // The list is still empty here; requestImageList fills it and calls setBanners again once
        // the images arrive.
        bannerViewPager.setBanners(banners);
        // The position is ignored: the viewer gets every record and shows them all in its own
        // slider.
        bannerViewPager.setOnBannerClickListener(position -> {
            Intent i = new Intent(StoreDetailActivity.this, StoreDetailImageViewActivity.class);
            i.putParcelableArrayListExtra("bannerRecords", bannerRecords);
            startActivity(i);
        });

        // Fills the views from the intent's item first; the store info response overwrites them
        // later if it succeeds.
        setupStoreInfo();
        // The image list request is started before the store info request, and each one shows and
        // stops the dialog on its own.
        requestImageList(storeItem.getStoreId());
        requestAPIStoreInfo(storeItem.getStoreId());
    }

    private void setupStoreInfo(){
        storenameTextView.setText(storeItem.getStoreName());
        textviewDes.setText(storeItem.getMemo());
        textviewPhoneNum.setText(storeItem.getStorePhone());
        // The two parts are joined with no separator, e.g. "Main St" and "101" give "Main St101".
        textviewAddress.setText(storeItem.getAddress() + storeItem.getAddressDetail());
    }

    /**
     * On OK, storeItem is replaced and the texts are refreshed, but storeTell keeps the number
     * taken from the intent.
     */
    private void requestAPIStoreInfo(String storeId) {
        if (!showDialog())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        APIManager.getInstance().requestAPI(this, "/api/store/view", map, CyberMealCons.getCurrentToken(), (o, flag) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(o);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    storeItem = StoreMapper.getMapperItem(response.getJSONObject("storeInfo"));
                    setupStoreInfo();
                } else {
                    //다른기기에서 로그인
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        //팝업 알림
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                        return;
                    }
                    if (AppManager.getInstance().isServerCheck(resultCode)) {
                        //서버 체크하는 팝업 알림
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                        return;
                    }
                    final String retMsg = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(StoreDetailActivity.this, retMsg);
                }
            } catch (Exception e) {
                // Parse and key errors are shown as a toast with the exception's message, and the
                // screen stays open.
                UtilToast.getInstance().toastError(StoreDetailActivity.this, e.getLocalizedMessage());
            }
        });
    }

    private void requestImageList(String storeId) {
        if (!showDialog())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        // Sent to the same endpoint as the store info request; the images are read from
        // response.imageList, and if that key is missing a JSONException goes to the catch and is
        // shown as a toast.
        APIManager.getInstance().requestAPI(this, "/api/store/view", map, CyberMealCons.getCurrentToken(), (o, flag) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(o);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = response.getJSONArray("imageList");
                    // An empty list keeps whatever banners are already shown.
                    if (jsonArray.length() > 0) {
                        // Clears the slider and both lists together so banner positions and
                        // records stay aligned after a reload.
                        if (bannerViewPager != null && !banners.isEmpty()) {
                            bannerViewPager.removeAllBanners();
                            bannerRecords.clear();
                            banners.clear();
                        }
                        final int SIZE = jsonArray.length();
                        for (int i = 0; i < SIZE; i++) {
                            JSONObject jObject = jsonArray.getJSONObject(i);
                            BannerRecord bannerRecord = BannerMapper.getItemMapper(jObject);
                            bannerRecords.add(bannerRecord);
                            String url = CyberMealCons.getURL() + bannerRecord.getImageFileUrl();
                            RemoteBanner banner = new RemoteBanner(url);
                            // FIT_XY stretches each image to the banner size and does not keep the
                            // aspect ratio.
                            banner.setScaleType(ImageView.ScaleType.FIT_XY);
                            banners.add(banner);
                        }
                        // The slider is given the complete list after the loop.
                        bannerViewPager.setBanners(banners);
                    }
                } else {
                    //다른기기에서 로그인
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        //팝업 알림
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                        return;
                    }
                    if (AppManager.getInstance().isServerCheck(resultCode)) {
                        //서버 체크하는 팝업 알림
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                        return;
                    }
                    // For any other non-OK code the server's message field is shown as an error
                    // toast.
                    final String retMsg = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(this, retMsg);
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });

    }
}
