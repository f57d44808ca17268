/*
 * Builds one food court's screen from the StoreItem in the launching intent: its name becomes the
 * title, its parent store id is handed to a single FoodCourtStoreFragment shown in a ViewPager,
 * and a banner request fills the BannerSlider at the top. onCreate binds the slider to the shared
 * banners list before requestAPIBanner runs. The response then refills banners and bannerRecords
 * in the same loop, one RemoteBanner per record, and gives the list back to the slider. The store
 * list itself is loaded by the fragment.
 */
package com.welleto.cybermealticket.foodcourt;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BannerMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Screen for one food court: a banner slider on top and a pager holding a single store-list page.
 * The title shows the food court's name taken from the launching intent.
 */
public class FoodCourtActivity extends BaseAppCompatActivity {
    /**
     * Bound to the banners list in onCreate, then rebound after each banner response that carries
     * at least one banner.
     */
    private BannerSlider bannerViewPager;
    /**
     * Filled together with bannerRecords, so the i-th banner is always built from the i-th record.
     * The two lists are cleared together.
     */
    private final ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Keeps the mapped server records next to their banners, one entry per banner, in the same
     * order.
     */
    private final ArrayList<BannerRecord> bannerRecords = new ArrayList<>();
    /**
     * Created with the activity so onCreate can give it arguments before the adapter attaches it.
     * That setArguments call replaces the Bundle the fragment's constructor created.
     */
    private final FoodCourtStoreFragment mainStoreFragment = new FoodCourtStoreFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_court);
        setupDialog();
        // The intent must carry a StoreItem under "storeItem". If it is absent, the next call to
        // getStoreName throws.
        StoreItem storeItem = getIntent().getParcelableExtra("storeItem");
        TextView textViewNavTitle = findViewById(R.id.textViewNavTitle);
        textViewNavTitle.setText(storeItem.getStoreName());

        bannerViewPager = findViewById(R.id.bannerViewPager);
        // The slider starts with the still-empty list; the banner response fills it later.
        bannerViewPager.setBanners(banners);

        ViewPager mViewPager = findViewById(R.id.viewPager);
        MainAdapter adapterProduct = new MainAdapter(getSupportFragmentManager());
        Bundle args = new Bundle();
        // The fragment reads this key in makeParams and sends it as parentStoreId. Arguments must
        // be set before the fragment is attached by the pager.
        args.putString("parentStoreId", storeItem.getParentStoreId());
        mainStoreFragment.setArguments(args);
        adapterProduct.addFragment(mainStoreFragment, getString(R.string.allystore));
        mViewPager.setAdapter(adapterProduct);
        mViewPager.setCurrentItem(0);
        // With a single page, the offscreen limit keeps that page alive.
        mViewPager.setOffscreenPageLimit(1);

        // Runs after the views exist, because the response writes into bannerViewPager.
        requestAPIBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when the network check fails. The progress dialog gates the request: if show()
     * returns false, no request is sent. Both the response path and the error path dismiss the
     * dialog when the request ends.
     */
    private void requestAPIBanner(){
        if(AppUtil.isNetworkCheck(this)){
            if(!progressDialogWithTimeout.show()){
                return;
            }
            RequestQueue req = APIManager.getInstance(this).getRequestQueue();
            String String_URL = CyberMealCons.getURL() + "/api/banner/list";
            StringRequest strRequest = new StringRequest(Request.Method.POST, String_URL,
                    (String response) -> {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String resultCode = jsonResponse.getString("resultCode");
                            if ("OK".equals(resultCode)){
                                JSONObject bannerListResult = jsonResponse.getJSONObject("response");
                                JSONArray bannerList = bannerListResult.getJSONArray("bannerList");
                                // An empty bannerList leaves the banners already shown in place.
                                if(bannerList.length() > 0){
                                    // Clears only when banners already exist, so the first
                                    // response just appends to the empty lists.
                                    if(bannerViewPager != null && !banners.isEmpty()){
                                        bannerViewPager.removeAllBanners();
                                        bannerRecords.clear();
                                        banners.clear();
                                    }

                                    for(int i = 0; i < bannerList.length(); i++){
                                        JSONObject bannerJson = bannerList.getJSONObject(i);
                                        BannerRecord bannerRecord = BannerMapper.getItemMapper(bannerJson);
                                        bannerRecords.add(bannerRecord);
                                        // The record's image path is appended to the base server
                                        // URL. For example, a path "/img/a.png" becomes the base
                                        // URL followed by "/img/a.png".
                                        String url = CyberMealCons.getURL() + bannerRecord.getImageFileUrl();
                                        RemoteBanner remoteBanner = new RemoteBanner(url);
                                        remoteBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                                        banners.add(remoteBanner);
                                    }
                                    bannerViewPager.setBanners(banners);
                                }
                            } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(this);
                            } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, jsonResponse);
                            } else {
                                String message = BaseMapper.getString(jsonResponse, "message");
                                UtilToast.getInstance().toastError(this, message);
                            }
                        } catch(Exception ex) {
                            // Any parse failure, such as a missing resultCode, response or
                            // bannerList field, is shown as an error toast.
                            UtilToast.getInstance().toastError(this, ex.getLocalizedMessage());
                        } finally {
                            // Runs on every delivered response, whatever its outcome, so the
                            // dialog never stays open after one.
                            progressDialogWithTimeout.dismiss();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(FoodCourtActivity.this, error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Accept", "application/json");
                    return headers;
                }
                @Override
                public String getBodyContentType() {
                    // No getParams override is present, so the POST carries no form fields.
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            req.add(strRequest);
        }
    }

    /**
     * Each page comes from two lists filled together by addFragment: position i maps to the i-th
     * fragment and the i-th title. Both lists must therefore grow in step.
     */
    static class MainAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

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
    }
}
