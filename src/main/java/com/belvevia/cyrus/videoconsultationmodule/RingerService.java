package com.belvevia.cyrus.videoconsultationmodule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.belvevia.cyrus.MainActivity;
import com.belvevia.cyrus.R;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

/**
 * The RingerService is a foreground service because we need it to be a UI element as it rings and shows an overlay on top of all other apps
 * so the user can see incoming calls. It also rings and plays incoming call vibrations
 */

public class RingerService extends Service {
    public static final String REMOTE_MESSAGE = "remote-message";
    public static final String LAUNCH_TYPE = "launch-type";
    public static final String START = "RingerService.START";
    public static final String STOP = "RingerService.STOP";

    public static final String NOTIFICATION_CHANNEL_ID = "start-appointment-notification-channel-id";
    public static final String NOTIFICATION_CHANNEL_NAME = "start-appointment-notification-channel";

    private Ringtone ringtone;
    private Vibrator vibrator;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    /**
     * Sets the notification parameters
     */
    private void buildNotification() {
        PendingIntent onAcceptPendingIntent = createOnAcceptPendingIntent();
        PendingIntent onDeclinePendingIntent = createOnDeclinePendingIntent();
        PendingIntent onOverlayIntent = createOverlayPendingIntent();

        // The consultant name comes from the static message that onStartCommand sets just before
        // showNotification. This method must therefore run after that assignment, or the name will
        // be stale or null.
        String consultantName = VideoConsultationModule.parsedRemoteMessage.getConsultantName();

        final String incomingVideoCall = "Incoming video call";
        final String accept = "Answer";
        final String decline = "Decline";

        String locIncomingVideoCall = incomingVideoCall;
        String locAccept = accept;
        String locDecline = decline;

        // With no localized map, all three labels stay English. With a map, each key that yields
        // null keeps its own English default.
        if (VideoConsultationModule.localizedStrings != null) {
            locIncomingVideoCall = VideoConsultationModule.localizedStrings.getString("incomingVideoCall");
            locAccept = VideoConsultationModule.localizedStrings.getString("accept");
            locDecline = VideoConsultationModule.localizedStrings.getString("decline");
            locIncomingVideoCall = locIncomingVideoCall != null ? locIncomingVideoCall : incomingVideoCall;
            locAccept = locAccept != null ? locAccept : accept;
            locDecline = locDecline != null ? locDecline : decline;

        }

        // The builder is reused between calls, and addAction appends to it. A fresh builder is
        // made after each STOP (see initNotificationHelpers) so the next call does not inherit the
        // old actions.
        notificationBuilder
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.parseColor("#400099"))
                .setContentTitle(locIncomingVideoCall)
                .setContentText(consultantName)
                .addAction(android.R.drawable.ic_menu_call, locAccept, onAcceptPendingIntent)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, locDecline, onDeclinePendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(onOverlayIntent, true)
                .setAutoCancel(true);
    }

    /**
     * Create a NotificationChannel for new notifications. This is only for Android 8+
     */
    private void createNotificationChannel() {
        // notificationManager is only assigned on Android 8+, so anything that uses it must stay
        // inside this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("Creating channel");
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            // The channel is silent because startRinger plays the ringtone itself. A channel sound
            // would play on top of it.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Create the pending intent that will be attached to the notification and executed when the user taps "accept"
     *
     * @return - An accept intent
     */
    private PendingIntent createOnAcceptPendingIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(LAUNCH_TYPE, "VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED");
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Create the pending intent that will be attached to the notification and executed when the user taps "decline"
     *
     * @return - A decline intent
     */
    private PendingIntent createOnDeclinePendingIntent() {
        // Decline goes to this service as a STOP intent, which stops the ringer and removes the
        // notification.
        return PendingIntent.getService(this, 0, createStopIntent(this), 0);
    }

    /**
     * Create the full-screen pending intent that shows the incoming call overlay
     *
     * @return - An overlay intent
     */
    private PendingIntent createOverlayPendingIntent() {
        // The accept intent also targets MainActivity, and PendingIntent matching ignores extras.
        // Both use FLAG_UPDATE_CURRENT, so with the same request code one intent would overwrite
        // the other's LAUNCH_TYPE. Keep this code different from the 0 used for accept.
        int MY_FILLER_REQ_CODE = 1;
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK makes
        // MainActivity start fresh with the INCOMING_CALL launch type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LAUNCH_TYPE, "VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL");
        return PendingIntent.getActivity(this, MY_FILLER_REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Start the Ringer Service using a START type intent. The message is required in order to pass back to the react app when accept is tapped
     *
     * @param context       - The application context
     * @param remoteMessage - The remote message sent via notification
     * @return - An intent with the START action and a message in the extras
     */
    public static Intent createStartIntent(Context context, RemoteMessage remoteMessage) {
        Intent intent = new Intent(context, RingerService.class);
        intent.putExtra(REMOTE_MESSAGE, remoteMessage);
        intent.setAction(START);
        return intent;
    }

    /**
     * Start the Ringer Service using a STOP type intent. This is so that the service knows to stop itself and not to start a new ringer (which is
     * does by default)
     *
     * @param context - The application context
     * @return - An intent with the STOP action
     */
    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, RingerService.class);
        intent.setAction(STOP);
        return intent;
    }

    private void initNotificationHelpers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = getSystemService(NotificationManager.class);
        }
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
    }

    /**
     * Showing the notification requires that we start the service in the foreground. This is obligatory for running a service in the background on
     * Android 8+. The app will crash if it fails to display a notification
     */
    private void showNotification() {
        // The item id is used as the foreground notification id. startForeground rejects an id of
        // 0.
        int notificationId = VideoConsultationModule.parsedRemoteMessage.getItemIdInt();

        buildNotification();
        // Starting with startForegroundService on Android 8+ obliges the service to call
        // startForeground soon after. This is why START shows the notification before anything
        // else.
        startForeground(notificationId, notificationBuilder.build());
        EventEmitter.emit((ReactApplication) getApplication(), "VIDEO_CONSULTATIONS.EVENTS.INCOMING_CALL");
    }

    private void startRinger() {
        if (ringtone != null) {
            // getRingtone can return null, for example when no default ringtone is set, so a
            // missing ringtone or vibrator is simply skipped.
            ringtone.play();
        }
        if (vibrator != null) {
            // The pattern means no delay, vibrate 1000 ms, pause 1000 ms. Repeat index 0 loops it
            // until cancel() in stopRinger.
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    private void stopNotification() {
        // true also removes the ongoing notification.
        stopForeground(true);
        stopSelf();
    }

    private void stopRinger() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }


    @Override
    public void onCreate() {
        Timber.d("onCreate");
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        initNotificationHelpers();
        ringtone = RingtoneManager.getRingtone(this, uri);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        createNotificationChannel();
    }

    /**
     * Every time the RingerService stops, all ringers and vibrations should be stopped and the notification should be closed. The resourceManager
     * Must also be notified
     */
    @Override
    public void onDestroy() {
        // The ringer is stopped here too, so that a system kill still silences the phone.
        stopNotification();
        stopRinger();
        RingerServiceResourceManager resourceManager = RingerServiceResourceManager.getInstance();
        // A permit is released only when none are free, which keeps semService from exceeding its
        // single permit after repeated destroys.
        if (resourceManager.getSemService().availablePermits() < 1) {
            Timber.d("Releasing semService");
            resourceManager.getSemService().release(1);
        }
    }

    /**
     * Our service can either START or STOP - we look at the intent action to decide which
     *
     * @param intent  - The intent starting the service
     * @return - START_NOT_STICKY is returned so that the service does not restart in the event that it is killed (meaning the user clicked accept or
     * decline)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand()");
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case START:
                    Timber.d("received START");
                    // This must precede showNotification, which reads the notification id and
                    // consultant name from this static field.
                    VideoConsultationModule.parsedRemoteMessage = new ParsedRemoteMessage(intent.getParcelableExtra(REMOTE_MESSAGE));
                    showNotification();
                    startRinger();
                    break;
                case STOP:
                    Timber.d("received STOP");
                    stopRinger();
                    stopNotification();
                    // A new builder is made so the next START does not carry over this call's
                    // actions.
                    initNotificationHelpers();
                    break;
                default:
                    Timber.e("received invalid action");
            }
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        // no-op
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // indicate that onRebind should be invoked on next onBind()
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // no-op
        return null;
    }
}
