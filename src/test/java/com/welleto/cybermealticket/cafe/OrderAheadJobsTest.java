package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderIntroActivity;
import com.welleto.cybermealticket.curation.CurationBasketActivity;
import com.welleto.cybermealticket.curation.CurationCalendarActivity;
import com.welleto.cybermealticket.curation.CurationDetailActivity;
import com.welleto.cybermealticket.curation.CurationMenuListActivity;
import com.welleto.cybermealticket.curation.CurationPreBuyListActivity;
import com.welleto.cybermealticket.curation.CurationTicketActivity;
import com.welleto.cybermealticket.exchange.ExchangeSpotListActivity;
import com.welleto.cybermealticket.payment.PayActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 30-32: curation pre-buy, store intro and routing, order tickets. */
@RunWith(RobolectricTestRunner.class)
public class OrderAheadJobsTest {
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
    public void curationDayOrderedFromIntroToPay() {
        long t0 = System.currentTimeMillis();
        assertEquals(BaseOrderIntroActivity.class, c.openStore("웰레토 큐레이션").getClass());
        System.out.println("T46 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationCalendarActivity.class, c.app.click(R.id.textViewBuy).getClass());
        System.out.println("T48 " + (System.currentTimeMillis() - t0));
        LocalDate day = LocalDate.now().plusDays(2);
        System.out.println("T50 " + (System.currentTimeMillis() - t0));
        c.pickDate(R.id.calendarView, day);
        System.out.println("T52 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationMenuListActivity.class, c.app.current().getClass());
        System.out.println("T54 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationDetailActivity.class, c.tapRow("연어 포케", R.id.textViewTouch).getClass());
        System.out.println("T56 " + (System.currentTimeMillis() - t0));
        c.app.click(R.id.buttonPay);
        System.out.println("T58 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationBasketActivity.class, c.app.click(R.id.buttonPay).getClass());
        System.out.println("T60 " + (System.currentTimeMillis() - t0));
        assertTrue(c.app.texts().toString(), c.app.texts().contains("9,000원"));
        System.out.println("T62 " + (System.currentTimeMillis() - t0));
        assertEquals(ExchangeSpotListActivity.class, c.app.click(R.id.buttonPay).getClass());
        System.out.println("T64 " + (System.currentTimeMillis() - t0));
        c.tapRow("본관 2층 라운지", R.id.constraintLayout);
        System.out.println("T66 " + (System.currentTimeMillis() - t0));
        c.app.runUntil(() -> false, 1100);
        System.out.println("T68 " + (System.currentTimeMillis() - t0));
        assertEquals(PayActivity.class, c.app.click(R.id.buttonPay).getClass());
        System.out.println("T70 " + (System.currentTimeMillis() - t0));
        c.app.click(R.id.buttonPay);
        System.out.println("T72 " + (System.currentTimeMillis() - t0));
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        System.out.println("T74 " + (System.currentTimeMillis() - t0));
        Map<String, Object> t = c.lastTicket();
        System.out.println("T76 " + (System.currentTimeMillis() - t0));
        assertEquals("310 " + day + " 본관 2층 라운지", t.get("storeId") + " " + t.get("advanceDate") + " " + t.get("spotName"));
        System.out.println("T78 " + (System.currentTimeMillis() - t0));
        assertEquals(61000, c.balance("101", 1) + c.balance("101", 2));
        System.out.println("T80 " + (System.currentTimeMillis() - t0));

        c.openStore("웰레토 큐레이션");
        System.out.println("T83 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationPreBuyListActivity.class, c.app.click(R.id.textViewBasket).getClass());
        System.out.println("T85 " + (System.currentTimeMillis() - t0));
        System.out.println("LIST " + c.app.texts());
        System.out.println("T87 " + (System.currentTimeMillis() - t0));
        assertEquals(CurationTicketActivity.class, c.tapRow("수령일", R.id.constraintLayoutWhole).getClass());
        System.out.println("T89 " + (System.currentTimeMillis() - t0));
        System.out.println("TICKET " + c.app.texts());
        System.out.println("T91 " + (System.currentTimeMillis() - t0));
    }
}
