/*
 * Collects a company member's sign-up details and posts them to the employee insert endpoint. The
 * launching intent supplies the company settings, the department and position lists, an optional
 * phone number, the join type and two consent flags. onCreate turns the lists into spinner labels,
 * shows only the fields the company enables and wires the submit button. Submitting runs
 * isValidation, then makeParams, then requestAPIRegister. An OK response opens a welcome dialog
 * that leads to LoginActivity; any other response shows an error toast. Department and position
 * ids are recovered by matching the spinner's selected label against the same lists.
 */
package com.welleto.cybermealticket.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.DepartItemRecord;
import com.welleto.cybermealticket.model.PositionItemRecord;
import com.welleto.cybermealticket.type.JoinType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.validation.PasswordValidation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 회원가입 - 정보입력(기업) 화면
 */
public class RegisterEmpActivity extends AppCompatActivity {
    /**
     * Created in onCreate. requestAPIRegister shows it before sending, and both the success and
     * the error paths dismiss it.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    /**
     * Company settings from the intent. Its flags decide which fields are shown and checked. It is
     * dereferenced without a null check, so the "companyInfo" extra must be present.
     */
    private CompanyInfoRecord companyInfoRecord;

    /**
     * Raw lists from the intent, kept so selectDepartId and selectPositionId can map a selected
     * name back to its id.
     */
    private ArrayList<PositionItemRecord> positionItems;
    private ArrayList<DepartItemRecord> departItems;

    /**
     * Label arrays built by makeSpinnerList, in the same order as the lists above.
     */
    private String[] spinnerDepartList;
    private String[] spinnerPositionList;

    private CustomSpinner spinnerDepart;
    private CustomSpinner spinnerPosition;

    private EditText editTextEmpNo;
    private EditText editTextEmpName;
    private EditText editTextEmail;
    private EditText editTextMobilePhone;

    private EditText editTextId;
    private EditText editTextPassword;
    private EditText editTextPasswordRe;

    private TextView textViewEmpNoError;
    private TextView textViewEmpNameError;
    private TextView textViewEmailError;
    private TextView textViewMobilePhoneError;
    private TextView textViewIdError;
    private TextView textViewPasswordError;

    private TextView textViewPasswordShow;
    private TextView textViewPassword2Show;

    /**
     * Compared to JoinType.SCHOOL.name() to drop the member number, department and position fields
     * from display, validation and the request.
     */
    private String joinType;
    private InputMethodManager ime;

    // 비밀번호 감추기 모드 설정 값
    private final int PASSWORD_MODE = InputType.TYPE_TEXT_VARIATION_PASSWORD|
            InputType.TYPE_CLASS_TEXT; // 129

    /**
     * True only when the intent supplied a non-empty phone number. It controls both the phone
     * length check and whether makeParams sends the shown number or a clock-based filler.
     */
    private boolean isInputPhoneNumber = false;

