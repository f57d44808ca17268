/*
 * Exercises olive points, using the same PointsApp helper `p` that is rebuilt for each test and
 * closed after it. A portal charge is played by reading the token from the charge webview's URL
 * and posting it to a stub endpoint. Card and bank-transfer purchases run through a terms screen
 * into a pay webview. Payment is completed by posting a "paid" notice to the stub gateway and then
 * calling the page's JavaScript bridge method, as the page itself would. Balances are read back
 * from server state, and the history screen is also closed before an error answer reaches it.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.olivegift.OliveGiftActivity;
import com.welleto.cybermealticket.olivegift.OliveGiftTermActivity;
import com.welleto.cybermealticket.payment.PayIBKTransferActivity;
import com.welleto.cybermealticket.payment.PayPGActivity;
import com.welleto.cybermealticket.payment.TransferConfirmActivity;
import com.welleto.cybermealticket.point.view.OliveGiftPayHistoryActivity;
import com.welleto.cybermealticket.point.view.charge.PointChargeTossActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;

/** Olive points charged through the Toss portal, bought by card or bank transfer, and their history. */
@RunWith(RobolectricTestRunner.class)
public class OliveJobsTest {
    /**
     * Rebuilt before every test so balances start from the stub server's initial data.
     */
    private PointsApp p;

    @Before
    public void setUp() throws Exception {
        p = new PointsApp();
    }

    @After
    public void tearDown() {
        p.app.close();
    }

