/*
 * Checks cafeteria rules against the stub server, with one CafeApp per test. setUp logs in kim
 * (employee 101) and keeps the stub state for direct changes and checks, and tearDown closes the
 * driver. Tests either change state before using the UI, or call the stub through post in place of
 * other systems such as the store's POS.
 */
package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.PreBuyListActivity;
import com.welleto.stubserver.StubServer;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the cafeteria and order-ahead jobs rest on: points, pre-buy dates, QR use, curation days. */
@RunWith(RobolectricTestRunner.class)
public class CafeRulesTest {
    private CafeApp c;
    private StubServer.State state;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        state = c.app.server.state;
        c.login("kim");
    }

    @After
    public void tearDown() {
        c.app.close();
    }

    @Test
    public void pointsShortOfTheMealShowChargeRequestNotACode() throws Exception {
        Map<String, Object> kim = state.employee("101");
        // Cutting both policy balances and the points leaves less than a meal costs. The store
        // therefore shows the charge request, and no barcode is issued.
        state.addBalance(kim, 1, -48000);
        state.addBalance(kim, 2, -20000);
        state.addOlivePoint(kim, -15000);
        c.openStore("사내 카페테리아");
        assertEquals(View.VISIBLE, c.app.current().findViewById(R.id.layoutChargeRequest).getVisibility());
        assertEquals(View.GONE, c.app.current().findViewById(R.id.layoutBarcode).getVisibility());
        assertTrue(state.list("barcodes").isEmpty());
    }

    @Test
    public void preBuyForTodayIsRefusedAndTheButtonWorksAgain() {
        c.openStore("사전구매 도시락");
        c.tapRow("불고기 도시락", 0);
        c.app.click(R.id.textViewPreBuyButton);
        c.app.click(R.id.buttonPreBuy);
        assertEquals("사전구매 기간이 지난 날짜입니다.", ShadowToast.getTextOfLatestToast());
        // Waits 1100 ms on a condition that never holds, so the second press comes after the
        // button works again. Both presses reach the server, and policy 1's balance stays at
        // 50000.
        c.app.runUntil(() -> false, 1100);
        c.app.click(R.id.buttonPreBuy);
        assertEquals(2, state.log.stream().filter("POST /api/ktering/checkPay/advance"::equals).count());
        assertEquals(50000, c.balance("101", 1));
    }

    @Test
    public void preBoughtQrTakenByThePosOnItsDayLeavesTheList() throws Exception {
        // Places an order ahead for tomorrow. The stub POS refuses its barcode with ERROR_BARCODE
        // until the advance date is moved to today's midnight, given as epoch millis.
        c.post("/api/ktering/checkPay/advance", "empId", "101", "storeId", "301", "inputData", "ADV-0001", "barcode", "ADV-0001",
                "totalAmount", "8000", "buyCount", "1", "menuId", "3101", "advanceDate", LocalDate.now().plusDays(1).toString());
        assertTrue(c.post("/stub/pos/advance", "barcode", "ADV-0001").contains("ERROR_BARCODE"));
        state.list("advances").get(0).put("advanceDate", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        assertTrue(c.post("/stub/pos/advance", "barcode", "ADV-0001").contains("\"OK\""));
        c.openStore("사전구매 도시락");
        // Once the POS has taken the order, it no longer appears in the pre-buy list and its
        // ticket is COMPLETE.
        assertEquals(PreBuyListActivity.class, c.app.click(R.id.textViewPreBuyList).getClass());
        assertTrue(c.app.texts().contains("사전 구매된 메뉴가 없습니다.\n아래 사전 구매하기를 해주세요."));
        assertEquals("COMPLETE", c.lastTicket().get("ticketStatus"));
    }

    @Test
    public void curationDayBeforeItsOpeningHasNoMenus() {
        c.openStore("웰레토 큐레이션");
        c.app.click(R.id.textViewBuy);
        // Picking today for this curation store shows the no-menu text.
        c.pickDate(R.id.calendarView, LocalDate.now());
        assertTrue(c.app.texts().contains("이 날은 메뉴가 없습니다."));
    }
}
