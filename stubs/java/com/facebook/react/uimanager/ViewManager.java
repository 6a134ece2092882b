// Stand-in for React Native's ViewManager: makes and drops the native views of one JavaScript
// component; its @ReactProp setters are found by ReactInstanceManager.setViewProp. Shadow nodes
// (layout) are not modelled, so C is left unbounded (React Native's runtime is native and does not
// load on the JVM).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public void onDropViewInstance(T view) {
    }
}
