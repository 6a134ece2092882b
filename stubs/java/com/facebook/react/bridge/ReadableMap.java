// Stand-in for React Native's ReadableMap: a map that came from JavaScript (React Native's runtime
// is native and does not load on the JVM).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    // Null when the key is absent.
    String getString(String name);

    int getInt(String name);

    HashMap<String, Object> toHashMap();
}
