/*
 * Copies the banner fields of one JSON object into a new BannerRecord, reading every field with
 * the one-argument getString, so an absent, null or literal "null" value becomes an empty string.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.BannerRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerMapper extends BaseMapper {
    public static BannerRecord getItemMapper(JSONObject json) throws JSONException {
        BannerRecord item = new BannerRecord();
        item.setBannerId(getString(json, "bannerId"));
        item.setBannerName(getString(json, "bannerName"));
        item.setImageFileId(getString(json, "imageFileId"));
        item.setImageFileUrl(getString(json, "imageFileUrl"));
        item.setLinkUrl(getString(json, "linkUrl"));
        item.setEventId(getString(json, "eventId"));
        // Stored as the raw text the server sends; no check is made here that it is Y or N.
        item.setExternalYn(getString(json, "externalYn"));
        item.setBannerType(getString(json, "bannerType"));
        return item;
    }
}
