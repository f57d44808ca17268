/*
 * Entry screen. It initialises FBManager, copies push-notification extras into PushManager and
 * marks the app active. After a 100 ms delay it takes one of two paths. If the access popup was
 * confirmed earlier, it goes to loading when the network is up; without a network it offers
 * offline barcode payment or ends the app. Otherwise it runs the first-launch chain:
 * AccessPopupActivity, then PermissionActivity with "all", then it saves the popup flag and goes
 * to loading.
 */
package com.welleto.cybermealticket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.FBManager;
import com.welleto.cybermealticket.manager.PushManager;
import com.welleto.cybermealticket.payment.BarcodeEasyActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

public class SplashActivity extends BaseAppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userCheckPass = true;

        FBManager.Companion.getInstance().setup(this);

        // Push data is stored before any screen opens, so a later screen can act on the URL or the
        // QNA_REPLY flag.
        if(getIntent()!=null && getIntent().hasExtra("url")){
            PushManager.getInstance().setUrl(getIntent().getStringExtra("url"));
        }
        if(getIntent()!=null && getIntent().hasExtra("pushType") && "QNA_REPLY".equals(getIntent().getStringExtra("pushType"))){
            PushManager.getInstance().setQnaReplyExist(true);
        }
        CyberMealCons.CYBERMEAL_IS_ACTIVE_APP = true;

        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        if (CyberMealCons.isCheckedAccessPopup(this)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The network is checked only here. The first-launch chain goes to loading without
                // this check.
                if (AppUtil.isNetworkCheck(this)) {
                    moveToLoading();
                } else {
                    if (CyberMealCons.isOfflineBarcode(this)) {
                        // Offline barcode mode. Confirm finishes the splash. The barcode button
                        // opens BarcodeEasyActivity with CLEAR_TOP|SINGLE_TOP and then finishes
                        // the splash. Without that mode, the only choice exits the process through
                        // System.exit(0).
                        new AlertDialog.Builder(SplashActivity.this)
                                .setTitle("네트워크 오류")
                                .setMessage("사용중인 네트워크 상태를 확인해 주세요. 확인 선택 시 어플리케이션이 종료됩니다. \n(바코드 결제를 사용하실 분은 바코드 결제를 눌러주세요.)")
                                .setPositiveButton(getString(R.string.ok), (dialog, which) -> finish())
                                .setNegativeButton(getString(R.string.barcodepay), (dialog, which) -> {
                                    Intent intent = new Intent(SplashActivity.this, BarcodeEasyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                }).show();
                    } else {
                        //네트워크 미연결 다른 메뉴 없음 종료
                        new AlertDialog.Builder(SplashActivity.this)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.networkalertbody))
                                .setPositiveButton(getString(R.string.ok), (dialog, which) -> System.exit(0))
                                .show();
                    }
                }
            }, 100);
        } else {
            // 접근권한 및 노티 허용 얼럿
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> permissionNotiResultLauncher.launch(new Intent(this, AccessPopupActivity.class)), 100);
        }

    }

    // 권한 요청 결과 처리
    private final ActivityResultLauncher permissionPopupResultLauncher = getResultLauncher(result -> {
        // Runs for any result, since PermissionActivity ends either with OK or with its default
        // result. Saving the flag makes later launches take the delayed network-check path
        // instead.
        CyberMealCons.saveAccessPopup(this);
        moveToLoading();
    });
    // 접근권한 및 노티 체크 페이지 런쳐
    private final ActivityResultLauncher permissionNotiResultLauncher = getResultLauncher(result -> {
        // Second step of the first-launch chain, run after AccessPopupActivity returns with any
        // result.
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("permissionType", "all");
        permissionPopupResultLauncher.launch(intent);
    });

    private void moveToLoading(){
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.putExtra("isLoadingInvisible", true);
        startActivity(intent);
        // Zero animations make the switch from splash to loading look seamless. The splash itself
        // is not finished here.
        overridePendingTransition(0, 0);
    }
}
