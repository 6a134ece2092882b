/*
 * Receives Firebase messages before the push notification library handles them. A message whose
 * item_type is APPOINTMENT_START goes to RingerServiceResourceManager with this service as
 * context. Every other message goes to the superclass's normal handling.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import android.annotation.SuppressLint;

import com.dieam.reactnativepushnotification.modules.RNPushNotificationListenerService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class PushNotificationInterceptor extends RNPushNotificationListenerService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("Received remote push notification");
        final ParsedRemoteMessage parsed = new ParsedRemoteMessage(remoteMessage);

        final String itemType = parsed.getItemType();
        if (itemType != null && itemType.equals(NotificationTypes.APPOINTMENT_START)) {
            Timber.d("Notification.item_type == %s", NotificationTypes.APPOINTMENT_START);
            // The superclass is not called on this branch, so the library's usual handling never
            // sees appointment-start messages.
            RingerServiceResourceManager.getInstance().start(this, remoteMessage);
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }
}
