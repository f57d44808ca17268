/*
 * Displays the result of an event entry: one of two icon characters chosen by the "assetName"
 * extra, plus the message text from the intent. The OK button and the back key both report
 * RESULT_OK and close with a fade.
 */
package com.welleto.cybermealticket.event;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;

/**
 * 이벤트 응모 결과 화면 (당첨 / 미당첨)
 */
public class EventResultActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_result);

		// Only the exact value "smile.json" selects the first icon. Any other value, including
		// null, gets the second.
		String assetName = getIntent().getStringExtra("assetName");
		((TextView) findViewById(R.id.textViewIcon)).setText("smile.json".equals(assetName) ? "\uD83D\uDE0A" : "\uD83D\uDE22");
		((TextView) findViewById(R.id.textViewMessage)).setText(getIntent().getStringExtra("message"));
		findViewById(R.id.textViewOk).setOnClickListener(v -> onBackPressed());
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
