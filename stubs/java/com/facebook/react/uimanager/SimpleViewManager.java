// Stand-in for React Native's SimpleViewManager: a ViewManager for a view with no children of its
// own from JavaScript (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
