// Stand-in for React Native's ReactActivityDelegate: on the activity's onCreate it creates the
// root view, starts the app's ReactInstanceManager in it and sets it as the content view; it tells
// the manager when the activity resumes, pauses and is destroyed (React Native's runtime is native
// and does not load on the JVM).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final ReactActivity activity;
    private final String mainComponentName;
    private ReactRootView reactRootView;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    protected Context getContext() {
        return activity;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        reactRootView = createRootView();
        if (reactRootView == null) {
            throw new IllegalStateException("createRootView() returned null");
        }
        reactRootView.startReactApplication(getReactInstanceManager(), mainComponentName);
        activity.setContentView(reactRootView);
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(activity);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    protected void onDestroy() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(activity);
    }
}
