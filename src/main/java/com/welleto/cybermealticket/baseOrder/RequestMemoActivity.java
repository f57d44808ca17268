/*
 * Dialog-style screen for editing a memo. It opens prefilled with BasketManager's sub-memo and
 * lets the caller set its title and hint through extras. OK returns the edited text in the "memo"
 * extra with RESULT_OK, and cancel finishes with no result. The screen never writes the text back
 * to BasketManager itself, so storing it is left to whichever caller handles the result.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.EmojiInputFilter;
import com.welleto.cybermealticket.manager.BasketManager;

public class RequestMemoActivity extends AppCompatActivity implements View.OnClickListener{

    TextView textViewTitle;
    EditText editTextMemo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            // If the platform rejects a fixed orientation with IllegalStateException, the screen
            // simply carries on in whatever orientation it gets.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Flag value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; together with dimAmount 0.7
        // it darkens whatever lies behind this window.
        params.flags = 2;
        params.dimAmount = 0.7F;

        this.getWindow().setAttributes(params);
        setContentView(R.layout.activity_request_memo);

        textViewTitle = (TextView)findViewById(R.id.textViewTitle);
        editTextMemo = (EditText)findViewById(R.id.editTextMemo);

        findViewById(R.id.textViewCancel).setOnClickListener(this);
        findViewById(R.id.textViewOk).setOnClickListener(this);

        if(getIntent().hasExtra("title"))
            textViewTitle.setText(getIntent().getStringExtra("title"));

        if(getIntent().hasExtra("hint"))
            editTextMemo.setHint(getIntent().getStringExtra("hint"));

        editTextMemo.setText(BasketManager.getInstance().getSubMemo());
        editTextMemo.requestFocus();
        // The filters are installed after setText, so the prefilled memo is not filtered. Only new
        // edits are stripped of emoji and capped at 50 characters.
        editTextMemo.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.textViewCancel) {
            finish();
        } else if (id == R.id.textViewOk) {
            Intent intent = new Intent();
            // The text is returned as typed, including an empty string, so the caller must handle
            // a blank memo.
            intent.putExtra("memo", editTextMemo.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
