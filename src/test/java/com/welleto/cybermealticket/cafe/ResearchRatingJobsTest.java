/*
 * Covers advance research voting, rating a cafeteria meal and sending an opinion from My Page.
 * setUp feeds remote config values through system properties before login, and tearDown clears the
 * app settings one. The rating test adds tickets to the server state to control when the rating
 * button shows. The vote test reaches a day in the framework calendar through reflection, because
 * days are drawn cells and not separate views. Each test then reads the stored vote or rating back
 * from the server state.
 */
package com.welleto.cybermealticket.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleto.cybermealticket.NewMainActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RatingBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.NewCafeteriaActivity;
import com.welleto.cybermealticket.cafeteria.RatingActivity;
import com.welleto.cybermealticket.curation.research.AdvanceResearchActivity;

import com.welleto.stubserver.StubServer;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Advance research, rating a meal, and the opinion (VOC) mode. */
@RunWith(RobolectricTestRunner.class)
public class ResearchRatingJobsTest {
    private CafeApp c;

    @Before
    public void setUp() throws Exception {
        c = new CafeApp();
        // The guide link and app settings are read from these properties, so they must be set
        // before login starts the app.
        System.setProperty("remoteconfig.guide_link", "[]");
        System.setProperty("remoteconfig.app_settings", "{\"koscomCompanyId\":1,\"koscomStoreId\":300}");
        c.login("kim");
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.app_settings");
        c.app.close();
    }

    @Test
    public void voteForAMenuOfADay() {
        assertEquals(AdvanceResearchActivity.class, c.openStore("샐러드 사전조사").getClass());
        LocalDate day = LocalDate.now().plusDays(2);
        // Reflection reaches the CalendarView's month pager through its private delegate and day
        // picker fields.
        ViewGroup months = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(
                c.app.current().findViewById(R.id.calendarView), "mDelegate"), "mDayPickerView"), "mViewPager");
        // Each month page in the pager is checked, and only the page for the target month is acted
        // on.
        for (int i = 0; i < months.getChildCount(); i++) { // a tap on the day in its month's page
            View month = months.getChildAt(i);
            // mMonth is zero-based, so a day in month 3 matches the page whose mMonth is 2.
            if ((int) ReflectionHelpers.getField(month, "mMonth") == day.getMonthValue() - 1) {
                // The day cells are virtual views whose ids are day numbers, so a click action on
                // day.getDayOfMonth() picks that date.
                month.getAccessibilityNodeProvider().performAction(day.getDayOfMonth(), AccessibilityNodeInfo.ACTION_CLICK, null);
            }
        }
        c.app.settle();
        c.tapRow("연어 샐러드", 0);
        c.app.click(R.id.confirm_button);
        assertTrue(c.app.texts().toString(), c.app.texts().contains("신청 완료되었습니다."));
        assertEquals(NewMainActivity.class, c.app.clickText("확인").getClass());
        Map<String, Object> vote = c.app.server.state.list("researchVotes").get(0);
        // The vote is stored for menu 3202 on the day tapped.
        assertEquals("3202 " + day, vote.get("menuId") + " " + vote.get("researchDate"));
    }

    @Test
    public void rateTodaysMealOnceFromTheCafeteria() {
        // Tickets are added to the server state before the cafeteria opens, so the page sees them
        // when it loads.
        StubServer.State state = c.app.server.state;
        // no meal there yet: a pre-buy still to be used and a cancelled ticket offer no rating
        state.newTicket(state.employee("101"), state.find("stores", "storeId", "300"), "READY", 6000);
        state.newTicket(state.employee("101"), state.find("stores", "storeId", "300"), "CANCEL", 6000);
        // With only a READY and a CANCEL ticket at store 300, the rating button is gone.
        assertEquals(View.GONE, c.openStore("사내 카페테리아").findViewById(R.id.buttonRating).getVisibility());
        c.back();
        // A COMPLETE ticket at the same store is what makes the rating button appear.
        state.newTicket(state.employee("101"), state.find("stores", "storeId", "300"), "COMPLETE", 6000);
        c.openStore("사내 카페테리아");
        assertEquals(RatingActivity.class, c.app.click(R.id.buttonRating).getClass());
        ((RatingBar) c.app.current().findViewById(R.id.ratingBar)).setRating(3.5f);
        c.app.type(R.id.editTextContent, "맛있어요");
        c.app.click(R.id.buttonOk);
        assertEquals(NewCafeteriaActivity.class, c.app.clickText("확인").getClass());
        Map<String, Object> r = state.list("ratings").get(0);
        // The 3.5 set on the bar is stored as 3, with meal code LUNCH and the typed memo.
        assertEquals("300 LUNCH 3 맛있어요", r.get("storeId") + " " + r.get("mealCode") + " " + r.get("rating") + " " + r.get("memo"));
        c.app.settle();
        // After settling, the page has reloaded and hides the button, so the meal cannot be rated
        // twice.
        assertEquals(View.GONE, c.app.current().findViewById(R.id.buttonRating).getVisibility());
    }

    @Test
    public void opinionFromMyPageNeedsAText() {
        ((BottomNavigationView) c.app.current().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuMyPage);
        c.app.settle();
        // The opinion row on My Page opens the same RatingActivity in its opinion mode.
        assertEquals(RatingActivity.class, c.tapRow("의견 보내기", 0).getClass());
        c.app.click(R.id.buttonOk);
        // An empty text is refused with a dialog, and nothing is stored.
        assertTrue(c.app.texts().contains("내용을 입력해주세요"));
        c.app.clickText("확인");
        c.app.type(R.id.editTextContent, "식당이 붐벼요");
        c.app.click(R.id.buttonOk);
        c.app.clickText("확인");
        Map<String, Object> r = c.app.server.state.list("ratings").get(0);
        // The stored rating is 5 though the bar was never touched, and the store is 300.
        assertEquals("300 5 식당이 붐벼요", r.get("storeId") + " " + r.get("rating") + " " + r.get("memo"));
    }
}
