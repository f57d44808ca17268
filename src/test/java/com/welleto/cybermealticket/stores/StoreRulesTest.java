/*
 * Checks the guard rules around stores and tickets: a guest is kept out of stores, a store that
 * needs a newer app asks for an update, a ticket finished elsewhere is not charged again, and a
 * used coupon offers no refund. Each test changes the stub server's state before or during the
 * flow and then checks the screen, the toast or the balance.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.store.view.MainStoreBaseFragment;
import com.welleto.cybermealticket.store.view.MainStoreFragment;
import com.welleto.cybermealticket.ticket.MainHistoryBaseFragment;
import com.welleto.cybermealticket.ticket.MobileCouponFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The rules the store and ticket jobs rest on: guests, the store's app version, a ticket used elsewhere, used coupons. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest extends StoreJobs {

    @Test
    public void guestSeesRestaurantsOnlyAndStoreAsksLogin() {
        // The app starts without login, so a guest sees it.
        app.startApp();
        TabLayout tabs = fragment(MainStoreBaseFragment.class).requireView().findViewById(R.id.tabLayout);
        // A guest gets only one tab in the store area.
        assertEquals(1, tabs.getTabCount());
        RecyclerView rv = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        assertEquals(View.VISIBLE, fragment(MainStoreFragment.class).requireView().findViewById(R.id.loginButton).getVisibility());
        // The tap leaves the guest on the main screen and asks them to log in instead of opening
        // the store.
        assertEquals(NewMainActivity.class, clickRow(rv, position(rv, "웰레토 한식당")).getClass());
        assertTrue(app.texts().contains("로그인 후 이용해 주세요."));
    }

    @Test
    public void storeNeedingNewerAppAsksUpdate() {
        // Set before login, so the store list the app loads already carries the higher minimum
        // version.
        store("1").put("androidMinAppVersion", "99.0.0");
        loginKim();
        RecyclerView rv = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        assertEquals(NewMainActivity.class, clickRow(rv, position(rv, "웰레토 한식당")).getClass());
        assertTrue(app.texts().contains("지금업데이트"));
    }

    @Test
    public void ticketUsedElsewhereIsNotPaidAgainAndUsedCouponHasNoRefund() throws Exception {
        // A READY ticket of 6000; ticketOfKim has already taken that amount from the balance.
        Map<String, Object> ticket = ticketOfKim("1", "READY", 6000);
        Map<String, Object> coupon = app.server.state.find("tickets", "ticketId", "13");
        coupon.put("couponStatus", "USED");
        loginKim();
        // Closes a confirmation dialog showing after login, so the pay button on the screen can be
        // reached.
        app.clickText("확인");
        // Marked complete on the server only after the app has shown it as ready, so the pay tap
        // meets a ticket already handled.
        ticket.put("ticketStatus", "COMPLETE");
        clickParentOf("결제하기");
        assertEquals("이미 처리된 식권입니다.", ShadowToast.getTextOfLatestToast());
        // The balance is the same as after ticketOfKim, which shows no second charge was made.
        assertEquals(44000, balance());

        tab(R.id.menuHistory);
        ((TabLayout) fragment(MainHistoryBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        app.settle();
        clickRow(fragment(MobileCouponFragment.class).requireView().findViewById(R.id.recyclerView), 0);
        assertEquals("사용완료 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
        // isShown is false for a button that is hidden, gone or inside a hidden parent.
        assertFalse(shown().findViewById(R.id.refundButton).isShown());
    }
}
