/*
 * Lets the user enter a point amount for an item, checks it and hands it back to the calling
 * screen. The item, appId and vendorId arrive in the launching intent and go back as they came,
 * except that the item's gift point is overwritten by the entered amount. A calculator screen can
 * supply the amount: onActivityResult parks its result in calPoint and onResume, which Android
 * runs afterwards, writes it into the field.
 */
package com.welleto.cybermealticket.olivegift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.TextWatcherMoneyToComma;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.util.AppUtil;

public class OliveGiftDirectActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Matches the calculator's answer in onActivityResult to the request that opened it.
     */
    private static final int REQUEST_CODE_CALCULATOR = 100;
    private OliveGiftRecord item;
    private String appId, vendorId;
    private EditText editTextPoint;
    /**
     * Calculator amount waiting to be shown; zero means nothing is pending.
     */
    private int calPoint = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olive_gift_direct);

        setupDialog();
        item = getIntent().getParcelableExtra("item");
        appId = getIntent().getStringExtra("appId");
        vendorId = getIntent().getStringExtra("vendorId");

        findViewById(R.id.buttonBack).setOnClickListener(this);

        editTextPoint = (EditText) findViewById(R.id.editTextPoint);
        editTextPoint.addTextChangedListener(new TextWatcherMoneyToComma(editTextPoint));

        findViewById(R.id.textViewCalculator).setOnClickListener(this);
        ((TextView) findViewById(R.id.textViewOk)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonBack) {
            finish();
        } else if (id == R.id.textViewCalculator) {
            startActivityForResult(new Intent(OliveGiftDirectActivity.this,
                    CalculatorActivity.class), REQUEST_CODE_CALCULATOR);
        } else if (id == R.id.textViewOk) {
            // The checks run in this order and stop at the first failure with a toast: zero, not a
            // multiple of 10, then below the item's incoming gift point. With a minimum of 1000,
            // 1005 fails the unit check, 990 fails the minimum and 1010 passes.
            int point = AppUtil.getConvertNumber(editTextPoint.getText().toString());
            if (point == 0) {
                Toast.makeText(this, "포인트를 입력해주세요", Toast.LENGTH_SHORT).show();
                return;
            }

            if (point % 10 != 0) {
                Toast.makeText(this, "입력단위는 10포인트 단위로 입력해주세요", Toast.LENGTH_SHORT).show();
                return;
            }

            if (point < item.getGiftPoint()) {
                Toast.makeText(this, "포인트 구매 최소 단위는 " + AppUtil.getConvertNumberFormat(String.valueOf(item.getGiftPoint()))
                        + "포인트 입니다.", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intentResult = new Intent();
            // The incoming gift point served as the minimum; from here on it holds the chosen
            // amount for the caller.
            item.setGiftPoint(point);
            intentResult.putExtra("item", item);
            intentResult.putExtra("appId", appId);
            intentResult.putExtra("vendorId", vendorId);
            setResult(RESULT_OK, intentResult);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (calPoint > 0) {
            editTextPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(calPoint)));
            // Cleared so that later resumes don't overwrite what the user types after the
            // calculator.
            calPoint = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CALCULATOR) {
                // A missing or zero point leaves calPoint at 0, so onResume then changes nothing.
                calPoint = data.getIntExtra("point", 0);
            }
        }
    }

}
