/*
 * Builds a PointGiftItem from five string keys and one int key, viewType, of a single JSON object.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.PointGiftItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PointGiftItemMapper extends BaseMapper {
    public static PointGiftItem getMapperItem(JSONObject jsonObject) throws JSONException {
        PointGiftItem item = new PointGiftItem();
        item.setHistoryType(getString(jsonObject,"historyType"));
        item.setTargetName(getString(jsonObject,"targetName"));
        // point is taken as a string here, not as a number.
        item.setPoint(getString(jsonObject,"point"));
        item.setCreateDate(getString(jsonObject,"createDate"));

        item.setMemo(getString(jsonObject,"memo"));

        // viewType passes 1 as its extra argument, the same value PointItemRecordMapper and
        // PointListItemMapper pass for this key.
        item.setViewType(getInt(jsonObject, "viewType",1));
        return item;
    }
}
