// Stand-in for React Native's NativeModule: a module JavaScript reaches by its name (React Native's
// runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
