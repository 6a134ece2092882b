// Stand-in for Braze's (Appboy's) logger: it only remembers the log level it was given.
package com.appboy.support;

import android.util.Log;

public final class AppboyLogger {
    private static volatile int logLevel = Log.INFO;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
