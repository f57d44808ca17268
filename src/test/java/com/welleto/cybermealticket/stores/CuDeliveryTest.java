/*
 * Drives a logged-in user through the whole CU parcel flow from the store list: the intro web
 * page, the sender and receiver page, the parcel page, the summary, payment and the booking
 * ticket. Each app.click returns the activity in front after the click, so the class checks on
 * those returns prove which screen each button leads to. After paying, the test reads the booking
 * the stub server stored to check the ticket code that is shown and copied, the balance and the
 * reservation detail screen.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderIntroActivity;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryActivity;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryInfoActivity;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryTicketActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** CU parcel booking: its intro page, two pages, summary, payment and the booking ticket. */
@RunWith(RobolectricTestRunner.class)
public class CuDeliveryTest extends StoreJobs {

    @Test
    public void bookParcelAndPay() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        // The store list loads asynchronously, so rows are awaited for up to 5000 ms before a
        // store is looked up by name; otherwise position would search an empty list.
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        assertEquals(BaseOrderIntroActivity.class, clickRow(stores, position(stores, "CU 택배")).getClass());
        // The intro screen loads its page from the stub server's base URL, so the expected address
        // is built from that URL rather than fixed.
        assertEquals(app.server.baseUrl() + "/webview/intro/cu", shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl());
        Activity first = app.click(R.id.textViewBuy);
        assertEquals(CuDeliveryActivity.class, first.getClass());
        set(R.id.senderName, "김철수");
        set(R.id.senderPhone, "01011112222");
        set(R.id.senderAddress, "서울 중구 세종대로 1");
        set(R.id.senderAddressDetail, "2층");
        set(R.id.senderAddressText, "서울 중구 세종대로 1, 2층");
        set(R.id.senderZip, "04524");
        set(R.id.receiverName, "이영희");
        set(R.id.receiverPhone, "01033334444");
        set(R.id.receiverAddress, "부산 해운대구 해운대로 1");
        set(R.id.receiverAddressDetail, "101호");
        set(R.id.receiverAddressText, "부산 해운대구 해운대로 1, 101호");
        set(R.id.receiverZip, "48094");
        // The same buttonPay id advances every later step, and which screen it belongs to depends
        // on the activity in front at the time.
        Activity second = app.click(R.id.buttonPay);
        assertTrue(app.texts().contains("5kg 이하(4,500원)"));
        ((Spinner) second.findViewById(R.id.spinner)).setSelection(1);
        // settle lets the spinner's selection callback run before the product fields are filled.
        app.settle();
        set(R.id.productPrice, "30000");
        set(R.id.productName, "책");
        RadioGroup weight = second.findViewById(R.id.productWeight);
        weight.check(2);
        app.click(R.id.imageButtonNotice);
        app.click(R.id.imageButtonDamage);
        assertEquals(CuDeliveryInfoActivity.class, app.click(R.id.buttonPay).getClass());
        assertTrue(app.texts().containsAll(java.util.List.of("이영희", "책", "30,000원", "5kg 이하(4,500원)")));
        assertEquals(PayActivity.class, app.click(R.id.buttonPay).getClass());
        assertTrue(app.texts().contains("4,500원"));
        Activity ticket = app.click(R.id.buttonPay);
        assertEquals(CuDeliveryTicketActivity.class, ticket.getClass());
        // Only one booking is made in this test, so the first stored ticket is the one just paid
        // for.
        Map<String, Object> booking = app.server.state.list("tickets").get(0);
        // The label is the CU prefix, the stored ticket code and a copy word, and the click below
        // copies only the prefixed code without that word.
        assertEquals("CU" + booking.get("ticketCode") + " 복사", ((TextView) ticket.findViewById(R.id.textViewSubText)).getText().toString());
        app.click(R.id.textViewSubText);
        ClipboardManager clipboard = (ClipboardManager) ticket.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CU" + booking.get("ticketCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(45500, balance());
        assertEquals(CuDeliveryInfoActivity.class, app.click(R.id.buttonReservationDetail).getClass());
        // The detail screen shows the same weight option without the thousands separator used on
        // the summary and payment screens.
        assertTrue(app.texts().contains("5kg 이하(4500)"));
    }

    /**
     * Sets text on a view of whichever activity is in front when it is called, so it must run
     * after the click that opens that screen.
     */
    private void set(int id, String text) {
        ((TextView) app.current().findViewById(id)).setText(text);
    }
}
