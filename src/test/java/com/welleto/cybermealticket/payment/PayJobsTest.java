/*
 * Drives the payment screens end to end under Robolectric. Each test logs a seeded user into the
 * stub server, starts the app, taps through views it finds by their text, and then checks both the
 * screen reached and the stub server's recorded state: balances, tickets, pay-together requests,
 * pushes and delegations. The AppDriver field is the only state the tests share; setUp builds a
 * fresh one before every test and tearDown closes it. Where another party must act, such as a
 * coworker approving, the payment gateway page or a POS terminal, the test calls the stub server
 * itself through post with that party's token. The row, has and find helpers walk the decor view
 * and scroll every adapter-backed list, so tests pick rows by their visible text rather than by
 * position.
 */
package com.welleto.cybermealticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.setting.PopupServerCheckActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Pay at a store, partial PG top-up, pay together, answering a request, delegation: from the app's start as the user taps. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Fresh for each test; it holds the stub server (its state, logins and request log) and the
     * current activity that click, type and settle act on.
     */
    AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Granted on the application before any screen starts, so the app's checks for these
        // permissions succeed during the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void payAtStoreWithMenuCalculatorAndChosenPoints() {
        Activity pay = openStore(login("kim"), "웰레토 구내식당");
        View menu = row(pay, "오늘의 백반");
        // Two plus taps on the menu row; the applied total asserted next is 12,000, so one 6,000
        // item times the count of 2.
        menu.findViewById(R.id.plusimageview).performClick();
        menu.findViewById(R.id.plusimageview).performClick();
        app.click(R.id.textViewApply);
        assertTrue(app.texts().contains("12,000원"));
        // Opens the point chooser from the company-point row; settle returns that chooser, in
        // which the welfare-point row is picked and confirmed.
        row(pay, "회사 포인트").findViewById(R.id.textViewShowTouch).performClick();
        row(app.settle(), "복지 포인트").findViewById(R.id.textViewTouch).performClick();
        app.click(R.id.textViewOk);
        Activity main = app.click(R.id.buttonPay);

        assertEquals(NewMainActivity.class, main.getClass());
        // Policy 1 keeps the 50,000 it starts with (the pay-together test shows the same start for
        // empId 101), so the whole 12,000 was charged to the chosen policy 2.
        assertEquals(50000, balance("101", "1"));
        assertEquals(8000, balance("101", "2"));
        Map<String, Object> ticket = app.server.state.list("tickets").get(0);
        assertEquals("READY", ticket.get("ticketStatus"));
        assertEquals("오늘의 백반(2개)", ticket.get("menuName"));
        DialogFragment ticketDialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ReadyTicketDialog");
        assertEquals(ticketDialog.getDialog(), app.dialog()); // the session's first payment opens its ticket on top
        assertNotNull(row(main, "웰레토 구내식당"));
    }

    @Test
    public void partialCardPaymentTopsUpOlivePointsThenPays() {
        Activity pay = openStore(login("kim"), "웰레토 카페");
        // The points don't cover 90,000; the gateway URL asserted below asks for giftPoint=5000,
        // the part the two point policies leave uncovered, since both end at zero.
        app.type(R.id.realpriceedittext, "90000");
        app.click(R.id.buttonPay);
        PayPGActivity pg = (PayPGActivity) app.current();
        String url = shadowOf((WebView) pg.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/api/olivegift/pay?giftId=1&giftPoint=5000&giftType=DIRECT"));

        app.step();
        assertEquals(pg, app.current()); // the page answers nothing until paid
        // Plays the gateway: the stub marks 5,000 as paid for this user's token, and then the test
        // calls the page's JavaScript bridge registered as CYAndroid directly, as the page would
        // on success.
        assertTrue(post("/stub/pg/olivegift/paid", CyberMealCons.getCurrentToken(), "giftPoint", "5000").contains("\"OK\""));
        ((PayPGActivity.PGBridge) shadowOf((WebView) pg.findViewById(R.id.webView)).getJavascriptInterface("CYAndroid")).successPayment("{}");
        Activity main = app.settle();

        assertEquals(NewMainActivity.class, main.getClass());
        // Both point policies and the topped-up points are used up, while the ticket still records
        // the full 90,000.
        assertEquals(0, balance("101", "1") + balance("101", "2"));
        assertEquals("0", app.server.state.employee("101").get("olivePoint"));
        assertEquals("90000", app.server.state.list("tickets").get(0).get("totalAmount"));
        // The store's pay screen was finished on the way back to main.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payShortOfPointsAsksToChargeAndServerRefusesStaleBalance() {
        Activity pay = openStore(login("kim"), "웰레토 카페");
        app.type(R.id.realpriceedittext, "90000");
        // With partial payment chosen, an amount beyond the points raises the shortage dialog
        // instead of opening the gateway.
        row(pay, "부분 결제").findViewById(R.id.textViewTouch).performClick();
        app.click(R.id.buttonPay);
        assertTrue(app.texts().toString(), app.texts().contains("포인트 부족"));
        app.clickText("닫기");

        app.type(R.id.realpriceedittext, "80000");
        // Only the server's copy is zeroed; the app still shows the old balance, so the refusal
        // asserted next has to come from the server.
        app.server.state.employee("101").put("olivePoint", "0"); // spent elsewhere meanwhile
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.click(R.id.buttonPay);
        assertEquals(pay, app.current());
        assertEquals("결제 가능한 포인트가 부족합니다.", ShadowToast.getTextOfLatestToast());
        // The refused payment charged nothing to policy 1.
        assertEquals(50000, balance("101", "1"));
    }

    @Test
    public void payTogetherSplitsWithCoworkerAndCompletesWhenApproved() throws IOException {
        Activity pay = openStore(login("kim"), "웰레토 도시락");
        app.type(R.id.realpriceedittext, "10010");
        app.click(R.id.buttonPayWith);
        assertEquals(PayTogetherActivity.class, app.current().getClass());
        // Adds the coworker by search: the add screen's search, a tap on the found row, then
        // confirm returns to pay-together.
        app.click(R.id.textviewadd);
        app.type(R.id.editTextSearch, "이영희");
        app.click(R.id.imageButtonSearch);
        row(app.current(), "이영희").findViewById(R.id.wholdrelativelayout).performClick();
        app.click(R.id.constraintLayoutConfirm);
        // Dutch split divides 10,010 between two people; the stored members show 5,010 for the
        // requester and 5,000 for the coworker, so the uneven 10 lands on the requester.
        app.click(R.id.textviewDutch);
        app.click(R.id.textviewapply);
        Activity result = app.click(R.id.buttonPay);

        assertEquals(PayTogetherResultActivity.class, result.getClass());
        Map<String, Object> request = app.server.state.list("payWiths").get(0);
        assertEquals("[{empId=101, payAmount=5010, approveYn=Y}, {empId=102, payAmount=5000, approveYn=N}]", request.get("members").toString());
        assertEquals("PAY_WITH_REQUEST", app.server.state.list("pushes").get(0).get("pushType"));
        // Completing while the coworker hasn't approved only shows the waiting message; the dialog
        // is closed with its confirm text.
        app.click(R.id.applyTextView);
        assertTrue(app.texts().toString().contains("결제대기 중인 사람이 있습니다"));
        app.clickText("확인");

        // Logs the coworker into the stub server directly and approves as them; refreshing the
        // result screen picks the approval up before completing again.
        String lee = app.server.state.login(app.server.state.employee("102"));
        post("/api/ticket/paywith/approve", lee, "payWithCode", (String) request.get("payWithCode"));
        app.click(R.id.refreshRelativelayout);
        Activity main = app.click(R.id.applyTextView);

        assertEquals(NewMainActivity.class, main.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("같이결제"));
        assertEquals(50000 - 5010, balance("101", "1"));
        assertEquals(30000 - 5000, balance("102", "1"));
        assertEquals("10010", app.server.state.list("tickets").get(0).get("totalAmount"));
        // One recent-coworker entry is recorded for this pair, which later pay-together screens
        // can list.
        assertEquals(1, app.server.state.list("payRecents").size());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void coworkerAnswersPayTogetherRequestsFromPushList() {
        // Both requests go from empId 101 to 102, made straight on the server for stores 201 and
        // 202; the push list later tells them apart by store name in parentheses.
        String kim = app.server.state.login(app.server.state.employee("101"));
        post("/api/ticket/paywith", kim, "empIds", "101,102", "totalAmount", "12000", "payAmounts", "7000,5000", "pointType", "POINT", "storeId", "201");
        post("/api/ticket/paywith", kim, "empIds", "101,102", "totalAmount", "6000", "payAmounts", "3000,3000", "pointType", "POINT", "storeId", "202");
        login("lee");
        app.current().finish(); // the gift waiting for lee opens first
        Activity main = app.settle();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        app.settle();
        Activity pushes = app.click(R.id.alertButton);
        row(pushes, "(웰레토 구내식당)").findViewById(R.id.pushbodytextview).performClick();
        Activity answer = app.settle();

        assertEquals(PayWithFromPushActivity.class, answer.getClass());
        assertEquals("웰레토 구내식당", ((TextView) answer.findViewById(R.id.storenameTextView)).getText().toString());
        assertEquals("7,000", ((TextView) answer.findViewById(R.id.textViewCoupon)).getText().toString());
        app.click(R.id.relativelayoutrequest);
        // The request opened from the first push is the one stored second; the other, stored
        // first, is denied below. Both maps are the stub's own records, so their later changes
        // show in place.
        Map<String, Object> approved = app.server.state.list("payWiths").get(1), denied = app.server.state.list("payWiths").get(0);
        assertTrue(approved.get("members").toString().endsWith("approveYn=Y}]"));
        app.clickText("확인");
        assertEquals(NewMainActivity.class, app.current().getClass());

        pushes = app.click(R.id.alertButton);
        row(pushes, "(웰레토 카페)").findViewById(R.id.pushbodytextview).performClick();
        app.settle();
        app.click(R.id.relativelayoutcan);
        // Cancelling and submitting returns to the push list screen.
        assertEquals(pushes, app.click(R.id.btn_submit));
        assertEquals("CANCEL", denied.get("payWithStatus"));
        assertEquals("READY", approved.get("payWithStatus"));
    }

    @Test
    public void payTogetherByAmountWithRecentTagAndFavourite() {
        String kim = app.server.state.login(app.server.state.employee("101"));
        // Registers 102 as a coworker of 101 on the server before the app starts, so pay-together
        // offers a "+" shortcut for them.
        post("/api/pay/employee/add", kim, "empIds", "102");
        openStore(login("kim"), "웰레토 도시락");
        app.type(R.id.realpriceedittext, "10000");
        app.click(R.id.buttonPayWith);
        Activity together = app.clickText("+ 이영희");
        View lee = row(together, "이영희");
        ((TextView) lee.findViewById(R.id.edittextpoint)).setText("12000");
        app.click(R.id.buttonPay);
        assertEquals("포인트 합계가 결제 금액과 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
        ((TextView) row(together, "이영희").findViewById(R.id.edittextpoint)).setText("0");
        assertEquals("10,000", ((TextView) row(together, "김철수(나)").findViewById(R.id.edittextpoint)).getText().toString());
        ((TextView) row(together, "이영희").findViewById(R.id.edittextpoint)).setText("4000");
        row(together, "이영희").findViewById(R.id.imageViewFavorite).performClick();
        app.click(R.id.buttonPay);

        assertEquals(PayTogetherResultActivity.class, app.current().getClass());
        assertEquals("[{empId=101, payAmount=6000, approveYn=Y}, {empId=102, payAmount=4000, approveYn=N}]",
                app.server.state.list("payWiths").get(0).get("members").toString());
        assertEquals("102", app.server.state.list("payFavorites").get(0).get("targetId"));
    }

    @Test
    public void addEmployeeRecentTabPagesThroughRecentCoworkersOnly() {
        // Each extra coworker is also a recent payment partner of 101, so all 51 belong in the
        // recent tab.
        for (int i = 0; i < 51; i++) { // a page of 50 recent coworkers and one more
            app.server.state.list("employees").add(com.welleto.stubserver.StubServer.map("empId", "9" + i, "empName", "최근직원" + i, "companyId", "1"));
            app.server.state.list("payRecents").add(com.welleto.stubserver.StubServer.map("empId", "101", "targetId", "9" + i));
        }
        openStore(login("kim"), "웰레토 도시락");
        app.type(R.id.realpriceedittext, "10000");
        app.click(R.id.buttonPayWith);
        PayTogetherAddEmployeeActivity add = (PayTogetherAddEmployeeActivity) app.click(R.id.textviewadd);
        RecyclerView recent = add.togetherPayAddEmployeeFragment_recent.requireView().findViewById(R.id.recyclerView);
        assertEquals(50, recent.getAdapter().getItemCount());
        assertTrue(has(laidOut(recent).findViewHolderForAdapterPosition(0).itemView, "최근직원0"));
        // Scrolling far past the end of the laid-out list asks for the next page; runUntil waits,
        // up to its 5000 limit, for the count to change, and settle then lets the new row bind.
        laidOut(recent).scrollBy(0, 100000);
        assertTrue(app.runUntil(() -> recent.getAdapter().getItemCount() != 50, 5000));
        app.settle();
        // The second page holds only the one remaining coworker: 50 + 1.
        assertEquals(51, recent.getAdapter().getItemCount());
    }

    @Test
    public void deniedPayTogetherCannotBeApprovedOrCompleted() {
        String kim = app.server.state.login(app.server.state.employee("101"));
        String lee = app.server.state.login(app.server.state.employee("102"));
        // The shares add up to 5,000 + 3,000 = 8,000, not 9,000, so the server refuses to create
        // the request.
        assertTrue(post("/api/ticket/paywith", kim, "empIds", "101,102", "totalAmount", "9000", "payAmounts", "5000,3000",
                "pointType", "POINT", "storeId", "201").contains("나눈 금액의 합이 결제 금액과 다릅니다."));
        // Here 5,000 + 4,000 = 9,000 matches the total, so this request is stored.
        post("/api/ticket/paywith", kim, "empIds", "101,102", "totalAmount", "9000", "payAmounts", "5000,4000", "pointType", "POINT", "storeId", "201");
        String code = (String) app.server.state.list("payWiths").get(0).get("payWithCode");
        // Completing fails while 102 is still pending; once 102 denies, both a late approval and a
        // completion are refused as already handled.
        assertTrue(post("/api/ticket/paywith/complete", kim, "payWithCode", code).contains("결제대기 중인 사람이 있습니다."));
        assertTrue(post("/api/ticket/paywith/deny", lee, "payWithCode", code).contains("\"OK\""));
        assertTrue(post("/api/ticket/paywith/approve", lee, "payWithCode", code).contains("이미 처리된 함께결제입니다."));
        assertTrue(post("/api/ticket/paywith/complete", kim, "payWithCode", code).contains("이미 처리된 함께결제입니다."));
        assertEquals("PAY_WITH_CANCEL", app.server.state.list("pushes").get(0).get("pushType"));
        // The denied request charged nothing.
        assertEquals(50000, balance("101", "1"));
    }

    @Test
    public void delegationFromMyPageAddsTogglesAndRemoves() {
        String lee = app.server.state.login(app.server.state.employee("102"));
        // 102 names 101 first, so that record is index 0 and the one added through the app below
        // is index 1.
        post("/api/pay/delegator/add", lee, "empIds", "101");
        Activity main = login("kim");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        app.settle();
        tap(main, "함께결제 위임");
        Activity delegation = app.current();
        assertEquals(DelegationActivity.class, delegation.getClass());
        app.click(R.id.addbuttonrelativelayout);
        app.type(R.id.editTextSearch, "이영희");
        app.click(R.id.imageButtonSearch);
        row(app.current(), "이영희").findViewById(R.id.wholdrelativelayout).performClick();
        app.click(R.id.constraintLayoutConfirm);

        assertEquals(delegation, app.current());
        Map<String, Object> mine = app.server.state.list("delegations").get(1);
        assertEquals("101", mine.get("empId"));
        assertEquals("102", mine.get("delegatorId"));
        View added = row(delegation, "이영희");
        // The switch and the delete act on the stub's record held in mine, so its fields and the
        // list size change in place.
        added.findViewById(R.id.onoffswtich).performClick();
        app.settle();
        assertEquals("N", mine.get("approveYn"));
        row(delegation, "이영희").findViewById(R.id.deleterelativelayout).performClick();
        app.settle();
        assertEquals(1, app.server.state.list("delegations").size());
        ((com.google.android.material.tabs.TabLayout) delegation.findViewById(R.id.mainTablayout)).getTabAt(1).select();
        app.settle();
        assertNotNull(row(delegation, "이영희"));
    }

    // a next page of delegators that failed is asked again once the list scrolls on (a removed row lets it)
    @Test
    public void delegationListAsksAgainForTheNextPageThatFailed() {
        // 120 delegators make pages of 50, 50 and 20.
        for (int i = 0; i < 120; i++) {
            app.server.state.list("employees").add(com.welleto.stubserver.StubServer.map("empId", "9" + i, "empName", String.format("위임직원%03d", i), "companyId", "1"));
            app.server.state.list("delegations").add(com.welleto.stubserver.StubServer.map("empId", "101", "delegatorId", "9" + i, "approveYn", "Y"));
        }
        Activity main = login("kim");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        app.settle();
        tap(main, "함께결제 위임");
        DelegationActivity delegation = (DelegationActivity) app.current();
        RecyclerView list = delegation.delegationFragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(50, list.getAdapter().getItemCount());
        // While this property is set the stub answers with a server-check message; finally clears
        // it so later requests reach the server again.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            laidOut(list).scrollBy(0, 100000);
            assertEquals(PopupServerCheckActivity.class, app.settle().getClass()); // page 2 fails
        } finally {
            System.clearProperty("stub.maintenance");
        }
        // Closing the server-check popup returns to the delegation list, which still holds only
        // page 1.
        app.current().onBackPressed();
        app.settle();
        // Removing a row leaves 49, and the next scroll asks for page 2 again rather than page 3.
        row(delegation, "위임직원000").findViewById(R.id.deleterelativelayout).performClick();
        app.settle();
        laidOut(list).scrollBy(0, 100000);
        app.settle();
        assertEquals(99, list.getAdapter().getItemCount()); // 49 + page 2 (its rows moved up one by the removal), not page 3
        assertNotNull(row(delegation, "위임직원100"));
    }

    // screens left before their lists answer take a failing answer without a crash: delegation, pay-together's add-coworker
    @Test
    public void delegationAndAddCoworkerScreensClosedBeforeTheirListsAnswer() {
        // Keeps the delegation screen's intent and finishes it, so the same screen can be built
        // again later under maintenance.
        Activity main = login("kim");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        app.settle();
        tap(main, "함께결제 위임");
        Intent delegation = app.current().getIntent();
        app.current().finish();
        openStore(app.settle(), "웰레토 도시락");
        app.type(R.id.realpriceedittext, "10000");
        app.click(R.id.buttonPayWith);
        // Keeps the add-coworker screen's intent in the same way.
        Intent add = app.click(R.id.textviewadd).getIntent();
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            // Marks the log's size so that only requests made after this point are checked.
            int calls = app.server.state.log.size();
            synchronized (app.server.state.log) { // the server takes the screen's requests only once it is closed
                // setup starts the screen and its list requests, and the whole lifecycle down to
                // destroy runs while this thread holds the log's monitor.
                Robolectric.buildActivity(DelegationActivity.class, delegation).setup().pause().stop().destroy();
            }
            assertTrue(app.runUntil(() -> app.server.state.log.subList(calls, app.server.state.log.size()).containsAll(
                    List.of("POST /api/pay/delegator/list", "POST /api/pay/delegator/reverse")), 5000));
            app.settle(); // both delegation lists' server-check answers reach the closed screen's fragments without a crash
            int more = app.server.state.log.size();
            synchronized (app.server.state.log) {
                Robolectric.buildActivity(PayTogetherAddEmployeeActivity.class, add).setup().pause().stop().destroy();
            }
            assertTrue(app.runUntil(() -> app.server.state.log.subList(more, app.server.state.log.size()).containsAll(
                    List.of("POST /api/pay/employee/list", "POST /api/pay/employee/history")), 5000));
            app.settle(); // so do both coworker lists' server-check answers
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }

    @Test
    public void barcodePayShowsMyBarcodeWhichThePosCharges() {
        Activity main = login("kim");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuStore);
        app.settle();
        Activity barcode = app.click(R.id.barcodeToPayButton);
        assertEquals(BarcodeEasyActivity.class, barcode.getClass());
        // The barcode text is the employee id.
        assertEquals("101", ((TextView) barcode.findViewById(R.id.textviewbarcode)).getText().toString());
        assertEquals("개발팀", ((TextView) barcode.findViewById(R.id.textviewname)).getText().toString());

        // Plays the POS: scanning barcode 101 at store 202 for 7,000 needs no token and charges
        // policy 1, leaving 50,000 - 7,000 = 43,000.
        assertTrue(post("/stub/pos/pay", "", "barcode", "101", "storeId", "202", "amount", "7000").contains("\"OK\""));
        assertEquals(43000, balance("101", "1"));
        assertEquals("COMPLETE", app.server.state.list("tickets").get(0).get("ticketStatus"));
        assertEquals(com.welleto.cybermealticket.ticket.BarcodeZoomActivity.class, app.click(R.id.relativelayoutzoom).getClass());
        assertEquals("101", ((TextView) app.current().findViewById(R.id.textviewbarcode)).getText().toString());
    }

    @Test
    public void offlineStartOffersBarcodePayFromSavedInfo() {
        login("kim");
        CyberMealCons.EMP_INFO = new com.welleto.cybermealticket.model.UserInfoRecord(); // a new process knows no user yet
        // With no active network the start takes its offline path, which offers barcode pay from
        // the user saved by the earlier login.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        app.startApp();
        app.clickText("바코드 결제");
        Activity barcode = app.current();
        assertEquals(BarcodeEasyActivity.class, barcode.getClass());
        assertEquals("101", ((TextView) barcode.findViewById(R.id.textviewbarcode)).getText().toString());
        assertNotNull(((android.widget.ImageView) barcode.findViewById(R.id.imageviewbarcode)).getDrawable());
    }

    @Test
    public void offlinePaymentShowsQrStorePageAndGuide() throws Exception {
        login("kim");
        // Both remote-config URL properties point at a local port where nothing is expected to
        // answer, so the start cannot fetch its config and opens the offline payment root.
        System.setProperty("remoteconfig.api_urls", "http://127.0.0.1:1");
        System.setProperty("remoteconfig.dev_api_urls", "http://127.0.0.1:1");
        CyberMealCons.EMP_INFO = new com.welleto.cybermealticket.model.UserInfoRecord();
        Activity root = app.startApp();
        assertEquals(com.welleto.cybermealticket.offline.OfflinePaymentRootActivity.class, root.getClass());

        app.click(R.id.info_button);
        assertNotNull(((FragmentActivity) root).getSupportFragmentManager().findFragmentByTag("OfflinePaymentGuideDialog"));
        app.click(R.id.confirm_button);
        assertEquals(null, ((FragmentActivity) root).getSupportFragmentManager().findFragmentByTag("OfflinePaymentGuideDialog"));
        Activity beacon = app.click(R.id.beacon_button);
        assertTrue(app.texts().contains("김철수"));
        // Reads the QR image's pixels and decodes them with the ZXing QR reader; PURE_BARCODE
        // tells it that the image holds only the code.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) beacon.findViewById(R.id.qr_imageView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
        assertTrue(text, text.matches("MEC00000101000000\\d{7}"));
        beacon.findViewById(R.id.back_button).performClick();
        app.settle();
        Activity store = app.click(R.id.store_button);
        // The store button loads a web form page in its WebView.
        assertTrue(shadowOf((WebView) store.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://docs.google.com/forms/"));
        store.findViewById(R.id.back_button).performClick();
        app.settle();
        app.click(R.id.coupon_button);
        assertEquals("쿠폰은 현재 결제가 불가합니다.", ShadowToast.getTextOfLatestToast());
        root.onBackPressed();
        // Back on the offline root does not finish it.
        assertTrue(!root.isFinishing());
    }

    // ---- helpers ----

    /** Starts the app as the user who logged in before (the saved token, as after an earlier session). */
    Activity login(String webId) {
        // Issues a token on the stub server for the employee with this webId, then saves it both
        // in the app's stored settings and in the static field the app reads before starting.
        String token = app.server.state.login(app.server.state.find("employees", "webId", webId));
        CyberMealCons.setToken(RuntimeEnvironment.getApplication(), token, "gettokence");
        CyberMealCons.CYBERMEAL_TOKEN_CE = token;
        return app.startApp();
    }

    /**
     * Switches main to the store tab and taps the store row by its name; returns whatever screen
     * settles, which is the store's pay screen.
     */
    Activity openStore(Activity main, String name) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuStore);
        app.settle();
        row(main, name).performClick();
        return app.settle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Gives the list a fixed 1080 by 1920 size and a layout pass, so that after scrolling the
        // holder for the wanted position is bound and can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the list row's text on the screen. */
    void tap(Activity activity, String text) {
        // Finds the row first and then the exact text view inside it, so the click lands on that
        // text rather than on the row container.
        View row = row(activity, text);
        find(row, text).performClick();
        app.settle();
    }

    static View find(View view, String text) {
        // Depth-first; matches only a text view whose whole text equals text, and returns null
        // when none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    long balance(String empId, String policyId) {
        return app.server.state.balance(app.server.state.employee(empId), policyId);
    }

    /** The shown list row (of any list on the screen) holding this text. */
    static View row(Activity activity, String text) {
        // Searching from the decor view covers every list on the screen; a missing row fails the
        // test with the text it looked for.
        View row = row(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row \"" + text + "\"");
        return row;
    }

    static View row(View root, String text) {
        // Hidden views and their children are skipped, so rows on a tab that isn't shown never
        // match.
        if (!root.isShown()) return null;
        // Adapter-backed lists are scanned by adapter position, because rows off screen have no
        // views until scrolled to; their child views are still searched afterward.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(i);
                // The first position whose row contains the text wins.
                if (holder != null && has(holder.itemView, text)) return holder.itemView;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean has(View view, String text) {
        // Uses contains rather than equals, so a row matches on part of its text, such as a store
        // name in parentheses inside a push body.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A call of the test's own to the stub server (another user's answer, the PG or POS side). */
    String post(String path, String token, String... keyValues) {
        try {
            // Every test call goes under the /ce prefix on the stub server's base URL, with the
            // given token as the Authorization header.
            HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "/ce" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder body = new StringBuilder();
            // keyValues must come in key, value pairs; only the values are URL-encoded, and the
            // first pair gets no leading &.
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i > 0 ? "&" : "").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
            }
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // Returns the response body as text; a failed connection or an error status raises
            // IOException, which fails the test.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
