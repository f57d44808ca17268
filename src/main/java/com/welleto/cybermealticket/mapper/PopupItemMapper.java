/*
 * Reads only noticeId, as a long, and noticeTitle, as a string, from one JSON object into a new
 * PopupRecord; every other key in the object is ignored.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.PopupRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupItemMapper extends BaseMapper {
    public static PopupRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PopupRecord item = new PopupRecord();
        item.setNoticeId(getLong(jsonObject,"noticeId"));
        item.setNoticeTitle(getString(jsonObject,"noticeTitle"));
        return item;
    }
}
