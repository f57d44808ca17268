package com.welleto.cybermealticket.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.PermissionActivity;

/**
 * Permission checks that open PermissionActivity when a permission is missing, passing a type name
 * as the extra.
 */
public class UtilPermission {

    /**
     * 권환 요청 화면 넘기기 (실패시)
     */
    public static void checkPermission(Context context, String permission) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissionType", permission);
        // Starts a new activity on every failed check; a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK, which is not set.
        context.startActivity(intent);
    }

    /**
     * gps 권한 체크
     * @return 권한 허용 여부
     */
    public static boolean gpsPermission(Context context) {
        // Only fine location is checked, so a grant of coarse location alone still counts as
        // denied.
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            checkPermission(context, "gps");
            return false;
        }
        return true;
    }

    /**
     * 단말기 저장소 (Stroage) 접근 권한 체크
     * @return 권한 허용 여부
     */
    public static boolean hasStoragePermission(Context context) {

        // 단말기 파일 접근 권한
        // 안드로이드13 (TIRAMISU) 이상
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 권한 확인 후 없으면
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                checkPermission(context, "storage");
                return false;
            }
        } else {
            // 안드로이드13 미만의 경우
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                checkPermission(context, "storage");
                return false;
            }
        }
        return true;
    }
}
