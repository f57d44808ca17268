/*
 * Converts a user-settings JSON object into a SettingInfoRecord. Each Yn flag except the ids is
 * read with a fallback value given to getString. Changing one of those literals changes the value
 * this mapper passes for that flag.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.SettingInfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingInfoMapper extends BaseMapper {
    public static SettingInfoRecord getMapperItem(JSONObject object) throws JSONException {
        SettingInfoRecord item = new SettingInfoRecord();

        item.setUserId(getString(object, "userId"));
        // Auto-login, push, event push and GPS get a fallback of "Y", while NFC and barcode get
        // "N".
        item.setAutoLoginYn(getString(object, "autoLoginYn", "Y"));
        item.setNfcYn(getString(object, "nfcYn", "N"));
        item.setBarcodeYn(getString(object, "barcodeYn", "N"));
        item.setPushYn(getString(object, "pushYn", "Y"));
        // The key eventPushYn is stored through setEventYn, so a search for the setter name will
        // not find the JSON key.
        item.setEventYn(getString(object, "eventPushYn", "Y"));
        item.setGpsYn(getString(object, "gpsYn", "Y"));
        item.setEmpId(getString(object, "empId"));
        item.setEmpCardPayYn(getString(object, "empCardPayYn", "Y"));
        item.setPointGiftYn(getString(object, "pointGiftYn", "N"));

        return item;
    }
}
