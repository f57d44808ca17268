/*
 * Exercises the store tab's restaurant list: banner images and the app log that a banner click
 * writes, the location filter sheet with its my-location and my-regions choices, the category
 * chips, the favourite checkbox and opening a store to payment. Further tests check the filter
 * sheet across a recreated screen, and the placeholder page shown when the company hides both
 * store sub-tabs. Results are read back from the stub server's appLogs, favorites and request log.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.adapter.StoreListAdapter;
import com.welleto.cybermealticket.store.view.MainStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The store tab's restaurant list: banners (their images, a click's log), location filter (my location, my regions), categories, favourite, open. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest extends StoreJobs {

    @Test
    public void restaurantListFiltersTogglesFavouriteAndOpensStore() {
        loginKim();
        MainStoreFragment list = fragment(MainStoreFragment.class);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        assertTrue(position(rv, "웰레토 한식당") >= 0);
        // position returns -1 when no row has that name, so this store must be absent from the
        // list.
        assertEquals(-1, position(rv, "기프티 편의점"));
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.bannerSlider).getVisibility());
        // The slider's first child holds the slides, and the wait covers both the slides arriving
        // and the first image finishing its load.
        ViewGroup slides = (ViewGroup) ((ViewGroup) list.requireView().findViewById(R.id.bannerSlider)).getChildAt(0);
        assertTrue(app.runUntil(() -> slides.getChildCount() > 0 && ((ImageView) slides.getChildAt(0)).getDrawable() != null, 5000));
        slides.getChildAt(0).performClick();
        app.settle();
        // Only BANNER logs are kept and exactly one target is expected, so a second logged click
        // would fail this check.
        assertEquals(List.of("한식당 오픈"), app.server.state.list("appLogs").stream()
                .filter(log -> "BANNER".equals(log.get("logType"))).map(log -> log.get("targetId")).collect(Collectors.toList()));
        // The banner click opened another screen, and finishing it returns to the list for the
        // filter steps.
        app.current().finish();
        app.settle();

        RecyclerView chips = list.requireView().findViewById(R.id.storeFilterRecyclerView);
        Location busan = new Location(LocationManager.GPS_PROVIDER);
        busan.setLatitude(35.16);
        busan.setLongitude(129.16);
        busan.setTime(System.currentTimeMillis());
        // The simulated fix is set before the sheet opens, so the my-location choice has a
        // position to use.
        shadowOf((LocationManager) app.current().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(busan);
        // Chip 0 opens the location filter sheet.
        row(chips, 0).performClick();
        app.settle();
        app.click(R.id.locationRadioButton);
        app.click(R.id.applyButton);
        // With the Busan fix, the store expected near that position comes first; the wait reads
        // the adapter's current list because the new order arrives asynchronously.
        assertTrue(app.runUntil(() -> "해운대 횟집".equals(((StoreListAdapter) rv.getAdapter()).getCurrentList().get(0).getStoreName()), 5000));
        // After the filter is applied, chip 0 shows the my-location label.
        assertEquals("내 주변", ((TextView) row(chips, 0)).getText().toString());
        row(chips, 0).performClick();
        app.settle();
        app.click(R.id.areaRadioButton);
        app.click(R.id.applyButton);
        // My regions leaves out the store found by location and a delivery store, while the first
        // restaurant stays in the list.
        assertTrue(app.runUntil(() -> position(rv, "해운대 횟집") == -1, 5000));
        assertEquals(-1, position(rv, "도시락 배달"));
        assertTrue(position(rv, "웰레토 한식당") >= 0);
        // The category chips arrive only after the region filter's answer, so up to 10000 ms is
        // allowed and the request log serves as the failure message.
        assertTrue(app.server.state.log.toString(), app.runUntil(() -> chips.getAdapter().getItemCount() > 1, 10000));
        // Chip index 3 is the Chinese-food category, and choosing it leaves a single store.
        assertEquals("중식", ((TextView) row(chips, 3)).getText().toString());
        row(chips, 3).performClick();
        app.settle();
        assertEquals(1, rv.getAdapter().getItemCount());

        row(rv, 0).findViewById(R.id.favorite_checkBox).performClick();
        // The favourite is stored on the server, and the favorites list then holds two entries.
        assertTrue(app.runUntil(() -> app.server.state.list("favorites").size() == 2, 5000));

        assertEquals(PayActivity.class, clickRow(rv, 0).getClass());
        // The opened store's id "3" travels to payment as the storeItem extra.
        assertEquals("3", ((com.welleto.cybermealticket.model.StoreItem) app.current().getIntent().getParcelableExtra("storeItem")).getStoreId());
    }

    // the location filter sheet shown while the screen is recreated (a rotation) closes, and opens again
    @Test
    public void locationFilterClosesWhenTheScreenIsRecreated() {
        loginKim();
        row(fragment(MainStoreFragment.class).requireView().findViewById(R.id.storeFilterRecyclerView), 0).performClick();
        app.settle();
        // Chip 0 opens the filter sheet, which is identified by its apply button.
        assertNotNull(app.dialog().findViewById(R.id.applyButton));
        app.recreate();
        // No dialog remains after recreate, and the fragment is looked up again because the old
        // view belongs to the destroyed activity.
        assertNull(app.dialog());
        row(fragment(MainStoreFragment.class).requireView().findViewById(R.id.storeFilterRecyclerView), 0).performClick();
        app.settle();
        assertNotNull(app.dialog().findViewById(R.id.applyButton));
    }

    // a company hiding every store tab gets the placeholder page, which a recreated screen (a rotation) still shows
    @Test
    public void placeholderPageSurvivesRecreation() {
        Map<String, Object> company = app.server.state.company("1");
        // Both flags are set before login, so the first store tab the user sees already hides both
        // sub-tabs.
        company.put("useStoreSubTabInvisibleYn", "Y");
        company.put("useFranchiseSubTabInvisibleYn", "Y");
        loginKim();
        assertTrue(app.texts().toString(), app.texts().contains("준비 중입니다."));
        // The placeholder must come back on the recreated activity as well, not only when the
        // screen is first created.
        app.recreate();
        assertTrue(app.texts().toString(), app.texts().contains("준비 중입니다."));
    }
}
