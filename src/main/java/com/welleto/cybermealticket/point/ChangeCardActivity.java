/*
 * Runs a dimmed popup where the user enters how many meal tickets to exchange, checked against the
 * held count passed in the "cardNum" extra. A valid entry is multiplied by the company's card unit
 * and POSTed as form field "changePoint" to /api/point/change with the current token. The response
 * code decides the outcome: a success dialog that closes the popup, the shared duplicate-login or
 * server-maintenance dialogs, or an error toast showing the server's message.
 */
package com.welleto.cybermealticket.point;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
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

public class ChangeCardActivity extends AppCompatActivity {
    private EditText editText;
    private String cardNum ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Requesting a fixed orientation can throw IllegalStateException. It is ignored so the
            // popup still opens in whatever orientation is allowed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (IllegalStateException ignore) {}
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // FLAG_DIM_BEHIND with dimAmount 0.7 darkens whatever is beneath this window to 70%, so
        // the activity looks like a popup over the previous screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.activity_change_card);
        // cardNum stays "" unless the extra is present. The OK check later parses it as an
        // integer.
        if(getIntent().hasExtra("cardNum"))
            cardNum = getIntent().getStringExtra("cardNum");
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayoutPopup);
        TextView textViewCancel = findViewById(R.id.textViewCancel);
        TextView textViewOK = findViewById(R.id.textViewOK);
        TextView textViewChangeCardNum = findViewById(R.id.textViewChangeCardNum);
        editText = findViewById(R.id.editText);
        editText.requestFocus();

        textViewChangeCardNum.setText("교환할 식권수량\n(보유 : "+cardNum+"장)");

        // Tapping constraintLayoutPopup closes the popup with the same fade transition as the
        // cancel button.
        constraintLayout.setOnClickListener(v->{
            finish();

            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        });
        textViewCancel.setOnClickListener(v->{
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        });
        textViewOK.setOnClickListener(v->{
            // The request is rejected for an empty field, a literal "0", or a count above the held
            // number. For example, cardNum "5" with input "7" gives 5 < 7 and shows the toast,
            // while input "3" passes and sends the request.
            if(editText.getText().toString().isEmpty()||editText.getText().toString().equals("0")||(Integer.parseInt(cardNum) < Integer.parseInt(editText.getText().toString()))) {
                Toast.makeText(this,"교환할 식권수량을 확인해주세요",Toast.LENGTH_SHORT).show();
            } else {
                requestAPIChangeCard();
            }
        });
    }

    /**
     * Returns silently when AppUtil.isNetworkCheck fails. No progress dialog is shown, and nothing
     * stops a second tap from queuing another request.
     */
    public void requestAPIChangeCard() {
        if(!AppUtil.isNetworkCheck(this)) {
            return;
        }

        RequestQueue rq = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/point/change";
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url,
                response -> {
                    try {
                        JSONObject respJSON = new JSONObject(response);

                        String resultCode = respJSON.getString("resultCode");
                        if ("OK".equals(resultCode)) {
                            // On "OK" the popup closes only after the user dismisses the success
                            // dialog.
                            UtilDialog.alertDialogMessage(this, getString(R.string.cafe_btn_request_change_success_msg), view -> {
                                finish();
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            });
                        }else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        }else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this,respJSON);
                        }
                        else {
                            // Any other code shows the server's "message" field as an error toast.
                            String message = BaseMapper.getString(respJSON, "message");
                            UtilToast.getInstance().toastError(this,message);
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(this,e.getLocalizedMessage());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are only logged. Inside this anonymous listener,
                        // this.getClass() names the listener class, not the activity.
                        VolleyLog.e(this.getClass().toString(), error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams is called by Volley when it builds the request body, so the amount is
                // read from editText at send time.
                params.put("changePoint",getChangePoint());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }
        };

        rq.add(myReq);
    }

    /**
     * Converts the ticket count to points as cardUnit × count. For example, a unit of 5000 and
     * input "3" give "15000". If the field cannot be parsed as a long, the exception is printed
     * and "" is returned.
     */
    public String getChangePoint() {
        long unit =  CyberMealCons.COMPANY_INFO.getCardUnit();
        String point = "";
        try {
             point = String.valueOf(unit*Long.parseLong(editText.getText().toString()));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }
}
