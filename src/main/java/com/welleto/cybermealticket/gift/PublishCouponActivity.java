/*
 * Lets the user issue gift coupons for a point amount and a count that arrive as intent string
 * extras, after optionally editing the sender name and a message in text-input dialogs. The two
 * text views hold the state shared between the dialogs and the request: onClick dialogs write into
 * them, and makeParams reads them only when the user confirms. requestAPIPublishCoupon posts those
 * values with the current token. On success it opens either the coupon detail screen or the gift
 * history screen and closes this one. Other result codes go to a duplicate-login alert, a
 * server-check popup or an error toast.
 */
package com.welleto.cybermealticket.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.GiftCouponItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishCouponActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Raw point text from the intent. It is shown through a format string here and converted with
     * AppUtil.getConvertOnlyNumber only when sent; it stays empty if the extra is absent.
     */
    private String ticketPoint = "";
    /**
     * Raw count text from the intent, handled the same way as ticketPoint.
     */
    private String ticketCount = "";
    /**
     * Kept as a field because the sender dialog writes the edited name here and makeParams reads
     * it at send time.
     */
    private TextView textViewSender;
    /**
     * The message view doubles as the tap target that opens the message dialog, and its text
     * becomes the memo parameter.
     */
    private TextView textViewMessageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_coupon);
        setupDialog();

        // The extra is read only when present, so a missing key keeps the empty default instead of
        // the null that getStringExtra returns.
        if (getIntent().hasExtra("ticketPoint")) {
            ticketPoint = getIntent().getStringExtra("ticketPoint");
        }

        if (getIntent().hasExtra("ticketCount")) {
            ticketCount = getIntent().getStringExtra("ticketCount");
        }

        TextView textViewNavTitle = findViewById(R.id.textViewNavTitle);
        TextView textViewTicketPoint = findViewById(R.id.textViewTicketPoint);
        TextView textViewTicketCount = findViewById(R.id.textViewTicketCount);
        textViewSender = findViewById(R.id.textViewSender);
        TextView textViewTerm = findViewById(R.id.textViewTerm);

        textViewMessageInput = findViewById(R.id.textViewMessageInput);
        textViewMessageInput.setOnClickListener(this);

        findViewById(R.id.textViewEditName).setOnClickListener(this);
        findViewById(R.id.textViewOk).setOnClickListener(this);
        findViewById(R.id.buttonBack).setOnClickListener(this);
        textViewNavTitle.setText(getString(R.string.publish_point));

        textViewTicketPoint.setText(getString(R.string.olive_ticket_point, ticketPoint));
        textViewTicketCount.setText(getString(R.string.olive_ticket_count, ticketCount));

        // The sender defaults to the logged-in user's employee name. The user can overwrite it,
        // and whatever the view shows at confirmation is what gets sent.
        textViewSender.setText(AppManager.getInstance().getCurrentUserInfo().getEmpName());
        // Coupon valid for 7 days from now
        textViewTerm.setText(UtilDate.getCertainDateByInterval("yyyy.MM.dd HH:mm", 7));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textViewMessageInput) {
            // The dialog is seeded with the current message. Its callback writes back only a
            // String result, so any other result leaves the view unchanged.
            UtilDialog.alertDialogTextInput(this,
                    getString(R.string.send_message),
                    textViewMessageInput.getText().toString(),
                    getString(R.string.enter_message),
                    false,
                    50,
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    (listener, obj) -> {
                        if (obj instanceof String) {
                            textViewMessageInput.setText(obj.toString());
                        }
                    });
        } else if (id == R.id.textViewEditName) {
            // The same pattern applies to the sender name, with different arguments passed to the
            // dialog.
            UtilDialog.alertDialogTextInput(this,
                    getString(R.string.sender),
                    textViewSender.getText().toString(),
                    getString(R.string.enter_sender_name),
                    true,
                    20,
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    (listener, obj) -> {
                        if (obj instanceof String) {
                            textViewSender.setText(obj.toString());
                        }
                    });
        } else if (id == R.id.textViewOk) {
            // Publishing starts only from the confirm dialog's positive action. Params are built
            // at that moment, so they include the latest edits.
            UtilDialog.alertDialogOKCancel(this,
                    getString(R.string.coupon_publish),
                    getString(R.string.coupon_publish_confirm),
                    getString(R.string.coupon_publish),
                    getString(R.string.cancel),
                    listener -> requestAPIPublishCoupon(makeParams()));
        } else if (id == R.id.buttonBack) {
            onBackPressed();
        }
    }

    /**
     * Sender and memo are the views' text at call time, so an untouched memo sends whatever the
     * view currently shows. Point and count are passed through AppUtil.getConvertOnlyNumber, not
     * sent as raw extras.
     */
    private Map<String, String> makeParams() {
        Map<String, String> params = new HashMap<>();

        params.put("empName", textViewSender.getText().toString());
        params.put("giftPoint", AppUtil.getConvertOnlyNumber(ticketPoint));
        params.put("count", AppUtil.getConvertOnlyNumber(ticketCount));
        params.put("memo", textViewMessageInput.getText().toString());

        return params;
    }

    private void requestAPIPublishCoupon(Map<String, String> params) {
        // The reply arrives as a raw string in the lambda, which parses and routes it on this
        // activity.
        APIManager.getInstance(this).requestAPI(this,
                "/api/point/gift/send/coupon",
                params,
                CyberMealCons.getCurrentToken(),
                (response, requestCode) -> {
                    // The dialog is dismissed before parsing, so it closes on every result,
                    // including a parse exception.
                    stopDialog();

                    try {
                        JSONObject obj = new JSONObject(response);
                        String code = BaseMapper.getString(obj, "resultCode");
                        // Success means exactly "OK". Calling equals on the literal also copes
                        // with a null code without throwing.
                        if ("OK".equals(code)) {
                            JSONObject objResponse = BaseMapper.getJSONObject(obj, "response");
                            JSONArray couponList = BaseMapper.getArrayList(objResponse, "couponList");
                            // The history screen is the default destination, used whenever
                            // couponList holds zero or several entries.
                            Intent pointGiftIntent = new Intent(this, NewPointGiftHistoryActivity.class);
                            // A single coupon opens its detail screen instead of the history
                            if (couponList.length() == 1) {
                                GiftCouponItem couponItem = null;
                                pointGiftIntent = new Intent(this, GiftCouponDetailActivity.class);
                                // The detail item is built from response.couponInfo rather than
                                // from the single couponList entry. If objResponse is null, the
                                // extra is put as null.
                                if (objResponse != null) {
                                    JSONObject couponObj = objResponse.getJSONObject("couponInfo");
                                    couponItem = GiftCouponItem.getMapper(couponObj);
                                }
                                pointGiftIntent.putExtra("giftCouponItem", couponItem);
                            }

                            // Both destinations get published=true. finish() removes this form so
                            // Back cannot return to an already-sent request.
                            pointGiftIntent.putExtra("published", true);
                            startActivity(pointGiftIntent);
                            finish();
                        } else if (AppManager.getInstance().isAnotherLogin(code)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if (AppManager.getInstance().isServerCheck(code)) {
                            AppManager.getInstance().popupServerCheck(this, obj);
                        } else {
                            UtilToast.getInstance().toastError(this, BaseMapper.getString(obj, "message"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
