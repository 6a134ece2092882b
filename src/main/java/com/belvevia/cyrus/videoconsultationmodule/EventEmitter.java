/*
 * Delivers named events from native code to the JavaScript side of a React Native app. emit hands
 * a callback to findReactContext, which looks up the current React context on the main thread and,
 * once it has one, sends the event and optional params through the device event emitter.
 * findReactContext calls back right away when a context exists. When none exists, it starts one
 * only if startInBackground is true. emit always passes false, so an event fired while no context
 * exists is dropped.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import timber.log.Timber;

public class EventEmitter {
    private interface IContextCallback {
        void callback(ReactApplicationContext reactApplicationContext);
    }

    public static void emit(ReactApplication reactApplication, String event) {
        emit(reactApplication, event, null);
    }

    public static void findReactContext(ReactApplication reactApplication, boolean startInBackground, IContextCallback callback) {
        // The lookup is posted to the main looper, so the callback always runs later and on the
        // main thread, never before the caller of emit or findReactContext returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            final ReactNativeHost reactNativeHost = reactApplication.getReactNativeHost();
            final ReactInstanceManager reactInstanceManager = reactNativeHost.getReactInstanceManager();
            final ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                Timber.d("reactContext != null");
                callback.callback((ReactApplicationContext) reactContext);
            } else {
                Timber.d("reactContext == null, start react in background: %s", startInBackground ? "yes" : "no");
                if (startInBackground) {
                    // The listener runs the callback when the new context has been created, so the
                    // caller receives the context without blocking.
                    reactInstanceManager.addReactInstanceEventListener(context -> {
                        callback.callback((ReactApplicationContext) context);
                    });

                    // Creation is started only if none is already underway; the listener
                    // registered above still receives the context that the earlier start produces.
                    if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
                        reactInstanceManager.createReactContextInBackground();
                    }
                }
            }

        });
    }

    public static void emit(ReactApplication reactApplication, String event, @Nullable WritableMap params) {
        Timber.d("Firing event: %s", event);
        findReactContext(reactApplication, false, context -> {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, params);
        });
    }

}
