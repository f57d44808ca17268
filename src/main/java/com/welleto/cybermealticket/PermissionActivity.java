/*
 * Runs a runtime-permission request. It reads the "permissionType" extra into type, maps it to a
 * set of Android permissions and a settings hint, and passes both to TedPermission. The activity
 * finishes with RESULT_OK whether the user grants or denies. If setup throws, an error dialog is
 * shown instead, and its button finishes the activity without setting a result.
 */
package com.welleto.cybermealticket;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.util.UtilDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class PermissionActivity extends BaseAppCompatActivity {


    /**
     * Set from the intent before makePermissions and makeMessage run, because both branch on it.
     * If the extra is missing, type is null and the switch in makePermissions throws
     * NullPointerException, which the catch in onCreate turns into the error dialog.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
        setContentView(R.layout.activity_permission);

        try {
            type = getIntent().getStringExtra("permissionType");
            String[] permission = makePermissions();
            String makeMessage = makeMessage();
            new TedPermission(this).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Only single-feature requests get the retry toast. The "all" request sent by
                    // SplashActivity finishes silently.
                    if(!type.equals("all")){
                        Toast.makeText(PermissionActivity.this,"권한이 승인되었습니다. 다시 시도해주시기 바랍니다.",Toast.LENGTH_LONG).show();
                    }
                    // Both callbacks return RESULT_OK, so a caller cannot tell a grant from a
                    // denial by the result code.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            })
                    .setDeniedMessage(makeMessage)
                    .setPermissions(permission)

                    .check();
        } catch (Exception e) {
            // The dialog's action calls cancelPermission, so this path ends with the activity's
            // default result rather than RESULT_OK.
            UtilDialog.alertDialogMessage(this,getString(R.string.default_error_msg),view -> cancelPermission());
        }
    }

    public void cancelPermission(){
        finish();
    }

    private String makeMessage(){
        // Only "all" and "phoneNumber" have their own wording. Every other type, including
        // "camera", "gps" and "storage", gets the generic message.
        if(type.equals("all")){
            return "올리브 식권의 모든 기능을 사용하시기 위해서는 [설정]>[올리브 식권]>[권한]에서 권한을 허용해 주시기 바랍니다.";
        }else if(type.equals("phoneNumber")){
            return "주소록 기능을 사용하시기 위해서는 [설정]>[올리브 식권]>[권한]에서 권한을 허용해 주시기 바랍니다.";
        }else{
            return "해당 기능을 사용하시기 위해서는 [설정]>[올리브 식권]>[권한]에서 권한을 허용해 주시기 바랍니다.";
        }
    }


    private String[] makePermissions() {
        // Any value not listed falls to default, which requests the full set. For example,
        // "phoneNumber" has its own message but takes this default branch.
        switch (type) {
            case "camera":
                return new String[]{Manifest.permission.CAMERA};
            case "gps":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            case "storage":
                // API 33 (Android 13) replaced broad storage access with READ_MEDIA_IMAGES, so the
                // storage permission depends on the running SDK.
                if(Build.VERSION.SDK_INT>=33){
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }else{
                    return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }

            default:
                if(Build.VERSION.SDK_INT>=33){
                    return new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES};
                }else{
                    return new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }

        }
    }
}
