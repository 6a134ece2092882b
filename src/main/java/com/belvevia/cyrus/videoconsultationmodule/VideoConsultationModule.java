/*
 * Exposes the incoming-call state to the React app as a native module named VideoConsultation, and
 * lets the app drive the ringer and ongoing-call services. Three static fields hold state shared
 * with RingerService and RingerServiceResourceManager. The resource manager clears launchType and
 * parsedRemoteMessage before each START, RingerService fills parsedRemoteMessage from the push,
 * and RingerService reads localizedStrings for the notification text. JS calls accept or decline
 * to stop the ringer, and calls startCall or endCall to record a launch type, emit an event and
 * start or stop the ongoing-call service.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import android.content.Context;

import com.belvevia.cyrus.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.jetbrains.annotations.NotNull;

public class VideoConsultationModule extends ReactContextBaseJavaModule {
    public static String launchType = null;
    public static ParsedRemoteMessage parsedRemoteMessage = null;
    /**
     * The resource manager sets this to null and re-requests it every 250 ms for up to 2500 ms (10
     * rounds) until registerLocalizedStrings fills it. If it stays null, RingerService falls back
     * to its English labels.
     */
    public static ReadableMap localizedStrings = null;

    VideoConsultationModule(ReactApplicationContext context) {
        super(context);
    }

    public static void setLaunchType(String launchType) {
        VideoConsultationModule.launchType = launchType;
    }

    public static void setLocalizedStrings(ReadableMap localizedStrings) {
        VideoConsultationModule.localizedStrings = localizedStrings;
    }

    public static void setParsedRemoteMessage(ParsedRemoteMessage parsedRemoteMessage) {
        VideoConsultationModule.parsedRemoteMessage = parsedRemoteMessage;
    }

    @NotNull
    @Override
    public String getName() {
        return "VideoConsultation";
    }

    @ReactMethod
    public void accept() {
        Context context = getReactApplicationContext();
        // The STOP intent makes RingerService silence the ringtone and vibration, remove its
        // foreground notification and stop itself, and its onDestroy then frees the semService
        // permit.
        context.startService(RingerService.createStopIntent(context));
        EventEmitter.emit((ReactApplication) context.getApplicationContext(), "VIDEO_CONSULTATIONS.EVENTS.ACCEPTED");
    }

    @ReactMethod
    public void getRemoteMessageJson(Callback callback) {
        // JS always gets a string: the message JSON, or the literal "null" when nothing has been
        // parsed yet.
        callback.invoke(parsedRemoteMessage != null ? parsedRemoteMessage.toJson() : "null");
    }

    @ReactMethod
    public void decline() {
        Context context = getReactApplicationContext();
        context.startService(RingerService.createStopIntent(context));
        // Unlike accept, decline also sends MainActivity its stop intent, so the overlay is closed
        // as well as the ringer.
        context.startActivity(MainActivity.createStopIntent(context));
        EventEmitter.emit((ReactApplication) context.getApplicationContext(), "VIDEO_CONSULTATIONS.EVENTS.DECLINED");
    }

    @ReactMethod
    public void isDeviceLocked(Callback callback) {
        Context context = getReactApplicationContext();
        callback.invoke(RingerServiceResourceManager.isDeviceLocked(context));
    }

    @ReactMethod
    public void registerLocalizedStrings(ReadableMap localizedStrings) {
        // Once this is non-null, the polling loop in
        // RingerServiceResourceManager.requestLocalizedStrings exits early.
        VideoConsultationModule.localizedStrings = localizedStrings;
    }

    @ReactMethod
    public void getLaunchType(Callback callback) {
        callback.invoke(launchType);
    }

    @ReactMethod
    public void debug(Callback callback) {
        WritableMap map = Arguments.createMap();

        RingerServiceResourceManager rsrm = RingerServiceResourceManager.getInstance();
        map.putString("remoteMessageJson", parsedRemoteMessage != null ? parsedRemoteMessage.toJson() : "null");
        map.putString("launchType", launchType);
        // These are available permit counts, and semService reads 0 while a RingerService is
        // holding its permit.
        map.putInt("semService", rsrm.getSemService().availablePermits());
        map.putInt("semActivity", rsrm.getSemActivity().availablePermits());

        callback.invoke(map);
    }

    @ReactMethod
    public void startCall() {
        Context context = getReactApplicationContext();
        // The launch type is set before the event is emitted, so a getLaunchType call made in
        // response already sees STARTED.
        setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STARTED");
        EventEmitter.emit((ReactApplication) context.getApplicationContext(), "VIDEO_CONSULTATIONS.EVENTS.STARTED");
        startOngoing();
    }

    @ReactMethod
    public void endCall() {
        Context context = getReactApplicationContext();
        setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.FINISHED");
        EventEmitter.emit((ReactApplication) context.getApplicationContext(), "VIDEO_CONSULTATIONS.EVENTS.FINISHED");
        stopOngoing();
    }

    @ReactMethod
    public void startOngoing() {
        Context context = getReactApplicationContext();
        // This uses plain startService, whereas the resource manager uses startForegroundService
        // for RingerService on Android 8+.
        context.startService(OngoingCallService.createStartIntent(context));
    }

    @ReactMethod
    public void stopOngoing() {
        Context context = getReactApplicationContext();
        context.startService(OngoingCallService.createStopIntent(context));
    }
}
