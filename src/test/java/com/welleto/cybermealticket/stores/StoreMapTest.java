/*
 * Checks the store map tab, with its store list, detail sheet and action buttons, and the coupon
 * stores tab, with its paging and the GIFT store link. The tests move between tabs through
 * MainStoreBaseFragment's TabLayout and settle, then read views from the fragment they reach.
 * Outside intents such as a phone call or a route are read without being launched through next(),
 * and server effects through the stub server's state.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.adapter.StoreMapListAdapter;
import com.welleto.cybermealticket.mobilecoupon.MobileCouponActivity;
import com.welleto.cybermealticket.payment.BarcodeEasyActivity;
import com.welleto.cybermealticket.store.view.FranchiseFragment;
import com.welleto.cybermealticket.store.view.MainStoreBaseFragment;
import com.welleto.stubserver.StubServer;
import com.welleto.cybermealticket.store.view.StoreMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store map with its list and detail sheets; the coupon stores tab. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest extends StoreJobs {

    @Test
    public void mapListsStoresAroundCompanyAndOpensDetail() {
        loginKim();
        ((TabLayout) fragment(MainStoreBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        app.settle();
        View map = fragment(StoreMapFragment.class).requireView();
        RecyclerView rv = map.findViewById(R.id.storeListRecyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        TextView count = map.findViewById(R.id.storeListCountTextView);
        // The count label is the list's item count followed by a suffix, so it has to follow the
        // list size.
        assertEquals(rv.getAdapter().getItemCount() + "곳", count.getText().toString());
        int position = 0;
        while (!"1".equals(((StoreMapListAdapter) rv.getAdapter()).getCurrentList().get(position).getId())) position++;
        row(rv, position).performClick();
        app.settle();
        assertEquals("02-123-4501", ((TextView) map.findViewById(R.id.storeDetailPhoneNumberTextView)).getText().toString());
        // Once a store is chosen, the location buttons are hidden.
        assertEquals(View.GONE, map.findViewById(R.id.locationButtonLinearLayout).getVisibility());

        map.findViewById(R.id.favoriteCheckBox).performClick();
        // The favourite is saved on the server asynchronously, so the test waits for the record to
        // appear.
        assertTrue(app.runUntil(() -> app.server.state.find("favorites", "storeId", "1") != null, 5000));
        map.findViewById(R.id.callButton).performClick();
        // The call button starts a tel: intent with the store's number.
        assertEquals("tel:02-123-4501", next().getDataString());
        map.findViewById(R.id.findRouteButton).performClick();
        assertEquals("geo:0,0?q=37.5668,126.9784", next().getDataString());

        map.findViewById(R.id.moveStoreButton).performClick();
        // The move button leaves the map for the chosen store's pay screen.
        assertEquals(PayActivity.class, app.settle().getClass());
    }

    @Test
    public void couponStoresPageAndOpenGiftStore() {
        // Adds 21 GIFT stores before login. The first load then shows a full page of 20, and
        // scrolling to the end loads the rest, for 23 in all, two more than were added.
        for (int i = 0; i < 21; i++) {
            app.server.state.list("stores").add(StubServer.map("storeId", "9" + i, "storeName", "쿠폰 매장 " + i, "storeType", "GIFT"));
        }
        loginKim();
        ((TabLayout) fragment(MainStoreBaseFragment.class).requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        app.settle();
        View tab = fragment(FranchiseFragment.class).requireView();
        RecyclerView rv = tab.findViewById(R.id.recyclerView);
        assertEquals(20, rv.getAdapter().getItemCount());
        // The very large scroll reaches the end of the list, and reaching it triggers the next
        // page's load.
        laidOut(rv).scrollBy(0, 100000);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() == 23, 5000));
        assertEquals(BarcodeEasyActivity.class, app.click(R.id.textViewBarcodePay).getClass());
        app.current().finish();
        app.settle();
        // Scrolls back so that row 0 has a view again for column() and clickRow.
        rv.scrollToPosition(0);
        assertEquals("기프티 편의점", column(rv, R.id.name_textView).get(0));
        assertEquals(MobileCouponActivity.class, clickRow(rv, 0).getClass());
    }

    private Intent next() {
        // Removes and returns the next queued started intent, so each call sees a new one.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
