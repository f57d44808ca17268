/*
 * A point-entry keypad that builds an integer from digit keys, applies +, -, * and / one step at a
 * time, and hands the final total back to the caller as the "point" extra. Every key routes
 * through onClick, which sorts it into a digit, an operator, clear, result or cancel. Four fields
 * hold the shared state: the running total, the operand being typed, the pending operator, and
 * whether digits still feed the total. Operators apply strictly left to right with integer
 * arithmetic and no precedence.
 */
package com.welleto.cybermealticket.olivegift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.util.AppUtil;

public class CalculatorActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button addButton;
    private Button delButton;
    private Button mulButton;
    private Button subButton;
    private Button calButton;
    private Button clearButton;
    private Button cancelButton;
    private Button resultButton;
    private TextView textViewPoint;

    /**
     * Running total: built directly from digits until the first operator key, then updated by each
     * applied operation; this is the value returned on the result key.
     */
    private int point = 0;
    /**
     * Operand typed after an operator; reset to 0 after every operator key so the next digits
     * start a fresh number.
     */
    private int calPoint = 0;
    /**
     * Pending operator symbol from getNumberStr; empty after the calculate key, since that key
     * maps to "".
     */
    private String calString = "";
    /**
     * True while digits still go into point; the first accepted operator key sets it false, and
     * only clear sets it back.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDialog();

        setContentView(R.layout.activity_calculator);

        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        button9 = findViewById(R.id.button9);
        button0 = findViewById(R.id.button0);
        addButton = findViewById(R.id.buttonadd);
        delButton = findViewById(R.id.buttondel);
        mulButton = findViewById(R.id.buttonmul);
        subButton = findViewById(R.id.buttonsub);
        resultButton = findViewById(R.id.buttonresult);
        clearButton = findViewById(R.id.buttonclear);
        calButton = findViewById(R.id.buttoncal);
        cancelButton = findViewById(R.id.buttoncancel);
        textViewPoint = findViewById(R.id.textViewPoint);

        // All keys share this activity as listener, so onClick tells them apart by view identity.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        addButton.setOnClickListener(this);
        delButton.setOnClickListener(this);
        mulButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        calButton.setOnClickListener(this);
    }

    /**
     * Resets the total, the pending operator and the pending operand.
     */
    private void clear() {
        point = 0;
        calPoint = 0;
        calString = "";
        // Restoring isInit sends the next digits back into point instead of calPoint.
        isInit = true;
        textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
    }

    @Override
    public void onClick(View view) {
        // The calculate key takes the operator path too; getNumberStr gives it "", which leaves no
        // pending operator.
        if(view == addButton || view == calButton || view == mulButton || view == subButton || view == delButton) {
            clickCal(view);
        } else if(view == clearButton) {
            clear();
        } else if(view == resultButton) {
            // Applies any pending operation first, so an operand typed after the last operator key
            // is included in the returned point.
            clickCal(calButton);
            Intent intent = new Intent();
            intent.putExtra("point", point);
            setResult(RESULT_OK, intent);
            finish();
        } else if(view == cancelButton) {
            finish();
        } else {
            // Any view not matched above is treated as a digit key; an unknown view adds "" to the
            // number.
            clickNumber(view);
        }
    }

    /**
     * Maps a key to the text it contributes; subButton yields "/" and delButton yields "-", and
     * clickCal switches on these symbols.
     */
    private String getNumberStr(View view) {
        if (view == button0) {
            return "0";
        } else if (view == button1) {
            return "1";
        } else if (view == button2) {
            return "2";
        } else if (view == button3) {
            return "3";
        } else if (view == button4) {
            return "4";
        } else if (view == button5) {
            return "5";
        } else if (view == button6) {
            return "6";
        } else if (view == button7) {
            return "7";
        } else if (view == button8) {
            return "8";
        } else if (view == button9) {
            return "9";
        } else if (view == addButton) {
            return "+";
        } else if (view == delButton) {
            return "-";
        } else if (view == subButton) {
            return "/";
        } else if (view == mulButton) {
            return "*";
        }
        return "";
    }

    private void clickNumber(View view) {
        if(isInit) {
            // Ignores a zero pressed while the total is still 0, so no leading zero is added.
            if(view == button0 && point == 0) return;
            // Appends the digit as text before converting back: point 12 plus key 3 gives "123".
            point = AppUtil.getConvertNumber(point + getNumberStr(view));
            textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
        } else {
            // After the first operator, digits build the operand instead of the total.
            calPoint = AppUtil.getConvertNumber(calPoint + getNumberStr(view));
            textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(calPoint)));
        }
    }

    private void clickCal(View view) {
        // Operator keys do nothing while the total is 0, so isInit stays true and digits keep
        // going into point.
        if(point == 0) return;

        isInit = false;
        // Applies the pending operator only when both an operand and an operator exist: point 12,
        // "+", then 3 typed gives 15 on the next operator key.
        if(calPoint > 0 && !calString.isEmpty()) {
            switch(calString) {
                case "+" :
                    point += calPoint;
                    calPoint = 0;
                    textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
                    break;
                case "-" :
                    point -= calPoint;
                    calPoint = 0;
                    textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
                    break;
                case "*" :
                    point *= calPoint;
                    calPoint = 0;
                    textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
                    break;
                case "/" :
                    // Integer division truncates, so 7 / 2 leaves 3; calPoint is above 0 here, so
                    // the divisor is never zero.
                    point /= calPoint;
                    calPoint = 0;
                    textViewPoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(point)));
                    break;
            }
        } else if (calPoint > 0) {
            // Digits typed after "=" start a new number, as the display shows.
            point = calPoint;
        }

        // The key just pressed becomes the pending operator; for the calculate key this is "", so
        // later digits replace the total in the branch above.
        calString = getNumberStr(view);
        // After any operator key the operand is dropped so the next digits begin a new operand.
        calPoint = 0;
    }

}
