/*
 * Base class for the store and ticket tests: each test gets a fresh AppDriver in setUp, with
 * permissions granted before any screen starts, and closes it in tearDown. The view helpers find
 * fragments and lists on the current screen, force a layout so RecyclerView rows have views, then
 * tap rows or dialog views and settle, returning the activity left on top. The data helpers read
 * and change the stub server's state for employee 101 and policy 1, so a test can set up tickets
 * before login and check balances afterwards.
 */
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

    /**
     * Created anew for each test in setUp; every helper reaches the current activity and the stub
     * server through it.
     */
    protected AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Granted before the app starts, so runtime permission requests are already answered when
        // screens check them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        // Runs before startApp, so whatever it stores is already in place when the first screen
        // opens.
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The app from its start with kim logged in: the main screen. */
    protected Activity loginKim() {
        Activity start = app.startApp();
        // Fails at once, with the screen texts and the server log, when startup did not reach the
        // main screen, instead of letting the login fail further on.
        if (!(start instanceof com.welleto.cybermealticket.NewMainActivity)) throw new AssertionError(start + " " + app.texts() + " " + app.server.state.log);
        return app.login("kim", "pass1234");
    }

    protected void tab(int menuId) {
        ((BottomNavigationView) app.current().findViewById(R.id.bottomNav)).setSelectedItemId(menuId);
        // Selecting the menu item starts the tab switch, and settle lets the new fragment attach
        // before it is looked up.
        app.settle();
    }

    /** The first added fragment of this class anywhere under the top screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        // Returns null when no such fragment exists, and throws ClassCastException if the top
        // activity is not a FragmentActivity.
        return (T) find(((FragmentActivity) app.current()).getSupportFragmentManager(), type);
    }

    /**
     * Searches depth first: each fragment is tested before its children, and all its children
     * before the next sibling. The child manager is only asked of added fragments, because
     * getChildFragmentManager throws for a fragment that is not attached.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment found = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The list on the top screen whose adapter is of this class. */
    protected RecyclerView list(Class<?> adapter) {
        return list(app.current().getWindow().getDecorView(), adapter);
    }

    /**
     * Searches the view tree depth first and returns the first match; the loop condition also ends
     * it at once for views that are not ViewGroups.
     */
    private static RecyclerView list(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (RecyclerView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row of the list whose view with this id shows this text. */
    protected Activity clickRow(RecyclerView rv, int id, String text) {
        // Forces a layout so rows have views even though nothing has measured the screen; only
        // rows that fit in the laid-out size are searched.
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView view = rv.getChildAt(i).findViewById(id);
            // contentEquals compares the characters whatever CharSequence type holds the text, so
            // styled text still matches.
            if (view != null && text.contentEquals(view.getText())) {
                rv.getChildAt(i).performClick();
                return app.settle();
            }
        }
        // The failure message lists that column's texts from every laid-out row, so a near miss
        // such as a changed price is easy to spot.
        throw new AssertionError("no row " + text + " in " + column(rv, id));
    }

    protected static RecyclerView laidOut(RecyclerView rv) {
        // Measures and lays out at a fixed 1080 by 1920 size, which decides how many rows get
        // views; rows further down stay without views until scrolled to.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    protected static View row(RecyclerView rv, int position) {
        // Scrolls first so a far row gets a view. Math.max keeps the -1 that position() returns
        // for an unknown name from reaching scrollToPosition; the holder lookup then finds nothing
        // and the assertion reports the item count.
        rv.scrollToPosition(Math.max(0, position));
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

    /** The position of the store with this name in the store tab's list. */
    protected static int position(RecyclerView rv, String name) {
        // Expects a StoreListAdapter, so the cast fails on any other list; gives -1 when no store
        // has that name.
        java.util.List<com.welleto.cybermealticket.model.StoreItem> stores = ((com.welleto.cybermealticket.store.adapter.StoreListAdapter) rv.getAdapter()).getCurrentList();
        for (int i = 0; i < stores.size(); i++) if (name.equals(stores.get(i).getStoreName())) return i;
        return -1;
    }

    protected Activity clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        return app.settle();
    }

    /** The last shown dialog still on screen (progress dialogs come and go above the others). */
    protected static android.app.Dialog shown() {
        // Walks from the newest shown dialog back, skipping dismissed ones, so the top dialog
        // still open is returned, or null if none is.
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (dialogs.get(i).isShowing()) return dialogs.get(i);
        return null;
    }

    /** Taps the view with this id in the shown dialog. */
    protected Activity tap(int id) {
        // Calls shown() again below, so with no open dialog this line throws a
        // NullPointerException rather than the assertion.
        View view = shown().findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " in " + shown());
        view.performClick();
        return app.settle();
    }

    /** Taps the parent of the shown text (a button drawn as a layout holding a label). */
    protected Activity clickParentOf(String text) {
        android.app.Dialog dialog = shown();
        // Searches the open dialog's window if there is one, otherwise the current screen.
        View root = dialog != null ? dialog.getWindow().getDecorView() : app.current().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" in " + app.texts());
        ((View) found.get(0).getParent()).performClick();
        return app.settle();
    }

    /** A ticket of kim's at a store, paid with company points of policy 1 (taken from the balance). */
    protected Map<String, Object> ticketOfKim(String storeId, String status, long amount) throws Exception {
        // Lowers policy 1's balance by the amount before the ticket is made, so balance() already
        // reads the value after payment.
        Map<String, Object> kim = app.server.state.employee("101");
        app.server.state.addBalance(kim, "1", -amount);
        Map<String, Object> ticket = app.server.state.newTicket(kim, store(storeId), status, amount);
        // Wrapped in an ArrayList because List.of is immutable, which keeps the stored policyPays
        // list open to change.
        ticket.put("policyPays", new java.util.ArrayList<>(java.util.List.of(com.welleto.stubserver.StubServer.map("policyId", "1", "amount", amount))));
        return ticket;
    }

    protected long balance() {
        // Always policy 1 of employee 101, the same account that ticketOfKim charges.
        return app.server.state.balance(app.server.state.employee("101"), "1");
    }

    protected boolean logged(String line) {
        return app.server.state.log.contains(line);
    }

    protected Map<String, Object> store(String id) {
        return app.server.state.find("stores", "storeId", id);
    }
}
