/*
 * Runs a dimmed, portrait-only dialog screen that turns held meal tickets into olive points,
 * refunds tickets to a bank account, or refunds olive points to a bank account; the mode comes
 * from two boolean intent extras, and changeCardToOlivePoint wins over isOlivePointToAccount.
 * onCreate reads the extras, shows and hides layout sections for the chosen mode, and wires touch
 * and click listeners. The plus and minus buttons move cardCount and preview the payout through
 * getPayAmount. The OK button checks the agreement flag and the inputs, asks for confirmation,
 * then executeAPI sends one of three Volley POST requests. Each request reads the current field
 * values only when it is sent.
 */
package com.welleto.cybermealticket.point;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.CustomSpinner;
import com.welleto.cybermealticket.customui.TextWatcherMoneyToComma;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCardToMoneyActivity extends BaseAppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Number of tickets the user holds, taken from the intent; it caps cardCount in executePlus
     * and is checked again before ticket requests are sent.
     */
    private long cardNum = 0;
    /**
     * When true, the screen converts tickets to points; this mode is checked first everywhere, so
     * it overrides isOlivePointToAccount.
     */
    private boolean changeCardToOlivePoint = false; // 상태 변수
    /**
     * Chooses the point-to-account refund when changeCardToOlivePoint is false; otherwise the
     * ticket-to-account refund is used.
     */
    private boolean isOlivePointToAccount = false; // 상태 변수

    /**
     * Points the user holds, used as the upper limit when the OK button checks the entered point
     * amount.
     */
    private long totalOlivePoint = 0;

    /**
     * Policy whose refund unit and fee rate feed getPayAmount and whose id is sent with ticket
     * requests; if the intent has no such extra, it stays a default-constructed record.
     */
    private PointPolicyItemRecord selectPolicyItem = new PointPolicyItemRecord();

    /**
     * Decides whether a reason memo is required and sent; it is set from the company info and
     * forced off in point-to-account mode.
     */
    private boolean inputMemo                       = false;

    private TextView textViewCounter;
    private EditText editTextOlivePoint;
    private EditText editTextAccount;
    private EditText editTextAccountName;
    private EditText editTextMemo;
    private TextView textViewTypeRealRefund;
    private EditText editTextRefundPrice;
    private TextWatcherMoneyToComma textWatcherMoneyToComma;

    private CustomSpinner   spinnerBank;

    /**
     * Agreement state toggled by textViewCheckTouch; OK does nothing except show a toast while it
     * is false.
     */
    private boolean         isAgreeChecked  = false;
    private ImageView       ImageViewCheck;

    /**
     * Tickets chosen with plus and minus; it stays between 0 and the smaller of 99 and cardNum,
     * and getPayAmount multiplies by it.
     */
    private int cardCount = 0;

    /**
     * Last edit field the user touched; a spinner touch uses it to hide the keyboard and then
     * clears it.
     */
    private EditText        currentEditText;

    /**
     * Builds the screen for the mode chosen by the intent extras; the flags must be read before
     * the mode branch below, because that branch picks the visible sections, labels and initial
     * focus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        // Some platform versions refuse orientation requests for translucent activities, so the
        // exception is ignored and the screen keeps its default orientation.
        try { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); } catch (IllegalStateException e) {}

        // A fresh LayoutParams replaces the window attributes, so the only flag set is the 0.7 dim
        // behind the dialog-styled content.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.activity_change_card_to_olive_point);

        // Display names for the bank spinner; whatever entry is selected is sent as bankName by
        // both account refund requests.
        String[] bankArrayList = new String[]{"NH농협","KB국민","신한","우리","하나","IBK기업","외환","SC제일","씨티","KDB산업","SBI저축은행","새마을","대구","광주","우체국","신협","전북","경남","부산","수협","제주","저축은행","산림조합","케이뱅크","카카오뱅크","HSBC","중국공상","JP모간","도이치","BNP파리바","BOA","중국건설"};

        // Each extra is read only when present, so the field defaults above stay in place when the
        // caller leaves one out.
        if(getIntent().hasExtra("cardNum")) {
            cardNum = getIntent().getLongExtra("cardNum", 0); // 기본값 0
        }

        if(getIntent().hasExtra("changeCardToOlivePoint")) {
            changeCardToOlivePoint = getIntent().getBooleanExtra("changeCardToOlivePoint", false); // 기본값 false
        }

        if(getIntent().hasExtra("isOlivePointToAccount")) {
            isOlivePointToAccount = getIntent().getBooleanExtra("isOlivePointToAccount", false); // 기본값 false
        }

        if(getIntent().hasExtra("totalOlivePoint")) {
            totalOlivePoint = getIntent().getLongExtra("totalOlivePoint", 0); // 기본값 0
        }

        if(getIntent().hasExtra("selectPolicyItem ")) {
            selectPolicyItem = getIntent().getParcelableExtra("selectPolicyItem ");
        }

        ConstraintLayout constraintLayout       = (ConstraintLayout)findViewById(R.id.constraintLayout);
        TextView textViewCancel                 = (TextView)findViewById(R.id.textViewCancel);
        TextView textViewOK                     = (TextView)findViewById(R.id.textViewOK);
        TextView textViewChangeCardNum          = (TextView)findViewById(R.id.textViewChangeCardNum);

        LinearLayout linearLayoutOlivePoint     = (LinearLayout)findViewById(R.id.linearLayoutOlivePoint);
        editTextOlivePoint                      = (EditText)findViewById(R.id.editTextOlivePoint);

        editTextAccount                         = (EditText)findViewById(R.id.editTextAccount);
        spinnerBank                             = (CustomSpinner)findViewById(R.id.spinnerBank);
        // The spinner gets a touch listener so that opening it can close the keyboard left up by
        // an account field.
        spinnerBank.setupCustomSpinner( this
                , bankArrayList
                , android.R.layout.simple_spinner_item
                , CustomSpinner.TEXT_VIEW_RESOURCEID_MONEY);
        spinnerBank.setOnTouchListener(this);
        editTextAccountName                     = (EditText)findViewById(R.id.editTextAccountName);

        TextView textViewCheckTouch             = (TextView)findViewById(R.id.textViewCheckTouch);
        TextView textViewExplainTouch           = (TextView)findViewById(R.id.textViewExplainTouch);


        TextView textViewTitle                  = (TextView)findViewById(R.id.textViewTitle);
        ConstraintLayout constraintLayoutMoney  = (ConstraintLayout)findViewById(R.id.constraintLayoutMoney);
        ImageViewCheck                          = (ImageView)findViewById(R.id.ImageViewcheck);

        ConstraintLayout constraintLayoutPriceCountButton = (ConstraintLayout)findViewById(R.id.constraintLayoutPriceCountButton);
        textViewCounter                         = (TextView)findViewById(R.id.textViewCounter);
        ImageView imageViewMinus                = (ImageView)findViewById(R.id.imageViewMinus);
        ImageView imageViewPlus                 = (ImageView)findViewById(R.id.imageViewPlus);

        textViewTypeRealRefund                  = (TextView)findViewById(R.id.textViewTypeRealRefund);

        TextView textViewRealRefundPrice        = (TextView)findViewById(R.id.textViewRealRefundPrice);
        editTextRefundPrice                     = (EditText)findViewById(R.id.editTextRefundPrice);
        ConstraintLayout constraintLayoutRefundPoint = (ConstraintLayout)findViewById(R.id.constraintLayoutRefundPoint);

        editTextMemo                            = (EditText)findViewById(R.id.editTextMemo);
        TextView textViewMemoHint               = (TextView)findViewById(R.id.textViewMemoHint);
        // Companies flagged as universities show the memo hint and require a reason before
        // submitting.
        inputMemo                               = AppManager.getInstance().getCompanyInfo().isUniversity();
        textViewMemoHint.setVisibility((inputMemo ? View.VISIBLE : View.GONE));

        // Touching these fields records which one owns the keyboard, so a later spinner touch can
        // hide it.
        editTextAccount.setOnTouchListener(this);
        editTextAccountName.setOnTouchListener(this);
        editTextOlivePoint.setOnTouchListener(this);

        // Ticket-to-point mode keeps the counter layout and starts the preview at zero points
        // until plus is pressed.
        if(changeCardToOlivePoint) {
            textViewChangeCardNum.setText("전환할 식권수량\n(보유 : " + cardNum + "장)");
            textViewRealRefundPrice.setText("전환 포인트");
            textViewTypeRealRefund.setText("0포인트");
        } else {
            // Point-to-account mode swaps the ticket counter for a free point entry field with a
            // live net-of-fee preview, and it drops the memo whatever the company setting is.
            if(isOlivePointToAccount) {
                linearLayoutOlivePoint.setVisibility(View.VISIBLE);
                constraintLayoutRefundPoint.setVisibility(View.VISIBLE);
                constraintLayoutPriceCountButton.setVisibility(View.GONE);
                textViewRealRefundPrice.setVisibility(View.GONE);
                textViewTypeRealRefund.setVisibility(View.GONE);
                inputMemo       = false;
                editTextMemo.setVisibility(View.GONE);
                textViewMemoHint.setVisibility(View.GONE);

                textViewTitle.setText(getString(R.string.normal_student_title));
                constraintLayoutMoney.setVisibility(View.VISIBLE);

                textViewChangeCardNum.setText(String.format("환불할 올리브포인트\n(보유 : %s포인트)", AppUtil.getConvertNumberFormat(String.valueOf(totalOlivePoint))));

                // The watcher is created once and shown; on every change it recomputes
                // editTextRefundPrice from the digits typed so far, so the preview always follows
                // the entry.
                if(textWatcherMoneyToComma == null) {
                    textWatcherMoneyToComma = new TextWatcherMoneyToComma(editTextOlivePoint, (com.welleto.cybermealticket.listener.TextChangedListener) () -> {
                        // 입력한 포인트에서 수수료를 제외한 환불 금액 표시
                        editTextRefundPrice.setText(getAmountExceptedFees(AppUtil.getConvertOnlyNumber(editTextOlivePoint.getText().toString())));
                        return true;
                    });
                    // Limits the point entry to 7 characters through the watcher.
                    textWatcherMoneyToComma.setMaxLength(7);
                }

                editTextOlivePoint.addTextChangedListener(textWatcherMoneyToComma);
                editTextOlivePoint.requestFocus();
            } else {
                // Ticket-to-account mode uses the counter and account fields and puts focus on the
                // account number first.
                textViewChangeCardNum.setText("환불할 식권수량\n(보유 : " + cardNum + "장)");
                textViewTitle.setText(getString(R.string.money_title));
                constraintLayoutMoney.setVisibility(View.VISIBLE);

                editTextAccount.requestFocus();
            }
        }

        constraintLayout.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);
        textViewOK.setOnClickListener(this);
        textViewExplainTouch.setOnClickListener(this);
        textViewCheckTouch.setOnClickListener(this);
        imageViewMinus.setOnClickListener(this);
        imageViewPlus.setOnClickListener(this);
    }

    /**
     * Turns a typed point amount into the displayed refund: it subtracts the company refund rate,
     * floors the result, and rounds down to a multiple of 10. For example, 12345 at a 5% rate
     * becomes 12345 - 617.25 = 11727.75, then 11727, then 11720, which is formatted as money with
     * a 원 suffix.
     */
    private String getAmountExceptedFees(String amount) {
        // A null or empty entry counts as 0, so clearing the field shows a zero refund instead of
        // throwing.
        float _amount = Float.parseFloat(amount == null || amount.isEmpty() ? "0" : amount);
        _amount -= (AppManager.getInstance().getCompanyInfo().getRefundRate() / 100f) * _amount;
        // Results below 1 become 0, so a tiny entry, or a rate over 100 that drives the value
        // negative, shows zero.
        int realAmount = (int) Math.floor(_amount < 1 ? 0 : _amount);
        realAmount -= realAmount % 10;
        return AppUtil.getConvertNumberFormat(String.valueOf(realAmount)) + "원";
    }

    /**
     * Records the touched edit field, or hides the keyboard when the bank spinner is touched; it
     * always returns false, so normal touch handling such as focusing or opening the spinner still
     * runs.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        int id = view.getId();

        if(id == R.id.spinnerBank) {
            // The 100 ms delay lets the spinner touch finish before the keyboard is hidden; any
            // error is ignored.
            new Handler().postDelayed(() -> {
                try {
                    if(currentEditText != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                    }

                } catch (Exception e){
                }
                finally {
                    // Cleared whether or not hiding worked, so a second spinner touch does nothing
                    // until another field is touched.
                    currentEditText = null;
                }

            }, 100);

        } else {
            if(id == R.id.editTextAccount) {
                currentEditText = editTextAccount;
            } else if(id == R.id.editTextAccountName) {
                currentEditText = editTextAccountName;
            } else if(id == R.id.editTextOlivePoint) {
                currentEditText = editTextOlivePoint;
            }
        }

        return false;
    }

    /**
     * Sends each clickable view to its action; OK runs the checks for the current mode in order
     * and shows a toast for the first one that fails.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.textViewCancel) {
            onBackPressed();
        } else if(id == R.id.textViewOK) {
            // Without agreement, no mode check runs and only the agreement toast is shown.
            if(isAgreeChecked) {
                if(changeCardToOlivePoint) {

                    // Ticket checks run in order: some tickets chosen, no more than held, then a
                    // memo when one is required; only if all pass does the confirmation dialog
                    // call executeAPI.
                    if (cardCount == 0) {
                        Toast.makeText(this, "전환할 식권수량을 확인해주세요", Toast.LENGTH_SHORT).show();
                    } else if (cardCount > cardNum) {
                        Toast.makeText(this, "보유 식권 갯수 이내로 선택해주세요", Toast.LENGTH_SHORT).show();
                    } else if (inputMemo && editTextMemo.getText().toString().isEmpty()) {
                        Toast.makeText(this, "사유를 입력해주세요", Toast.LENGTH_SHORT).show();
                    } else {
                        UtilDialog.alertDialogOKCancel(
                                this,
                                getString(R.string.change_msg_title),
                                getString(R.string.change_card_to_olive_point_msg),
                                getString(R.string.code_msg_ok),
                                getString(R.string.code_msg_cancel),
                                (v) -> executeAPI()
                        );
                    }
                } else {
                    if(isOlivePointToAccount) {
                        // The point amount must be non-empty and non-zero and must not exceed
                        // totalOlivePoint; the counter is not checked in this mode.
                        if(editTextOlivePoint.getText().toString().isEmpty() || AppUtil.getConvertNumber(editTextOlivePoint.getText().toString()) == 0) {
                            Toast.makeText(this, "환불할 올리브포인트를 확인해주세요", Toast.LENGTH_SHORT).show();
                        } else if(totalOlivePoint < AppUtil.getConvertNumber(editTextOlivePoint.getText().toString())) {
                            Toast.makeText(this, "보유 포인트 이내로 입력해주세요", Toast.LENGTH_SHORT).show();
                        } else if (inputMemo && editTextMemo.getText().toString().isEmpty()) {
                            Toast.makeText(this, "사유를 입력해주세요", Toast.LENGTH_SHORT).show();
                        } else {
                            UtilDialog.alertDialogOKCancel(
                                    this,
                                    getString(R.string.refund_msg_title),
                                    getString(R.string.money_msg),
                                    getString(R.string.code_msg_ok),
                                    getString(R.string.code_msg_cancel),
                                    (v) ->  executeAPI());
                        }
                    } else {
                        // Same ticket checks as the conversion branch, with refund wording.
                        if (cardCount == 0) {
                            Toast.makeText(this, "환불할 식권수량을 확인해주세요", Toast.LENGTH_SHORT).show();
                        } else if (cardCount > cardNum) {
                            Toast.makeText(this, "보유 식권 갯수 이내로 선택해주세요", Toast.LENGTH_SHORT).show();
                        } else if (inputMemo && editTextMemo.getText().toString().isEmpty()) {
                            Toast.makeText(this, "사유를 입력해주세요", Toast.LENGTH_SHORT).show();
                        } else {
                            UtilDialog.alertDialogOKCancel(
                                    this,
                                    getString(R.string.refund_msg_title),
                                    getString(R.string.money_msg),
                                    getString(R.string.code_msg_ok),
                                    getString(R.string.code_msg_cancel),
                                    (v) ->  executeAPI());

                        }
                    }
                }
            } else {
                Toast.makeText(this, "약관에 동의해주세요", Toast.LENGTH_SHORT).show();
            }
        }
        else if(id == R.id.textViewExplainTouch) {
            // Opens the refund terms page in a web view screen with a title.
            Intent intent = new Intent(this, WebViewMapActivity.class);
            intent.putExtra("title", getString(R.string.refund_title));
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/term/olivepointrefund");
            startActivity(intent);
        }
        else if(id == R.id.textViewCheckTouch) {
            // Toggles agreement and swaps the check image to match.
            if(isAgreeChecked) {
                ImageViewCheck.setImageResource(R.drawable.nocheck);
                isAgreeChecked = false;
            } else {
                ImageViewCheck.setImageResource(R.drawable.vector_smart_object_copy_1);
                isAgreeChecked = true;
            }
        }
        else if(id == R.id.imageViewPlus) {
            executePlus();
        }
        else if(id == R.id.imageViewMinus) {
            executeMinus();
        }
    }

    /**
     * Back, and the cancel button through onClick, ask for confirmation first; the activity closes
     * with a fade only if the user confirms.
     */
    @Override
    public void onBackPressed() {
        UtilDialog.alertDialogOKCancel(
                this,
                "환불처리 취소",
                "환불처리를 취소하시겠습니까?",
                "확인",
                "닫기",
                (v) -> {
                    ChangeCardToMoneyActivity.this.finish();
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                }
        );

    }

    /**
     * Picks up the focused view when the screen comes back, so a spinner touch can still hide the
     * keyboard it has.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentEditText = (EditText) this.getCurrentFocus();

    }

    /**
     * Posts the ticket-to-point conversion; without a network the method returns and nothing is
     * sent.
     */
    public void requestAPIChangeCardToOlivePoint() {
        if(!AppUtil.isNetworkCheck(this)) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/point/change/olive";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");

                        // A result code of OK shows a success dialog that closes the activity;
                        // session-conflict and server-maintenance codes get their own dialogs, and
                        // any other code shows the server message as an error toast.
                        if ("OK".equals(resultCode)) {
                            UtilDialog.alertDialogMessage(
                                    this,
                                    getString(R.string.change_card_to_olive_point_success_msg),
                                    (v) -> finish()
                            );

                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                        }

                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                    }
                }
        ) {
            // Runs when Volley sends the request, so the values come from the counter and the memo
            // as they are at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // changePoint is the card unit times the counter value, and payAmount is the net
                // value after the policy fee.
                params.put("changePoint", getChangePoint());
                params.put("payAmount", String.valueOf(getPayAmount()));
                params.put("policyId", selectPolicyItem.getPolicyId());
                if(inputMemo) {
                    params.put("memo", editTextMemo.getText().toString());
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<>();
                // The same headers go on all three requests: form-encoded body, JSON reply, and
                // the current session token as Authorization.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                params.put("Authorization", CyberMealCons.getCurrentToken());

                return params;
            }
        };

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Posts a ticket refund to a bank account, with the same network check and result handling as
     * the point conversion.
     */
    public void requestAPIChangeCardToAccount() {
        if(!AppUtil.isNetworkCheck(this)) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/point/refund/account";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");

                        if ("OK".equals(resultCode)) {
                            UtilDialog.alertDialogMessage(
                                    this,
                                    getString(R.string.refund_success_msg),
                                    (v) -> finish()
                            );
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("refundPoint", getChangePoint());
                params.put("payAmount", String.valueOf(getPayAmount()));
                params.put("policyId", selectPolicyItem.getPolicyId());
                // Bank name is the selected spinner text; account number and holder are sent as
                // typed, with no format check here.
                params.put("bankName", spinnerBank.getSelectedValue());
                params.put("accountNumber", editTextAccount.getText().toString());
                params.put("accountHolder", editTextAccountName.getText().toString());

                if(inputMemo) {
                    params.put("memo", editTextMemo.getText().toString());
                }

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

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Posts a point refund to a bank account; this is the only request that leaves out policyId
     * and the ticket-based amounts.
     */
    public void requestAPIOlivePointToAccount() {
        if(!AppUtil.isNetworkCheck(this)) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/olivegift/refund";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");

                        if ("OK".equals(resultCode)) {
                            UtilDialog.alertDialogMessage(
                                    this,
                                    getString(R.string.refund_success_msg),
                                    (v) -> finish()
                            );
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.e(getClass().toString(), volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // refundPoint is the typed amount, and realRefundPoint is parsed back from the
                // displayed net-of-fee text set by getAmountExceptedFees.
                params.put("refundPoint", String.valueOf(AppUtil.getConvertNumber(editTextOlivePoint.getText().toString())));
                params.put("realRefundPoint", String.valueOf(AppUtil.getConvertNumber(editTextRefundPrice.getText().toString())));
                params.put("bankName", spinnerBank.getSelectedValue());
                params.put("accountNumber", editTextAccount.getText().toString());
                params.put("accountHolder", editTextAccountName.getText().toString());

                if(inputMemo) {
                    params.put("memo", editTextMemo.getText().toString());
                }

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

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * 전환하고자 하는 식권 수량을 포인트 단위로 변환
     */
    public String getChangePoint() {
        String changePoint = "";
        // Card unit comes from CyberMealCons.COMPANY_INFO, while the fee rate in
        // getAmountExceptedFees comes from AppManager's company info.
        long cardUnit = CyberMealCons.COMPANY_INFO.getCardUnit();

        try {
            // Commas are removed from the counter text before parsing; for example a card unit of
            // 5000 and a counter of 3 give "15000".
            changePoint = String.valueOf(cardUnit * Long.parseLong(textViewCounter.getText().toString().replaceAll(",", "")));
        } catch (Exception e) {
            // If parsing fails, the stack trace is printed and the method returns an empty string,
            // which is sent as is.
            e.printStackTrace();
        }
        return changePoint;
    }

    /**
     * 포인트 전환 시, 파라미터로 보내야하는 수량
     */
    public long getPayAmount() {
        // Multiplies the policy refund unit by the share left after the fee percent, then by
        // cardCount, and cuts off the fraction. For example, a unit of 5000, a 10% fee and 3
        // tickets give 5000 × 0.9 × 3 = 13500.
        return (long) ((selectPolicyItem.getCardRefundUnit() * ((100.0 - selectPolicyItem.getCardRefundFees()) / 100.0)) * cardCount);
    }

    public void executeMinus() {
        // At zero nothing changes, so the count never goes negative; otherwise the preview is
        // shown in points or in won depending on the mode.
        if(cardCount > 0) {
            --cardCount;
            textViewCounter.setText(String.valueOf(cardCount));

            String expectPoint;

            if(changeCardToOlivePoint) {
                expectPoint = String.format("%s포인트", AppUtil.getConvertNumberFormat(String.valueOf(getPayAmount())));
                textViewTypeRealRefund.setText(expectPoint);
            } else {
                expectPoint = String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(getPayAmount())));
                textViewTypeRealRefund.setText(expectPoint);
            }
        }
    }

    public void executePlus() {
        // The count stops at whichever is smaller, 99 or cardNum; with 150 tickets held, for
        // example, plus stops at 99.
        if((cardCount < 99) && (cardCount < cardNum)) {
            ++cardCount;
            textViewCounter.setText(String.valueOf(cardCount));

            String expectPoint;

            if(changeCardToOlivePoint) {
                expectPoint = String.format("%s포인트", AppUtil.getConvertNumberFormat(String.valueOf(getPayAmount())));
                textViewTypeRealRefund.setText(expectPoint);
            } else {
                expectPoint = String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(getPayAmount())));
                textViewTypeRealRefund.setText(expectPoint);
            }
        }
    }

    /**
     * Called by the confirmation dialogs and picks the request the same way onCreate picks the
     * layout: conversion first, then point refund, otherwise ticket refund.
     */
    public void executeAPI() {

        if(changeCardToOlivePoint) {
            requestAPIChangeCardToOlivePoint();
        } else {
            if(isOlivePointToAccount) {
                requestAPIOlivePointToAccount();
            } else {
                requestAPIChangeCardToAccount();
            }
        }
    }

}
