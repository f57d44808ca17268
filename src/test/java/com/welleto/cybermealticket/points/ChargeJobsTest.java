/*
 * Drives the app under Robolectric, through the server state that PointsApp holds, to check point
 * charging. It covers company point requests made from the charge screen, a barcode charge typed
 * into a dialog and then scanned a second time, and a request above the one-time limit. Each test
 * builds a fresh PointsApp in setUp and closes its app in tearDown. Results are read both from the
 * screen texts and from balances the server keeps per user and policy.
 */
package com.welleto.cybermealticket.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.welleto.cybermealticket.point.PointBarcodeChargeActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.point.PointChargeActivity;
import com.welleto.cybermealticket.point.PointChargeDetailActivity;
import com.welleto.cybermealticket.point.PointChargeRequestHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Charge from a printed barcode, company point charge requests. */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {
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
     * Opens the policy row at the given adapter position, which must lead to
     * PointChargeDetailActivity, then fills in the charge amount and a fixed memo and presses
     * request; the caller must already be on PointChargeActivity.
     */
    private void request(int row, String point) {
        assertEquals(PointChargeDetailActivity.class, p.row(row, R.id.constraintLayoutApply).getClass());
        p.list();
        ((EditText) p.app.current().findViewById(R.id.editTextViewChargePoint)).setText(point);
        ((EditText) p.app.current().findViewById(R.id.editTextMemo)).setText("야근 식대");
        p.app.click(R.id.buttonRequest);
    }

    @Test
    public void chargeRequestIsListedAndAutoApprovedChargeRaisesBalance() {
        p.myPage("kim");
        assertEquals(PointChargeActivity.class, p.app.click(R.id.buttonCompanyPoint).getClass());
        request(1, "10000");
        assertTrue(p.texts().toString(), p.texts().contains("충전 신청이 완료되었습니다."));
        p.app.clickText("확인");
        // Policy "2" of user "101" reads 20000 after the row-1 request; this request is then
        // checked in the request history screen rather than by a raised balance.
        assertEquals(20000, p.balance("101", "2"));
        assertEquals(PointChargeActivity.class, p.app.click(R.id.buttonCompanyPoint).getClass());
        assertEquals(PointChargeRequestHistoryActivity.class, p.app.click(R.id.textviewshowrequestrefund).getClass());
        assertTrue(p.texts().toString(), p.texts().contains("복지 포인트"));
        p.app.click(R.id.buttonBack);
        // Row 0 is the policy read back as "1"; its 20000 request is approved at once, taking it
        // to 70000, which is 20000 above the 50000 the over-limit test finds untouched.
        request(0, "20000");
        p.app.clickText("확인");
        assertEquals(70000, p.balance("101", "1"));
    }

    @Test
    public void typedBarcodeChargesOnceAndScannedUsedCodeIsRefused() {
        Activity main = p.myPage("kim");
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuStore);
        // settle carries out the tab switch so that the store screen's charge button exists before
        // it is clicked.
        p.app.settle();
        Activity charge = p.app.click(R.id.barcodeToChargeButton);
        assertEquals(PointBarcodeChargeActivity.class, charge.getClass());
        // buttonPay opens the dialog in which the code is typed by hand; a successful charge lifts
        // policy "1" from 50000 to 60000.
        p.app.click(R.id.buttonPay);
        ((EditText) p.app.dialog().findViewById(R.id.editTextBarcode)).setText("401000000019");
        p.app.click(R.id.buttonOK);
        assertTrue(p.texts().toString(), p.texts().contains("포인트 충전이 완료되었습니다."));
        assertEquals(60000, p.balance("101", "1"));
        p.app.clickText("확인");
        p.app.click(R.id.barcodeToChargeButton);
        ((PointBarcodeChargeActivity) p.app.current()).barcodeResult(new BarcodeResult(new Result("401000000019", null, null, BarcodeFormat.CODE_128), null));
        p.app.settle();
        assertTrue(p.texts().toString(), p.texts().contains("이미 사용된 바코드입니다."));
        assertEquals(60000, p.balance("101", "1"));
    }

    @Test
    public void chargeOverTheLimitIsRefused() {
        p.myPage("kim");
        p.app.click(R.id.buttonCompanyPoint);
        // 60000 exceeds the one-time limit, so the refusal arrives as a toast and policy "1" keeps
        // its 50000.
        request(0, "60000");
        assertEquals("1회 충전 한도를 초과하였습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, p.balance("101", "1"));
    }
}
