/*
 * Wraps an AppDriver with the steps the points tests share: starting a logged-in session on My
 * Page, reading server records, finding and tapping list rows and texts, calling a WebView's
 * JavaScript bridge, and posting what a payment gateway would post. Lists are found depth-first
 * among shown views and forced through a fixed 1080 by 4000 layout before use, so their view
 * holders exist without a real screen. Steps that click end with app.settle(). A search by text
 * looks in a shown dialog before the top activity.
 */
package com.welleto.cybermealticket.points;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** The points area's test steps: a logged-in user on My Page, rows of lists, the server's records. */
class PointsApp {
    final AppDriver app;

    PointsApp() throws IOException {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a spinner fires its listener on a change only, as on a device
        app = new AppDriver();
        // Granting these permissions up front makes the app's permission checks for them pass
        // without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    /** Starts the app, logs in and opens the My Page tab. */
    Activity myPage(String webId) {
        app.startApp();
        // Every test user logs in with the same password, and webId alone picks the account, such
        // as "kim" or "toss".
        Activity main = app.login(webId, "pass1234");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        return app.settle();
    }

    Map<String, Object> user(String empId) {
        return app.server.state.employee(empId);
    }

    long balance(String empId, String policyId) {
        return app.server.state.balance(user(empId), policyId);
    }

    long olive(String empId) {
        // String.valueOf lets the stored value be a number of any type or a string; a missing
        // olivePoint becomes the text null and fails to parse.
        return Long.parseLong(String.valueOf(user(empId).get("olivePoint")));
    }

    /** The first RecyclerView on the top screen (or in the shown dialog), laid out. */
    RecyclerView list() {
        return list(app.current().getWindow().getDecorView());
    }

    static RecyclerView list(View root) {
        RecyclerView rv = find(root);
        if (rv == null) throw new AssertionError("no list");
        // RecyclerView binds rows only during layout, so an exact 1080 by 4000 measure and layout
        // creates holders for the rows that fit; rows past that height need a scroll first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static RecyclerView find(View view) {
        // Only a shown RecyclerView counts, so lists on hidden pages are passed over, and the
        // first one in child order wins.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of the page that the top screen's ViewPager shows. */
    RecyclerView page(int pagerId) {
        androidx.viewpager.widget.ViewPager pager = app.current().findViewById(pagerId);
        // The pager's current item is mapped to the fragment that the TabAdapter holds for it, and
        // that fragment's view is searched for a list; the fragment must already have a view.
        return list(((com.welleto.cybermealticket.adapter.TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    /** Taps row i of the top screen's list (or the view with this id in it). */
    Activity row(int i, int... id) {
        return row(list(), i, id);
    }

    Activity row(RecyclerView rv, int i, int... id) {
        // Scrolling to i and laying out again binds row i; without it,
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out area and
        // the step fails with a NullPointerException.
        rv.scrollToPosition(i);
        View row = list(rv).findViewHolderForAdapterPosition(i).itemView;
        (id.length > 0 ? row.findViewById(id[0]) : row).performClick();
        return app.settle();
    }

    /** The shown texts, with the top screen's list laid out first. */
    java.util.List<String> texts() {
        try {
            // Laying out the list first binds its rows, so their texts are among those that
            // app.texts() reads; a screen with no list throws AssertionError, which is ignored.
            list();
        } catch (AssertionError noList) {
            // a screen without a list
        }
        return app.texts();
    }

    /** Taps the shown text's nearest clickable view (a list row's text taps its row, scrolled to), then lets the app settle. */
    Activity tap(String text) {
        View view = rowWith(text);
        view = find(view, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return app.settle();
    }

    /** The list row holding this text (scrolled to and laid out), or the top window itself when the text is shown outside a list. */
    View rowWith(String text) {
        texts();
        // A shown dialog is searched instead of the activity, so text behind an open dialog is
        // never matched.
        View root = app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.current().getWindow().getDecorView();
        View row = rowWith(root, text);
        // When no list row holds the text but the window does, the whole window is returned and
        // tap() searches it again.
        if (row == null && find(root, text) != null) return root;
        if (row == null) throw new AssertionError("no \"" + text + "\" in " + app.texts());
        return row;
    }

    private static View rowWith(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) view;
            // Each adapter position is scrolled to and laid out in turn, so a row out of sight is
            // still found, and the first row whose views show the exact text is returned.
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                RecyclerView.ViewHolder holder = list(rv).findViewHolderForAdapterPosition(i);
                if (holder != null && find(holder.itemView, text) != null) return holder.itemView;
            }
        }
        // Children are searched as well, so a list nested deeper, or a text outside any list, is
        // still reached.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // The match is on the whole text, exact and case-sensitive; a TextView whose longer text
        // merely contains it does not match.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls a method of the JavaScript bridge that the top screen's WebView offers its page, as the page would. */
    String bridge(int webViewId, String name, String method, Object... args) throws Exception {
        android.webkit.WebView web = app.current().findViewById(webViewId);
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // Methods are matched by name and argument count only, and every match is invoked; if
            // none matches, nothing is called, but the app still settles.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // setAccessible lets reflection call a public method declared in a bridge class
                // that is not itself public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        app.settle();
        // The last loaded URL is returned, so a caller can see where the page navigated after the
        // call.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** What a payment gateway or portal does on its own side: a stub-only call with the user's token. */
    String gateway(String path, String token, String form) throws IOException {
        // Posts straight to the stub server, bypassing the app, as the gateway's own server would.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token is sent as the raw header value; the Toss charge passes an empty one and puts
        // its token in the form instead.
        c.setRequestProperty("Authorization", token);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the response is what completes the request; an error status makes getInputStream
        // throw IOException, which fails the test.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
