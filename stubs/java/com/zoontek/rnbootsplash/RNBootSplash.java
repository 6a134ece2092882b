// Stand-in for react-native-bootsplash: no splash screen is shown.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {

    private RNBootSplash() {
    }

    public static void init(int drawableResId, Activity activity) {
    }
}
