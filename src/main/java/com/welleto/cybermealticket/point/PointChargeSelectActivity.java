/*
 * Keeps two index-aligned lists, items and dates, and always passes them to the adapter together.
 * While no date is added, a NONE placeholder with a null date stands in. Adding a date opens a
 * date picker and then an amount and reason dialog, after which onEdited appends or updates a row.
 * The request button walks the rows with sendRequest, which starts each call from the previous
 * call's callback, and onRequestsDone passes the marked list on. PointChargeResultActivity
 * overrides setupView, onEdited and onRequestsDone to reuse this flow for resending.
 */
package com.welleto.cybermealticket.point;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointChargeSelectAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pre-requests charges of one policy ("item") for chosen dates: each date gets an amount and a
 * reason, then all are sent one by one and the outcome opens PointChargeResultActivity.
 */
public class PointChargeSelectActivity extends BaseAppCompatActivity {
    /**
     * The policy from the "item" extra. It is required, since its name and id are read without a
     * null check.
     */
    protected PointPolicyItemRecord item;
    protected ArrayList<PointPolicyItemRecord> items = new ArrayList<>();
    /**
     * Index-aligned with items. An entry is null for the placeholder and for rows filled from an
     * extra.
     */
    protected ArrayList<Date> dates = new ArrayList<>();
    protected PointChargeSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_charge_select);
        setupDialog();

        item = getIntent().getParcelableExtra("item");
        ((TextView) findViewById(R.id.nav_title)).setText(item.getPolicyName());
        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointChargeSelectAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Runs last, so overrides find the adapter and both lists ready.
        setupView();
    }

    protected void setupView() {
        addNoneIfEmpty();
        findViewById(R.id.buttonAddDate).setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based in both the picker and Calendar.set, so the values
            // pass through unchanged; a picked March arrives as 2 and is formatted as "-03-".
            new DatePickerDialog(this, (view, y, m, d) -> {
                c.set(y, m, d);
                PointPolicyItemRecord record = new PointPolicyItemRecord();
                record.setRequestDateStr(UtilDate.toFormat("yyyy-MM-dd", c.getTime()));
                // Position -1 marks a new row. The record joins the lists only after the dialog is
                // confirmed.
                showDialogEdit(-1, record);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.buttonRequest).setOnClickListener(v -> {
            // After setupView the list always has at least one row, so the first row's view type
            // tells the placeholder from real rows.
            if (items.isEmpty() || items.get(0).getViewType() == PointChargeSelectAdapter.NONE) {
                UtilToast.getInstance().toastError(this, "사전 신청할 날짜를 등록해주세요");
            } else if (showDialog()) {
                sendRequest(0, items.size());
            }
        });
    }

    private void addNoneIfEmpty() {
        if (items.isEmpty()) {
            PointPolicyItemRecord none = new PointPolicyItemRecord();
            none.setViewType(PointChargeSelectAdapter.NONE);
            items.add(none);
            dates.add(null);
        }
        adapter.updateAdapter(items, dates);
    }

    /**
     * Builds the input views in code. The fields start from the record, and an amount of zero or
     * less is shown as blank.
     */
    public void showDialogEdit(int position, PointPolicyItemRecord record) {
        EditText editTextPoint = new EditText(this);
        editTextPoint.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextPoint.setHint("충전 신청할 포인트");
        EditText editTextMsg = new EditText(this);
        editTextMsg.setHint("사유");
        if (record.getRequestPoint() > 0) editTextPoint.setText(String.valueOf(record.getRequestPoint()));
        editTextMsg.setText(record.getRequestMsg());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editTextPoint);
        layout.addView(editTextMsg);

        new AlertDialog.Builder(this)
                .setTitle(record.getRequestDateStr())
                .setView(layout)
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", (d, w) -> {
                    PointPolicyItemRecord input = new PointPolicyItemRecord();
                    input.setRequestPoint(AppUtil.getConvertLong(editTextPoint.getText().toString()));
                    input.setRequestMsg(editTextMsg.getText().toString());
                    // A zero amount, as from an empty field, saves nothing and shows a toast. The
                    // dialog still closes, as the positive button does by default.
                    if (input.getRequestPoint() <= 0) {
                        UtilToast.getInstance().toastError(this, "충전 신청할 포인트를 입력해주세요");
                    } else {
                        onEdited(position, record, input);
                    }
                }).show();
    }

    protected void onEdited(int position, PointPolicyItemRecord record, PointPolicyItemRecord input) {
        // An existing row is changed only through the adapter, and its date entry stays as it was.
        if (position >= 0) {
            adapter.updateAdapter(input, position);
            return;
        }
        // The placeholder is removed from both lists together before the first real row, which
        // keeps them aligned.
        if (!items.isEmpty() && items.get(0).getViewType() == PointChargeSelectAdapter.NONE) {
            items.clear();
            dates.clear();
        }
        record.setRequestPoint(input.getRequestPoint());
        record.setRequestMsg(input.getRequestMsg());
        record.setViewType(PointChargeSelectAdapter.VIEW_DEFUALT);
        items.add(record);
        // The date is parsed back with the same "yyyy-MM-dd" pattern used to format it.
        dates.add(UtilDate.toDate("yyyy-MM-dd", record.getRequestDateStr()));
        adapter.updateAdapter(items, dates);
    }

    /**
     * Sends items index to end - 1, one at a time, marking each COMPLETE or FAILED with the
     * server's message; onRequestsDone runs after the last one.
     */
    protected void sendRequest(int index, int end) {
        // Ends the chain and stops the progress dialog once, not once per request.
        if (index >= end) {
            stopDialog();
            adapter.notifyDataSetChanged();
            onRequestsDone();
            return;
        }
        PointPolicyItemRecord record = items.get(index);
        // Rows already COMPLETE are skipped, so sending a range again never resends them.
        if (record.getViewType() == PointChargeSelectAdapter.VIEW_COMPLETE) {
            sendRequest(index + 1, end);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("policyId", item.getPolicyId());
        params.put("requestPoint", String.valueOf(record.getRequestPoint()));
        // A null reason is sent as an empty string.
        params.put("memo", record.getRequestMsg() == null ? "" : record.getRequestMsg());
        params.put("requestDate", record.getRequestDateStr());
        APIManager.getInstance().requestAPI(this, AppCons.API_POINT_REQUEST, params, CyberMealCons.getCurrentToken(), (response, code) -> {
            String failMsg;
            try {
                JSONObject json = new JSONObject(response);
                // Any code other than OK counts as a failure carrying the server's message. This
                // screen runs no other-login or server-check handling.
                failMsg = "OK".equals(json.getString("resultCode")) ? null : BaseMapper.getString(json, "message");
            } catch (Exception e) {
                // A parse failure also marks the row FAILED, with the exception text as its
                // message.
                failMsg = e.getLocalizedMessage();
            }
            record.setViewType(failMsg == null ? PointChargeSelectAdapter.VIEW_COMPLETE : PointChargeSelectAdapter.VIEW_FAILED);
            record.setRequestFailMsg(failMsg);
            // The next call starts from this callback, so requests go strictly one after another
            // in list order. For example, with rows 0 to 2 and row 1 complete, row 0 is sent, then
            // row 2, then the chain ends.
            sendRequest(index + 1, end);
        });
    }

    protected void onRequestsDone() {
        // The whole list, completed and failed rows alike, goes to the result screen. This screen
        // finishes, so back does not return to it.
        Intent intent = new Intent(this, PointChargeResultActivity.class);
        intent.putExtra("item", item);
        intent.putParcelableArrayListExtra("items", items);
        startActivity(intent);
        finish();
    }
}
