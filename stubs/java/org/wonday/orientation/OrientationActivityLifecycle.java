// Stand-in for react-native-orientation-locker's lifecycle callbacks: one shared instance whose
// callbacks do nothing, as no JavaScript listens for orientation changes here.
package org.wonday.orientation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback here has an empty body, while the library's own callbacks follow activity resumes
 * and pauses to start and stop its orientation listeners.
 */
public final class OrientationActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final OrientationActivityLifecycle INSTANCE = new OrientationActivityLifecycle();

    private OrientationActivityLifecycle() {
    }

    public static OrientationActivityLifecycle getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
