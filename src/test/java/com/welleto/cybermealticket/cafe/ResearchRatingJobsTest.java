package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.curation.research.AdvanceResearchActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 27-29: advance research, rating, the survey popup. */
@RunWith(RobolectricTestRunner.class)
public class ResearchRatingJobsTest {
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        c.login("kim");
    }

    @After
    public void tearDown() {
        c.app.close();
    }

    @Test
    public void voteForAMenuOfADay() {
        assertEquals(AdvanceResearchActivity.class, c.openStore("샐러드 사전조사").getClass());
        LocalDate day = LocalDate.now().plusDays(2);
        c.pickDate(R.id.calendarView, day);
        c.tapRow("연어 샐러드", 0);
        c.app.click(R.id.confirm_button);
        assertTrue(c.app.texts().toString(), c.app.texts().contains("신청 완료되었습니다."));
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        Map<String, Object> vote = c.app.server.state.list("researchVotes").get(0);
        assertEquals("3202 " + day, vote.get("menuId") + " " + vote.get("researchDate"));
    }
}
