/*
 * Opens a food court from the store list and checks its child stores, the store-type spinner
 * filter, opening a store to payment, loading a second page on scroll, and closing the screen
 * while its list request fails with a maintenance message. Where a test needs extra stores, it
 * changes the server state before login, so the court's first request already sees them.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.foodcourt.FoodCourtActivity;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;
import com.welleto.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A food court's stores with the type filter. */
@RunWith(RobolectricTestRunner.class)
public class FoodCourtTest extends StoreJobs {

    @Test
    public void foodCourtListsItsStoresByType() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        Activity court = clickRow(stores, position(stores, "광화문 푸드코트"));
        assertEquals(FoodCourtActivity.class, court.getClass());
        assertEquals("광화문 푸드코트", ((TextView) court.findViewById(R.id.textViewNavTitle)).getText().toString());
        RecyclerView rv = court.findViewById(R.id.recyclerView);
        // column reads one text view from each row in adapter order, so the order of the list is
        // part of the check.
        assertEquals("[푸드코트 국수집, 푸드코트 커피]", column(rv, R.id.name_textView).toString());

        ((Spinner) court.findViewById(R.id.sortspinner)).setSelection(3);
        // settle runs the spinner callback and the reload it starts before the list is read again.
        app.settle();
        RecyclerView cafes = court.findViewById(R.id.recyclerView);
        assertEquals("[푸드코트 커피]", column(cafes, R.id.name_textView).toString());
        assertEquals(PayActivity.class, clickRow(cafes, 0).getClass());
        // The store picked from the filtered list reaches the payment screen as a parcelable
        // extra, and its id shows that the right row was opened.
        assertEquals("7", ((StoreItem) app.current().getIntent().getParcelableExtra("storeItem")).getStoreId());
    }

    // a food court left before its store list answers takes the failing answer without a crash
    @Test
    public void foodCourtClosedBeforeItsStoreListAnswers() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        Intent open = clickRow(stores, position(stores, "광화문 푸드코트")).getIntent();
        // The property makes the stub server answer with the maintenance message, and the finally
        // block clears it so later tests in the same run get normal answers.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            // The log size is taken first, so subList searches only the requests made after this
            // point.
            int calls = app.server.state.log.size();
            synchronized (app.server.state.log) { // the server takes the screen's requests only once it is closed
                Robolectric.buildActivity(FoodCourtActivity.class, open).setup().pause().stop().destroy();
            }
            // Waits until the closed screen's list request reaches the server, and settle then
            // delivers the failing answer to it.
            assertTrue(app.runUntil(() -> app.server.state.log.subList(calls, app.server.state.log.size()).contains("POST /api/store/list/v2"), 5000));
            app.settle();
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }

    @Test
    public void foodCourtLoadsItsNextPage() {
        // Adds 21 child stores with parentStoreId "5" before login, so the court's first page
        // request already includes them.
        for (int i = 0; i < 21; i++) {
            app.server.state.list("stores").add(StubServer.map("storeId", "95" + i, "storeName", "푸드코트 매장 " + i, "storeType", "RESTAURANT", "parentStoreId", "5"));
        }
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        RecyclerView rv = clickRow(stores, position(stores, "광화문 푸드코트")).findViewById(R.id.recyclerView);
        // Only the first 20 of the court's stores arrive in the first page.
        assertEquals(20, rv.getAdapter().getItemCount());
        laidOut(rv).scrollBy(0, 100000);
        // The 21 added stores plus the two listed in the first test make 23, so reaching that
        // count shows the second page was appended rather than put in place of the first.
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() == 23, 5000));
        // settle after the wait lets any further scroll-triggered load run, and the repeated check
        // shows that no extra page arrives.
        app.settle();
        assertEquals(23, rv.getAdapter().getItemCount());
    }
}
