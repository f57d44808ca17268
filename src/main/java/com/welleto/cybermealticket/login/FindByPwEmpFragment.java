/*
 * Password recovery for a member, who gives a name plus either a phone number and verification
 * code or an email address, chosen by the "type" argument read in onCreate. In phone mode the
 * request button posts name and phone to the confirm-number endpoint. The reply either lists
 * affiliations, which opens a selection activity whose result stores companyId and repeats the
 * same request, or starts a 180-second countdown driven by mHandler. The OK button validates the
 * active mode, builds form fields in getParams and posts them to the user-check endpoint; on
 * success changeToDetail opens the reset screen and finishes the host activity. Both requests
 * share one progress dialog, which every response path dismisses.
 */
package com.welleto.cybermealticket.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.welleto.cybermealticket.customui.TextWatcherInputTextToContains;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the views bound in onCreateView as fields; the listeners, validators and request callbacks
 * all read them, so they are only usable between onCreateView and onDestroyView.
 */
public class FindByPwEmpFragment extends Fragment {
    private static final String TAG = "FindByPwEmpFragment";

    // 인증번호 요청 응답 액티비티.(회원소속구분 리스트)
    private static final int REQUEST_CODE_AUTH_COMPANY_LIST = 999;

    /**
     * Argument key read in onCreate; its value is compared with LOGINTYPE_PHONE to pick the phone
     * or email layout.
     */
    private static final String ARG_PARAM1 = "type";
    private static final String LOGINTYPE_PHONE = "phone";

    /**
     * Shared by both network requests; its show() result also gates sending, so a request is
     * queued only when show returns true, and each response listener dismisses it.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Last field the user touched, used by hiddenKeyboard for its window token and then cleared,
     * so it stays null until another field is touched.
     */
    private EditText currentEditText;

    private TextView editTextDomain;
    private EditText editTextName;
    private EditText editTextPhone;
    private EditText editTextConfirmNumber;
    private EditText editTextEmail;
    private CustomSpinner spinnerDomain;
    private TextView textViewTimer;

    private boolean isLoginTypePhone = true;

    // 시간. 3분
    private int time = 180;

    /**
     * Index 0 is the manual-entry choice and clears the domain field; every other index is copied
     * into the field by the spinner listener, so the order must match the spinner positions.
     */
    private final String []domains = {
            "직접입력"
            , "naver.com"
            , "hanmail.net"
            , "hotmail.com"
            , "nate.com"
            , "gmail.com"
            , "yahoo.co.kr"
            , "empas.com"
            , "dreamwiz.com"
            , "lycos.co.kr"
            , "korea.com"
            , "hanmir.com"
            , "paran.com"
    };

