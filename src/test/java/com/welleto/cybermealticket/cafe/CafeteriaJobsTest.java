/*
 * Drives the cafeteria screens under Robolectric as a user would tap them, and checks both what is
 * shown and what the server state records. Each test gets a fresh CafeApp in setUp, works through
 * its app driver, and closes it in tearDown. The server's state is read directly, and is sometimes
 * edited before login so the app loads the changed data. Payment from outside the app, the POS
 * charging a barcode, goes through c.post, just as a card reader would call the server.
 */
package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.BeaconMenuPopupActivity;
import com.welleto.cybermealticket.cafeteria.BeaconNotiActivity;
import com.welleto.cybermealticket.cafeteria.MenuListActivity;
import com.welleto.cybermealticket.cafeteria.NewCafeteriaActivity;
import com.welleto.cybermealticket.cafeteria.OfflinePayActivity;
import com.welleto.cybermealticket.cafeteria.RatingActivity;
import com.welleto.cybermealticket.ticket.TicketActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cafeteria pay (and rating its ticket), weekly menu and reservation, the beacon greeting. */
@RunWith(RobolectricTestRunner.class)
public class CafeteriaJobsTest {
    /**
     * Rebuilt before every test, so no login, ticket or balance carries over from one test to the
     * next.
     */
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
    }

    @After
    public void tearDown() {
        // Closes the app driver so the next test starts from a new app and server state.
        c.app.close();
    }

    @Test
    public void barcodeShownIsPaidByThePosReader() throws Exception {
        c.login("kim");
        Activity cafe = c.openStore("사내 카페테리아");
        assertEquals(NewCafeteriaActivity.class, cafe.getClass());
        String barcode = ((TextView) cafe.findViewById(R.id.textViewBarcode)).getText().toString();
        // The barcode on screen is looked up in the server's barcodes table, which proves it
        // belongs to employee 101, the one logged in as kim.
        assertEquals("101", c.app.server.state.find("barcodes", "barcode", barcode).get("empId"));
        // Charges the shown barcode from the POS side rather than through the app, the same way a
        // reader at the counter would.
        c.post("/stub/pos/pay", "storeId", "300", "amount", "6000", "barcode", barcode);
        // Waits up to 8000 ms of app time, because the app learns of the POS payment only after it
        // happens and then opens the completion dialog.
        assertTrue(c.app.runUntil(() -> c.app.dialog() != null && c.app.texts().contains("결제가 완료되었습니다."), 8000));
        Activity ticket = c.app.clickText("닫기");
        assertEquals(TicketActivity.class, ticket.getClass());
        // Policy 1 started at 50000 (see PayJobsTest), so the 6000 charge leaves 44000.
        assertEquals(44000, c.balance("101", 1));
        // the store rates its meals: the paid ticket may be rated, once
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.buttonRating).getVisibility());
        // The rating screen opens only because the button was visible, which the step before
        // checks.
        assertEquals(RatingActivity.class, c.app.click(R.id.buttonRating).getClass());
        ((RatingBar) c.app.current().findViewById(R.id.ratingBar)).setRating(4f);
        c.app.click(R.id.buttonOk);
        // Confirming the rating returns to the main screen, not to the ticket.
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        // Joins rating, ticket id and ratingPossibleYn into one string, so a single failure shows
        // all three. The final N means the ticket no longer offers a rating, and the 4f set on the
        // bar is stored as 4.
        assertEquals("4 " + c.lastTicket().get("ticketId") + " N", c.app.server.state.list("ratings").get(0).get("rating") + " "
                + c.app.server.state.list("ratings").get(0).get("ticketId") + " " + c.lastTicket().get("ratingPossibleYn"));
    }

    @Test
    public void studentPicksMenuAndPaysInApp() {
        // The student type is changed in the server record before login, so the app reads it when
        // it loads the user.
        c.app.server.state.employee("211").put("studentType", "DORMITORY");
        c.login("jung");
        c.openStore("사내 카페테리아");
        assertEquals(MenuListActivity.class, c.app.click(R.id.buttonMenuSelect).getClass());
        // Choosing the row returns to the cafeteria page, which now shows the chosen meal's price.
        assertEquals(NewCafeteriaActivity.class, c.tapRow("일품", R.id.textViewTouch).getClass());
        assertEquals("7,000원", ((TextView) c.app.current().findViewById(R.id.textViewPayPoint)).getText().toString());
        // a dormitory student's two meal cards are worth more than the meal: the company pays the meal, no more
        c.app.click(R.id.buttonCardPlus);
        // The company point shown equals the 7,000 price rather than the two cards' larger worth.
        assertEquals("7,000원", ((TextView) c.app.current().findViewById(R.id.textViewCompanyPoint)).getText().toString());
        assertEquals(OfflinePayActivity.class, c.app.click(R.id.buttonOfflinePay).getClass());
        c.app.click(R.id.buttonOK);
        assertTrue(c.app.runUntil(() -> c.app.texts().contains("결제가 완료되었습니다."), 5000));
        // After payment the confirm button opens the ticket, whose menu and balance are then
        // checked.
        assertEquals(TicketActivity.class, c.app.clickText("확인").getClass());
        assertEquals("돈까스", c.lastTicket().get("menuName"));
        // 33000 is what policy 13 of employee 211 holds after the 7,000 meal.
        assertEquals(33000, c.balance("211", 13));
    }

    @Test
    public void weeklyMenuReservesAndCancelsTomorrowsLunch() {
        c.login("kim");
        c.openStore("사내 카페테리아");
        // The row labelled for menu viewing and reservation opens the beacon menu popup.
        assertEquals(BeaconMenuPopupActivity.class, c.tapRow("메뉴보기 / 예약", R.id.textViewMore).getClass());
        // Today's page shows the Korean menu but no reservation button. The texts list is passed
        // as the failure message so a mismatch shows what was on screen.
        assertTrue(c.app.texts().toString(), c.app.texts().contains("한식\n제육볶음 정식") && !c.app.texts().contains("예약"));
        // Moves the popup one day ahead, to tomorrow, where a reservation can be made.
        c.app.click(R.id.imageButtonRight);
        c.app.clickText("예약");
        // Reservations are stored in order, so get(0) is the one just made.
        Map<String, Object> r = c.app.server.state.list("mealReservations").get(0);
        assertEquals(LocalDate.now().plusDays(1).toString() + " LUNCH COMPLETE", r.get("reservationDate") + " " + r.get("mealCode") + " " + r.get("reservationStatus"));
        c.app.clickText("예약 취소");
        // r is the server's own map, not a copy taken before the tap, so the cancel shows in it
        // without reading the list again.
        assertEquals("CANCEL", r.get("reservationStatus"));
        // After cancelling, the reserve button is offered again.
        assertTrue(c.app.texts().contains("예약"));
    }

    @Test
    public void beaconGreetingOpensTheCafeteriaOfItsKey() {
        Activity main = c.login("kim");
        // the beacon (a device, no scanner in the app) comes in range: its greeting opens with the key the store carries
        main.startActivity(new Intent(main, BeaconNotiActivity.class).putExtra("store_code", "B300").putExtra("store_name", "사내 카페테리아"));
        // Lets the new activity start and draw before its texts are read.
        c.app.settle();
        assertTrue(c.app.texts().contains("사내 카페테리아에 방문해 주셔서 감사합니다.\n해당 결제 화면으로 이동하시겠습니까"));
        // Confirming the greeting moves on to that store's payment page.
        Activity cafe = c.app.click(R.id.buttonOK);
        assertEquals(NewCafeteriaActivity.class, cafe.getClass());
        assertEquals("사내 카페테리아", ((TextView) cafe.findViewById(R.id.textViewNavTitle)).getText().toString());
        String barcode = ((TextView) cafe.findViewById(R.id.textViewBarcode)).getText().toString();
        // The barcode now on screen is tied to store 300, the store whose code was passed as B300.
        assertEquals("300", c.app.server.state.find("barcodes", "barcode", barcode).get("storeId"));
    }
}
