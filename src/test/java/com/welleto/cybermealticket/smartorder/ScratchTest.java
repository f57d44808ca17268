package com.welleto.cybermealticket.smartorder;

import android.app.Activity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.payment.PayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void a() throws Exception {
        SmartOrderSteps s = new SmartOrderSteps();
        s.openStore("로봇 카페");
        Activity order = s.orderNow("카페라떼", "HOT");
        s.view("홀 테이블").performClick(); s.app.step();
        Activity pay = s.tap(order.findViewById(R.id.order_button), PayActivity.class, () -> true);
        s.app.settle();
        System.out.println("DBG pay " + s.app.current() + " " + s.app.texts());
        pay.findViewById(R.id.buttonPay).performClick();
        s.app.settle();
        System.out.println("DBG after pay " + s.app.current() + " " + s.app.texts());
        if (s.app.dialog() != null) { s.app.clickText("확인"); System.out.println("DBG after ok " + s.app.current() + " " + s.app.texts()); }
        System.out.println("DBG log " + s.app.server.state.log);
        System.out.println("DBG tickets " + s.app.server.state.list("tickets"));
        s.app.close();
    }
}
