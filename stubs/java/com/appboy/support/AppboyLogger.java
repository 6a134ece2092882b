// Stand-in for Braze's (Appboy's) logger: it logs nothing.
package com.appboy.support;

public final class AppboyLogger {
    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
    }
}
