/*
 * Exercises refunds with the PointsApp helper `p`, rebuilt for each test and closed after it.
 * Kim's screen covers cancelling a card charge from its receipt and refunding olive points to a
 * bank account less a fee. The "toss" user's screen lists charges with a refund dialog per row,
 * where virtual-account charges also need an account. Charge paging is checked too, including a
 * page that fails. Results are checked against server state: gift status, olive balance and the
 * stored refund rows. Screens are recreated at two points to check what survives a rotation.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.point.adapter.PayHistoryAdapter;
import com.welleto.cybermealticket.point.adapter.PointChargeListAdapter;
import com.welleto.cybermealticket.point.view.ReceiptActivity;
import com.welleto.cybermealticket.point.view.RefundActivity;
import com.welleto.cybermealticket.point.view.refund.PointRefundRootActivity;
import com.welleto.cybermealticket.point.view.refund.card.PointRefundCardTossDialog;
import com.welleto.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

/** Refunds in the Toss and legacy versions (olive points to an account too), card receipts. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {
    /**
     * Rebuilt before every test so each gift and balance starts from the stub's data.
     */
    private PointsApp p;

    @Before
    public void setUp() throws Exception {
        p = new PointsApp();
    }

    @After
    public void tearDown() {
        p.app.close();
    }

    /**
     * Looks up a server olive gift by its pin number, for checks of status and refund account
     * after a refund.
     */
    private Map<String, Object> gift(String pin) {
        return p.app.server.state.find("oliveGifts", "pinNumber", pin);
    }

    @Test
    public void receiptIsSavedAndItsCardChargeCancelled() {
        // Creates the screenshots folder in external storage before the receipt is saved.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots").mkdirs();
        p.myPage("kim");
        assertEquals(RefundActivity.class, p.tap("환불하기").getClass());
        p.app.recreate(); // turned with the card list open: a tapped card still opens its receipt
        // Clicking the first row of the pager's current page opens that card charge's receipt.
        assertEquals(ReceiptActivity.class, p.row(p.page(R.id.refund_viewPager), 0).getClass());
        assertTrue(p.texts().toString(), p.texts().contains("웰레토카드"));
        // The shadow content resolver captures what the app inserts and writes through MediaStore.
        ShadowContentResolver media = shadowOf(p.app.current().getContentResolver());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        media.setNextDatabaseIdForInserts(0); // the saved image is the next insert: .../images/media/1
        // Bytes written to that image URI land in `image`, so the test can check something was
        // saved.
        media.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        p.app.click(R.id.save_button);
        // A toast with the success string shows that the save finished.
        assertEquals(p.app.current().getString(R.string.exchange_screenshot_success), ShadowToast.getTextOfLatestToast());
        // from Android 10 the image is written through MediaStore into DCIM/Screenshots
        assertTrue(image.size() > 0);
        // The first insert names DCIM/Screenshots as its relative path.
        assertEquals("DCIM/Screenshots", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // Cancel, submit and confirm cancel the charge behind the receipt and go back to the
        // refund screen.
        p.app.click(R.id.buttonCancel);
        p.app.click(R.id.btn_submit);
        p.app.clickText("확인");
        assertEquals(RefundActivity.class, p.app.current().getClass());
        assertEquals("CANCEL", gift("PIN-KIM-0001").get("oliveGiftStatus"));
        // After the cancel, the gift is marked CANCEL and kim's olive balance is 5000.
        assertEquals(5000, p.olive("101"));
        // The first row has the NONE view type, so the card list has no charge left to show.
        assertEquals(PayHistoryAdapter.ViewType.NONE.getValue(), p.page(R.id.refund_viewPager).getAdapter().getItemViewType(0));
    }

    @Test
    public void olivePointsAreRefundedToAnAccountLessTheFee() {
        p.myPage("kim");
        p.tap("환불하기");
        ((ViewPager) p.app.current().findViewById(R.id.refund_viewPager)).setCurrentItem(1);
        p.app.click(R.id.textViewRefund);
        assertEquals(ChangeCardToMoneyActivity.class, p.app.click(R.id.btn_ok).getClass());
        p.app.click(R.id.textViewCancel);
        // Cancelling asks for confirmation first and does not finish the screen.
        assertTrue(p.texts().contains("환불처리를 취소하시겠습니까?"));
        assertFalse(p.app.current().isFinishing());
        // Closing the question leaves the form open for input.
        p.app.clickText("닫기");
        ((EditText) p.app.current().findViewById(R.id.editTextOlivePoint)).setText("5000");
        ((EditText) p.app.current().findViewById(R.id.editTextAccount)).setText("110-123-456");
        ((EditText) p.app.current().findViewById(R.id.editTextAccountName)).setText("김철수");
        p.app.click(R.id.textViewCheckTouch);
        // OK and the popup's btn_ok submit a refund of 5000 to the entered account.
        p.app.click(R.id.textViewOK);
        p.app.click(R.id.btn_ok);
        assertTrue(p.texts().toString(), p.texts().contains("환불 신청이 완료되었습니다."));
        p.app.clickText("확인");
        // The 5000 refunded leaves 10000.
        assertEquals(10000, p.olive("101"));
        // Of the 5000 asked for, the server records 4500 as paid out, 500 less, as a string.
        assertEquals("4500", p.app.server.state.list("refunds").get(0).get("realRefundPoint"));
        assertEquals(2, p.page(R.id.refund_viewPager).getAdapter().getItemCount()); // the description row and the refund
    }

    /**
     * Searches the current activity's fragments for the refund dialog and returns its Dialog, or
     * throws an AssertionError if none is shown. Each call looks it up again because recreating
     * the screen replaces the fragment.
     */
    private Dialog tossDialog() {
        for (Fragment f : ((AppCompatActivity) p.app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof PointRefundCardTossDialog) return ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no refund dialog");
    }

    @Test
    public void tossChargesAreRefundedAndVirtualAccountOnesNeedAnAccount() {
        p.myPage("toss");
        assertEquals(PointRefundRootActivity.class, p.tap("환불하기").getClass());
        // The first charge row's refund button opens the dialog for that charge.
        p.row(0, R.id.refund_button);
        ((EditText) tossDialog().findViewById(R.id.reason_editText)).setText("단순 변심");
        // Clicked directly on the dialog's view, then settled so the server answer is shown.
        tossDialog().findViewById(R.id.confirm_button).performClick();
        p.app.settle();
        assertTrue(p.texts().toString(), p.texts().contains("환불이 완료되었습니다."));
        p.app.click(R.id.confirm_button);
        // The first refund leaves the user with 10000 olive points and its gift marked CANCEL.
        assertEquals(10000, p.olive("240"));
        assertEquals("CANCEL", gift("PIN-TOSS-0001").get("oliveGiftStatus"));

        p.row(1, R.id.refund_button);
        ((EditText) tossDialog().findViewById(R.id.reason_editText)).setText("단순 변심");
        tossDialog().findViewById(R.id.confirm_button).performClick();
        p.app.settle();
        // The second charge needs a refund account, so a reason alone gets the alert for missing
        // input.
        assertTrue(p.texts().toString(), p.texts().contains("입력되지 않은 부분이 있습니다.\n확인해주세요."));
        p.app.recreate(); // turned with the alert open: the alert and the refund dialog close
        // After recreation no dialog is shown, so the alert and the refund dialog are both gone.
        assertEquals(null, p.app.dialog());
        p.row(1, R.id.refund_button);
        ((EditText) tossDialog().findViewById(R.id.reason_editText)).setText("단순 변심");
        ((EditText) tossDialog().findViewById(R.id.accountNumber_editText)).setText("110-123-456");
        ((EditText) tossDialog().findViewById(R.id.holderName_editText)).setText("정토스");
        tossDialog().findViewById(R.id.confirm_button).performClick();
        p.app.settle();
        assertTrue(p.texts().toString(), p.texts().contains("환불이 완료되었습니다."));
        // Once account and holder are given, the second refund takes the balance to 0.
        assertEquals(0, p.olive("240"));
        // The entered account number is stored on the refunded gift.
        assertTrue(String.valueOf(gift("PIN-TOSS-0002").get("refundReceiveAccount")).contains("110-123-456"));
    }

    // a next page of charges that failed is asked for again: every charge is listed once
    @Test
    public void failedNextChargePageIsAskedForAgain() {
        for (int i = 0; i < 13; i++) { // 15 charges: a page of 10 and 5 more
            // Every seeded charge gets its own pin, so the distinct count below can catch a charge
            // listed twice.
            p.app.server.state.list("oliveGifts").add(StubServer.map("giftId", String.valueOf(600 + i), "pinNumber", "PIN-TOSS-1" + i, "empId", "240",
                    "giftName", "올리브포인트 충전", "giftPoint", 1000, "remainPoint", 1000, "pgType", "TOSS", "oliveGiftType", "TOSSPG_CARD",
                    "oliveGiftStatus", "USING", "createDate", "2026-01-08 12:00:00"));
        }
        p.myPage("toss");
        p.tap("환불하기");
        RecyclerView rv = p.app.current().findViewById(R.id.chargeList_recyclerView);
        PointChargeListAdapter adapter = (PointChargeListAdapter) rv.getAdapter();
        // Only the first page of 10 is shown at start.
        assertEquals(10, adapter.getItemCount());
        // The maintenance property makes the page 2 request fail; the finally block clears it even
        // if an assertion fails.
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            int calls = p.app.server.state.log.size();
            rv.scrollBy(0, 100000); // the end of the list: page 2 fails
            p.app.settle();
            // The failed page was still requested, since the history call appears among the log
            // entries made after `calls`.
            assertTrue(p.app.server.state.log.subList(calls, p.app.server.state.log.size()).contains("POST /api/olivegift/history"));
        } finally {
            System.clearProperty("stub.maintenance");
        }
        // The failed page adds no rows.
        assertEquals(10, adapter.getItemCount());
        // Scrolling away and back lets the end of the list trigger the next-page request again.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000); // and is reached again
        p.app.settle();
        // 15 distinct pins and 15 rows: the retried page arrived once, and no charge is missing or
        // doubled.
        assertEquals(15, adapter.getCurrentList().stream().map(OliveGiftRecord::getPinNumber).distinct().count());
        assertEquals(15, adapter.getItemCount());
    }
}
