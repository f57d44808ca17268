package com.welleto.cybermealticket.stores;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Shared start for the store and ticket jobs: the app from its start, kim logged in, and list helpers. */
public abstract class StoreJobs {

    protected AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The app from its start with kim logged in: the main screen. */
    protected Activity loginKim() {
        Activity start = app.startApp();
        if (!(start instanceof com.welleto.cybermealticket.NewMainActivity)) throw new AssertionError(start + " " + app.texts() + " " + app.server.state.log);
        return app.login("kim", "pass1234");
    }

    protected void tab(int menuId) {
        ((BottomNavigationView) app.current().findViewById(R.id.bottomNav)).setSelectedItemId(menuId);
        app.settle();
    }

    /** The first added fragment of this class anywhere under the top screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        return (T) find(((FragmentActivity) app.current()).getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment found = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = laidOut(rv).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " of " + rv.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** The texts of the view with this id in every laid-out row. */
    protected static java.util.List<String> column(RecyclerView rv, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView text = rv.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    protected Activity clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        return app.settle();
    }

    protected boolean logged(String line) {
        return app.server.state.log.contains(line);
    }

    protected Map<String, Object> store(String id) {
        return app.server.state.find("stores", "storeId", id);
    }
}
