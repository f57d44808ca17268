/*
 * Walks the dormitory user through turning meal tickets of the 기숙사 식권 policy into olive points or
 * an account refund, and through the ticket exchange popup reached from PointActivity. The
 * changePoint helper opens the 포인트 전환 option list, picks a branch by index, selects the policy and
 * adds tickets with the plus button before confirming. Each test then checks dialog texts, the
 * server balance of user "241" policy "42", the olive balance and the stored refund record.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.point.ChangeCardActivity;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.point.PolicyChoiceActivity;
import com.welleto.cybermealticket.point.view.PointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A dormitory student (two ticket policies)'s meal tickets turned into olive points or refunded to an account, and the exchange popup. */
@RunWith(RobolectricTestRunner.class)
public class ConvertJobsTest {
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
     * option is the item index in the 포인트 전환 dialog (0 leads to olive points, 1 to the refund
     * form); cards is how many times plus is pressed on ChangeCardToMoneyActivity before the
     * confirm touch.
     */
    private void changePoint(int option, int cards) {
        p.tap("포인트 전환");
        ((AlertDialog) p.app.dialog()).getListView().performItemClick(null, option, option);
        assertEquals(PolicyChoiceActivity.class, p.app.settle().getClass());
        p.rowWith("기숙사 식권").findViewById(R.id.textViewTouch).performClick();
        assertEquals(ChangeCardToMoneyActivity.class, p.app.settle().getClass());
        for (int i = 0; i < cards; i++) p.app.click(R.id.imageViewPlus);
        p.app.click(R.id.textViewCheckTouch);
    }

    @Test
    public void ticketsBecomeOlivePointsOrAnAccountRefund() {
        p.myPage("dorm");
        changePoint(0, 2);
        // Two tickets show as 9,000 points, 4,500 each, the same figure later stored as
        // realRefundPoint for one refunded ticket.
        assertTrue(p.texts().toString(), p.texts().contains("9,000포인트"));
        p.app.click(R.id.textViewOK);
        // Confirming with an empty memo is refused by toast, so the reason is filled in and OK
        // pressed again before the final btn_ok.
        assertEquals("사유를 입력해주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) p.app.current().findViewById(R.id.editTextMemo)).setText("식권 정리");
        p.app.click(R.id.textViewOK);
        p.app.click(R.id.btn_ok);
        assertTrue(p.texts().toString(), p.texts().contains("올리브포인트로 전환되었습니다."));
        p.app.clickText("확인");
        // After conversion, policy "42" holds 15000 and the olive balance 17000.
        assertEquals(15000, p.balance("241", "42"));
        assertEquals(17000, p.olive("241"));

        changePoint(1, 1);
        ((EditText) p.app.current().findViewById(R.id.editTextAccount)).setText("110-987-654");
        ((EditText) p.app.current().findViewById(R.id.editTextAccountName)).setText("한기숙");
        ((EditText) p.app.current().findViewById(R.id.editTextMemo)).setText("방학");
        p.app.click(R.id.textViewOK);
        p.app.click(R.id.btn_ok);
        assertTrue(p.texts().toString(), p.texts().contains("환불 신청이 완료되었습니다."));
        // Refunding one ticket lowers the balance from 15000 to 10000, 5000 per ticket, while the
        // first refund record keeps 4500 as a string.
        assertEquals(10000, p.balance("241", "42"));
        assertEquals("4500", p.app.server.state.list("refunds").get(0).get("realRefundPoint"));
    }

    @Test
    public void ticketExchangePopupExchangesHeldTicketsOnly() {
        p.myPage("dorm");
        assertEquals(PointActivity.class, p.app.click(R.id.linearLayoutPointContent).getClass());
        assertEquals(ChangeCardActivity.class, p.app.click(R.id.buttonChangeCard).getClass());
        // The popup shows the 6 held tickets; asking for 7 is refused by toast and nothing is
        // exchanged, then 2 goes through.
        assertTrue(p.texts().toString(), p.texts().contains("교환할 식권수량\n(보유 : 6장)"));
        ((EditText) p.app.current().findViewById(R.id.editText)).setText("7");
        p.app.click(R.id.textViewOK);
        assertEquals("교환할 식권수량을 확인해주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) p.app.current().findViewById(R.id.editText)).setText("2");
        p.app.click(R.id.textViewOK);
        assertTrue(p.texts().toString(), p.texts().contains("변경 요청이 완료되었습니다."));
        p.app.clickText("확인");
        assertEquals(PointActivity.class, p.app.current().getClass());
        // Exchanging two tickets here leaves the same 15000 balance as the conversion path but
        // gives 18000 olive points, 1000 more than converting the same two tickets.
        assertEquals(15000, p.balance("241", "42"));
        assertEquals(18000, p.olive("241"));
    }
}
