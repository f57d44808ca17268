/*
 * Turns each incoming push into a system notification that opens SplashActivity with the push's
 * url and pushType. It then posts to the main thread, where the activity BaseApplication reports
 * as current may reload its tickets or show SmartOrderReceiveDialog for a ROBOT_DELIVERY push. A
 * refreshed push token is sent to /api/push/update. Both on-screen reactions depend on screens
 * registering through BaseApplication.setCurrentActivity; when none has, the push only notifies.
 */
package com.welleto.cybermealticket;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.smartorder.view.SmartOrderReceiveDialog;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilLog;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String CHANNEL_ID = "cybermeal_push";

    /**
     * Implemented by screens that show ticket state; it is called after every push, whatever its
     * pushType.
     */
    public interface OnTicketUpdateListener {
        void onTicketUpdateListener();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        // A notification payload's title and body win over the data keys; with neither present,
        // both stay null and the notification shows no text.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        showNotification(title, body, data.get("url"), data.get("pushType"));

        // A push may change a ticket's state; the screen in front reloads it.
        new Handler(Looper.getMainLooper()).post(() -> {
            // getCurrentActivity may return null; instanceof is false for null, so both checks
            // below skip it without a separate null test.
            Activity activity = BaseApplication.getCurrentActivity();
            if (activity instanceof OnTicketUpdateListener && !activity.isFinishing()) {
                ((OnTicketUpdateListener) activity).onTicketUpdateListener();
            }
            // The robot has arrived: its tray and PIN are shown over the screen in front.
            if ("ROBOT_DELIVERY".equals(data.get("pushType")) && activity instanceof FragmentActivity && !activity.isFinishing()) {
                // Showing a fragment must happen on the main thread, hence inside the posted
                // block; ticketCode is read with Map.get and is null if the push lacks it.
                new SmartOrderReceiveDialog(data.get("ticketCode")).show(((FragmentActivity) activity).getSupportFragmentManager(), "SmartOrderReceiveDialog");
            }
        });
    }

    private void showNotification(String title, String body, String url, String pushType) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pushType", pushType);
        // NEW_TASK is required because a service has no task to start an activity into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cut to an int, so each notification gets its own
        // PendingIntent; with a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of
        // notifications still in the tray. FLAG_IMMUTABLE is required for PendingIntents from
        // Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating one whose id already exists keeps that
        // channel, so calling this on every push adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "알림", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // A time-based id keeps each push as its own entry instead of replacing the previous one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onNewToken(String token) {
        // Sent only for a signed-in session with a known server; otherwise the next start sends it.
        if (!CyberMealCons.hasAuthToken() || CyberMealCons.getURL().isEmpty()) return;
        Map<String, String> params = new HashMap<>();
        params.put("pushToken", token);
        // The new token is sent under pushToken with the current session token; the reply is only
        // logged, so a failed send is not retried here.
        APIManager.getInstance().requestAPI(this, "/api/push/update", params, CyberMealCons.getCurrentToken(),
                (response, code) -> UtilLog.d("FirebaseMessagingService", response));
    }
}
