/*
 * Shows a full-screen notice with the text passed in the "message" extra, and its close label ends
 * the whole app rather than only this screen.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;

public class PopupServerCheckActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popup_server_check);

        String message = getIntent().getStringExtra("message");
        TextView close = findViewById(R.id.textViewClose);
        TextView textViewMessage = findViewById(R.id.textViewMessage);
        // The task is sent back and the activity finished before the process is killed, so nothing
        // of the app stays on screen, and no code after killProcess runs.
        close.setOnClickListener((v) -> {
            moveTaskToBack(true);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        textViewMessage.setText(message);


    }
}
