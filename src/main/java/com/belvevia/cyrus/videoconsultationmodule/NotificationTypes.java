/*
 * Push item types; PushNotificationInterceptor compares item_type against APPOINTMENT_START.
 */
package com.belvevia.cyrus.videoconsultationmodule;

public class NotificationTypes {
    public static final String APPOINTMENT_START = "APPOINTMENT_START";
}
