/*
 * Holds one setting id and its value as strings, filled either through setters or from JSON by
 * getItemMapper.
 */
package com.welleto.cybermealticket.model;

import com.welleto.cybermealticket.mapper.BaseMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One server system setting (id and value).
 */
public class SystemSettingItem {
    private String settingId = "";
    private String settingValue = "";

    public SystemSettingItem() {
    }

    public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    /**
     * Reads the keys "settingId" and "settingValue" through BaseMapper.getString. How a missing
     * key is handled rests on that helper, and any JSONException it raises reaches the caller.
     */
    public static SystemSettingItem getItemMapper(JSONObject object) throws JSONException {
        SystemSettingItem item = new SystemSettingItem();
        item.setSettingId(BaseMapper.getString(object, "settingId"));
        item.setSettingValue(BaseMapper.getString(object, "settingValue"));
        return item;
    }
}
