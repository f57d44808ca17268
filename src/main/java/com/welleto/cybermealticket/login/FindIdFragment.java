/*
 * Drives the find-ID and find-password screen, by phone or by e-mail. The "type" argument picks
 * the mode: "phone" means phone, any other value means e-mail. The "activity" argument set to "pw"
 * adds the ID field. In phone mode, requestAPICertNo first gets a confirmation number, and it may
 * detour through LoginCompanyListActivity to pick a company before repeating with companyId.
 * Success sets isConfirm and starts a three-minute countdown in mHandler. The confirm button then
 * validates and posts to the mobile or e-mail endpoint. Results open FindIdResultActivity, or
 * PwResetEmpActivity in password mode, and one ProgressDialogWithTimeout guards every request.
 */
package com.welleto.cybermealticket.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.CustomSpinner;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both "type" and "activity" must be in the arguments bundle, because onCreateView and the
 * validators read them directly when deciding layout and checks.
 */
public class FindIdFragment extends Fragment {

private static final String TAG = "FindIdFragment";
private static final String ARG_PARAM1 = "type";
/**
 * Links the company picker launched from requestAPICertNo to its result in onActivityResult.
 */
private static final int REQUEST_CODE_AUTH_COMPANY_LIST = 999;

/**
 * Holds the "type" argument; exactly "phone" selects the phone flow, and every other value selects
 * the e-mail flow.
 */
private String mParam1;
private EditText nameedittext, hintphonenumedittext, validnumedittext,
        emailCompanyEditText, emailBodyEditText;
private TextView timertextview;
/**
 * The field last touched, whose window token hiddenKeyboard uses; it is null after the keyboard
 * has been hidden.
 */
private EditText currentEditText;
/**
 * Seconds left on the confirmation countdown; reset to 180 each time a number is sent and
 * decremented once per handler tick.
 */
private int time = 180;
private String mConfirmNo; // 본인인증번호
/**
 * Set only after the server returns a confirmation number and cleared at the start of every new
 * request, so isValidationOfFindId blocks the lookup until a number was sent for the current
 * attempt.
 */
private boolean isConfirm;
/**
 * Index 0 is the manual-entry placeholder; the spinner listener and isValidationOfFindEmail treat
 * it as no domain chosen.
 */
private final String[] domains = {
    "직접입력",
    "naver.com",
    "hanmail.net",
    "hotmail.com",
    "nate.com",
    "gmail.com",
    "yahoo.co.kr",
    "empas.com",
    "dreamwiz.com",
    "lycos.co.kr",
    "korea.com",
    "hanmir.com",
    "paran.com"
};
private CustomSpinner emailSpinner;
public EditText idedittext;
public TextView bymyinfoguidetextview;
private ProgressDialogWithTimeout progressDialogWithTimeout;
/**
 * Company chosen in LoginCompanyListActivity; it stays empty until then, and getParams adds it to
 * the confirmation request only when non-empty.
 */
private String companyId = "";

/**
 * Each message is one second of the countdown: decrement, format as mm:ss and queue the next tick
 * while time stays above zero. At zero the time-out text replaces the timer and nothing more is
 * queued. Example: from 180 the first tick leaves 179, which is 2 minutes 59 seconds, shown as
 * "02:59".
 */
Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
        time--;
        int mini = time / 60;
        int second = time % 60;
        String timer;
        if (time > 0) {
            // The fixed leading "0" suits minutes below 10, which holds because the count starts
            // at 180.
            timer = "0" + mini + ":" + (second < 10 ? "0" : "") + second;
            timertextview.setText(timer);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            timertextview.setText("시간초과");
        }
    }
};

