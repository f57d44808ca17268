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
import com.welleto.cybermealticket.store.view.MainStoreBaseFragment;
import com.welleto.cybermealticket.store.view.StoreMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the store map with its list and detail sheets. */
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
        assertEquals(rv.getAdapter().getItemCount() + "곳", count.getText().toString());
        int position = 0;
        while (!"1".equals(((StoreMapListAdapter) rv.getAdapter()).getCurrentList().get(position).getId())) position++;
        row(rv, position).performClick();
        app.settle();
        assertEquals("02-123-4501", ((TextView) map.findViewById(R.id.storeDetailPhoneNumberTextView)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.locationButtonLinearLayout).getVisibility());

        map.findViewById(R.id.favoriteCheckBox).performClick();
        assertTrue(app.runUntil(() -> app.server.state.find("favorites", "storeId", "1") != null, 5000));
        map.findViewById(R.id.callButton).performClick();
        assertEquals("tel:02-123-4501", next().getDataString());
        map.findViewById(R.id.findRouteButton).performClick();
        assertEquals("geo:0,0?q=37.5668,126.9784", next().getDataString());

        map.findViewById(R.id.moveStoreButton).performClick();
        assertEquals(PayActivity.class, app.settle().getClass());
    }

    private Intent next() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
