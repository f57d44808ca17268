/*
 * Checks the store detail screens reached from the pay screen: the newer information page with its
 * image slider, map page and external map intent, the calculator that feeds the pay amount, and
 * the older detail with its image viewer and zoom screen. Each test finds the store row by name,
 * waits for the asynchronous list to fill, and then follows the screens through the activities
 * returned by app.click and app.settle. Web pages and outside apps are never really opened; their
 * URLs and intents are read through Robolectric shadows.
 */
package com.welleto.cybermealticket.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.store.view.MainStoreFragment;
import com.welleto.cybermealticket.payment.PayTogetherActivity;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.store.view.StoreDetailActivity;
import com.welleto.cybermealticket.store.view.StoreDetailImagePinchInOutActivity;
import com.welleto.cybermealticket.store.view.StoreDetailImageViewActivity;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ss.com.bannerslider.views.BannerSlider;

/** Store information with its images (one colour each, told apart) and map page; the older store detail, its image viewer and zoom. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest extends StoreJobs {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeInformationImagesAndMapPage() {
        loginKim();
        RecyclerView rv = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        // For this store, a row tap goes straight to the pay screen rather than to a detail page.
        assertEquals(PayActivity.class, clickRow(rv, position(rv, "웰레토 한식당")).getClass());
        Activity detail = app.click(R.id.imageViewStoreInfo);
        assertEquals(NewStoreDetailActivity.class, detail.getClass());
        assertEquals("웰레토 한식당", ((TextView) detail.findViewById(R.id.textViewStoreName)).getText().toString());
        assertEquals("02-123-4501", ((TextView) detail.findViewById(R.id.textViewNumber)).getText().toString());
        BannerSlider slider = detail.findViewById(R.id.bannerSlider);
        // The slider's first child is taken as its pager, and its children are the slide
        // ImageViews.
        ViewGroup pager = (ViewGroup) slider.getChildAt(0);
        // Images load asynchronously, so it waits until two slides exist and both hold bitmaps;
        // image() returns null until then.
        assertTrue(app.runUntil(() -> pager.getChildCount() > 1 && image(pager, 0) != null && image(pager, 1) != null, 5000));
        // Different top-left pixels show that each slide got its own image rather than the same
        // one twice.
        assertNotEquals(image(pager, 0).getPixel(0, 0), image(pager, 1).getPixel(0, 0));
        pager.getChildAt(0).performClick();
        // Tapping a slide opens the map web page loaded with that slide's image URL.
        assertEquals(WebViewMapActivity.class, app.settle().getClass());
        assertTrue(shadowOf((WebView) app.current().findViewById(R.id.mywebview)).getLastLoadedUrl().endsWith("/images/store1-1.png"));
        app.current().finish();
        // Finishing the web page and settling brings the store information screen back to the top
        // for the map click.
        app.settle();

        app.click(R.id.constraintLayoutMap);
        assertTrue(shadowOf((WebView) app.current().findViewById(R.id.mywebview)).getLastLoadedUrl().endsWith("/webview/map/store?storeId=1"));
        app.current().findViewById(R.id.find).performClick();
        // The find button starts an outside geo intent with the store's coordinates;
        // getNextStartedActivity reads that intent without anything being launched.
        assertEquals("geo:0,0?q=37.5668,126.9784", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** The picture shown by the slide at this index of the pager (null until it has loaded). */
    private static android.graphics.Bitmap image(ViewGroup pager, int index) {
        // Returns null both when the slide has no drawable yet and when it holds a non-bitmap
        // drawable such as a placeholder.
        android.graphics.drawable.Drawable shown = ((ImageView) pager.getChildAt(index)).getDrawable();
        return shown instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() : null;
    }

    @Test
    public void calculatorOkGivesThePayScreenTheWholeSum() {
        loginKim();
        RecyclerView rv = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        clickRow(rv, position(rv, "웰레토 한식당"));
        app.click(R.id.imageButtonCalcurator);
        // Pressing 5, plus, 3 and the result key works out 5 + 3 = 8; the result key also closes
        // the calculator and returns to the pay screen.
        app.click(R.id.button5);
        app.click(R.id.buttonadd);
        app.click(R.id.button3);
        Activity pay = app.click(R.id.buttonresult);
        // The pay screen's price field shows the sum with a won suffix.
        assertEquals("8원", ((TextView) pay.findViewById(R.id.realpriceedittext)).getText().toString());
    }

    @Test
    public void olderStoreDetailFromPayTogetherWithImageZoom() {
        loginKim();
        RecyclerView rv = fragment(MainStoreFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        clickRow(rv, position(rv, "웰레토 한식당"));
        // An amount is typed first, and the pay-with button then opens the pay together screen
        // that leads to the older detail.
        app.type(R.id.realpriceedittext, "10000");
        assertEquals(PayTogetherActivity.class, app.click(R.id.buttonPayWith).getClass());
        Activity detail = app.click(R.id.imageViewDetail);
        assertEquals(StoreDetailActivity.class, detail.getClass());
        assertEquals("웰레토 한식당 소개입니다.", ((TextView) detail.findViewById(R.id.textviewdes)).getText().toString());
        ViewGroup pager = (ViewGroup) ((BannerSlider) detail.findViewById(R.id.bannerViewPager)).getChildAt(0);
        // A single slide is enough here, because only the first one is tapped.
        assertTrue(app.runUntil(() -> pager.getChildCount() > 0, 5000));
        pager.getChildAt(0).performClick();
        assertEquals(StoreDetailImageViewActivity.class, app.settle().getClass());
        Activity zoom = app.click(R.id.imageViewZoom);
        assertEquals(StoreDetailImagePinchInOutActivity.class, zoom.getClass());
        // The zoom screen gets the image address as its url extra.
        assertTrue(zoom.getIntent().getStringExtra("url").endsWith("/images/store1-1.png"));
    }
}
