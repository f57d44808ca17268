/*
 * Covers mobile coupons: buying one from a GIFT store's goods list after a search and the detail
 * screen, with the coupon dialog that payment shows at once; the history tab's coupon list with
 * its detail, precautions and refund; and what a coupon dialog does when the screen is recreated.
 * shown() gives the dialog in front, or null when none is, and tap presses a button in it, so the
 * dialog checks follow the order in which dialogs open and close. Refund results are read from the
 * stub server's stored ticket and from the balance.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.mobilecoupon.MobileCouponActivity;
import com.welleto.cybermealticket.mobilecoupon.MobileCouponDetailActivity;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.FranchiseFragment;
import com.welleto.cybermealticket.store.view.MainStoreBaseFragment;
import com.welleto.cybermealticket.ticket.MainHistoryBaseFragment;
import com.welleto.cybermealticket.ticket.MobileCouponFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Buy mobile coupons of a GIFT store (the bought coupon shown at once); my mobile coupons with their dialogs and refund. */
@RunWith(RobolectricTestRunner.class)
public class MobileCouponTest extends StoreJobs {

    @Test
    public void goodsListSearchDetailOnToPay() {
        loginKim();
        ((TabLayout) fragment(MainStoreBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 holds FranchiseFragment, and settle lets the tab switch attach that fragment
        // before it is looked up.
        app.settle();
        RecyclerView stores = fragment(FranchiseFragment.class).requireView().findViewById(R.id.recyclerView);
        assertEquals(MobileCouponActivity.class, clickRow(stores, 0).getClass());
        RecyclerView goods = app.current().findViewById(R.id.recyclerView);
        assertEquals("[바나나우유, 커피우유, 도시락]", column(goods, R.id.textViewTitle).toString());
        EditText search = app.current().findViewById(R.id.editTextSearch);
        search.setText("커피");
        // The search runs on the keyboard's search action, so setting the text alone would leave
        // the list unfiltered.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        // The list reference taken before the search still shows the result, because the same
        // RecyclerView is filtered in place.
        assertEquals("[커피우유]", column(goods, R.id.textViewTitle).toString());

        // The click goes to the row's textViewTouch child, which is the view that opens the detail
        // screen.
        row(goods, 0).findViewById(R.id.textViewTouch).performClick();
        Activity detail = app.settle();
        assertEquals(MobileCouponDetailActivity.class, detail.getClass());
        assertEquals("2,500", ((TextView) detail.findViewById(R.id.textViewRealPrice)).getText().toString());
        app.click(R.id.buttonPay);
        // buttonPay opens a confirmation dialog, and its submit button leads to payment.
        assertEquals(PayActivity.class, tap(R.id.btn_submit).getClass());
        // The goods id travels to payment as a parcelable extra, which ties the paid item to the
        // row found by the search.
        assertEquals("802", ((MobileCouponStoreItem) app.current().getIntent().getParcelableExtra("mobileCouponItem")).getGoodsId());
        app.click(R.id.buttonPay);
        // Paying shows the bought coupon in a dialog straight away, under the unused-coupon
        // header.
        assertEquals("미사용 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
        tap(R.id.detailButton);
        assertTrue(app.texts().toString(), app.texts().contains("유효기간 90일"));
    }

    @Test
    public void myCouponDetailPrecautionsAndRefund() {
        Map<String, Object> coupon = app.server.state.find("tickets", "ticketId", "13");
        // Twenty hours from now ends within the next day, which the dialog shows as one day left;
        // the long literal keeps the product in long arithmetic before it is added to the clock.
        coupon.put("endDate", String.valueOf(System.currentTimeMillis() + 20 * 3600 * 1000L)); // in its last day
        loginKim();
        tab(R.id.menuHistory);
        ((TabLayout) fragment(MainHistoryBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // settle lets sub-tab 1 attach MobileCouponFragment before its list is read.
        app.settle();
        RecyclerView rv = fragment(MobileCouponFragment.class).requireView().findViewById(R.id.recyclerView);
        clickRow(rv, 0);
        assertEquals("미사용 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
        assertTrue(((TextView) shown().findViewById(R.id.textViewValidDate)).getText().toString().endsWith("(1일 남음)"));

        tap(R.id.detailButton);
        assertTrue(app.texts().toString(), app.texts().contains("쿠폰번호 800000000013"));
        tap(R.id.precautionsButton);
        assertTrue(app.texts().contains("편의점에서 바코드를 보여주세요."));
        // Confirm closes the precautions dialog and close closes the detail, which leaves the
        // coupon dialog in front for the refund button.
        tap(R.id.confirmButton);
        tap(R.id.closeButton);

        tap(R.id.refundButton);
        // The refund asks for confirmation first; after that the stored coupon is CANCELED, the
        // balance shows the refund and the same dialog switches to the refunded header.
        tap(R.id.confirmButton);
        assertEquals("CANCELED", coupon.get("couponStatus"));
        assertEquals(53000, balance());
        assertEquals("환불완료 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
    }

    // a coupon dialog shown while the screen is recreated (a rotation) closes, and the coupon opens again
    @Test
    public void couponDialogClosesWhenTheScreenIsRecreated() {
        loginKim();
        tab(R.id.menuHistory);
        ((TabLayout) fragment(MainHistoryBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        app.settle();
        clickRow(fragment(MobileCouponFragment.class).requireView().findViewById(R.id.recyclerView), 0);
        assertEquals("미사용 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
        // recreate rebuilds the activity without restoring the dialog, so shown() then returns
        // null.
        app.recreate();
        assertNull(shown());
        // The recreated screen has new fragments, so the history tab and its coupon sub-tab are
        // chosen again before the list is looked up.
        tab(R.id.menuHistory);
        ((TabLayout) fragment(MainHistoryBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        app.settle();
        clickRow(fragment(MobileCouponFragment.class).requireView().findViewById(R.id.recyclerView), 0);
        assertEquals("미사용 쿠폰", ((TextView) shown().findViewById(R.id.headerTitleTextView)).getText().toString());
    }
}
