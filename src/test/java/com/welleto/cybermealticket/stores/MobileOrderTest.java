package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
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
        RecyclerView menus = order.findViewById(R.id.recyclerView);
        System.out.println("DBG1 " + app.texts() + menus.getAdapter().getItemCount() + " " + laidOut(menus).findViewHolderForAdapterPosition(0) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        row(menus, 0).findViewById(R.id.textViewTouch).performClick();
        Activity detail = app.settle();
        System.out.println("DBG2 " + detail + app.texts());
        app.click(R.id.buttonPay);
        System.out.println("DBG3 " + app.current() + app.texts());
    }
}
