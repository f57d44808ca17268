/*
 * Lets the user gift points to a coworker, or turn them into coupons, by entering an amount per
 * ticket and a ticket count. onCreate reads the mode and the recipient from the intent and wires
 * up the views. It then asks the server for the giftable balance, which sets totalPoint and fills
 * pointList. The amount watcher and the plus, minus and OK buttons check amount × count against
 * totalPoint. Entries picked on the selection screen set a tighter limit, which is checked before
 * the coworker popup opens.
 */
package com.welleto.cybermealticket.gift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.TextWatcherMoneyToComma;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointItemRecordMapper;
import com.welleto.cybermealticket.model.PointItemRecord;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.point.PointGiftSelectActivity;
import com.welleto.cybermealticket.point.PointMovePopupActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewPointMoveActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that tell the two returning screens apart in onActivityResult.
     */
    private static final int REQUEST_CODE_POINT_POPUP_ACTIVITY = 1001;
    private static final int REQUEST_CODE_POINT_SELECT = 2;

    private TextView textViewPoint;
    private TextView textViewCompany;
    private TextView textViewName;
    private TextView textViewNameAfter;

    private EditText editTextPoint;

    private TextView textViewOk;
    private TextView textViewTotalPoint;
    private TextView textViewCount;

    private InputMethodManager imm;

    /**
     * Point sources that can be gifted. The server reply fills the list; the selection screen then
     * replaces it with its returned copy, and the list is passed on to the popup.
     */
    private ArrayList<PointItemRecord> pointList = new ArrayList<>();
    /**
     * Upper limit for amount × count. It stays 0 until the info reply arrives, so any positive
     * total fails the send check before then.
     */
    private int totalPoint = 0;
    private SearchEmpRecord selectEmployeeItem;

    /**
     * Read once, when the activity object is created, and passed on to the popup.
     */
    private final boolean isPrivate = AppManager.getInstance().isLoginTypePrivate();
    /**
     * Defaults to coworker mode when the intent carries no such extra.
     */
    private boolean isToCoworker = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_point_move);

        setupDialog();

        // Optional. When it is absent, no empId is sent to the server and no name is shown.
        if (getIntent().hasExtra("selectEmployeeItem")) {
            selectEmployeeItem = getIntent().getParcelableExtra("selectEmployeeItem");
        }

        if (getIntent().hasExtra("isToCoworker")) {
            isToCoworker = getIntent().getBooleanExtra("isToCoworker", true);
        }

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        textViewPoint = (TextView) findViewById(R.id.textViewPoint);
        textViewCompany = (TextView) findViewById(R.id.textViewCompany);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewNameAfter = (TextView) findViewById(R.id.textViewNameAfter);
        editTextPoint = (EditText) findViewById(R.id.editTextPoint);
        textViewOk = (TextView) findViewById(R.id.textViewOk);
        textViewTotalPoint = (TextView) findViewById(R.id.textViewTotalPoint);
        textViewCount = (TextView) findViewById(R.id.textViewCount);

        TextView textViewMinus = (TextView) findViewById(R.id.textViewMinus);
        TextView textViewPlus = (TextView) findViewById(R.id.textViewPlus);

        LinearLayout linearLayoutFriend = (LinearLayout) findViewById(R.id.linearLayoutFriend);

        textViewOk.setOnClickListener(this);
        textViewPoint.setOnClickListener(this);
        textViewMinus.setOnClickListener(this);
        textViewPlus.setOnClickListener(this);

        // In coworker mode the friend row is hidden.
        if (isToCoworker) {
            linearLayoutFriend.setVisibility(View.GONE);
        }

        findViewById(R.id.buttonBack).setOnClickListener(this);

        editTextPoint.setText("");
        editTextPoint.setHint(R.string.point_gift_hint);
        // Allows digits only on the keyboard.
        editTextPoint.setInputType(InputType.TYPE_CLASS_NUMBER);


        editTextPoint.addTextChangedListener(new TextWatcherMoneyToComma(editTextPoint, (com.welleto.cybermealticket.listener.TextChangedListener) () -> {
            // On each edit the total is the amount times the count; for example, an amount of
            // 1,000 with count 3 shows 3,000.
            int pointTotal = AppUtil.getConvertNumber(editTextPoint.getText().toString()) * AppUtil
                    .getConvertNumber(textViewCount.getText().toString());
            // The parseInt round trip gives back the same decimal string as pointTotal, which is
            // then formatted for display.
            String pointTotal2 = Integer.toString(Integer.parseInt(String.valueOf(pointTotal)));
            textViewTotalPoint.setText(AppUtil.getConvertNumberFormat(pointTotal2));

            boolean isPointValidation = false;
            // activeSendButton runs only for a positive total. Because it shows toasts, an entry
            // above the limit warns on every keystroke.
            if (pointTotal > 0) isPointValidation = activeSendButton();

            int background = R.drawable.round_orange;
            if (!isPointValidation) {
                background = R.drawable.round_orange_transparent;
            }

            textViewOk.setBackground(ContextCompat.getDrawable(this, background));

            return false;
        }));

        // selectEmployeeItem may still be null here.
        requestAPISearchPointInfo(selectEmployeeItem);
    }

    @Override
    public void onClick(View v) {
        int count;
        int point;
        switch (v.getId()) {
            case R.id.buttonBack:
                onBackPressed();
                break;
            case R.id.textViewOk:
                // A tap within 1000 ms of the last accepted tap is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // Coworker mode goes on to the selection-based check in
                // openPointMovePopupActivity. Coupon mode passes the two field texts as shown and
                // closes this screen.
                if (activeSendButton()) {
                    if (isToCoworker) {
                        openPointMovePopupActivity();
                    } else {
                        Intent intent = new Intent(NewPointMoveActivity.this, PublishCouponActivity.class);
                        intent.putExtra("ticketPoint", editTextPoint.getText().toString());
                        intent.putExtra("ticketCount", textViewCount.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.textViewPoint:
                // The selection screen receives the current pointList and returns it under
                // REQUEST_CODE_POINT_SELECT.
                Intent intent = new Intent(this, PointGiftSelectActivity.class);
                intent.putParcelableArrayListExtra("pointList", pointList);
                startActivityForResult(intent, REQUEST_CODE_POINT_SELECT);
                break;
            case R.id.textViewMinus:
                count = AppUtil.getConvertNumber(textViewCount.getText().toString());
                // The count never goes below 1.
                if (count > 1) {
                    --count;
                    point = AppUtil.getConvertNumber(editTextPoint.getText().toString());
                    if (point > 0) {
                        // The new count is applied first and rolled back if the total then fails
                        // activeSendButton.
                        textViewTotalPoint.setText(AppUtil.getConvertNumberFormat(Integer.toString(Integer.parseInt(String.valueOf(point * count)))));
                        textViewCount.setText(String.valueOf(count));

                        if (!activeSendButton()) {
                            textViewTotalPoint.setText(AppUtil.getConvertNumberFormat(Integer.toString(Integer.parseInt(String.valueOf(point * (count + 1))))));
                            textViewCount.setText(String.valueOf(count + 1));
                        }
                    } else {
                        Toast.makeText(NewPointMoveActivity.this, getString(R.string.point_gift_not_input_point), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.textViewPlus:
                count = AppUtil.getConvertNumber(textViewCount.getText().toString());
                // The count is capped at 99. Example: amount 1,000, count 3, limit 3,500. Plus
                // makes 4,000, which is over 3,500, so a toast shows and the display returns to 3
                // and 3,000.
                if (count < 99) {
                    ++count;
                    point = AppUtil.getConvertNumber(editTextPoint.getText().toString());
                    if (point > 0) {
                        textViewTotalPoint.setText(AppUtil.getConvertNumberFormat(Integer.toString(Integer.parseInt(String.valueOf(point * count)))));
                        textViewCount.setText(String.valueOf(count));

                        if (!activeSendButton()) {
                            textViewTotalPoint.setText(AppUtil.getConvertNumberFormat(Integer.toString(Integer.parseInt(String.valueOf(point * (count - 1))))));
                            textViewCount.setText(String.valueOf(count - 1));
                        }
                    } else {
                        Toast.makeText(NewPointMoveActivity.this, getString(R.string.point_gift_not_input_point), Toast.LENGTH_SHORT).show();
                    }
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_POINT_POPUP_ACTIVITY) {
            // On success the keyboard is hidden and a dialog shows; its button does nothing more
            // and the fields keep their values.
            if (resultCode == RESULT_OK) {
                hiddenKeyboard();
                UtilDialog.alertDialogMessage(this, getString(R.string.success_message), (v) -> {
                });
            }
        } else if (requestCode == REQUEST_CODE_POINT_SELECT) {
            if (resultCode == RESULT_OK) {
                // The list is replaced, so the check state set on the selection screen drives the
                // next validation; an entry over the new limit is cleared at once.
                pointList = data.getParcelableArrayListExtra("pointList");

                isValidationInputPoint();
            }
        }
    }


    /**
     * The limit is the sum of remainPoint over the checked entries. Example: checked entries of
     * 1,500 and 500 give 2,000. An amount of 700 with count 3 gives 2,100, which is over 2,000, so
     * the field is cleared and a toast shows.
     */
    private boolean isValidationInputPoint() {
        long sumPoint = 0l;
        for (PointItemRecord pointItemRecord : pointList) {
            if (pointItemRecord.isChecked()) {
                sumPoint += pointItemRecord.getRemainPoint();
            }
        }

        // Nothing selected: the whole available total is the limit
        if (sumPoint == 0l) {
            sumPoint += totalPoint;
        }

        // The per-ticket amount times the count is compared with the limit.
        if ((long) AppUtil.getConvertNumber(editTextPoint.getText().toString()) * AppUtil.getConvertNumber(textViewCount.getText().toString()) > sumPoint) {
            // The field is cleared so the amount must be entered again, and the limit is appended
            // to the toast text.
            editTextPoint.setText("");
            Toast.makeText(this, getString(R.string.point_gift_limit_input_point) + "(입력가능금액 : " + sumPoint + ")", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void openPointMovePopupActivity() {
        // Stops here when the total is over the selected limit; the field has then already been
        // cleared.
        if (!isValidationInputPoint()) return;

        Intent intent = new Intent(NewPointMoveActivity.this, PointMovePopupActivity.class);
        intent.putExtra("employeeItemRecord", selectEmployeeItem);
        intent.putExtra("selectPointList", pointList);
        intent.putExtra("isPrivate", isPrivate);
        // The amount and count go as the values AppUtil.getConvertOnlyNumber returns for the
        // displayed texts.
        intent.putExtra("giftPoint", AppUtil.getConvertOnlyNumber(editTextPoint.getText().toString()));
        intent.putExtra("count", AppUtil.getConvertOnlyNumber(textViewCount.getText().toString()));
        startActivityForResult(intent, REQUEST_CODE_POINT_POPUP_ACTIVITY);
    }

    /**
     * Checks against totalPoint, not the selected entries. The over-limit test comes before the
     * positive-amount test, so a call shows at most one toast.
     */
    private boolean activeSendButton() {
        int point = AppUtil.getConvertNumber(editTextPoint.getText().toString());
        int count = AppUtil.getConvertNumber(textViewCount.getText().toString());
        int result = point * count;
        if (result > totalPoint) {
            Toast.makeText(this, getString(R.string.point_gift_limit_input_point), Toast.LENGTH_SHORT).show();
            return false;
        } else if (point <= 0) {
            Toast.makeText(this, getString(R.string.point_gift_not_input_point), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    private void hiddenKeyboard() {
        try {
            // Any exception raised while hiding the keyboard is ignored.
            if (editTextPoint.isFocusable()) {
                imm.hideSoftInputFromWindow(editTextPoint.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }


    private void requestAPISearchPointInfo(SearchEmpRecord selectEmpItem) {
        // Without network, a dialog closes the screen once confirmed; the request below is still
        // made.
        if (!AppUtil.isNetworkCheck(this)) {
            UtilDialog.alertDialogMessage(this, getString(R.string.networt_error_message), getString(R.string.ok), view -> {
                finish();
            });
        }

        Map<String, String> data = new HashMap<String, String>();
        // empId is sent only when a recipient was passed in.
        if (selectEmpItem != null) {
            data.put("empId", selectEmpItem.getEmpId());
        }

        APIManager.getInstance().requestAPI(this, "/api/point/gift/info", data, CyberMealCons.getCurrentToken(), (result, statusCode) -> {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("resultCode");
                    if ("OK".equals(resultCode)) {

                        JSONObject json = jsonObject.getJSONObject("response");

                        // The labels are set before the totals are read, even if the balance later
                        // turns out to be zero.
                        settingSendPointView();

                        int total = 0;
                        // Each balance counts only if the company allows that kind of gift;
                        // otherwise it stays 0. A value that is not a number ends in the catch
                        // below.
                        if (json.has("totalPoint") && AppManager.getInstance().getCompanyInfo().isAvailableCompanyPointGift()) {
                            total = Integer.parseInt(json.getString("totalPoint"));
                        }

                        int totalOlive = 0;
                        if (json.has("totalOlivePoint") && AppManager.getInstance().getCompanyInfo().isAvailableOlivePointGift()) {
                            totalOlive = Integer.parseInt(json.getString("totalOlivePoint"));
                        }

                        int sumTotal = 0;
                        // Example: company 3,000 and olive 2,000 give 5,000 for a coworker gift,
                        // but only 2,000 in coupon mode.
                        if (isToCoworker) {
                            sumTotal = total + totalOlive;
                        } else {
                            sumTotal = totalOlive;
                        }

                        totalPoint = sumTotal;

                        textViewPoint.setText(String.format("선물 가능 포인트 : %sP >", AppUtil.getConvertNumberFormat(String.valueOf(sumTotal))));

                        // With a zero balance, the dialog's button goes back and pointList is left
                        // unfilled.
                        if (totalPoint == 0) {
                            UtilDialog.alertDialogMessage(NewPointMoveActivity.this, null, getString(R.string.msg_point_send_not_avalible), getString(R.string.ok), view -> onBackPressed());
                            return;
                        }

                        JSONArray list = BaseMapper.getArrayList(json, "pointList");

                        if (AppManager.getInstance().getCompanyInfo().isAvailableOlivePointGift()) {
                            // The olive balance is added as a built entry with viewType 2, ahead
                            // of the server's entries.
                            PointItemRecord pointItem = new PointItemRecord();
                            pointItem.setViewType(2);
                            pointItem.setPolicyName("올리브포인트");
                            pointItem.setRemainPoint(totalOlive);
                            pointList.add(pointItem);
                        }

                        // Company entries are appended only when that gift kind is allowed and the
                        // server sent at least one.
                        if (AppManager.getInstance().getCompanyInfo().isAvailableCompanyPointGift() && list.length() > 0) {

                            for (int i = 0; i < list.length(); i++) {
                                pointList.add(PointItemRecordMapper.getMapperItem(list.getJSONObject(i)));
                            }
                        }

                    } else {
                        UtilToast.getInstance().toastError(NewPointMoveActivity.this, BaseMapper.getString(jsonObject, "message"));
                    }
                } catch (Exception e) {
                    // Any failure while reading the reply is only logged; totalPoint keeps
                    // whatever value it already held.
                    e.printStackTrace();
                }

        });
    }


    /**
     * Sets the labels for coworker or coupon mode, clears the amount, then focuses the field and
     * asks for the keyboard.
     */
    public void settingSendPointView() {
        if (isToCoworker) {
            if (selectEmployeeItem != null) {
                textViewName.setText(selectEmployeeItem.getEmpName());
            }
            // In coworker mode the name comes from the passed recipient, when one exists.
            textViewOk.setText("보내기");
        } else {
            textViewCompany.setText(R.string.enter_coupon_point);
            textViewOk.setText(R.string.ok);
            textViewName.setVisibility(View.GONE);
            textViewNameAfter.setVisibility(View.GONE);
            editTextPoint.setHint(R.string.enter_send_point);
        }

        editTextPoint.setText("");
        // Focus the input and open the keyboard shortly after layout
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs on the main thread 100 ms after posting.
                editTextPoint.requestFocus();
                imm.showSoftInput(editTextPoint, 1);
            }
        }.sendEmptyMessageDelayed(0, 100);
    }
}