    @Test
    public void tossPortalChargeCreditsOlivePoints() throws Exception {
        p.myPage("toss");
        assertEquals(PointChargeTossActivity.class, p.app.click(R.id.buttonOlivePoint).getClass());
        // The portal is loaded with a token in its query string, and that token ties the stub
        // charge to this user.
        String url = shadowOf((WebView) p.app.current().findViewById(R.id.content_webView)).getLastLoadedUrl();
        String token = Uri.parse(url).getQueryParameter("token");
        // Stands in for the portal page: the token is URL-encoded because it goes into a form
        // body.
        p.gateway("/stub/pg/toss/charge", "", "amount=10000&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        // Calls the "dismiss" bridge method on the "android" interface, as the portal does when it
        // closes.
        p.bridge(R.id.content_webView, "android", "dismiss");
        // The portal user's olive balance reads 40000 once the 10000 charge is credited.
        assertEquals(40000, p.olive("240"));
        assertTrue(p.app.current().getClass().getName(), p.app.current() instanceof com.welleto.cybermealticket.NewMainActivity);
    }

    /**
     * Selects the purchase tab, 0 for card and 1 for transfer in these tests. It then opens the
     * terms from the first row of the shown page, checks every term and applies, which leaves the
     * matching pay screen current.
     */
    private void buy(int tab) {
        ((TabLayout) p.app.current().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Tab selection swaps the pager page only after queued work runs.
        p.app.settle();
        assertEquals(OliveGiftTermActivity.class, p.row(p.page(R.id.viewPager), 0, R.id.textViewTouch).getClass());
        p.row(0, R.id.buttonCheckAll);
        p.app.click(R.id.textViewApply);
    }

    @Test
    public void cardPurchaseIsCreditedOnlyOncePaid() throws Exception {
        p.myPage("kim");
        assertEquals(OliveGiftActivity.class, p.app.click(R.id.buttonOlivePoint).getClass());
        buy(0);
        assertEquals(PayPGActivity.class, p.app.current().getClass());
        String url = shadowOf((WebView) p.app.current().findViewById(R.id.webView)).getLastLoadedUrl();
        // The card pay page is asked for gift 411 at 10000 points of the NORMAL type.
        assertTrue(url, url.endsWith("/api/olivegift/pay?giftId=411&giftPoint=10000&giftType=NORMAL"));
        // Leaving the pay screen before any payment must credit nothing, so the balance stays at
        // 15000.
        p.app.click(R.id.buttonBack);
        assertEquals(15000, p.olive("101"));
        buy(0);
        // The stub needs the buyer's auth token to mark gift 411 paid, and it credits the points
        // only through this call.
        p.gateway("/ce/stub/pg/olivegift/paid", p.user("101").get("authToken").toString(), "giftId=411&giftPoint=10000");
        // The bridge call returns the app to the gift screen with its thank-you message.
        p.bridge(R.id.webView, "CYAndroid", "successPayment", "{}");
        assertEquals(OliveGiftActivity.class, p.app.current().getClass());
        assertTrue(p.texts().toString(), p.texts().contains(p.app.current().getString(R.string.olive_gift_thank_msg)));
        // 15000 plus the 10000 paid gives 25000.
        assertEquals(25000, p.olive("101"));
    }

    @Test
    public void transferPurchaseIsConfirmedCreditedOncePaidAndListed() throws Exception {
        p.myPage("kim");
        p.app.click(R.id.buttonOlivePoint);
        buy(1);
        assertEquals(PayIBKTransferActivity.class, p.app.current().getClass());
        // The bridge hands over the bank name, order id and account number as JSON, and the
        // confirm screen shows them.
        p.bridge(R.id.webView, "CYAndroid", "successPayment", "{\"BANK_NAME\":\"웰레토은행\",\"ORDER_ID\":\"O-1\",\"ACCOUNT_NUMBER\":\"110-222-333\"}");
        assertEquals(TransferConfirmActivity.class, p.app.current().getClass());
        p.app.clickText("확인");
        assertTrue(p.texts().toString(), p.texts().contains("- 입금은행 : 웰레토은행\n- 계좌번호 : 110-222-333"));
        Map<String, Object> transfer = p.app.server.state.list("transfers").get(0);
        // An unpaid transfer credits nothing yet.
        assertEquals(15000, p.olive("101"));
        p.gateway("/ce/stub/pg/transfer/paid", p.user("101").get("authToken").toString(), "transferId=" + transfer.get("transferId"));
        // After the stub marks the transfer paid, 15000 becomes 45000, so 30000 is credited.
        assertEquals(45000, p.olive("101"));
        p.app.click(R.id.buttonBack);
        assertEquals(OliveGiftPayHistoryActivity.class, p.app.click(R.id.textViewHistory).getClass());
        ((ViewPager) p.app.current().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the history pager lists transfers, and tapping the first one reopens its
        // confirm screen.
        assertEquals(TransferConfirmActivity.class, p.row(p.page(R.id.viewPager), 0, R.id.constraintLayout).getClass());
    }

    /**
     * Opens the olive pay history as kim and returns its intent, so the test can rebuild the same
     * screen.
     */
    private Intent history() {
        p.myPage("kim");
        p.app.click(R.id.buttonOlivePoint);
        assertEquals(OliveGiftPayHistoryActivity.class, p.app.click(R.id.textViewHistory).getClass());
        return p.app.current().getIntent();
    }

    // an error (no answer in time) reaching a transfer history already left is dropped without a crash
    @Test
    public void transferHistoryLeftBeforeItsErrorAnswer() {
        Intent open = history();
        synchronized (p.app.server.state.log) { // the server holds its answers until the app gives up waiting
            // Created, which fires its history requests, and destroyed while the server is still
            // held back.
            Robolectric.buildActivity(OliveGiftPayHistoryActivity.class, open).setup().pause().stop().destroy();
            // Waits up to 15 s for a Volley log line naming TransferHistoryFragment, meaning the
            // timeout error reached the fragment after its screen was gone.
            assertTrue(p.app.runUntil(() -> ShadowLog.getLogsForTag("Volley").stream().anyMatch(l -> l.msg.contains("TransferHistoryFragment")), 15000));
        }
        // Runs anything still queued; the test passes if nothing throws.
        p.app.settle();
    }
}
