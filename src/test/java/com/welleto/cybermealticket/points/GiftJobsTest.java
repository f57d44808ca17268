package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.gift.FindCoworkerActivity;
import com.welleto.cybermealticket.gift.NewPointGiftHistoryActivity;
import com.welleto.cybermealticket.gift.NewPointMoveActivity;
import com.welleto.cybermealticket.point.PointGiftReceiveActivity;
import com.welleto.cybermealticket.point.PointMovePopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 18-20: gift points to a coworker, receive them, gift coupons. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    private PointsApp p;

    @Before
    public void setUp() throws Exception {
        p = new PointsApp();
    }

    @After
    public void tearDown() {
        p.app.close();
    }

    @Test
    public void giftToCoworkerIsSentAndListed() {
        p.myPage("kim");
        assertEquals(NewPointGiftHistoryActivity.class, p.tap("포인트 선물").getClass());
        assertEquals(FindCoworkerActivity.class, p.app.click(R.id.confirm_button).getClass());
        p.tap("이영희 / 영업팀");
        assertEquals(NewPointMoveActivity.class, p.app.clickText("확인").getClass());
        ((EditText) p.app.current().findViewById(R.id.editTextPoint)).setText("3,000");
        p.app.click(R.id.textViewPlus);
        assertEquals(PointMovePopupActivity.class, p.app.click(R.id.textViewOk).getClass());
        ((EditText) p.app.current().findViewById(R.id.editTextMemo)).setText("고마워요");
        p.app.click(R.id.textViewOk);
        assertTrue(p.texts().toString(), p.texts().contains("포인트를 보냈습니다."));
        assertEquals(64000, p.balance("101", "1") + p.balance("101", "2"));
        assertEquals(36000, p.balance("102", "1") + p.balance("102", "2"));
        p.app.clickText("확인");
        p.app.click(R.id.buttonBack);
        p.app.click(R.id.buttonBack);
        assertTrue(p.texts() + " " + p.app.current() + p.app.server.state.log, p.texts().contains("-6,000원"));
    }
}
