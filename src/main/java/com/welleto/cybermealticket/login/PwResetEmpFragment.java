/*
 * Builds a screen where an employee types a new password twice and sends it to the server's
 * password-reset endpoint. The employee id comes in through the fragment arguments in onCreate,
 * and onCreateView wires up the two fields, the confirm button and a background tap that hides the
 * keyboard. A confirm tap runs isValidation and, only if it passes, requestAPIResetPwCe posts the
 * id and password with Volley and reports the server's answer in a dialog or toast.
 * currentEditText is shared between the touch listeners and hiddenKeyboard so the keyboard is
 * hidden from the right field's window.
 */
package com.welleto.cybermealticket.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PwResetEmpFragment extends Fragment {

    /**
     * Bundle key under which the caller puts the employee id; onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "empId";
    /**
     * Keeps its initializer when the fragment has no arguments; with arguments but no such key,
     * Bundle.getString gives null.
     */
    private String empId = "";
    private EditText inputEditText;
    private EditText confirmEditText;
    /**
     * Last field the user touched, used by hiddenKeyboard for its window token and cleared after
     * each hide.
     */
    private EditText currentEditText;
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            empId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // One dialog per view; requestAPIResetPwCe sends nothing when its show call returns false.
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pw_reset, container, false);

        inputEditText = view.findViewById(R.id.edittextinput);
        // Returning false lets the touch go on to the field so it still takes focus and opens the
        // keyboard; the listener only records which field is active.
        inputEditText.setOnTouchListener((view1, event) -> {
            currentEditText = inputEditText;
            return false;
        });
        confirmEditText = view.findViewById(R.id.edittextconfirm);
        confirmEditText.setOnTouchListener((view1, event) -> {
            currentEditText = confirmEditText;
            return false;
        });

        TextView textviewok = view.findViewById(R.id.textviewok);
        textviewok.setOnClickListener(view6 -> {
            if(isValidation()) {
                String password = inputEditText.getText().toString();
                requestAPIResetPwCe(empId, password);
            }
        });

        RelativeLayout relativeLayout = view.findViewById(R.id.wholerelativelayout);
        // Returning true consumes the touch, so taps on the background only hide the keyboard.
        relativeLayout.setOnTouchListener((view13, motionEvent) -> {
            hiddenKeyboard();
            return true;
        });

        // Starts on the first field so a background tap before any field is touched still has a
        // window token to use.
        currentEditText  = inputEditText;

        return view;
    }

    /**
     * Checks in order: empty password, empty confirmation, mismatch, a space, then length, and the
     * first failure shows its alert and returns false. Example: "ab cd" in both fields passes the
     * first three checks and stops at the space; "abc" in both fails length because 3 < 4, while
     * "abcd" passes.
     */
    private boolean isValidation() {
        String password = inputEditText.getText().toString();
        if(password.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null, getString(R.string.pleasepw));
            return false;
        }

        String passwordConfirm = confirmEditText.getText().toString();
        if(passwordConfirm.isEmpty()) {
            UtilDialog.alertDialogMessage(requireContext(), null, "확인할 비밀번호를 입력해주세요.");
            return false;
        } else if(!password.equals(passwordConfirm)) {
            UtilDialog.alertDialogMessage(requireContext(), null, "동일한 비밀번호를 입력해주세요.");
            return false;
        }
        else if(password.contains(" ")) {
            UtilDialog.alertDialogMessage(requireContext(), null, "비밀번호에 공백이 있습니다.");
            return false;
        }
        if(password.length() < 4 || password.length() > 20) {
            UtilDialog.alertDialogMessage(requireContext(), null, "새 비밀번호 6~20자로 입력해주세요.");
            return false;
        }

        return true;
    }

    private void requestAPIResetPwCe(String empId, final String passwd) {
        // With no network, or when the dialog does not show, the method returns before anything is
        // queued.
        if(!AppUtil.isNetworkCheck(requireContext()))
            return;
        if(!progressDialogWithTimeout.show())
            return;

        RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/resetPw";
        StringRequest stringGetRequest = new StringRequest(Request.Method.POST, url,
                (String response) -> {
                    try {
                        // A screen left before the answer has nothing to show it on.
                        if (getContext() == null) return;
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing resultCode makes getString throw JSONException, which lands in
                        // the catch below and toasts the parser's message.
                        String resultCode = jsonObject.getString("resultCode");

                        if("OK".equals(resultCode)) {
                            String message = BaseMapper.getString(jsonObject, "message");
                            // An OK answer without a message falls back to a fixed success text.
                            if(message.isEmpty())
                                message =  "비밀번호 변경이 완료되었습니다.";
                            UtilDialog.alertDialogMessage(requireContext(), null, message);

                        } else {
                            // AppManager decides which non-OK codes mean another login or a server
                            // check; any other code shows the server's message as an error toast.
                            if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                            } else {
                                UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                            }
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                    } finally {
                        // Runs on every path, including the early return for a detached fragment,
                        // so the dialog never stays up after an answer.
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e((this.getClass().toString()), error.getMessage());
                // Only the toast needs a context; the dialog is dismissed either way.
                if (getContext() != null)
                    UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley form-encodes these pairs into the POST body, matching the content type
                // returned below.
                Map<String, String> params = new HashMap<>();

                params.put("empId", empId);
                params.put("passwd", passwd);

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
        queue.add(stringGetRequest);
    }

    /**
     * Hides the keyboard using the window of the last touched field, then clears currentEditText
     * in finally, so a second background tap with no field touched in between does nothing. Any
     * exception from getting the input service is caught and dropped.
     */
    public void hiddenKeyboard() {
        try {
            if(currentEditText != null) {
                InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }
        } catch(Exception e) {
        } finally {
            currentEditText = null;
        }
    }
}
