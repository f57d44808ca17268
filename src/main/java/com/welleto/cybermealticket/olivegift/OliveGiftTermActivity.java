/*
 * Shows the terms for a gift purchase as a list and, on Apply, returns the gift record to the
 * caller with RESULT_OK once every check passes. The record and an isCredit flag arrive in the
 * intent; the record heads the list and two fixed text sections follow it. Apply first asks the
 * adapter to validate. After that, a transfer-type gift needs a valid user email and any other
 * gift needs isCredit to be true. Tapping the background or the close button finishes with no
 * result.
 */
package com.welleto.cybermealticket.olivegift;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.olivegift.adapter.OliveGiftPayAdapter;
import com.welleto.cybermealticket.setting.SettingChangeUserInfoActivity;
import com.welleto.cybermealticket.type.AvailableType;
import com.welleto.cybermealticket.type.OliveGiftType;
import com.welleto.cybermealticket.validation.Validation;

import java.util.ArrayList;

public class OliveGiftTermActivity extends BaseAppCompatActivity {
    private OliveGiftPayAdapter giftAdapter;
    private OliveGiftRecord item = new OliveGiftRecord();
    /**
     * Defaults to true when the intent carries no isCredit extra.
     */
    private boolean isCredit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();

        setContentView(R.layout.activity_point_gift_pay);
        item = getIntent().getParcelableExtra("item");
        this.isCredit = getIntent().getBooleanExtra("isCredit", true);

        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout);
        constraintLayout.setOnClickListener(view -> finish());

        ImageButton imageButton = findViewById(R.id.imageButtonClose);
        imageButton.setOnClickListener(view -> finish());

        TextView textViewApply = findViewById(R.id.textViewApply);
        textViewApply.setOnClickListener(view -> clickApply());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The same item reference is passed twice, once as the head of the list and once as the
        // separate third argument.
        giftAdapter = new OliveGiftPayAdapter(this, createList(), item);
        recyclerView.setAdapter(giftAdapter);

    }

    private ArrayList<OliveGiftRecord> createList() {
        ArrayList<OliveGiftRecord> itemList = new ArrayList<>();

        // View type 1 marks the record row, and the two text sections below it use view type 2.
        item.setViewType(1);
        itemList.add(item);

        OliveGiftRecord gift = new OliveGiftRecord();
        gift.setViewType(2);
        gift.setSection(getString(R.string.gift_pay_body_first));
        gift.setDetail(getString(R.string.gift_pay_body_first_detail));
        gift.setDetailNone(getString(R.string.gift_pay_body_first_detail_none));
        itemList.add(gift);

        gift = new OliveGiftRecord();
        gift.setViewType(2);
        gift.setSection(getString(R.string.gift_pay_body_second));
        gift.setDetail(getString(R.string.gift_pay_body_second_detail));
        // Unlike the first section, the second gets an empty detail-none string.
        gift.setDetailNone("");
        itemList.add(gift);

        return itemList;
    }

    /**
     * Returns true only when the current user's email checks out as AVAILABLE. Otherwise it shows
     * a cancelable dialog and returns false whatever the user picks, and OK opens the user-info
     * settings with isEmailNecessary set. A result that is neither BLANK nor UNAVAILABLE leaves
     * the message empty.
     */
    private boolean isCheckValuesIBKTransfer() {
        final int checkType = Validation.getInstance().checkEmail(AppManager.getInstance().getCurrentUserInfo().getEmail());
        if (checkType == AvailableType.AVAILABLE.getValue()) {
            return true;
        }

        String title = getString(R.string.title_account_pay_error);
        DialogInterface.OnClickListener yesListener = (dialog, which) -> {
            Intent intent = new Intent(OliveGiftTermActivity.this, SettingChangeUserInfoActivity.class);
            intent.putExtra("isEmailNecessary", true);
            startActivity(intent);
        };

        String message = "";
        if (checkType == AvailableType.BLANK.getValue()) {
            message = getString(R.string.message_account_pay_no_email_error);
        } else if (checkType == AvailableType.UNAVAILABLE.getValue()) {
            message = getString(R.string.message_account_pay_wrong_email_error);
        }

        new AlertDialog.Builder(OliveGiftTermActivity.this)
            .setTitle(title).setCancelable(true)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), yesListener)
            .setNegativeButton(getString(R.string.cancel), null)
            .show();

        return false;
    }

    /**
     * With isCredit false, a non-transfer gift stays on screen and no result is set. A transfer
     * gift that fails the email check stays open behind the dialog.
     */
    private void clickApply() {
        if ( giftAdapter.isValidation() ) {
            if ( OliveGiftType.TRANSFER.getValue().equals( item.getOliveGiftType() ) ) {
                if ( isCheckValuesIBKTransfer() ) {
                    final Intent intent = new Intent();
                    intent.putExtra("item", item );
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                if ( isCredit ) {
                    final Intent intent = new Intent();
                    intent.putExtra("item", item );
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

}
