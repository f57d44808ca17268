package com.welleto.cybermealticket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleto.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user would under Robolectric: starts the stub server, points the Remote Config
 * stand-in at it, starts the activities that the app starts, delivers their results and runs the
 * main looper while the server answers.
 */
public class AppDriver implements AutoCloseable {

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> requesters = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();

    public AppDriver() throws IOException {
        server = StubServer.start();
        System.setProperty("remoteconfig.api_urls", server.baseUrl());
        System.setProperty("remoteconfig.dev_api_urls", server.baseUrl());
        System.setProperty("freshcode.host", server.baseUrl() + "/freshcode");
    }

    /** Starts the launcher screen and follows the app until it settles. */
    public Activity startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        push(splash, null, null);
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs until the top screen has not changed for a while (network answers included), then returns it. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        Activity last = current();
        int calls = server.state.log.size();
        while (System.currentTimeMillis() < end) {
            step();
            boolean passing = (current() instanceof SplashActivity || current() instanceof LoadingActivity) && dialog() == null;
            if (current() != last || server.state.log.size() != calls || passing) {
                last = current();
                calls = server.state.log.size();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
        }
        return current();
    }

    /** Runs until the condition holds (or fails after the timeout). */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    public void step() {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        ShadowActivity.IntentForResult next;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        do { // Robolectric hands back the last started first: start them in the order the app did
            started.clear();
            while (current() != null && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) started.add(0, next);
            for (ShadowActivity.IntentForResult s : started) start(s.intent, s.requestCode);
        } while (!started.isEmpty());
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean top = i == stack.size() - 1;
                Activity requester = requesters.remove(i);
                Intent request = requests.remove(i);
                stack.remove(i);
                if (!activity.isDestroyed()) controller.pause().stop().destroy();
                if (requester != null && !requester.isFinishing()) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(requester).receiveResult(request, shadow.getResultCode(), copy(shadow.getResultIntent()));
                }
                if (top && !stack.isEmpty()) resumeTop();
            }
        }
        shadowOf(getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            return; // an outside app (browser, dialer, store): nothing to run here
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> found = stack.get(i); // held: step() removes finished screens below too
                Activity existing = found.get();
                if (existing.getClass() == type && !existing.isFinishing()
                        && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || i == stack.size() - 1)) {
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                    step();
                    found.newIntent(copy(intent));
                    return;
                }
            }
        }
        Activity requester = requestCode >= 0 ? current() : null;
        if (current() != null && !current().isFinishing()) stack.get(stack.size() - 1).pause();
        push(Robolectric.buildActivity(type, copy(intent)).setup(), requester, intent);
    }

    /** A copy through a Parcel, as Android hands intents between screens (no shared objects). */
    private static Intent copy(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private void push(ActivityController<? extends Activity> controller, Activity requester, Intent request) {
        stack.add(controller);
        requesters.add(requester);
        requests.add(request);
    }

    private void resumeTop() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        if (!top.get().isFinishing()) top.resume();
    }

    /** Recreates the top screen as a configuration change (a rotation) does, then lets the app settle. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }

    /** Taps the shown view with this id in the shown dialog or the top screen, then lets the app settle. */
    public Activity click(int id) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = current().findViewById(id);
        if (view == null || !view.isShown()) throw new AssertionError("no shown view " + current().getResources().getResourceEntryName(id) + " on " + current());
        view.performClick();
        return settle();
    }

    /** Taps the first shown view whose text is this (a dialog's button, a row), then lets the app settle. */
    public Activity clickText(String text) {
        Dialog dialog = dialog();
        View view = find(dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts());
        view.performClick();
        return settle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the text field with this id on the top screen. */
    public void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
        step();
    }

    /** A guest logs in through the main screen's login prompt and LoginActivity, and the app restarts logged in. */
    public Activity login(String webId, String password) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) current().findViewById(R.id.bottomNav))
                .setSelectedItemId(R.id.menuHistory);
        settle();
        clickText("로그인");
        type(R.id.editTextPhone, webId);
        type(R.id.editTextPasswd, password);
        click(R.id.textViewOK);
        return settle();
    }

    /** The shown dialog, if any: the last shown that still shows (a loading dialog closed over the top screen's dialog leaves that one). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (i == shown.size() - 1 || screenOf(dialog) == current())) return dialog;
        }
        return null;
    }

    private static Activity screenOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) context = ((android.content.ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Visible texts of the top window (the shown dialog, else the top screen). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Saves the top screen as a PNG (needs NATIVE graphics). */
    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection"); // a test that sets it sets it for itself only
    }
}
