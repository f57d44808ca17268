/*
 * Builds a PositionItemRecord from positionId and positionName, passing 0 and an empty string as
 * the extra arguments to BaseMapper's getLong and getString.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.PositionItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionItemMapper extends BaseMapper {
    public static PositionItemRecord getItemMapper(JSONObject jsonObject) throws JSONException {
        PositionItemRecord item = new PositionItemRecord();

        item.setPositionId(getLong(jsonObject, "positionId", 0));
        item.setPositionName(getString(jsonObject,"positionName",""));


        return item;
    }
}
