/*
 * Holds one user's profile, device, company and setting data, and moves it between components as a
 * Parcel. Most fields are plain strings with getters and setters. Y/N settings stay strings and
 * are read through boolean helpers, each with its own null and case rules. studentType is text
 * that getStudentEnumType turns into a StudentType, and isDormitoryOrWork, isDormitory, isWork and
 * isStudent each switch on that result. The Parcel constructor and writeToParcel must list all 40
 * fields in one shared order.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.type.StudentType;

import java.util.Objects;

public class UserInfoRecord implements Parcelable {

    private String userId;
    private String username;
    private String email;
    private String webId;
    private String mobilePhone;
    private String seMobilePhone;
    private String gender;
    private String birthDay;
    /**
     * Has a setter but no getter, yet it is still written to and read from the Parcel with the
     * other fields.
     */
    private String password;
    private String pushToken;
    /**
     * The no-argument constructor sets this to "", but it can be null after setAuthToken(null) or
     * after a Parcel that carried null.
     */
    private String authToken;
    private String deviceOS;
    private String deviceUUID;
    private String address;
    private String addressDetail;
    private String zipCode;
    private String termYn;
    private String barcodeYn;
    private String empId; // 모바일 사번
    private String companyId; // 회사 ID
    private String companyName; // 회사명
    private String companyPosition;
    private String departName; // 부서명
    private String positionName; // 직책명
    private String pointType; // 포인트 타입
    private String birthDayType;
    private String empNo; // 사원번호
    private String empName; // 성명
    private String pushYn; // 푸시 수신 여부
    private String eventPushYn; //이벤트 푸시여부
    private String payPushYn; //지불 푸시여부
    private String usePayWithYn; // 포인트 + 현금 복합 결제 사용 여부
    private String empCardPayYn; // 사원 카드 결제 사용 여부
    private String receiptsYn;
    private String leaveYn;
    private String empNickname; // 닉네임
    /**
     * Keeps a StudentType constant name as text, and getStudentEnumType parses it again on every
     * call.
     */
    private String studentType;  // 기숙사생/근로자생 구분
    private String mobilePhoneVerificationYn; // 본인인증 여부
    private String identityVerificationYn; // 실명인증 여부
    private String adultVerificationYn; // 성인인증 여부

    /**
     * Sets only six defaults and leaves all the other fields null. Because termYn is "Y", a new
     * record gives isTerm() true. Because mobilePhoneVerificationYn is "Y",
     * hasMobilePhoneVerification() gives false. Identity and adult verification start as "N".
     */
    public UserInfoRecord() {
        this.authToken = "";
        this.termYn = "Y";
        this.studentType = "";
        this.mobilePhoneVerificationYn = "Y";
        this.identityVerificationYn = "N";
        this.adultVerificationYn = "N";
    }


    /**
     * Reads 40 strings in the order writeToParcel writes them. That order, not the field
     * declaration order, is what must match: empNickname is declared before studentType but comes
     * last here.
     */
    protected UserInfoRecord(Parcel in) {
        userId = in.readString();
        username = in.readString();
        email = in.readString();
        webId = in.readString();
        mobilePhone = in.readString();
        seMobilePhone = in.readString();
        gender = in.readString();
        birthDay = in.readString();
        password = in.readString();
        pushToken = in.readString();
        authToken = in.readString();
        deviceOS = in.readString();
        deviceUUID = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        zipCode = in.readString();
        termYn = in.readString();
        barcodeYn = in.readString();
        empId = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        companyPosition = in.readString();
        departName = in.readString();
        positionName = in.readString();
        pointType = in.readString();
        birthDayType = in.readString();
        empNo = in.readString();
        empName = in.readString();
        pushYn = in.readString();
        eventPushYn = in.readString();
        payPushYn = in.readString();
        usePayWithYn = in.readString();
        empCardPayYn = in.readString();
        receiptsYn = in.readString();
        leaveYn = in.readString();
        studentType = in.readString();
        mobilePhoneVerificationYn = in.readString();
        identityVerificationYn = in.readString();
        adultVerificationYn = in.readString();
        empNickname = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserInfoRecord> CREATOR = new Creator<UserInfoRecord>() {
        @Override
        public UserInfoRecord createFromParcel(Parcel in) {
            return new UserInfoRecord(in);
        }

        @Override
        public UserInfoRecord[] newArray(int size) {
            return new UserInfoRecord[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 40 strings, including password, pushToken and authToken, in the order the Parcel
     * constructor reads them, with empNickname last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(webId);
        dest.writeString(mobilePhone);
        dest.writeString(seMobilePhone);
        dest.writeString(gender);
        dest.writeString(birthDay);
        dest.writeString(password);
        dest.writeString(pushToken);
        dest.writeString(authToken);
        dest.writeString(deviceOS);
        dest.writeString(deviceUUID);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeString(zipCode);
        dest.writeString(termYn);
        dest.writeString(barcodeYn);
        dest.writeString(empId);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(companyPosition);
        dest.writeString(departName);
        dest.writeString(positionName);
        dest.writeString(pointType);
        dest.writeString(birthDayType);
        dest.writeString(empNo);
        dest.writeString(empName);
        dest.writeString(pushYn);
        dest.writeString(eventPushYn);
        dest.writeString(payPushYn);
        dest.writeString(usePayWithYn);
        dest.writeString(empCardPayYn);
        dest.writeString(receiptsYn);
        dest.writeString(leaveYn);
        dest.writeString(studentType);
        dest.writeString(mobilePhoneVerificationYn);
        dest.writeString(identityVerificationYn);
        dest.writeString(adultVerificationYn);
        dest.writeString(empNickname);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSeMobilePhone() {
        return seMobilePhone;
    }

    public void setSeMobilePhone(String seMobilePhone) {
        this.seMobilePhone = seMobilePhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Matches only an exact uppercase "Y". A value of "y" or null gives false.
     */
    public boolean isTerm() {
        return (termYn != null) && termYn.equals("Y");
    }

    public void setTermYn(String termYn) {
        this.termYn = termYn;
    }

    /**
     * Accepts "y" as well as "Y", unlike isTerm. A value of "y" gives true here but false in
     * isTerm.
     */
    public boolean isBarcode() {
        return (barcodeYn != null) && (barcodeYn.equals("y") || barcodeYn.equals("Y"));
    }

    public void setBarcodeYn(String barcodeYn) {
        this.barcodeYn = barcodeYn;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getBirthDayType() {
        return birthDayType;
    }

    public void setBirthDayType(String birthDayType) {
        this.birthDayType = birthDayType;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpNickname(){
        return empNickname;
    }

    public void setEmpNickname(String empNickname){
        this.empNickname = empNickname;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public void setEventPushYn(String eventPushYn) {
        this.eventPushYn = eventPushYn;
    }

    public void setPayPushYn(String payPushYn) {
        this.payPushYn = payPushYn;
    }

    public String getUsePayWithYn() {
        return usePayWithYn;
    }

    public void setUsePayWithYn(String usePayWithYn) {
        this.usePayWithYn = usePayWithYn;
    }

    public void setEmpCardPayYn(String empCardPayYn) {
        this.empCardPayYn = empCardPayYn;
    }

    public String getReceiptsYn() {
        return receiptsYn;
    }

    public void setReceiptsYn(String receiptsYn) {
        this.receiptsYn = receiptsYn;
    }

    public String getLeaveYn() {
        return leaveYn;
    }

    public void setLeaveYn(String leaveYn) {
        this.leaveYn = leaveYn;
    }

    /**
     * getStudentEnumType never returns null, so this switch always has a value to test. DORMITORY,
     * WORK and BOTH give true. The default branch also maps any other StudentType constant to
     * false.
     */
    public boolean isDormitoryOrWork() {
        switch (getStudentEnumType()) {
            case DORMITORY:
            case WORK:
            case BOTH:
                return true;
            case NONE:
            case STUDENT:
            default:
                return false;
        }

    }

    /**
     * Because BOTH counts here and also in isWork, a BOTH user reports true for both checks.
     */
    public boolean isDormitory() {
        switch (getStudentEnumType()) {
            case DORMITORY:
            case BOTH:
                return true;
            case WORK:
            case NONE:
            case STUDENT:
            default:
                return false;
        }
    }

    /**
     * True for WORK or BOTH, and false for all other values through the default branch.
     */
    public boolean isWork() {
        switch (getStudentEnumType()) {
            case WORK:
            case BOTH:
                return true;
            case DORMITORY:
            case NONE:
            case STUDENT:
            default:
                return false;
        }
    }

    /**
     * True only for STUDENT, so BOTH gives false here even though it gives true in isDormitory and
     * isWork.
     */
    public boolean isStudent() {
        switch (getStudentEnumType()) {
            case STUDENT:
                return true;
            case DORMITORY:
            case WORK:
            case BOTH:
            case NONE:
            default:
                return false;
        }
    }

    /**
     * Falls back to NONE for null, empty or unknown text, so callers always get a value. For
     * example, "WORK" gives WORK.
     */
    public StudentType getStudentEnumType() {
        StudentType result = StudentType.NONE;
        try {
            if (studentType == null || studentType.isEmpty()) {
                return result;
            }
            // valueOf needs the exact, case-sensitive constant name. For example, "work" throws
            // IllegalArgumentException, which is caught below, so the method returns NONE.
            result = StudentType.valueOf(studentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    // true while the mobile phone verification flag is not "Y"
    public boolean hasMobilePhoneVerification() {
        // Objects.equals handles null without throwing. Null or "N" gives true and "Y" gives
        // false, so a new record gives false.
        return !Objects.equals(mobilePhoneVerificationYn, "Y");
    }

    /**
     * After this call, hasMobilePhoneVerification returns false.
     */
    public void setMobilePhoneVerificationY() {
        this.mobilePhoneVerificationYn = "Y";
    }

    public void setMobilePhoneVerificationYn(String mobilePhoneVerificationYn) {
        this.mobilePhoneVerificationYn = mobilePhoneVerificationYn;
    }

    public void setIdentityVerificationYn(String identityVerificationYn) {
        this.identityVerificationYn = identityVerificationYn;
    }

    /**
     * Matches only an exact "Y". The constructor default "N" gives false.
     */
    public boolean hasAdultVerification() {
        return (adultVerificationYn != null && adultVerificationYn.equals("Y"));
    }

    public void setAdultVerificationYn(String adultVerificationYn) {
        this.adultVerificationYn = adultVerificationYn;
    }

    /**
     * Null and "" both count as having no emp id.
     */
    public boolean hasEmpId() {
        return (empId != null) && !empId.isEmpty();
    }

    public boolean hasDepartName() {
        return (departName != null) && !departName.isEmpty();
    }

    /**
     * Adds the department only when it is non-empty. Company "A" with department "B" gives "A /
     * B", and department "" gives "A". Because string concatenation turns null into "null", a null
     * companyName with department "B" gives "null / B".
     */
    public String getCompanyAndDepartment() {
        if (hasDepartName()) {
            return companyName + " / " + departName;
        } else {
            return companyName;
        }
    }
}
