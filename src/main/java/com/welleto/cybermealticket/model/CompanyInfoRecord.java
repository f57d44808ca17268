/*
 * Holds one company's service settings, mostly "Y"/"N" string flags plus some numbers, texts,
 * coordinates and a list of custom messages. It turns those strings into boolean answers for the
 * rest of the app. Values come in through the setters or through an Android Parcel. writeToParcel
 * writes the parceled fields in one fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Most predicates treat only an exact "Y" as on
 * and null or any other text as off; the exceptions are noted where they occur. showPointCharge
 * combines the charge flags with the company type to pick a point type, sometimes through a
 * dialog, and passes it to a listener in a Bundle.
 */
package com.welleto.cybermealticket.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.type.CompanyType;
import com.welleto.cybermealticket.type.PaymentType;
import com.welleto.cybermealticket.util.UtilAppVersion;

import java.util.ArrayList;

/**
 * Implements Parcelable so a record can travel inside Intents and Bundles. The flag fields start
 * at "N", "" or null, so almost every predicate answers false until a real value is set.
 */
public class CompanyInfoRecord implements Parcelable {

    /**
     * An empty value means no explicit type was set, and getPointType then derives one from
     * usePointYn and useCardYn.
     */
    private String pointType = "";
    /**
     * isUseBarcode accepts a lowercase "y" here as well; most other flags accept only uppercase
     * "Y".
     */
    private String useBarcodeYn = "N";

    private String usePointYn = "N";
    private String useCardYn = "N";
    private String usePayCheckYn = "N";
    // 대리결제
    private String useDelegateYn = "N";
    private String usePayWithYn = "N";

    private String useOfflineBarcodeYn = "N";
    private String useBarcodeChargeYn = "N";

    private String companyName = "";
    private String mainCustomMessage = "";
    /**
     * 0 is the unset value: hasCompanyId tests against it, and the default constructor leaves it
     * there.
     */
    private long companyId = 0;
    /**
     * Compared as text against CompanyType constant names and against the literal "USER". A null
     * value makes every type check return false.
     */
    private String companyType = "";

    private String usePointChargeBeforeYn = "N";

    private String logoTitle = "";

    private String usePgYn = "N";
    private String usePayConfirmYn = "N";
    private String usePointChargeYn = "N";
    /**
     * Defaults to "Y" while most flags default to "N". Until it is set, isUseOlivePointCharge
     * depends only on useOlivePointYn.
     */
    private String useOlivePointChargeYn = "Y";

    /**
     * Has no initializer, so it stays null until set. writeString and readString carry that null
     * through a parcel unchanged.
     */
    private String useFavoriteAreaYn;
    private String useCalFirstYn = "";
    private String useEduUserInfoYn = "";
    private String useOlivePointYn = "";
    private String useEmpCardPayYn = "";
    private String useTicketPayYn = "";
    private String useSurveyYn = "";
    /**
     * isPointVisible returns true for the "" default and for any text other than "Y". A null value
     * also makes it return false, because of the null check.
     */
    private String usePointInvisibleYn = "";       // 포인트 보이지않음 여부
    private String usePointGiftYn = "";            // 포인트 선물이 가능한지
    private String useCumulativePointYn = "";      // 누적 포인트
    private String useTransferYn = "";
    private String useSignUpEmpNoYn = "";          // 회원가입 시 사번필수 여부
    private String useSignUpEmpNameYn = "";        // 회원가입 시 이름필수 여부
    private String useSignUpEmailYn = "";          // 회원가입 시 이메일필수 여부
    private String freshcodeSpotsId = "";
    private String useOlivemallYn = "N";
    private long cardUnit = 0;
    // 대학생 부가기능 - 학교 인증 사용 여부
    private String useUnivAuthYn = "N";
    private String useMobilePhoneVerificationYn = "N";


    /**
     * Null until set. isNeedToUpdate treats null as "no minimum version" and skips the version
     * check entirely.
     */
    private String androidMinAppVersion;

    private String useChangePointYn = "N";

    // 대학생 부가기능 - 재학생 졸업 선택
    private String useUniversityWorkExitYn = "N";

    // 회원가입 시 부서 입력
    private String useSignUpDepartYn = "N";

    // 회원가입 시 직책 입력
    private String useSignUpPositionYn = "N";

    // 비밀번호 레벨
    private String passwdLevel = "";

    // 회원가입 모바일 인증
    private String useInputMobilePhoneVerificationYn = "";

    private String useBlindPriceYn = "N";

    private String useOliveMallPointYn = "N";

    private float refundRate = 0.0f;

    private String useEmpExitYn = "N";
    private int menuPriceLimit = 0;

    // 기업 포인트로 기프티콘 직접 구매
    private String useCompanyPointGiftDirectYn;

    private String guideTypeList = "";
    private String guideUpdateDate = "";

    // 올리브몰 설정
    private String olivemallType = "";
    private String olivemallUrl = "";
    private String olivemallParam = "";

    // 올리브 이벤트 사용 여부
    private String useOliveEventYn = "";
    // 오퍼월 사용 여부
    private String useOfferWallYn = "";

    // 포인트 사용 안내
    private String guideUrl = "";

    // 메인 탭 올리브몰 숨기기 여부
    private String useOliveMallTabInvisibleYn = "";

    // 메인 탭 이벤트 숨기기 여부
    private String useEventTabInvisibleYn = "";

