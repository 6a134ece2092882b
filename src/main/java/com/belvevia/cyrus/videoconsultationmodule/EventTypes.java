/*
 * String names for video consultation events, each prefixed with VIDEO_CONSULTATIONS.EVENTS so
 * they stay apart from other event names.
 */
package com.belvevia.cyrus.videoconsultationmodule;

public class EventTypes {
    public static final String INCOMING_CALL = "VIDEO_CONSULTATIONS.EVENTS.INCOMING_CALL";
    public static final String STARTED = "VIDEO_CONSULTATIONS.EVENTS.STARTED";
    public static final String LOCALIZED_STRING_REQUEST = "VIDEO_CONSULTATIONS.EVENTS.LOCALIZED_STRING_REQUEST";
    public static final String ACCEPTED = "VIDEO_CONSULTATIONS.EVENTS.ACCEPTED";
    public static final String DECLINED = "VIDEO_CONSULTATIONS.EVENTS.DECLINED";
    public static final String FINISHED = "VIDEO_CONSULTATIONS.EVENTS.FINISHED";
}
