/*
 * Wraps an AppDriver for the cafeteria tests. The constructor grants camera, location and
 * notification permissions and calls CyberMealCons.saveAccessPopup before the app starts; login
 * then starts the app with the shared test password. The other helpers find rows by text in the
 * live view tree, drive widgets that have no plain click path, and reach or read the stub server
 * directly. Each UI helper ends with app.settle() and returns the activity that is current by
 * then, so calls can be chained.
 */
package com.welleto.cybermealticket.cafe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** The app started and logged in, with the steps the cafeteria tests share. */
class CafeApp {
    /**
     * Tests reach the stub server and its state through app.server.
     */
    final AppDriver app;

    CafeApp() throws IOException {
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    Activity login(String webId) {
        app.startApp();
        // All test accounts share the password pass1234.
        return app.login(webId, "pass1234");
    }

    /** Taps the store's row in the store tab's list and returns the screen it opens. */
    Activity openStore(String storeName) {
        tab(R.id.menuStore);
        // Up to five tries. When the row is not found, the list is scrolled to its last item and
        // settled, because a RecyclerView only has children for rows it has bound.
        for (int tries = 0; tries < 5; tries++) {
            View row = row(app.current().getWindow().getDecorView(), storeName);
            if (row != null) {
                row.performClick();
                return app.settle();
            }
            RecyclerView list = app.current().findViewById(R.id.recyclerView);
            if (list != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle();
        }
        throw new AssertionError("no store " + storeName + " in " + app.texts());
    }

    /** The row (a RecyclerView child) that shows this text. */
    static View row(View view, String text) {
        // Views that are not shown are skipped, so rows on an inactive tab or a covered screen are
        // not matched.
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            // The list is measured and laid out at a fixed 1080 by 1920 so it has bound children
            // to search. Only its direct children count as rows, and the first one whose subtree
            // contains the text wins.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (text(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
            }
        }
        // When nothing matches, the search continues into every child, lists included, so a list
        // nested inside another is still found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text. A partial
     * match is enough, so kim would also match kimchi.
     */
    static View text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A call to the stub server outside the app (a device, the store's system, an order placed earlier), as the logged-in user. */
    String post(String path, String... form) throws IOException {
        // Bypasses the app's own client and builds the URL from the base URL, /ce and path. The
        // current token is sent as Authorization, so the stub treats the call as coming from the
        // logged-in user.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new URL(app.server.baseUrl() + "/ce" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", CyberMealCons.getCurrentToken());
        StringBuilder body = new StringBuilder();
        // form holds name and value pairs and needs an even length. Values are URL-encoded and
        // joined with &, so empId,101,storeId,301 gives empId=101&storeId=301.
        for (int i = 0; i < form.length; i += 2) body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
        http.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the response sends the request, and the body comes back as UTF-8 text.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Taps a day on the screen's calendar. */
    void pickDate(int calendarId, java.time.LocalDate date) {
        android.widget.CalendarView calendar = app.current().findViewById(calendarId);
        // The screen's listener is read by reflection from the calendar's internal delegate and
        // then called directly after setDate, as a tap would call it.
        Object delegate = org.robolectric.util.ReflectionHelpers.getField(calendar, "mDelegate");
        android.widget.CalendarView.OnDateChangeListener listener = org.robolectric.util.ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        calendar.setDate(date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        // The listener takes zero-based months, so a March date passes 2.
        listener.onSelectedDayChange(calendar, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        app.settle();
    }

    /** Taps the list row that shows this text (or the view with id inside it). */
    Activity tapRow(String text, int id) {
        View row = row(app.current().getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row " + text + " in " + app.texts());
        (id != 0 ? row.findViewById(id) : row.isClickable() ? row : text(row, text)).performClick();
        return app.settle();
    }

    /** Picks an item of the shown list dialog. */
    Activity pickItem(String text) {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) app.dialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is compared through String.valueOf, and every match is clicked by its
            // position.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
        }
        return app.settle();
    }

    /** Closes the top screen. */
    Activity back() {
        // Finishing the top activity removes it, and settling makes the screen below current.
        app.current().finish();
        return app.settle();
    }

    /** Opens the main screen's tab. */
    Activity tab(int menuId) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) app.current().findViewById(R.id.bottomNav)).setSelectedItemId(menuId);
        return app.settle();
    }

    long balance(String empId, int policyId) {
        // Reads the balance straight from stub state for the employee and policy, without going
        // through the app.
        return app.server.state.balance(app.server.state.employee(empId), policyId);
    }

    Map<String, Object> lastTicket() {
        // The first entry of the stub's tickets list, or null when the list is empty.
        return app.server.state.list("tickets").isEmpty() ? null : app.server.state.list("tickets").get(0);
    }
}
