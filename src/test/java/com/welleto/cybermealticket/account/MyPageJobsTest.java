/*
 * Covers My Page: balances and their refresh, the push list, web pages opened from menu rows, the
 * invite share, and the student rows that appear or vanish after a server change. Each test logs a
 * seeded user in through myPage(), drives the page through menu(...) lookups, and checks both the
 * screen text and the stub server's records. Where the UI offers no handle, reflection and
 * Robolectric shadows reach inside. They fire the swipe layout's private listener, build a
 * JsResult for a web alert, and drive the WebView's clients.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.mypage.PushListActivity;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.setting.NewCouponManageActivity;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.setting.SettingNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** My Page balances, push list, coupon page, notices, Q&A, FAQ, invitation, university rows. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest extends AccountTestBase {

    private Activity myPage(String webId) {
        loggedIn(webId);
        return tab(R.id.menuMyPage);
    }

    @Test
    public void balancesShownAndRefreshed() throws Exception {
        Activity main = myPage("kim");
        assertTrue(app.texts().contains("김철수"));
        // 15,000P and 70,000P are the two balances shown for employee 101 before any change.
        assertTrue(app.texts().contains("15,000P"));
        assertTrue(app.texts().contains("70,000P"));
        // Adds 5000 olive points on the server only. The screen keeps showing 15,000P until a
        // refresh.
        app.server.state.addOlivePoint(emp("101"), 5000);
        SwipeRefreshLayout swipe = myPageView().findViewById(R.id.swypeLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // on it runs the reload without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // 15000 + 5000 must show as 20,000P once the reload completes.
        assertTrue(app.runUntil(() -> app.texts().contains("20,000P"), 5000));
    }

    @Test
    public void pushListReadOpenAndDelete() {
        myPage("kim");
        PushListActivity list = tap(R.id.alertButton, PushListActivity.class);
        app.settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The seeded push list shows three rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 1 opens the customer-service screen and marks push 101002 read, readYn Y, on the
        // server.
        tap(row(list.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.pushtitletextview), SettingCSCenterActivity.class);
        assertEquals("Y", app.server.state.find("pushes", "pushId", "101002").get("readYn"));
        back();
        // Row 0 opens an event detail screen that loads the event list page.
        tap(row(list.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.pushtitletextview), EventDetailActivity.class);
        assertEquals(app.server.baseUrl() + "/ce/webview/event/list", loaded(R.id.webView));
        back();
        // Row 2 returns to the main screen with the history tab selected.
        NewMainActivity main = tap(row(list.getWindow().getDecorView(), R.id.recyclerView, 2).findViewById(R.id.pushtitletextview), NewMainActivity.class);
        assertEquals(R.id.menuHistory, ((BottomNavigationView) main.findViewById(R.id.bottomNav)).getSelectedItemId());
    }

    @Test
    public void pushListReadAllSelectAllAndDelete() {
        myPage("kim");
        PushListActivity list = tap(R.id.alertButton, PushListActivity.class);
        app.settle();
        // The first buttonAll marks every push read. In edit mode, the same button selects all
        // rows instead.
        app.click(R.id.buttonAll);
        for (Map<String, Object> p : app.server.state.list("pushes")) assertEquals("Y", p.get("readYn"));
        app.click(R.id.buttonEdit);
        app.click(R.id.buttonAll);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Pressing buttonEdit again with everything selected sends the delete call. Every push
        // then has deleteYn Y and the empty message appears.
        app.click(R.id.buttonEdit);
        awaitCall("POST /api/push/delete");
        for (Map<String, Object> p : app.server.state.list("pushes")) assertEquals("Y", p.get("deleteYn"));
        // The empty-list text starts with two line breaks, so the whole string is matched.
        assertTrue(app.runUntil(() -> app.texts().contains("\n\n알림 메세지가 없습니다."), 5000));
    }

    @Test
    public void couponPageClosesOnItsAlert() throws Exception {
        Activity main = myPage("kim");
        NewCouponManageActivity page = tap(menu(R.string.register_gift_point), NewCouponManageActivity.class);
        // The coupon page loads with the employee id as a query parameter.
        assertEquals(app.server.baseUrl() + "/ce/webview/olivecoupon/add?empId=101", loaded(R.id.webView));
        WebView web = page.findViewById(R.id.webView);
        // The JsResult constructor takes the hidden JsResult.ResultReceiver type. It is reached by
        // reflection with a proxy receiver whose every method returns null.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object callback = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (o, m, a) -> null);
        android.webkit.JsResult result = (android.webkit.JsResult) android.webkit.JsResult.class.getConstructor(receiver).newInstance(callback);
        // Feeds the alert to the page's WebChromeClient as if the loaded page had raised it. The
        // app shows it as a dialog.
        shadowOf(web).getWebChromeClient().onJsAlert(web, loaded(R.id.webView), "쿠폰이 등록되었습니다.", result);
        assertTrue(app.texts().contains("쿠폰이 등록되었습니다."));
        // Dismissing that alert closes the coupon page, back to the main screen.
        app.clickText("OK");
        assertEquals(NewMainActivity.class, app.current().getClass());
    }

    @Test
    public void noticesQuestionsFaqAndInvitation() {
        Activity main = myPage("kim");
        SettingNoticeActivity notices = tap(menu(R.string.notices), SettingNoticeActivity.class);
        assertEquals(app.server.baseUrl() + "/ce/webview/notice/list", loaded(R.id.mywebview));
        WebView web = notices.findViewById(R.id.mywebview);
        // onPageFinished is called by hand because no real page loads under Robolectric. The
        // second tab then loads the company notices with companyId 1.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(R.id.mywebview));
        TabLayout tabs = notices.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertEquals(app.server.baseUrl() + "/ce/webview/notice/company/list?companyId=1", loaded(R.id.mywebview));
        back();

        // The Q&A row first shows a dialog. Its OK opens the customer-service page for employee
        // 101.
        menu(R.string.ask_to_service_center).performClick();
        awaitDialog(R.id.btn_ok);
        tap(R.id.btn_ok, SettingCSCenterActivity.class);
        assertEquals(app.server.baseUrl() + "/ce/webview/qna/list?empId=101", loaded(R.id.mywebview));
        back();

        tap(menu(R.string.FAQ), BaseWebViewActivity.class);
        // FAQ opens a base web screen on an absolute http or https address.
        assertTrue(loaded(R.id.webview).startsWith("http"));
        back();

        lastStarted();
        menu(R.string.introduce).performClick();
        Intent chooser = shadowOf(main).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must contain an https link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
    }

    @Test
    public void universityScholarshipCheckAddsConversionRow() {
        Activity main = myPage("jung");
        // This user starts without the conversion row. It must appear after the scholarship check.
        assertFalse(hasMenu(R.string.change_point));
        menu(R.string.scholarship_verification).performClick();
        ok();
        // The check stores DORMITORY as employee 211's student type, and the row shows once the
        // page reloads.
        assertEquals("DORMITORY", emp("211").get("studentType"));
        assertTrue(app.runUntil(() -> hasMenu(R.string.change_point), 5000));
    }

    @Test
    public void workStudentLeavesWorkAndConvertsCard() {
        Activity main = myPage("work");
        menu(R.string.work_student_exit).performClick();
        ok();
        assertEquals("DORMITORY", emp("215").get("studentType"));
        assertTrue(app.runUntil(() -> !hasMenu(R.string.work_student_exit), 5000));
        menu(R.string.change_point).performClick();
        // The conversion row offers a choice list. Item 0 is clicked through the dialog's ListView
        // and opens the conversion screen for card 5 with changeCardToOlivePoint set.
        awaitDialog(android.R.id.button1);
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, 0, 0);
        ChangeCardToMoneyActivity convert = (ChangeCardToMoneyActivity) app.settle();
        assertEquals(5L, convert.getIntent().getLongExtra("cardNum", 0));
        assertTrue(convert.getIntent().getBooleanExtra("changeCardToOlivePoint", false));
    }

    @Test
    public void scholarshipCheckRefusedWhenNotListed() {
        // With the student groups list emptied, the check finds no match. The refusal toast shows
        // and studentType is left as it was.
        app.server.state.list("studentGroups").clear();
        Activity main = myPage("jung");
        menu(R.string.scholarship_verification).performClick();
        awaitCall("POST /api/employee/policyGroup");
        assertEquals("기숙사생 또는 근로장학생 명단에서 확인되지 않습니다.", toast());
        assertEquals("", emp("211").get("studentType"));
    }
}
