/*
 * Maps one company custom message JSON object into a CompanyCustomMessageRecord; strings fall back
 * to "", and ids fall back to 0 but throw JSONException when present and not ints.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.CompanyCustomMessageRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCustomMessageMapper extends BaseMapper {
    public static CompanyCustomMessageRecord getItemMapper(JSONObject json) throws JSONException {
        CompanyCustomMessageRecord item = new CompanyCustomMessageRecord();

        item.setCreatorType(getString(json, "creatorType"));
        item.setCreatorId(getInt(json, "creatorId"));
        item.setCreatorName(getString(json, "creatorName"));
        item.setCreateDate(getString(json, "createDate"));
        // The JSON keys use the spelling updatorType and updatorId while the setters say updater;
        // both keys must stay as written to match the payload.
        item.setUpdaterType(getString(json, "updatorType"));
        item.setUpdaterId(getInt(json, "updatorId"));
        item.setUpdateDate(getString(json, "updateDate"));
        item.setMemo(getString(json, "memo"));
        item.setDeleteYn(getString(json, "deleteYn"));
        item.setCompanyId(getInt(json, "companyId"));
        item.setCustomType(getString(json, "customType"));
        item.setCustomMessage(getString(json, "customMessage"));

        return item;
    }
}
