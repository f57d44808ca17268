/*
 * Exercises point gifting end to end through a PointsApp helper `p`, which wraps a driven app and
 * a stub server whose state the tests read and seed directly. Each test gets a fresh `p` in setUp,
 * and tearDown closes its app, so server state and screens do not carry over between tests. A test
 * either posts requests straight to the stub gateway or seeds server lists, then clicks through
 * the screens. It checks the current activity class, the visible texts and the balances read back
 * from server state. The gift and coupon history screens are also closed before their answers
 * arrive, to show those late answers are dropped.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.mypage.PushListActivity;

import com.welleto.cybermealticket.LoadingActivity;
import com.welleto.cybermealticket.R;
import androidx.fragment.app.FragmentActivity;

import com.welleto.cybermealticket.adapter.PointGiftHistoryAdapter;
import com.welleto.cybermealticket.gift.FindCoworkerActivity;
import com.welleto.cybermealticket.gift.GiftFragment;
import com.welleto.cybermealticket.model.PointGiftItem;
import com.welleto.cybermealticket.gift.GiftCouponDetailActivity;
import com.welleto.cybermealticket.gift.PublishCouponActivity;
import com.welleto.cybermealticket.gift.NewPointGiftHistoryActivity;
import com.welleto.cybermealticket.gift.NewPointMoveActivity;
import com.welleto.cybermealticket.point.PointGiftReceiveActivity;
import com.welleto.cybermealticket.point.PointMovePopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

/** Gift points to a coworker, receive them, gift coupons. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    /**
     * Rebuilt before every test, so each test starts from the stub server's initial data.
     */
    private PointsApp p;

    @Before
    public void setUp() throws Exception {
        p = new PointsApp();
    }

    @After
    public void tearDown() {
        // Runs after a failed test too, so the next test's app does not share this one's server or
        // activities.
        p.app.close();
    }

    /**
     * Logs employee 101 in on the server side only, to get a token, and posts a gift send for
     * employee 102 through the gateway. The amount goes in as plain digits such as "2000", with a
     * count of 1, no memo, and usePointYn=Y with useOlivePointYn=N.
     */
    private void kimSendsLee(String point) throws Exception {
        String token = p.app.server.state.login(p.user("101"));
        p.gateway("/ce/api/point/gift/send/v2", token, "empId=102&giftPoint=" + point + "&count=1&memo=&pointIds=0&usePointYn=Y&useOlivePointYn=N");
    }

    @Test
    public void giftIsReceivedAtMainStartAndFromThePushList() throws Exception {
        // Sent before the app starts, so the pending gift is already waiting when the receiver
        // logs in.
        kimSendsLee("2000");
        p.app.startApp();
        // Because a gift is pending, login lands on the receive screen rather than the main
        // screen.
        assertEquals(PointGiftReceiveActivity.class, p.app.login("lee", "pass1234").getClass());
        // The on-screen texts are the failure message, so a mismatch shows what was actually
        // displayed; the amount appears formatted, 2000 as "+2,000원".
        assertTrue(p.texts().toString(), p.texts().containsAll(List.of("김철수", "+2,000원")));
        p.app.click(R.id.textViewOk);
        // The second gift arrives after the first was acknowledged, so it has to be reached
        // through the push list.
        kimSendsLee("1000");
        ((BottomNavigationView) p.app.current().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        // Switching the bottom tab only queues work, and settle runs it so the alert button exists
        // before it is clicked.
        p.app.settle();
        assertEquals(PushListActivity.class, p.app.click(R.id.alertButton).getClass());
        assertEquals(PointGiftReceiveActivity.class, p.tap("포인트 선물").getClass());
        assertTrue(p.texts().toString(), p.texts().contains("+1,000원"));
        // The receiver's type "1" balance reflects both gifts, 2000 and 1000.
        assertEquals(33000, p.balance("102", "1"));
    }

    @Test
    public void couponDeepLinkCreditsTheCouponAndListsIt() {
        p.app.startApp();
        Activity main = p.app.login("kim", "pass1234");
        // Read before the link is opened, so the credit is checked as a difference of 10000.
        long olive = p.olive("101");
        // The explicit class routes the view intent to the loading screen, as if the coupon link
        // came from outside while the user is logged in.
        main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("cybermealticket://coupon?couponNumber=OLIVE-1000-0001"))
                .setClass(main, LoadingActivity.class));
        // settle returns whichever activity is current once queued work has run.
        assertEquals(PointGiftReceiveActivity.class, p.app.settle().getClass());
        assertTrue(p.texts().toString(), p.texts().containsAll(List.of("이영희", "+10,000원"))); // sent by its publisher
        assertEquals(olive + 10000, p.olive("101"));
    }

    @Test
    public void giftCouponsArePublishedListedAndShared() throws Exception {
        p.myPage("kim");
        p.tap("포인트 선물");
        // The coupon button opens a second instance of the history screen listing gift coupons.
        assertEquals(NewPointGiftHistoryActivity.class, p.app.click(R.id.couponButton).getClass());
        assertEquals(NewPointMoveActivity.class, p.app.click(R.id.confirm_button).getClass());
        ((EditText) p.app.current().findViewById(R.id.editTextPoint)).setText("1,000");
        p.app.click(R.id.textViewPlus);
        assertEquals(PublishCouponActivity.class, p.app.click(R.id.textViewOk).getClass());
        p.app.click(R.id.textViewOk);
        p.app.click(R.id.btn_ok);
        // The publisher's olive balance after publishing is 13000.
        assertEquals(13000, p.olive("101"));
        assertEquals(NewPointGiftHistoryActivity.class, p.app.current().getClass());
        assertEquals(2, p.list().getAdapter().getItemCount());
        // Opens the first coupon's detail by clicking that row's content view.
        assertEquals(GiftCouponDetailActivity.class, p.row(0, R.id.constraintLayoutContent).getClass());
        // The share is started from background work, so the chooser intent is not there yet right
        // after the click.
        p.app.current().findViewById(R.id.textViewOk).performClick();
        Intent share = null;
        // Polls up to 300 rounds. Each round advances the main looper by 20 ms, drains every
        // started intent while keeping a chooser, then sleeps 20 ms of real time so background
        // threads can finish. If no chooser ever appears, share stays null and the next read
        // fails.
        for (int i = 0; i < 300 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity removes each intent it returns, so this inner loop empties
            // the queue.
            for (Intent next; (next = shadowOf(p.app.current()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) share = next;
            }
            Thread.sleep(20);
        }
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text is read from
        // that inner intent.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Map<String, Object> coupon = p.app.server.state.list("coupons").get(0);
        // The shared text must carry both the coupon's code, inside the gift webview path, and its
        // pin number, both taken from the first server coupon.
        assertTrue(text, text.contains("/webview/point/gift?couponCode=" + coupon.get("couponCode")) && text.contains((String) coupon.get("pinNumber")));
    }

    @Test
    public void giftHistoryPagesAskedTogetherArriveEachOnce() {
        // Adds 59 received gifts with distinct memos, one per index, so a duplicated row can later
        // be told apart from a missing one.
        for (int i = 0; i < 59; i++) {
            p.app.server.state.list("gifts").add(com.welleto.stubserver.StubServer.map("senderId", "102", "receiverId", "101", "receivedYn", "Y", "historyType", "GIFT_RECEIVE",
                    "targetName", "이영희", "point", "1000", "createDate", "2026-12-01 12:00:00", "memo", "선물 " + i, "viewType", "1"));
        }
        p.myPage("kim");
        assertEquals(NewPointGiftHistoryActivity.class, p.tap("포인트 선물").getClass());
        // The history screen's first fragment is the gift list, whose paging request is called
        // directly below.
        GiftFragment history = (GiftFragment) ((FragmentActivity) p.app.current()).getSupportFragmentManager().getFragments().get(0);
        PointGiftHistoryAdapter adapter = (PointGiftHistoryAdapter) p.list().getAdapter();
        // Only the first page of 20 is loaded at start.
        assertEquals(20, adapter.getItemCount());
        history.requestAPISearchGiftHistory(false); // the end of the list is reached
        history.requestAPISearchGiftHistory(false); // and pulled again before the first page answers
        // Waits up to 5000 ms for 60 rows, which is three pages of 20.
        assertTrue(p.app.runUntil(() -> adapter.getItemCount() == 60, 5000));
        Set<String> memos = new HashSet<>();
        for (PointGiftItem item : adapter.getItems()) memos.add(item.getMemo());
        // The count alone could hide a duplicate that offsets a missing row. 60 distinct memos
        // means each page arrived once and none was lost.
        assertEquals(60, memos.size());
    }

    @Test
    public void giftToCoworkerIsSentAndListed() {
        p.myPage("kim");
        assertEquals(NewPointGiftHistoryActivity.class, p.tap("포인트 선물").getClass());
        // Confirming on the gift history opens the coworker search.
        assertEquals(FindCoworkerActivity.class, p.app.click(R.id.confirm_button).getClass());
        // The coworker row is found by its "name / team" text.
        p.tap("이영희 / 영업팀");
        assertEquals(NewPointMoveActivity.class, p.app.clickText("확인").getClass());
        ((EditText) p.app.current().findViewById(R.id.editTextPoint)).setText("3,000");
        p.app.click(R.id.textViewPlus);
        // OK opens a confirmation popup that takes the memo before the send.
        assertEquals(PointMovePopupActivity.class, p.app.click(R.id.textViewOk).getClass());
        ((EditText) p.app.current().findViewById(R.id.editTextMemo)).setText("고마워요");
        p.app.click(R.id.textViewOk);
        assertTrue(p.texts().toString(), p.texts().contains("포인트를 보냈습니다."));
        // Balances are summed over types "1" and "2", since a send can draw on and credit either
        // type: the sender ends at 64000 and the receiver at 36000.
        assertEquals(64000, p.balance("101", "1") + p.balance("101", "2"));
        assertEquals(36000, p.balance("102", "1") + p.balance("102", "2"));
        p.app.clickText("확인");
        // Two backs return to the gift history, whose newest row shows the sent amount as
        // "-6,000원".
        p.app.click(R.id.buttonBack);
        p.app.click(R.id.buttonBack);
        assertTrue(p.texts().toString(), p.texts().contains("-6,000원"));
    }

    // non-OK answers reaching gift and gift coupon histories already left are dropped without a crash
    @Test
    public void giftHistoriesLeftBeforeTheirAnswers() {
        p.myPage("kim");
        // The intents are kept so the same screens can be rebuilt below with identical extras.
        Intent gifts = p.tap("포인트 선물").getIntent();
        Intent coupons = p.app.click(R.id.couponButton).getIntent();
        List<String> log = p.app.server.state.log;
        // With this property set, the stub answers with the maintenance message instead of an OK
        // result; the finally block clears it even if an assertion fails.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            // Log size before the rebuilds, so only requests made after this point are looked at.
            int calls = log.size();
            synchronized (log) { // the server answers once both screens are closed
                // Each rebuilt screen is created, which fires its history request, and is then
                // destroyed while the server is held back.
                Robolectric.buildActivity(NewPointGiftHistoryActivity.class, gifts).setup().pause().stop().destroy();
                Robolectric.buildActivity(NewPointGiftHistoryActivity.class, coupons).setup().pause().stop().destroy();
            }
            // Waits up to 5000 ms until both history endpoints appear among the new log entries,
            // so both answers were sent.
            assertTrue(p.app.runUntil(() -> log.subList(calls, log.size()).containsAll(List.of("POST /api/point/gift/history", "POST /api/point/gift/coupon/list")), 5000));
            // Delivers the answers to the destroyed screens; the test passes as long as nothing
            // throws.
            p.app.settle();
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }
}
