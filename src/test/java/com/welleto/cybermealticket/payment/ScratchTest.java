package com.welleto.cybermealticket.payment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.welleto.cybermealticket.AppDriver;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.CyberMealCons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        CyberMealCons.saveAccessPopup(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() { app.close(); }

    @Test
    public void explore() {
        app.startApp();
        Activity main = app.login("kim", "pass1234");
        System.out.println("MAIN " + main + " " + app.texts());
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.menuStore);
        app.settle();
        System.out.println("STORE " + app.current() + " " + app.texts());
        System.out.println("LOG " + app.server.state.log);
    }
}
