/*
 * Copies one delivery request JSON object with snake_case keys into a CuDeliveryItem, mapping the
 * sender, receiver, goods, charge and option fields. Every read passes an explicit default, "" for
 * strings and 0 for numbers, so a missing or null key never fails, but a numeric key holding a
 * non-number throws JSONException through the default-taking overloads.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.CuDeliveryItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CuDeliveryMapper extends BaseMapper {
    public static CuDeliveryItem getMapperItem(JSONObject json) throws JSONException {
        CuDeliveryItem item = new CuDeliveryItem();
        item.setCom_gb(getLong(json, "com_gb", 0));
        item.setSend_tel(getString(json, "send_tel", ""));
        item.setSend_name(getString(json, "send_name", ""));
        item.setSend_zip(getString(json, "send_zip", ""));
        item.setSend_addr1(getString(json, "send_addr1", ""));
        item.setSend_addr2(getString(json, "send_addr2", ""));
        item.setGoods(getString(json, "goods", ""));
        // The count is read as an int while prices and charges are read as longs; the getter
        // chosen fixes the range, and a value too large for its getter cannot be read as that
        // type.
        item.setGoods_cnt(getInt(json, "goods_cnt", 0));
        item.setExtra(getString(json, "extra", ""));
        item.setGoods_price(getLong(json, "goods_price", 0));
        item.setReceive_name(getString(json, "receive_name", ""));
        item.setReceive_tel(getString(json, "receive_tel", ""));
        item.setReceive_zip(getString(json, "receive_zip", ""));
        item.setReceive_addr1(getString(json, "receive_addr1", ""));
        item.setReceive_addr2(getString(json, "receive_addr2", ""));
        item.setTls_gb(getInt(json, "tls_gb", 0));
        item.setGoods_info(getString(json, "goods_info", ""));
        item.setCharge(getLong(json, "charge", 0));
        item.setLimit_wgt(getLong(json, "limit_wgt", 0));
        // cancel_flag and sms_yn are kept as raw text with "" as the default, so absent means
        // neither Y nor N.
        item.setCancel_flag(getString(json, "cancel_flag", ""));
        item.setSms_yn(getString(json, "sms_yn", ""));
        item.setMsg(getString(json, "msg", ""));
        item.setCust_ord_no(getString(json, "cust_ord_no", ""));
        return item;
    }
}
