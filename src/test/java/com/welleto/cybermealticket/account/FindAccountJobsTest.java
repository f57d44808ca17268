/*
 * Walks the id and password recovery screens reached from the login page, typing into fragment
 * views and reading results from the screens and the stub server. Every test reaches login the
 * same way: open the history tab, tap the login text, then open a recovery screen and take its
 * first fragment. Phone-code steps first request a code and then fetch it with lastCode(). A
 * deliberately wrong code is always chosen to differ from the issued one.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.login.ByMyInfoCompanyFragment;
import com.welleto.cybermealticket.login.ByMyInfoFragment;
import com.welleto.cybermealticket.login.FindIdActivity;
import com.welleto.cybermealticket.login.FindIdResultActivity;
import com.welleto.cybermealticket.login.FindPwCompanyActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.PwResetEmpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find the id by a phone code or by email, find and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class FindAccountJobsTest extends AccountTestBase {

    private LoginActivity login() {
        app.startApp();
        tab(R.id.menuHistory);
        // The history tab offers a login text. clickText returns the activity it opens, cast here
        // to the login screen.
        return (LoginActivity) app.clickText("로그인");
    }

    private ByMyInfoFragment findId() {
        login();
        FindIdActivity screen = tap(R.id.textViewSearchId, FindIdActivity.class);
        // Takes the first fragment. The cast assumes the find-id screen hosts ByMyInfoFragment
        // first.
        return (ByMyInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** Asks for a code on this page and closes the "sent" message. */
    private void requestCode(View page, int button) {
        page.findViewById(button).performClick();
        ok();
    }

    @Test
    public void findIdByPhoneCode() {
        View page = findId().loginByPhone.requireView();
        set(page, R.id.editTextName, "김철수");
        set(page, R.id.hintphonenumedittext, "01011112222");
        requestCode(page, R.id.textViewNumberRequest);
        set(page, R.id.validnumedittext, "000000".equals(lastCode()) ? "111111" : "000000");
        page.findViewById(R.id.textViewOK).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains("인증번호가 일치하지 않습니다."));
        // The mismatch dialog is closed before the right code is typed into the same page.
        ok();
        set(page, R.id.validnumedittext, lastCode());
        FindIdResultActivity result = tap(page.findViewById(R.id.textViewOK), FindIdResultActivity.class);
        // The found id is the login name kim.
        assertEquals("kim", ((android.widget.TextView) result.findViewById(R.id.resultidtextview)).getText().toString());
    }

    @Test
    public void findIdByEmail() {
        ByMyInfoFragment find = findId();
        // Tapping emailtextview switches to the loginByEmail page, whose view is used from here
        // on.
        find.requireView().findViewById(R.id.emailtextview).performClick();
        View page = find.loginByEmail.requireView();
        set(page, R.id.editTextName, "윤개인");
        set(page, R.id.edittextemailbody, "solo");
        set(page, R.id.edittextemailcompany, "welleto.example");
        FindIdResultActivity result = tap(page.findViewById(R.id.textViewOK), FindIdResultActivity.class);
        assertEquals("solo", ((android.widget.TextView) result.findViewById(R.id.resultidtextview)).getText().toString());
        // The result also shows a date string exactly as seeded on the server.
        assertEquals("2025-03-02 09:00:00", ((android.widget.TextView) result.findViewById(R.id.resultdatetextview)).getText().toString());
    }

    @Test
    public void resetPasswordAfterPhoneCode() {
        FindPwCompanyActivity screen = tap(login().findViewById(R.id.textViewSearchPass), FindPwCompanyActivity.class);
        // The password screen hosts ByMyInfoCompanyFragment first. Its phone page uses field ids
        // that differ from the find-id page.
        View page = ((ByMyInfoCompanyFragment) screen.getSupportFragmentManager().getFragments().get(0)).loginByPhone.requireView();
        set(page, R.id.editTextName, "김철수");
        set(page, R.id.editTextPhone, "01011112222");
        requestCode(page, R.id.textViewNumberRequest);
        set(page, R.id.editTextConfirmNumber, lastCode());
        tap(page.findViewById(R.id.textViewOK), PwResetEmpActivity.class);
        app.type(R.id.edittextinput, "fresh99");
        app.type(R.id.edittextconfirm, "fresh99");
        app.current().findViewById(R.id.textviewok).performClick();
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, LoginActivity.class);
        // The stub stores the password as typed, so the new value can be compared directly.
        assertEquals("fresh99", emp("101").get("password"));
        // Logging in again with the new password proves it took effect. The id goes into the field
        // named editTextPhone.
        app.type(R.id.editTextPhone, "kim");
        app.type(R.id.editTextPasswd, "fresh99");
        tap(R.id.textViewOK, NewMainActivity.class);
    }
}
