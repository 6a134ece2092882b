// Stand-in for react-native-bootsplash: no splash screen is shown; init only remembers the
// drawable id and the activity it was given.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {
    private static volatile int drawableResId;
    private static volatile Activity activity;

    private RNBootSplash() {
    }

    public static void init(int drawableResId, Activity activity) {
        RNBootSplash.drawableResId = drawableResId;
        RNBootSplash.activity = activity;
    }

    public static int getDrawableResId() {
        return drawableResId;
    }

    public static Activity getActivity() {
        return activity;
    }
}
