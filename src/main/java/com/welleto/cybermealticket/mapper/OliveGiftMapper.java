/*
 * Fills an OliveGiftRecord from one JSON object in a single flat pass, covering gift, coupon,
 * point, payment and store fields with no nested arrays. Numeric keys go through getInt or
 * getLong, and all other keys go through getString. Reads with an extra argument differ from the
 * others only in that argument, and what it does is decided in BaseMapper.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.OliveGiftRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class OliveGiftMapper extends BaseMapper {
    public static OliveGiftRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        OliveGiftRecord item = new OliveGiftRecord();

        item.setGiftId(getLong(jsonObject,"giftId"));
        // giftCount and couponDcRate pass 1 as their extra argument. giftPoint, sellPrice,
        // couponDcPrice and couponCount pass 0 instead.
        item.setGiftCount(getInt(jsonObject,"giftCount",1));
        item.setGiftName(getString(jsonObject,"giftName"));
        item.setGiftPoint(getInt(jsonObject,"giftPoint",0));
        item.setSellPrice(getLong(jsonObject,"sellPrice",0));
        item.setCouponDcPrice(getLong(jsonObject,"couponDcPrice",0));
        item.setCouponCount(getInt(jsonObject,"couponCount",0));
        item.setCouponName(getString(jsonObject,"couponName"));
        item.setCouponType(getString(jsonObject,"couponType"));
        item.setCouponDcRate(getLong(jsonObject,"couponDcRate",1));
        item.setCreateDate(getString(jsonObject,"createDate"));
        item.setCompleteDate(getString(jsonObject,"createDate"));
        item.setOliveGiftStatus(getString(jsonObject,"oliveGiftStatus",""));
        item.setEndDate(getString(jsonObject,"endDate"));
        item.setStartDate(getString(jsonObject,"startDate"));
        // remainPoint is read without an extra argument, unlike the price and count fields above
        // it.
        item.setRemainPoint(getLong(jsonObject,"remainPoint"));
        item.setMemo(getString(jsonObject,"memo"));
        item.setProductId(getString(jsonObject,"productId"));
        item.setStoreName(getString(jsonObject,"storeName"));
        item.setAuthCode(getString(jsonObject,"authCode"));
        item.setCardQuota(getString(jsonObject,"cardQuota"));
        item.setCardName(getString(jsonObject,"cardName"));
        item.setOliveGiftType(getString(jsonObject,"oliveGiftType"));
        // These store fields use the same keys as NicePgInfoMapper, so one JSON layout fills the
        // matching fields of both records.
        item.setStoreNumber(getString(jsonObject,"storeNumber"));
        item.setStoreAgentName(getString(jsonObject,"storeAgentName"));
        item.setStoreAddress(getString(jsonObject,"storeAddress"));
        item.setStorePhone(getString(jsonObject,"storePhone"));
        item.setPinNumber(getString(jsonObject,"pinNumber"));
        item.setGiftType(getString(jsonObject,"giftType"));
        item.setPointType(getString(jsonObject,"pointType"));
        item.setPgType(getString(jsonObject,"pgType"));

        return item;
    }
}
