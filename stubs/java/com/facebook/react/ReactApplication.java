// Stand-in for React Native's ReactApplication: the application hands out its ReactNativeHost
// (React Native's runtime is native and does not load on the JVM).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
