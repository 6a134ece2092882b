// Stand-in for React Native's Arguments: makes the maps and arrays passed between native code and
// JavaScript, here plain HashMap/ArrayList-backed ones (React Native's runtime is native and does
// not load on the JVM).
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
