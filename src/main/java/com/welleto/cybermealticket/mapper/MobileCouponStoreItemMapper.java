/*
 * Maps one coupon JSON object onto a MobileCouponStoreItem; several setters take their values from
 * keys with different names.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MobileCouponStoreItem;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileCouponStoreItemMapper extends BaseMapper {
    public static MobileCouponStoreItem getMapperItem(JSONObject jsonObject) throws JSONException {
        MobileCouponStoreItem item = new MobileCouponStoreItem();
        item.setCouponId(getString(jsonObject,"couponId"));
        item.setImageUrl(getString(jsonObject,"imageUrl"));
        // goodsName fills both couponName here and title below, and couponStatus fills both status
        // and couponStatus. Each of these pairs therefore holds the same value.
        item.setCouponName(getString(jsonObject,"goodsName"));
        item.setCreateDate(getString(jsonObject,"createDate"));
        // The validDate field comes from the endDate key as a long. The endDate field, further
        // down, is filled from periodDate as a string.
        item.setValidDate(getLong(jsonObject,"endDate"));
        item.setUseDate(getLong(jsonObject,"useDate"));
        item.setStatus(getString(jsonObject,"couponStatus"));
        item.setPinNumber(getString(jsonObject,"pinNumber"));
        item.setCouponNumber(getString(jsonObject,"couponNumber"));
        item.setUseArea(getString(jsonObject,"useArea"));
        item.setRemainAmount(getString(jsonObject,"remainAmount"));

        item.setGoodsId(getString(jsonObject,"goodsId"));
        item.setTitle(getString(jsonObject,"goodsName"));
        item.setPrice(getLong(jsonObject,"sellPrice"));
        item.setDesc(getString(jsonObject,"memo"));
        item.setEndDate(getString(jsonObject,"periodDate"));
        item.setCouponStatus(getString(jsonObject,"couponStatus"));

        return item;
    }
}
