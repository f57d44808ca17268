/*
 * Checks the store tab's exchange flows for user kim. It covers buying goods with the store's own
 * pickup spot, an adult-only item that first sends the user through identity verification in a web
 * view, adding, renaming and deleting personal delivery spots, and searching the places listed
 * under a parent store. storeTab and detail are shared navigation steps. Results are read from
 * screen texts and from server-state lists such as tickets and employeeSpots.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.exchange.ExchangeDetailActivity;
import com.welleto.cybermealticket.exchange.ExchangeListActivity;
import com.welleto.cybermealticket.exchange.ExchangePlaceActivity;
import com.welleto.cybermealticket.exchange.ExchangeSpotListActivity;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.payment.PayPGActivity;
import com.welleto.cybermealticket.setting.AddressFindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Exchange stores (goods, delivery spots, pay) and the places under a parent store. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {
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
     * Opens MyPage for the given login, switches the bottom navigation to the store tab and
     * settles so the tab's list is in place before any row is tapped.
     */
    private void storeTab(String webId) {
        Activity main = p.myPage(webId);
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuStore);
        p.app.settle();
    }

    /**
     * Taps the touch area of the list row showing the goods name and requires
     * ExchangeDetailActivity to come up.
     */
    private void detail(String goods) {
        p.rowWith(goods).findViewById(R.id.textViewTouch).performClick();
        assertEquals(ExchangeDetailActivity.class, p.app.settle().getClass());
    }

    @Test
    public void goodsArePaidWithTheStoreSpot() {
        storeTab("kim");
        assertEquals(ExchangeListActivity.class, p.tap("웰레토 교환처").getClass());
        detail("핸드크림 세트");
        // Plus on the same row raises the quantity, and the 20,000원 total is checked before
        // paying.
        p.rowWith("핸드크림 세트").findViewById(R.id.textViewPlus).performClick();
        assertTrue(p.texts().toString(), p.texts().contains("20,000원"));
        assertEquals(ExchangeSpotListActivity.class, p.app.click(R.id.buttonPay).getClass());
        // Picking 교환처 픽업 in the spot list returns to the detail screen with that spot shown as the
        // receiving place.
        assertEquals(ExchangeDetailActivity.class, p.tap("교환처 픽업").getClass());
        assertTrue(p.texts().toString(), p.texts().contains("수령장소 : 교환처 픽업"));
        assertEquals(PayActivity.class, p.app.click(R.id.buttonPay).getClass());
        // The first buttonPay opened PayActivity and this one pays; the two policies of user "101"
        // then sum to 50000, and the first ticket is stored for store "400" with total "20000".
        p.app.click(R.id.buttonPay);
        assertEquals(50000, p.balance("101", "1") + p.balance("101", "2"));
        Map<String, Object> ticket = p.app.server.state.list("tickets").get(0);
        assertEquals("400", ticket.get("storeId"));
        assertEquals("20000", ticket.get("totalAmount"));
    }

    @Test
    public void adultGoodsArePaidAfterIdentityVerification() throws Exception {
        storeTab("kim");
        p.tap("웰레토 교환처");
        detail("와인 선물세트");
        p.app.click(R.id.buttonPay);
        p.tap("교환처 픽업");
        p.app.click(R.id.buttonPay);
        // Paying for the wine set is stopped by an adult-verification notice, and its OK opens
        // PayPGActivity.
        assertTrue(p.texts().toString(), p.texts().contains("해당 상품은 성인인증이 필요한 상품입니다."));
        assertEquals(PayPGActivity.class, p.app.click(R.id.btn_ok).getClass());
        // The URL returned after the CYAndroid bridge call with none must be the identity request
        // page.
        String url = p.bridge(R.id.webView, "CYAndroid", "none");
        assertTrue(url, url.endsWith("/webview/identity/request"));
        // The stub endpoint marks the user verified on the server using user "101"'s authToken and
        // an empty body; only then is successPayment reported through the bridge, after which
        // adultVerificationYn reads "Y".
        p.gateway("/ce/stub/identity/verified", p.user("101").get("authToken").toString(), "");
        p.bridge(R.id.webView, "CYAndroid", "successPayment", "{}");
        assertTrue(p.texts().toString(), p.texts().contains("성인 인증이 완료되었습니다."));
        assertEquals(PayActivity.class, p.app.clickText("확인").getClass());
        assertEquals("Y", p.user("101").get("adultVerificationYn"));
    }

    /**
     * Fills the name and detail fields of whichever address dialog is open and registers it; it
     * serves both a new spot and an edit.
     */
    private void addressDialog(String name) {
        ((EditText) p.app.dialog().findViewById(R.id.editTextAddressName)).setText(name);
        ((EditText) p.app.dialog().findViewById(R.id.edittextrestedittext)).setText("3층");
        p.app.click(R.id.textviewregister);
    }

    @Test
    public void ownDeliverySpotsAreAddedEditedAndDeleted() {
        storeTab("kim");
        p.tap("웰레토 교환처");
        detail("핸드크림 세트");
        p.app.click(R.id.buttonPay);
        // A new spot is made by searching an address, picking the first result and naming it;
        // employeeSpots then holds 우리집 as its first entry.
        assertEquals(AddressFindActivity.class, p.app.click(R.id.textViewAdd).getClass());
        p.app.type(R.id.edittextaddressinput, "세종대로 23");
        p.app.click(R.id.relativelayoutsearch);
        p.row(0, R.id.searchitemrelativelayout);
        addressDialog("우리집");
        assertEquals(ExchangeSpotListActivity.class, p.app.current().getClass());
        assertEquals("우리집", p.app.server.state.list("employeeSpots").get(0).get("spotName"));

        // Item 0 of the ellipsis menu edits the spot, which is renamed to 회사 사물함.
        p.rowWith("우리집").findViewById(R.id.imageViewEllipsis).performClick();
        ((AlertDialog) p.app.dialog()).getListView().performItemClick(null, 0, 0);
        p.app.settle();
        addressDialog("회사 사물함");
        assertTrue(p.texts().toString(), p.texts().contains("회사 사물함"));

        // Item 1 deletes the spot, confirmed with btn_ok, after which employeeSpots is empty.
        p.rowWith("회사 사물함").findViewById(R.id.imageViewEllipsis).performClick();
        ((AlertDialog) p.app.dialog()).getListView().performItemClick(null, 1, 1);
        p.app.settle();
        p.app.click(R.id.btn_ok);
        assertTrue(p.app.server.state.list("employeeSpots").isEmpty());
    }

    @Test
    public void placesUnderAParentStoreOpenTheirGoods() {
        storeTab("kim");
        // The parent store opens ExchangePlaceActivity listing its places, with 교환처 강남점 shown
        // before any search.
        assertEquals(ExchangePlaceActivity.class, p.tap("웰레토 교환처 모음").getClass());
        assertTrue(p.texts().toString(), p.texts().contains("교환처 강남점"));
        p.app.type(R.id.editTextSearch, "중구");
        ((EditText) p.app.current().findViewById(R.id.editTextSearch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        p.app.settle();
        assertTrue(p.texts().toString(), !p.texts().contains("교환처 강남점"));
        // 교환처 시청점 opens its own goods list, which contains 텀블러.
        assertEquals(ExchangeListActivity.class, p.tap("교환처 시청점").getClass());
        assertTrue(p.texts().toString(), p.texts().contains("텀블러"));
    }
}
