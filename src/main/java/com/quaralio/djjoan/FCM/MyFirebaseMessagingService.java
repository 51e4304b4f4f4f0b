/*
 * Turns incoming Firebase Cloud Messaging messages into a status-bar notification that opens the
 * splash screen. For a data payload it posts the "body" value, and when "notiType" is "1" it also
 * asks the embedded video screen or the video fragment to refresh its chat through their static
 * flags and methods; a notification payload posts its own body. showNotification always uses
 * notification id 1, so each post replaces the previous one and only the latest message stays
 * visible.
 */
package com.quaralio.djjoan.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaralio.djjoan.Activities.EmbededVideoActivity;
import com.quaralio.djjoan.Activities.SplashActivity;
import com.quaralio.djjoan.Fragments.FragmentVideoFromFragment;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "mytag";

    /**
     * Called by Firebase on a background thread, so the updateChat calls below run off the main
     * thread.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Utils.getInstance().d("data" + remoteMessage.getData());

            // The same "body" value is posted here and again below; with the fixed id the second
            // post only replaces the first.
            String messageBody = remoteMessage.getData().get("body");
            showNotification(messageBody);
            if (remoteMessage.getData().size() > 0) {

                Log.d(TAG, "\ndata - " + remoteMessage.getData() + "\nnotitype- " +
                        remoteMessage.getData().get("notiType") + "\nbody - " +
                        remoteMessage.getData().get("body"));

                String notitype = remoteMessage.getData().get("notiType");
                Log.d(TAG, "notitype is----" + notitype);


                String message = remoteMessage.getData().get("body");
                Log.d(TAG, "message is----" + message);

                // getData().get returns null when the key is absent, so a message without notiType
                // skips the chat refresh but is still posted.
                if (notitype != null) {
                    // Type "1" means a chat update: it goes to the embedded video screen or the
                    // video fragment, whichever is open, and to neither when none is.
                    if (notitype.equals("1")) {
                        // If both flags are set, only the activity is refreshed.
                        if (EmbededVideoActivity.isfromEmbededVideoActivity) {
                            Log.d(TAG, "boolean1 is----" + notitype);
                            Log.d(TAG, "in if is----" + EmbededVideoActivity.isfromEmbededVideoActivity);
                            EmbededVideoActivity.updateChat();
                        } else if (FragmentVideoFromFragment.isfromvideoFromFragment) {
                            Log.d(TAG, "boolean3 is----" + FragmentVideoFromFragment.isfromvideoFromFragment);
                            Log.d(TAG, "else is----" + notitype);
                            FragmentVideoFromFragment.updateChat();
                        }
                    }
                }

                showNotification(message);
            }
        }

        // A notification payload reaches this method only while the app is in the foreground;
        // otherwise the system shows it itself.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String messageBody) {

        // Created without a channel id; on Android O and later the channel id is added at the end,
        // before the final post.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent notificationIntent;
        notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // addFlags keeps the flags set just above, so an open splash screen is reused.
        notificationIntent.addFlags(
                Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
        // Request code 0 with an equal intent each time, so the system hands back the same
        // PendingIntent rather than a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                0);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("DJ Joan");
        builder.setContentText(messageBody);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        // setDefaults replaces rather than combines, so DEFAULT_ALL overrides the DEFAULT_LIGHTS
        // set just before.
        builder.setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            builder.setCategory(Notification.CATEGORY_MESSAGE);
        }
        builder.setContentIntent(pendingIntent);

        // Add as notification
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // First post, made before any channel exists; the final notify below reposts under the
        // same id 1 and replaces it.
        manager.notify(1, builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so the values below take effect only the first time.
            NotificationChannel notificationChannel = new NotificationChannel("10003", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId("10003");
            manager.createNotificationChannel(notificationChannel);
        }
        manager.notify(1, builder.build());
    }
}
