// Stand-in for React Native's WritableMap: a map native code fills to send to JavaScript (React
// Native's runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);
}
