/*
 * Lets the user pick a pickup date for a store and returns it to the caller as a yyyy-MM-dd
 * string. show puts the store in the intent and launches through the given launcher so the caller
 * receives the result, or starts the screen plainly if no launcher is given. The calendar is
 * limited to the current month and the next two. Each tap is checked against a limit date computed
 * from the store, and the confirm button returns only an accepted date.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDate;

import java.util.Calendar;

public class BaseOrderCalendarActivity extends BaseAppCompatActivity {
    private StoreItem storeItem;
    /**
     * Result extra key; BaseOrderBasketActivity reads the same key.
     */
    public static final String SELECT_DATE = "selectDate";
    /**
     * Holds the last accepted date. It is reset to null after a rejected tap, so an earlier date
     * is not returned.
     */
    private String selectDate = null;

    public static void show(Context context, StoreItem storeItem, ActivityResultLauncher resultLauncher) {
        Intent intent = new Intent(context, BaseOrderCalendarActivity.class);
        intent.putExtra("storeInfo", storeItem);
        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        }else
            context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_order_calendar);
        setupDialog();

        if (getIntent().hasExtra("storeInfo"))
            storeItem = getIntent().getParcelableExtra("storeInfo");

        TextView textViewNavTitle = findViewById(R.id.textViewNavTitle);
        textViewNavTitle.setText("날짜선택");

        CalendarView calendarView = findViewById(R.id.simple_calendarview);
        Calendar calendar = Calendar.getInstance();
        // The range runs from the first of this month to the last day two months later. On March
        // 15, the start is March 1; adding three months gives June 1, and day 0 rolls back to May
        // 31. Both ends keep the current time of day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        java.util.Date startDate = calendar.getTime();

        calendar.add(Calendar.MONTH, 3);
        calendar.set(Calendar.DAY_OF_MONTH, 0);

        java.util.Date endDate = calendar.getTime();

        calendarView.setMinDate(startDate.getTime());
        calendarView.setMaxDate(endDate.getTime());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar tempCalendar = Calendar.getInstance();
            // The limit starts at now plus the cancel limit minus one day, and UtilDate.addDay
            // then applies the delivery lead days.
            tempCalendar.add(Calendar.DATE, storeItem.getAdvanceCancelLimitDay() - 1);
            // earliest selectable date: cancel limit plus delivery lead time
            java.util.Date limitDate = UtilDate.addDay(tempCalendar.getTime(), storeItem.getDeliveryAfterDays());

            tempCalendar.set(Calendar.YEAR, year);
            // CalendarView gives a zero-based month, the same as Calendar.MONTH. The chosen date
            // keeps the current clock time.
            tempCalendar.set(Calendar.MONTH, month);
            tempCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            java.util.Date settingDate = tempCalendar.getTime();

            // Only dates strictly later than the limit are accepted. With a cancel limit of 2 and
            // a lead time of 1, if addDay adds whole days, the limit is two days from now: that
            // day is rejected and the next one is accepted. Tapping the already accepted date
            // again changes nothing.
            if (limitDate.getTime() < settingDate.getTime()) {
                String sendDate = AppUtil.getConvertDate(settingDate, "yyyy-MM-dd");
                if (selectDate != null && selectDate.equals(sendDate)) {
                    return;
                }
                selectDate = sendDate;
            } else {

                Toast.makeText(BaseOrderCalendarActivity.this, storeItem.getDeliveryDateMsg(), Toast.LENGTH_SHORT).show();
                selectDate = null;
            }
        });

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        TextView textViewPreBuyButton = findViewById(R.id.textViewPreBuyButton);

        TextView textViewMsg = findViewById(R.id.textViewMsg);
        String msg = String.format("%s\n%s"
                , getString(R.string.choose_date_alert)
                , storeItem.getDeliveryDateMsg() );

        textViewMsg.setText(msg);

        textViewPreBuyButton.setOnClickListener(v -> {
            // Confirm returns only when a date was accepted; otherwise it repeats the prompt and
            // the screen stays open.
            if (selectDate == null || selectDate.isEmpty()) {
                Toast.makeText(BaseOrderCalendarActivity.this, getString(R.string.choose_date_alert), Toast.LENGTH_SHORT).show();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(SELECT_DATE, selectDate);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        buttonBack.setOnClickListener(v -> onBackPressed());
    }
}
