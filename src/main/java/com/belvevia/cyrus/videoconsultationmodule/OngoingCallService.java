/*
 * Runs a foreground service that shows a high-priority, silent notification during a video call.
 * Callers start it with the intents from createStartIntent or createStopIntent. onCreate prepares
 * the notification manager, the builder and the channel once per service instance. onStartCommand
 * then dispatches on the intent action: START builds the notification and promotes the service to
 * the foreground, and STOP removes it and ends the service. The title and text come from static
 * fields of VideoConsultationModule, so these must be set before START for the localized title and
 * consultant name to show.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belvevia.cyrus.MainActivity;
import com.belvevia.cyrus.R;
import com.facebook.react.bridge.ReadableMap;

import timber.log.Timber;

public class OngoingCallService extends Service {
    /**
     * One fixed id is used for every START, so a repeated START updates the same notification
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 99184;
    public static final String NOTIFICATION_CHANNEL_ID = "ongoing-call-notification-channel-id";
    public static final String NOTIFICATION_CHANNEL_NAME = "ongoing-call-notification-channel";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public static final String START = "OngoingCallService.START";
    public static final String STOP = "OngoingCallService.STOP";

    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent(context, OngoingCallService.class);
        intent.setAction(START);
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, OngoingCallService.class);
        intent.setAction(STOP);
        return intent;
    }

    private void initNotificationHelpers() {
        // The manager is assigned only on Android O and later; createNotificationChannel uses it
        // under the same check, so on older versions it stays null and is never touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = getSystemService(NotificationManager.class);
        }

        // The builder is reused across START commands, so a value set earlier, such as the content
        // text, stays on the notification unless a later call overwrites it.
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("Creating channel");
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Clearing the sound keeps the channel silent even though its importance is high.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private PendingIntent createOverlayPendingIntent() {
        final Intent intent = new Intent(this, MainActivity.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, each call updates the same PendingIntent;
        // tapping the notification opens MainActivity.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate() {
        Timber.d("onCreate");
        initNotificationHelpers();
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        Timber.d("onStartCommand()");

        final String action = intent.getAction();
        // A null action is ignored without logging, and an unknown action is only logged; in both
        // cases the service keeps its current state.
        if (action != null) {
            Timber.d("received action: %s", action);
            switch (action) {
                case START:
                    showNotification();
                    break;
                case STOP:
                    stopNotification();
                    break;
                default:
                    Timber.d("received invalid action");
            }
        }

        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    private void showNotification() {
        final ReadableMap localizedStrings = VideoConsultationModule.localizedStrings;
        // This English title is used when no localized strings exist or the ongoingVideoCall entry
        // is null.
        String text = "Ongoing video call";
        if (localizedStrings != null) {
            final String localizedText = localizedStrings.getString("ongoingVideoCall");
            if (localizedText != null) {
                text = localizedText;
            }
        }

        notificationBuilder
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.parseColor("#400099"))
                .setContentTitle(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(createOverlayPendingIntent());

        final ParsedRemoteMessage parsedRemoteMessage = VideoConsultationModule.parsedRemoteMessage;
        if (parsedRemoteMessage != null) {
            // The consultant name is taken from the push message that the module stored last.
            notificationBuilder.setContentText(parsedRemoteMessage.getConsultantName());
        }

        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void stopNotification() {
        // The notification is removed before stopSelf ends the service.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }
}
