package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.freshcode.FreshCodeActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeDetailActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeTicketActivity;
import com.welleto.cybermealticket.payment.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 33: fresh code (smart fridge) order against the partner's stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class FreshCodeJobsTest {
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        System.setProperty("freshcode.host", c.app.server.baseUrl() + "/freshcode");
        c.login("kim");
    }

    @After
    public void tearDown() {
        System.clearProperty("freshcode.host");
        c.app.close();
    }

    @Test
    public void fridgeOrderFromPartnerMenusThenCancelled() {
        assertEquals(FreshCodeActivity.class, c.openStore("프레시 냉장고").getClass());
        System.out.println("FC " + c.app.texts());
        c.tapRow("레귤러", R.id.textViewTouch);
        assertEquals(FreshCodeDetailActivity.class, c.app.click(R.id.textViewNext).getClass());
        System.out.println("FD " + c.app.texts());
        assertEquals(PayActivity.class, c.app.click(R.id.textViewNext).getClass());
        System.out.println("PAY " + c.app.texts());
        c.app.click(R.id.buttonPay);
        System.out.println("AFTER " + c.app.current() + c.app.texts() + c.lastTicket() + c.app.server.state.log);
        try (java.io.InputStream in = new java.net.URL(c.app.server.baseUrl() + "/freshcode/olive/v1/orders/FC1001").openStream()) { System.out.println("RAW " + new String(in.readAllBytes())); } catch (Exception e) { System.out.println("RAW " + e); }
        assertEquals(FreshCodeTicketActivity.class, c.app.current().getClass());
        assertTrue(c.app.texts().contains("주문완료"));
        c.app.click(R.id.textViewTicketCancel);
        c.app.click(R.id.textViewOK);
        System.out.println("CANCEL " + c.app.current() + c.app.texts());
        assertEquals(70000, c.balance("101", 1) + c.balance("101", 2));
    }
}
