/*
 * Builds a SearchEmpRecord from one employee-search JSON object by copying eleven fields, reading
 * text fields with getString and money fields with getLong from BaseMapper; no field is validated
 * or derived.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.SearchEmpRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchEmpMapper extends BaseMapper {
    public static SearchEmpRecord getMapperItem(JSONObject object) throws JSONException {
        SearchEmpRecord item = new SearchEmpRecord();

        item.setEmpId(getString(object, "empId"));
        item.setApproveYn(getString(object, "approveYn"));
        item.setPoint(getLong(object, "point"));
        item.setPayAmount(getLong(object, "payAmount"));
        item.setEmpName(getString(object, "empName"));
        // The JSON key is departName, but the value is stored through setEmpDepart, so the key and
        // the setter name differ.
        item.setEmpDepart(getString(object, "departName"));
        item.setPayWithCode(getString(object, "payWithCode"));
        item.setTotalAmount(getLong(object, "totalAmount"));
        item.setMobilePhone(getString(object, "mobilePhone"));
        item.setEmpNickname(getString(object, "empNickname"));
        item.setBirthDay(getString(object, "birthDay"));

        return item;
    }
}
