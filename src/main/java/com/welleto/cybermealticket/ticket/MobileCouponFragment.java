/*
 * Shows the user's stored mobile coupons as a paged list from "/api/mobile/goods/storage/list", 20
 * per page, with pull-to-refresh and load-more. Each coupon is mapped to a TicketItemRecord and
 * given view type 1 and the GIFT store type before it reaches MobileCouponStoreAdapter, and
 * tapping one opens it through TicketManager.showTicket. Unlike the ticket list, the page counter
 * advances only after a successful page, so a failed load-more asks for the same page again.
 * MainHistoryBaseFragment also calls requestAPIGetCouponList(true) to refresh.
 */
package com.welleto.cybermealticket.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.base.BaseFragment;
import com.welleto.cybermealticket.databinding.FragmentMobileCouponBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.mobilecoupon.adapter.MobileCouponStoreAdapter;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileCouponFragment extends BaseFragment {

    private MobileCouponStoreAdapter mobileCouponStoreAdapter;
    private int pageIndex = 1;
    /**
     * Updated from the server's "hasNext" on each successful response; load-more sends nothing
     * while it is false.
     */
    private boolean hasNext = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentMobileCouponBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_coupon, container, false);

        mSwipeRefresh = binding.swypeLayout;
        setupDialog();
        setupRefresh((param) -> {
            requestAPIGetCouponList(true);
        });
        this.mobileCouponStoreAdapter = new MobileCouponStoreAdapter(((view, item) -> {
            // 쿠폰 사용화면 표시
            if (item instanceof TicketItemRecord) {
                TicketManager.getInstance().showTicket(true, (Activity)requireContext(), (TicketItemRecord) item);
            }
        }));
        binding.recyclerView.setAdapter(mobileCouponStoreAdapter);

        setupLoadMore(binding.recyclerView, (s) -> {
            if (this.hasNext) {
                requestAPIGetCouponList(false);
            }
        });

        requestAPIGetCouponList(true);

        return binding.getRoot();
    }

    // 쿠폰 리스트 가져오기
    public void requestAPIGetCouponList(boolean isNew) {
        // When showDialog() returns false nothing is sent and paging state is unchanged.
        if (!showDialog()) return;
        Map<String, String> params = new HashMap<>();
        // The page to request is computed here but stored in pageIndex only on success; for
        // example, with pageIndex 2 a load-more asks for 3, and pageIndex becomes 3 only after
        // that page arrives.
        int requestPageIndex = isNew ? 1 : pageIndex + 1;
        params.put("pageIndex", String.valueOf(requestPageIndex));
        params.put("pageSize", "20");

        APIManager.getInstance().requestAPI(BaseApplication.ApplicationContext(), "/api/mobile/goods/storage/list", params, CyberMealCons.getCurrentToken(), (response, errorCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");
                    // A body without "response" changes nothing: no items are added and hasNext
                    // and the page stay as they were.
                    if (jsonResponse != null) {
                        hasNext = BaseMapper.getBool(jsonResponse, "hasNext");
                        JSONArray couponJsonArray = BaseMapper.getArrayList(jsonResponse, "storageList");
                        ArrayList<TicketItemRecord> couponArrayList = new ArrayList<>();
                        for (int i = 0, nLength = couponJsonArray.length(); i < nLength; ++i) {
                            TicketItemRecord item = TicketMapper.getMapperItem(couponJsonArray.getJSONObject(i));
                            // 쿠폰 아이템 viewType 지정
                            item.setViewType(1);
                            // Stamps the GIFT store type on each item alongside the view type, and
                            // both travel with the item into the adapter and to TicketManager on
                            // tap.
                            item.setStoreType(StoreType.GIFT.getValue());
                            couponArrayList.add(item);
                        }
                        Log.i(getClass().getName(), couponArrayList.toString());
                        mobileCouponStoreAdapter.updateAdapter(couponArrayList, isNew);
                        pageIndex = requestPageIndex;
                    }

                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                }
                else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(requireContext(),jsonObject);
                }
                else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject,"message"));
                }
            } catch (Exception e) {
                // Exceptions are only logged with their stack trace; nothing is shown to the user
                // and paging state is left unchanged.
                Log.e(getClass().toString(), Arrays.toString(e.getStackTrace()));
            }
        });
    }
}
