// Stand-in for SoLoader: init only records that it was called (the real one loads React Native's
// native libraries, which do not exist on the JVM).
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {
    private static volatile boolean initialized;

    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
