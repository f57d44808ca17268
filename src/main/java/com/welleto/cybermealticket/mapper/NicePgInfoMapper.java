/*
 * Copies nine string keys of one JSON object into a NicePgInfo whose setters have the same names
 * as the keys. Every read uses the two-argument getString, so no extra values are passed.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.NicePgInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NicePgInfoMapper extends BaseMapper {
    public static NicePgInfo getMapperItem(JSONObject jsonObject) throws JSONException {
        NicePgInfo item = new NicePgInfo();

        item.setStoreName(getString(jsonObject,"storeName"));
        item.setStoreNumber(getString(jsonObject,"storeNumber"));
        item.setStoreAgentName(getString(jsonObject,"storeAgentName"));
        item.setStoreAddress(getString(jsonObject,"storeAddress"));
        item.setStorePhone(getString(jsonObject,"storePhone"));
        // cardName, authCode and cardQuota are also read under these same keys by OliveGiftMapper.
        item.setCardName(getString(jsonObject,"cardName"));
        item.setAuthCode(getString(jsonObject,"authCode"));
        item.setCardQuota(getString(jsonObject,"cardQuota"));
        item.setBankName(getString(jsonObject,"bankName"));

        return item;
    }
}