    // 메인 탭 매장 서브탭 숨기기 여부
    private String useStoreSubTabInvisibleYn = "";

    // 메인 탭 가맹 서브탭 숨기기 여부
    private String useFranchiseSubTabInvisibleYn = "";

    // 모바일 사원증 사용 여부
    private String useMobileEmpCardYn = "";
    // 키오스크 충전 사용 여부
    private String useKioskChargeYn = "";

    // 직원 정보 암호화 여부
    private String useEmpInfoEncryptYn = "";

    // 전송 타입
    private String transferType = "";

    // 생일자 포인트 선물 사용여부
    private String usePointGiftBirthdayYn = "";

    // 번호로 포인트 선물 사용여부
    private String usePointGiftPhoneNumberYn;

    // 올리브 몰 포인트 기업포인트로 설정
    private String useOlivemallCompanyPointYn = "";

    //공지메세지 리스트
    private ArrayList<CompanyCustomMessageRecord> companyCustomerMessageList = new ArrayList<>();

    //기업 위도, 경도
    private double latitude = 37.5666105;
    /**
     * Both coordinates keep these fixed defaults until setLatitude/setLongitude or an unparceled
     * value replaces them. They are parceled as two doubles directly after the message list.
     */
    private double longitude = 126.9783881;

    //기업별 모바일 인증 여부
    private String useCompanyMobilePhoneVerificationYn = "";

    //기업 포인트기프트 유무
    private String availableCompanyPointGiftYn = "";
    /**
     * Read only through isAvailableOlivePointGift, which maps both null and "" to false.
     */
    private String availableOlivePointGiftYn = "";

    // 보내기 암호 사용 유무
    private String availableCompanyConfirmKeyYn = "";

    /**
     * Leaves every field at its declared default; callers fill in server values through the
     * setters afterwards.
     */
    public CompanyInfoRecord() {
    }

    /**
     * Rebuilds a record from a parcel by reading values in exactly the order writeToParcel wrote
     * them. The parcel carries no names, only a sequence, so each read must match the type and
     * position of its write. A single read out of place shifts every later field; for example,
     * reading companyId as a string would break the reads that follow. A new parceled field must
     * be added at the same position in both methods.
     */
    protected CompanyInfoRecord(Parcel in) {
        pointType = in.readString();
        useBarcodeYn = in.readString();
        usePointYn = in.readString();
        useCardYn = in.readString();
        usePayCheckYn = in.readString();
        useDelegateYn = in.readString();
        usePayWithYn = in.readString();
        useOfflineBarcodeYn = in.readString();
        useBarcodeChargeYn = in.readString();
        companyName = in.readString();
        // companyId is the 11th value and is read as a long to match the writeLong in
        // writeToParcel.
        companyId = in.readLong();
        companyType = in.readString();
        usePointChargeBeforeYn = in.readString();
        logoTitle = in.readString();
        usePgYn = in.readString();
        usePayConfirmYn = in.readString();
        usePointChargeYn = in.readString();
        useOlivePointChargeYn = in.readString();
        useFavoriteAreaYn = in.readString();
        useCalFirstYn = in.readString();
        useEduUserInfoYn = in.readString();
        useOlivePointYn = in.readString();
        useEmpCardPayYn = in.readString();
        useTicketPayYn = in.readString();
        useSurveyYn = in.readString();
        usePointInvisibleYn = in.readString();
        usePointGiftYn = in.readString();
        useCumulativePointYn = in.readString();
        useTransferYn = in.readString();
        useSignUpEmpNoYn = in.readString();
        useSignUpEmpNameYn = in.readString();
        useSignUpEmailYn = in.readString();
        freshcodeSpotsId = in.readString();
        useOlivemallYn = in.readString();
        // cardUnit is read with readLong, as it was written; the strings on either side depend on
        // this slot being exactly one long wide.
        cardUnit = in.readLong();
        useUnivAuthYn = in.readString();
        useMobilePhoneVerificationYn = in.readString();
        useChangePointYn = in.readString();
        useUniversityWorkExitYn = in.readString();
        useSignUpDepartYn = in.readString();
        useSignUpPositionYn = in.readString();
        // Appears here, after useSignUpPositionYn, because the parcel sequence follows
        // writeToParcel and not the order of the field declarations.
        androidMinAppVersion = in.readString();
        passwdLevel = in.readString();
        useInputMobilePhoneVerificationYn = in.readString();
        useBlindPriceYn = in.readString();
        useOliveMallPointYn = in.readString();
        // Two primitive slots sit in the middle of the string run: refundRate as a float here and
        // menuPriceLimit as an int a little further down. Both must keep their types.
        refundRate = in.readFloat();
        useEmpExitYn = in.readString();
        menuPriceLimit = in.readInt();
        useCompanyPointGiftDirectYn = in.readString();
        guideTypeList = in.readString();
        guideUpdateDate = in.readString();
        olivemallType = in.readString();
        olivemallUrl = in.readString();
        olivemallParam = in.readString();
        useOliveEventYn = in.readString();
        useOfferWallYn = in.readString();
        guideUrl = in.readString();
        useOliveMallTabInvisibleYn = in.readString();
        useEventTabInvisibleYn = in.readString();
        useStoreSubTabInvisibleYn = in.readString();
        useFranchiseSubTabInvisibleYn = in.readString();
        useMobileEmpCardYn = in.readString();
        useKioskChargeYn = in.readString();
        useEmpInfoEncryptYn = in.readString();
        transferType = in.readString();
        usePointGiftBirthdayYn = in.readString();
        usePointGiftPhoneNumberYn = in.readString();
        useOlivemallCompanyPointYn = in.readString();
        // Rebuilds each message with CompanyCustomMessageRecord.CREATOR. It pairs with
        // writeTypedList and must stay between useOlivemallCompanyPointYn and latitude.
        companyCustomerMessageList = in.createTypedArrayList(CompanyCustomMessageRecord.CREATOR);
        latitude = in.readDouble();
        longitude = in.readDouble();
        availableCompanyPointGiftYn = in.readString();
        availableOlivePointGiftYn = in.readString();
        availableCompanyConfirmKeyYn = in.readString();
    }


