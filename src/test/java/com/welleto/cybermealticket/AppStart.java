/*
 * Runs the app once from launch for a person to inspect, driving it with AppDriver. It prints the
 * class and visible texts of each settled screen along the way. All the permissions the app asks
 * for are granted up front, so its requests for them are already answered.
 */
package com.welleto.cybermealticket;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stub server and the app from SplashActivity, follows the
 * app's own flow (first-run popup and permissions, loading, main screen), logs in first when
 * -Dapp.login=id:password is set, greets at a beacon when -Dapp.beacon=key is set, then prints the resumed screen and its texts and saves
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (AppDriver app = new AppDriver()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
            Activity screen = app.startApp();
            print(app);
            // The first-run access popup is confirmed with its OK button before anything else.
            if (screen instanceof AccessPopupActivity) screen = app.click(R.id.textViewOK);
            String login = System.getProperty("app.login", "");
            if (login.contains(":")) {
                print(app);
                // Splits at the first colon, so a password may itself contain colons; a value
                // without a colon skips login.
                app.login(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            String beacon = System.getProperty("app.beacon", "");
            if (!beacon.isEmpty()) { // the beacon platform starts the greeting with the key and name of the beacon's store
                // The store name is read from the stub server's stores record with this beaconKey.
                Object name = app.server.state.find("stores", "beaconKey", beacon).get("storeName");
                // Started from the top screen, so the next settle picks it up and pushes it like
                // any screen the app starts itself.
                app.current().startActivity(new android.content.Intent(app.current(), com.welleto.cybermealticket.cafeteria.BeaconNotiActivity.class)
                        .putExtra("store_code", beacon).putExtra("store_name", (String) name));
                app.settle();
            }
            // A condition that never holds runs the app for the full 1.5 seconds, so late answers
            // are handled before the last print and the screenshot.
            app.runUntil(() -> false, 1500);
            print(app);
            app.screenshot(new File("target/app-start.png"));
            System.out.println("screenshot: target/app-start.png");
        }
    }

    private static void print(AppDriver app) {
        System.out.println("screen: " + app.current().getClass().getName());
        System.out.println("texts: " + app.texts());
    }
}
