// Stand-in for TedPermission 1.x: checks the permissions through the Android API and reports granted or the denied list.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private CharSequence deniedMessage;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public void check() {
        if (listener == null) throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only current grants are checked, and the system request dialog, which TedPermission
            // opens for missing permissions, is never shown.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            // The real library shows the denied message in a dialog, not a Toast.
            if (!TextUtils.isEmpty(deniedMessage)) Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            listener.onPermissionDenied(denied);
        }
    }
}
