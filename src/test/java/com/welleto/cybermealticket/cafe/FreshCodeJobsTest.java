/*
 * Runs the fresh code (smart fridge) order flow under Robolectric, logged in as kim from setUp.
 * One test goes from the partner's menu list through detail, pay and ticket, and then cancels, so
 * points return to their full sum. The other first adds a second size to a menu in the server
 * state. It then checks that an option added on one size is recorded for that size only, inside
 * the ticket's freshCodeInfo JSON.
 */
package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.freshcode.FreshCodeActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeDetailActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeTicketActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.stubserver.StubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fresh code (smart fridge) order against the partner's stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class FreshCodeJobsTest {
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        // Every test here starts logged in, so each one can open the fridge store at once.
        c.login("kim");
    }

    @After
    public void tearDown() {
        c.app.close();
    }

    @Test
    public void fridgeOrderFromPartnerMenusThenCancelled() {
        assertEquals(FreshCodeActivity.class, c.openStore("프레시 냉장고").getClass());
        // Picking a size row selects it before the next button moves on to the detail page.
        c.tapRow("레귤러", R.id.textViewTouch);
        assertEquals(FreshCodeDetailActivity.class, c.app.click(R.id.textViewNext).getClass());
        assertEquals(PayActivity.class, c.app.click(R.id.textViewNext).getClass());
        assertTrue(c.app.texts().contains("본관 3층 휴게실"));
        c.app.click(R.id.buttonPay);
        // Paying stays in the app flow and lands on the fridge ticket, with no completion dialog
        // in between.
        assertEquals(FreshCodeTicketActivity.class, c.app.current().getClass());
        assertTrue(c.app.texts().contains("주문완료") && c.app.texts().contains("그릭 샐러드 레귤러"));
        c.app.click(R.id.textViewTicketCancel);
        c.app.click(R.id.textViewOK);
        assertTrue(c.app.texts().toString(), c.app.texts().contains("주문취소됨"));
        // After the cancel, policies 1 and 2 together are back to their starting 70000 (50000 plus
        // 20000).
        assertEquals(70000, c.balance("101", 1) + c.balance("101", 2));
    }

    @Test
    public void twoSizesOfAMenuEachKeepTheirOwnOption() {
        ((List<Object>) c.app.server.state.find("freshcodeMenus", "name", "그릭 샐러드").get("details")).add(StubServer.map("id", 5013, "menuId", "501",
                "name", "라지", "price", "8900", "size", "L", "weight", "400g", "discount", "0", "isSold", false));
        c.openStore("프레시 냉장고");
        // Both sizes are tapped, so the order holds detail 5011 (regular) and the new 5013.
        c.tapRow("레귤러", R.id.textViewTouch);
        c.tapRow("라지", R.id.textViewTouch);
        c.app.click(R.id.textViewNext);
        // The first plus button found is the one on the regular size, so only 5011's dressing
        // count becomes 1.
        c.tapRow("드레싱 추가", R.id.textViewPlus);
        c.app.click(R.id.textViewNext);
        c.app.click(R.id.buttonPay);
        String info = (String) c.lastTicket().get("freshCodeInfo");
        // Each detail carries its own options array. The regular size has the dressing at quantity
        // 1 and the large keeps it at 0, so the two sizes do not share one option list.
        assertTrue(info, info.contains("\"detailId\":5011,\"options\":[{\"id\":5021,\"name\":\"드레싱 추가\",\"price\":500,\"quantity\":1}]")
                && info.contains("\"detailId\":5013,\"options\":[{\"id\":5021,\"name\":\"드레싱 추가\",\"price\":500,\"quantity\":0}]"));
    }
}