    /**
     * Writes the fields in the one sequence that the Parcel constructor reads back. The flags
     * parameter is not consulted, so every write context produces the same bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pointType);
        dest.writeString(useBarcodeYn);
        dest.writeString(usePointYn);
        dest.writeString(useCardYn);
        dest.writeString(usePayCheckYn);
        dest.writeString(useDelegateYn);
        dest.writeString(usePayWithYn);
        dest.writeString(useOfflineBarcodeYn);
        dest.writeString(useBarcodeChargeYn);
        dest.writeString(companyName);
        dest.writeLong(companyId);
        dest.writeString(companyType);
        dest.writeString(usePointChargeBeforeYn);
        dest.writeString(logoTitle);
        dest.writeString(usePgYn);
        dest.writeString(usePayConfirmYn);
        dest.writeString(usePointChargeYn);
        dest.writeString(useOlivePointChargeYn);
        dest.writeString(useFavoriteAreaYn);
        dest.writeString(useCalFirstYn);
        dest.writeString(useEduUserInfoYn);
        dest.writeString(useOlivePointYn);
        dest.writeString(useEmpCardPayYn);
        dest.writeString(useTicketPayYn);
        dest.writeString(useSurveyYn);
        dest.writeString(usePointInvisibleYn);
        dest.writeString(usePointGiftYn);
        dest.writeString(useCumulativePointYn);
        dest.writeString(useTransferYn);
        dest.writeString(useSignUpEmpNoYn);
        dest.writeString(useSignUpEmpNameYn);
        dest.writeString(useSignUpEmailYn);
        dest.writeString(freshcodeSpotsId);
        dest.writeString(useOlivemallYn);
        dest.writeLong(cardUnit);
        dest.writeString(useUnivAuthYn);
        dest.writeString(useMobilePhoneVerificationYn);
        dest.writeString(useChangePointYn);
        dest.writeString(useUniversityWorkExitYn);
        dest.writeString(useSignUpDepartYn);
        dest.writeString(useSignUpPositionYn);
        dest.writeString(androidMinAppVersion);
        dest.writeString(passwdLevel);
        dest.writeString(useInputMobilePhoneVerificationYn);
        dest.writeString(useBlindPriceYn);
        dest.writeString(useOliveMallPointYn);
        dest.writeFloat(refundRate);
        dest.writeString(useEmpExitYn);
        dest.writeInt(menuPriceLimit);
        dest.writeString(useCompanyPointGiftDirectYn);
        dest.writeString(guideTypeList);
        dest.writeString(guideUpdateDate);
        dest.writeString(olivemallType);
        dest.writeString(olivemallUrl);
        dest.writeString(olivemallParam);
        dest.writeString(useOliveEventYn);
        dest.writeString(useOfferWallYn);
        dest.writeString(guideUrl);
        dest.writeString(useOliveMallTabInvisibleYn);
        dest.writeString(useEventTabInvisibleYn);
        dest.writeString(useStoreSubTabInvisibleYn);
        dest.writeString(useFranchiseSubTabInvisibleYn);
        dest.writeString(useMobileEmpCardYn);
        dest.writeString(useKioskChargeYn);
        dest.writeString(useEmpInfoEncryptYn);
        dest.writeString(transferType);
        dest.writeString(usePointGiftBirthdayYn);
        dest.writeString(usePointGiftPhoneNumberYn);
        dest.writeString(useOlivemallCompanyPointYn);
        // Writes each message through that element's own writeToParcel. The constructor reads them
        // back with createTypedArrayList at the same position.
        dest.writeTypedList(companyCustomerMessageList);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(availableCompanyPointGiftYn);
        dest.writeString(availableOlivePointGiftYn);
        dest.writeString(availableCompanyConfirmKeyYn);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so the parcel needs no special
     * handling for them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this static field to rebuild records. createFromParcel
     * hands the parcel straight to the protected constructor.
     */
    public static final Creator<CompanyInfoRecord> CREATOR = new Creator<CompanyInfoRecord>() {
        @Override
        public CompanyInfoRecord createFromParcel(Parcel in) {
            return new CompanyInfoRecord(in);
        }

        @Override
        public CompanyInfoRecord[] newArray(int size) {
            // Returns an array with size slots, each one null, for reading typed arrays of
            // records.
            return new CompanyInfoRecord[size];
        }
    };

