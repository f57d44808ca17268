/*
 * Reports whether the user allows this app's notifications, and opens the system notification
 * settings page. EXTRA_APP_PACKAGE names this package so that the page opens on this app.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class UtilNotificationSetting {

    public static boolean isNotificationAllow(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void callNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
