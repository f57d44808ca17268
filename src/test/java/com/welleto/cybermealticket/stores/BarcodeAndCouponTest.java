/*
 * Two flows built on the StoreJobs helpers. In the first, kim goes from the barcode-payment screen
 * to the zoomed barcode, which shows the employee number and department. In the second, the
 * private member "solo" opens a store's pay screen and opens coupon search from the first point
 * row. They check one coupon, apply it, and the point row then shows the discount.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayCalPointAdapter;
import com.welleto.cybermealticket.coupon.DiscountCouponSearchActivity;
import com.welleto.cybermealticket.coupon.adapter.DiscountCouponSearchAdapter;
import com.welleto.cybermealticket.payment.BarcodeEasyActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;
import com.welleto.cybermealticket.ticket.BarcodeZoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The employee barcode zoomed; a private member picks a discount coupon on the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAndCouponTest extends StoreJobs {

    @Test
    public void barcodeZoomShowsEmployeeBarcode() {
        loginKim();
        // app.click returns the activity on top after the click, so each class check confirms the
        // navigation.
        assertEquals(BarcodeEasyActivity.class, app.click(R.id.barcodeToPayButton).getClass());
        Activity zoom = app.click(R.id.relativelayoutzoom);
        assertEquals(BarcodeZoomActivity.class, zoom.getClass());
        assertEquals("101", ((TextView) zoom.findViewById(R.id.textviewbarcode)).getText().toString());
        assertEquals("개발팀", ((TextView) zoom.findViewById(R.id.textviewname)).getText().toString());
    }

    @Test
    public void privateMemberPicksDiscountCoupon() {
        app.startApp();
        app.login("solo", "pass1234");
        // The store list is taken from the main store fragment and polled for up to 5000 ms until
        // it has rows.
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        // position finds the row index by store name, and clickRow opens that row.
        assertEquals(PayActivity.class, clickRow(stores, position(stores, "웰레토 한식당")).getClass());
        RecyclerView points = list(PayCalPointAdapter.class);
        // The point list is found by its adapter class, and coupon search is opened from its first
        // row.
        row(points, 0).findViewById(R.id.imageViewCouponSearch).performClick();
        assertEquals(DiscountCouponSearchActivity.class, app.settle().getClass());
        RecyclerView coupons = list(DiscountCouponSearchAdapter.class);
        // Both coupons are listed in this order, so checking row 0 picks DC-0071.
        assertEquals("[DC-0071, DC-0072]", column(coupons, R.id.textViewCode).toString());
        row(coupons, 0).findViewById(R.id.imageButtonCheck).performClick();
        assertEquals(PayActivity.class, app.click(R.id.textViewApply).getClass());
        // After returning from the coupon screen, the point list is found again rather than
        // reusing the earlier reference.
        assertEquals("-2,000", ((TextView) row(list(PayCalPointAdapter.class), 0).findViewById(R.id.textViewCoupon)).getText().toString());
    }
}
