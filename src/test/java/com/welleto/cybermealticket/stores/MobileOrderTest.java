/*
 * Walks a mobile-order store from its menu list to an order ticket: category filter, text search,
 * an option choice, the detail and basket screens, the pickup-spot picker, payment, and the fields
 * of the stored ticket. A second test closes the menu screen while its category request fails with
 * a maintenance message. Lists are picked by their adapter class, so each lookup is made after the
 * screen that holds that list is in front.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ExchangeAddressChoiceAdapter;
import com.welleto.cybermealticket.adapter.MenuCategoryAdapter;
import com.welleto.cybermealticket.adapter.MenuOptionAdapter;
import com.welleto.cybermealticket.adapter.MobileOrderAdapter;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderBasketActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderDetailActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderOptionActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderTicketActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Mobile order from the menus (search, categories, options, basket, pickup spot) to the order ticket. */
@RunWith(RobolectricTestRunner.class)
public class MobileOrderTest extends StoreJobs {

    @Test
    public void menuScreenClosedBeforeItsCategoriesAnswer() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        // Only the intent of the opened screen is kept, so that a second copy can be built by hand
        // while the server gives the maintenance answer.
        Intent open = clickRow(stores, position(stores, "샐러드 모바일주문")).getIntent();
        // The finally block clears this property so that the maintenance answer does not reach
        // later tests.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            int calls = app.server.state.log.size();
            // The screen goes from setup straight to destroy, so its category request is answered
            // after the screen is gone.
            Robolectric.buildActivity(MobileOrderActivity.class, open).setup().pause().stop().destroy();
            // subList drops the requests made before calls was taken, so only the closed screen's
            // category request can end the wait.
            assertTrue(app.runUntil(() -> app.server.state.log.subList(calls, app.server.state.log.size()).contains("POST /api/store/menu/category/list"), 5000));
            app.settle(); // its answer (server check) reaches the closed screen's category fragment without a crash
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }

    @Test
    public void orderMenuWithOptionPickupSpotAndPay() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        assertEquals(MobileOrderActivity.class, clickRow(stores, position(stores, "샐러드 모바일주문")).getClass());
        RecyclerView menus = list(MobileOrderAdapter.class);
        assertEquals("[닭가슴살 샐러드, 연어 샐러드, 아메리카노]", column(menus, R.id.textViewTitle).toString());
        // Category row 1 narrows the menus to a single item; the click goes to the row's textView
        // child.
        row(list(MenuCategoryAdapter.class), 1).findViewById(R.id.textView).performClick();
        app.settle();
        assertEquals("[아메리카노]", column(menus, R.id.textViewTitle).toString());
        EditText search = app.current().findViewById(R.id.editTextSearch);
        search.setText("닭가슴살");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        // The search finds an item outside the category chosen above, so searching is not limited
        // to that category.
        assertEquals("[닭가슴살 샐러드]", column(menus, R.id.textViewTitle).toString());

        row(menus, 0).findViewById(R.id.textViewTouch).performClick();
        assertEquals(MobileOrderOptionActivity.class, app.settle().getClass());
        // The option row is picked by the full text of its name view, including the line break and
        // the price line.
        clickRow(list(MenuOptionAdapter.class), R.id.textViewName, "시저\n가격 : 500원");
        // textViewOK confirms the option and opens the detail screen; from there buttonPay returns
        // to the menu screen, whose buttonPay opens the basket.
        assertEquals(MobileOrderDetailActivity.class, app.click(R.id.textViewOK).getClass());
        assertEquals(MobileOrderActivity.class, app.click(R.id.buttonPay).getClass());
        assertEquals(MobileOrderBasketActivity.class, app.click(R.id.buttonPay).getClass());
        // From the basket, buttonPay opens the pickup spot list, and its first spot is chosen
        // before paying.
        app.click(R.id.buttonPay);
        row(list(ExchangeAddressChoiceAdapter.class), 0).findViewById(R.id.constraintLayout).performClick();
        app.settle();
        assertEquals(PayActivity.class, app.click(R.id.buttonPay).getClass());
        assertEquals(MobileOrderTicketActivity.class, app.click(R.id.buttonPay).getClass());
        // The ticket shows order number 1 and waiting number 1, since this is the only order in
        // the test's server state.
        assertEquals("주문번호 : 1  주문요청중\n(대기번호 : 1번)", ((TextView) app.current().findViewById(R.id.textViewSubText)).getText().toString());

        // The stored ticket records the store type, the id of the chosen spot and the option
        // inside its product list.
        Map<String, Object> ticket = app.server.state.list("tickets").get(0);
        assertEquals("MOBILE_ORDER", ticket.get("storeType"));
        assertEquals("951", ticket.get("spotId"));
        assertTrue(ticket.get("orderProductList").toString().contains("시저"));
        assertEquals(42500, balance());
    }
}