@Override
public void onDestroyView() {
    // Drops any queued tick so the handler no longer writes to timertextview once the view is
    // gone.
    mHandler.removeMessages(0);
    super.onDestroyView();
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
        mParam1 = getArguments().getString(ARG_PARAM1);
    }
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Created once per view and shared by all three requests; its show() result decides whether a
    // request is sent at all.
    progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

    View view = inflater.inflate(R.layout.fragment_bymyinfo, container, false);
    RelativeLayout bymyinfolayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutTouch);
    // Touching the background hides the keyboard; returning false lets the layout go on handling
    // the touch as usual.
    bymyinfolayout.setOnTouchListener((v, motionEvent) -> {
        hiddenKeyboard();
        return false;
    });
    nameedittext = (EditText) view.findViewById(R.id.editTextName);
    // Defaults to the name field so the first background touch still has a window token to hide
    // the keyboard from.
    currentEditText = nameedittext;
    // Each field records itself on touch and returns false, so focus and cursor placement still
    // happen normally.
    nameedittext.setOnTouchListener((v, motionEvent) -> {
        currentEditText = nameedittext;
        return false;
    });

    hintphonenumedittext = (EditText) view.findViewById(R.id.hintphonenumedittext);
    hintphonenumedittext.setOnTouchListener((v, motionEvent) -> {
        currentEditText = hintphonenumedittext;
        return false;
    });
    RelativeLayout emailrelativelayout =
        (RelativeLayout) view.findViewById(R.id.emailrelativelayout);
    RelativeLayout relativelayoutphonenum =
        (RelativeLayout) view.findViewById(R.id.relativelayoutphonenum);
    validnumedittext = (EditText) view.findViewById(R.id.validnumedittext);
    validnumedittext.setOnTouchListener((v, motionEvent) -> {
        currentEditText = validnumedittext;
        return false;
    });
    RelativeLayout byMyInfoParentLayout =
        (RelativeLayout) view.findViewById(R.id.relativeLayoutConfirm);
    TextView etTvValidSend = (TextView) view.findViewById(R.id.textViewOK);

    emailCompanyEditText = (EditText) view.findViewById(R.id.edittextemailcompany);
    emailCompanyEditText.setOnTouchListener((v, motionEvent) -> {
        currentEditText = emailCompanyEditText;
        return false;
    });

    emailBodyEditText = (EditText) view.findViewById(R.id.edittextemailbody);
    emailBodyEditText.setOnTouchListener((v, motionEvent) -> {
        currentEditText = emailBodyEditText;
        return false;
    });

    emailSpinner = view.findViewById(R.id.spinnerDomain);
    emailSpinner.setupCustomSpinner(requireContext(), domains,
            android.R.layout.simple_spinner_item, CustomSpinner.TEXT_VIEW_RESOURCEID_DOMAIN,
            emailCompanyEditText);

    emailSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 clears the domain field for typing by hand; any other position copies
            // that domain into the field.
            if (position == 0) {
                emailCompanyEditText.setText("");
            } else {
                emailCompanyEditText.setText(domains[position]);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Nothing
        }
    });

    timertextview = (TextView) view.findViewById(R.id.textViewTimer);
    bymyinfoguidetextview = (TextView) view.findViewById(R.id.textViewGuide);
    idedittext = (EditText) view.findViewById(R.id.idedittext);
    idedittext.setOnTouchListener((v, motionEvent) -> {
        currentEditText = idedittext;
        return false;
    });
    // Password mode shows the ID field, which every validator then requires.
    if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
        bymyinfoguidetextview.setText("등록되어 있는 회원정보로 비밀번호를 찾을 수 있습니다.\n아래정보를 입력해주세요.");
        idedittext.setVisibility(View.VISIBLE);
    }

    etTvValidSend.setOnClickListener(view1 -> {
        // 이름, 휴대폰번호, 본인인증번호, ID 값을 입력 받고 유효성 검사
        if (mParam1.equals("phone")) {
            if (isValidationOfFindId()) {

                String name = nameedittext.getText().toString();
                String hintpnumstr = hintphonenumedittext.getText().toString();
                // The ID field's text becomes the webId parameter of the lookup; the confirmation
                // number is read from validnumedittext later, inside getParams.
                String inputValidnumstr = idedittext.getText().toString();

                // 휴대폰번호로 아이디찾기 API 전송
                requestAPIFindId(inputValidnumstr, name, hintpnumstr);
            }
        } else {
            if (isValidationOfFindEmail()) {
                String inputValidnumstr = idedittext.getText().toString();
                String name = nameedittext.getText().toString();
                // The address is joined as body@domain from the two text fields; the spinner
                // reaches it only through its listener filling the domain field.
                String emaildatstr = this.emailBodyEditText.getText().toString() + "@" + this
                    .emailCompanyEditText.getText().toString();
                requestAPIFindIdByEmail(
                    inputValidnumstr,
                    name,
                    emaildatstr
                );
            }
        }
    });
    // Phone mode shows the phone and confirmation rows and hides the e-mail row and domain
    // spinner; e-mail mode does the reverse.
    if (mParam1.equals("phone")) {
        relativelayoutphonenum.setVisibility(View.VISIBLE);
        emailrelativelayout.setVisibility(View.GONE);
        byMyInfoParentLayout.setVisibility(View.VISIBLE);
        emailSpinner.setVisibility(View.GONE);
        hintphonenumedittext.setPrivateImeOptions("defaultInputmode=english;");
        validnumedittext.setPrivateImeOptions("defaultInputmode=english;");
    } else {
        // 이메일 부분에 대한 Layout 표시. 그 외의 부분 화면에서 제거
        relativelayoutphonenum.setVisibility(View.GONE);
        emailrelativelayout.setVisibility(View.VISIBLE);
        byMyInfoParentLayout.setVisibility(View.GONE);
        emailSpinner.setVisibility(View.VISIBLE);
    }

    // 인증번호 요청 버튼 이벤트
    TextView requestValidnumBtn = (TextView) view.findViewById(R.id.textViewNumberRequest);
    requestValidnumBtn.setOnClickListener(view2 -> {
        // Requesting a number needs the name and phone, plus the ID in password mode, but no
        // earlier confirmation.
        if (isValidation()) {
            String userName = nameedittext.getText().toString();
            String pnumstr = hintphonenumedittext.getText().toString();
            requestAPICertNo(
                    userName,
                    pnumstr
            );
        }
    });


    // 한글 입력이 안되게 막음
    nameedittext.setPrivateImeOptions("defaultInputmode=english;");
    return view;
}

