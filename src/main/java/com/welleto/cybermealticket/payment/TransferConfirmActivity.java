/*
 * Shows the details of a bank transfer purchase passed in as a TransferItem: product name and
 * count, formatted total price, bank name and account number. The account number can be copied to
 * the clipboard. The item's completion flag decides whether the confirm area or a refund-request
 * button is shown. When launched with the "confirm" flag, the screen shows a success message on
 * every resume, and a back press returns RESULT_OK to the caller.
 */
package com.welleto.cybermealticket.payment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.BankItem;
import com.welleto.cybermealticket.model.TransferItem;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class TransferConfirmActivity extends AppCompatActivity {

    private TransferItem transferItem;
    private final ArrayList<BankItem> bankItems = new ArrayList<>();

    private boolean isConfirm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_confrim);

        try {
            if (getIntent() != null) {
                // The text setup below uses transferItem directly, so the launching Intent must
                // carry a TransferItem under "transferItem". Exceptions thrown while reading the
                // extras are only printed.
                transferItem = getIntent().getParcelableExtra("transferItem");
                isConfirm = getIntent().getBooleanExtra("confirm", false);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.buttonBack).setOnClickListener(v->{
            finish();
        });

        ((TextView)findViewById(R.id.textViewName)).setText(transferItem.getProductName() + "(구매수량 : " + transferItem.getCount() + "매)");
        ((TextView)findViewById(R.id.textViewPrice)).setText(AppUtil.getConvertNumberFormat(String.valueOf(transferItem.getTotalPrice())));

        findViewById(R.id.buttonCopyTransferNumber).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The plain-text clip holds only the account number; the bank name is not copied.
            ClipData clip = ClipData.newPlainText("Copied Text", transferItem.getVaccout());
            clipboard.setPrimaryClip(clip);

            AppUtil.showToast(this, "계좌복사가 되었습니다.");
        });

        findViewById(R.id.buttonConfirm).setOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.buttonOpenBank).setOnClickListener(v-> {
            if (bankItems.size() > 0) {
                BankItem bankItem = bankItems.get(0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bankItem.getAndroid()));
                startActivity(intent);
            }
        });

        ((TextView)findViewById(R.id.textViewBank)).setText(String.format("%s\n%s",
                "- 입금은행 : " + transferItem.getBankName(), "- 계좌번호 : " + transferItem.getVaccout()));

        ConstraintLayout constraintLayoutOk = findViewById(R.id.constraintLayoutOk);
        Button buttonCancel = findViewById(R.id.buttonCancel);

        // A completed transfer hides constraintLayoutOk and shows only the cancel button. An
        // unfinished one shows the reverse, so exactly one of the two is visible.
        if (transferItem.isComplete()) {
            constraintLayoutOk.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.VISIBLE);
        }
        else {
            constraintLayoutOk.setVisibility(View.VISIBLE);
            buttonCancel.setVisibility(View.GONE);
        }

        buttonCancel.setOnClickListener(v -> {
            Intent intent = new Intent(this,SettingCSCenterActivity.class);
            // The "isRefund" extra is set to true so the support screen can tell it was opened for
            // a refund request.
            intent.putExtra("isRefund",true);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on each resume, not only the first, so the success dialog appears again after
        // the user returns from the support screen or the bank app.
        if (isConfirm) {
            UtilDialog.alertDialogMessage(this,
                    null,
                    getString(R.string.success_transfer_message));
        }
    }

    @Override
    public void onBackPressed() {

        if (isConfirm) {
            // Only in confirm mode does back report RESULT_OK to the launcher. Otherwise the
            // default back handling finishes without setting a result.
            setResult(RESULT_OK);
            finish();
        }
        else {
            super.onBackPressed();
        }
    }
}