    /**
     * Consent flags from the intent, defaulting to true when absent; makeParams sends them as "Y"
     * or "N".
     */
    private boolean thirdTermYn = true;
    private boolean gpsTermYn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_emp);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        // Starts empty, so the later joinType.equals calls have a non-null receiver when the extra
        // is absent.
        joinType = "";
        companyInfoRecord = getIntent().getParcelableExtra("companyInfo");
        positionItems = getIntent().getParcelableArrayListExtra("positionItems");
        departItems = getIntent().getParcelableArrayListExtra("departItems");
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        if(getIntent().hasExtra("joinType")) {
            joinType = getIntent().getStringExtra("joinType");
        }

        isInputPhoneNumber = false;

        gpsTermYn = getIntent().getBooleanExtra("gpsTermYn", true);
        thirdTermYn = getIntent().getBooleanExtra("thirdTermYn", true);

        // Must run before the spinners are set up below, because setupCustomSpinner reads the
        // arrays it fills.
        makeSpinnerList();

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view -> {
            onBackPressed();
        });

        TextView textViewCompanyName = findViewById(R.id.textViewCompanyName);
        editTextEmpNo = findViewById(R.id.editTextEmpNo);
        textViewEmpNoError = findViewById(R.id.textViewEmpNoError);
        editTextEmpName = findViewById(R.id.editTextEmpName);
        textViewEmpNameError = findViewById(R.id.textViewEmpNameError);
        editTextEmail = findViewById(R.id.editTextEmail);
        textViewEmailError = findViewById(R.id.textViewEmailError);
        editTextMobilePhone = findViewById(R.id.editTextMobilePhone);
        textViewMobilePhoneError = findViewById(R.id.textViewMobilePhoneError);
        editTextId = findViewById(R.id.editTextId);
        textViewIdError = findViewById(R.id.textViewIdError);

        textViewPasswordShow = findViewById(R.id.textViewPasswordShow);
        textViewPassword2Show = findViewById(R.id.textViewPassword2Show);

        editTextPassword = findViewById(R.id.editTextPassword);
        textViewPasswordError = findViewById(R.id.textViewPasswordError);

        // 비밀번호 표시 눈깔 버튼터치 이벤트
        textViewPasswordShow.setOnClickListener(v -> {
            // Compares the whole input type, so only a type exactly equal to PASSWORD_MODE is
            // treated as masked. Any other type is switched to PASSWORD_MODE on the next tap.
            if (editTextPassword.getInputType()==PASSWORD_MODE) {
                editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPasswordShow.setText(R.string.hide_password); // 눈 열릴때로 텍스트 바꾸기
            } else {
                editTextPassword.setInputType(PASSWORD_MODE);
                textViewPasswordShow.setText(R.string.show_password); // 눈 감길때로 텍스트 바꾸기
            }
        });

        editTextPasswordRe = findViewById(R.id.editTextPasswordRe);

        textViewPassword2Show.setOnClickListener(v -> {
            if (editTextPasswordRe.getInputType()==PASSWORD_MODE) {
                editTextPasswordRe.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPassword2Show.setText(R.string.hide_password); // 눈 열릴때로 텍스트 바꾸기
            } else {
                editTextPasswordRe.setInputType(PASSWORD_MODE);
                textViewPassword2Show.setText(R.string.show_password); // 눈 감길때로 텍스트 바꾸기
            }
        });

        TextView textViewDepartLabel = findViewById(R.id.textViewDepartLabel);
        // The department label uses the company's own title; showJoinAlert uses the same title
        // when it rewrites server messages.
        textViewDepartLabel.setText(companyInfoRecord.getDepartTitle());

        spinnerDepart = findViewById(R.id.spinnerDepart);
        spinnerDepart.setupCustomSpinner(this, spinnerDepartList, android.R.layout.simple_spinner_dropdown_item);
        spinnerPosition = findViewById(R.id.spinnerPosition);
        spinnerPosition.setupCustomSpinner(this, spinnerPositionList, android.R.layout.simple_spinner_dropdown_item);

        TextView textViewOk = findViewById(R.id.oktextview);

        ConstraintLayout constraintLayoutEmpNo = findViewById(R.id.constraintLayoutEmpNo);
        ConstraintLayout constraintLayoutEmpName = findViewById(R.id.constraintLayoutEmpName);
        ConstraintLayout constraintLayoutEmail = findViewById(R.id.constraintLayoutEmail);
        ConstraintLayout constraintLayoutDepart = findViewById(R.id.constraintLayoutDepart);
        ConstraintLayout constraintLayoutPosition = findViewById(R.id.constraintLayoutPosition);

        // Each row is shown only when the company enables that sign-up field. isValidation checks
        // the member number and the email only under the same flags.
        constraintLayoutEmpNo.setVisibility(companyInfoRecord.isUseSignUpEmpNoYn() ? View.VISIBLE : View.GONE);
        constraintLayoutEmpName.setVisibility(companyInfoRecord.isUseSignUpEmpNameYn() ? View.VISIBLE : View.GONE);
        constraintLayoutEmail.setVisibility(companyInfoRecord.isUseSignUpEmailYn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.textView16).setVisibility(companyInfoRecord.isUseSignUpEmailYn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.constraintLayoutDepart).setVisibility(companyInfoRecord.isUseSignUpDepart() ? View.VISIBLE : View.GONE);
        findViewById(R.id.constraintLayoutPosition).setVisibility(companyInfoRecord.isUseSignUpPosition() ? View.VISIBLE : View.GONE);

        // A supplied number is shown read-only. Without one, the phone row is hidden and
        // makeParams sends a filler value instead.
        if(phoneNumber != null && phoneNumber.isEmpty() == false) {
            isInputPhoneNumber = true;
            editTextMobilePhone.setText(phoneNumber);
            editTextMobilePhone.setEnabled(false);
        } else {
            findViewById(R.id.constraintLayoutMobilePhone).setVisibility(View.GONE);
        }

        textViewCompanyName.setText(companyInfoRecord.getCompanyName());

        // School sign-ups hide the member number, department and position rows even when the
        // company enables them. isValidation and makeParams skip those fields to match.
        if(joinType.equals(JoinType.SCHOOL.name())) {
            constraintLayoutEmpNo.setVisibility(View.GONE);
            constraintLayoutDepart.setVisibility(View.GONE);
            constraintLayoutPosition.setVisibility(View.GONE);

            // Focus and the soft keyboard go to the name field in a runnable that runs 100 ms
            // after it is posted to the main thread.
            new Handler().postDelayed(() -> {
                editTextEmpName.setFocusableInTouchMode(true);
                editTextEmpName.requestFocus();
                ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                ime.showSoftInput(editTextEmpName, 0);
            }, 100);
        }

        // Nothing is sent unless every check passes. isValidation still runs all checks, so every
        // failing field shows its message at once.
        textViewOk.setOnClickListener(view -> {
            if (isValidation()) {
                requestAPIRegister(makeParams());
            }
        });
    }

    /**
     * 가입정보 유효성 체크
     * 이름, 사원번호(학번), 아이디, 비밀번호는 필수입력항목
     */
    private boolean isValidation() {
        // Collects failures instead of returning early, so each error text is refreshed on every
        // submit.
        boolean isValidationFlag = true;

        // 1. 사원명 체크
        textViewEmpNameError.setVisibility(View.GONE);
        if (editTextEmpName.getText().toString().isEmpty()) {
            textViewEmpNameError.setVisibility(View.VISIBLE);
            textViewEmpNameError.setText("이름을 입력해주세요");
            isValidationFlag = false;
        }

        // 2.사원번호(학번) 체크
        if(joinType.equals(JoinType.SCHOOL.name()) == false) {
            textViewEmpNoError.setVisibility(View.GONE);
            // The member number is required only for non-school joins where the company shows the
            // field. The check is on length, so a single space counts as entered.
            if (companyInfoRecord.isUseSignUpEmpNoYn()) {
                if (editTextEmpNo.getText().length() == 0) {
                    textViewEmpNoError.setVisibility(View.VISIBLE);
                    textViewEmpNoError.setText("사원번호를 입력해주세요");
                    isValidationFlag = false;
                }
            }
        }

        // 3. 이메일 체크
        String email = editTextEmail.getText().toString();
        textViewEmailError.setVisibility(View.GONE);
        // An empty email always passes. A non-empty one is validated with
        // AppUtil.isValidationEmail only when the company uses the email field.
        if(email.isEmpty()) {
            textViewEmailError.setVisibility(View.GONE);
        } else {
            // 이메일필드가 사용중이라면 유효성 체크한다.
            if (companyInfoRecord.isUseSignUpEmailYn()) {
                boolean isEmail = AppUtil.isValidationEmail(email);
                if (!isEmail) {
                    textViewEmailError.setVisibility(View.VISIBLE);
                    textViewEmailError.setText(getString(R.string.registerprivateguide4));
                    isValidationFlag = false;
                } else {
                    textViewEmailError.setVisibility(View.GONE);
                }
            }
        }

        // 4. 전화번호 체크
        if(isInputPhoneNumber) {
            String phoneNumber = editTextMobilePhone.getText().toString();
            textViewMobilePhoneError.setVisibility(View.GONE);
            // Only the length is checked: 10 or 11 characters pass, while 9 or 12 show the error.
            // This runs only for a number supplied by the intent, which the disabled field keeps
            // the user from editing.
            if(phoneNumber.length() == 10 || phoneNumber.length() == 11) {
                textViewMobilePhoneError.setVisibility(View.GONE);
            } else {
                textViewMobilePhoneError.setVisibility(View.VISIBLE);
                textViewMobilePhoneError.setText("휴대폰번호 형식을 확인해주세요");
                isValidationFlag = false;
            }
        }

        // 5. 아이디 체크
        textViewIdError.setVisibility(View.GONE);
        // Only a length under 4 is rejected in this method. For example, "abc" fails and "abcd"
        // passes.
        if (editTextId.getText().length() < 4) {
            textViewIdError.setVisibility(View.VISIBLE);
            textViewIdError.setText("띄어쓰기 없는 영문 소문자로 4~20자로 입력해주세요");
            isValidationFlag = false;
        }

        // 6. 비밀번호 체크
        String pw = editTextPassword.getText().toString();
        String pwRe = editTextPasswordRe.getText().toString();
        // PasswordValidation returns the literal "success" when both entries satisfy the company's
        // password level. Any other returned string is the message to display.
        String returnString = PasswordValidation.CheckAvailability(pw, pwRe, companyInfoRecord.getPasswdLevel());

        if (returnString.equals("success") == false) {
            textViewPasswordError.setText(returnString);
            isValidationFlag = false;
        } else {
            textViewPasswordError.setText("");
        }

        return isValidationFlag;
    }

    /**
     * Copies each department and position name into an array at the same index, giving the spinner
     * labels. An empty list yields an empty array, and a null list from the intent would throw
     * here.
     */
    private void makeSpinnerList() {
        String[] depart = new String[departItems.size()];
        for (int i = 0, l = departItems.size(); i < l; i++) {
            depart[i] = departItems.get(i).getDepartName();
        }
        spinnerDepartList = depart;

        String[] position = new String[positionItems.size()];
        for (int i = 0, l = positionItems.size(); i < l; i++) {
            position[i] = positionItems.get(i).getPositionName();
        }
        spinnerPositionList = position;
    }

    /**
     * Builds the form fields for the insert request. Values are read from the views as typed,
     * without trimming.
     */
    private Map<String, String> makeParams() {
        Map<String, String> params = new HashMap<>();

        params.put("companyId", String.valueOf(companyInfoRecord.getCompanyId()));          // 업체고유번호
        params.put("empNo", editTextEmpNo.getText().toString());                                   // 구성원번호

        params.put("empName", editTextEmpName.getText().toString());                               // 사원명
        params.put("email", editTextEmail.getText().toString());                                   // 이메일
        if(isInputPhoneNumber) {
            params.put("mobilePhone", editTextMobilePhone.getText().toString());                       // 휴대전화
        } else {
            // 휴대전화 입력이 없으면 현재시각 뒤 11자리를 대신 보낸다
            String uuid = String.valueOf(System.currentTimeMillis());
            String telNo = uuid.substring(uuid.length() - 11);
            params.put("mobilePhone", telNo);
        }

        params.put("webId", editTextId.getText().toString());                                     // 아이디
        params.put("passwd", editTextPassword.getText().toString());                                  // 비밀번호

        // School joins send no department or position keys at all, rather than empty values.
        if(joinType.equals(JoinType.SCHOOL.name()) == false) {
            params.put("departId", selectDepartId());                                          // 부서
            params.put("positionId", selectPositionId());                                      // 직위
        }

        params.put("thirdTermYn", thirdTermYn ? "Y" : "N");
        params.put("gpsTermYn", gpsTermYn ? "Y" : "N");

        return params;
    }

    /**
     * Linear search by displayed name. The first entry whose name equals the selected label wins,
     * so duplicate names resolve to the earlier id, and no match returns an empty string.
     */
    private String selectDepartId() {
        // 스피너에서 선택한 텍스트값으로 부서ID값 얻어오기
        for (int i = 0, l = departItems.size(); i < l; i++) {
            if (departItems.get(i).getDepartName().equals(spinnerDepart.getSelectedValue())) {
                return String.valueOf(departItems.get(i).getDepartId());
            }
        }
        return "";
    }

    /**
     * Same lookup as selectDepartId but over positions: the first matching name wins, and no match
     * returns an empty string.
     */
    private String selectPositionId() {
        // 스피너에서 선택한 텍스트값으로 직위ID값 얻어오기
        for (int i = 0, l = positionItems.size(); i < l; i++) {
            if (positionItems.get(i).getPositionName().equals(spinnerPosition.getSelectedValue())) {
                return String.valueOf(positionItems.get(i).getPositionId());
            }
        }
        return "";
    }

    private void requestAPIRegister(final Map<String, String> params) {
        // Returns without sending when the network check fails or when the progress dialog reports
        // it could not be shown.
        if (AppUtil.isNetworkCheck(this) == false) {
            return;
        }

        if(progressDialogWithTimeout.show() == false) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/insert";

        // The response is received as a plain string and parsed into a JSONObject by hand.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final String resultCode = jsonObject.getString("resultCode");
                        // "OK" opens the welcome dialog. Other codes are tested for another login,
                        // then for a server check. Anything else shows the server's message after
                        // showJoinAlert rewrites it.
                        if ("OK".equals(resultCode)) {
                            success();
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            String message = BaseMapper.getString(jsonObject, "message");
                            UtilToast.getInstance().toastError(this, showJoinAlert(message));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON or lacks resultCode lands here. The finally
                        // block dismisses the progress dialog for every response that reaches this
                        // listener.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP failures come here instead of the response listener, so this
                // path must dismiss the dialog itself.
                VolleyLog.e(getClass().toString(), error.getMessage());

                UtilToast.getInstance().toastError(RegisterEmpActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            // Volley form-encodes these params into the POST body, using the content type below.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Replaces every occurrence of the server's field keys with Korean labels, using the company's
     * department title for departId. For example, "empNo is duplicated" becomes "사번 is
     * duplicated". An empty message is returned unchanged.
     */
    private String showJoinAlert(String message) {
        String s = "";
        if(message.isEmpty() == false) {
            message = message.replace("empNo", "사번");
            message = message.replace("empName", "이름");
            message = message.replace("email", "이메일");
            message = message.replace("mobilePhone", "휴대폰번호");
            message = message.replace("departId", companyInfoRecord.getDepartTitle());
            message = message.replace("positionId", "직책명");
            s = message;
        } else {
            s = message;
        }

        return s;
    }

    /**
     * The welcome dialog cannot be dismissed by back or by an outside touch. Only its OK button
     * closes it and moves on to login.
     */
    private void success() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmLayout = inflater.inflate(R.layout.dialog_alert, null);

        builder.setView(confirmLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        TextView tv_comment = confirmLayout.findViewById(R.id.tv_comment);
        tv_comment.setText(getString(R.string.olivemobilememberwelcome));

        //버튼 설정
        Button btn_ok = confirmLayout.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> {
            try {
                alertDialog.dismiss();

                // Any exception thrown while dismissing the dialog or starting the login screen is
                // discarded.
                sendingLogin();
            } catch (Exception ignored) {}
        });

        alertDialog.show();
    }

    private void sendingLogin() {
        // With CLEAR_TOP and SINGLE_TOP, if a LoginActivity is already in the task, every activity
        // above it is finished, this one included. The existing instance then receives this
        // intent, carrying order 1, through onNewIntent.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("order", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
