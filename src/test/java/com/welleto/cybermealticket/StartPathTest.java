/*
 * Checks how the start path branches on server answers and stored state, with a fresh AppDriver
 * and stub server for each test. Stored state is set before startApp, because the start screens
 * read it as they start. This covers the accepted access popup, a token and the server's version
 * record.
 */
package com.welleto.cybermealticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.offline.OfflinePaymentRootActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path: splash, first-run permissions, loading, main screen; logged in, logged out and offline. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Granting these up front keeps the first-run flow from stopping at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // Closing stops this test's server before the next test starts its own.
        app.close();
    }

    @Test
    public void firstRunGuestReachesStoreTabAndHistoryAsksForLogin() {
        Activity popup = app.startApp();
        assertEquals(AccessPopupActivity.class, popup.getClass());
        // childCount counts bound row views, so this expects all six rows to fit on the screen.
        assertEquals(6, ((androidx.recyclerview.widget.RecyclerView) popup.findViewById(R.id.recyclerView)).getChildCount());
        Activity main = app.click(R.id.textViewOK);
        assertEquals(NewMainActivity.class, main.getClass());
        // Server log entries are compared as method plus path.
        assertTrue(app.server.state.log.contains("GET /api/app/config/domain"));

        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNav))
                .setSelectedItemId(R.id.menuHistory);
        app.settle();
        assertEquals(LoginActivity.class, app.clickText("로그인").getClass());
    }

    @Test
    public void loginRestartsToMainWithStartUpCalls() throws Exception {
        app.startApp();
        app.click(R.id.textViewOK);
        Activity main = app.login("kim", "pass1234");
        assertEquals(NewMainActivity.class, main.getClass());
        assertEquals("kim", CyberMealCons.EMP_INFO.getWebId());
        // The popup list call may come after settle returns, so it is awaited for up to 5 seconds.
        assertTrue(app.runUntil(() -> app.server.state.log.contains("POST /api/popup/list"), 5000));
        assertTrue(app.server.state.log.contains("POST /api/employee/info"));
        // open throws if the database asset is missing from the merged test assets.
        RuntimeEnvironment.getApplication().getAssets().open("android-devices.db").close(); // DeviceName's database, merged from its library
    }

    @Test
    public void termsGateThenStartUpCalls() {
        // Marks the access popup as seen, so startApp goes past the first-run step.
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        app.startApp();
        // This user ends on TermsConditionActivity after login, and the popup list call must not
        // have happened yet.
        assertEquals(com.welleto.cybermealticket.login.TermsConditionActivity.class, app.login("choi", "pass1234").getClass());
        assertTrue(!app.server.state.log.contains("POST /api/popup/list"));
        app.click(R.id.textviewall);
        app.click(R.id.relativelayoutbottom);
        // The acceptance is checked in the server's employee record, not only on screen.
        assertEquals("Y", app.server.state.employee("105").get("termYn"));
        app.clickText(RuntimeEnvironment.getApplication().getString(R.string.close));
        assertEquals(NewMainActivity.class, app.current().getClass());
        assertTrue(app.runUntil(() -> app.server.state.log.contains("POST /api/popup/list"), 5000));
    }

    @Test
    public void unknownTokenLogsOutToLogin() {
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        CyberMealCons.setToken(RuntimeEnvironment.getApplication(), "unknown-token", "gettokence");
        // Also set in memory, because the stored token alone would be read only at a process
        // start, which the test does not repeat.
        CyberMealCons.CYBERMEAL_TOKEN_CE = "unknown-token"; // as BaseApplication reads it at a process start
        app.startApp();
        assertNotNull(app.dialog());
        // Taps the dialog's last text in depth-first order.
        app.clickText(app.texts().get(app.texts().size() - 1));
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void unreachableServerOpensOfflinePayment() {
        // Overwrites the driver's URLs with a loopback address that the test treats as
        // unreachable.
        System.setProperty("remoteconfig.api_urls", "http://127.0.0.1:1");
        System.setProperty("remoteconfig.dev_api_urls", "http://127.0.0.1:1");
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        assertEquals(OfflinePaymentRootActivity.class, app.startApp().getClass());
    }

    @Test
    public void failedDomainRequestOpensOfflinePayment() {
        // This path prefix sends the domain request to another route. The log check below shows
        // that the request reached the server, so offline mode follows a failed answer rather than
        // a missing connection.
        System.setProperty("remoteconfig.api_urls", app.server.baseUrl() + "/webview/start");
        System.setProperty("remoteconfig.dev_api_urls", app.server.baseUrl() + "/webview/start");
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        assertEquals(OfflinePaymentRootActivity.class, app.startApp().getClass());
        assertTrue(app.server.state.log.contains("GET /webview/start/ce/api/app/config/domain"));
    }

    @Test
    public void requiredUpdateStopsAtUpdateDialog() {
        // With these above the installed versionName, UtilAppVersion's first comparison is
        // negative and it returns UPDATE_FORCE.
        app.server.state.version.put("Android_Required", "9.9.9");
        app.server.state.version.put("Android", "9.9.9");
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
        assertEquals(LoadingActivity.class, app.startApp().getClass());
        // settle can stop on LoadingActivity only because a dialog is shown there.
        assertNotNull(app.dialog());
    }
}
