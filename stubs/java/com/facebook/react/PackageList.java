// Stand-in for React Native's generated PackageList (the autolinked packages). The autolinked
// libraries' JavaScript modules are not needed on the JVM, so the list starts empty; it is a new
// mutable list each time, so callers can append their own packages (React Native's runtime is
// native and does not load on the JVM).
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

public class PackageList {
    private final Application application;

    public PackageList(Application application) {
        this.application = application;
    }

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost.getApplication());
    }

    public Application getApplication() {
        return application;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
