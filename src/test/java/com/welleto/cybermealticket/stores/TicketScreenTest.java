/*
 * Checks the ticket screen for a ticket still in the REQUESTING state: its code is shown and
 * copied, and the ticket can be cancelled or used. Each test seeds the ticket through open and
 * then reads the same map back, expecting its ticketStatus to change, and checks the balance that
 * results.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.ticket.MainTicketFragment;
import com.welleto.cybermealticket.ticket.TicketActivity;
import com.welleto.cybermealticket.ticket.view.CancelTicketDialog;
import com.welleto.cybermealticket.ticket.view.CompleteTicketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The full ticket screen of a ticket waiting for its pay-together answers: code, barcode, cancel, use. */
@RunWith(RobolectricTestRunner.class)
public class TicketScreenTest extends StoreJobs {

    @Test
    public void waitingTicketShowsCodeAndIsCancelled() throws Exception {
        Map<String, Object> ticket = open();
        Activity screen = app.current();
        assertEquals("결제하기", ((TextView) screen.findViewById(R.id.textViewTicketStatus)).getText().toString());
        assertEquals(ticket.get("ticketCode"), ((TextView) screen.findViewById(R.id.textViewBarcode)).getText().toString());
        app.click(R.id.textViewTicketCode);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code must put it on the clipboard as the first item of the primary clip.
        assertEquals(ticket.get("ticketCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.click(R.id.imageButtonCancel);
        assertEquals(NewMainActivity.class, app.click(R.id.textViewOK).getClass());
        assertEquals("CANCEL", ticket.get("ticketStatus"));
        // Cancelling leaves the balance at 50000, while use drops it to 45000, which is 5000 less,
        // the ticket's amount.
        assertEquals(50000, balance());
        // The cancel dialog must still be found as a fragment after the return to NewMainActivity.
        assertTrue(fragment(CancelTicketDialog.class) != null);
    }

    @Test
    public void waitingTicketIsUsed() throws Exception {
        Map<String, Object> ticket = open();
        assertEquals(NewMainActivity.class, app.click(R.id.imageButtonUsed).getClass());
        assertEquals("COMPLETE", ticket.get("ticketStatus"));
        assertEquals(45000, balance());
        assertTrue(fragment(CompleteTicketDialog.class) != null);
    }

    private Map<String, Object> open() throws Exception {
        // The ticket is seeded before login, so the history tab lists it as row 0 when it first
        // shows.
        Map<String, Object> ticket = ticketOfKim("1", "REQUESTING", 5000);
        loginKim();
        tab(R.id.menuHistory);
        RecyclerView rv = fragment(MainTicketFragment.class).requireView().findViewById(R.id.recyclerView);
        assertEquals(TicketActivity.class, clickRow(rv, 0).getClass());
        return ticket;
    }
}