/**
 * Checks run in order: ID (password mode only), then name, then phone. The first empty one shows
 * its dialog and stops.
 */
private boolean isValidation() {
    String userId = idedittext.getText().toString();

    if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
        if (userId.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null,
                    getString(R.string.noti_user_id));
            return false;
        }
    }

    String name = nameedittext.getText().toString();
    if (name.isEmpty()) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_name));
        return false;
    }

    String phoneNo = hintphonenumedittext.getText().toString();
    if (phoneNo.isEmpty()) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_phone));
        return false;
    }

    return true;
}

// 인증번호 요청 API
public void requestAPICertNo(final String empName, final String mobilePhone) {
    Log.d(TAG, "requestAPICertiNo: 시작");
    // Skips the request when there is no network or when the dialog's show() returns false, so a
    // request is only sent while the dialog is up.
    if (!AppUtil.isNetworkCheck(requireContext()) || !progressDialogWithTimeout.show()) {
        return;
    }

    // Clearing the old number first means a failed or redirected attempt leaves isConfirm false
    // and the confirm step blocked.
    mConfirmNo = null;
    isConfirm = false;

    RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();

    String url = CyberMealCons.getURL() + "/api/employee/confirmNumber";

    StringRequest request =
        new StringRequest(Request.Method.POST, url, response -> {
            // response
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                String companyListKey = "companyList";
                if ("OK".equals(resultCode)) {
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    // A companyList in place of a number means a company must be picked first; the
                    // picker's result re-runs this request with companyId set. An empty list opens
                    // nothing and leaves isConfirm false.
                    if (responseObject.has(companyListKey)) {
                        JSONArray companyArray =
                            BaseMapper.getArrayList(responseObject, companyListKey);
                        if (companyArray.length() > 0) {
                            ArrayList companyList = new ArrayList<>();

                            for (int i = 0; i < companyArray.length(); i++) {
                                JSONObject companyObj = companyArray.getJSONObject(
                                    i);
                                companyList.add(CompanyInfoMapper.getItemMapper(companyObj));
                            }
                            Intent intent =
                                new Intent(requireContext(), LoginCompanyListActivity.class);
                            intent.putParcelableArrayListExtra("companyList", companyList);
                            intent.putExtra("isAuthRequest", true);

                            startActivityForResult(intent,
                                REQUEST_CODE_AUTH_COMPANY_LIST);
                        }
                    } else {
                        // Stores the number, opens the find-ID step and restarts the timer at 180
                        // seconds. removeMessages comes before the new tick so asking again
                        // mid-countdown does not start a second chain running twice as fast.
                        mConfirmNo = responseObject.getString("confirmNumber");
                        isConfirm = true;
                        timertextview.setText("03:00");

                        // 확인번호 전송완료 표시
                        String message = mobilePhone + "으로 인증번호가 발송되었습니다. " +
                            "인증번호는 3분 이내에 입력 및 확인하셔야 합니다.";
                        UtilDialog.alertDialogMessage(
                            requireContext(),
                            null,
                            message
                        );
                        // 타이머 구문 시작
                        time = 180;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // Result codes that AppManager flags through isAnotherLogin or isServerCheck
                    // get their own dialogs. Any other code shows the server's message, or
                    // confirm_no_fail when that message is empty.
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                    } else {
                        String message =
                            BaseMapper.getString(jsonObject, "message");
                        message = message.isEmpty() ? getString(R.string.confirm_no_fail) :
                            message;
                        UtilDialog.alertDialogMessage(
                            requireContext(),
                            null,
                            message
                        );
                    }
                }
            } catch (JSONException e) {
                UtilToast.getInstance()
                    .toastError(
                        requireContext(),
                        e.getLocalizedMessage()
                    );
            } finally {
                // Dismissing in finally closes the dialog on success, on a non-OK result and on a
                // JSON parse failure alike.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors never reach the response handler, so the dialog is dismissed
                // here as well.
                VolleyLog.e(getClass().toString(), volleyError.getMessage());
                UtilToast.getInstance()
                    .toastError(
                        requireContext(),
                        volleyError.getLocalizedMessage()
                    );
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empName", empName);
                params.put("mobilePhone", mobilePhone);
                if (!companyId.isEmpty()) {
                    params.put("companyId", companyId);
                }

                return params;
            }

            @Override
            public String getBodyContentType() {
                // getParams values are sent form-encoded in UTF-8, and getHeaders repeats the same
                // content type.
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                return params;
            }
        };

    queue.add(request);
}

