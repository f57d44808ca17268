/*
 * Maps one JSON object into a DepartItemRecord holding a department id, 0 when missing, and a
 * name, "" when missing.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.DepartItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartItemMapper extends BaseMapper {

    public static DepartItemRecord getItemMapper(JSONObject json) throws JSONException
    {
        DepartItemRecord item = new DepartItemRecord();
        item.setDepartId(getLong(json, "departId", 0));
        item.setDepartName(getString(json, "departName", ""));
        return item;
    }
}
