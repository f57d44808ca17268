/*
 * Maps one push JSON object onto a PushItemRecord using string reads only.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.PushItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMapper extends BaseMapper {
    public static PushItemRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PushItemRecord item = new PushItemRecord();

        item.setCreateDate(getString(jsonObject,"createDate"));
        // deleteYn and readYn pass "N" as their extra argument. The other seven keys use the
        // two-argument getString.
        item.setDeleteYn(getString(jsonObject,"deleteYn","N"));
        item.setPushType(getString(jsonObject,"pushType"));
        item.setPushTitle(getString(jsonObject,"pushTitle"));
        item.setPushBody(getString(jsonObject,"pushBody"));
        item.setReadYn(getString(jsonObject, "readYn","N"));
        item.setPayWithCode(getString(jsonObject, "payWithCode"));
        // pushId is read as a string, unlike noticeId in PopupItemMapper, which is read with
        // getLong.
        item.setPushId(getString(jsonObject,"pushId"));
        item.setLinkUrl(getString(jsonObject, "linkUrl"));

        return item;
    }
}
