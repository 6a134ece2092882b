/*
 * String launch type names for the video consultation flow, prefixed with
 * VIDEO_CONSULTATIONS.LAUNCH_TYPES; unlike EventTypes it has STOPPED and no localized string
 * request.
 */
package com.belvevia.cyrus.videoconsultationmodule;

public class LaunchTypes {
    public static final String INCOMING_CALL = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL";
    public static final String STARTED = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.STARTED";
    public static final String ACCEPTED = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED";
    public static final String DECLINED = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.DECLINED";
    public static final String FINISHED = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.FINISHED";
    public static final String STOPPED = "VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED";
}