    // 회원의 회원소속구분 id
    private String companyId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String type = getArguments().getString(ARG_PARAM1);
            if(type != null) {
                // A non-null type other than the phone value switches to the email layout; missing
                // arguments or a null type keep the phone default.
                isLoginTypePhone = type.equals(LOGINTYPE_PHONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created on every onCreateView, so a recreated view gets a fresh dialog bound to the
        // current context.
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        View view =  inflater.inflate(R.layout.fragment_bymyinfocompany, container, false);
        ((RelativeLayout) view.findViewById(R.id.relativeLayoutTouch)).setOnTouchListener((v, event) -> {
            // Touching the background hides the keyboard; returning false lets the touch carry on
            // to other handlers.
            hiddenKeyboard();

            return false;
        });

        TextView textViewGuide = view.findViewById(R.id.textViewGuide);
        String strGuide = "등록되어 있는 회원정보로 비밀번호를 찾을 수 있습니다.\n아래정보를 입력해주세요.";
        textViewGuide.setText(strGuide);

        editTextName = view.findViewById(R.id.editTextName);
        // The name field is the initial keyboard target, so hiddenKeyboard has a token even before
        // any field is touched.
        currentEditText = editTextName;
        editTextName.setOnTouchListener((v, event) -> {
            currentEditText = editTextName;
            return false;
        });

        // 휴대폰 번호는 아이디 찾기 유형 휴대폰 일때만 노출.
        RelativeLayout relativeLayoutPhone = view.findViewById(R.id.relativeLayoutPhone);
        relativeLayoutPhone.setVisibility(isLoginTypePhone ? View.VISIBLE : View.GONE);

        editTextPhone = view.findViewById(R.id.editTextPhone);
        editTextPhone.setOnTouchListener((v, event) -> {
            currentEditText = editTextPhone;
            return false;
        });
        editTextPhone.addTextChangedListener(new TextWatcherInputTextToContains(editTextPhone, "1234567890"));

        TextView textViewNumberRequest = view.findViewById(R.id.textViewNumberRequest);
        textViewNumberRequest.setOnClickListener((v) -> {
            // Only name and phone are checked here, because the verification code does not exist
            // until this request succeeds.
            if(isValidation()) {
                String userName = editTextName.getText().toString();
                String phoneNo = editTextPhone.getText().toString();
                requestAPICertNo(phoneNo, userName);
            }
        });

        // 인증번호 입력도 아이디 찾기 유형 휴대폰 일때만 노출.
        RelativeLayout relativeLayoutConfirm = view.findViewById(R.id.relativeLayoutConfirm);
        relativeLayoutConfirm.setVisibility(isLoginTypePhone ? View.VISIBLE : View.GONE);

        editTextConfirmNumber = view.findViewById(R.id.editTextConfirmNumber);
        editTextConfirmNumber.setOnTouchListener((v, event) -> {
            currentEditText = editTextConfirmNumber;
            return false;
        });

        editTextConfirmNumber.addTextChangedListener(new TextWatcherInputTextToContains(editTextConfirmNumber, "1234567890"));
        textViewTimer = view.findViewById(R.id.textViewTimer);

        // 이메일은 아이디 찾기 유형 휴대폰이 아닐때만 노출.
        RelativeLayout relativeLayoutEmail = view.findViewById(R.id.relativeLayoutEmail);
        relativeLayoutEmail.setVisibility(isLoginTypePhone ? View.GONE : View.VISIBLE);

        editTextEmail = view.findViewById(R.id.editTextEmail);
        editTextEmail.setOnTouchListener((v, event) -> {
            currentEditText = editTextEmail;
            return false;
        });

        editTextDomain = view.findViewById(R.id.editTextDomain);
        spinnerDomain = view.findViewById(R.id.spinnerDomain);
        spinnerDomain.setupCustomSpinner(
                requireContext()
                , domains
                , android.R.layout.simple_spinner_item
                , CustomSpinner.TEXT_VIEW_RESOURCEID_DOMAIN);
        spinnerDomain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves the field empty for a typed domain; any other position copies
                // the chosen domain so getParams can read it from editTextDomain.
                if(position == 0) {
                    editTextDomain.setText("");
                } else {
                    editTextDomain.setText(domains[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        TextView textViewOK = view.findViewById(R.id.textViewOK);
        textViewOK.setOnClickListener((v)->{
            // Validation follows the active mode, so phone mode needs a code and email mode needs
            // an address and domain before the lookup is sent.
            if(isValidationOfFindId()) {
                Map<String, String> params = getParams();
                requestAPIFindIdCe(params);
            }
        });

        return view;
    }

    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String userName = editTextName.getText().toString();
        params.put("empName", userName);
        if(isLoginTypePhone) {
            String phoneNo = editTextPhone.getText().toString();
            String confirmNumber = editTextConfirmNumber.getText().toString();
            params.put("mobilePhone", phoneNo);
            params.put("confirmNumber", confirmNumber);
        } else {
            String email = editTextEmail.getText().toString();
            String domain = editTextDomain.getText().toString();
            // When the domain field is empty the spinner's selected value is used instead;
            // isValidationOfFindId rejects the case where both are empty.
            if(domain.isEmpty()) {
                domain = spinnerDomain.getSelectedValue();
            }
            domain = email+"@"+domain;
            params.put("email", domain);
        }

        return params;
    }

    /**
     * Checks fields in order and stops at the first empty one, showing one message; phone mode
     * reports through dialogs, email mode through toasts.
     */
    private boolean isValidationOfFindId() {

        String userName = editTextName.getText().toString();
        if(userName.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.noti_user_name));
            return false;
        }

        if(isLoginTypePhone) {
            String phoneNo = editTextPhone.getText().toString();
            if(phoneNo.isEmpty()) {
                UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.noti_user_phone));
                return false;
            }

            String confirmNumber = editTextConfirmNumber.getText().toString();
            if(confirmNumber.isEmpty()) {
                UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.check_certi_no));
                return false;
            }
        } else {
            String email = editTextEmail.getText().toString();
            if(email.isEmpty()) {
                UtilToast.getInstance().toastError(requireContext(), "메일을 입력해주세요.");
                return false;
            }

            String domain = editTextDomain.getText().toString();
            String dropDownDomain = spinnerDomain.getSelectedValue();

            // Fails only when both the domain field and the spinner value are empty; either one
            // alone is enough.
            if(domain.isEmpty() && dropDownDomain.isEmpty()) {
                UtilToast.getInstance().toastError(requireContext(), "도메인을 입력해주세요.");
                return false;
            }
        }

        return true;
    }

    /**
     * Precondition for requesting a code: name and phone must be non-empty, with the name checked
     * first.
     */
    private boolean isValidation() {
        String userName = editTextName.getText().toString();
        if(userName.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.noti_user_name));
            return false;
        }
        String phoneNo = editTextPhone.getText().toString();
        if(phoneNo.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(),null,getString(R.string.noti_user_phone));
            return false;
        }

        return true;
    }

    /**
     * Called from the request button and again from onActivityResult after an affiliation is
     * chosen, at which point companyId is non-empty and gets sent.
     */
    private void requestAPICertNo(String phoneNo, String userName) {
        UtilLog.d(TAG, "requestAPICertiNo: 시작");

        // Short-circuits: without network the dialog is not shown and nothing is sent; a false
        // result from show() also skips the request.
        if(AppUtil.isNetworkCheck(requireContext()) && progressDialogWithTimeout.show()) {

            RequestQueue requestQueue = APIManager.getInstance(requireContext()).getRequestQueue();
            String url = CyberMealCons.getURL()+"/api/employee/confirmNumber";
            StringRequest strRequest = new StringRequest(Request.Method.POST, url
                    , (String response) -> {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    String resultCode = jsonResponse.getString("resultCode");
                    if("OK".equals(resultCode)) {
                        JSONObject jsonObject = jsonResponse.getJSONObject("response");

                        // 소속구분리스트가 응답되면 소속 선택 화면으로 이동한다.
                        if(jsonObject.has("companyList")) {
                            JSONArray jsonArray = BaseMapper.getArrayList(jsonObject, "companyList");
                            // An empty company list returns without any message, though the
                            // finally block still dismisses the progress dialog.
                            if(jsonArray.length() <= 0) return;
                            ArrayList<CompanyInfoRecord> list = new ArrayList();
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                CompanyInfoRecord item = CompanyInfoMapper.getItemMapper(jsonObj);
                                list.add(item);
                            }

                            // The chosen affiliation comes back through onActivityResult under
                            // REQUEST_CODE_AUTH_COMPANY_LIST, which then repeats this request.
                            Intent intent = new Intent(requireContext(), LoginCompanyListActivity.class);
                            intent.putParcelableArrayListExtra("companyList", list);
                            // 회원소속구분리스트 요청(인증번호요청)임을 인텐트로 전달.
                            intent.putExtra("isAuthRequest", true);
                            startActivityForResult(intent, REQUEST_CODE_AUTH_COMPANY_LIST);
                        } else {
                            // 인증번호 발송 완료. 타이머 시작.
                            textViewTimer.setText("03:00");
                            String message = phoneNo + "으로 인증번호가 발송되었습니다."
                                    + " 인증번호는 3분 이내에 입력 및 확인하셔야 합니다.";
                            UtilDialog.alertDialogMessage(requireContext(),null, message);

                            // Resets the countdown and drops any pending tick, so a repeated
                            // request restarts from 180 seconds instead of running two countdowns;
                            // the first tick, one second later, shows 02:59.
                            time = 180;
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), jsonResponse);
                    } else {
                        String message = BaseMapper.getString(jsonResponse, "message");
                        // If the server's message is empty, a generic failure string from
                        // resources is shown instead.
                        if(message.isEmpty()) {
                            message = getString(R.string.confirm_no_fail);
                        }
                        UtilDialog.alertDialogMessage(requireContext(), null, message);
                    }
                } catch(JSONException e) {
                    // A malformed body or missing key lands here; the finally block dismisses the
                    // dialog for both the success and the parse-failure paths.
                    UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                } finally {
                    progressDialogWithTimeout.dismiss();
                }
            }
            , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The network-error path has no finally block, so it dismisses the dialog
                    // itself.
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(requireContext(), error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap();
                    params.put("empName", userName);
                    params.put("mobilePhone", phoneNo);
                    // companyId is still empty on the first request and holds the chosen
                    // affiliation after the selection screen returns.
                    if(!companyId.isEmpty()) {
                        params.put("companyId", companyId);
                    }

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap();
                    // Both the header and getBodyContentType declare a form-urlencoded UTF-8 body,
                    // matching how the getParams map is sent.
                    params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };

            requestQueue.add(strRequest);
        }
    }

    /**
     * Posts the map from the outer getParams unchanged; the same endpoint is used for both phone
     * and email modes.
     */
    private void requestAPIFindIdCe(Map<String, String> params) {
        if(AppUtil.isNetworkCheck(requireContext()) && progressDialogWithTimeout.show()) {
            RequestQueue requestQueue = APIManager.getInstance(requireContext()).getRequestQueue();
            String url = CyberMealCons.getURL()+"/api/employee/checkUser/mobile";
            StringRequest strRequest = new StringRequest(Request.Method.POST, url
                    , (String response) -> {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    String resultCode = jsonResponse.getString("resultCode");
                    if("OK".equals(resultCode)) {
                        JSONObject json = jsonResponse.getJSONObject("response");
                        // A success reply must carry empId and a companyInfo object; if either is
                        // missing, a JSONException is thrown and reported by the catch below.
                        String empId = json.getString("empId");

                        CompanyInfoRecord companyInfoRecord = CompanyInfoMapper.getItemMapper(json.getJSONObject("companyInfo"));

                        changeToDetail(empId, companyInfoRecord);
                    } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                    } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(requireContext(), jsonResponse);
                    } else {
                        // Unlike the code request, the message is read with getString, so a reply
                        // without one goes to the catch toast instead of a dialog.
                        String message = jsonResponse.getString("message");
                        UtilDialog.alertDialogMessage(requireContext(), null, message);
                    }
                } catch(JSONException e) {
                    UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                } finally {
                    progressDialogWithTimeout.dismiss();
                }
            }
            , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(requireContext(), error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };

            requestQueue.add(strRequest);
        }
    }

    /**
     * Passes the employee id and company record to the reset screen, then closes the host so back
     * navigation skips this form.
     */
    public void changeToDetail(String empId, CompanyInfoRecord companyInfoRecord) {
        Intent intent = new Intent(requireContext(), PwResetEmpActivity.class);
        intent.putExtra("empId", empId);
        intent.putExtra("companyInfoRecord", companyInfoRecord);

        startActivity(intent);

        // 비밀번호 수정페이지로 이동했으므로 현재 화면의 액티비티를 종료한다.
        if(requireContext() instanceof FindPwCompanyActivity) {
            FindPwCompanyActivity findPwCompanyActivity = (FindPwCompanyActivity) requireContext();
            findPwCompanyActivity.finish();
        } else if(requireContext() instanceof FindIdResultActivity) {
            FindIdResultActivity findIdResultActivity = (FindIdResultActivity) requireContext();
            findIdResultActivity.finish();
        }
    }

    public void hiddenKeyboard() {
        // Any exception while hiding is ignored, and the finally block always clears
        // currentEditText, so a second call without touching a field does nothing.
        try {
            if(currentEditText != null) {
                InputMethodManager imm = (InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }
        } catch(Exception e) {}
        finally {
            currentEditText = null;
        }
    }

    /**
     * Created with the no-argument constructor, it posts to the looper of the thread that builds
     * the fragment; each message is one one-second tick that lowers time by one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;

            int m = time / 60;
            int s = time % 60;

            // At zero or below the label switches to the timeout text and the handler stops
            // reposting. requestAPICertNo removes pending ticks just before starting a new
            // countdown.
            if(time > 0) {
                // The leading "0" assumes minutes stay below 10, which holds since time starts at
                // 180. Example: time 125 gives m=2, s=5 and the label "02:05".
                String strTime = "0" + m + ":" + (s < 10 ? "0" + s : String.valueOf(s));
                textViewTimer.setText(strTime);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }else {
                textViewTimer.setText("시간초과");
            }
        };
    };

    @Override
    public void onDestroyView() {
        // Drops pending ticks so the handler stops updating textViewTimer after the view is gone.
        mHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the affiliation list launched by requestAPICertNo; a cancelled result
        // leaves companyId unchanged and sends nothing.
        if(requestCode == REQUEST_CODE_AUTH_COMPANY_LIST) {
            if(resultCode == Activity.RESULT_OK) {
                // Stores the chosen affiliation, then repeats the code request with the current
                // name and phone, this time including companyId.
                companyId = data.getStringExtra("companyId");
                String userName = editTextName.getText().toString();
                requestAPICertNo(editTextPhone.getText().toString(), userName);
            }
        }
    }
}
