/*
 * Maps one discount coupon JSON object into a DiscountCouponItemRecord, where several JSON keys
 * differ from the setter names they feed.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.DiscountCouponItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountCouponMapper extends BaseMapper {

    public static DiscountCouponItemRecord getMapperItem(JSONObject json) throws JSONException {
        DiscountCouponItemRecord item = new DiscountCouponItemRecord();
        item.setCouponId(getLong(json,"couponId"));
        item.setCouponName(getString(json,"couponName"));
        // The price comes from the dcPrice key, not a key named price.
        item.setPrice(getLong(json, "dcPrice"));
        item.setJoinCompany(getString(json, "joinCompany"));
        item.setUseCondition(getString(json, "useCondition"));
        item.setObjectMember(getString(json, "objectMember"));
        // The period comes from expirePeriod; it is kept as text, and no date parsing is done
        // here.
        item.setPeriod(getString(json, "expirePeriod"));
        item.setCouponStatus(getString(json, "couponStatus"));
        item.setPinNumber(getString(json, "pinNumber"));
        return item;
    }
}
