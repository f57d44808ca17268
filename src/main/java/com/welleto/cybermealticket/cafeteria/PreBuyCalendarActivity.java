/*
 * Lets the user pick a day on a calendar limited to three whole months, loads the advance menu for
 * that day from the server into a list, and starts payment for the chosen menu item. The String
 * field advanceDate holds the chosen day as yyyy-MM-dd. It is sent with the menu request, passed
 * on to PreBuyPayActivity, and cleared when the day can't be ordered. Today's menu is requested
 * once in onCreate. A RESULT_OK from PreBuyPayActivity or PreBuyListActivity closes this screen,
 * and after a payment it is also passed on to this screen's own caller.
 */
package com.welleto.cybermealticket.cafeteria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PreBuyCalendarAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMenuInfoMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreBuyCalendarActivity extends BaseAppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from PreBuyPayActivity.
     */
    private static final int REQUEST_PRE_BUY = 1001;

    private PreBuyCalendarAdapter preBuyCalendarAdapter = null;

    private String beaconCode = "";
    private StoreItem storeItem;
    /**
     * Selected day in yyyy-MM-dd form; empty or null means no orderable day is selected, and the
     * same value goes to the pay screen as the advanceDate extra.
     */
    private String advanceDate = "";


    /**
     * Finishes this screen when the list screen opened from textViewPreBuyList comes back with
     * RESULT_OK.
     */
    protected ActivityResultLauncher prePayResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_buy_calendar);
        setupDialog();
        // The date listener and the menu request both read storeItem, so this screen expects the
        // storeInfo extra alongside store_code.
        beaconCode = getIntent().getStringExtra("store_code");
        if (getIntent().hasExtra("storeInfo")) {
            storeItem = getIntent().getParcelableExtra("storeInfo");
        }
        CalendarView calendarView = findViewById(R.id.simple_calendarview);
        TextView textViewPreBuyList = findViewById(R.id.textViewPreBuyList);

        //선불 선식주문 가능 날짜 설정(달력 누를수 있는 날짜)
        Calendar calendar = Calendar.getInstance();
        // The range starts on day 1 of the current month and ends on the last day of the month two
        // months later, so three whole calendar months can be tapped.
        calendar.set(Calendar.DATE, 1);
        Date minDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 3);
        // Day 0 is the last day of the previous month: May + 3 = August, DATE 0 gives 2024-07-31.
        calendar.set(Calendar.DATE, 0);
        Date maxDate = calendar.getTime();
        calendarView.setMinDate(minDate.getTime());
        calendarView.setMaxDate(maxDate.getTime());

        // advanceDate starts empty, so on creation it becomes today's date and today's menu is
        // requested without a tap.
        if (advanceDate == null || advanceDate.isEmpty()) {
            advanceDate = UtilDate.getCurrentDateByString(null);
            requestAPIGetMenu();
        }

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            // The cutoff is now plus (advanceCancelLimitDay - 1) days, and cal.set below keeps
            // that time of day, so the tapped day must be strictly later. With a limit of 1 the
            // cutoff is now, so today compares equal and is refused while tomorrow passes; with a
            // limit of 2 tomorrow compares equal and the first open day is the one after.
            cal.add(Calendar.DATE, storeItem.getAdvanceCancelLimitDay() - 1);
            Date currentDate = cal.getTime();
            cal.set(year, month, dayOfMonth);
            Date clickDate = cal.getTime();
            if (currentDate.getTime() < clickDate.getTime()) {
                String date = AppUtil.getConvertDate(clickDate, "yyyy-MM-dd");
                if (advanceDate != null && advanceDate.equals(date)) {
                    // 같은날짜면 Refresh 하지 않는다
                } else {
                    // The store's closing time is joined to the chosen day; if that moment has
                    // already passed, the selection is dropped and the list emptied instead of
                    // asking the server.
                    String orderTime = storeItem.getOrderClosingTime();
                    if (orderTime != null && !orderTime.isEmpty() && !orderTime.isEmpty()) {
                        Date orderClosingTime = UtilDate.toDate("yyyy-MM-dd HH:mm:ss", date + " " + orderTime);
                        if (orderClosingTime != null) {
                            Date today = new Date();
                            //오더 마감시간이 현재 날짜 보다 작으면
                            if (orderClosingTime.getTime() < today.getTime()) {
                                advanceDate = "";
                                if (preBuyCalendarAdapter != null) {
                                    //비어있는 어댑터 설정하자...
                                    preBuyCalendarAdapter.updateAdapter(new ArrayList<>(), true);
                                }
                                return;
                            }
                        }
                    }
                    // Only a new day that is still open for orders reaches this point and triggers
                    // a menu request.
                    advanceDate = date;
                    requestAPIGetMenu();
                }
            } else {
                // Days at or before the cutoff show the store's period message and clear both the
                // selection and the list.
                Toast.makeText(PreBuyCalendarActivity.this, storeItem.getAdvanceAvailablePeriodMsg(), Toast.LENGTH_SHORT).show();
                advanceDate = null;
                //비어있는 어댑터 설정하자...
                preBuyCalendarAdapter.updateAdapter(new ArrayList<>(), true);
            }
        });

        ImageButton buttonBack = findViewById(R.id.buttonBack);

        TextView textViewPreBuyButton = findViewById(R.id.textViewPreBuyButton);

        TextView textViewMsg = findViewById(R.id.textViewMsg);
        textViewMsg.setText(String.format("%s", getString(R.string.pre_buy_calendar_msg)));

        //클릭 이벤트 설정
        //선불 주문 리스트 이동(QR 리스트)
        textViewPreBuyList.setOnClickListener(view -> {
            Intent intent = new Intent(PreBuyCalendarActivity.this, PreBuyListActivity.class);
            intent.putExtra("store_code", beaconCode);
            intent.putExtra("isBack", true);
            intent.putExtra("counter", 1);
            intent.putExtra("storeInfo", storeItem);
            // Opened through the launcher so that a RESULT_OK from the list closes this calendar
            // too.
            prePayResultLauncher.launch(intent);
        });

        // 선결제 시작
        textViewPreBuyButton.setOnClickListener(v -> {

            // Payment needs a menu item chosen in the adapter; that item and the current
            // advanceDate go to PreBuyPayActivity as extras.
            if (preBuyCalendarAdapter.getSelectItem() != null) {
                Intent intent = new Intent(PreBuyCalendarActivity.this, PreBuyPayActivity.class);
                intent.putExtra("store_code", beaconCode);
                intent.putExtra("storeInfo", storeItem);
                intent.putExtra("isBack", true);
                intent.putExtra("counter", 1);
                intent.putExtra("menuItem", preBuyCalendarAdapter.getSelectItem());
                intent.putExtra("advanceDate", advanceDate);
                startActivityForResult(intent, REQUEST_PRE_BUY);
            } else {
                UtilDialog.alertDialogMessage(PreBuyCalendarActivity.this, null, getString(R.string.no_select));
            }

        });

        //뒤로가기 버턴....
        buttonBack.setOnClickListener(v -> onBackPressed());

        //메뉴 리스트 그리기
        RecyclerView recyclerViewMenu = findViewById(R.id.recyclerViewMenu);
        // The field assigned here is what the menu response callback and the pay button read.
        recyclerViewMenu.setAdapter(preBuyCalendarAdapter = new PreBuyCalendarAdapter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewMenu.setLayoutManager(layoutManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //선결제가 완료되면...
            case REQUEST_PRE_BUY: {
                // A finished payment is passed back to this screen's caller as RESULT_OK before
                // closing; any other result leaves the calendar open.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * 달력에서 선택된 주문 선식 리스트 가져오기
     */
    private void requestAPIGetMenu() {
        // No request is sent when showDialog() returns false; otherwise stopDialog() at the start
        // of the callback ends the progress state.
        if (!showDialog()) {
            return;
        }

        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("storeId", storeItem.getStoreId());
        requestData.put("advanceDate", advanceDate);

        // Sends storeId and the selected advanceDate with the current token; the reply is read for
        // resultCode, message and a response object.
        APIManager.getInstance().requestAPI(PreBuyCalendarActivity.this, "/api/store/ktering/menu/advance/date", requestData, CyberMealCons.getCurrentToken(), (response, id) -> {
            stopDialog();

            try {
                JSONObject jsonResponse = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonResponse, "resultCode");
                String resultMessage = BaseMapper.getString(jsonResponse, "message");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonResult = BaseMapper.getJSONObject(jsonResponse, "response");
                    JSONArray jsonMenu = BaseMapper.getArrayList(jsonResult, "menuList");
                    // This local long shadows the String field. It holds the server's advanceDate,
                    // which is copied onto every parsed menu item, and the field itself is left
                    // unchanged.
                    long advanceDate = 0;
                    if (jsonResult != null) {
                        advanceDate = BaseMapper.getLong(jsonResult, "advanceDate");
                    }
                    ArrayList<StoreMenuInfo> items = new ArrayList<>();
                    if (jsonMenu.length() > 0) {
                        for (int i = 0; i < jsonMenu.length(); i++) {
                            JSONObject jsonObject = jsonMenu.getJSONObject(i);
                            StoreMenuInfo menuInfo = StoreMenuInfoMapper.getItemMapper(jsonObject);
                            menuInfo.setAdvanceDate(advanceDate);
                            menuInfo.setViewType(1);
                            items.add(menuInfo);
                        }
                    }
                    preBuyCalendarAdapter.updateAdapter(items, true);
                } else {
                    // 비어있는 어댑터 설정하자...
                    preBuyCalendarAdapter.updateAdapter(new ArrayList<>(), true);
                    // After the list is emptied, resultCode and message are handed to
                    // checkErrorCode.
                    APIManager.getInstance().checkErrorCode(this, resultCode, resultMessage);
                }
            } catch (Exception e) {
                // Parsing errors are shown as an error toast with the exception's message.
                UtilToast.getInstance().toastError(PreBuyCalendarActivity.this, e.getLocalizedMessage());
            }
        });
    }

}
