/*
 * Tests ordering ahead in a logged-in session. This covers curation days bought through calendar,
 * basket, pickup spot and payment, required menu options, store intro pages that route to
 * different order screens, and ticket screens for subscriptions, mobile orders and curation
 * refunds. Each test gets a fresh CafeApp logged in with the test account and closes its driver
 * afterwards, which stops its stub server. Some tests create orders by posting straight to the
 * stub server's API and drive only the screens that follow. Results are checked both on screen and
 * in the stub server's state.
 */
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

import com.welleto.cybermealticket.cuDelivery.CuDeliveryActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderOptionActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderTicketActivity;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.ticket.TicketHistoryActivity;
import com.welleto.cybermealticket.subscribe.MemoWithTitleActivity;
import com.welleto.cybermealticket.subscribe.SubscribeTicketActivity;
import com.welleto.stubserver.StubServer;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Curation pre-buy, store intro and routing, order tickets. */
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
        // Closing the driver stops this test's stub server.
        c.app.close();
    }

    @Test
    public void curationDayOrderedFromIntroToPay() {
        // The curation store opens its intro page, and the intro's buy button leads to the
        // calendar.
        assertEquals(BaseOrderIntroActivity.class, c.openStore("웰레토 큐레이션").getClass());
        assertEquals(CurationCalendarActivity.class, c.app.click(R.id.textViewBuy).getClass());
        // A day two days ahead is picked; the same day is picked again after the recreation below.
        LocalDate day = LocalDate.now().plusDays(2);
        c.pickDate(R.id.calendarView, day);
        assertEquals(CurationMenuListActivity.class, c.app.current().getClass());
        assertEquals(CurationDetailActivity.class, c.tapRow("연어 포케", R.id.textViewTouch).getClass());
        c.app.click(R.id.buttonPay);
        assertEquals(CurationCalendarActivity.class, c.app.recreate().getClass()); // turned: the basket stays, the calendar opens again as from the store
        // After the recreation, the day must be picked again before the pay button leads to the
        // basket.
        c.pickDate(R.id.calendarView, day);
        assertEquals(CurationBasketActivity.class, c.app.click(R.id.buttonPay).getClass());
        // The message argument prints every shown text if the basket total is missing.
        assertTrue(c.app.texts().toString(), c.app.texts().contains("9,000원"));
        assertEquals(ExchangeSpotListActivity.class, c.app.click(R.id.buttonPay).getClass());
        c.tapRow("본관 2층 라운지", R.id.constraintLayout);
        // A condition that never holds makes runUntil simply run the app for 1.1 seconds before
        // the pay step.
        c.app.runUntil(() -> false, 1100);
        assertEquals(PayActivity.class, c.app.click(R.id.buttonPay).getClass());
        c.app.click(R.id.buttonPay);
        // The second pay press pays, and the result dialog's 확인 returns to the main screen.
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        Map<String, Object> t = c.lastTicket();
        // Store, date and spot are joined into one string, so a mismatch shows all three at once.
        assertEquals("310 " + day + " 본관 2층 라운지", t.get("storeId") + " " + t.get("advanceDate") + " " + t.get("spotName"));
        // Sums c.balance for "101" with 1 and 2. 61000 is exactly the 9,000 basket total below the
        // 70000 that the refund test ends with.
        assertEquals(61000, c.balance("101", 1) + c.balance("101", 2));

        c.openStore("웰레토 큐레이션");
        // On a second visit, the intro's basket button opens the pre-bought list, and a row opens
        // its ticket.
        assertEquals(CurationPreBuyListActivity.class, c.app.click(R.id.textViewBasket).getClass());
        assertEquals(CurationTicketActivity.class, c.tapRow("수령일", R.id.constraintLayoutWhole).getClass());
    }

    @Test
    public void curationMenuKeepsItsPickedRequiredOption() {
        // Adds a required option to menu 3502 with one sub-option priced 500, before the store is
        // opened.
        c.app.server.state.list("menuOptions").add(StubServer.map("optionId", "3521", "menuId", "3502", "optionType", "REQUIRED", "optionName", "소스",
                "optionPrice", "0", "sortOrder", "1", "subOptionList", List.of(StubServer.map("optionId", "3522", "optionName", "참깨", "optionPrice", "500", "sortOrder", "1"))));
        c.openStore("웰레토 큐레이션");
        c.app.click(R.id.textViewBuy);
        c.pickDate(R.id.calendarView, LocalDate.now().plusDays(2));
        c.tapRow("닭가슴살 포케", R.id.textViewTouch);
        // With this option in place, the detail's pay button opens the option screen, and its OK
        // returns to the detail.
        assertEquals(MobileOrderOptionActivity.class, c.app.click(R.id.buttonPay).getClass());
        c.tapRow("참깨", 0);
        assertEquals(CurationDetailActivity.class, c.app.click(R.id.textViewOK).getClass());
        // 8,500원 is 8000, the price menu 3502 carries in the refund test's order, plus 500 for the
        // sub-option.
        assertTrue(c.app.texts().toString(), c.app.texts().contains("옵션명 : 참깨") && c.app.texts().contains("8,500원"));
    }

    @Test
    public void introPagesRouteSubscriptionAndParcelStores() {
        // The subscription store's intro offers 구독하기, and its buy button opens the order screen
        // listing the weekly subscription.
        assertEquals(BaseOrderIntroActivity.class, c.openStore("웰레토 정기배송").getClass());
        assertTrue(c.app.texts().contains("구독하기"));
        assertEquals(MobileOrderActivity.class, c.app.click(R.id.textViewBuy).getClass());
        assertTrue(c.app.texts().toString(), c.app.texts().contains("주간 샐러드 구독"));
        c.back();
        // This intro's basket button opens the ticket history; two backs then leave the store
        // before the parcel store is opened.
        assertEquals(TicketHistoryActivity.class, c.app.click(R.id.textViewBasket).getClass());
        c.back();
        c.back();
        assertEquals(BaseOrderIntroActivity.class, c.openStore("CU 택배").getClass());
        assertTrue(c.app.texts().contains("예약하기"));
        assertEquals(CuDeliveryActivity.class, c.app.click(R.id.textViewBuy).getClass());
    }

    @Test
    public void subscribeTicketTracksDeliveryAndTakesAQuestion() throws IOException {
        // The order is paid by a direct POST instead of through the screens. The stub's status
        // endpoint then marks it in delivery with a courier and an invoice number.
        c.post("/api/ticket/subscribe/order/pay", "params", "{\"storeId\":\"311\",\"totalAmount\":\"30000\",\"usePointYn\":\"Y\","
                + "\"menuList\":[{\"menuId\":\"3601\",\"menuCount\":\"1\",\"price\":\"30000\"}],\"address\":\"서울 중구 세종대로 110\"}");
        Map<String, Object> t = c.lastTicket();
        c.post("/stub/order/status", "orderId", (String) t.get("orderId"), "orderStatus", "DELIVERY", "courierName", "우체국택배", "invoiceNumber", "6070123456789");
        c.tab(R.id.menuHistory);
        // The history tab row for the store opens the subscription ticket.
        assertEquals(SubscribeTicketActivity.class, c.tapRow("웰레토 정기배송", 0).getClass());
        c.app.click(R.id.buttonDeliverySearch);
        // Searching the joined string finds the invoice number inside any text, not only as a
        // whole element.
        assertTrue(c.app.texts().toString(), c.app.texts().toString().contains("6070123456789"));
        // 조회하기 opens the tracking page in WebViewMapActivity.
        assertEquals(WebViewMapActivity.class, c.app.clickText("조회하기").getClass());
        c.back();
        // The option button opens a menu, 문의하기 opens the question form, and the stored Q&A keeps
        // the typed title.
        c.app.click(R.id.buttonOption);
        assertEquals(MemoWithTitleActivity.class, c.pickItem("문의하기").getClass());
        c.app.type(R.id.editTextTitle, "배송 문의");
        c.app.type(R.id.editTextMemo, "언제 도착하나요?");
        c.app.click(R.id.textViewOk);
        assertTrue(c.app.texts().contains("문의가 등록되었습니다."));
        assertEquals("배송 문의", c.app.server.state.list("qnas").get(0).get("questionTitle"));
    }

    @Test
    public void readyMobileOrderIsMarkedReceived() throws IOException {
        // A mobile order is paid by direct POST and set to COMPLETE by the stub before the history
        // is opened.
        c.post("/api/ticket/mobile/order/pay", "params", "{\"storeId\":\"9\",\"totalAmount\":\"7000\",\"usePointYn\":\"Y\","
                + "\"menuList\":[{\"menuId\":\"901\",\"menuCount\":\"1\",\"price\":\"7000\"}]}");
        Map<String, Object> t = c.lastTicket();
        c.post("/stub/order/status", "orderId", (String) t.get("orderId"), "orderStatus", "COMPLETE");
        c.tab(R.id.menuHistory);
        assertEquals(MobileOrderTicketActivity.class, c.tapRow("샐러드 모바일주문", 0).getClass());
        c.app.click(R.id.buttonConfirm);
        // Confirming pickup takes the 수령완료 answer in the dialog; after that the order reads
        // RECEIVE_COMPLETE and the ticket reads COMPLETE.
        c.app.clickText("수령완료");
        assertEquals("RECEIVE_COMPLETE COMPLETE", t.get("orderStatus") + " " + t.get("ticketStatus"));
    }

    @Test
    public void curationDayRefundedFromTheCalendarLeavesIt() throws IOException {
        LocalDate day = LocalDate.now().plusDays(3);
        // A curation day three days ahead is bought for 8000 through the check-pay endpoint, whose
        // body is a JSON array of orders.
        c.post("/api/ktering/checkPay/curation", "params", "[{\"storeId\":\"310\",\"totalAmount\":\"8000\",\"usePointYn\":\"Y\",\"advanceDate\":\"" + day
                + "\",\"menuList\":[{\"menuId\":\"3502\",\"menuCount\":\"1\",\"price\":\"8000\"}]}]");
        c.openStore("웰레토 큐레이션");
        assertEquals(CurationCalendarActivity.class, c.app.click(R.id.textViewBuy).getClass());
        // Zero-padded month and day joined by a slash, the text by which tapRow finds the bought
        // day's row.
        String date = String.format("%02d/%02d", day.getMonthValue(), day.getDayOfMonth());
        assertEquals(CurationTicketActivity.class, c.tapRow(date, R.id.textViewDate).getClass());
        c.app.click(R.id.buttonOption);
        // Refund is chosen from the option menu, then confirmed with the dialog button of the same
        // text.
        c.pickItem("환불하기");
        assertEquals(CurationCalendarActivity.class, c.app.clickText("환불하기").getClass());
        // After the refund, the calendar shows its empty message and the day's row is gone.
        assertTrue(c.app.texts().toString(), c.app.texts().contains("구매된 메뉴가 없습니다.") && !c.app.texts().contains(date));
        assertEquals("CANCEL", c.lastTicket().get("ticketStatus"));
        // The two balances sum to 70000 once the 8000 order is cancelled.
        assertEquals(70000, c.balance("101", 1) + c.balance("101", 2));
    }
}
