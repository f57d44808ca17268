/*
 * Lets the user pick a date for an advance purchase and lists the tickets already bought in
 * advance at one store. On creation it reads the store from the intent and registers it with the
 * BasketManager singleton. It then limits the calendar to dates at least the store's advance day
 * count away and requests the purchased list, which is sorted by advance date and shown in a
 * horizontal list. Picking a date asks the server for that day's menu: if any menu exists the
 * activity finishes with RESULT_OK and the chosen date, otherwise it shows an alert. Opening a
 * ticket starts a ticket screen whose cancel result removes that ticket locally, and onResume
 * shows the dates already in the advance basket.
 */
package com.welleto.cybermealticket.curation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.DefaultAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.AdvanceOrderItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 미리구매 > 캘린더
 */
public class CurationCalendarActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Store read from the intent; its id is sent with both requests, and its advance settings
     * drive the calendar limit and the message.
     */
    private StoreItem storeItem;
    /**
     * Extra text appended to the calendar message: either empty, or a newline followed by the
     * store's period message.
     */
    private String preBuyMessage = "";
    /**
     * Used as the request code when opening a ticket, not as a result code; onActivityResult
     * matches it to recognize that screen's result.
     */
    private final int TICKET_CANCEL_SUCCESS = 4001;
    private DefaultAdapter adapter;
    /**
     * Backing list for adapter, kept sorted by advance date; when it is empty, updateAdapter
     * inserts a single placeholder record with view type 0.
     */
    protected ArrayList<TicketItemRecord> ticketItemList = new ArrayList<>();
    protected RecyclerView recyclerView;
    /**
     * Kept as a field so onResume can write the basket dates into it after onCreate has bound it.
     */
    private TextView textViewSelectDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curation_calendar);
        setupDialog();

        // Every later step dereferences storeItem, so callers must supply this extra.
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
            // Hands the store to BasketManager, whose advance basket list onResume reads to build
            // the date label.
            BasketManager.getInstance().setup(storeItem);
            // The leading newline puts the store's period message on its own line under the fixed
            // text; an empty message adds nothing.
            preBuyMessage = "".equals(storeItem.getAdvanceAvailablePeriodMsg()) ? "" : "\n" + storeItem.getAdvanceAvailablePeriodMsg();

        }

        CalendarView calendarView = findViewById(R.id.calendarView);
        textViewSelectDates = findViewById(R.id.textViewSelectDates);
        TextView textViewMsg = findViewById(R.id.textViewMsg);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.buttonBack).setOnClickListener(this);

        textViewMsg.setText(String.format("%s%s", getString(R.string.pre_buy_calendar_msg), preBuyMessage));

        // The listener below reuses this same Calendar instance, so the time of day captured here
        // is kept when a date is picked.
        Calendar currentDate = Calendar.getInstance();
        // Example: an advance day value of 2 makes the earliest selectable date two days from now,
        // and 0 allows today.
        currentDate.add(Calendar.DATE, storeItem.getAdvanceAvailableDay());

        calendarView.setMinDate(currentDate.getTimeInMillis());

        // Each date change sends a menu request for that date at once; month arrives zero-based,
        // which matches Calendar.MONTH.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {

            currentDate.set(Calendar.YEAR, year);
            currentDate.set(Calendar.MONTH, month);
            currentDate.set(Calendar.DATE, dayOfMonth);

            Date resultDate = currentDate.getTime();

            Map<String, String> map = new HashMap<>();
            map.put("storeId", storeItem.getStoreId());
            // The yyyy-MM-dd string is both the request parameter and the value returned to the
            // caller on success.
            String advanceDate = AppUtil.getConvertDate(resultDate, "yyyy-MM-dd");
            map.put("advanceDate", advanceDate);
            requestAPIList("/api/store/ktering/menu/curation/date", map, advanceDate);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; the last argument is the adapter's text for when nothing has
        // been bought.
        adapter = new DefaultAdapter(this, new ArrayList<>(), "", "구매된 메뉴가 없습니다.");
        adapter.setNoneItemHeight(50);
        // The cast holds because ticketItemList only holds TicketItemRecord objects; the chosen
        // ticket's id opens the ticket screen with isFromPreBuy set.
        adapter.setSelectListener((object, position) -> {
            TicketItemRecord record = (TicketItemRecord) object;
            Intent intent = new Intent(this, CurationTicketActivity.class);
            intent.putExtra("ticketId", record.getTicketId());
            intent.putExtra("isFromPreBuy", true);
            startActivityForResult(intent, TICKET_CANCEL_SUCCESS);
        });
        recyclerView.setAdapter(adapter);

        // In this class the purchased list is fetched only here, so later changes come from local
        // removal after a cancel.
        requestAPICurationList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (textViewSelectDates != null) {
            String dates = "";
            // Joins each basket item's date as MM/dd with commas, so three items give "A, B, C".
            for (AdvanceOrderItem item : BasketManager.getInstance().getAdvanceBasketMenuList()) {
                if (!dates.isEmpty()) {
                    dates += (", " + item.getAdvanceDateFormat("MM/dd"));
                } else {
                    dates = item.getAdvanceDateFormat("MM/dd");
                }
            }
            // With an empty basket the label is left as it was rather than cleared.
            if (dates != null && !dates.isEmpty()) {
                textViewSelectDates.setText(String.format("- 현재 주문일자 - \n%s", dates));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries a ticketCode changes the list, and the server list
        // is not requested again.
        if(requestCode == TICKET_CANCEL_SUCCESS && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("ticketCode")) {
                removeCanceledTicket(data.getStringExtra("ticketCode"));
            }
        }
    }

    /**
     * Asks the server for one date's menu; the parsed items only serve to test whether that day
     * has any menu. It returns without sending when showDialog reports false.
     */
    protected void requestAPIList(String apiUrl, Map<String, String> params, String advanceDate) {
        if (!showDialog()) {
            return;
        }

        APIManager.getInstance().requestAPI(this, apiUrl, params, CyberMealCons.getCurrentToken(), (data, errorCode) -> {
            // The progress dialog is stopped before parsing, so every outcome, including an
            // exception, leaves it closed.
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject responseJSONObject = BaseMapper.getJSONObject(jsonObject, "response");
                    JSONArray jsonArray = BaseMapper.getArrayList(responseJSONObject, "menuList");

                    ArrayList<MenuItem> menuItems = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);

                        MenuItem menuItem = MenuItemMapper.getItemMapper(item);
                        menuItem.setViewType(1);
                        menuItems.add(menuItem);
                    }

                    // A non-empty menu ends this screen with RESULT_OK and advanceDate in the
                    // result intent for the activity that started it.
                    if (!menuItems.isEmpty()) {
                        Intent intent = new Intent(this, CurationMenuListActivity.class);
                        intent.putExtra("advanceDate", advanceDate);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        UtilDialog.alertDialogMessage(this, getString(R.string.no_menu_on_this_day), getString(R.string.ok), null);
                    }

                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    // Other result codes are checked in this order: another login, then server
                    // check, then a toast of the server's message.
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    String message = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(this, message);
                }

            } catch (Exception e) {
                // Parsing failures, such as a missing key, surface as an error toast showing the
                // exception text.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the store's already purchased advance tickets and rebuilds ticketItemList from them,
     * using the same dialog guard as requestAPIList.
     */
    protected void requestAPICurationList() {
        if (!showDialog()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeItem.getStoreId());

        APIManager.getInstance().requestAPI(this, "/api/store/ktering/menu/curation/list", map, CyberMealCons.getCurrentToken(), (data, errorCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    // getJSONObject throws JSONException when response is absent, and the catch
                    // below turns that into a toast.
                    JSONObject responseJSONObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = BaseMapper.getArrayList(responseJSONObject, "curationList");
                    // The list is cleared first so repeated loads replace it rather than append,
                    // which also drops a placeholder left by an earlier empty result.
                    ticketItemList.clear();
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            TicketItemRecord record = TicketMapper.getMapperItem(item);
                            // View type 3 marks a ticket row; the empty placeholder uses view type
                            // 0.
                            record.setViewType(3);
                            ticketItemList.add(record);
                        }
                    }
                    // Sorting also pushes the new list to the adapter.
                    sortByAdvanceDate();

                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    String message = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(this, message);
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Removes only the first record with a matching code, then re-sorts and refreshes; with no
     * match the list is unchanged but still refreshed.
     */
    private void removeCanceledTicket(String ticketCode) {
        for (int i = 0; i < ticketItemList.size(); i++) {
            if (ticketCode.equals(ticketItemList.get(i).getTicketCode())) {
                ticketItemList.remove(i);
                break;
            }
        }
        sortByAdvanceDate();
    }

    private void sortByAdvanceDate() {

        // 빠른 날짜를 오름차순 정렬한다.
        if (ticketItemList.size() > 1) {

            // For each position i, every later entry j is compared, scanning from the end, and
            // swapped into i when i's date is later, so i ends with the earliest remaining date.
            // Example with days 10, 5, 7: at i=0, j=2 swaps to 7, 5, 10 and j=1 swaps to 5, 7, 10.
            for (int i = 0; i < ticketItemList.size(); i++) {

                for (int j = ticketItemList.size() - 1; j > i; j--) {
                    Date date1 = UtilDate.toDate("yyyy-MM-dd", ticketItemList.get(i).getAdvanceDate());
                    Date date2 = UtilDate.toDate("yyyy-MM-dd", ticketItemList.get(j).getAdvanceDate());

                    // A date that does not parse gives null and that pair is skipped, so such a
                    // record stays wherever the other swaps leave it.
                    if (date1 != null && date2 != null) {
                        if (date1.compareTo(date2) > 0) {
                            TicketItemRecord item = ticketItemList.get(i);
                            ticketItemList.set(i, ticketItemList.get(j));
                            ticketItemList.set(j, item);
                        }
                    }
                }
            }
        }

        // Runs even for 0 or 1 items, so every sort call refreshes the adapter.
        updateAdapter(true);
    }

    protected void updateAdapter(boolean isForceUpdate) {
        // An empty list gets one view type 0 record so the adapter receives a placeholder row;
        // that record stays in ticketItemList until the next clear.
        if (ticketItemList.isEmpty()) {
            TicketItemRecord item = new TicketItemRecord();
            item.setViewType(0);
            ticketItemList.add(item);
        }

        adapter.updateAdapter(ticketItemList, isForceUpdate);
    }
}
