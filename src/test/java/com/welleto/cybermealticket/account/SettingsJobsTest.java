/*
 * Exercises the settings screen and the pages reached from it. Each test logs in one stub account,
 * opens settings from the my-page tab and waits for the info call, so the switches reflect server
 * state. Results are checked in two places: in the stub's employee records read with emp(), and on
 * screen after settings is reopened. The account matters: kim starts with auto-login on, solo is a
 * private member, and lucky has no QR certificate yet.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.ScannerActivity;
import com.welleto.cybermealticket.login.TermsOfServiceActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.setting.ChangePasswordActivity;
import com.welleto.cybermealticket.setting.EmpCertificateManagementActivity;
import com.welleto.cybermealticket.setting.SettingActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings switches, leaving, private account to company, password, QR certificate, terms and policy pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AccountTestBase {

    /**
     * Returns the settings screen only after the info call is logged, so the name and switch
     * states are already filled in when a test reads them.
     */
    private SettingActivity settings(String webId) {
        loggedIn(webId);
        tab(R.id.menuMyPage);
        tapAndAwait(R.id.settingButton, "POST /api/employee/setting/info");
        return (SettingActivity) app.current();
    }

    /**
     * Reads whichever screen is current, so it still works after settings has been closed and
     * reopened.
     */
    private boolean checked(int id) {
        return ((CompoundButton) app.current().findViewById(id)).isChecked();
    }

    @Test
    public void switchesAreSavedAndShownAgain() {
        SettingActivity screen = settings("kim");
        assertEquals("kim", ((TextView) screen.findViewById(R.id.textviewname)).getText().toString());
        assertTrue(checked(R.id.privateautologinswitch));
        String update = "POST /api/employee/setting/update";
        // Each toggle sends one update call. tapAndAwait waits for it, so the record can be
        // checked right away.
        tapAndAwait(R.id.privateautologinswitch, update);
        assertEquals("N", emp("101").get("autoLoginYn"));
        // Turning push off also turns event push off in the same update.
        tapAndAwait(R.id.getpushswitch, update);
        assertEquals("N", emp("101").get("pushYn"));
        assertEquals("N", emp("101").get("eventPushYn"));
        tapAndAwait(R.id.pointgiftswitch, update);
        assertEquals("Y", emp("101").get("pointGiftYn"));
        // Leaving and reopening settings reloads from the server. This proves the values were
        // stored rather than only held by the switches.
        back();
        tapAndAwait(R.id.settingButton, "POST /api/employee/setting/info");
        assertFalse(checked(R.id.privateautologinswitch));
        assertFalse(checked(R.id.getpushswitch));
        assertFalse(checked(R.id.eventmarketingprivatepushswitch));
        assertTrue(checked(R.id.pointgiftswitch));
    }

    @Test
    public void privateMemberLeavesAndCannotLogIn() {
        // Leaving takes two dialogs. The confirm dialog's OK is tapped until the delete call is
        // logged, then a result dialog leads to the login screen.
        settings("solo").findViewById(R.id.exitlayout).performClick();
        awaitDialog(R.id.btn_ok);
        tapUntil(R.id.btn_ok, () -> app.server.state.log.contains("POST /api/employee/user/delete"));
        tap(awaitDialog(R.id.btn_ok).findViewById(R.id.btn_ok), LoginActivity.class);
        // The record is gone and the app is back in guest mode, so logging in with the old id ends
        // in the id message.
        assertNull(app.server.state.find("employees", "webId", "solo"));
        assertTrue(AppManager.getInstance().isGuestMode());
        app.type(R.id.editTextPhone, "solo");
        app.type(R.id.editTextPasswd, "pass1234");
        tapAndAwait(R.id.textViewOK, "POST /api/login");
        assertEquals("아이디를 확인해 주세요.", toast());
    }

    @Test
    public void privateMemberJoinsCompanyByCode() {
        // Switching to a company runs through the code dialog. The next dialog, recognised by its
        // cancel button, names the company the code resolved to.
        settings("solo").findViewById(R.id.textViewChangeTypeToCompany).performClick();
        set(awaitDialog(R.id.editTextCompanyCode).getWindow().getDecorView(), R.id.editTextCompanyCode, "WELLETO");
        app.dialog().findViewById(R.id.buttonOK).performClick();
        awaitDialog(R.id.btn_cancel);
        assertTrue(app.texts().toString().contains("웰레토"));
        app.dialog().findViewById(R.id.btn_ok).performClick();
        awaitCall("POST /api/employee/company/change");
        // After the change call the user lands on the main screen in guest mode, and record 213
        // now has companyId 1.
        tap(awaitDialog(R.id.btn_ok).findViewById(R.id.btn_ok), NewMainActivity.class);
        assertEquals("1", emp("213").get("companyId"));
        assertTrue(AppManager.getInstance().isGuestMode());
    }

    @Test
    public void passwordChangeChecksTheOldOne() {
        settings("kim");
        tap(R.id.changepasswordprivaterelativelayout, ChangePasswordActivity.class);
        // A wrong current password is refused with the password_not_match text. Only the current
        // field is retyped afterwards, because the new-password fields keep their values.
        app.type(R.id.edittextnowpw, "wrong");
        app.type(R.id.edittextnewpw, "newpass1");
        app.type(R.id.edittextnewpwconfirm, "newpass1");
        app.current().findViewById(R.id.textviewok).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains(app.current().getString(R.string.password_not_match)));
        ok();
        app.type(R.id.edittextnowpw, "pass1234");
        app.current().findViewById(R.id.textviewok).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains("비밀번호가 변경되었습니다."));
        tap(R.id.btn_ok, SettingActivity.class);
        // The stored password is compared as typed.
        assertEquals("newpass1", emp("101").get("password"));
    }

    @Test
    public void qrCertificateRegisteredAndCardPayToggled() {
        settings("lucky");
        EmpCertificateManagementActivity cert = tap(R.id.relativeLayoutQrScan, EmpCertificateManagementActivity.class);
        // The certificate screen loads employee info first. lucky has no card, so the status shows
        // qr_status_not_ok.
        awaitCall("POST /api/employee/info");
        assertEquals(cert.getString(R.string.qr_status_not_ok), ((TextView) cert.findViewById(R.id.textViewStatus)).getText().toString());
        tapAndAwait(R.id.switchCardOnOff, "POST /api/employee/setting/update");
        assertEquals("N", emp("214").get("empCardPayYn"));
        ScannerActivity scanner = tap(R.id.constraintLayoutQrCodeIncert, ScannerActivity.class);
        // The scanned text becomes the employee's empCard. Confirming the completion dialog
        // returns to the certificate screen, whose status is polled for up to 5000 ms until it
        // reads qr_status_ok.
        scanner.barcodeResult(new BarcodeResult(new Result("QR-EMP-0214", null, null, BarcodeFormat.QR_CODE), null));
        awaitDialog(android.R.id.button1);
        assertTrue(app.texts().contains(scanner.getString(R.string.qr_insert_complete)));
        tap(text("확인"), EmpCertificateManagementActivity.class);
        assertEquals("QR-EMP-0214", emp("214").get("empCard"));
        assertTrue(app.runUntil(() -> cert.getString(R.string.qr_status_ok).contentEquals(((TextView) cert.findViewById(R.id.textViewStatus)).getText()), 5000));
    }

    @Test
    public void termsPrivacyAndBusinessPages() {
        settings("kim");
        // Terms pages open in BaseWebViewActivity and the privacy and business pages open in
        // EventDetailActivity. The two use different ids (webview and webView), and their paths
        // hang off CyberMealCons.getURL().
        tap(R.id.termTV, TermsOfServiceActivity.class);
        tap(R.id.constraintLayoutOliveTicket, BaseWebViewActivity.class);
        assertEquals(CyberMealCons.getURL() + "/webview/term/service", loaded(R.id.webview));
        back();
        tap(R.id.constraintLayoutOliveMallRefund, BaseWebViewActivity.class);
        assertEquals(CyberMealCons.getURL() + "/webview/term/shop_refund", loaded(R.id.webview));
        back();
        // Two backs are needed: one leaves the web page and one leaves the terms list for
        // settings.
        back();
        tap(R.id.policyTV, EventDetailActivity.class);
        assertEquals(CyberMealCons.getURL() + "/webview/term/privacy", loaded(R.id.webView));
        assertTrue(app.texts().contains("개인정보처리방침"));
        back();
        tap(R.id.companyInfoTV, EventDetailActivity.class);
        // The business information page lives outside the app's server, so only its prefix is
        // checked.
        assertTrue(loaded(R.id.webView).startsWith("http://www.ftc.go.kr/"));
    }
}
