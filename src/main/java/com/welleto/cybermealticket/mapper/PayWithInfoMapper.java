/*
 * Copies nine keys of one JSON object into a PayWithInfoRecord with matching setter names, using
 * only two-argument BaseMapper reads.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.PayWithInfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWithInfoMapper extends BaseMapper {
    public static PayWithInfoRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PayWithInfoRecord item = new PayWithInfoRecord();

        item.setCreatorName(getString(jsonObject,"creatorName"));
        item.setPayWithCode(getString(jsonObject,"payWithCode"));
        // storeId is read as a string here, while OrderItemMapper and MenuItemMapper read the same
        // key with getLong. The field type therefore differs between these records.
        item.setStoreId(getString(jsonObject,"storeId"));
        item.setStoreName(getString(jsonObject,"storeName"));
        item.setPayAmount(getLong(jsonObject,"payAmount"));
        item.setPoint(getLong(jsonObject,"point"));
        item.setApproveAllYn(getString(jsonObject,"approveAllYn"));
        item.setPointType(getString(jsonObject,"pointType"));
        item.setTotalAmount(getLong(jsonObject,"totalAmount"));

        return item;
    }
}
