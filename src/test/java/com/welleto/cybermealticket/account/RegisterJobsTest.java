/*
 * Drives the sign-up flows end to end under Robolectric against the stub server. A guest reaches
 * the sign-up type screen from the login prompt on the history tab and agrees to terms. The guest
 * then enters a company or school code, verifies a phone where the flow asks for it, fills the
 * member form and logs in. Assertions check both the screens reached and the employee record the
 * stub server stored. The helpers chain in order: terms, then companyCode or the phone step, then
 * fill, then logsIn.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.PhoneVerificationActivity;
import com.welleto.cybermealticket.login.PhoneVerificationCheckActivity;
import com.welleto.cybermealticket.login.RegisterEmpActivity;
import com.welleto.cybermealticket.login.RegisterPrivateActivity;
import com.welleto.cybermealticket.login.RegisterPrivateCompleteActivity;
import com.welleto.cybermealticket.login.RegisterTypeSelectActivity;
import com.welleto.cybermealticket.login.ScannerActivity;
import com.welleto.cybermealticket.login.TermsConditionActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Sign-up type, terms and company code, phone verification, employee and private sign-up, QR sign-up. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest extends AccountTestBase {

    /** The guest's login prompt, then "회원가입" and the sign-up type with this id, then all terms agreed. */
    private TermsConditionActivity terms(int type) {
        // Each test starts the app as a guest; the login prompt is reached through the history
        // tab.
        app.startApp();
        tab(R.id.menuHistory);
        app.clickText("로그인");
        tap(R.id.textViewInsert, RegisterTypeSelectActivity.class);
        // type is the id of the sign-up type card to tap, such as the school, company or personal
        // card.
        TermsConditionActivity terms = tap(type, TermsConditionActivity.class);
        // Only the first two checks are tapped here; companyWithKeyVerifiesPhoneBeforeSignUp taps
        // check4 itself on top of these.
        terms.findViewById(R.id.ImageViewcheck1).performClick();
        terms.findViewById(R.id.ImageViewcheck2).performClick();
        return terms;
    }

    private void companyCode(String code) {
        // The terms screen's bottom bar opens the company code dialog. The helper returns once
        // awaitCall sees the checkCode request, not when the answer is on screen.
        app.current().findViewById(R.id.relativelayoutbottom).performClick();
        set(awaitDialog(R.id.editTextCompanyCode).getWindow().getDecorView(), R.id.editTextCompanyCode, code);
        app.dialog().findViewById(R.id.buttonOK).performClick();
        awaitCall("POST /api/employee/checkCode");
    }

    /**
     * Expects the phone entry screen on top. The code typed on the check screen comes from
     * lastCode().
     */
    private Activity verifyPhone(String phone, Class<? extends Activity> next) {
        app.type(R.id.editText, phone);
        tap(R.id.textViewButton, PhoneVerificationCheckActivity.class);
        app.type(R.id.editText, lastCode());
        return tap(R.id.textViewButton, next);
    }

    /**
     * The password goes into both the field and its repeat, so the two always match.
     */
    private void fill(String name, String webId, String password) {
        app.type(R.id.editTextEmpName, name);
        app.type(R.id.editTextId, webId);
        app.type(R.id.editTextPassword, password);
        app.type(R.id.editTextPasswordRe, password);
    }

    /**
     * Expects the login screen on top, and passes only if the main screen opens and
     * CyberMealCons.EMP_INFO holds the expected name.
     */
    private void logsIn(String webId, String password, String empName) {
        app.type(R.id.editTextPhone, webId);
        app.type(R.id.editTextPasswd, password);
        tap(R.id.textViewOK, NewMainActivity.class);
        app.settle();
        assertEquals(empName, CyberMealCons.EMP_INFO.getEmpName());
    }

    @Test
    public void studentSignsUpWithSchoolCodeAndLogsIn() {
        terms(R.id.constraintLayoutSchool);
        // A school code is answered with a dialog that names the school, and its OK opens the
        // form.
        companyCode("wuniv");
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains("가입하실 학교정보가 맞습니까?\n\"웰레토 대학교\""));
        RegisterEmpActivity form = tap(R.id.btn_ok, RegisterEmpActivity.class);
        // The school form hides the employee number row, which is why fill has no employee number.
        assertEquals(View.GONE, form.findViewById(R.id.constraintLayoutEmpNo).getVisibility());
        fill("신입생", "fresh", "pass1234");
        form.findViewById(R.id.oktextview).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains(form.getString(R.string.olivemobilememberwelcome)));
        tap(R.id.btn_ok, LoginActivity.class);
        Map<String, Object> created = app.server.state.find("employees", "webId", "fresh");
        // The stored record ties the account to company 13 and keeps thirdTermYn at N.
        assertEquals("13", created.get("companyId"));
        assertEquals("N", created.get("thirdTermYn"));
        logsIn("fresh", "pass1234", "신입생");
    }

    @Test
    public void wrongCompanyCodeAndConfirmKeyAreRefused() {
        terms(R.id.constraintLayoutCompany);
        companyCode("NOPE");
        // An unknown code shows a retry message and leaves the terms screen in place; its 확인
        // closes the message so the next code can be tried.
        assertTrue(app.runUntil(() -> app.texts().contains("코드를 다시 확인해주세요."), 5000));
        app.clickText("확인");
        // This code asks for a confirm key. A wrong key gives a toast and no screen change.
        companyCode("KEYCO");
        set(awaitDialog(R.id.companyConfirmKey_editText).getWindow().getDecorView(), R.id.companyConfirmKey_editText, "0000");
        app.click(R.id.confirm_button);
        assertEquals("인증코드가 일치하지 않습니다.", toast());
        assertEquals(TermsConditionActivity.class, app.current().getClass());
        assertEquals(TermsConditionActivity.class, app.recreate().getClass()); // turned with the key dialog open: it closes
        assertEquals(null, app.dialog());
    }

    @Test
    public void companyWithKeyVerifiesPhoneBeforeSignUp() {
        // check4 is tapped on top of the two from terms; the stored record later shows gpsTermYn Y
        // and thirdTermYn N.
        terms(R.id.constraintLayoutCompany).findViewById(R.id.ImageViewcheck4).performClick();
        companyCode("KEYCO");
        set(awaitDialog(R.id.companyConfirmKey_editText).getWindow().getDecorView(), R.id.companyConfirmKey_editText, "5678");
        // With the right key, the flow goes through phone verification before the employee form.
        app.dialog().findViewById(R.id.confirm_button).performClick();
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, PhoneVerificationActivity.class);
        verifyPhone("01090901234", RegisterEmpActivity.class);
        // The verified number arrives already filled in on the form.
        assertEquals("01090901234", ((android.widget.TextView) app.current().findViewById(R.id.editTextMobilePhone)).getText().toString());
        fill("박파트너", "partner", "weak");
        app.type(R.id.editTextEmpNo, "P1");
        app.click(R.id.oktextview);
        // A password without the required mix of characters is refused with the rule message and
        // the form stays; the second fill passes.
        assertTrue(app.texts().contains("비밀번호를 특수문자, 대소문자, 숫자 포함 8자 이상으로 입력해주세요"));
        fill("박파트너", "partner", "Part#2024x");
        app.current().findViewById(R.id.oktextview).performClick();
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, LoginActivity.class);
        Map<String, Object> created = app.server.state.find("employees", "webId", "partner");
        // The stored record carries company 12, a department name, and Y for both phone
        // verification and the GPS term.
        assertEquals("12", created.get("companyId"));
        assertEquals("기획팀", created.get("departName"));
        assertEquals("Y", created.get("mobilePhoneVerificationYn"));
        assertEquals("Y", created.get("gpsTermYn"));
        assertEquals("N", created.get("thirdTermYn"));
    }

    @Test
    public void privateMemberSignsUpAndLogsIn() {
        terms(R.id.constraintLayoutPersonal);
        // A personal sign-up asks for no company code and goes straight to phone verification.
        tap(R.id.relativelayoutbottom, PhoneVerificationActivity.class);
        verifyPhone("01055550000", RegisterPrivateActivity.class);
        fill("홍길동", "hong", "pass1234");
        tap(R.id.oktextview, RegisterPrivateCompleteActivity.class);
        tap(R.id.textViewConfirm, LoginActivity.class);
        // A private member is stored under company 14.
        assertEquals("14", app.server.state.find("employees", "webId", "hong").get("companyId"));
        logsIn("hong", "pass1234", "홍길동");
    }

    @Test
    public void qrSignUpOpensScannedAddress() {
        app.startApp();
        tab(R.id.menuHistory);
        app.clickText("로그인");
        tap(R.id.textViewInsert, RegisterTypeSelectActivity.class);
        ScannerActivity scanner = tap(R.id.constraintLayoutQR, ScannerActivity.class);
        // A scan whose text is not an address is refused with the failure message.
        scanner.barcodeResult(new BarcodeResult(new Result("종이 쿠폰", null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(app.texts().contains("QR코드 스캔에 실패하였습니다. 다시 스캔해주시기 바랍니다."));
        app.clickText("확인");
        scanner.barcodeResult(new BarcodeResult(new Result("https://join.welleto.example/q/7", null, null, BarcodeFormat.QR_CODE), null));
        // peekNextStartedActivity reads the view intent without taking it off the started list.
        Intent opened = shadowOf(scanner).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://join.welleto.example/q/7", opened.getDataString());
        // The driver runs only activities it can load by class, so the view intent starts nothing.
        // The sign-up type screen is back on top once the scanner closes.
        app.settle();
        assertEquals(RegisterTypeSelectActivity.class, app.current().getClass());
    }
}
