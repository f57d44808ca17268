/*
 * User steps for smart-order tests under Robolectric. Each step clicks a view, then runs the
 * driver's looper until the expected activity is on top, not finishing, and a loaded condition
 * holds. Views are found by their shown text in the top dialog or screen. Recycler rows are found
 * by laying lists out at a fixed 1080x1920 so their view holders exist. The constructor resets
 * permissions, Realm and the basket. openStore must run first because it logs in and starts the
 * app; every later step assumes the screen the step before it left on top.
 */
package com.welleto.cybermealticket.smartorder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.FirebaseMessagingService;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderMenuDetailActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStateActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStoreActivity;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStateViewModel;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The user's steps through a smart-order store, shared by the area's tests. */
class SmartOrderSteps {

    /**
     * The driver with its stub server. Tests read and seed server state through app.server.state.
     */
    final AppDriver app;

    SmartOrderSteps() throws IOException {
        app = new AppDriver();
        // Grants camera, fine-location and notification permissions up front, so no permission
        // request interrupts a flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        // Empties the default Realm and the basket singleton, both of which outlive a single test
        // in the same process.
        Realm.getDefaultInstance().deleteAll();
        SmartOrderBasketManager.getInstance().clearData();
    }

    /** Starts the app logged in as kim (a saved login) and taps the store's row in the store tab's list. */
    Activity openStore(String name) {
        // Logs in employee "101" on the stub server. The returned token is stored both in
        // preferences and in the static field.
        String token = app.server.state.login(app.server.state.employee("101"));
        CyberMealCons.setToken(RuntimeEnvironment.getApplication(), token, "gettokence");
        CyberMealCons.CYBERMEAL_TOKEN_CE = token; // as BaseApplication reads it at a process start
        app.startApp();
        // Searches every shown list in the window for a row holding the store name. The assertion
        // message names the store if no row has it.
        View row = row((ViewGroup) app.current().getWindow().getDecorView(), name);
        assertNotNull(name, row);
        // The store screen counts as loaded once the menu list has items, the category strip has
        // children, and the store name is shown.
        return tap(row, SmartOrderStoreActivity.class, () -> count(R.id.menu_recyclerView) > 0
                && ((ViewGroup) app.current().findViewById(R.id.category_linearLayout)).getChildCount() > 0
                && app.texts().contains(name));
    }

    /** Taps the view and runs until this screen is on top and the condition holds. */
    Activity tap(View view, Class<? extends Activity> screen, BooleanSupplier loaded) {
        // Waits up to 10000 ms. An activity that is finishing does not count, so a screen on its
        // way out is not mistaken for the target. On failure the message names the expected screen
        // and the current one.
        view.performClick();
        assertTrue("no " + screen.getSimpleName() + " in " + app.current(),
                app.runUntil(() -> screen.isInstance(app.current()) && !app.current().isFinishing() && loaded.getAsBoolean(), 10000));
        return app.current();
    }

    Activity tap(String text, Class<? extends Activity> screen) {
        // No load condition beyond the screen being on top.
        return tap(view(text), screen, () -> true);
    }

    /** The shown view with this text in the dialog or the top screen. */
    View view(String text) {
        // A shown dialog is searched instead of the screen, so text underneath an open dialog is
        // never matched.
        Dialog dialog = app.dialog();
        View found = find((ViewGroup) (dialog != null ? dialog.getWindow() : app.current().getWindow()).getDecorView(), text);
        assertNotNull("no " + text + " in " + app.texts(), found);
        return found;
    }

