/*
 * Builds a CompanyInfoRecord holding a company's feature switches, settings, custom messages and
 * location from one JSON object. Most Yn switches are read as strings with a per-key default of
 * "N" or "Y", or with no default, which yields "". A few fields depend on ones set earlier, so the
 * order of the setter calls matters: password level reads company type, and the custom message
 * loop reads the card flag. The nested message list is mapped through CompanyCustomMessageMapper,
 * and latitude and longitude come last as doubles.
 */
package com.welleto.cybermealticket.mapper;

import android.util.Log;

import com.welleto.cybermealticket.model.CompanyCustomMessageRecord;
import com.welleto.cybermealticket.model.CompanyInfoRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoMapper extends BaseMapper {
    /**
     * Throws JSONException when a numeric or array element cannot be read, so a malformed field
     * fails the whole mapping rather than just that field.
     */
    public static CompanyInfoRecord getItemMapper(JSONObject json) throws JSONException {

        CompanyInfoRecord item = new CompanyInfoRecord();

        item.setPointType(getString(json, "pointType"));
        // The defaults differ per key: switches read with "N" stay off when the key is missing,
        // those read with "Y" stay on, and those read with no default become "".
        item.setUseBarcodeYn(getString(json, "useBarcodeYn", "N"));
        item.setUseCardYn(getString(json, "useCardYn", "N"));
        item.setUsePointYn(getString(json, "usePointYn", "N"));
        item.setUsePayWithYn(getString(json, "usePayWithYn", "N"));
        item.setUsePayCheckYn(getString(json, "usePayCheckYn", "N"));
        item.setUseDelegateYn(getString(json, "useDelegateYn", "N"));//대리주문 사용여부
        item.setUseOfflineBarcodeYn(getString(json, "useOfflineBarcodeYn", "N"));
        item.setUseBarcodeChargeYn(getString(json, "useBarcodeChargeYn", "N"));

        // Uses the long overload with an explicit 0 default, which still throws if companyId is
        // present but not numeric.
        item.setCompanyId(getLong(json,"companyId",0));
        item.setCompanyName(getString(json,"companyName",""));
        item.setCompanyType(getString(json,"companyType",""));
        // 포인트충전후에 바코드 사용여부
        item.setUsePointChargeBeforeYn(getString(json, "usePointChargeBeforeYn","N"));
        //로고 타이틀
        item.setLogoTitle(getString(json,"logoTitle"));

        // 보유포인트 노출 결재하고 포인트 확인하는 기능
        item.setUsePayConfirmYn(getString(json,"usePayConfirmYn","N"));
        //pg사사용여부
        item.setUsePgYn(getString(json,"usePgYn","Y"));
        // Defaults to "Y", so a missing key leaves point charging enabled.
        item.setUsePointChargeYn(getString(json,"usePointChargeYn","Y"));
        //올리브 포인트 충전여부
        item.setUseOlivePointChargeYn(getString(json,"useOlivePointChargeYn","Y"));
        //자주가는곳 사용여부
        item.setUseFavoriteAreaYn(getString(json,"useFavoriteAreaYn","N"));
        // Defaults to "N" when the key is missing.
        item.setUseCalFirstYn(getString(json,"useCalFirstYn","N"));
        //교수구매정보 사용여부
        item.setUseEduUserInfoYn(getString(json,"useEduUserInfoYn","N"));
        //올리브 포인트 사용여부
        item.setUseOlivePointYn(getString(json,"useOlivePointYn","Y"));
        //임직원카드 추가결제
        item.setUseEmpCardPayYn(getString(json,"useEmpCardPayYn","Y"));
        //티켓사용여부
        item.setUseTicketPayYn(getString(json,"useTicketPayYn","Y"));
        //설문조사
        item.setUseSurveyYn(getString(json,"useSurveyYn"));
        //포인트 숨김 여부
        item.setUsePointInvisibleYn(getString(json,"usePointInvisibleYn"));
        //회원가입시 사번
        item.setUseSignUpEmpNoYn(getString(json,"useSignUpEmpNoYn","Y"));
        //회원 가입시 이름
        item.setUseSignUpEmpNameYn(getString(json,"useSignUpEmpNameYn","Y"));
        //회원가입시 이메일
        item.setUseSignUpEmailYn(getString(json,"useSignUpEmailYn","Y"));
        //포인트 선물하기
        item.setUsePointGiftYn(getString(json,"usePointGiftYn","N"));
        //누적포인트
        item.setUseCumulativePointYn(getString(json,"useCumulativePointYn","N"));
        //이체여부
        item.setUseTransferYn(getString(json,"useTransferYn","Y"));
        //프레쉬코드 매장 ID
        item.setFreshcodeSpotsId(getString(json,"freshcodeSpotsId",""));
        //올리브몰 사용여부
        item.setUseOlivemallYn(getString(json,"useOlivemallYn","Y"));
        //카드충전 금액단위
        item.setCardUnit(getLong(json,"cardUnit"));
        //대학교 인증사용여부
        item.setUseUnivAuthYn(getString(json,"useUnivAuthYn"));
        //폰인증 사용여부
        item.setUseMobilePhoneVerificationYn(getString(json,"useMobilePhoneVerificationYn"));
        //포인트 변경여부
        item.setUseChangePointYn(getString(json,"useChangePointYn"));
        //교수 퇴직 여부
        item.setUseUniversityWorkExitYn(getString(json,"useUniversityWorkExitYn"));
        //회원가입 부서여부
        item.setUseSignUpDepartYn(getString(json,"useSignUpDepartYn"));
        //회원가입 직무 여부
        item.setUseSignUpPositionYn(getString(json,"useSignUpPositionYn"));
        //최소 버전
        item.setAndroidMinAppVersion(getString(json,"androidMinAppVersion"));
        //폰인증 사용여부
        item.setUseInputMobilePhoneVerificationYn(getString(json,"useInputMobilePhoneVerificationYn"));
        //블라인드 정보 사용여부
        item.setUseBlindPriceYn(getString(json,"useBlindPriceYn"));
        //포인트 사용여부
        item.setUseOliveMallPointYn(getString(json,"useOliveMallPointYn"));

        // Read through getFloat; a missing refundRate gives 0.0f.
        item.setRefundRate(getFloat(json,"refundRate"));

        // These switches use the one-argument getString, so a missing key yields "" rather than
        // "N"; code that tests for "N" will not match them.
        item.setUseEmpExitYn(getString(json,"useEmpExitYn"));
        item.setUseCompanyPointGiftDirectYn(getString(json,"useCompanyPointGiftDirectYn"));
        item.setGuideTypeList(getString(json,"guideTypeList"));
        item.setGuideUpdateDate(getString(json,"guideUpdateDate"));

        item.setOlivemallType(getString(json,"olivemallType"));
        item.setOlivemallUrl(getString(json,"olivemallUrl"));
        item.setOlivemallParam(getString(json,"olivemallParam"));
        // Must run after companyType is set above; for example companyType "USER" forces
        // passwdLevel "EASY" even if the JSON sends another level, while any other type reads
        // passwdLevel with "EASY" as the default.
        if(item.getCompanyType() != null && item.getCompanyType().equals("USER")){
            item.setPasswdLevel("EASY");
        }else{
            item.setPasswdLevel(getString(json,"passwdLevel","EASY"));
        }
        // A missing menuPriceLimit gives 0.
        item.setMenuPriceLimit(getInt(json,"menuPriceLimit",0));
        item.setUseOliveEventYn(getString(json,"useOliveEventYn"));
        item.setUseOfferWallYn(getString(json,"useOfferWallYn"));
        item.setGuideUrl(getString(json,"guideUrl"));
        item.setUseOliveMallTabInvisibleYn(getString(json,"useOliveMallTabInvisibleYn"));
        item.setUseEventTabInvisibleYn(getString(json,"useEventTabInvisibleYn"));
        item.setUseStoreSubTabInvisibleYn(getString(json,"useStoreSubTabInvisibleYn"));
        item.setUseFranchiseSubTabInvisibleYn(getString(json,"useFranchiseSubTabInvisibleYn"));
        item.setUseMobileEmpCardYn(getString(json,"useMobileEmpCardYn"));
        item.setUseKioskChargeYn(getString(json,"useKioskChargeYn"));
        item.setUseEmpInfoEncryptYn(getString(json,"useEmpInfoEncryptYn"));
        item.setTransferType(getString(json,"transferType"));

        item.setUsePointGiftBirthdayYn(getString(json,"usePointGiftBirthdayYn"));
        item.setUsePointGiftPhoneNumberYn(getString(json,"usePointGiftPhoneNumberYn"));
        item.setUseOlivemallCompanyPointYn(getString(json,"useOlivemallCompanyPointYn"));

        // getArrayList returns an empty array for a missing, null or non-array value, so the loop
        // below simply does not run in those cases.
        JSONArray jsonList = getArrayList(json, "companyCustomMessageList");
        ArrayList<CompanyCustomMessageRecord> list = new ArrayList<CompanyCustomMessageRecord>();
        int length = jsonList.length();
        for (int i = 0; i < length; i++) {
            // Each element must be a JSON object; getJSONObject throws JSONException otherwise and
            // the whole company mapping fails.
            CompanyCustomMessageRecord subItem = CompanyCustomMessageMapper.getItemMapper(jsonList.getJSONObject(i));
            // getCustomType comes from the one-argument getString, so a missing type reads as ""
            // and does not match.
            if (subItem.getCustomType().equals("KTERING_NOT_ENOUGH_POINT")) {
                item.setMainCustomMessage(subItem.getCustomMessage());
            }
            // Depends on useCardYn being set earlier; when it is "Y", every message overwrites the
            // main message in turn, so the last element in the list decides it, whatever its type.
            if(item.getUseCardYn().equals("Y")){
                item.setMainCustomMessage(subItem.getCustomMessage());
            }
            list.add(subItem);
        }
        // The full list is stored, including the message picked as the main one.
        item.setCompanyCustomerMessageList(list);

        // Reads latitude a second time only to log it; a non-numeric value would throw here,
        // before the setter runs.
        Log.i("CompanyInfoMapper", "latitude : " + getDouble(json, "latitude"));
        // Missing or null coordinates become 0.0.
        item.setLatitude(getDouble(json, "latitude"));
        item.setLongitude(getDouble(json, "longitude"));

        item.setUseCompanyMobilePhoneVerificationYn(getString(json, "useCompanyMobilePhoneVerificationYn"));
        item.setAvailableCompanyPointGiftYn(getString(json, "availableCompanyPointGiftYn"));
        item.setAvailableOlivePointGiftYn(getString(json, "availableOlivePointGiftYn"));
        item.setAvailableCompanyConfirmKeyYn(getString(json, "availableCompanyConfirmKeyYn"));

        return item;
    }


}