    /**
     * Returns the explicit pointType whenever it is non-empty. Otherwise it checks usePointYn
     * before useCardYn and returns "POINT" or "CARD". Example: pointType "", usePointYn "N",
     * useCardYn "Y" gives "CARD". If neither flag is "Y", the empty string itself is returned.
     */
    public String getPointType() {
        if (pointType.isEmpty()) {
            if (usePointYn.equals("Y")) {
                return "POINT";
            } else if (useCardYn.equals("Y")) {
                return "CARD";
            }
        }
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * Accepts both "y" and "Y". The null check comes first, so an unset value simply counts as
     * off.
     */
    public boolean isUseBarcode() {
        return (useBarcodeYn != null && (useBarcodeYn.equals("y") || useBarcodeYn.equals("Y")));
    }

    public void setUseBarcodeYn(String useBarcodeYn) {
        this.useBarcodeYn = useBarcodeYn;
    }

    public String getUsePointYn() {
        return usePointYn;
    }

    public void setUsePointYn(String usePointYn) {
        this.usePointYn = usePointYn;
    }

    public String getUseCardYn() {
        return useCardYn;
    }

    /**
     * A university company whose user record says isDormitoryOrWork() gets card use even when
     * useCardYn is not "Y". In every other case, including a null user, the answer comes from the
     * flag alone. Example: companyType "UNIVERSITY", useCardYn "N", and a user for whom
     * isDormitoryOrWork() is true gives true.
     */
    public boolean isUseCard(UserInfoRecord userInfoRecord) {
        //학생일경우
        if (isUniversity() && userInfoRecord != null) {
            //기숙사 혹은 근로 학생인 경우
            if (userInfoRecord.isDormitoryOrWork()) {
                return true;
            }
        }

        return useCardYn != null && useCardYn.equals("Y");
    }

    /**
     * Checks the flag alone, with no user-based override; callers that hold a UserInfoRecord
     * should use the overload that takes it.
     */
    public boolean isUseCard() {
        return (useCardYn != null && useCardYn.equals("Y"));
    }

    public void setUseCardYn(String useCardYn) {
        this.useCardYn = useCardYn;
    }

    public String getUsePayWithYn() {
        return usePayWithYn;
    }

    public void setUsePayWithYn(String usePayWithYn) {
        this.usePayWithYn = usePayWithYn;
    }

    /**
     * Null and every value other than uppercase "Y" count as off.
     */
    public boolean isUsePayCheck() {
        if (usePayCheckYn != null)
            return usePayCheckYn.equals("Y");
        else
            return false;
    }

    public void setUsePayCheckYn(String usePayCheckYn) {
        this.usePayCheckYn = usePayCheckYn;
    }

    public void setUseDelegateYn(String useDelegateYn) {
        this.useDelegateYn = useDelegateYn;
    }

    public boolean isUseDelegate() {
        return (useDelegateYn != null && useDelegateYn.equals("Y"));
    }

    public String getUseOfflineBarcodeYn() {
        return useOfflineBarcodeYn;
    }

    public void setUseOfflineBarcodeYn(String useOfflineBarcodeYn) {
        this.useOfflineBarcodeYn = useOfflineBarcodeYn;
    }

    public void setUseBarcodeChargeYn(String useBarcodeChargeYn) {
        this.useBarcodeChargeYn = useBarcodeChargeYn;
    }

    public boolean isUseBarcodeCharge() {
        return (this.useBarcodeChargeYn != null && this.useBarcodeChargeYn.equals("Y"));
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getMainCustomMessage() {
        return mainCustomMessage;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * Stores the list reference exactly as given. Later changes the caller makes to that list show
     * up here and in the next parcel write.
     */
    public void setCompanyCustomerMessageList(ArrayList<CompanyCustomMessageRecord> companyCustomerMessageList){
        this.companyCustomerMessageList = companyCustomerMessageList;
    }

    public void setMainCustomMessage(String mainCustomMessage) {
        this.mainCustomMessage = mainCustomMessage;
    }

    public String getCompanyType() {
        return companyType;
    }

    /**
     * Returns the class-name label for SERVICE_EDU companies and the department-name label for
     * every other type, including a null type.
     */
    public String getDepartTitle() {
        if (companyType != null && companyType.equals(CompanyType.SERVICE_EDU.name())) {
            return "클래스명";
        }
        return "부서명";
    }

    public boolean isServiceEdu() {
        return (companyType != null && companyType.equals(CompanyType.SERVICE_EDU.name()));
    }

    /**
     * Compares against the literal "USER" rather than a CompanyType constant. showPointCharge uses
     * this to send private users straight to the OLIVE point type.
     */
    public boolean isPrivateUserType() {
        return (companyType != null && companyType.equals("USER"));
    }

    /**
     * Matches only UNIVERSITY. A UNIVERSITY_TEACHER company is false here, so it gets neither the
     * card override in isUseCard nor the university guide fallback.
     */
    public boolean isUniversity() {
        return (companyType != null && companyType.equals(CompanyType.UNIVERSITY.name()));
    }

    public boolean isTeacher() {
        return (companyType != null && companyType.equals(CompanyType.UNIVERSITY_TEACHER.name()));
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * Like isUseBarcode, this accepts a lowercase "y"; null returns false before any comparison.
     */
    public boolean isUserPointChargeBefore() {
        if (usePointChargeBeforeYn == null)
            return false;

        return (usePointChargeBeforeYn.equals("Y") || usePointChargeBeforeYn.equals("y"));
    }

    public void setUsePointChargeBeforeYn(String usePointChargeBeforeYn) {
        this.usePointChargeBeforeYn = usePointChargeBeforeYn;
    }

    public void setLogoTitle(String logoTitle) {
        this.logoTitle = logoTitle;
    }

    public void setUsePgYn(String usePgYn) {
        this.usePgYn = usePgYn;
    }

    public boolean isUsePg() {
        if (usePgYn != null) {
            return usePgYn.equals("Y");
        }
        return false;
    }

    public void setUsePayConfirmYn(String usePayConfirmYn) {
        this.usePayConfirmYn = usePayConfirmYn;
    }

    public boolean isUsePayConfirmYn() {
        if (usePayConfirmYn != null) {
            return usePayConfirmYn.equals("Y");
        }
        return false;
    }

    public boolean isUsePointCharge() {
        return usePointChargeYn != null && usePointChargeYn.equals("Y");
    }

    public void setUsePointChargeYn(String usePointChargeYn) {
        this.usePointChargeYn = usePointChargeYn;
    }

    public void setUseFavoriteAreaYn(String useFavoriteAreaYn) {
        this.useFavoriteAreaYn = useFavoriteAreaYn;
    }

    public void setUseCalFirstYn(String useCalFirstYn) {
        this.useCalFirstYn = useCalFirstYn;
    }

    public boolean isCalFirstYn() {
        return (useCalFirstYn != null && useCalFirstYn.equals("Y"));
    }

    public void setUseEduUserInfoYn(String useEduUserInfoYn) {
        this.useEduUserInfoYn = useEduUserInfoYn;
    }

    public boolean isEduUserInfoYn() {
        return (useEduUserInfoYn != null && useEduUserInfoYn.equals("Y"));
    }

    public String getUseOlivePointYn() {
        return useOlivePointYn;
    }

    public void setUseOlivePointYn(String useOlivePointYn) {
        this.useOlivePointYn = useOlivePointYn;
    }

    public boolean isUseOlivePoint() {
        return useOlivePointYn != null && useOlivePointYn.equals("Y");
    }

    /**
     * Returns a boxed Boolean built from a boolean expression, so it is never null even though the
     * return type allows null.
     */
    public Boolean isUseEmpCardPayYn() {
        return useEmpCardPayYn != null && useEmpCardPayYn.equals("Y");
    }

    public void setUseEmpCardPayYn(String useEmpCardPayYn) {
        this.useEmpCardPayYn = useEmpCardPayYn;
    }

    public boolean isUseTicketPayYn() {
        return useTicketPayYn != null && useTicketPayYn.equals("Y");
    }

    public void setUseTicketPayYn(String useTicketPayYn) {
        this.useTicketPayYn = useTicketPayYn;
    }

    public void setUseSurveyYn(String useSurveyYn) {
        this.useSurveyYn = useSurveyYn;
    }

    // true : 보이기, false : 안 보이기
    public boolean isPointVisible() {
        //Y가 아니면 보이도록
        return (usePointInvisibleYn != null && !usePointInvisibleYn.equals("Y"));
    }

    public void setUsePointInvisibleYn(String usePointInvisibleYn) {
        this.usePointInvisibleYn = usePointInvisibleYn;
    }

    public boolean isUsePointGift() {
        return usePointGiftYn != null && usePointGiftYn.equals("Y");
    }

    public void setUsePointGiftYn(String usePointGiftYn) {
        this.usePointGiftYn = usePointGiftYn;
    }

    public boolean isUseCumulativePoint() {
        return (useCumulativePointYn != null && useCumulativePointYn.equals("Y"));
    }

    public void setUseCumulativePointYn(String useCumulativePointYn) {
        this.useCumulativePointYn = useCumulativePointYn;
    }

    public boolean isUseTransfer() {
        if (useTransferYn != null)
            return useTransferYn.equals("Y");
        else
            return false;
    }

    public void setUseTransferYn(String useTransferYn) {
        this.useTransferYn = useTransferYn;
    }

    public boolean isUseSignUpEmpNoYn() {
        return (useSignUpEmpNoYn != null && useSignUpEmpNoYn.equals("Y"));
    }

    public void setUseSignUpEmpNoYn(String useSignUpEmpNoYn) { this.useSignUpEmpNoYn = useSignUpEmpNoYn; }

    public boolean isUseSignUpEmpNameYn() {
        return (useSignUpEmpNameYn != null && useSignUpEmpNameYn.equals("Y"));
    }

    public void setUseSignUpEmpNameYn(String useSignUpEmpNameYn) { this.useSignUpEmpNameYn = useSignUpEmpNameYn; }

    public boolean isUseSignUpEmailYn() {
        return (useSignUpEmailYn != null && useSignUpEmailYn.equals("Y"));
    }

    public void setUseSignUpEmailYn(String useSignUpEmailYn) { this.useSignUpEmailYn = useSignUpEmailYn; }

    public void setFreshcodeSpotsId(String freshcodeSpotsId) {
        this.freshcodeSpotsId = freshcodeSpotsId;
    }

    /**
     * The method name breaks the is-prefix pattern, but it is the same null-safe exact-"Y" test as
     * the others.
     */
    public boolean useOliveMall() {
        return useOlivemallYn != null && useOlivemallYn.equals("Y");
    }

    public void setUseOlivemallYn(String useOlivemallYn) {
        this.useOlivemallYn = useOlivemallYn;
    }

    public long getCardUnit() {
        return cardUnit;
    }

    public void setCardUnit(long cardUnit) {
        this.cardUnit = cardUnit;
    }

    public void setUseUnivAuthYn(String useUnivAuthYn) {
        this.useUnivAuthYn = useUnivAuthYn;
    }

    public boolean useMobilePhoneVerification() {
        return (useMobilePhoneVerificationYn != null && useMobilePhoneVerificationYn.equals("Y"));
    }

    public void setUseMobilePhoneVerificationYn(String useMobilePhoneVerificationYn) {
        this.useMobilePhoneVerificationYn = useMobilePhoneVerificationYn;
    }

    public void setUseChangePointYn(String useChangePointYn) {
        this.useChangePointYn = useChangePointYn;
    }

    public void setUseUniversityWorkExitYn(String useUniversityWorkExitYn) {
        this.useUniversityWorkExitYn = useUniversityWorkExitYn;
    }

    public boolean isUseUniversityWorkExitYn() {
        return (useUniversityWorkExitYn != null && useUniversityWorkExitYn.equals("Y"));
    }

    public boolean isUseSignUpDepart() {
        return (useSignUpDepartYn != null && useSignUpDepartYn.equals("Y"));
    }

    public void setUseSignUpDepartYn(String useSignUpDepartYn) {
        this.useSignUpDepartYn = useSignUpDepartYn;
    }

    public boolean isUseSignUpPosition() {
        return (useSignUpPositionYn != null && useSignUpPositionYn.equals("Y"));
    }

    public void setUseSignUpPositionYn(String useSignUpPositionYn) {
        this.useSignUpPositionYn = useSignUpPositionYn;
    }

    public void setAndroidMinAppVersion(String androidMinAppVersion) {
        this.androidMinAppVersion = androidMinAppVersion;
    }

    /**
     * Returns false at once when no minimum version is set, so checkAppVersion is never called
     * with a null version.
     */
    public boolean isNeedToUpdate(Context context) {
        if (androidMinAppVersion == null) {
            return false;
        }

        // Fills both the required and the current-version slots of the VersionRecord with the same
        // minimum version before passing it to UtilAppVersion.
        VersionRecord versionRecord = new VersionRecord();
        versionRecord.setRequired(androidMinAppVersion);
        versionRecord.setVersion(androidMinAppVersion);

        // Any return code other than 2 gives false, so the caller only sees whether an update is
        // required.
        int version = UtilAppVersion.checkAppVersion(context, versionRecord);

        // 2 : 업데이트 필요
        return version == 2;
    }

    public String getPasswdLevel() {
        return passwdLevel;
    }

    public void setPasswdLevel(String passwdLevel) {
        this.passwdLevel = passwdLevel;
    }

    public void setUseBlindPriceYn(String useBlindPriceYn) {
        this.useBlindPriceYn = useBlindPriceYn;
    }

    public void setUseOliveMallPointYn(String useOliveMallPointYn) { this.useOliveMallPointYn = useOliveMallPointYn; }

    public void setUseEmpExitYn(String useEmpExitYn) {
        this.useEmpExitYn = useEmpExitYn;
    }

    public String getGuideTypeList() {
        return guideTypeList;
    }

    public void setGuideTypeList(String guideTypeList) {
        this.guideTypeList = guideTypeList;
    }

    public String getGuideUpdateDate() {
        return guideUpdateDate;
    }

    public void setGuideUpdateDate(String guideUpdateDate) {
        this.guideUpdateDate = guideUpdateDate;
    }

    /**
     * "Y".equals(...) is null-safe on its own. A null flag gives false without an explicit check,
     * the same as the longer null-check forms above.
     */
    public boolean isUseBlindPriceYn() {
        return "Y".equals(useBlindPriceYn);
    }

    public boolean isUseOliveMallPointYn() {
        return "Y".equals(useOliveMallPointYn);
    }

    public void setUseInputMobilePhoneVerificationYn(String useInputMobilePhoneVerificationYn) {
        this.useInputMobilePhoneVerificationYn = useInputMobilePhoneVerificationYn;
    }

    public float getRefundRate() {
        return refundRate;
    }

    public void setRefundRate(float refundRate) {
        this.refundRate = refundRate;
    }

    public boolean isUseInputMobilePhoneVerification() {
        return useInputMobilePhoneVerificationYn != null && useInputMobilePhoneVerificationYn.equals("Y");

    }

    /**
     * True only when both PG use and transfer are on; either flag being off, null or lowercase
     * makes it false.
     */
    public boolean isUsePgAndTransfer() {
        return isUsePg() && isUseTransfer();
    }

    public boolean isUseEmpExit() {
        return "Y".equals(useEmpExitYn);
    }

    public int getMenuPriceLimit() {
        return menuPriceLimit;
    }

    public void setMenuPriceLimit(int menuPriceLimit) {
        this.menuPriceLimit = menuPriceLimit;
    }

    public void setUseCompanyPointGiftDirectYn(String useCompanyPointGiftDirectYn) {
        this.useCompanyPointGiftDirectYn = useCompanyPointGiftDirectYn;
    }

    public boolean isUseCompanyPointGiftDirect() {
        return "Y".equals(useCompanyPointGiftDirectYn);
    }

    public String getOlivemallType() {
        return olivemallType;
    }

    public String getOlivemallUrl() {
        return olivemallUrl;
    }

    public String getOlivemallParam() {
        return olivemallParam;
    }

    public void setOlivemallType(String olivemallType) {
        this.olivemallType = olivemallType;
    }

    public void setOlivemallUrl(String olivemallUrl) {
        this.olivemallUrl = olivemallUrl;
    }

    public void setOlivemallParam(String olivemallParam) {
        this.olivemallParam = olivemallParam;
    }

    /**
     * Both null and "" count as having no URL.
     */
    public boolean hasOlivemallUrl() {
        return olivemallUrl != null && !olivemallUrl.isEmpty();
    }

    /**
     * Relies on 0 being the unset id. A record built by the default constructor, and never given
     * an id, returns false.
     */
    public boolean hasCompanyId() {
        return companyId != 0;
    }

    /**
     * Matches one fixed id only; the default 0 and every other id give false.
     */
    public boolean isAhnLab() {
        return companyId == 79;
    }

    public void setUseOliveEventYn(String useOliveEventYn) {
        this.useOliveEventYn = useOliveEventYn;
    }

    public void setUseOfferWallYn(String useOfferWallYn) {
        this.useOfferWallYn = useOfferWallYn;
    }

    /**
     * Reads useOliveEventYn, so setUseOliveEventYn is the setter that controls this result.
     */
    public boolean isUseEvent() {
        return "Y".equals(useOliveEventYn);
    }

    public boolean isUseOfferWall() {
        return "Y".equals(useOfferWallYn);
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    /**
     * A non-empty server guideUrl always wins. Only a null or empty one falls through to the fixed
     * fallbacks chosen by company type.
     */
    public String getGuideUrlByCompanyType() {
        if (!(guideUrl == null || guideUrl.isEmpty())) {
            return guideUrl;
        }

        // University is checked before service edu; any other type, including a null or
        // private-user type, gets the last default.
        if (isUniversity()) {
            return "https://guide.example/6b91bf93a4464e6e8ac50e350256447d";
        }
        if (isServiceEdu()) {
            return "https://guide.example/206f94ec77cd45c8a5eb5b93a13ac587";
        }
        return "https://guide.example/5a9944d864374ae9aeb7d61c16ac5c0f";
    }

    public String getUseOliveMallTabInvisibleYn() {
        return useOliveMallTabInvisibleYn;
    }

    public void setUseOliveMallTabInvisibleYn(String useOliveMallTabInvisibleYn) {
        this.useOliveMallTabInvisibleYn = useOliveMallTabInvisibleYn;
    }

    public void setUseEventTabInvisibleYn(String useEventTabInvisibleYn) {
        this.useEventTabInvisibleYn = useEventTabInvisibleYn;
    }

    public String getUseStoreSubTabInvisibleYn() {
        return useStoreSubTabInvisibleYn;
    }

    public void setUseStoreSubTabInvisibleYn(String useStoreSubTabInvisibleYn) {
        this.useStoreSubTabInvisibleYn = useStoreSubTabInvisibleYn;
    }

    public String getUseFranchiseSubTabInvisibleYn() {
        return useFranchiseSubTabInvisibleYn;
    }

    public void setUseFranchiseSubTabInvisibleYn(String useFranchiseSubTabInvisibleYn) {
        this.useFranchiseSubTabInvisibleYn = useFranchiseSubTabInvisibleYn;
    }

    public boolean isUseMobileEmpCard() {
        return "Y".equals(useMobileEmpCardYn);
    }

    public void setUseMobileEmpCardYn(String useMobileEmpCardYn) {
        this.useMobileEmpCardYn = useMobileEmpCardYn;
    }


    public void setUseOlivePointChargeYn(String useOlivePointChargeYn) {
        this.useOlivePointChargeYn = useOlivePointChargeYn;
    }

    /**
     * Needs the Olive point flag as well as the charge flag. Example: with the default
     * useOlivePointChargeYn "Y" and useOlivePointYn "", the result is false; setting
     * useOlivePointYn to "Y" makes it true.
     */
    public boolean isUseOlivePointCharge() {
        return isUseOlivePoint() && "Y".equals(useOlivePointChargeYn);
    }

    public boolean isUseKioskCharge() {
        return "Y".equals(useKioskChargeYn);
    }

    public void setUseKioskChargeYn(String useKioskChargeYn) {
        this.useKioskChargeYn = useKioskChargeYn;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setUsePointGiftBirthdayYn(String usePointGiftBirthdayYn) {
        this.usePointGiftBirthdayYn = usePointGiftBirthdayYn;
    }

    public boolean isUsePointGiftBirthdayYn() {
        return "Y".equals(usePointGiftBirthdayYn);
    }


    public void setUsePointGiftPhoneNumberYn(String usePointGiftPhoneNumberYn) {
        this.usePointGiftPhoneNumberYn = usePointGiftPhoneNumberYn;
    }

    public boolean isUsePointGiftPhoneNumberYn() {
        return "Y".equals(usePointGiftPhoneNumberYn);
    }


    public void setUseOlivemallCompanyPointYn(String useOlivemallCompanyPointYn) {
        this.useOlivemallCompanyPointYn = useOlivemallCompanyPointYn;
    }

    public boolean isUseOlivemallCompanyPointYn() {
        return "Y".equals(useOlivemallCompanyPointYn);
    }

    /**
     * The result equals isUsePointCharge() || isUseOlivePointCharge(). Company point charging is
     * enough on its own; otherwise both Olive checks must pass.
     */
    public boolean isPointCharge() {
        if (isUsePointCharge()) {
            return true;
        }
        // Olive charging without Olive points never counts, whatever useOlivePointChargeYn says.
        if (!isUseOlivePoint()) {
            return false;
        }
        if (!isUseOlivePointCharge()) {
            return false;
        }
        return true;
    }

    /**
     * 충전할 포인트 종류를 정해 리스너에 paymentType 으로 전달한다.
     * 기업 및 올리브 포인트 모두 충전 가능하면 선택 다이얼로그를 띄운다.
     */
    public void showPointCharge(Context context, OnCompleteListener onCompleteListener) {
        //개인인 경우는 여기서 애초에 올리브 포인트만 가져올 수 있다...
        if (isPrivateUserType()) {
            //Bundle 생성하여 리스너 호출
            Bundle bundle = new Bundle();
            // Private users get OLIVE before any charge flag is examined, so their flags have no
            // effect on the outcome.
            bundle.putInt("paymentType", PaymentType.OLIVE.getValue());

            onCompleteListener.onComplete(bundle);
            // Returning here keeps the flag-based branches below from running and possibly calling
            // the listener a second time.
            return;
        }

        // The dialog is shown only when both charge types are enabled. The branches that follow
        // handle a single enabled type without any UI, and when neither is enabled the listener is
        // never called.
        if (isUseOlivePointCharge() && isUsePointCharge()) {
            // 기업 및 올리브 포인트 모두 충전 가능할 경우
            String[] items = {"기업 포인트","올리브 포인트"};
            // The builder needs a context that can host a dialog, such as a visible Activity with
            // an AppCompat theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("충전할 포인트를 선택해주세요");
            // which is the index into items, so the order of items must stay company first and
            // Olive second to keep these branches correct.
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    //Bundle 생성하여 리스너 호출
                    Bundle bundle = new Bundle();
                    // Receivers read the type from the "paymentType" key as the int returned by
                    // PaymentType.getValue().
                    bundle.putInt("paymentType", PaymentType.COMPANY.getValue());

                    onCompleteListener.onComplete(bundle);
                } else if (which == 1) {
                    //Bundle 생성하여 리스너 호출
                    Bundle bundle = new Bundle();
                    bundle.putInt("paymentType", PaymentType.OLIVE.getValue());

                    onCompleteListener.onComplete(bundle);
                }
            });
            // The close button has a null listener, so it only dismisses the dialog. Closing or
            // cancelling the dialog never calls onComplete.
            builder.setPositiveButton("닫기", null).show();

        } else if (isUseOlivePointCharge()) {
            //Bundle 생성하여 리스너 호출
            Bundle bundle = new Bundle();
            bundle.putInt("paymentType", PaymentType.OLIVE.getValue());

            // Reached only when Olive charging is on and company charging is off, so the choice is
            // made without a dialog.
            onCompleteListener.onComplete(bundle);
        } else if (isUsePointCharge()) {
            //Bundle 생성하여 리스너 호출
            Bundle bundle = new Bundle();
            bundle.putInt("paymentType", PaymentType.COMPANY.getValue());

            // Reached only when company charging is on and Olive charging is off. When neither is
            // on, no branch runs and the caller gets no callback.
            onCompleteListener.onComplete(bundle);
        }
    }

    public boolean isUseEmpInfoEncrypt() {
        return "Y".equals(useEmpInfoEncryptYn);
    }

    public void setUseEmpInfoEncryptYn(String useEmpInfoEncryptYn) {
        this.useEmpInfoEncryptYn = useEmpInfoEncryptYn;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Defaults the other way from the other flags: null or "" means verification is on. Only an
     * explicit value other than "Y", such as "N", turns it off.
     */
    public boolean isUseCompanyMobilePhoneVerificationYn() {
        if (useCompanyMobilePhoneVerificationYn == null || useCompanyMobilePhoneVerificationYn.isEmpty()) {
            return true;
        }

        return useCompanyMobilePhoneVerificationYn.equals("Y");
    }

    public void setUseCompanyMobilePhoneVerificationYn(String useCompanyMobilePhoneVerificationYn) {
        this.useCompanyMobilePhoneVerificationYn = useCompanyMobilePhoneVerificationYn;
    }

    public void setAvailableCompanyPointGiftYn(String availableCompanyPointGiftYn) {
        this.availableCompanyPointGiftYn = availableCompanyPointGiftYn;
    }

    public boolean isAvailableCompanyPointGift() {

        // Null or "" is treated as not available; after that, only an exact "Y" counts.
        if (availableCompanyPointGiftYn == null || availableCompanyPointGiftYn.isEmpty()) {
            return false;
        }
        return availableCompanyPointGiftYn.equals("Y");
    }

    public void setAvailableOlivePointGiftYn(String availableOlivePointGiftYn) {
        this.availableOlivePointGiftYn = availableOlivePointGiftYn;
    }

    public boolean isAvailableOlivePointGift() {
        if (availableOlivePointGiftYn == null || availableOlivePointGiftYn.isEmpty()) {
            return false;
        }
        return availableOlivePointGiftYn.equals("Y");
    }

    public void setAvailableCompanyConfirmKeyYn(String availableCompanyConfirmKeyYn) {
        this.availableCompanyConfirmKeyYn = availableCompanyConfirmKeyYn;
    }

    /**
     * Same rule as the two gift checks above: a missing or empty value means off, and only "Y"
     * means on.
     */
    public boolean isAvailableCompanyConfirmKey() {
        if (availableCompanyConfirmKeyYn == null || availableCompanyConfirmKeyYn.isEmpty()) {
            return false;
        }
        return availableCompanyConfirmKeyYn.equals("Y");
    }
}