// 1. 이름, 휴대폰번호, 본인인증번호, ID가 있는지 확인
private boolean isValidationOfFindId() {
    String name = nameedittext.getText().toString();
    String phoneNo = hintphonenumedittext.getText().toString();
    String userId = idedittext.getText().toString();

    if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
        if (userId.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null,
                    getString(R.string.noti_user_id));
            return false;
        }
    }

    if (name.isEmpty()) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_name));
        return false;
    }

    if (phoneNo.isEmpty()) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_phone));
        return false;
    }

    if (!isConfirm) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_phone_certi));
        return false;
    }
    return true;
}

// 2. 휴대폰번호로 아이디찾기 API 전송
private void requestAPIFindId(final String userId, final String empName,
                              final String mobilePhone) {
    if (!AppUtil.isNetworkCheck(requireContext()) || !progressDialogWithTimeout.show()) {
        return;
    }

    RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();

    String url = CyberMealCons.getURL() + "/api/employee/findId/mobile";

    StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
        // response
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.getString("resultCode");
            if ("OK".equals(resultCode)) {
                JSONObject responseObject = jsonObject.getJSONObject("response");
                // Both webId and createDate must be present; a missing key throws JSONException,
                // which ends in the error toast instead of a screen change.
                String webId = responseObject.getString("webId");
                String createDate = responseObject.getString("createDate");

                Intent intent = new Intent(getActivity(),
                        FindIdResultActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing FindIdResultActivity in the task
                // and closes those above it, rather than stacking another copy.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // 등록한 ID, 등록일 정보 전달하면서 화면 전환
                intent.putExtra("webId", webId);
                intent.putExtra("createDate", createDate);
                startActivity(intent);
            } else {
                if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    // Here a missing message key throws and ends in the toast, unlike the
                    // empty-message fallback in requestAPICertNo.
                    String message = jsonObject.getString("message");
                    UtilDialog.alertDialogMessage(
                            requireContext(),
                            null,
                            message
                    );
                }
            }
        } catch (JSONException e) {
            UtilToast.getInstance()
                    .toastError(
                            requireContext(),
                            e.getLocalizedMessage()
                    );
        } finally {
            progressDialogWithTimeout.dismiss();
        }
    }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            VolleyLog.e(getClass().toString(), volleyError.getMessage());
            UtilToast.getInstance()
                    .toastError(
                            requireContext(),
                            volleyError.getLocalizedMessage()
                    );
            progressDialogWithTimeout.dismiss();
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();

            params.put("webId", userId);
            params.put("empName", empName);
            params.put("mobilePhone", mobilePhone);
            // Read when Volley builds the body, so it sends whatever the field holds at send time;
            // the comparison happens on the server.
            params.put("confirmNumber", validnumedittext.getText().toString());

            return params;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> params = new HashMap<>();
            params.put("Content-Type", "application/x-www-form-urlencoded; " +
                "charset=UTF-8");
            params.put("Accept", "application/json");
            // This request and the e-mail one send the current token as Authorization; the
            // confirmation request does not.
            params.put("Authorization", CyberMealCons.getCurrentToken());
            return params;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=utf-8";
        }
    };

    queue.add(request);
}

