/*
 * Walks from My Page into the point hub and both point detail screens, with a fresh PointsApp for
 * each test. The hub's 70,000P matches the company detail's two policies, 50,000 meal points plus
 * 20,000 welfare points, while the 15,000 olive points have a detail screen of their own. Each
 * detail screen's history button opens its own kind of history: charge history for company points
 * and gift payment history for olive points.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.point.PointChargeHistoryActivity;
import com.welleto.cybermealticket.point.view.OliveGiftPayHistoryActivity;
import com.welleto.cybermealticket.point.view.PointActivity;
import com.welleto.cybermealticket.point.view.PointDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The point hub and point detail (balances by policy, history by flag). */
@RunWith(RobolectricTestRunner.class)
public class PointDetailJobsTest {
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
    public void pointDetailShowsBalancesByPolicyAndHistory() {
        p.myPage("kim");
        assertEquals(PointActivity.class, p.app.click(R.id.linearLayoutPointContent).getClass());
        assertTrue(p.texts().toString(), p.texts().contains("70,000P"));
        assertEquals(PointDetailActivity.class, p.app.click(R.id.companyPointLayout).getClass());
        assertTrue(p.texts().toString(), p.texts().containsAll(java.util.List.of("식대 포인트", "50,000", "복지 포인트", "20,000")));
        assertEquals(PointChargeHistoryActivity.class, p.app.click(R.id.history_button).getClass());
        // Two back presses leave the charge history and then the company detail, so the hub is on
        // top again before the olive detail is opened.
        p.app.click(R.id.buttonBack);
        p.app.click(R.id.buttonBack);
        assertEquals(PointDetailActivity.class, p.app.click(R.id.olivePointLayout).getClass());
        assertTrue(p.texts().toString(), p.texts().containsAll(java.util.List.of("올리브 포인트", "15,000")));
        assertEquals(OliveGiftPayHistoryActivity.class, p.app.click(R.id.history_button).getClass());
    }
}
