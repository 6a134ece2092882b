// Stand-in for React Native's JavaOnlyMap: the WritableMap that Arguments.createMap() returns,
// backed by a HashMap (React Native's runtime is native and does not load on the JVM).
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Only the string and int accessors of React Native's JavaOnlyMap are here; its boolean, double,
 * map, array and null members are absent.
 */
public class JavaOnlyMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public int getInt(String name) {
        Object value = values.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No number for key " + name);
        }
        return ((Number) value).intValue();
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (String key : values.keySet()) {
            copy.put(key, JavaOnlyArray.toPlain(values.get(key)));
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JavaOnlyMap && values.equals(((JavaOnlyMap) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
