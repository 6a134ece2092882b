// Stand-in for React Native's ReadableArray: an array that came from JavaScript (React Native's
// runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    // Maps inside come out as HashMaps and arrays as ArrayLists.
    ArrayList<Object> toArrayList();
}
