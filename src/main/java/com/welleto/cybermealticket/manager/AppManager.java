/*
 * Keeps the app's session in static fields of CyberMealCons and exposes it through one shared
 * AppManager instance. setupLoginInfo or setupEMPInfo fill in the company record, the employee
 * record, the point type and, for login, the token. The feature checks then read those values
 * back. logoutProcess resets everything to empty records and an empty token. The class also drives
 * UI side effects (toasts, dialogs, dialer, restart and exit) and stores dismissed popup notice
 * numbers in shared preferences as one comma-joined string.
 */
package com.welleto.cybermealticket.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.SplashActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.setting.PopupServerCheckActivity;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {
    public static final String POINT_TYPE_POINT = "POINT";
    public static final String POINT_TYPE_CARD = "CARD";
    public static final String POPUP_NOTICE_KEY = "popupNotices";

    /**
     * Public static mutable value shared across the app, starting as an empty string; this class
     * itself neither reads nor writes it.
     */
    public static String readyTicketCode = "";

    /**
     * Holds the last toast so the next toastError call can cancel it before showing a new one,
     * instead of queuing messages behind it.
     */
    private Toast mToast;
    /**
     * Kept so that a second alertDialogAnotherLogin call dismisses the previous dialog rather than
     * stacking another on top.
     */
    private AlertDialog alertDialog; // 다른 기기에서 로그인으로 인한 다이얼로그

    // singleton Manager
    private static AppManager uniqueInstance = new AppManager();

    /**
     * The instance is created eagerly when the class loads, so this normally returns that same
     * object; the null check is not synchronized.
     */
    public static AppManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new AppManager();
        }
        return uniqueInstance;
    }

    /**
     * 로그인 타입이 private or work 인지 여부 확인
     * @return
     */
    public boolean isLoginTypePrivate() {
        return getCompanyInfo().isPrivateUserType();
    }

    public boolean isServiceEdu() {
        return CyberMealCons.COMPANY_INFO.isServiceEdu();
    }

    /**
     * EMP기업일떄 카드만 사용하는 경우 여부
     * @return
     */
    public boolean isCompanyCardPayYn() {
        return CyberMealCons.COMPANY_INFO.isUseEmpCardPayYn();
    }

    /**
     * 계산전에 바코드 스캔할지 여부
     * @return
     */
    public boolean isCalFirstYn() {
        return CyberMealCons.COMPANY_INFO.isCalFirstYn();
    }

    /**
     * Edu 사용자 정보 사용 여부
     * @return
     */
    public boolean isEduUserInfoYn() {
        return CyberMealCons.COMPANY_INFO.isEduUserInfoYn();
    }

    /**
     * 현재 사용중인 포인트 타입
     * @return POINT, CARD
     */
    public String getCurrentPointType() {
        // Private user types are always reported as POINT, whatever the global point type says.
        if (getCompanyInfo().isPrivateUserType()) return POINT_TYPE_POINT;

        // Only an exact CARD value gives CARD; any other string falls through to POINT.
        if (CyberMealCons.CYBERMEAL_POINT_TYPE.equals(POINT_TYPE_CARD)) {
            return POINT_TYPE_CARD;
        } else {
            return POINT_TYPE_POINT;
        }
    }

    /**
     * 포인트 타입이면 true
     * @return
     */
    public boolean isPointType() {
        // Uses non-short-circuit |, so both sides are evaluated. Unlike getCurrentPointType, a
        // point type that is neither POINT nor CARD counts as not a point type here for a company
        // user.
        return getCompanyInfo().isPrivateUserType() | CyberMealCons.CYBERMEAL_POINT_TYPE.equals(POINT_TYPE_POINT);
    }

    /**
     * 로그인 없이 사용할 수 있는 게스트모드 여부 판별
     * @return true: 게스트 모드, false : 일반모드
     */
    public boolean isGuestMode() {
        // Guest mode means the stored token is empty; it is the exact negation of hasLoginToken.
        if (CyberMealCons.getCurrentToken().isEmpty()) return true;
        return false;
    }

    /**
     * 바코드 사용여부
     * @return
     */
    public boolean isActiveBarcode() {
        boolean result = false;
        try {
            // Private users never get a barcode; any exception while reading the records also
            // leaves the result false.
            if (getCompanyInfo().isPrivateUserType()) return result;

            // The company must enable barcodes and the employee must also have the barcode flag
            // set.
            result = CyberMealCons.COMPANY_INFO.isUseBarcode() && CyberMealCons.EMP_INFO.isBarcode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 추가식권 바코드 버튼을 노출할지.
     *
     * @return
     */
    public boolean isActiveBarcodeCharge() {
        boolean result = false;
        try {
            if (getCompanyInfo().isPrivateUserType()) return result;
            // Returns only the company flag for non-private users; an exception silently yields
            // false.
            result = CyberMealCons.COMPANY_INFO.isUseBarcodeCharge();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 함께먹기 사용여부
     * @return
     */
    public boolean isActivePayTogether() {
        boolean result = false;
        try {
            // Both the company and the current user must have the value "Y"; any exception thrown
            // while reading them, such as a missing value, leaves the result false.
            result = CyberMealCons.COMPANY_INFO.getUsePayWithYn().equals("Y") && CyberMealCons.getCurrentUserInfo().getUsePayWithYn().equals("Y");
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 식권 잔액 부족시 충전 가능 여부
     *
     * @return
     */
    public boolean isUsePointChargeBefore() {
        boolean result = false;
        try {
            if (getCompanyInfo().isPrivateUserType()) return result;

            result = CyberMealCons.COMPANY_INFO.isUserPointChargeBefore();
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 로그인 토큰 존재 확인
     */
    public boolean hasLoginToken() {
        if (!CyberMealCons.getCurrentToken().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 로그인 token 존재 && emp & company 정보 확인 - 상세 로그인 연동 체크가 필요한 경우
     */
    public boolean hasLoginInfo() {
        // Stricter than hasLoginToken: the token, the employee's auth token and the company point
        // type must all be non-empty, so a partly loaded session fails.
        if (CyberMealCons.getCurrentToken().isEmpty()) return false;

        if (CyberMealCons.EMP_INFO.getAuthToken().isEmpty()) return false;

        if (CyberMealCons.COMPANY_INFO.getPointType().isEmpty()) return false;
        return true;
    }

    public UserInfoRecord getCurrentUserInfo() {
        return CyberMealCons.EMP_INFO;
    }

    public CompanyInfoRecord getCompanyInfo() {
        return CyberMealCons.COMPANY_INFO;
    }

    /**
     * 전화 인텐트 실행
     */
    public void phoneCallIntent(Context context, String number) {
        String callNumber = "tel:" + number;
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(callNumber)));
    }

    /**
     * error 코드 별 처리 체커
     */
    public boolean isAnotherLogin(String errCode) {
        // These checks compare constant-first, so a null errCode returns false instead of
        // throwing.
        if ("ERROR_ANOTHER_LOGIN".equals(errCode)) return true;
        return false;
    }

    public boolean isServerCheck(String errCode) {
        if ("ERROR_SERVER_CHECK_TIME".equals(errCode)) return true;
        return false;
    }

    public boolean isUserNotFound(String errCode) {
        if ("ERROR_USER_NOT_FOUNDED".equals(errCode)) return true;
        return false;
    }

    public boolean isUserNotEqual(String errCode) {
        if ("ERROR_NOT_EQUAL_USER".equals(errCode)) return true;
        return false;
    }

    /**
     * 서버점검 안내
     *
     * @param context
     * @param jObject message사용하기 위해 추가
     */
    public void popupServerCheck(Context context, JSONObject jObject) throws JSONException {
        Intent intent = new Intent(context, PopupServerCheckActivity.class);
        String defaultMsg = context.getString(R.string.popup_server_check);
        String message = BaseMapper.getString(jObject, "message");
        // An empty server message falls back to the default server-check text.
        intent.putExtra("message", (message.isEmpty()) ? defaultMsg : message);
        ContextCompat.startActivity(context, intent, null);
    }

    public void popupServerCheck(Context context, String msg) {
        Intent intent = new Intent(context, PopupServerCheckActivity.class);
        String defaultMsg = context.getString(R.string.popup_server_check);
        // Same flow as the JSON overload, but it also treats a null message as empty.
        intent.putExtra("message", (msg == null || msg.isEmpty()) ? defaultMsg : msg);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * 에러 메시지 토스트 처리
     */
    public void toastError(Context context, String message) {
        String defaultMsg = context.getString(R.string.default_error_msg);
        // A null or empty message is replaced with the default error text.
        message = (message == null || message.isEmpty()) ? defaultMsg : message;
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 다른 기기에서 로그인 하였기에 해당 기기 로그아웃 완료했음을 알림
     */
    public void alertDialogAnotherLogin(Context context) {
        if (alertDialog != null) alertDialog.dismiss();
        //회사타입 추출 및 다이알로그 생성
        boolean isCompanyUserType = !getCompanyInfo().isPrivateUserType();
        // 1 for company users and 0 for private users, passed to LoginActivity as "order".
        final int order = isCompanyUserType ? 1 : 0;
        logoutProcess(context);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.dialog_alert, null);
        dialog.setView(mView);
        TextView tvComment = mView.findViewById(R.id.tv_comment);
        String contents = "다른 기기에서 로그인 하였습니다." + "\n" + "다시 로그인해주세요.";
        tvComment.setText(contents);
        Button btnOk = mView.findViewById(R.id.btn_ok);

        AlertDialog alert = dialog.create();
        // Not cancelable, so the OK button is the only way out, and it always leads to the login
        // screen.
        alert.setCancelable(false);
        alert.show();

        btnOk.setOnClickListener(view -> {
            alert.dismiss();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("order", order);
            // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the stack and removes
            // the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        });
        alertDialog = alert;
    }

    /**
     * pref 내부 저장소에 공지 번호 저장
     *
     * @param context
     * @param noticeNo 공지번호
     */
    public void saveCheckPopup(Context context, String noticeNo) {
        String saveData = UtilSharedPreferences.getString(context, POPUP_NOTICE_KEY, "");
        if (!saveData.isEmpty()) {
            // Appends with a comma, for example "" then "12" gives "12", and adding "34" gives
            // "12,34"; duplicates are not filtered.
            saveData = saveData.concat("," + noticeNo);
        } else {
            saveData = noticeNo;
        }
        UtilSharedPreferences.putString(context, POPUP_NOTICE_KEY, saveData);
    }

    public String loadCheckPopup(Context context) {
        String checked = "";
        try {
            // Returns the raw comma-joined string; callers split it themselves, and a failure
            // yields "".
            checked = UtilSharedPreferences.getString(context, POPUP_NOTICE_KEY, "");
        } catch (Exception e) {

        }
        return checked;
    }

    /**
     * 포인트, 카드 최소값 검증
     */
    public boolean isValidationPointValue(long value) {
        // The minimum is 10 for point type and 1 otherwise; for example, 5 is rejected for points
        // but accepted for cards.
        return value >= (isPointType() ? 10 : 1);
    }

    /**
     * logout 진행시 변수 초기화 및 티켓추출을 위한 shared 정보 초기화
     *
     * @param context
     */
    public void logoutProcess(Context context) {
        // Clears the in-memory token, restores the POINT default, resets the popup, update and
        // active flags, and replaces both records with empty ones.
        CyberMealCons.CYBERMEAL_TOKEN_CE = "";
        CyberMealCons.CYBERMEAL_POINT_TYPE = POINT_TYPE_POINT;
        CyberMealCons.CYBERMEAL_IS_POPUP_CHECKED = false;
        CyberMealCons.CYBERMEAL_IS_UPDATE = true;
        CyberMealCons.CYBERMEAL_IS_ACTIVE_APP = false;
        CyberMealCons.COMPANY_INFO = new CompanyInfoRecord();
        CyberMealCons.EMP_INFO = new UserInfoRecord();
        // Persists an empty token so the next launch also starts logged out.
        CyberMealCons.setToken(context, "", "gettokence");
        // Stops the shake listener and clears the local DB so no data from the previous session
        // remains.
        ShakeManager.getInstance().stop();
        DBManager.getInstance().clear();
    }

    /**
     * 오프라인 바코드 사용시 필요한 데이터 셋업
     */
    public void setupBarcodeInfo(Context context, String offYn, String departName, String empId) {
        // Only an exact "Y" enables offline barcodes; otherwise the flag is stored false and any
        // previously saved map is left untouched.
        boolean isOfflineBarcode = offYn.equals("Y");
        UtilSharedPreferences.putBoolean(context, "offlineBarcode", isOfflineBarcode);

        if (isOfflineBarcode) {
            Map<String, String> saveMap = new HashMap<>();
            saveMap.put("departName", departName);
            saveMap.put("empId", empId);
            UtilSharedPreferences.putMap(context, saveMap);
        }
    }

    public void updateUserInfo(UserInfoRecord userInfo) {
        // Replaces only the employee record; company info, point type and token stay as they are.
        CyberMealCons.EMP_INFO = userInfo;
    }

    public void setupEMPInfo(UserInfoRecord empInfo, CompanyInfoRecord companyInfo) {
        CyberMealCons.EMP_INFO = empInfo;
        CyberMealCons.COMPANY_INFO = companyInfo;
        // Unlike setupLoginInfo, this leaves the token alone, so it suits refreshing data for an
        // already logged-in session.
        CyberMealCons.CYBERMEAL_POINT_TYPE = companyInfo.getPointType();// 포인트 기반 글로벌 변수 지정
    }

    public void setupLoginInfo(Context context, UserInfoRecord empInfo, CompanyInfoRecord companyInfo) {
        CyberMealCons.EMP_INFO = empInfo;
        CyberMealCons.COMPANY_INFO = companyInfo;
        CyberMealCons.CYBERMEAL_POINT_TYPE = companyInfo.getPointType();// 포인트 기반 글로벌 변수 지정
        // The token is set both in memory and in storage, so guest-mode and token checks see the
        // login immediately and after a restart.
        CyberMealCons.CYBERMEAL_TOKEN_CE = empInfo.getAuthToken();// 토큰 글로벌 변수 지정
        CyberMealCons.setToken(context, empInfo.getAuthToken(), "gettokence"); // 토큰 저장
    }

    /**
     * 주간식/개인은 company only 유저 타입이 없다.
     *
     * @return
     */
    public boolean isOnlyUseCompanyPointUser() {
        // True only for company users whose company does not use the olive point.
        return !getCompanyInfo().isPrivateUserType() && !CyberMealCons.COMPANY_INFO.isUseOlivePoint();
    }

    /**
     * 카드 보여줄지 여부 판단
     * 대학교 - isDormitoryOrWork 가 true면 카드를 보여준다.
     * 그 외 - company isUseCard 가 true면 카드를 보여준다.
     *
     * @return
     */
    public boolean isVisibleCard() {
        // For universities the decision comes from the user record (dormitory or work), not from
        // the company flag.
        if (getCompanyInfo().isUniversity()) {
            return getCurrentUserInfo().isDormitoryOrWork();
        }

        return getCompanyInfo().isUseCard();
    }

    /**
     * 앱 종료
     */
    public void exitProgram(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAndRemoveTask();
        }
        System.exit(0);
    }

    //액티비티 종료 후 스플래시부터 실행
    public void rebootProgram(Context context) {
        // A non-Activity context does nothing here.
        if (context instanceof Activity) {
            ((Activity) context).finish();
            Intent restartIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK wipes the existing task, so SplashActivity starts as the
            // new root and re-runs the startup flow.
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(restartIntent);
        }
    }

    /**
     * 앱 재실행 요청
     */
    public void retryRequest(Context context) {
        // The positive button restarts from the splash screen and the negative button exits the
        // app.
        UtilDialog.alertDialogOKCancel(context,
                context.getString(R.string.communication_error),
                context.getString(R.string.communication_error_try_again),
                context.getString(R.string.try_again),
                context.getString(R.string.finish_app),
                (view -> {
                    AppManager.getInstance().rebootProgram(context); // 다시시작하는거 // 액티비티 종료 후 스플래시부터 실행하는 형태
                }),
                (view -> {
                    AppManager.getInstance().exitProgram(context);    // 앱 아예 종료하는거
                })
        );
    }

    /**
     * 본인인증 필요 여부
     */
    public boolean isNeedToPhoneVerification() {
        // True only when the company uses mobile phone verification and the current user record
        // reports having one.
        return getCompanyInfo().useMobilePhoneVerification() && getCurrentUserInfo().hasMobilePhoneVerification();
    }
}
