/*
 * Runs flows reached from list rows on the main and history screens: favourite regions, address
 * search for a delivery form, a question about a subscription ticket, and an event tied to a paid
 * ticket. tapRowWith finds rows by their text. It first forces every shown RecyclerView to a tall
 * size so rows far down are bound, then climbs from the text to the first clickable ancestor.
 * Tests mix UI steps with waits on logged server calls, and read the stub server's lists to
 * confirm what each screen sent.
 */
package com.welleto.cybermealticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderIntroActivity;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryActivity;
import com.welleto.cybermealticket.event.EventResultActivity;
import com.welleto.cybermealticket.event.EventWinnerListActivity;
import com.welleto.cybermealticket.event.OliveEventListActivity;
import com.welleto.cybermealticket.event.OliveEventWebViewActivity;
import com.welleto.cybermealticket.foodcourt.FoodCourtActivity;
import com.welleto.cybermealticket.setting.AddressFindActivity;
import com.welleto.cybermealticket.setting.FavoriteRegionManageActivity;
import com.welleto.cybermealticket.subscribe.MemoWithTitleActivity;
import com.welleto.cybermealticket.subscribe.SubscribeTicketActivity;
import com.welleto.cybermealticket.ticket.TicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Favourite regions, address search, a question about a ticket, Olive events of a ticket. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest extends AccountTestBase {

    /** Lays out every list on the top screen tall, then taps the nearest clickable view around this text. */
    private void tapRowWith(String text) {
        layOut(app.current().getWindow().getDecorView());
        View view = text(text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Clicks that ancestor rather than the view holding the text.
        view.performClick();
    }

    private static void layOut(View view) {
        // Only shown RecyclerViews are sized, 1080 wide by 6000 tall, so long lists bind rows well
        // beyond one screen height.
        if (view instanceof RecyclerView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 6000);
        }
        // Recurses into every child, so lists nested inside other views are sized too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void favouriteRegionsTickedFromFoodCourt() {
        loggedIn("kim");
        tapRowWith("광화문 푸드코트");
        assertTrue(app.runUntil(() -> app.current() instanceof FoodCourtActivity, 8000));
        app.settle();
        FavoriteRegionManageActivity regions = tap(R.id.constraintLayoutSelectRegion, FavoriteRegionManageActivity.class);
        app.settle();
        TextView summary = regions.findViewById(R.id.favorite_text);
        // The summary shows a count per region: 01 for the first region and 00 for the second.
        assertEquals("서울(01), 부산(00)", summary.getText().toString());
        tapRowWith("서울");
        // Tapping the region opens its areas, and one step lets that list appear before an area is
        // tapped.
        app.step();
        tapRowWith("강남");
        // Adding an area raises the first count from 01 to 02. Removing the other area brings it
        // back to 01.
        awaitCall("POST /api/area/favorite/add");
        assertTrue(app.runUntil(() -> "서울(02), 부산(00)".contentEquals(summary.getText()), 5000));
        tapRowWith("광화문");
        awaitCall("POST /api/area/favorite/remove");
        assertTrue(app.runUntil(() -> "서울(01), 부산(00)".contentEquals(summary.getText()), 5000));
        List<Map<String, Object>> favourites = app.server.state.list("areaFavorites");
        // After one add and one remove, a single favourite remains: area 12, the one added here.
        assertEquals(1, favourites.size());
        assertEquals("12", favourites.get(0).get("areaId"));
    }

    @Test
    public void addressSearchedAndReturned() {
        loggedIn("kim");
        tapRowWith("CU 택배");
        assertTrue(app.runUntil(() -> app.current() instanceof BaseOrderIntroActivity, 8000));
        app.settle();
        tap(app.current().findViewById(R.id.textViewBuy), CuDeliveryActivity.class);
        AddressFindActivity find = tap(R.id.senderAddressText, AddressFindActivity.class);
        app.type(R.id.edittextaddressinput, "울릉");
        app.click(R.id.relativelayoutsearch);
        // A search with no results gives the search_result_zero toast.
        assertEquals(find.getString(R.string.search_result_zero), toast());
        app.type(R.id.edittextaddressinput, "종로구");
        app.click(R.id.relativelayoutsearch);
        RecyclerView list = find.findViewById(R.id.recyclerView);
        // The second search returns three addresses. Row 1 is picked, which opens a detail dialog.
        assertEquals(3, list.getAdapter().getItemCount());
        row(find.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.searchitemrelativelayout).performClick();
        android.app.Dialog detail = awaitDialog(R.id.textviewregister);
        detail.findViewById(R.id.textviewregister).performClick();
        // Registering without a detail address shows a prompt. After it is dismissed and the
        // detail filled in, registering returns to the delivery form with the chosen address.
        assertTrue(app.texts().contains(find.getString(R.string.please_enter_detail_address_name)));
        app.clickText("확인");
        set(detail.getWindow().getDecorView(), R.id.edittextrestedittext, "3층");
        tap(detail.findViewById(R.id.textviewregister), CuDeliveryActivity.class);
        assertTrue(app.texts().contains("서울 종로구 세종대로 23"));
    }

    @Test
    public void questionAboutSubscriptionTicket() {
        loggedIn("work");
        tab(R.id.menuHistory);
        tapRowWith("웰레토 정기배송");
        SubscribeTicketActivity ticket = (SubscribeTicketActivity) app.settle();
        // The option button opens a choice dialog, and item 1 leads to the memo screen for a
        // question.
        ticket.findViewById(R.id.buttonOption).performClick();
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, 1, 1);
        MemoWithTitleActivity memo = (MemoWithTitleActivity) app.settle();
        app.type(R.id.editTextTitle, "배송 문의");
        app.type(R.id.editTextMemo, "다음 배송일이 언제인가요?");
        memo.findViewById(R.id.textViewOk).performClick();
        awaitCall("POST /api/qna/insert");
        Map<String, Object> question = app.server.state.list("qnas").get(0);
        // The stored question is tied to ticket 215001 and keeps the body as typed.
        assertEquals("215001", question.get("ticketId"));
        assertEquals("다음 배송일이 언제인가요?", question.get("questionBody"));
    }

    @Test
    public void oliveEventOfPaidTicketWinnersAndEntry() {
        // Seeds a winning entry by employee 240 for event 1501. The winners list then has a row,
        // and the new entry lands at index 1.
        app.server.state.list("eventEntries").add(com.welleto.stubserver.StubServer.map("eventId", "1501", "empId", "240", "winYn", "Y",
                "empName", "최우수", "payedStoreName", "라떼 카페", "payedTicketCode", "000000240001", "message", ""));
        loggedIn("lucky");
        tab(R.id.menuHistory);
        tapRowWith("웰레토 한식당");
        assertTrue(app.runUntil(() -> app.current() instanceof TicketActivity, 8000));
        app.settle();
        app.server.state.find("tickets", "ticketId", "214001").put("ticketStatus", "COMPLETE"); // the store completes the paid ticket
        // The store detail is opened and then finished, returning to the ticket screen, which must
        // then offer buttonEventApply.
        app.click(R.id.linearLayoutStoreDetail);
        app.current().finish();
        app.settle();
        tap(R.id.buttonEventApply, OliveEventListActivity.class);
        app.settle();
        tapRowWith("점심 럭키드로우");
        assertTrue(app.runUntil(() -> app.current() instanceof OliveEventWebViewActivity, 8000));
        assertEquals(app.server.baseUrl() + "/ce/webview/event/1501", loaded(R.id.webview));
        tap(R.id.textViewCheckWinner, EventWinnerListActivity.class);
        app.settle();
        assertTrue(app.texts().contains("라떼 카페"));
        app.current().finish();
        app.settle();
        // Applying shows a dialog whose tv_comment field is emptied, then a memo dialog. The memo
        // becomes the entry's message.
        app.click(R.id.textViewApply);
        set(awaitDialog(R.id.btn_ok).getWindow().getDecorView(), R.id.tv_comment, "");
        app.dialog().findViewById(R.id.btn_ok).performClick();
        set(awaitDialog(R.id.editTextMemo).getWindow().getDecorView(), R.id.editTextMemo, "맛있게 먹었습니다");
        tap(app.dialog().findViewById(R.id.textViewOk), EventResultActivity.class);
        // The result screen reports a loss, which matches winYn N on the new entry.
        assertTrue(app.texts().contains("다음 기회에 ㅠㅠ"));
        TicketActivity ticket = tap(R.id.textViewOk, TicketActivity.class);
        app.settle();
        // Back on the ticket, the apply button reads apply_completed.
        assertEquals(ticket.getString(R.string.apply_completed), ((TextView) ticket.findViewById(R.id.buttonEventApply)).getText().toString());
        Map<String, Object> entry = app.server.state.list("eventEntries").get(1);
        assertEquals("맛있게 먹었습니다", entry.get("message"));
        assertEquals("N", entry.get("winYn"));
    }
}
