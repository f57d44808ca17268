/*
 * Shows a total price and a head count passed in by the caller, and on apply splits the price
 * among the employee records and returns them. Cancel, the back arrow and system back all return
 * RESULT_CANCELED with the price and list unchanged. Apply returns RESULT_OK after writing each
 * person's pay amount.
 */
package com.welleto.cybermealticket.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class DutchTreatActivity extends AppCompatActivity {
    private ArrayList<SearchEmpRecord> searchEmpList;
    private long totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dutch_treat);
        RelativeLayout relativeLayoutBackArrow = findViewById(R.id.backrelativelaytou);
        relativeLayoutBackArrow.setOnClickListener(v -> onBackPressed());
        TextView textViewPrice = findViewById(R.id.edittextprice);
        TextView textViewPeople = findViewById(R.id.edittextpeople);
        TextView textViewCancel = findViewById(R.id.textviewcancle);
        textViewCancel.setOnClickListener(v -> {
            setResultActivity(false);
            finish();
        });
        TextView textViewApply = findViewById(R.id.textviewapply);
        textViewApply.setOnClickListener(v -> {
            setResultActivity(true);
            finish();
        });
        // Both extras are required from the caller: the list size drives the people count and the
        // split, and a missing price defaults to 0.
        searchEmpList = getIntent().getParcelableArrayListExtra("searchEmpList");
        totalPrice = getIntent().getLongExtra("price", 0);
        textViewPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(totalPrice)));
        textViewPeople.setText(AppUtil.getConvertNumberFormat(String.valueOf(searchEmpList.size())));
    }

    @Override
    public void onBackPressed() {
        setResultActivity(false);
        super.onBackPressed();
    }

    /**
     * Reuses the incoming intent as the result, so any extras the caller sent are echoed back
     * alongside the overwritten price and list.
     */
    public void setResultActivity(boolean selectCardAddress) {
        Intent returnIntent = getIntent();
        Bundle bundle = calculation(selectCardAddress);
        returnIntent.putExtras(bundle);
        setResult(selectCardAddress ? RESULT_OK : RESULT_CANCELED, returnIntent);
    }

    /**
     * Only an apply request changes pay amounts. Either way, the bundle carries the original total
     * and the list under the same keys the caller used.
     */
    private Bundle calculation(boolean selectCardAddress) {
        if (selectCardAddress) {
            int peopleCount = searchEmpList.size();
            // Integer division drops any remainder here; for example, 10005 over 3 gives 3335.
            long div = totalPrice / peopleCount;
            // When the even share is a multiple of 10 and divides the total exactly, everyone pays it.
            if ((div % 10) == 0 && div * peopleCount == totalPrice) {
                for (int i = 0; i < peopleCount; i++) {
                    SearchEmpRecord searchEmpRecord = searchEmpList.get(i);
                    searchEmpRecord.setPayAmount(div);
                }
            } else {
                // Round each share down to a multiple of 10; the first person pays the remainder
                div = (div - (div % 10));
                long top = (totalPrice - (div * (peopleCount - 1)));
                int cnt = 0;
                int size = searchEmpList.size();
                while (cnt < size) {
                    SearchEmpRecord searchEmpRecord = searchEmpList.get(cnt);
                    if (cnt == 0) {
                        searchEmpRecord.setPayAmount(top);
                    } else {
                        searchEmpRecord.setPayAmount(div);
                    }
                    cnt++;
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("price", totalPrice);
        bundle.putParcelableArrayList("searchEmpList", searchEmpList);
        return bundle;
    }
}
