/*
 * Shows one store's details on a data-bound layout. onCreate wires the back, call, map and banner
 * click handlers, reads the storeItem extra and, if it has a store id, asks "/api/store/view" for
 * the full store info. That callback replaces storeItem and fills the text views, then its finally
 * block requests "/api/store/image/list" to fill the banner slider, so images are always asked for
 * after the store info. storeItem is shared by the click handlers and both callbacks, and
 * bannerRecords and banners are kept in the same order so a slider position can index the record
 * list.
 */
package com.welleto.cybermealticket.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.databinding.ActivityNewStoreDetailBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.GpsManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BannerMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class NewStoreDetailActivity extends BaseAppCompatActivity {

    private ActivityNewStoreDetailBinding binding;
    private final ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Kept index-for-index with banners: the banner click listener uses the slider position
     * directly as an index into this list.
     */
    private final ArrayList<BannerRecord> bannerRecords = new ArrayList<>();
    /**
     * Set from the intent extra in onCreate and replaced by the server's version when the store
     * info request succeeds, so the click handlers use whichever value is current when they run.
     */
    private StoreItem storeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_store_detail);

        binding.buttonBack.setOnClickListener(v -> finish());

        // Places a call only when the store has a number and otherwise shows a toast; any
        // exception thrown while starting the call is reported with the permission message
        // instead.
        binding.constraintLayoutCall.setOnClickListener(v -> {
            try {
                if (storeItem.hasPhoneNumber()) {
                    AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
                } else {
                    Toast.makeText(NewStoreDetailActivity.this, getString(R.string.none_tell), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(NewStoreDetailActivity.this, getString(R.string.delivery_permission_none), Toast.LENGTH_SHORT).show();
            }
        });

        // The map page URL is the base URL plus the store id as a query parameter. The item is
        // cast to Parcelable so the Parcelable overload of putExtra is chosen.
        binding.constraintLayoutMap.setOnClickListener(v -> {
            Intent i = new Intent(NewStoreDetailActivity.this, WebViewMapActivity.class);
            i.putExtra("title", getString(R.string.storeinfo));
            String url = CyberMealCons.getURL() + "/webview/map/store?storeId=" + storeItem.getStoreId();
            i.putExtra("url", url);
            i.putExtra("storeItem", (Parcelable) storeItem);
            startActivity(i);
        });

        // position indexes bannerRecords, which matches the banner order built in
        // requestImageList; the record's image path is appended to the base URL and opened in the
        // web view screen.
        binding.bannerSlider.setOnBannerClickListener(position -> {
            BannerRecord bannerRecord = bannerRecords.get(position);
            String imageFileUrl = bannerRecord.getImageFileUrl();
            String url = CyberMealCons.getURL() + imageFileUrl;
            Intent i = new Intent(NewStoreDetailActivity.this, WebViewMapActivity.class);
            i.putExtra("title", getString(R.string.goods_detail_image));
            i.putExtra("url", url);
            startActivity(i);
        });
        // Runs before any request is made, because both request methods show and stop the dialog.
        setupDialog();

        //매장 정보
        if (getIntent().hasExtra("storeItem"))
            storeItem = getIntent().getParcelableExtra("storeItem");

        // Without a store id no request is made, so neither the store info nor the images are
        // loaded and the views keep their layout contents.
        if (storeItem != null && storeItem.getStoreId() != null) {
            //매장 정보 요청
            requestAPIStoreInfo(storeItem.getStoreId());
        }
    }

    /**
     * Called from the store info callback after storeItem is replaced. Latitude and longitude are
     * parsed from strings; a null or non-numeric value throws, and inside the callback that lands
     * in its catch block, which shows the cannot-get-store-info alert. A positive distance is
     * shown with no decimals, e.g. 1234.6 becomes "1235"; zero or less hides the view. The phone
     * view is hidden when there is no number.
     */
    private void setupStoreInfo() {
        binding.textViewIntroduce.setText(storeItem.getInlineMsg());
        binding.textViewStoreName.setText(storeItem.getStoreName());
        binding.textViewAddress.setText(storeItem.getEntireAddress());
        double destLatitude = Double.parseDouble(storeItem.getLatitude());
        double destLongitude = Double.parseDouble(storeItem.getLongitude());
        double distance = GpsManager.getInstance().getDistance(NewStoreDetailActivity.this, destLatitude, destLongitude);
        if (distance > 0) {
            binding.textViewDistance.setText(getString(R.string.distance, String.format(Locale.getDefault(), "%.0f", distance)));
        } else {
            binding.textViewDistance.setVisibility(View.GONE);
        }
        if (storeItem.hasPhoneNumber()) {
            binding.textViewNumber.setText(storeItem.getStorePhone());
        } else {
            binding.textViewNumber.setVisibility(View.GONE);
        }
    }

    private void requestAPIStoreInfo(String storeId) {
        // If showNotDialog returns false, nothing is requested, and so the chained image request
        // is never made either.
        if (!showNotDialog()) return;

        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        APIManager.getInstance().requestAPI(this, "/api/store/view", map, CyberMealCons.getCurrentToken(), (o, flag) -> {
            // Stopped first so the dialog closes on every outcome, including a parse failure
            // below.
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(o);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    // From here on the click handlers and the image request in the finally block
                    // use the server's item.
                    storeItem = StoreMapper.getMapperItem(response.getJSONObject("storeInfo"));
                    setupStoreInfo();
                } else {
                    //다른기기에서 로그인
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        //팝업 알림
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                        // The finally block below still runs after this return, so the image list
                        // is still requested when storeItem has an id.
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
                    UtilToast.getInstance().toastError(NewStoreDetailActivity.this, retMsg);
                }
            } catch (Exception e) {
                // Covers malformed JSON, missing keys and exceptions from setupStoreInfo; closing
                // the alert finishes the screen.
                UtilDialog.alertDialogMessage(NewStoreDetailActivity.this, null, getString(R.string.cannot_get_store_info), getString(R.string.close), v -> finish());
            } finally {
                // Runs after success, error codes, early returns and exceptions alike, so the
                // image request always follows this response when storeItem has an id, whether
                // that item came from the server or from the intent.
                if (storeItem != null && storeItem.getStoreId() != null) {
                    //가게 이미지 요청
                    requestImageList(storeItem.getStoreId());
                }
            }
        });
    }

    private void requestImageList(String storeId) {
        // A false result from showDialog skips the request.
        if (!showDialog())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        APIManager.getInstance().requestAPI(this, "/api/store/image/list", map, CyberMealCons.getCurrentToken(), (o, flag) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(o);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = response.getJSONArray("imageList");
                    // An empty image list leaves any banners already shown in place.
                    if (jsonArray.length() > 0) {
                        // The slider and both lists are cleared together so that positions still
                        // line up with records after a reload.
                        if (!banners.isEmpty()) {
                            binding.bannerSlider.removeAllBanners();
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
                            // CENTER_CROP fills the banner area and crops the overflow instead of
                            // distorting the image.
                            banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            banners.add(banner);
                        }
                        // The slider is given the full list only after all items are built.
                        binding.bannerSlider.setBanners(banners);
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
                    final String retMsg = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(this, retMsg);
                }
            } catch (Exception e) {
                // Unlike the store info request, a failure here only shows a toast and the screen
                // stays open.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
