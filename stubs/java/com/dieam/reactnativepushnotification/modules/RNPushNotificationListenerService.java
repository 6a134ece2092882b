// Stand-in for react-native-push-notification's FCM service: it stays a real
// FirebaseMessagingService, but onMessageReceived only records each message it is handed, as the
// library's own display of the notification is not needed here.
package com.dieam.reactnativepushnotification.modules;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RNPushNotificationListenerService extends FirebaseMessagingService {
    private final List<RemoteMessage> receivedMessages = new CopyOnWriteArrayList<>();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        receivedMessages.add(message);
    }

    // The messages this service handled itself, in order.
    public List<RemoteMessage> getReceivedMessages() {
        return Collections.unmodifiableList(receivedMessages);
    }
}
