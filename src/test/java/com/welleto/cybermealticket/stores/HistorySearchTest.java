/*
 * Checks the history search. In the first test, kim picks start and end dates through date-picker
 * dialogs and searches. A range within three months lists the matching ticket, while a longer
 * range or a start after the end shows a toast and leaves the list unchanged. The second test
 * opens one store's history from that store's intro screen.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderIntroActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;
import com.welleto.cybermealticket.ticket.MainTicketFragment;
import com.welleto.cybermealticket.ticket.TicketHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** History searched by dates (three months at most) and per store. */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchTest extends StoreJobs {

    @Test
    public void searchByDatesWithinThreeMonths() {
        loginKim();
        tab(R.id.menuHistory);
        Activity search = app.click(R.id.imageViewSearch);
        assertEquals(TicketHistoryActivity.class, search.getClass());
        // DatePickerDialog months are zero-based, so 0 is January and 1 is February, and the start
        // field shows "25.01.01".
        pick(R.id.textViewStartDate, 2025, 0, 1);
        pick(R.id.textViewEndDate, 2025, 1, 1);
        assertEquals("25.01.01", ((android.widget.TextView) search.findViewById(R.id.textViewStartDate)).getText().toString());
        app.click(R.id.buttonSearch);
        RecyclerView rv = fragment(MainTicketFragment.class).requireView().findViewById(R.id.recyclerView);
        // The range from January 1 to February 1 finds one ticket.
        assertEquals("[만리 중식당]", column(rv, R.id.textviewStoreName).toString());

        // Moving the end to June 1 (month 5) spans more than three months and is refused.
        pick(R.id.textViewEndDate, 2025, 5, 1);
        app.click(R.id.buttonSearch);
        assertEquals("조회기간은 3개월 내에서만 가능합니다", ShadowToast.getTextOfLatestToast());
        // A July 1 start (month 6) falls after the June end and gets a different toast. The list
        // keeps its earlier result.
        pick(R.id.textViewStartDate, 2025, 6, 1);
        app.click(R.id.buttonSearch);
        assertEquals("조회기간을 확인해주세요", ShadowToast.getTextOfLatestToast());
        assertEquals("[만리 중식당]", column(rv, R.id.textviewStoreName).toString());
    }

    @Test
    public void historyOfOneStoreFromItsIntro() throws Exception {
        // Seeds a completed 3,500 ticket for kim at store "10" before login, so the store's
        // history has a row to show.
        ticketOfKim("10", "COMPLETE", 3500);
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        assertEquals(BaseOrderIntroActivity.class, clickRow(stores, position(stores, "CU 택배")).getClass());
        // The intro's textViewBasket opens history limited to that store, which lists only the CU
        // ticket.
        assertEquals(TicketHistoryActivity.class, app.click(R.id.textViewBasket).getClass());
        RecyclerView rv = fragment(MainTicketFragment.class).requireView().findViewById(R.id.recyclerView);
        assertEquals("[CU 택배]", column(rv, R.id.textviewStoreName).toString());
    }

    /**
     * Opens the date dialog from the field, sets the date, presses OK, and settles so the field
     * and any checks update.
     */
    private void pick(int field, int year, int month, int day) {
        app.click(field);
        DatePickerDialog dialog = (DatePickerDialog) shown();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }
}
