package com.welleto.cybermealticket.smartorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.view.SmartOrderBasketActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderMenuDetailActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderStoreActivity;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;

/** The smart-order jobs, each from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SmartOrderJobsTest {

    private SmartOrderSteps steps;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        steps = new SmartOrderSteps();
        app = steps.app;
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void storeShowsCategoriesMenusSoldOutAndFilters() {
        Activity store = steps.openStore("로봇 카페");
        assertTrue(app.texts().contains("로봇 카페"));
        LinearLayout categories = store.findViewById(R.id.category_linearLayout);
        assertEquals(2, categories.getChildCount());
        assertEquals(4, steps.list(R.id.menu_recyclerView).getAdapter().getItemCount());
        View lemonade = steps.row(R.id.menu_recyclerView, 2);
        assertEquals("레몬에이드", ((TextView) lemonade.findViewById(R.id.name_textView)).getText().toString());
        assertEquals(View.VISIBLE, lemonade.findViewById(R.id.sold_overlay_view).getVisibility());
        lemonade.performClick();
        app.step();
        assertEquals(store, app.current());

        ((Button) categories.getChildAt(1)).performClick();
        app.step();
        assertEquals(2, steps.list(R.id.menu_recyclerView).getAdapter().getItemCount());
        assertEquals("자몽에이드", ((TextView) steps.row(R.id.menu_recyclerView, 1).findViewById(R.id.name_textView)).getText().toString());
    }

    @Test
    public void menuDetailNeedsEveryOptionAndAddsToBasket() {
        steps.openStore("로봇 카페");
        Activity detail = steps.openMenu("아메리카노");
        assertEquals(SmartOrderMenuDetailActivity.class, detail.getClass());
        steps.choose("ICE");
        steps.view("장바구니 담기").performClick();
        app.step();
        assertTrue(app.texts().contains("퍼스널 옵션을 선택해주세요."));
        steps.view("확인").performClick();

        steps.choose("라지");
        for (int i = 0; i < 25; i++) steps.view("더하기").performClick();
        app.step();
        assertTrue(app.texts().contains("20"));
        assertTrue(app.texts().toString(), app.texts().contains("90,000원"));
        steps.tap("장바구니 담기", SmartOrderStoreActivity.class);

        Menu added = SmartOrderBasketManager.getInstance().getBasketMenuList().get(0);
        assertEquals(20, added.getPurchaseCount());
        assertEquals(90000, added.getCalculatedPrice());
        assertEquals("1", ((TextView) app.current().findViewById(R.id.basket_count_textView)).getText().toString());
    }

    @Test
    public void basketChangesCountDeletesAndGoesOnToOrder() {
        steps.openStore("로봇 카페");
        steps.addToBasket("아메리카노", "HOT", "레귤러");
        steps.addToBasket("카페라떼", "ICE");
        steps.tap(app.current().findViewById(R.id.basket_button), SmartOrderBasketActivity.class, () -> true);
        steps.row(R.id.basket_menu_recyclerView, 0).findViewById(R.id.add_button).performClick();
        steps.row(R.id.basket_menu_recyclerView, 1).findViewById(R.id.minus_button).performClick();
        app.step();
        assertTrue(app.texts().containsAll(List.of("2개", "6,000원", "1개", "3,500원")));
        steps.row(R.id.basket_menu_recyclerView, 1).findViewById(R.id.delete_button).performClick();
        app.step();
        assertEquals(1, steps.list(R.id.basket_menu_recyclerView).getAdapter().getItemCount());
        steps.tap("주문하기", SmartOrderOrderActivity.class);
        assertTrue(app.texts().containsAll(List.of("아메리카노", "6,000원")));
    }

    @Test
    public void robotOrderSavesDestinationAndOpensPayment() {
        steps.openStore("로봇 카페");
        Activity order = steps.orderNow("아메리카노", "ICE", "라지");
        assertTrue(app.texts().containsAll(List.of("매장 픽업", "홀 테이블", "로봇 배송")));
        order.findViewById(R.id.robot_radioButton).performClick();
        app.step();
        ((Spinner) order.findViewById(R.id.building_spinner)).setSelection(1);
        app.step();
        ((Spinner) order.findViewById(R.id.spot_spinner)).setSelection(1);
        app.step();
        assertEquals("A동 3층 라운지", ((TextView) order.findViewById(R.id.default_spot_textView)).getText().toString());
        ((CheckBox) order.findViewById(R.id.save_destination_button)).setChecked(true);
        app.type(R.id.memo_editText, "문 앞에 두세요");
        Activity pay = steps.tap(order.findViewById(R.id.order_button), PayActivity.class, () -> true);
        assertEquals(4500L, pay.getIntent().getLongExtra("totalPrice", 0));
        AddressRecord spot = pay.getIntent().getParcelableExtra("addressItem");
        assertEquals("151", spot.getSpotId());
        assertEquals("A동 3층 라운지", spot.getSpotName());
        RobotSpotObject saved = Realm.getDefaultInstance().where(RobotSpotObject.class).findFirst();
        assertEquals(151, saved.getId());
        assertTrue(saved.isBasic());
    }
}
