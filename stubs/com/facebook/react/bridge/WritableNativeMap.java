// Stand-in for React Native's WritableNativeMap.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/**
 * A Java LinkedHashMap, unlike React Native's natively held map.
 */
public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {
    @Override public boolean hasKey(String name) { return containsKey(name); }
    @Override public String getString(String name) { return (String) get(name); }
    @Override public int getInt(String name) { return (Integer) get(name); }
    @Override public void putInt(String key, int value) { put(key, value); }
    @Override public void putString(String key, String value) { put(key, value); }
}
