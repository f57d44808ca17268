/*
 * Follows a lunch-box pre-buy from start to cancel, logged in as kim. First it checks the
 * calendar's last allowed date and the pay screen's split of points. Then it checks the ticket's
 * server record and the drop in policy 1. A second visit opens the pre-buy list and that
 * purchase's QR, and cancels from there. The list becomes empty and policy 1 gets its 8000 back.
 */
package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CalendarView;
import android.widget.TextView;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.PreBuyCalendarActivity;
import com.welleto.cybermealticket.cafeteria.PreBuyListActivity;
import com.welleto.cybermealticket.cafeteria.PreBuyPayActivity;
import com.welleto.cybermealticket.cafeteria.PreBuyUseQRActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pre-buy (calendar, pay, list, QR use, cancel). */
@RunWith(RobolectricTestRunner.class)
public class PreBuyJobsTest {
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        c.login("kim");
    }

    @After
    public void tearDown() {
        c.app.close();
    }

    @Test
    public void preBuyTomorrowThenCancelFromItsQr() {
        assertEquals(PreBuyCalendarActivity.class, c.openStore("사전구매 도시락").getClass());
        // getMaxDate is epoch millis, turned into a local date in the device zone below.
        long max = c.app.current().<CalendarView>findViewById(R.id.simple_calendarview).getMaxDate();
        // The calendar allows dates up to the last day of the month two months ahead. On any day
        // of month M, the first of M plus three months, less one day, is the last day of M+2.
        assertEquals(LocalDate.now().withDayOfMonth(1).plusMonths(3).minusDays(1), Instant.ofEpochMilli(max).atZone(ZoneId.systemDefault()).toLocalDate());
        c.pickDate(R.id.simple_calendarview, LocalDate.now().plusDays(1));
        c.tapRow("불고기 도시락", 0);
        assertEquals(PreBuyPayActivity.class, c.app.click(R.id.textViewPreBuyButton).getClass());
        // The whole 8,000 price is paid with company points.
        assertEquals("8,000원", c.app.current().<TextView>findViewById(R.id.textViewCompanyPoint).getText().toString());
        // The olive point row is hidden on this screen, and no pickup place label is shown.
        assertFalse(c.app.current().findViewById(R.id.layoutOlivePoint).isShown());
        assertFalse(c.app.texts().toString(), c.app.texts().contains("수령장소"));
        c.app.click(R.id.buttonPreBuy);
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        Map<String, Object> advance = c.app.server.state.list("advances").get(0);
        // Though no place was chosen, the server stores a pickup spot on the advance record.
        assertEquals("본관 1층 로비", advance.get("spotName"));
        // 50000 less the 8000 lunch box leaves 42000 in policy 1.
        assertEquals(42000, c.balance("101", 1));

        c.openStore("사전구매 도시락");
        assertEquals(PreBuyListActivity.class, c.app.click(R.id.textViewPreBuyList).getClass());
        assertEquals(PreBuyUseQRActivity.class, c.tapRow("불고기 도시락", R.id.textViewTouch).getClass());
        // On the QR page the same button cancels, and yes confirms it.
        c.app.click(R.id.textViewPreBuyButton);
        c.app.clickText("예");
        assertTrue(c.app.texts().contains("사전구매가 취소되었습니다."));
        assertEquals(PreBuyListActivity.class, c.app.clickText("확인").getClass());
        assertTrue(c.app.texts().toString(), c.app.texts().contains("사전 구매된 메뉴가 없습니다.\n아래 사전 구매하기를 해주세요."));
        // The cancel puts the 8000 back into policy 1.
        assertEquals(50000, c.balance("101", 1));
    }
}
