/*
 * A process-wide single instance builds an ordered list of API calls for callers to run. A coupon
 * number set through setCouponNumber adds one coupon-insert call to the next makeApiList run and
 * is then cleared, so it is sent once at most.
 */
package com.welleto.cybermealticket.manager;

import com.welleto.cybermealticket.model.ApiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppActiveProcessManager {
    /**
     * The instance is created eagerly. getInstance recreates it only if the field is null, and
     * that check is not synchronized.
     */
    private static AppActiveProcessManager manager = new AppActiveProcessManager();
    private final ArrayList<ApiItem> apiList = new ArrayList<>();
    private String couponNumber = null;
    public static AppActiveProcessManager getInstance() {
        if (manager == null) {
            manager = new AppActiveProcessManager();
        }
        return manager;
    }

    /**
     * The live list is returned, not a copy, so every caller sees the contents from the most
     * recent makeApiList.
     */
    public ArrayList<ApiItem> getApiList() {
        return apiList;
    }

    public void makeApiList() {
        // The list is cleared first, so calling makeApiList again rebuilds the list instead of
        // adding duplicate entries.
        apiList.clear();

        apiList.add(new ApiItem("/api/popup/list"));
        
        // 올리브영 쿠폰등록
        if (couponNumber != null) {
            final Map<String, String> olivePostParams = new HashMap<>();
            olivePostParams.put("pinNumber", couponNumber);
            // When a coupon is pending, this line needs AppManager to hold a current user, since
            // it reads the empId from it.
            olivePostParams.put("empId", AppManager.getInstance().getCurrentUserInfo().getEmpId());
            apiList.add(new ApiItem("/api/olivecoupon/insert", olivePostParams));
            // Clearing the number straight away means a later rebuild does not insert the same
            // coupon again.
            couponNumber = null;
        }

        apiList.add(new ApiItem("/api/point/gift/receive"));

        final HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("pageIndex", "1");
        queryMap.put("pageSize", "20");
        queryMap.put("ticketStatus", "READY");
        // The ticket call asks for the first page of 20 tickets whose status is READY.
        apiList.add(new ApiItem("/api/ticket/list/v2", queryMap));

        apiList.add(new ApiItem("/api/app/guide"));
        apiList.add(new ApiItem("/api/push/update"));

    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }
}