/**
 * 이메일 이용 아이디/비밀번호 찾기 요청 전 유효성 검사
 *
 * @return
 * @Case 1: 이메일 값이 없는 경우
 * @Case 2: 아이디 값이 없는 경우 <pw 값일 경우>
 * @Case 3: 이름 값이 없는 경우
 */
private boolean isValidationOfFindEmail() {
    String userId = idedittext.getText().toString();
    String name = nameedittext.getText().toString();
    String emailBodyString = emailBodyEditText.getText().toString();
    String emailDomain = emailCompanyEditText.getText().toString();
    // A domain field that is empty or still holds the placeholder falls back to the spinner's
    // selected value, which must itself be a real domain. The checks then run in order: e-mail, ID
    // in password mode, then name.
    if (emailDomain.isEmpty() || emailDomain.equals("직접입력")) {
        emailDomain = emailSpinner.getSelectedValue();
    }
    if (emailBodyString.isEmpty() || "".equals(emailDomain)
        || "직접입력".equals(emailDomain)) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_email));
        return false;
    }
    if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
        if (userId.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null,
                    getString(R.string.noti_user_id));
            return false;
        }
    }
    if (name.isEmpty()) {
        UtilDialog.alertDialogMessage(requireContext(), null,
                getString(R.string.noti_user_name));
        return false;
    }

    return true;
}

/**
 * 이메일을 확인하여 아이디 찾기 실행하는 서버 API 전송 및 결과 처리
 */
