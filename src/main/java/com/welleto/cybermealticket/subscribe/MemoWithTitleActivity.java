/*
 * Shows a dimmed, portrait-locked dialog-style screen where the user writes a question with a
 * title and a body about one ticket, then posts it to "/api/qna/insert". show() builds the Intent
 * carrying the ticket record, and onCreate reads it back, fills both fields from BasketManager's
 * stored sub-memo and wires the two buttons. The OK button runs sendQuestion(), which validates
 * the fields, builds parameters with makeParams() and hands them to requestAPISendQuestion(). Only
 * a resultCode of "OK" sets RESULT_OK and closes the screen, so a caller using an
 * ActivityResultLauncher can react to a successful post.
 */
package com.welleto.cybermealticket.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.EmojiInputFilter;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemoWithTitleActivity extends BaseAppCompatActivity {
    private EditText editTextTitle;
    private EditText editTextMemo;

    /**
     * Starts as an empty record so makeParams() has an object to read even when no "ticketItem"
     * extra is passed; the extra replaces it in onCreate.
     */
    private TicketItemRecord ticketItem = new TicketItemRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDialog();

        // The orientation request is wrapped because the platform can throw IllegalStateException
        // for it on translucent windows; ignoring the exception lets the screen open unlocked
        // instead of crashing.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {}

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Dims everything behind the window to 70 percent, giving the dialog look.
        lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.activity_memo_with_title);

        if (getIntent().hasExtra("ticketItem")) {
            ticketItem = getIntent().getParcelableExtra("ticketItem");
        }

        editTextTitle = findViewById(R.id.editTextTitle);
        editTextMemo = findViewById(R.id.editTextMemo);
        findViewById(R.id.textViewCancel).setOnClickListener((v) -> onBackPressed());
        findViewById(R.id.textViewOk).setOnClickListener((v) -> {
            sendQuestion();
        });
        editTextTitle.setText(BasketManager.getInstance().getSubMemo());
        editTextTitle.requestFocus();
        // Both fields reject emoji through EmojiInputFilter and cap input at 50 characters;
        // LengthFilter keeps the part of longer pasted text that fits rather than refusing it.
        editTextTitle.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
        editTextMemo.setText(BasketManager.getInstance().getSubMemo());
        editTextMemo.requestFocus();
        editTextMemo.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
    }

    private void requestAPISendQuestion(Map<String, String> params) {
        // When showDialog() returns false no request is sent, so the tap is dropped.
        if (!showDialog()) return;
        APIManager.getInstance(this).requestAPI(this, "/api/qna/insert", params, CyberMealCons.getCurrentToken(), (response, errorCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                // Any other code falls through: a duplicate-login code opens the login alert, a
                // server-check code shows its popup, and the rest toast the server's "message"; in
                // each of those cases the screen stays open so the user can retry.
                if ("OK".equals(resultCode)) {
                    setResult(RESULT_OK);
                    finish();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }
                else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(this,jsonObject);
                }
                else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject,"message"));
                }
            } catch (Exception e) {
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private Map<String, String> makeParams() {
        Map<String, String> params = new HashMap<>();
        // Ids come from the passed ticket; title and body are sent as typed, with no trimming, so
        // whitespace-only text passes the empty checks in sendQuestion().
        params.put("ticketId", ticketItem.getTicketId());
        params.put("storeId", ticketItem.getStoreId());
        params.put("questionTitle", editTextTitle.getText().toString());
        params.put("questionBody", editTextMemo.getText().toString());
        return params;
    }

    private void sendQuestion() {
        // The title is checked before the body, so with both empty only the title prompt is shown.
        if (editTextTitle.getText().toString().isEmpty()) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_title));
        } else if (editTextMemo.getText().toString().isEmpty()) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_content));
        } else {
            requestAPISendQuestion(makeParams());
        }
    }

    public static void show(Context context, TicketItemRecord item, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, MemoWithTitleActivity.class);
        intent.putExtra("ticketItem", item);
        // Without a launcher the activity starts plainly and its RESULT_OK reaches no caller.
        if (launcher == null)
            context.startActivity(intent);
        else
            launcher.launch(intent);
    }
}
