/*
 * Dialog that greets the user by store name and offers to open NewCafeteriaActivity, passing on
 * the four store extras it was started with. If GPS permission is missing, OK asks for it instead
 * of navigating. onPause closes the dialog whenever it leaves the foreground, except for the
 * single pause caused by the permission prompt.
 */
package com.welleto.cybermealticket.cafeteria;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.util.UtilPermission;

public class BeaconNotiActivity extends BaseAppCompatActivity {

    private String mCode;
    private String storeName;
    private String mContent;
    private String store_msg;
    private boolean mRequestingPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupDialog();

        setContentView(R.layout.activity_beacon_noti);

        mCode = getIntent().getStringExtra("store_code");
        storeName = getIntent().getStringExtra("store_name");
        store_msg = getIntent().getStringExtra("store_msg");
        mContent = getIntent().getStringExtra("cms_content");

        TextView message = (TextView)findViewById(R.id.textViewMessage);
        // A missing store_name extra appears in the message as the text "null".
        message.setText(String.format("%s에 방문해 주셔서 감사합니다.\n해당 결제 화면으로 이동하시겠습니까",storeName));

        Button ok = (Button)findViewById(R.id.buttonOK);
        ok.setOnClickListener(v -> {
            // Without GPS permission nothing is started. The flag is set before the prompt so that
            // the pause the prompt causes does not close the dialog.
            if(UtilPermission.gpsPermission(BeaconNotiActivity.this)){
                Intent intent = new Intent(BeaconNotiActivity.this, NewCafeteriaActivity.class);
                intent.putExtra("store_code", mCode);
                intent.putExtra("store_name", storeName);
                intent.putExtra("store_msg", store_msg);
                intent.putExtra("cms_content", mContent);
                // REORDER_TO_FRONT brings an existing cafeteria activity in this task to the front
                // instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }else{
                mRequestingPermission = true;
                UtilPermission.checkPermission(this, "gps");
            }
        });

        Button cancel = (Button)findViewById(R.id.buttonCancel);
        cancel.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog closes whenever it loses the foreground, including after it starts the
        // cafeteria screen, except while the permission prompt is shown.
        if (mRequestingPermission) {
            // Clearing the flag means only the first pause is skipped; any later pause finishes
            // the dialog as usual.
            mRequestingPermission = false;
            return;
        }
        finish();
    }
}