private void requestAPIFindIdByEmail(final String userId, final String empName,
                                     final String emailAddress
) {
    if (!AppUtil.isNetworkCheck(requireContext()) || !progressDialogWithTimeout.show()) {
        return;
    }

    RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();
    String url = CyberMealCons.getURL();
    // Password mode posts to checkUser/email, any other mode to findId/email; both send only the
    // name and address, and userId is used afterwards only on this device.
    if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
        url += "/api/member/checkUser/email";
    } else {
        url += "/api/member/findId/email";
    }

    StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
        // response
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.getString("resultCode");
            if ("OK".equals(resultCode)) {
                JSONObject responseObject = jsonObject.getJSONObject("response");
                // 비밀번호 찾기는 상세화면으로 넘겨주기
                if ("pw".equalsIgnoreCase(getArguments().getString("activity"))) {
                    changeToDetail(userId);

                } else {
                    String webId = responseObject.getString("webId");
                    String createDate = responseObject.getString("createDate");

                    Intent intent = new Intent(getActivity(),
                            FindIdResultActivity.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // 등록한 ID, 등록일 정보 전달하면서 화면 전환
                    intent.putExtra("webId", webId);
                    intent.putExtra("createDate", createDate);
                    startActivity(intent);
                }
            } else {
                if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                } else {
                    String message =
                        jsonObject.getString("message");
                    UtilDialog.alertDialogMessage(
                        requireContext(),
                            null,
                        message
                    );
                }
            }

        } catch (JSONException e) {
            UtilToast.getInstance()
                    .toastError(
                            requireContext(),
                            e.getLocalizedMessage()
                    );
        } finally {
            progressDialogWithTimeout.dismiss();
        }
    }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            VolleyLog.e(getClass().toString(), volleyError.getMessage());
            UtilToast.getInstance()
                    .toastError(
                            requireContext(),
                            volleyError.getLocalizedMessage()
                    );
            progressDialogWithTimeout.dismiss();
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            // The name field goes out under the key "username".
            params.put("username", empName);
            params.put("email", emailAddress);
            return params;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> params = new HashMap<>();
            params.put("Content-Type", "application/x-www-form-urlencoded; " +
                "charset=UTF-8");
            params.put("Accept", "application/json");
            params.put("Authorization", CyberMealCons.getCurrentToken());
            return params;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=utf-8";
        }
    };
    queue.add(request);

}

public void changeToDetail(final String userId) {
    // Opens the reset screen with the ID and isPrivate set to true, then finishes the host when it
    // is one of the three listed activity types; any other host stays open underneath.
    Intent intent = new Intent(requireContext(), PwResetEmpActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("isPrivate", true);
    startActivity(intent);
    if (requireContext() instanceof FindPwCompanyActivity) {
        ((FindPwCompanyActivity) requireContext()).finish();
    } else if (requireContext() instanceof FindIdResultActivity) {
        ((FindIdResultActivity) requireContext()).finish();
    } else if (requireContext() instanceof FindPwActivity) {
        ((FindPwActivity) requireContext()).finish();
    }

}

public void hiddenKeyboard() {
    try {
        // currentEditText is cleared in finally, so later background touches do nothing until a
        // field is touched again.
        if (currentEditText != null) {
            InputMethodManager imm = (InputMethodManager)
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
        }
    } catch (Exception ex) {
    } finally {
        currentEditText = null;
    }
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK from the company picker continues: it stores the chosen companyId and repeats
    // the confirmation request with the current name and phone. Cancelling leaves companyId as it
    // was and sends nothing.
    if (requestCode == REQUEST_CODE_AUTH_COMPANY_LIST) {
        if (resultCode == Activity.RESULT_OK) {
            companyId = data.getStringExtra("companyId");
            String userName = nameedittext.getText().toString();
            String pnumstr = hintphonenumedittext.getText().toString();
            requestAPICertNo(
                    userName,
                    pnumstr
            );
        }

    }
}
}
