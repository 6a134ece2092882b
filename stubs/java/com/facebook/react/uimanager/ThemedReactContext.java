// Stand-in for React Native's ThemedReactContext: the context views are created with, over the
// activity (when there is one) and sharing the ReactApplicationContext's current activity and
// JavaScript modules (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext reactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    @Override
    public Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    @Override
    public void onHostResume(Activity activity) {
        reactApplicationContext.onHostResume(activity);
    }

    @Override
    public void onHostDestroy() {
        reactApplicationContext.onHostDestroy();
    }

    @Override
    public <T> T getJSModule(Class<T> jsInterface) {
        return reactApplicationContext.getJSModule(jsInterface);
    }

    @Override
    public List<DeviceEventManagerModule.Event> getEmittedEvents() {
        return reactApplicationContext.getEmittedEvents();
    }
}
