package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MenuOptionAdapter;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderDetailActivity;
import com.welleto.cybermealticket.mobileOrder.MobileOrderOptionActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: mobile order from the menus to the order ticket. */
@RunWith(RobolectricTestRunner.class)
public class MobileOrderTest extends StoreJobs {

    @Test
    public void orderMenusWithOptionsAndPay() {
        loginKim();
        RecyclerView stores = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() > 0, 5000));
        Activity order = clickRow(stores, position(stores, "샐러드 모바일주문"));
        assertEquals(MobileOrderActivity.class, order.getClass());
        RecyclerView menus = list(com.welleto.cybermealticket.adapter.MobileOrderAdapter.class);
        assertEquals("[닭가슴살 샐러드, 연어 샐러드, 아메리카노]", column(menus, R.id.textViewTitle).toString());
        row(menus, 0).findViewById(R.id.textViewTouch).performClick();
        assertEquals(MobileOrderOptionActivity.class, app.settle().getClass());
        clickRow(list(MenuOptionAdapter.class), R.id.textViewName, "시저\n가격 : 500원");
        assertEquals(MobileOrderDetailActivity.class, app.click(R.id.textViewOK).getClass());
        System.out.println("DBG2 " + app.texts());
        app.click(R.id.buttonPay);
        System.out.println("DBG3 " + app.current() + app.texts());
        app.click(R.id.buttonPay);
        System.out.println("DBG4 " + app.current() + app.texts());
        app.click(R.id.buttonPay);
        System.out.println("DBG5 " + app.current() + app.texts());
    }
}
