/*
 * Robolectric tests that drive the smart-order screens through SmartOrderSteps against the stub
 * server held in app.server. They check the rules an order must meet and the error paths around
 * it. Each test builds a fresh SmartOrderSteps, which empties Realm and the shared basket
 * singleton, and closes the driver afterwards. Assertions read three things: the texts on screen,
 * the latest toast, and the server's recorded state (tickets, balances and the request log).
 */
package com.welleto.cybermealticket.smartorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.view.SmartOrderDestinationActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStoreActivity;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.realm.Realm;

/** The rules and error paths the smart-order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SmartOrderRulesTest {

    /**
     * Holds the user steps. The driver field is the same AppDriver the steps use, kept apart so
     * tests can reach server state directly.
     */
    private SmartOrderSteps steps;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A new SmartOrderSteps per test resets Realm and SmartOrderBasketManager, so a basket or
        // saved spot never carries over from an earlier test.
        steps = new SmartOrderSteps();
        app = steps.app;
    }

    @After
    public void tearDown() {
        // Releases the AppDriver that SmartOrderSteps created for this test.
        app.close();
    }

    @Test
    public void orderNeedsAMethodAndAtMostTenItemsForTheRobot() {
        steps.openStore("로봇 카페");
        steps.openMenu("아메리카노");
        steps.choose("HOT");
        steps.choose("레귤러");
        // Ten taps of the plus button push the cup count past the robot's ten-cup cap, which the
        // last assertion checks.
        for (int i = 0; i < 10; i++) steps.view("더하기").performClick();
        Activity order = steps.tap("주문하기", SmartOrderOrderActivity.class);
        // Ordering with no method chosen must show the method prompt first. The dialog is
        // dismissed with the confirm button before the robot is picked.
        order.findViewById(R.id.order_button).performClick();
        app.step();
        assertTrue(app.texts().contains("이용 방법을 선택해주세요."));
        steps.view("확인").performClick();

        // With too many cups, the robot radio button is relabelled with the unavailable text.
        // Ordering anyway then shows the ten-cup limit message.
        order.findViewById(R.id.robot_radioButton).performClick();
        app.step();
        assertEquals("로봇 배송 불가", ((RadioButton) order.findViewById(R.id.robot_radioButton)).getText().toString());
        order.findViewById(R.id.order_button).performClick();
        app.step();
        assertTrue(app.texts().contains("음료는 최대 10잔까지만 배송 가능합니다."));
    }

    @Test
    public void leavingAnUnpaidDirectOrderEmptiesTheBasket() {
        steps.openStore("로봇 카페");
        // Two basket items plus one direct order leave three entries in the basket list, so a
        // direct order is added to the basket rather than replacing it.
        steps.addToBasket("아메리카노", "HOT", "레귤러");
        steps.addToBasket("카페라떼", "ICE");
        steps.orderNow("카페라떼", "HOT");
        assertEquals(3, SmartOrderBasketManager.getInstance().getBasketMenuList().size());
        // Going back from the unpaid order screen waits only for the store screen. After that, all
        // three entries, including the two added earlier, must be gone and the basket button
        // hidden.
        steps.tap(app.current().findViewById(R.id.back_button), SmartOrderStoreActivity.class, () -> true);
        assertTrue(SmartOrderBasketManager.getInstance().getBasketMenuList().isEmpty());
        assertEquals(View.GONE, app.current().findViewById(R.id.basket_button).getVisibility());
    }

    @Test
    public void storeWithoutRobotTakesPickupOrders() {
        steps.openStore("픽업 카페");
        // This store offers no robot, so its order screen hides the robot option. Paying with
        // pickup stores receiveType "P" in the order of the server's first ticket.
        Activity order = steps.orderNow("드립커피");
        assertEquals(View.GONE, order.findViewById(R.id.robot_radioButton).getVisibility());
        steps.pay("포장 픽업");
        assertTrue(app.texts().contains("포장 주문"));
        assertEquals("P", ((Map<?, ?>) app.server.state.list("tickets").get(0).get("order")).get("receiveType"));
    }

    @Test
    public void cancelRefundsOnlyWhileTheStoreHasNotTakenTheOrder() throws Exception {
        // Employee "101" is the same user that openStore logs in, so this map is the account the
        // order charges.
        Map<String, Object> kim = app.server.state.employee("101");
        steps.openStore("로봇 카페");
        steps.orderNow("카페라떼", "HOT");
        Activity state = steps.pay("홀 테이블");
        String code = steps.state().ticket.getValue().getCode();
        // Paying moved kim's account "1" from 50,000 to 46,500, a charge of 3,500. The cancel must
        // bring it back to exactly 50,000.
        assertEquals(46500L, app.server.state.balance(kim, "1"));
        state.findViewById(R.id.order_cancel_button).performClick();
        // Polls for up to 5000 ms until the cancel toast is the latest toast.
        assertTrue(app.runUntil(() -> "주문이 취소되었습니다.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("CANCEL", app.server.state.find("tickets", "ticketCode", code).get("ticketStatus"));
        assertEquals(50000L, app.server.state.balance(kim, "1"));
        assertEquals(View.GONE, state.findViewById(R.id.order_cancel_button).getVisibility());

        // Clearing the toast record means a null latest toast afterwards proves the second cancel
        // showed nothing.
        ShadowToast.reset();
        steps.state().cancelTicket(code); // a second cancel, as a screen left open elsewhere would send
        // The condition is never true, so this only runs the looper for the full 1000 ms, letting
        // the second cancel's reply arrive.
        app.runUntil(() -> false, 1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(50000L, app.server.state.balance(kim, "1"));

        steps.openStore("로봇 카페"); // the cancelled order no longer waits: the next one is first
        steps.orderNow("카페라떼", "HOT");
        steps.pay("홀 테이블");
        // The new ticket gets waiting number 1, so the cancelled ticket is no longer counted among
        // waiting orders.
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("| 대기번호 1번")));
    }

    @Test
    public void destinationsRefuseDuplicatesAndKeepTheBasicAndTheLast() {
        // Seeds two spots: 150, marked basic, and 153, with a name. Adding a destination that is
        // already in the list must then be refused with the duplicate toast.
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.createObject(RobotSpotObject.class, 150).setBasic(true);
            r.createObject(RobotSpotObject.class, 153).setName("B동 2층 로비");
        });
        steps.openStore("로봇 카페");
        Activity order = steps.orderNow("아메리카노", "HOT", "레귤러");
        order.findViewById(R.id.robot_radioButton).performClick();
        app.step();
        // The destination screen counts as loaded only once its spot spinner has an adapter.
        Activity destinations = steps.tap(order.findViewById(R.id.destination_button), SmartOrderDestinationActivity.class,
                () -> ((Spinner) app.current().findViewById(R.id.spot_spinner)).getAdapter() != null);
        destinations.findViewById(R.id.add_destination_button).performClick();
        app.step();
        assertEquals("이미 추가된 배송지입니다.", ShadowToast.getTextOfLatestToast());

        // Row 0 is the basic spot and cannot be deleted. Deleting row 1 drops Realm to one spot,
        // and the last row then refuses deletion with its own toast.
        steps.row(R.id.destination_recyclerView, 0).findViewById(R.id.delete_button).performClick();
        assertEquals("기본 배송지는 삭제할 수 없습니다. 기본 배송지를 변경해주세요..", ShadowToast.getTextOfLatestToast());
        steps.row(R.id.destination_recyclerView, 1).findViewById(R.id.delete_button).performClick();
        assertTrue(app.runUntil(() -> Realm.getDefaultInstance().where(RobotSpotObject.class).findAll().size() == 1, 5000));
        assertEquals(1, steps.count(R.id.destination_recyclerView));
        steps.row(R.id.destination_recyclerView, 0).findViewById(R.id.delete_button).performClick();
        assertEquals("더이상 배송지를 삭제할 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
