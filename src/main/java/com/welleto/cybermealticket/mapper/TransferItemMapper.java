/*
 * Maps one point-transfer or purchase JSON object to a TransferItem. The ids, point, unit, count
 * and total price are read as long values, and the names, status and bank fields as strings. No
 * value is calculated here. For example, totalPrice is taken as sent and is not computed from the
 * unit and count.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.TransferItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferItemMapper extends BaseMapper {
    public static TransferItem getMapperItem(JSONObject object) throws JSONException {
        TransferItem item = new TransferItem();

        item.setUserId(getLong(object, "userId"));
        item.setUserName(getString(object, "userName"));
        item.setTransferId(getLong(object, "transferId"));
        item.setCreateDate(getString(object, "createDate"));
        item.setProductType(getString(object, "productType"));
        item.setProductName(getString(object, "productName"));
        item.setProductPoint(getLong(object, "productPoint"));
        item.setProductUnit(getLong(object, "productUnit"));
        item.setCount(getLong(object, "count"));
        item.setTotalPrice(getLong(object, "totalPrice"));
        item.setStatus(getString(object, "status"));
        item.setBankName(getString(object, "bankName"));
        // The key vaccount is stored through the setter setVaccout, so the spelling differs.
        item.setVaccout(getString(object, "vaccount"));

        return item;
    }
}