    /**
     * Depth-first search in child order that skips hidden subtrees entirely. It matches a TextView
     * whose text equals the given text, or any view whose content description does, and returns
     * the first match found.
     */
    private static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (!child.isShown()) continue;
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    || text.contentEquals(String.valueOf(child.getContentDescription()))) return child;
            if (child instanceof ViewGroup && (child = find((ViewGroup) child, text)) != null) return child;
        }
        return null;
    }

    RecyclerView list(int id) {
        RecyclerView rv = app.current().findViewById(id);
        // A RecyclerView binds holders only after measure and layout. The exact 1080x1920 size
        // lets holders exist for rows inside that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    int count(int listId) {
        RecyclerView rv = app.current().findViewById(listId);
        // Returns 0 while the list or its adapter is missing, so the count can serve as a polling
        // condition before data arrives.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    View row(int listId, int position) {
        // Only rows laid out within the 1920-pixel height have holders. A row further down gives
        // null and fails the assertion.
        RecyclerView.ViewHolder holder = list(listId).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row (scrolled into view) of a shown list under root that holds this text. */
    static View row(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof RecyclerView && child.isShown()) {
                RecyclerView rv = (RecyclerView) child;
                for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
                    rv.scrollToPosition(p);
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1080, 1920);
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(p);
                    if (holder != null && holder.itemView instanceof ViewGroup && find((ViewGroup) holder.itemView, text) != null) return holder.itemView;
                }
            } else if (child instanceof ViewGroup && child.isShown() && (child = row((ViewGroup) child, text)) != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the menu row with this name on the store screen. */
    Activity openMenu(String name) {
        // Lays out the menu list first so its rows are bound before the text search.
        list(R.id.menu_recyclerView);
        // The detail screen counts as loaded once its view model's option list has a value.
        return tap(row((ViewGroup) app.current().getWindow().getDecorView(), name), SmartOrderMenuDetailActivity.class,
                () -> new ViewModelProvider((SmartOrderMenuDetailActivity) app.current()).get(SmartOrderMenuDetailViewModel.class).menuOptionList.getValue() != null);
    }

    /** Checks the radio button with this text in the option list of the menu screen. */
    void choose(String option) {
        // On the detail screen the option list reuses the id menu_recyclerView. Each row's radio
        // group is scanned in order, and the first button whose label starts with the option wins,
        // so a label with trailing text still matches.
        RecyclerView rv = list(R.id.menu_recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RadioGroup group = rv.getChildAt(i).findViewById(R.id.sub_option_radioGroup);
            for (int j = 0; j < group.getChildCount(); j++) {
                RadioButton button = (RadioButton) group.getChildAt(j);
                if (button.getText().toString().startsWith(option)) {
                    button.performClick();
                    // One looper step lets the click take effect before the next option is chosen.
                    app.step();
                    return;
                }
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Opens the menu, picks its options and puts it in the basket (back on the store screen). */
    void addToBasket(String menu, String... options) {
        openMenu(menu);
        for (String option : options) choose(option);
        // Waits until adding to the basket returns to the store screen.
        tap("장바구니 담기", SmartOrderStoreActivity.class);
    }

    /** Opens the menu, picks its options and orders it at once (the order screen with its spots). */
    Activity orderNow(String menu, String... options) {
        openMenu(menu);
        for (String option : options) choose(option);
        // The order screen counts as loaded once the method group offers more than one choice and
        // the server log shows the robot status request.
        tap(view("주문하기"), SmartOrderOrderActivity.class,
                () -> ((RadioGroup) app.current().findViewById(R.id.method_radioGroup)).getChildCount() > 1
                        && app.server.state.log.toString().contains("/robot-order/status"));
        return app.settle(); // the robot's answer (and its spots) reach the screen
    }

    /** Picks the pickup spot (or the robot's default destination) and pays for the order with points; the state screen opens. */
    Activity pay(String spot) {
        // Keeps the order activity, because its order button is tapped after the spot is chosen.
        Activity order = app.current();
        view(spot).performClick();
        app.step();
        Activity pay = tap(order.findViewById(R.id.order_button), PayActivity.class, () -> app.current().findViewById(R.id.buttonPay) != null);
        // Waits for the point list request, then takes one more step so the points reach the pay
        // screen before pay is tapped. The wait's result is not asserted.
        app.runUntil(() -> app.server.state.log.contains("POST /api/point/list"), 5000);
        app.step();
        // The state screen counts as loaded once its view model's ticket LiveData holds a value.
        tap(pay.findViewById(R.id.buttonPay), SmartOrderStateActivity.class, () -> state().ticket.getValue() != null);
        return app.settle(); // the order's details are laid out
    }

    SmartOrderStateViewModel state() {
        // Asks for the view model scoped to the state screen on top. The cast throws if another
        // activity is current.
        return new ViewModelProvider((SmartOrderStateActivity) app.current()).get(SmartOrderStateViewModel.class);
    }

    /** The store's own system moves the order on (a stub-only call). */
    void next(String ticketCode) throws IOException {
        // Sends a GET to the stub endpoint and closes the stream at once, since only the request's
        // effect is needed.
        new URL(app.server.baseUrl() + "/ce/stub/smartorder/next?ticketCode=" + ticketCode).openStream().close();
    }

    /** A push message arrives (the app's FirebaseMessagingService). */
    void push(String... keysAndValues) {
        Intent intent = new Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Arguments are read as key-value pairs. An odd count throws when reading the value that
        // should follow the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        // Creates the service and delivers the messaging intent with start id 1, then steps the
        // looper so its effects reach the screen.
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
        app.step();
    }
}
