/*
 * Handles login. After checking that the ID and password fields are not empty, it posts them to
 * "/api/login" together with the auto-login and push flags. If the response lists any companies,
 * LoginCompanyListActivity is opened for a result and the request is repeated with the chosen
 * companyId; otherwise the employee and company records are stored through AppManager. A completed
 * login then opens PermissionActivity, and when that returns RESULT_OK the app restarts at
 * SplashActivity in a fresh task. currentEditText tracks which field the keyboard helpers close.
 */
package com.welleto.cybermealticket.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.PermissionActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.SplashActivity;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppLogManager;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.mapper.UserInfoMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.type.LogMessageType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity {

    /**
     * Request codes that onActivityResult matches to tell which started activity has returned.
     */
    private static final int REQUEST_CODE_COMPANY_SELECT = 101;
    private static final int REQUEST_CODE_LOGIN_SUCCEES  = 111;
    private static final int REQUEST_CODE_PERMISSION     = 200;

    /**
     * The show/hide toggle compares the field's input type with this exact value. Any other input
     * type counts as visible, and a tap switches the field back to this value.
     */
    private final int PASSWORD_MODE = 129;

    private EditText editTextPhone, editTextPass;
    private TextView textViewPasswordShow;

    private ImageView imageViewCheckAutoLogin, imageViewCheckPush;

    /**
     * Both flags start on, matching the checked images set in onCreate, and are sent as "Y" or "N"
     * in the login parameters.
     */
    private boolean isAutoLogin = true;
    private boolean isPush      = true;

    /**
     * The hide calls use this field's window token. It starts as the phone field and becomes the
     * password field when that field is touched. hiddenKeyboard sets it to null, and after that
     * the OK and Done handlers skip hiding until the password field is touched again.
     */
    private EditText currentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setupDialog();

        editTextPhone         = findViewById(R.id.editTextPhone);
        editTextPass          = findViewById(R.id.editTextPasswd);
        textViewPasswordShow  = findViewById(R.id.textViewPasswordShow);
        imageViewCheckAutoLogin  = findViewById(R.id.imageViewCheckAutoLogin);
        imageViewCheckPush       = findViewById(R.id.imageViewCheckPush);

        imageViewCheckAutoLogin.setImageResource(R.drawable.coupon_cell_check_on);
        imageViewCheckPush.setImageResource(R.drawable.coupon_cell_check_on);

        currentEditText = editTextPhone;

        findViewById(R.id.buttonBack).setOnClickListener((View v)->{
            onBackPressed();
        });

        // Returning false lets the touch go on to the view's normal handling after the keyboard is
        // hidden.
        findViewById(R.id.relativeLayoutTouch).setOnTouchListener((View v, MotionEvent event)->{
            hiddenKeyboard();
            return false;
        });

        // Returning false keeps the field's normal focus and cursor handling.
        editTextPass.setOnTouchListener((View v, MotionEvent event)->{
            currentEditText = editTextPass;
            return false;
        });

        // Only the Done action is consumed by returning true; other actions return false so their
        // default handling runs.
        editTextPass.setOnEditorActionListener((TextView v, int actionId, KeyEvent event)->{
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                if (currentEditText != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService ( Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                }

                return true;
            }
            return false;
        });

        textViewPasswordShow.setOnClickListener((View v)->{
            // For example, while the field is masked, a tap switches it to plain text and the
            // label changes to the hide text; the next tap restores masking.
            if(editTextPass.getInputType() == PASSWORD_MODE){
                editTextPass.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPasswordShow.setText(R.string.hide_password);
            }else{
                editTextPass.setInputType(PASSWORD_MODE);
                textViewPasswordShow.setText(R.string.show_password);
            }
        });

        imageViewCheckAutoLogin.setOnClickListener((View v)->{
            isAutoLogin = !isAutoLogin;

            imageViewCheckAutoLogin.setImageResource(isAutoLogin ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off);

        });

        imageViewCheckPush.setOnClickListener((View v)->{
            isPush = !isPush;
            imageViewCheckPush.setImageResource(isPush ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off);
        });

        // Hides the keyboard before validating. The first attempt is always sent without a
        // companyId.
        findViewById(R.id.textViewOK).setOnClickListener((View v)->{
            if (currentEditText != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService ( Context.INPUT_METHOD_SERVICE );
                imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }

            if(isValidation()){
                requestAPILogInCe(getParams(null));
            }
        });

        findViewById(R.id.textViewSearchId).setOnClickListener((View v)->{

            Intent intent = new Intent(LoginActivity.this, FindIdActivity.class);
            startActivity(intent);

        });

        findViewById(R.id.textViewSearchPass).setOnClickListener((View v)->{
            Intent intent = new Intent(LoginActivity.this, FindPwCompanyActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.textViewInsert).setOnClickListener((View v)->{

            Intent intent = new Intent(LoginActivity.this, RegisterTypeSelectActivity.class);
            startActivity(intent);
        });


        editTextPhone.requestFocus();

        InputMethodManager ip = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the keyboard open on entry, with the phone field already focused.
        ip.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); //키보드 바로 올리는 코드

    }

    /**
     * Back always goes to NewMainActivity rather than the previous screen. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance and drops the screens above it, and then this
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is dropped. For example, cancelling the company list
        // leaves the user on this screen with nothing sent.
        if(resultCode!= Activity.RESULT_OK){return;}

        if(requestCode == REQUEST_CODE_PERMISSION){
            // Once permissions return OK, it waits 500 ms and then starts SplashActivity with
            // NEW_TASK and CLEAR_TASK, so the whole existing task, this screen included, is
            // replaced.
            new Handler().postDelayed(()->{
                Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }, 500);

        }else if(requestCode == REQUEST_CODE_COMPANY_SELECT){
            // Repeats the login with the current field values plus the company picked in
            // LoginCompanyListActivity. If the fields were edited in the meantime, the new values
            // are the ones sent.
            requestAPILogInCe(getParams(data.getStringExtra("companyId")));

        }else if(requestCode == REQUEST_CODE_LOGIN_SUCCEES){
            successLogin();
        }
    }

    /**
     * Checks only for emptiness, phone first. An empty phone shows its toast and returns without
     * checking the password, and a value made only of spaces passes.
     */
    private boolean isValidation(){
        if(editTextPhone.getText().toString().isEmpty()){
            UtilToast.getInstance().toastError(LoginActivity.this, getString(R.string.phone_and_id_write));
            return false;
        }

        if(editTextPass.getText().toString().isEmpty()){
            UtilToast.getInstance().toastError(LoginActivity.this, getString(R.string.pw_write));
            return false;
        }

        return true;
    }

    /**
     * Builds the form sent to "/api/login". The "companyId" key is added only when a non-null id
     * is passed, so the first attempt and the retry after company selection differ only in that
     * key.
     */
    private Map<String, String> getParams(final String companyId){
        String webId      = editTextPhone.getText().toString();
        String passwd     = editTextPass.getText().toString();
        String deviceUUID = GetDevicesUUID();
        String autoLoginYn = isAutoLogin ? "Y" : "N";
        String pushYn      = isPush ? "Y" : "N";


        Map<String, String> params = new HashMap<>();
        params.put("webId", webId);
        params.put("passwd", passwd);
        params.put("deviceOS", "Android");
        params.put("deviceUUID", deviceUUID);
        params.put("autoLoginYn", autoLoginYn);
        params.put("pushYn", pushYn);

        if(companyId != null) {
            params.put("companyId", companyId);
        }

        return params;
    }

    /**
     * Nothing is sent and no callback runs when AppUtil.isNetworkCheck fails or showDialog returns
     * false.
     */
    public void requestAPILogInCe(final Map<String, String> params){

        if(AppUtil.isNetworkCheck(this)){

            if(showDialog()) {

                APIManager.getInstance().requestAPI(this, "/api/login", params, null, (String json, int errorCode)->{

                    // The progress dialog is dismissed first so that it closes on every path,
                    // including exceptions thrown below.
                    stopDialog();

                    try {

                        JSONObject mJSONObject = new JSONObject(json);
                        String resultCode   = BaseMapper.getString(mJSONObject, "resultCode");
                        String msg          = BaseMapper.getString(mJSONObject, "message");

                        // Any resultCode other than "OK" is passed, with the server message, to
                        // APIManager.checkErrorCode.
                        if ("OK".equals(resultCode)) {

                            JSONObject mRespose = BaseMapper.getJSONObject(mJSONObject, "response");
                            JSONArray mArrCompanyInfoRecord = BaseMapper.getArrayList(mRespose, "companyList");

                            // 회사목록..
                            if(mArrCompanyInfoRecord.length() > 0){
                                ArrayList<CompanyInfoRecord> companyList = new ArrayList<>();
                                for(int n =0; n<mArrCompanyInfoRecord.length(); n++){
                                    companyList.add(CompanyInfoMapper.getItemMapper(mArrCompanyInfoRecord.getJSONObject(n)));
                                }

                                Intent mIntent = new Intent(LoginActivity.this, LoginCompanyListActivity.class);
                                mIntent.putParcelableArrayListExtra("companyList", companyList);
                                startActivityForResult(mIntent, REQUEST_CODE_COMPANY_SELECT);

                            }else{

                                JSONObject mEmpInfo      = BaseMapper.getJSONObject(mRespose, "empInfo");
                                JSONObject mCompanyInfo  = BaseMapper.getJSONObject(mRespose, "companyInfo");

                                UserInfoRecord userInfoRecord       = UserInfoMapper.getMapperItem(mEmpInfo);
                                CompanyInfoRecord companyInfoRecord = CompanyInfoMapper.getItemMapper(mCompanyInfo);

                                // Login info must be stored before successLogin runs, because
                                // successLogin reads the current user's empId from AppManager.
                                AppManager.getInstance().setupLoginInfo(LoginActivity.this, userInfoRecord, companyInfoRecord);
                                AppManager.getInstance().setupBarcodeInfo(LoginActivity.this, companyInfoRecord.getUseOfflineBarcodeYn(), userInfoRecord.getDepartName(), userInfoRecord.getEmpId());

                                successLogin();
                            }

                        }else{
                            APIManager.getInstance().checkErrorCode(LoginActivity.this, resultCode, msg);
                        }

                    } catch (Exception e) {
                        // Any exception from parsing or from the steps above ends in an error
                        // toast that shows the exception's message.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                });
            }
        }

    }

    private String GetDevicesUUID() {
        return "Android";
    }

    /**
     * Hides the keyboard for the tracked field. The finally block clears currentEditText every
     * time, even when hiding throws.
     */
    public void hiddenKeyboard() {
        try {
            if (currentEditText != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }

        } catch (Exception ignored) {

        }finally {
            currentEditText = null;
        }
    }

    /**
     * Opens PermissionActivity first. The login event is logged right after, without waiting for
     * the permission result.
     */
    public void successLogin(){
        checkPermission();

        AppLogManager.getInstance().login(this, AppManager.getInstance().getCurrentUserInfo().getEmpId(), LogMessageType.LOGIN.getValue());
    }

    private void checkPermission(){
        // Passes "permissionType" = "all" and waits under REQUEST_CODE_PERMISSION; only RESULT_OK
        // continues to the Splash restart.
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("permissionType", "all");
        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
    }
}
