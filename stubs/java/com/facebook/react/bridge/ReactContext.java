// Stand-in for React Native's ReactContext: a ContextWrapper that knows the current activity and
// hands out the JavaScript modules; the device event emitter records what is sent to JavaScript
// (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

public class ReactContext extends ContextWrapper {
    private final DeviceEventManagerModule.RecordingEmitter deviceEventEmitter =
            new DeviceEventManagerModule.RecordingEmitter();
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    // Called by ReactInstanceManager when a ReactActivity resumes.
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(deviceEventEmitter);
        }
        throw new IllegalArgumentException(
                "No JavaScript module stand-in for " + jsInterface.getName());
    }

    // Every event emitted to JavaScript through this context, in order.
    public List<DeviceEventManagerModule.Event> getEmittedEvents() {
        return deviceEventEmitter.getEvents();
    }
}
