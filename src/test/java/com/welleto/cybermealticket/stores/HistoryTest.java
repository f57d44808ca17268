/*
 * Kim's ticket history. It is listed newest first, refreshed after the server gains a ticket, and
 * each row opens a dialog matching its status; a used ticket's number can be copied. Two more
 * tests seed a waiting ticket before login. The start-up notice leads to its dialog, where it is
 * either paid or cancelled, and the status and balance are checked each time.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.ticket.MainTicketFragment;
import com.welleto.cybermealticket.ticket.view.CancelTicketDialog;
import com.welleto.cybermealticket.ticket.view.CompleteTicketDialog;
import com.welleto.cybermealticket.ticket.view.ReadyTicketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Ticket history; a pending ticket paid or cancelled; used and cancelled tickets. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends StoreJobs {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void historyListsRefreshesAndOpensUsedAndCancelledTickets() throws Exception {
        loginKim();
        tab(R.id.menuHistory);
        MainTicketFragment history = fragment(MainTicketFragment.class);
        RecyclerView rv = history.requireView().findViewById(R.id.recyclerView);
        // Three seeded tickets are listed, in this order.
        assertEquals("[기프티 편의점, 웰레토 한식당, 만리 중식당]", column(rv, R.id.textviewStoreName).toString());

        // Adds a completed 4,500 ticket at store "2" on the server after the list is already
        // shown.
        Map<String, Object> ticket = app.server.state.newTicket(app.server.state.employee("101"), store("2"), "COMPLETE", 4500);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // as a swipe would, then settles.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(history.requireView().findViewById(R.id.swypeLayout))).onRefresh();
        app.settle();
        // The new ticket appears at the top, so the list is ordered newest first.
        assertEquals("[라떼 카페, 기프티 편의점, 웰레토 한식당, 만리 중식당]", column(rv, R.id.textviewStoreName).toString());

        // Row 3, the last seeded ticket, opens the cancelled dialog. Row 0, the new completed
        // ticket, opens the used-ticket dialog.
        clickRow(rv, 3);
        assertTrue(fragment(CancelTicketDialog.class) != null);
        tap(R.id.closeButton);
        clickRow(rv, 0);
        assertTrue(fragment(CompleteTicketDialog.class) != null);
        View copy = fragment(CompleteTicketDialog.class).requireView().findViewById(R.id.copyCouponNumberButton);
        assertEquals(1, ((TextView) ((ViewGroup) copy.getParent()).getChildAt(0)).getLineCount()); // the number fits beside 복사
        tap(R.id.copyCouponNumberButton);
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the server's ticketCode on the clipboard.
        assertEquals(ticket.get("ticketCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pendingTicketAtStartIsPaid() throws Exception {
        // A waiting 6,000 ticket at store "1" makes the start-up notice appear right after login.
        Map<String, Object> ticket = ticketOfKim("1", "READY", 6000);
        loginKim();
        assertTrue(app.texts().contains("대기식권 알림"));
        app.clickText("확인");
        assertTrue(fragment(ReadyTicketDialog.class) != null);
        // The button's text sits in a child view, so its parent is clicked. The map returned by
        // ticketOfKim shows the status the server now holds.
        clickParentOf("결제하기");
        assertEquals("COMPLETE", ticket.get("ticketStatus"));
        assertTrue(fragment(CompleteTicketDialog.class) != null);
        // 50,000 less 6,000 leaves 44,000.
        assertEquals(44000, balance());
    }

    @Test
    public void pendingTicketCancelledGivesPointsBack() throws Exception {
        Map<String, Object> ticket = ticketOfKim("1", "READY", 6000);
        loginKim();
        app.clickText("확인");
        // Cancelling marks the ticket CANCEL, restores the full 50,000 and shows the cancelled
        // dialog.
        tap(R.id.cancel_button);
        assertEquals("CANCEL", ticket.get("ticketStatus"));
        assertEquals(50000, balance());
        assertTrue(fragment(CancelTicketDialog.class) != null);
    }
}
