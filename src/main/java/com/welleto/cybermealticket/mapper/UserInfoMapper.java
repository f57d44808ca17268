/*
 * Builds a UserInfoRecord from a user JSON object that carries both account and employee data.
 * Some keys fill more than one field, so one source value can appear under two names. The Yn flags
 * here pass no fallback, unlike in SettingInfoMapper, so their values come from the plain
 * getString reads.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.UserInfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoMapper extends BaseMapper {
    public static UserInfoRecord getMapperItem(JSONObject object) throws JSONException {
        UserInfoRecord item = new UserInfoRecord();
        // empId is used as the user id. The same key fills setEmpId below, so the two fields
        // always match.
        item.setUserId(getString(object, "empId"));
        // empName fills username here and also setEmpName further down.
        item.setUsername(getString(object, "empName"));
        item.setEmail(getString(object, "email"));
        item.setWebId(getString(object, "webId"));
        item.setMobilePhone(getString(object, "mobilePhone"));
        // The key is spelled semobilePhone in lowercase.
        item.setSeMobilePhone(getString(object, "semobilePhone"));
        item.setGender(getString(object, "gender"));
        item.setBirthDay(getString(object, "birthDay"));
        item.setPassword(getString(object, "password"));
        item.setPushToken(getString(object, "pushToken"));
        item.setAuthToken(getString(object, "authToken"));
        item.setDeviceOS(getString(object, "deviceOS"));
        item.setDeviceUUID(getString(object, "deviceUUID"));
        item.setAddress(getString(object, "address"));
        item.setAddressDetail(getString(object, "addressDetail"));
        item.setZipCode(getString(object, "zipCode"));
        // The extra parentheses have no effect.
        item.setTermYn((getString(object, "termYn")));

        item.setBarcodeYn(getString(object, "barcodeYn"));
        item.setEmpId(getString(object, "empId"));
        item.setCompanyId(getString(object, "companyId"));
        item.setCompanyName(getString(object, "companyName"));
        item.setCompanyPosition(getString(object, "companyPosition"));
        item.setDepartName(getString(object, "departName"));
        item.setPositionName(getString(object, "positionName"));
        item.setPointType(getString(object, "pointType"));
        item.setBirthDayType(getString(object, "birthDayType"));
        item.setEmpNo(getString(object, "empNo"));
        item.setEmpName(getString(object, "empName"));

        item.setPushYn(getString(object, "pushYn"));
        item.setPayPushYn(getString(object, "payPushYn"));
        // These push flags are read without the fallbacks that SettingInfoMapper applies to
        // similar keys.
        item.setEventPushYn(getString(object, "eventPushYn"));
        item.setUsePayWithYn(getString(object, "usePayWithYn"));

        item.setEmpCardPayYn(getString(object, "empCardPayYn"));
        item.setReceiptsYn(getString(object, "receiptsYn"));
        item.setLeaveYn(getString(object, "leaveYn"));
        item.setStudentType(getString(object, "studentType"));
        item.setMobilePhoneVerificationYn(getString(object, "mobilePhoneVerificationYn"));
        item.setIdentityVerificationYn(getString(object, "identityVerificationYn"));
        item.setAdultVerificationYn(getString(object, "adultVerificationYn"));
        item.setEmpNickname(getString(object, "empNickname"));

        return item;
    }
}
