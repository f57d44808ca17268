/*
 * Drives the card and profile screens end to end under Robolectric against a stub server. Each
 * test logs a seeded user in, opens My Page, works a screen by taps and typing, and then checks
 * both the visible text and the records in app.server.state. Tests read and seed that shared state
 * directly: named lists, employee records looked up by id, and balances. This lets server-side
 * effects be checked without going through the UI. pos() plays the card reader by posting straight
 * to a stub endpoint, and the shake test feeds one synthetic accelerometer event to the
 * ShakeManager singleton.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.login.PhoneVerificationActivity;
import com.welleto.cybermealticket.login.PhoneVerificationCheckActivity;
import com.welleto.cybermealticket.manager.ShakeManager;
import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardActivity;
import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardSettingActivity;
import com.welleto.cybermealticket.point.view.RefundActivity;
import com.welleto.cybermealticket.refund.AccountRefundFragment;
import com.welleto.cybermealticket.setting.LeaveActivity;
import com.welleto.cybermealticket.setting.RequestReceiptsActivity;
import com.welleto.cybermealticket.setting.SettingChangeUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Refund history, receipts, leaving the company, user info, mobile employee card and its settings. */
@RunWith(RobolectricTestRunner.class)
public class CardAndProfileJobsTest extends AccountTestBase {

    /** My Page of this user. */
    private View myPage(String webId) {
        loggedIn(webId);
        tab(R.id.menuMyPage);
        return myPageView();
    }

