/*
 * Maps one delivery fee JSON object into a DeliveryFeeItem; ids and amount are longs defaulting to
 * 0, while feeValue and feeName are strings defaulting to "".
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.DeliveryFeeItem;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryFeeMapper extends BaseMapper {

    public static DeliveryFeeItem getMapperItem(JSONObject json) throws JSONException {
        DeliveryFeeItem item = new DeliveryFeeItem();
        item.setFeeId(getLong(json, "feeId"));
        item.setStoreId(getLong(json, "storeId"));
        item.setFeeValue(getString(json, "feeValue"));
        item.setFeeName(getString(json, "feeName"));
        // A missing amount reads as 0, which cannot be told apart from a real zero fee.
        item.setAmount(getLong(json, "amount"));
        return item;
    }
}
