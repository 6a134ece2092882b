// Stand-in for React Native's Callback: a JavaScript function a native method calls back; a test
// passes its own (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