    @Test
    public void refundHistoryPagesAppend() {
        // Seeds 55 completed refunds for employee 101, with ids 9000 to 9054, before login. This
        // gives the history more rows than one page holds.
        for (int i = 0; i < 55; i++) {
            app.server.state.list("refunds").add(com.welleto.stubserver.StubServer.map("refundId", String.valueOf(9000 + i), "empId", "101",
                    "refundPoint", "1000", "realRefundPoint", "1000", "refundStatus", "COMPLETE", "bankName", "웰레토은행", "accountNumber", "100200",
                    "accountHolder", "김철수", "memo", "", "createDate", "2026-01-01 10:00:00", "updateDate", "2026-01-01 10:00:00"));
        }
        myPage("kim");
        RefundActivity refunds = tap(menu(R.string.do_refund), RefundActivity.class);
        AccountRefundFragment history = null;
        // Takes the history fragment from the activity's fragments. If several match, the last one
        // wins.
        for (Fragment f : refunds.getSupportFragmentManager().getFragments()) if (f instanceof AccountRefundFragment) history = (AccountRefundFragment) f;
        ((ViewPager) history.requireView().getParent()).setCurrentItem(1);
        // The fragment's parent ViewPager was switched to its second page just above. The list
        // inside the history view is polled next.
        RecyclerView list = history.requireView().findViewById(R.id.recyclerView);
        // The first load must hold 51 items, fewer than the 55 seeded, so only part of the history
        // was fetched. The wait allows up to 5000 ms.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 51, 5000));
        // Gives the list an explicit 1080 by 1920 size and layout, so that scrollBy has a viewport
        // to move through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolls 100000 pixels, far past the last row, so the next page is requested. The count
        // must then grow from 51 to 56.
        list.scrollBy(0, 100000);
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 56, 5000));
    }

    @Test
    public void receiptsRequestedOnce() {
        myPage("han");
        RequestReceiptsActivity screen = tap(menu(R.string.request_receipts), RequestReceiptsActivity.class);
        // A six-digit number is refused: after the click, no receipt record exists on the server.
        app.type(R.id.editText, "010797");
        app.click(R.id.buttonOk);
        assertEquals(0, app.server.state.list("receipts").size());
        app.type(R.id.editText, "01079790000");
        // The success dialog appears only after the request is answered, so it is awaited before
        // its text is checked.
        screen.findViewById(R.id.buttonOk).performClick();
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains(screen.getString(R.string.success_receipts_message)));
        tap(R.id.btn_ok, NewMainActivity.class);
        // The stored request keeps the full eleven-digit number, and employee record 212 is
        // flagged receiptsYn Y.
        assertEquals("01079790000", app.server.state.list("receipts").get(0).get("mobilePhone"));
        assertEquals("Y", emp("212").get("receiptsYn"));
        // Opening the screen a second time goes straight to a dialog with the
        // already_request_receipts message.
        tap(menu(R.string.request_receipts), RequestReceiptsActivity.class);
        awaitDialog(R.id.btn_ok);
        assertTrue(app.texts().contains(screen.getString(R.string.already_request_receipts)));
    }

    @Test
    public void leaveShowsTransferInfo() {
        myPage("han");
        LeaveActivity leave = tap(menu(R.string.leave), LeaveActivity.class);
        // Confirming the leave fills in the amount and the account to transfer to. It also sets
        // leaveYn Y on employee 212.
        app.click(R.id.buttonOk);
        assertEquals("9,000원", ((TextView) leave.findViewById(R.id.textViewPrice)).getText().toString());
        assertEquals("웰레토은행 100-200-300400 (주)웰레토 보안", ((TextView) leave.findViewById(R.id.textViewAccount)).getText().toString());
        assertEquals("Y", emp("212").get("leaveYn"));
        tap(R.id.buttonOk, NewMainActivity.class);
        // Reopening the screen after leaving fetches the same info through the leave info call.
        // The amount is polled for because it arrives after that call.
        LeaveActivity again = tap(menu(R.string.leave), LeaveActivity.class);
        awaitCall("POST /api/employee/leave/info");
        assertTrue(app.runUntil(() -> "9,000원".contentEquals(((TextView) again.findViewById(R.id.textViewPrice)).getText()), 5000));
    }

    @Test
    public void userInfoChangedWithVerifiedPhone() {
        View page = myPage("kim");
        // The form stays underneath the verification screens, and this same form object is read
        // again after they return to it.
        SettingChangeUserInfoActivity form = tap(page.findViewById(R.id.linearLayoutInfo), SettingChangeUserInfoActivity.class);
        app.type(R.id.editTextName, "김철수2");
        tap(R.id.textViewChangePhone, PhoneVerificationActivity.class);
        app.type(R.id.editText, "01099998888");
        tap(R.id.textViewButton, PhoneVerificationCheckActivity.class);
        // Types the code from lastCode(), which the check then accepts, returning to the form.
        app.type(R.id.editText, lastCode());
        tap(R.id.textViewButton, SettingChangeUserInfoActivity.class);
        // The verified number is carried back into the form before anything is saved.
        assertEquals("01099998888", ((TextView) form.findViewById(R.id.textViewPhone)).getText().toString());
        form.findViewById(R.id.textViewOk).performClick();
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, NewMainActivity.class);
        // Both edits, the name and the verified phone, are stored on employee 101's server record.
        assertEquals("김철수2", emp("101").get("empName"));
        assertEquals("01099998888", emp("101").get("mobilePhone"));
    }

    @Test
    public void mobileCardSeesPosPayment() throws Exception {
        View page = myPage("kim");
        tap(page.findViewById(R.id.constraintLayoutMobileCard), MobileEmpNoCardActivity.class);
        // Opening the card screen makes the empCard update call, which issues the first barcode.
        awaitCall("POST /api/employee/mobile/empCard/update");
        assertTrue(app.runUntil(() -> !app.server.state.list("barcodes").isEmpty(), 8000)); // the server logs a call before it handles it
        // Barcodes are read from index 0, and the check after the toggle relies on the newest code
        // being at the head of the list.
        String older = (String) app.server.state.list("barcodes").get(0).get("barcode");
        tapAndAwait(R.id.imageButtonOlivePointCheck, "POST /api/employee/mobile/empCard/update"); // olive points off: a new code
        assertTrue(app.runUntil(() -> !older.equals(app.server.state.list("barcodes").get(0).get("barcode")), 8000));
        String barcode = (String) app.server.state.list("barcodes").get(0).get("barcode");
        assertTrue(pos(older, 8000).contains("ERROR_BARCODE_NOT_FOUND")); // the older code is retired
        assertTrue(pos(barcode, 71000).contains("ERROR_NOT_ENOUGH_POINT")); // more than the company points
        String answer = pos(barcode, 8000);
        assertTrue(answer, answer.contains("\"resultCode\":\"OK\""));
        assertTrue(app.runUntil(() -> app.texts().contains("결제가 완료되었습니다."), 8000));
        // After the 8000 charge, the two balance kinds of employee 101 must sum to 62000.
        // olivePoint stays at 15000 because olive points were switched off before this code was
        // issued.
        assertEquals(42000 + 20000, app.server.state.balance(emp("101"), "1") + app.server.state.balance(emp("101"), "2"));
        assertEquals("15000", emp("101").get("olivePoint"));
        // The payment leaves a ticket at the head of the tickets list, owned by employee 101.
        Map<String, Object> ticket = app.server.state.list("tickets").get(0);
        assertEquals("101", ticket.get("empId"));
    }

    /** The POS reader charges a shown code (stub-only). */
    private String pos(String barcode, int amount) throws Exception {
        // Posts straight to the stub's pay endpoint without going through the app, always for
        // store 1.
        HttpURLConnection pos = (HttpURLConnection) new URL(app.server.baseUrl() + "/ce/stub/pos/pay").openConnection();
        pos.setDoOutput(true);
        try (OutputStream out = pos.getOutputStream()) {
            // The form body is built by hand, with the barcode and amount inserted as given.
            out.write(("barcode=" + barcode + "&storeId=1&amount=" + amount).getBytes(StandardCharsets.UTF_8));
        }
        // Returns the raw response text, which callers search for a result code. HttpURLConnection
        // throws on an error status here, which fails the test.
        return new String(pos.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void mobileCardSettingLetsAShakeOpenTheCard() {
        myPage("kim");
        MobileEmpNoCardSettingActivity settings = tap(menu(R.string.mobile_card_setting), MobileEmpNoCardSettingActivity.class);
        // Flips the switch of the first settings row. The test then expects a shake to open the
        // card.
        row(settings.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.switchOnOff).performClick();
        back();
        lastStarted(); // the screens started so far
        // the accelerometer reports a shake (about 6 g)
        ShakeManager.getInstance().onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER),
                new float[]{60f, 0f, 0f}).build());
        // The card screen must be the activity started in answer to that single sensor event.
        assertEquals(MobileEmpNoCardActivity.class.getName(), lastStarted().getComponent().getClassName());
    }
}
