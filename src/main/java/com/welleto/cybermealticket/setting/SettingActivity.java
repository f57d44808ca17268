/*
 * Runs the settings screen. It loads the user's profile and setting flags from the server, mirrors
 * them onto toggle switches, and posts each toggle change back as a form field. onResume requests
 * employee info, and a successful reply to that also triggers the settings request; the settings
 * reply fills settingInfo, the record that onCheckedChanged flips and the update request reads.
 * The same screen handles logout, account deletion and a two-step organisation change: a code
 * check stores companyInfoRecord, and the confirmed change then posts its companyId. Every call
 * goes through the shared Volley queue with form-encoded bodies, and most send the current token
 * as Authorization.
 */
package com.welleto.cybermealticket.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.SplashActivity;
import com.welleto.cybermealticket.customui.CustomSwitch;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.TermsOfServiceActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.FBManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.mapper.SettingInfoMapper;
import com.welleto.cybermealticket.mapper.VersionMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.SettingInfoRecord;
import com.welleto.cybermealticket.model.VersionRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilNotificationSetting;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and checked-change listener. onClick serves the change-to-company
 * link, and onCheckedChanged serves all four switches, branching on the view id.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "SettingActivity";
    /**
     * Request codes matched in onActivityResult. A login result reloads user info as private (11)
     * or employee (12), and a phone-change result finishes this screen with RESULT_OK.
     */
    private static final int REQUEST_CODE_LOGIN_PRIVATE = 11;
    private static final int REQUEST_CODE_LOGIN_EMP = 12;
    private static final int REQUEST_CHANGE_PHONE = 9873;

    /**
     * Bound in onCreate. Their checked state is written from settingInfo by setupUserChangeLayout
     * and again inside onCheckedChanged.
     */
    private CustomSwitch privateAutoLoginSwitch, getPushSwitch, pointGiftSwitch , eventMarketingPrivatePushSwitch;
    /**
     * Show the member type, the web id from the employee info reply, and the version text chosen
     * by compareVersions.
     */
    private TextView privatemembertextview, nameTextView, reallatestversiontextview;
    /**
     * Change-to-company link. The employee info reply makes it visible when the company type is
     * USER.
     */
    private TextView textViewChangeTypeToCompany;

    /**
     * Company type from the last successful code check. makeCodeMsg compares it with UNIVERSITY,
     * so any other value, including the starting one, selects the company wording.
     */
    private String joinType = "";
    /**
     * Server-side setting flags. Null until the first settings reply, and onCheckedChanged and the
     * QR row click do nothing while it is null.
     */
    private SettingInfoRecord settingInfo;
    /**
     * Starts from AppManager in onCreate. setupUserChangeLayout overwrites it with the flag the
     * settings request was made with.
     */
    private boolean isLoginTypePrivate = false;
    /**
     * Stays true until setupUserChangeLayout has applied the first settings reply. While true,
     * requestAPIUpdateSettingInfo returns without sending, so switch states set during loading are
     * not posted.
     */
    private boolean isLoadingDisplay = true;
    /**
     * Set when the logout confirmation opens and cleared on cancel. While set, onBackPressed
     * swallows one back press instead of leaving the screen.
     */
    private boolean isLogoutAlert = false;
    /**
     * Point gift row. Its visibility follows isUsePointGift each time settings are applied.
     */
    private RelativeLayout pointgift_detailrelativelayout;
    /**
     * Holds the last mapped version reply; only its getHeightVersion value is used, as the latest
     * version.
     */
    private VersionRecord versionRecord;
    /**
     * Assigned only inside the delayed focus task of the code dialog.
     */
    private InputMethodManager imm;
    /**
     * Starts empty and is passed as is to the password screen. It is replaced by the employee info
     * reply and by a successful code check, and requestAPIChangeAuthType sends the companyId of
     * whichever was stored last.
     */
    CompanyInfoRecord companyInfoRecord = new CompanyInfoRecord();
    /**
     * One progress dialog shared by the requests. When its show() returns false, the caller skips
     * its request.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    /**
     * Read once when the activity instance is built, before onCreate runs. It decides whether the
     * point gift row is shown.
     */
    private final boolean isUsePointGift = CyberMealCons.COMPANY_INFO.isUsePointGift();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must exist before onResume, because the profile and settings requests call show() on it.
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        // Starting member type, which onResume passes to both info requests.
        isLoginTypePrivate = AppManager.getInstance().isLoginTypePrivate();

        RelativeLayout backRelative = (RelativeLayout) findViewById(R.id.backrelativelaytou);
        backRelative.setOnClickListener(view -> {
            onBackPressed();
        });

        textViewChangeTypeToCompany = findViewById(R.id.textViewChangeTypeToCompany);
        // Registers the activity itself, and onClick filters on this same id.
        findViewById(R.id.textViewChangeTypeToCompany).setOnClickListener(this);

        privatemembertextview   = (TextView) findViewById(R.id.privatemembertextview);
        nameTextView = (TextView) findViewById(R.id.textviewname);

        TextView textLogout = (TextView) findViewById(R.id.textlogout);

        RelativeLayout qrScanRelative = (RelativeLayout) findViewById(R.id.relativeLayoutQrScan);
        ImageView qrScanDotImageView  = (ImageView) findViewById(R.id.dotlineimageviewQrScan);
        // The QR row and its divider are shown only when the company allows card payment.
        boolean empCardPayYn = AppManager.getInstance().isCompanyCardPayYn();
        qrScanRelative.setVisibility(empCardPayYn ? View.VISIBLE : View.GONE);
        qrScanDotImageView.setVisibility(empCardPayYn ? View.VISIBLE : View.GONE);
        qrScanRelative.setOnClickListener(view -> {
            // Ignored until settings have loaded, because the next screen needs the card-pay flag
            // from settingInfo.
            if (settingInfo == null) {
                return;
            }
            Intent intent = new Intent(SettingActivity.this, EmpCertificateManagementActivity.class);
            intent.putExtra("isUseCardPay", settingInfo.isUseCardPay());
            startActivity(intent);
        });

        RelativeLayout changePasswordPrivateRelative = (RelativeLayout) findViewById(R.id.changepasswordprivaterelativelayout);

        privateAutoLoginSwitch            = (CustomSwitch) findViewById(R.id.privateautologinswitch);
        getPushSwitch                     = (CustomSwitch) findViewById(R.id.getpushswitch);
        pointGiftSwitch                   = (CustomSwitch) findViewById(R.id.pointgiftswitch);
        eventMarketingPrivatePushSwitch = (CustomSwitch) findViewById(R.id.eventmarketingprivatepushswitch);
        pointgift_detailrelativelayout = (RelativeLayout) findViewById(R.id.pointgift_detailrelativelayout);

        // 스위치 리스너
        privateAutoLoginSwitch.setOnCheckedChangeListener(this);
        getPushSwitch.setOnCheckedChangeListener(this);
        eventMarketingPrivatePushSwitch.setOnCheckedChangeListener(this);
        pointGiftSwitch.setOnCheckedChangeListener(this);

        textLogout.setOnClickListener(view -> {
            // The flag is raised before the dialog is shown. OK posts the logout, and cancel
            // clears the flag through initIsLogoutAlert.
            isLogoutAlert = true;
            UtilDialog.alertDialogOKCancel(
                    this,
                    null,
                    "로그아웃 하시겠습니까?",
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    v->{
                        requestAPILogout();
                    }, v-> {
                        initIsLogoutAlert();
                    }
            );

        });

        RelativeLayout relLayoutExit = (RelativeLayout) findViewById(R.id.exitlayout);
        relLayoutExit.setOnClickListener(view -> {
            // Opens the custom deletion confirmation. The request itself is sent only from its Yes
            // button.
            showExitDialog();
        });
        // 개인회원이거나 회원탈퇴를 허용하는 기업의 구성원인 경우에만 회원탈퇴 표시
        if(!isLoginTypePrivate && !AppManager.getInstance().getCompanyInfo().isUseEmpExit()) {
            relLayoutExit.setVisibility(View.GONE);
        } else {
            relLayoutExit.setVisibility(View.VISIBLE);
        }

        changePasswordPrivateRelative.setOnClickListener(view->{
            Intent intent   = new Intent(SettingActivity.this, ChangePasswordActivity.class);
            // Sends the record as it stands when tapped. Before the employee info reply arrives,
            // that is the empty initial one.
            intent.putExtra("companyInfoRecord", companyInfoRecord);
            startActivity(intent);
        });

        TextView realVersionTextView = (TextView) findViewById(R.id.realversiontextview);
        try {
            // Shows the installed version name. Any failure in the lookup leaves a dash instead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            realVersionTextView.setText(version);
        } catch (Exception e) {
            realVersionTextView.setText("-");
        }

        TextView recentVersionTextView = (TextView) findViewById(R.id.recentversiontextview);
        // Opens the app's store page through the market scheme. When no app can handle that
        // intent, ActivityNotFoundException switches to the web store address.
        recentVersionTextView.setOnClickListener(v->{
            final String appPackageName = getPackageName();

            try {
                // 플레이스토어로 연결..
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // 인터넷 브라우저로 연결..
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        this.reallatestversiontextview = (TextView) findViewById(R.id.reallatestversiontextview);
        // Same store link as the label above. This label also receives the text chosen by the
        // version check.
        this.reallatestversiontextview.setOnClickListener(v -> {
            final String appPackageName = getPackageName();

            try {
                // 플레이스토어로 연결..
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // 인터넷 브라우저로 연결..
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        TextView reallatestCompanyInfoTextView = (TextView) findViewById(R.id.companyInfoTV);
        reallatestCompanyInfoTextView.setOnClickListener(v -> {
            // Opens a fixed external page in the in-app web view, titled as the business
            // registration check.
            clickWebView("사업자정보확인", "http://www.ftc.go.kr/www/bizCommView.do?key=232&apv_perm_no=2016316015930201297&pageUnit=10&searchCnd=wrkr_no&searchKrwd=6468800430&pageIndex=1");
        });

        TextView reallatestTermTextView = (TextView) findViewById(R.id.termTV);
        reallatestTermTextView.setOnClickListener(v -> {
            // Terms open in their own activity, unlike the privacy page, which goes through the
            // web view.
            Intent intent = new Intent(this, TermsOfServiceActivity.class);
            startActivity(intent);
        });

        TextView realatestPolicyTextView = (TextView) findViewById(R.id.policyTV);
        realatestPolicyTextView.setOnClickListener(v -> {
            // The privacy policy page is served from the same base URL as the API.
            clickWebView("개인정보처리방침", CyberMealCons.getURL()+"/webview/term/privacy");
        });

        TextView textViewCompanyInfo = (TextView)findViewById(R.id.textViewCompanyInfo);
        // The footer text comes from the remote app settings when it is non-empty, otherwise from
        // the bundled footer string.
        String footerStr = FBManager.Companion.getInstance().getAppSettingItem().getCompanyInfo();
        if (footerStr == null || footerStr.isEmpty()) {
            footerStr = getString(R.string.footerstring);
        }
        textViewCompanyInfo.setText(footerStr);


        // Runs once per creation, unlike the profile and settings requests, which run on every
        // onResume.
        requestAPICheckAppVersion();
    }

    /**
     * Handles the four switches by toggling the value held in settingInfo rather than reading
     * bOnOff, then posting the changed field. The post is dropped while isLoadingDisplay is true.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bOnOff) {
        if (settingInfo == null) {
            return;
        }
        if (compoundButton.getId() == R.id.privateautologinswitch) {
            // Flips Y and N from the stored value. For example, stored Y becomes N and
            // autoLoginYn=N is posted.
            settingInfo.setAutoLoginYn(settingInfo.isAutoLogin() ? "N" : "Y");
            requestAPIUpdateSettingInfo(Parameter.AUTOLOGINYN);
        }
        // 전체 푸시 스위치
        else if (compoundButton.getId() == R.id.getpushswitch) {
            // Turning all push on or off also forces the event switch and eventYn to the same
            // state, and PUSHALL posts both fields. Starting from pushYn Y, both become N, and
            // pushYn=N and eventPushYn=N are sent.
            boolean pushAllYN = settingInfo.isPush();
            getPushSwitch.setChecked(!pushAllYN);
            eventMarketingPrivatePushSwitch.setChecked(!pushAllYN, false);
            settingInfo.setPushYn(pushAllYN ? "N" : "Y");
            settingInfo.setEventYn(pushAllYN ? "N" : "Y");
            requestAPIUpdateSettingInfo(Parameter.PUSHALL);

            // Noti 설정
            if(getPushSwitch.isChecked()) {
                askNotificationAllow();
            }

        }
        // 이벤트 스위치
        else if(compoundButton.getId() == R.id.eventmarketingprivatepushswitch){

            // 전체푸시 해제 시, 이벤트 버튼 활성화 방지
            if (!getPushSwitch.isChecked()) {
                // Returns before any request, so eventYn in settingInfo and on the server stay
                // unchanged.
                eventMarketingPrivatePushSwitch.setChecked(false);
                return;
            }

            // The switch is set from the old value before settingInfo is flipped, so both end at
            // the new state. For example, event N shows on and eventPushYn=Y is sent.
            eventMarketingPrivatePushSwitch.setChecked(!settingInfo.isEvent(), true);
            settingInfo.setEventYn(settingInfo.isEvent() ? "N" : "Y");
            requestAPIUpdateSettingInfo(Parameter.EVENTYN);

            // As with all push, the notification check follows only when the event switch ends up
            // on.
            if(eventMarketingPrivatePushSwitch.isChecked()) {
                askNotificationAllow();
            }

        }
        else if (compoundButton.getId() == R.id.pointgiftswitch) {
            // Same flip-then-post pattern for point gift, sending pointGiftYn.
            pointGiftSwitch.setChecked(!settingInfo.usePointGift());
            settingInfo.setPointGiftYn(settingInfo.usePointGift() ? "N" : "Y");
            requestAPIUpdateSettingInfo(Parameter.POINTGIFTYN);
        }
    }

    /**
     * 알림이 허용되지 않은 경우 알림 설정 화면 이동 팝업 표시
     */
    private void askNotificationAllow() {

        //noti 허용
        if (!UtilNotificationSetting.isNotificationAllow(this)) {
            // The check runs through UtilNotificationSetting, and the dialog appears only when
            // notifications are not allowed.
            UtilDialog.alertDialogOKCancel(
                    this,
                    getString(R.string.title_ask_notification_allow),
                    getString(R.string.message_ask_notification_allow_setting),
                    getString(R.string.set),
                    getString(R.string.later),
                    v -> {
                        // The confirm button's action opens the notification settings; no action
                        // is passed for the later button here.
                        UtilNotificationSetting.callNotificationSetting(this);
                    });
        }
    }

    /**
     * Opens the URL in EventDetailActivity, which receives it through the urlStr and title extras.
     */
    private void clickWebView(String title, String url) {
        Intent intent = new Intent(SettingActivity.this, EventDetailActivity.class);
        intent.putExtra("urlStr",   url);
        intent.putExtra("title",    title);
        startActivity(intent);
    }

    /**
     * Reloads profile and settings every time the screen comes to the foreground. A successful
     * profile reply also issues a second settings request.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 개인정보 가져오기
        requestAPIUserInfoAndEmployeeInfo(isLoginTypePrivate);

        // 전체 설정 정보 가져오기
        requestAPISettingInfo(isLoginTypePrivate);
    }

    /**
     * Called by the logout dialog's cancel callback.
     */
    public void initIsLogoutAlert() {
        isLogoutAlert = false;
    }

    /*
     * 마이페이지 > 개인회원, 기업회원 스위치 setting info 업데이트
     */
    private void setupUserChangeLayout(SettingInfoRecord settingInfoRecord, boolean isPrivate) {

        // The label and the point gift row are refreshed before the switches are set from the
        // record.
        privatemembertextview.setText(getString(isPrivate ? R.string.privatemember : R.string.companymember));
        pointgift_detailrelativelayout.setVisibility(isUsePointGift ? View.VISIBLE : View.GONE);

        // The record supplies auto login, push, event and point gift. Each switch is set with a
        // second argument of false.
        privateAutoLoginSwitch.setChecked(settingInfoRecord.isAutoLogin(), false);
        getPushSwitch.setChecked(settingInfoRecord.isPush(), false);
        eventMarketingPrivatePushSwitch.setChecked(settingInfoRecord.isEvent(), false);
        pointGiftSwitch.setChecked((settingInfoRecord.usePointGift()), false);

        // Adopts the flag this settings request was made with.
        isLoginTypePrivate = isPrivate;

        // Cleared last, so switch changes fired while the values above are applied are not posted
        // to the server.
        isLoadingDisplay = false;
    }

    @Override
    public void onBackPressed() {
        // A back press while the logout flag is set only clears the flag and keeps this screen
        // open.
        if (isLogoutAlert) {
            isLogoutAlert = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts to the logout endpoint with the current token. On OK it clears local login state
     * through AppManager and, after the success message, restarts at SplashActivity. A non-OK code
     * or an unparsable body shows a failure message, and a transport error shows a toast.
     */
    public void requestAPILogout() {

        if(!AppUtil.isNetworkCheck(SettingActivity.this)) {
            return;
        }

        // When show() returns false, no logout is sent and the alert flag stays as it is.
        if (!progressDialogWithTimeout.show()) {
            return ;
        }


        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        String url                  = CyberMealCons.getURL() + "/api/logout";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    progressDialogWithTimeout.dismiss();

                    try {
                        JSONObject jsonResponseObject   = new JSONObject(response);
                        String resultCodeStr            = BaseMapper.getString(jsonResponseObject, "resultCode");
                        // resultCode is read with BaseMapper.getString here. Elsewhere,
                        // JSONObject.getString is used, which throws JSONException when the key is
                        // missing.
                        if("OK".equals(resultCodeStr)) {
                            AppManager.getInstance().logoutProcess(this);
                            UtilDialog.alertDialogMessage(
                                    this,
                                    getString(R.string.logout_successfully),
                                    v->{
                                        Intent intent = new Intent(SettingActivity.this, SplashActivity.class);
                                        // NEW_TASK together with CLEAR_TASK removes every activity
                                        // in the task, so back cannot return to this logged-out
                                        // screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    });
                        } else {
                            UtilDialog.alertDialogMessage(
                                    this,
                                    getString(R.string.logout_failure),
                                    v->{

                                    });
                        }
                    } catch (JSONException e) {
                        UtilDialog.alertDialogMessage(
                                this,
                                getString(R.string.logout_failure),
                                v->{

                                });
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        // Transport errors give a toast with the error text. The alert flag is
                        // left as it is.
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());

                        progressDialogWithTimeout.dismiss();

                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // The token is read from CyberMealCons when the request is sent.
                String authToken = CyberMealCons.getCurrentToken();
                params.put("Authorization", authToken);
                return params;
            }
        };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);
    }

    /**
     * Ends this screen with RESULT_OK. Account deletion calls it just before starting the login
     * screen.
     */
    public void logoutProcess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /*
     * 사용자/구성원 확인 api
     */
    public void requestAPIUserInfoAndEmployeeInfo(boolean isPrivate){

        if(!AppUtil.isNetworkCheck(SettingActivity.this)) {
            return;
        }

        // A false from show() cancels this request, and with it the chained settings request.
        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        String url                  = CyberMealCons.getURL() + "/api/employee/info";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        if("OK".equals(resultCodeStr)) {

                            JSONObject jsonResultObject = jsonResponseObject.getJSONObject("response");
                            // The displayed name is the employee's webId field inside response.
                            nameTextView.setText(jsonResultObject.getJSONObject("employee").getString("webId"));

                            // Dismissed before chaining, because the settings request calls show()
                            // on the same dialog.
                            progressDialogWithTimeout.dismiss();
                            requestAPISettingInfo(isPrivate);

                            // Replaces the record that the password screen and the organisation
                            // change will use.
                            companyInfoRecord = CompanyInfoMapper.getItemMapper(jsonResultObject.getJSONObject("companyInfo"));
                            if(companyInfoRecord.getCompanyType().equals("USER"))
                                textViewChangeTypeToCompany.setVisibility(View.VISIBLE);
                        } else {

                            if(AppManager.getInstance().isAnotherLogin(resultCodeStr)) {
                                // 다른 기기의 로그인 체크
                                AppManager.getInstance().alertDialogAnotherLogin(SettingActivity.this);
                            } else {
                                // 서버 에러
                                UtilToast.getInstance().toastError(SettingActivity.this, BaseMapper.getString(jsonResponseObject, "message"));
                            }
                        }
                    } catch (JSONException e) {
                        // 알수 없는 에러
                        UtilToast.getInstance().toastError(SettingActivity.this, null);
                    } finally {
                        // The finally block dismisses again on every path, including JSON errors.
                        progressDialogWithTimeout.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());

                        progressDialogWithTimeout.dismiss();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                String authToken = CyberMealCons.getCurrentToken();
                params.put("Authorization", authToken);
                return params;
            }
        };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);
    }

  /*
   * 마이페이지 > 환경설정 정보 가져오기
   */
    public void requestAPISettingInfo(boolean isPrivate) {

        if(!AppUtil.isNetworkCheck(SettingActivity.this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        // 마이페이지 > 환경설정 > 환경설정 가져오기
        String url                  = CyberMealCons.getURL() + "/api/employee/setting/info";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        if("OK".equals(resultCodeStr)) {
                            JSONObject jsonResultObject = jsonResponseObject.getJSONObject("response");
                            // Replaces settingInfo whole, so local flips the server has not kept
                            // are overwritten by its values.
                            settingInfo                 = SettingInfoMapper.getMapperItem(jsonResultObject.getJSONObject("settingInfo"));
                            setupUserChangeLayout(settingInfo, isPrivate);

                            // Keeps AppManager's user info in step with the loaded push flag.
                            AppManager.getInstance().getCurrentUserInfo().setPayPushYn(settingInfo.getPushYn());
                        } else {
                            // 서버 에러
                            if(AppManager.getInstance().isAnotherLogin(resultCodeStr)) {
                                // 다른 기기의 로그인 체크
                                AppManager.getInstance().alertDialogAnotherLogin(SettingActivity.this);
                            } else {
                                // 서버 에러
                                UtilToast.getInstance().toastError(SettingActivity.this, BaseMapper.getString(jsonResponseObject, "message"));
                            }
                        }
                    } catch (JSONException e) {
                        // 알수 없는 에러
                        UtilToast.getInstance().toastError(SettingActivity.this, null);
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());

                        progressDialogWithTimeout.dismiss();

                    }
                }) {

                @Override
                protected Map<String, String> getParams() {
                    // No form fields are sent; only the headers carry data.
                    Map<String, String> params  = new HashMap<String, String>();

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    params.put("Accept", "application/json");
                    String authToken = CyberMealCons.getCurrentToken();
                    params.put("Authorization", authToken);
                    return params;
                }

                @Override
                public String getBodyContentType()  {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);
    }

    /**
     * Setting field names. getParams maps each one that has a case to a single form key.
     */
    enum Parameter {AUTOLOGINYN, NFCYN, BARCODEYN, PUSHYN, EVENTYN, QNAYN, PAYYN, DELEGATEYN, GPSYN, PUSHALL, CARDPAYYN, POINTGIFTYN}
    /**
     * Posts one changed setting from settingInfo. Nothing is sent while the first settings load is
     * pending, without network, or when the progress dialog cannot be shown. Only failure codes
     * are handled; OK leaves the local values as already set.
     */
    public void requestAPIUpdateSettingInfo(Parameter parameter) {

        UtilLog.d(TAG, "requestAPIUpdateSettingInfo: " + "requestAPIUpdateSettingInfo");

        // The loading guard comes first, so switch states applied from the server are not echoed
        // back.
        if(isLoadingDisplay) {
            return ;
        }

        if(!AppUtil.isNetworkCheck(SettingActivity.this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        // 마이페이지 > 환경설정 > 환경설정 수정
        String url                  = CyberMealCons.getURL() + "/api/employee/setting/update";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        if(!"OK".equals(resultCodeStr)) {

                            if(AppManager.getInstance().isAnotherLogin(resultCodeStr)) {
                                // 다른 기기의 로그인 체크
                                AppManager.getInstance().alertDialogAnotherLogin(SettingActivity.this);
                            } else {
                                UtilToast.getInstance().toastError(SettingActivity.this, BaseMapper.getString(jsonResponseObject, "message"));
                            }
                        }
                    } catch (JSONException e) {

                        // 알수 없는 에러
                        UtilToast.getInstance().toastError(SettingActivity.this, null);

                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());

                        progressDialogWithTimeout.dismiss();

                    }
                }) {

            // Built when the queue sends the request, so values are read from settingInfo at that
            // moment rather than at call time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params      = new HashMap<String, String>();
                String paramsKeyStr             = "";
                String paramsValueStr           = "";

                // Maps the enum to its form key and the current Y/N string. PUSHYN and PUSHALL
                // share pushYn.
                switch (parameter) {
                    case AUTOLOGINYN: {
                        paramsKeyStr    = "autoLoginYn";
                        paramsValueStr  = settingInfo.getAutoLoginYn();
                    }
                    break;
                    case CARDPAYYN: {
                        paramsKeyStr    = "empCardPayYn";
                        paramsValueStr  = settingInfo.getEmpCardPayYn();
                    }
                    break;
                    case NFCYN: {
                        paramsKeyStr    = "nfcYn";
                        paramsValueStr  = settingInfo.getNfcYn();
                    }
                    break;
                    case BARCODEYN: {
                        paramsKeyStr    = "barcodeYn";
                        paramsValueStr  = settingInfo.getBarcodeYn();
                    }
                    break;
                    case PUSHYN:
                    case PUSHALL: {
                        paramsKeyStr    = "pushYn";
                        paramsValueStr  = settingInfo.getPushYn();
                    }
                    break;
                    case EVENTYN: {
                        paramsKeyStr    = "eventPushYn";
                        paramsValueStr  = settingInfo.getEventYn();
                    }
                    break;
                    case POINTGIFTYN: {
                        paramsKeyStr    = "pointGiftYn";
                        paramsValueStr  = settingInfo.getPointGiftYn();
                    }
                    break;
                    case GPSYN: {
                        paramsKeyStr    = "gpsYn";
                        paramsValueStr  = settingInfo.getGpsYn();
                    }
                    break;
                }

                // PUSHALL ignores the key chosen above and sends both pushYn and eventPushYn,
                // rebuilt from the boolean getters.
                if(parameter == Parameter.PUSHALL) {

                    params.put("pushYn"         , settingInfo.isPush()  ? "Y" : "N");
                    params.put("eventPushYn"    , settingInfo.isEvent()  ? "Y" : "N");

                } else {
                    params.put(paramsKeyStr, paramsValueStr);
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                String authToken = CyberMealCons.getCurrentToken();
                params.put("Authorization", authToken);
                return params;
            }

            @Override
            public String getBodyContentType()  {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);
    }

    /**
     * Only RESULT_OK is acted on. Other result codes and unknown request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LOGIN_PRIVATE){
            if(resultCode == Activity.RESULT_OK) {
                requestAPIUserInfoAndEmployeeInfo(true);
            }
        } else if (requestCode == REQUEST_CODE_LOGIN_EMP){
            if(resultCode == Activity.RESULT_OK) {
                requestAPIUserInfoAndEmployeeInfo(false);
            }
        } else if (requestCode == REQUEST_CHANGE_PHONE){
            if(resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Asks the server for the latest version, sending deviceOS=Android and no token, and writes
     * the higher of installed and latest into the latest version label. Skipped without network or
     * when CYBERMEAL_IS_UPDATE is false. It uses no progress dialog, and failures are only logged.
     */
    public void requestAPICheckAppVersion() {

        if(!AppUtil.isNetworkCheck(SettingActivity.this)) {
            return;
        }

        if(!CyberMealCons.CYBERMEAL_IS_UPDATE) {
            return;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        // 앱 최신 버전 가져오기
        String url  = CyberMealCons.getURL() + "/api/app/version";

        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                url,

                response -> {
                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");

                        //성공
                        if("OK".equals(resultCodeStr)) {

                            // Non-OK codes leave versionRecord and the label untouched.
                            versionRecord               = VersionMapper.getItemMapper(jsonResponseObject.getJSONObject("response"));

                            // Any exception here lands in the catch below and leaves the label
                            // unchanged. That includes a failed package lookup or a non-numeric
                            // version part in compareVersions.
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            String currentVersion = pInfo.versionName;
                            String latestVersion = versionRecord.getHeightVersion();

                            String comparisonResult = compareVersions(currentVersion, latestVersion);
                            reallatestversiontextview.setText(comparisonResult);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // The only form field for the version check.
                params.put("deviceOS", "Android");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // This request sends only a content type header, with no token.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

                return params;
            }

            @Override
            public String getBodyContentType()  {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };


        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the account deletion with the current token. On OK it shows a message and, when that
     * is confirmed, finishes this screen with RESULT_OK and starts LoginActivity in a cleared
     * task. Other codes show the duplicate-login dialog, the maintenance popup or the server
     * message.
     */
    private void requestAPIUserExit() {
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        String url = CyberMealCons.getURL() + "/api/employee/user/delete";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        // The progress dialog is dismissed before the message so it does not cover
                        // it.
                        if ("OK".equals(resultCodeStr)) {
                            progressDialogWithTimeout.dismiss();
                            // The callback runs only once the message is confirmed, after the
                            // AppManager logout below has already run.
                            UtilDialog.alertDialogMessage(
                                    this,
                                    null,
                                    "회원탈퇴 되었습니다.",
                                    v -> {
                                        // 로그아웃 처리
                                        logoutProcess();

                                        // 로그인 화면으로 이동
                                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                            );
                            // Clears local login state right away, whether or not the message is
                            // ever confirmed.
                            AppManager.getInstance().logoutProcess(this);
                        } else {
                            // 서버 에러
                            progressDialogWithTimeout.dismiss();
                            // Duplicate login is checked before the maintenance check, and the
                            // server message is the last resort.
                            if (AppManager.getInstance().isAnotherLogin(resultCodeStr)) {
                                // 중복 로그인
                                AppManager.getInstance().alertDialogAnotherLogin(SettingActivity.this);
                            } else if (AppManager.getInstance().isServerCheck(resultCodeStr)) {
                                // 점검 중으로 팝업 표시하기
                                AppManager.getInstance().popupServerCheck(this, jsonResponseObject);
                            } else {
                                // 서버 에러
                                UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonResponseObject, "message"));
                            }
                        }
                    } catch (Exception e) {
                        // 알수 없는 에러
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());

                    } finally {
                        // Catches every exception, so a parse failure shows its own text in the
                        // toast.
                        progressDialogWithTimeout.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());

                        progressDialogWithTimeout.dismiss();

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                String authToken = CyberMealCons.getCurrentToken();
                params.put("Authorization", authToken);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);

    }
    
    /**
     * Custom confirmation for account deletion, built from the shared OK/cancel layout.
     */
    private void showExitDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert_ok_cancel, null);
        alertDialogBuilder.setView(dialogView);


        // --------------------------------------------------------------------
        // 타이틀
        // --------------------------------------------------------------------
        TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(R.string.exit_title);

        // --------------------------------------------------------------------
        // 내용
        // --------------------------------------------------------------------
        TextView tv_comment = (TextView) dialogView.findViewById(R.id.tv_comment);
        tv_comment.setText(R.string.exit_message);

        // --------------------------------------------------------------------
        // Yes / No
        // --------------------------------------------------------------------
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
        btnOk.setText(R.string.yes);

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setText(R.string.no);

        // --------------------------------------------------------------------
        // Dialog
        // --------------------------------------------------------------------
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Not cancelable, so back and outside taps do nothing and only the two buttons close it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        btnOk.setOnClickListener(v -> {
            // Yes closes the dialog and posts the deletion; No only closes it.
            alertDialog.dismiss();
            requestAPIUserExit();
        });

        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Compares dot-separated numeric parts left to right over the shorter length and returns
     * whichever string is higher; equal prefixes return latestVersion. For example, 1.2.10 against
     * 1.2.9 returns 1.2.10 because 10 > 9, and 1.3 against 1.3.1 returns 1.3.1. A non-numeric part
     * throws NumberFormatException to the caller.
     */
    private String compareVersions(String currentVersion, String latestVersion) {
        String[] currentVersionParts = currentVersion.split("\\.");
        String[] latestVersionParts = latestVersion.split("\\.");

        int length = Math.min(currentVersionParts.length, latestVersionParts.length);
        for (int i = 0; i < length; i++) {
            int currentVersionPart = Integer.parseInt(currentVersionParts[i]);
            int latestVersionPart = Integer.parseInt(latestVersionParts[i]);

            if (currentVersionPart > latestVersionPart) {
                return currentVersion; // 현재 버전이 높음
            } else if (currentVersionPart < latestVersionPart) {
                return latestVersion; // 최신 버전이 높음
            }
        }

        // 같은 버전일 경우
        return latestVersion;
    }

    /**
     * Dismisses the shared progress dialog first, then shows the message with a confirm button
     * that only closes it.
     */
    private void showAlert(String message) {
        progressDialogWithTimeout.dismiss();
        AppUtil.createDialogBuilder(this, "", message)
                .setPositiveButton("확인", (dialog, which) -> {
                })
                .show();
    }

    /**
     * Builds the single companyCode form field for requestAPICompanyCode.
     */
    private Map<String, String> makeParams(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", code);
        return params;
    }

    /**
     * Only the change-to-company link is registered with this listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textViewChangeTypeToCompany) {
            showInputCompanyCode();
        }
    }

    /**
     * Shows the code entry dialog. An empty code gives an alert; otherwise the code is posted and
     * the dialog stays open until the check succeeds.
     */
    private void showInputCompanyCode() {
        // 기업/대학교 코드 입력 팝업
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingActivity.this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_company_code_layout, null);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Not cancelable, so the dialog closes only through its cancel button or a successful code
        // check.
        alertDialog.setCancelable(false);

        final EditText editTextCompanyCode     = (EditText) dialogView.findViewById(R.id.editTextCompanyCode);
        Button buttonCancel = (Button) dialogView.findViewById(R.id.buttonCancel);
        Button buttonOK = (Button) dialogView.findViewById(R.id.buttonOK);
        TextView textViewCompanyCodeWrite = (TextView)dialogView.findViewById(R.id.textViewCompanyCodeWrite);
        TextView textViewCompanyCodeWriteMsg = (TextView)dialogView.findViewById(R.id.textViewCompanyCodeWriteMsg);

        textViewCompanyCodeWrite.setText("변경할 기업/대학교 코드 입력");
        textViewCompanyCodeWriteMsg.setText("변경하실 기업/대학교 코드를\n 입력해주세요");
        // Focus and the soft keyboard are requested 100 ms later on the main thread, after
        // alertDialog.show() below has run.
        new Handler().postDelayed(() -> {
            editTextCompanyCode.setFocusableInTouchMode(true);
            editTextCompanyCode.requestFocus();
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editTextCompanyCode, 0);
        }, 100);
        // Only model names containing Nexus or nexus get an explicit input type.
        if(Build.MODEL.contains("Nexus") || Build.MODEL.contains("nexus")) {
            editTextCompanyCode.setInputType(1);
        }
        buttonCancel.setOnClickListener(view -> {
            try {
                alertDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                showAlert(e.getMessage());
            }
        });
        buttonOK.setOnClickListener(view -> {
            try {
                String companyCodeStr = editTextCompanyCode.getText().toString();
                if(companyCodeStr.isEmpty()) {     // 기업 코드가 비었을 때
                    showAlert("코드를 입력해주세요");
                } else {
                    Map<String, String> params = makeParams(companyCodeStr);
                    // The dialog is handed to the request so it is closed only once the code is
                    // accepted.
                    requestAPICompanyCode(params, alertDialog);
                }
            } catch (Exception e) {
                showAlert(e.getMessage());
            }
        });

        alertDialog.show();

    }

    /**
     * Checks an organisation code without a token. On OK it stores the returned record and its
     * type, closes the code dialog and asks for confirmation, and confirming calls
     * requestAPIChangeAuthType. Errors leave the code dialog open and show a message through
     * showAlert.
     */
    private void requestAPICompanyCode(Map<String, String> params, AlertDialog alertDialog) {
        // No network check here. A false from show() alone skips the request.
        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue = APIManager.getInstance(SettingActivity.this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/checkCode";

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        // Reads resultCode a second time; it is the same value as resultCodeStr.
                        if ("OK".equals(jsonResponseObject.getString("resultCode"))) {
                            JSONObject jsonResultObject = jsonResponseObject.getJSONObject("response");
                            companyInfoRecord = CompanyInfoMapper.getItemMapper(jsonResultObject.getJSONObject("companyInfo"));
                            // makeCodeMsg reads this right after, to pick the school or company
                            // wording.
                            joinType = companyInfoRecord.getCompanyType();

                            // 코드 적용
                            alertDialog.dismiss();

                            UtilDialog.alertDialogOKCancel(
                                    this,
                                    getString(R.string.code_msg_title),
                                    makeCodeMsg(companyInfoRecord.getCompanyName()),
                                    getString(R.string.code_msg_ok),
                                    getString(R.string.code_msg_cancel),
                                    v->{
                                        // 확인 시 소속 기업/대학교 변경 요청
                                        requestAPIChangeAuthType();
                                    }
                            );

                        }
                        else if(AppManager.getInstance().isAnotherLogin(resultCodeStr)) {
                            // 중복 로그인
                            AppManager.getInstance().alertDialogAnotherLogin(SettingActivity.this);
                        } else if (AppManager.getInstance().isServerCheck(resultCodeStr)) {
                            // 점검 중으로 팝업 표시하기
                            AppManager.getInstance().popupServerCheck(this, jsonResponseObject);
                        } else {
                            // Uses getString, so a reply without a message throws, and the
                            // JSONException catch shows that exception's text instead.
                            showAlert(jsonResponseObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showAlert(e.getLocalizedMessage());
                    } catch (Exception e) {
                        showAlert(e.getLocalizedMessage());
                        e.printStackTrace();
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                },
                error -> {
                    // Network errors show a generic message, and showAlert also dismisses the
                    // progress dialog.
                    showAlert(getString(R.string.toast_msg_error));
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the map built by makeParams, which is the single companyCode field.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                return params;
            }


        };

        requestQueue.add(request);
    }

    /**
     * Builds the confirmation text: UNIVERSITY asks to confirm the school, and any other type the
     * company, followed by a newline and the name in double quotes. For example, type UNIVERSITY
     * with name Alpha gives the school line, then "Alpha" on the next line.
     */
    public  String makeCodeMsg(String companyName) {
        String msg = "";

        if(joinType.equals("UNIVERSITY")) {         // 대학교번호
            msg = "변경하실 학교정보가 맞습니까?";
        } else {                                    // 기업인증번호
            msg = "변경하실 기업정보가 맞습니까?";
        }
       return msg +"\n" +"\"" +companyName +"\"";
    }

    /**
     * Posts the companyId of the stored companyInfoRecord to switch organisation. On OK it clears
     * local login through AppManager and, after the message, restarts at SplashActivity so the
     * user logs in again. Other codes show the maintenance popup or the server message.
     */
    public void requestAPIChangeAuthType(){

        if (!progressDialogWithTimeout.show()) {
            return ;
        }

        RequestQueue requestQueue   = APIManager.getInstance(SettingActivity.this).getRequestQueue();

        String url                  = CyberMealCons.getURL() + "/api/employee/company/change";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        // Dismissed before parsing, and the finally block dismisses again, so
                        // every path leaves it closed.
                        progressDialogWithTimeout.dismiss();
                        JSONObject jsonResponseObject = new JSONObject(response);
                        String resultCodeStr = jsonResponseObject.getString("resultCode");
                        if ("OK".equals(resultCodeStr)) {
                            // Local login is cleared before the message appears, so the restart
                            // below begins logged out.
                            AppManager.getInstance().logoutProcess(this);
                            UtilDialog.alertDialogMessage(
                                    this,
                                    "변경이 정상적으로 완료됐습니다.\n다시 로그인해주기기 바랍니다.",
                                    v->{
                                        Intent intent = new Intent(SettingActivity.this, SplashActivity.class);
                                        // Same task-clearing restart as after logout, so back
                                        // cannot return to this screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                            );
                        } else {
                            progressDialogWithTimeout.dismiss();

                            if (AppManager.getInstance().isServerCheck(resultCodeStr)) {
                                // 점검 중으로 팝업 표시하기
                                AppManager.getInstance().popupServerCheck(SettingActivity.this, jsonResponseObject);
                            } else {
                                // 서버 에러
                                UtilToast.getInstance().toastError(SettingActivity.this, BaseMapper.getString(jsonResponseObject, "message"));
                            }
                        }
                    } catch (Exception e) {
                        // 알수 없는 에러
                        UtilToast.getInstance().toastError(SettingActivity.this, e.getLocalizedMessage());

                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                        UtilToast.getInstance().toastError(SettingActivity.this, volleyError.getLocalizedMessage());
                        // Transport errors show both a toast and an alert.
                        String msg = getString(R.string.toast_msg_error);
                        showAlert(msg);
                        progressDialogWithTimeout.dismiss();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params  = new HashMap<String, String>();
                // companyId is read when the request is sent, from the record that the code check
                // stored.
                params.put("companyId",    String.valueOf(companyInfoRecord.getCompanyId()));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                String authToken = CyberMealCons.getCurrentToken();
                params.put("Authorization", authToken);
                return params;
            }

            @Override
            public String getBodyContentType()  {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        // Access the RequestQueue through your singleton class.
        requestQueue.add(jsObjRequest);
    }
}
