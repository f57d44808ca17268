/*
 * Exercises the smart-order screens through SmartOrderSteps, which holds the AppDriver `app` used
 * here and helpers to open a store or menu, choose options, tap and wait, pay and advance an
 * order. Each test opens the robot cafe store from the app's start against the stub server. Tests
 * then check the menu list, option rules, the basket, ordering with robot destinations, and order
 * state after refresh and push, plus the robot arrival dialog and its countdown. The basket is the
 * SmartOrderBasketManager singleton, and tests read it directly. Saved destinations are read from
 * the default Realm instance.
 */
package com.welleto.cybermealticket.smartorder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.view.SmartOrderBasketActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderDestinationActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderMenuDetailActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStateActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStoreActivity;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/** The smart-order jobs, each from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SmartOrderJobsTest {

    /**
     * Rebuilt for every test together with its app.
     */
    private SmartOrderSteps steps;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        steps = new SmartOrderSteps();
        app = steps.app;
    }

    @After
    public void tearDown() {
        // Closed even after a failure, so each test starts a fresh app.
        app.close();
    }

    @Test
    public void storeShowsCategoriesMenusSoldOutAndFilters() {
        Activity store = steps.openStore("로봇 카페");
        assertTrue(app.texts().contains("로봇 카페"));
        LinearLayout categories = store.findViewById(R.id.category_linearLayout);
        // The store shows two category buttons and four menus under the first one.
        assertEquals(2, categories.getChildCount());
        assertEquals(4, steps.list(R.id.menu_recyclerView).getAdapter().getItemCount());
        // Row 2 is a sold-out item, and its overlay is visible.
        View lemonade = steps.row(R.id.menu_recyclerView, 2);
        assertEquals("레몬에이드", ((TextView) lemonade.findViewById(R.id.name_textView)).getText().toString());
        assertEquals(View.VISIBLE, lemonade.findViewById(R.id.sold_overlay_view).getVisibility());
        // Masking the paint flags with STRIKE_THRU_TEXT_FLAG gives 0, so row 0's price is not
        // struck through.
        assertEquals(0, ((TextView) steps.row(R.id.menu_recyclerView, 0).findViewById(R.id.price_textView)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(app.texts().contains("3,500원"));
        // Tapping a sold-out item leaves the store screen current.
        lemonade.performClick();
        app.step();
        assertEquals(store, app.current());

        ((Button) categories.getChildAt(1)).performClick();
        app.step();
        assertEquals(2, steps.list(R.id.menu_recyclerView).getAdapter().getItemCount());
        assertEquals("자몽에이드", ((TextView) steps.row(R.id.menu_recyclerView, 1).findViewById(R.id.name_textView)).getText().toString());
        assertEquals(0, ((TextView) steps.row(R.id.menu_recyclerView, 1).findViewById(R.id.price_textView)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        ((Button) categories.getChildAt(0)).performClick();
        app.step();
        assertEquals("아메리카노", ((TextView) steps.row(R.id.menu_recyclerView, 0).findViewById(R.id.name_textView)).getText().toString());
        // Back on the first category, row 0's name is not drawn in the #DDDDDD color.
        assertNotEquals(Color.parseColor("#DDDDDD"), ((TextView) steps.row(R.id.menu_recyclerView, 0).findViewById(R.id.name_textView)).getCurrentTextColor());
    }

    @Test
    public void storeRefreshesDuringMaintenance() {
        SmartOrderStoreActivity store = (SmartOrderStoreActivity) steps.openStore("로봇 카페");
        System.setProperty("stub.maintenance", "서버 점검 중입니다.");
        try {
            // A refresh while the server reports maintenance keeps the store screen current and
            // empties its menu list.
            store.onRefresh();
            assertEquals(store, app.settle());
            assertEquals(0, steps.count(R.id.menu_recyclerView));
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }

    @Test
    public void menuDetailNeedsEveryOptionAndAddsToBasket() {
        steps.openStore("로봇 카페");
        Activity detail = steps.openMenu("아메리카노");
        assertEquals(SmartOrderMenuDetailActivity.class, detail.getClass());
        // Choosing only the temperature leaves a required option empty, so adding is refused with
        // a prompt.
        steps.choose("ICE");
        steps.view("장바구니 담기").performClick();
        app.step();
        assertTrue(app.texts().contains("퍼스널 옵션을 선택해주세요."));
        steps.view("확인").performClick();

        steps.choose("라지");
        // Twenty-five presses, but the count shows 20, so the quantity stops at 20.
        for (int i = 0; i < 25; i++) steps.view("더하기").performClick();
        app.step();
        assertTrue(app.texts().contains("20"));
        // 20 at 4,500원 each is 90,000원, the same single price the order test sees for this drink
        // iced and large.
        assertTrue(app.texts().toString(), app.texts().contains("90,000원"));
        steps.tap("장바구니 담기", SmartOrderStoreActivity.class);

        Menu added = SmartOrderBasketManager.getInstance().getBasketMenuList().get(0);
        assertEquals(20, added.getPurchaseCount());
        assertEquals(90000, added.getCalculatedPrice());
        // The basket badge counts lines, so 20 of one drink shows "1".
        assertEquals("1", ((TextView) app.current().findViewById(R.id.basket_count_textView)).getText().toString());
    }

    @Test
    public void everyOptionGroupCountsWhenTheListScrolls() {
        for (int g = 1; g <= 4; g++) {
            // Adds four required option groups for menu 120, sorted after the existing ones, each
            // with one choice costing 100.
            app.server.state.list("smartOptions").add(com.welleto.stubserver.StubServer.map("optionId", "14" + g, "menuId", "120", "optionType", "REQUIRED",
                    "optionName", "추가 " + g, "optionPrice", "0", "sortOrder", String.valueOf(2 + g),
                    "subOptionList", List.of(com.welleto.stubserver.StubServer.map("optionId", "15" + g, "optionName", "샷 " + g, "optionPrice", "100", "sortOrder", "1"))));
        }
        steps.openStore("로봇 카페");
        steps.openMenu("아메리카노");
        androidx.recyclerview.widget.RecyclerView rv = app.current().findViewById(R.id.menu_recyclerView);
        for (int i = 0; i < 6; i++) { // each group as the user scrolls to it, the last (priced) choice
            // Scrolling is needed because a view holder is only bound for a position near the
            // screen, and findViewHolderForAdapterPosition returns null otherwise.
            rv.scrollToPosition(i);
            app.step();
            android.widget.RadioGroup group = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sub_option_radioGroup);
            group.getChildAt(group.getChildCount() - 1).performClick();
            app.step();
        }
        // The total of 4,900원 includes the four added choices at 100 each, 400 in all, so every
        // group's choice counted.
        assertTrue(app.texts().toString(), app.texts().contains("4,900원"));
        steps.tap("장바구니 담기", SmartOrderStoreActivity.class);
        assertEquals(4900, SmartOrderBasketManager.getInstance().getBasketMenuList().get(0).getCalculatedPrice());
    }

    @Test
    public void basketChangesCountDeletesAndGoesOnToOrder() {
        steps.openStore("로봇 카페");
        steps.addToBasket("아메리카노", "HOT", "레귤러");
        steps.addToBasket("카페라떼", "ICE");
        // The basket opens with no extra condition to wait for.
        steps.tap(app.current().findViewById(R.id.basket_button), SmartOrderBasketActivity.class, () -> true);
        steps.row(R.id.basket_menu_recyclerView, 0).findViewById(R.id.add_button).performClick();
        steps.row(R.id.basket_menu_recyclerView, 1).findViewById(R.id.minus_button).performClick();
        app.step();
        // Row 0 went from one to two at 6,000원 (3,000원 each), and row 1 shows 1개 at 3,500원 after
        // its minus.
        assertTrue(app.texts().containsAll(List.of("2개", "6,000원", "1개", "3,500원")));
        steps.row(R.id.basket_menu_recyclerView, 1).findViewById(R.id.delete_button).performClick();
        app.step();
        // Deleting row 1 leaves one line, which is the only one carried to the order screen.
        assertEquals(1, steps.list(R.id.basket_menu_recyclerView).getAdapter().getItemCount());
        steps.tap("주문하기", SmartOrderOrderActivity.class);
        assertTrue(app.texts().containsAll(List.of("아메리카노", "6,000원")));
    }

    @Test
    public void robotOrderSavesDestinationAndOpensPayment() {
        steps.openStore("로봇 카페");
        Activity order = steps.orderNow("아메리카노", "ICE", "라지");
        // The order screen offers store pickup, hall table and robot delivery.
        assertTrue(app.texts().containsAll(List.of("매장 픽업", "홀 테이블", "로봇 배송")));
        order.findViewById(R.id.robot_radioButton).performClick();
        TextView destination = order.findViewById(R.id.default_spot_textView);
        // Robot delivery loads the default spot asynchronously, so the test waits up to 3000 ms
        // for it.
        assertTrue(app.runUntil(() -> destination.getText().toString().equals("B동 2층 로비"), 3000));
        ((Spinner) order.findViewById(R.id.building_spinner)).setSelection(1);
        assertTrue(app.runUntil(() -> destination.getText().toString().equals("A동 3층 회의실"), 3000));
        ((Spinner) order.findViewById(R.id.spot_spinner)).setSelection(1);
        assertTrue(app.runUntil(() -> destination.getText().toString().equals("A동 3층 라운지"), 3000));
        ((CheckBox) order.findViewById(R.id.save_destination_button)).setChecked(true);
        Activity pay = steps.tap(order.findViewById(R.id.order_button), PayActivity.class, () -> true);
        // The pay screen gets the total of 4500 and the chosen spot, id "151", as extras.
        assertEquals(4500L, pay.getIntent().getLongExtra("totalPrice", 0));
        AddressRecord spot = pay.getIntent().getParcelableExtra("addressItem");
        assertEquals("151", spot.getSpotId());
        assertEquals("A동 3층 라운지", spot.getSpotName());
        RobotSpotObject saved = Realm.getDefaultInstance().where(RobotSpotObject.class).findFirst();
        assertEquals(151, saved.getId());
        // The saved spot is stored under id 151 and marked basic.
        assertTrue(saved.isBasic());
    }

    @Test
    public void savedDestinationsAddAndMakeBasic() {
        // Saves spot 150 as basic before the store opens, so the destinations list starts with one
        // row.
        Realm.getDefaultInstance().executeTransaction(r -> r.createObject(RobotSpotObject.class, 150).setBasic(true));
        steps.openStore("로봇 카페");
        Activity order = steps.orderNow("아메리카노", "HOT", "레귤러");
        order.findViewById(R.id.robot_radioButton).performClick();
        app.step();
        Activity destinations = steps.tap(order.findViewById(R.id.destination_button), SmartOrderDestinationActivity.class,
                () -> steps.count(R.id.destination_recyclerView) == 1);
        // The saved basic spot carries the default label.
        assertEquals(View.VISIBLE, steps.row(R.id.destination_recyclerView, 0).findViewById(R.id.default_destination_label).getVisibility());
        app.settle();
        destinations.findViewById(R.id.add_destination_button).performClick();
        // Adding a destination grows the list to two rows within 5000 ms.
        assertTrue(app.runUntil(() -> steps.count(R.id.destination_recyclerView) == 2, 5000));
        assertTrue(app.texts().contains("B동 2층 로비"));

        // Tapping the new row returns to the order screen with that spot set.
        steps.tap(steps.row(R.id.destination_recyclerView, 1), SmartOrderOrderActivity.class, () -> true);
        assertEquals("B동 2층 로비", ((TextView) order.findViewById(R.id.default_spot_textView)).getText().toString());
        // The chosen spot 153 becomes basic and spot 150 stops being basic, so only one is basic.
        assertTrue(Realm.getDefaultInstance().where(RobotSpotObject.class).equalTo("id", 153).findFirst().isBasic());
        assertFalse(Realm.getDefaultInstance().where(RobotSpotObject.class).equalTo("id", 150).findFirst().isBasic());
    }

    @Test
    public void orderStateFollowsTheStoreOnRefreshAndPush() throws Exception {
        steps.openStore("로봇 카페");
        steps.orderNow("카페라떼", "HOT");
        Activity state = steps.pay("홀 테이블");
        // The ticket code comes from the state screen's view model and is used to advance the
        // order on the server.
        String code = steps.state().ticket.getValue().getCode();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("주문번호 : " + code, "홀 주문", "카페라떼", "HOT", "1개",
                "결제 포인트 (혼자 결제)", "3,500P")));
        // The waiting-number line is matched only by its ending, since its start varies.
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("| 대기번호 1번")));
        assertEquals(View.VISIBLE, state.findViewById(R.id.order_cancel_button).getVisibility());
        // Paying 3,500 points leaves employee 101 with 46500 in balance type "1".
        assertEquals(46500L, app.server.state.balance(app.server.state.employee("101"), "1"));

        // Advances the order on the server; the screen only sees it after the manual refresh.
        steps.next(code);
        ((SmartOrderStateActivity) state).onRefresh();
        assertTrue(app.runUntil(() -> "PROCESSING".equals(steps.state().order.getValue().getOrderStatus()), 5000));
        // Once processing, the order can no longer be cancelled, and the estimated time shows.
        assertEquals(View.GONE, state.findViewById(R.id.order_cancel_button).getVisibility());
        assertTrue(app.texts().contains("10분"));

        steps.next(code);
        // The next step reaches the screen through a push rather than a refresh.
        steps.push("pushType", "ORDER", "title", "주문", "body", "메뉴가 준비되었습니다.");
        assertTrue(app.runUntil(() -> "PROCESSING_COMPLETE".equals(steps.state().order.getValue().getOrderStatus()), 5000));

        // The basket is empty once the order has been placed.
        assertTrue(SmartOrderBasketManager.getInstance().getBasketMenuList().isEmpty());
        steps.tap("매장정보", NewStoreDetailActivity.class);
        assertTrue(app.runUntil(() -> app.texts().contains("로봇 카페"), 5000));
    }

    @Test
    public void robotArrivalShowsTrayAndPinWithCountdown() throws Exception {
        steps.openStore("로봇 카페");
        Activity order = steps.orderNow("아메리카노", "ICE", "레귤러");
        order.findViewById(R.id.robot_radioButton).performClick();
        // Waits until the default robot spot is loaded, because paying for robot delivery needs
        // it.
        assertTrue(app.runUntil(() -> ((TextView) order.findViewById(R.id.default_spot_textView)).length() > 0, 3000));
        app.type(R.id.memo_editText, "문 앞에 두세요");
        steps.pay("로봇 배송");
        String code = steps.state().ticket.getValue().getCode();
        assertTrue(app.texts().containsAll(List.of("로봇배송", "B동 2층 로비", "문 앞에 두세요")));
        // Three server steps move the robot order far enough that the ticket has a pin.
        for (int i = 0; i < 3; i++) steps.next(code);
        Map<String, Object> ticket = app.server.state.find("tickets", "ticketCode", code);
        // The pin is read from the server's ticket so the dialog text can be matched exactly.
        String pin = (String) ((Map<?, ?>) ticket.get("order")).get("pin");

        steps.push("pushType", "ROBOT_DELIVERY", "ticketCode", code, "title", "로봇 도착", "body", "로봇이 도착했습니다.");
        assertTrue(app.runUntil(() -> app.texts().contains("비밀번호 " + pin), 5000));
        assertTrue(app.texts().containsAll(List.of("로봇이 도착했습니다", "서랍 2")));
        // Two seconds in, the countdown reads 02:58, so it starts from three minutes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(app.texts().contains("02:58"));
        // A further 180 s runs past the end of the countdown; the dialog closes and the screen
        // keeps the drawer and pin.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertNull(app.dialog());
        assertTrue(app.texts().contains("로봇 서랍 2 (비밀번호 : " + pin + ")"));

        // A receive dialog shown while the screen is recreated (a rotation) closes, and the screen stays.
        steps.push("pushType", "ROBOT_DELIVERY", "ticketCode", code, "title", "로봇 도착", "body", "로봇이 도착했습니다.");
        assertTrue(app.runUntil(() -> app.texts().contains("비밀번호 " + pin), 5000));
        app.recreate();
        // No dialog is left after recreation, yet the drawer and pin line comes back on the
        // recreated screen.
        assertNull(app.dialog());
        assertTrue(app.runUntil(() -> app.texts().contains("로봇 서랍 2 (비밀번호 : " + pin + ")"), 5000));
    }
}
