/*
 * Shared setup and helpers for account-area tests. Each test gets a fresh AppDriver with
 * permissions granted and the access popup already accepted, and most start through loggedIn. The
 * helpers tap views and wait on screens, dialogs or server calls through AppDriver.runUntil, and
 * read back state the stub server recorded. A timed-out wait fails with the visible texts. Views
 * are looked up in the shown dialog first and then on the top screen, as in AppDriver.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app against the stub server for the account area's job tests, with a few taps shared by them. */
abstract class AccountTestBase {

    AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Set before the driver starts the app; AppDriver.close clears it after each test.
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: no re-entrant onItemSelected
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        // With the popup marked as seen, startApp goes straight on toward the main screen.
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The app from its start, logged in as this user (password pass1234). */
    Activity loggedIn(String webId) {
        app.startApp();
        // Every user logged in through this helper uses the same password.
        return app.login(webId, "pass1234");
    }

    /** Selects a tab of the main screen. */
    Activity tab(int item) {
        ((BottomNavigationView) app.current().findViewById(R.id.bottomNav)).setSelectedItemId(item);
        return app.settle();
    }

    /** Taps a view (by id, inside row `position` of the list `listId` when listId != 0) and runs until the screen is of this type. */
    <T extends Activity> T tap(View view, Class<T> screen) {
        view.performClick();
        assertTrue("not reached: " + screen.getSimpleName() + " on " + app.current() + " " + app.texts(),
                app.runUntil(() -> screen.isInstance(app.current()), 8000));
        // The extra step lets the new screen finish work it posted while starting.
        app.step();
        return screen.cast(app.current());
    }

    <T extends Activity> T tap(int id, Class<T> screen) {
        View view = app.dialog() != null ? app.dialog().findViewById(id) : null;
        view = view != null ? view : app.current().findViewById(id);
        if (view == null) throw new AssertionError("no view " + app.current().getResources().getResourceEntryName(id) + " on " + app.current());
        return tap(view, screen);
    }

    /** Taps the view with this id (in the shown dialog first) and runs until the condition holds. */
    void tapUntil(int id, BooleanSupplier condition) {
        View view = app.dialog() != null ? app.dialog().findViewById(id) : null;
        (view != null ? view : app.current().findViewById(id)).performClick();
        assertTrue("not reached after tap " + app.texts(), app.runUntil(condition, 8000));
        app.step();
    }

    /** Runs until a dialog with this view shows. */
    Dialog awaitDialog(int id) {
        assertTrue("no dialog " + app.texts(), app.runUntil(() -> app.dialog() != null && app.dialog().findViewById(id) != null, 8000));
        return app.dialog();
    }

    /** Taps the OK button of the next message dialog and runs until it is gone. */
    void ok() {
        Dialog shown = awaitDialog(R.id.btn_ok);
        // Compares by identity, so a different dialog replacing this one also ends the wait.
        tapUntil(R.id.btn_ok, () -> app.dialog() != shown);
    }

    static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The last code the server issued for a phone. */
    String lastCode() {
        List<Map<String, Object>> codes = app.server.state.list("confirmNumbers");
        // The confirmNumbers list must hold at least one entry, and its last entry is the newest
        // code.
        return (String) codes.get(codes.size() - 1).get("confirmNumber");
    }

    /** The shown text view with this text (in the shown dialog first). */
    View text(String text) {
        View found = app.dialog() != null ? find(app.dialog().getWindow().getDecorView(), text) : null;
        found = found != null ? found : find(app.current().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in " + app.texts());
        return found;
    }

    /**
     * Same search as AppDriver's private find: depth-first, hidden subtrees skipped, first match
     * in child order.
     */
    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** My Page's view on the main screen on top. */
    View myPageView() {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.welleto.cybermealticket.mypage.MyPageFragment) return f.requireView();
        }
        throw new AssertionError("no My Page on " + app.current());
    }

    /** A row of My Page's menu with this text (the whole list laid out, so that rows below the screen are bound too). */
    View menu(int text) {
        RecyclerView list = myPageView().findViewById(R.id.recyclerView);
        // A tall exact measure lays out every row at once, so rows that would sit below a real
        // screen are bound and findable by text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return text(app.current().getString(text));
    }

    boolean hasMenu(int text) {
        try {
            // menu throws AssertionError when the text is absent, which becomes false here.
            return menu(text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A row of a list on the top screen (laid out first). */
    View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions that fit within the 1920-pixel layout have a view holder; for any other
        // position the holder is null and this access throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs until the server has logged this call ("POST /api/..."). */
    void awaitCall(String call) {
        assertTrue("no call " + call, app.runUntil(() -> app.server.state.log.contains(call), 8000));
        // Ten more steps let the app handle the server's answer before the test checks the screen.
        for (int i = 0; i < 10; i++) app.step();
    }

    /** The last screen or outside app the app asked to start (a browser, the share sheet...). */
    static android.content.Intent lastStarted() {
        android.content.Intent last = null, next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = next;
        return last;
    }

    /** The URL the web view with this id on the top screen loaded. */
    String loaded(int webViewId) {
        return shadowOf((android.webkit.WebView) app.current().findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Taps the view with this id on the top screen and runs until the server got one more of this call. */
    void tapAndAwait(int id, String call) {
        // Counting occurrences means a call that already happened earlier still requires one more.
        int before = java.util.Collections.frequency(app.server.state.log, call);
        app.current().findViewById(id).performClick();
        assertTrue("no call " + call, app.runUntil(() -> java.util.Collections.frequency(app.server.state.log, call) > before, 8000));
        for (int i = 0; i < 10; i++) app.step();
    }

    /** Closes the top screen (as its back arrow does) and runs until the one below is back. */
    void back() {
        Activity top = app.current();
        // finish only marks the screen; AppDriver's next step removes it and resumes the one
        // below.
        top.finish();
        // Times out after 3 seconds without failing, unlike the asserting waits.
        app.runUntil(() -> app.current() != top, 3000);
        app.step();
    }

    Map<String, Object> emp(String empId) {
        return app.server.state.employee(empId);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
