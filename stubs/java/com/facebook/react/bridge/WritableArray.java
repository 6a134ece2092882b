// Stand-in for React Native's WritableArray: an array filled on the Java side, here mostly by a
// test playing JavaScript (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap value);
}
