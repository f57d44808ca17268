/*
 * Drives two store flows on Robolectric: a keyword search that lists matching stores and opens
 * one, and the favourites screen, where a store is unmarked and can still be opened. Both tests
 * log in through loginKim and read RecyclerView rows through helpers inherited from StoreJobs.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.foodcourt.FoodCourtActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.StoreFavoriteActivity;
import com.welleto.cybermealticket.store.view.StoreSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Store search; favourite stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest extends StoreJobs {

    @Test
    public void searchByNameOpensStore() {
        loginKim();
        assertEquals(StoreSearchActivity.class, app.click(R.id.linearLayoutSearch).getClass());
        EditText field = app.current().findViewById(R.id.textviewsearch);
        field.setText("푸드코트");
        // The query starts from the keyboard's search action on the field, not from a button, and
        // settle runs before the list is read.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        RecyclerView rv = app.current().findViewById(R.id.searchmainrecyclerview);
        // Comparing the whole column string checks both which stores matched and their row order.
        assertEquals("[광화문 푸드코트, 푸드코트 국수집, 푸드코트 커피]", column(rv, R.id.name_textView).toString());
        assertEquals(FoodCourtActivity.class, clickRow(rv, 0).getClass());
    }

    @Test
    public void favouritesListUnmarkAndOpen() {
        loginKim();
        assertEquals(StoreFavoriteActivity.class, app.click(R.id.favoriteButton).getClass());
        RecyclerView rv = app.current().findViewById(R.id.favoriteStoreRecyclerView);
        assertEquals("[라떼 카페]", column(rv, R.id.name_textView).toString());
        row(rv, 0).findViewById(R.id.favorite_checkBox).performClick();
        // Unchecking the only favourite must empty the server's favorites list within runUntil's
        // 5000 limit.
        assertTrue(app.runUntil(() -> app.server.state.list("favorites").isEmpty(), 5000));
        // The row can still be opened after it is unmarked, so it stays in the list.
        assertEquals(PayActivity.class, clickRow(rv, 0).getClass());
    }
}
