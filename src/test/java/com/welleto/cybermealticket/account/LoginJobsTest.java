/*
 * Exercises login, logout and forced re-login against the stub server. Each test checks the app's
 * session state in CyberMealCons and AppManager alongside the server's token map. Tests start the
 * app, go through the login screen or the app.login helper, and assert which activity each click
 * lands on. Server state is changed mid-test to play a login on a second device or a maintenance
 * notice. The maintenance switch is a system property, cleared in finally.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.LoginCompanyListActivity;
import com.welleto.cybermealticket.login.PhoneVerificationActivity;
import com.welleto.cybermealticket.login.PhoneVerificationCheckActivity;
import com.welleto.cybermealticket.login.TermsConditionActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.setting.ChangePasswordActivity;
import com.welleto.cybermealticket.setting.PopupServerCheckActivity;
import com.welleto.cybermealticket.setting.SettingActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;


/** Log in (and out again by a login elsewhere), company choice, first-login terms and phone verification, log out, maintenance notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AccountTestBase {

    @Test
    public void logInFromGuestPromptKeepsPushChoice() {
        app.startApp();
        tab(R.id.menuHistory);
        Activity login = app.clickText("로그인");
        app.type(R.id.editTextPhone, "kim");
        app.type(R.id.editTextPasswd, "pass1234");
        // Tapping the push checkbox before OK turns push off, which the server stores as pushYn N
        // on employee 101.
        login.findViewById(R.id.imageViewCheckPush).performClick();
        assertEquals(NewMainActivity.class, app.click(R.id.textViewOK).getClass());
        assertEquals("101", CyberMealCons.EMP_INFO.getEmpId());
        assertEquals("N", emp("101").get("pushYn"));
        // The token the app now holds maps to employee 101 in the server's token table.
        assertEquals("101", app.server.state.tokens.get(CyberMealCons.getCurrentToken()));

        app.server.state.login(emp("101")); // kim logs in on another device: this session's token is superseded
        // Switching tabs makes the app use the superseded token, and the dialog that follows sends
        // the user back to login.
        tab(R.id.menuHistory);
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains("다른 기기에서 로그인 하였습니다.\n다시 로그인해주세요."));
        tap(R.id.btn_ok, LoginActivity.class);
    }

    @Test
    public void logInRefusesEmptyAndWrongPassword() {
        app.startApp();
        tab(R.id.menuHistory);
        Activity login = app.clickText("로그인");
        app.type(R.id.editTextPhone, "kim");
        // An empty password gives the pw_write toast.
        app.click(R.id.textViewOK);
        assertEquals(login.getString(R.string.pw_write), toast());
        app.type(R.id.editTextPasswd, "wrong");
        // A wrong password keeps the login screen, and no token is created on the server.
        assertEquals(LoginActivity.class, app.click(R.id.textViewOK).getClass());
        assertEquals("비밀번호가 일치하지 않습니다.", toast());
        assertTrue(app.server.state.tokens.isEmpty());
    }

    @Test
    public void idInTwoCompaniesPicksOne() {
        app.startApp();
        // The id park belongs to two companies, so login stops at the company list instead of the
        // main screen.
        Activity list = app.login("park", "pass1234");
        assertEquals(LoginCompanyListActivity.class, list.getClass());
        // Row 1 becomes employee 104. Row 0, used by the terms test, becomes employee 103.
        row(list.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.textViewTouch).performClick();
        assertEquals(NewMainActivity.class, app.click(R.id.textViewOk).getClass());
        assertEquals("104", CyberMealCons.EMP_INFO.getEmpId());
    }

    @Test
    public void firstLoginAsksForTerms() {
        app.startApp();
        Activity list = app.login("park", "pass1234");
        row(list.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.textViewTouch).performClick();
        assertEquals(TermsConditionActivity.class, app.click(R.id.textViewOk).getClass());
        // Ticks the select-all box, then the bottom bar, accepting both consents stored below.
        app.click(R.id.textviewall);
        app.click(R.id.relativelayoutbottom);
        tap(R.id.btn_ok, ChangePasswordActivity.class); // 변경하기: the password screen opens above the main screen
        // Backing out of the password change leaves the main screen. Both consents are stored, and
        // the cached user info reports the terms as accepted.
        back();
        assertEquals(NewMainActivity.class, app.current().getClass());
        assertEquals("Y", emp("103").get("termYn"));
        assertEquals("Y", emp("103").get("gpsTermYn"));
        assertTrue(AppManager.getInstance().getCurrentUserInfo().isTerm());
    }

    @Test
    public void firstLoginVerifiesPhone() {
        // Right after this login, a dialog leads to the phone verification screen.
        Activity main = loggedIn("seo");
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, PhoneVerificationActivity.class);
        app.type(R.id.editText, "01077779999");
        tap(R.id.textViewButton, PhoneVerificationCheckActivity.class);
        // Types a code that cannot match: 111111 when the issued code is 000000, and 000000
        // otherwise. The check screen must stay open.
        app.type(R.id.editText, "000000".equals(lastCode()) ? "111111" : "000000");
        app.click(R.id.textViewButton);
        assertEquals(PhoneVerificationCheckActivity.class, app.current().getClass());
        app.type(R.id.editText, lastCode());
        app.current().findViewById(R.id.textViewButton).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains(main.getString(R.string.phone_verification_success)));
        tap(R.id.btn_ok, NewMainActivity.class);
        assertEquals("Y", emp("210").get("mobilePhoneVerificationYn"));
        assertEquals("01077779999", emp("210").get("mobilePhone"));
    }

    @Test
    public void logOutFromSettings() {
        loggedIn("kim");
        tab(R.id.menuMyPage);
        assertEquals(SettingActivity.class, app.click(R.id.settingButton).getClass());
        app.click(R.id.textlogout);
        // ok() answers the logout confirmation. The next dialog closes back to the main screen in
        // guest mode.
        ok();
        tap(R.id.btn_ok, NewMainActivity.class);
        assertEquals(NewMainActivity.class, app.current().getClass());
        assertTrue(AppManager.getInstance().isGuestMode());
        // Logging out also removes the session token on the server.
        assertTrue(app.server.state.tokens.isEmpty());
    }

    @Test
    public void maintenanceNoticeClosesApp() {
        app.startApp();
        // With this property set, login leads to the server-check popup showing the same text.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            assertEquals(PopupServerCheckActivity.class, app.login("kim", "pass1234").getClass());
            assertTrue(app.texts().contains("서버 점검 중입니다."));
            app.click(R.id.textViewClose);
            // Closing the popup kills the app's own process, which ShadowProcess records, and the
            // employee info call is never made.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
            assertFalse(app.server.state.log.contains("POST /api/employee/info"));
        } finally {
            // Cleared in finally so that a failed assertion cannot leave maintenance on for later
            // tests.
            System.clearProperty("stub.maintenance");
        }
    }
}
