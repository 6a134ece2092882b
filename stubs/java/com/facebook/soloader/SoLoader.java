// Stand-in for SoLoader: init does nothing (the real one loads React Native's native libraries,
// which do not exist on the JVM).
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {
    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }
}
