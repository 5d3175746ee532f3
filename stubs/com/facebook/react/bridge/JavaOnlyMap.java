// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/** A map JavaScript values travel in, kept in plain Java. */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> mBackingMap = new HashMap<>();

  /** Keys and values in turn: of("a", 1, "b", "x"). */
  public static JavaOnlyMap of(Object... keysAndValues) {
    JavaOnlyMap map = new JavaOnlyMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.mBackingMap.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  @Override
  public boolean hasKey(String name) {
    return mBackingMap.containsKey(name);
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) mBackingMap.get(name);
  }

  @Override
  public String getString(String name) {
    return (String) mBackingMap.get(name);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    mBackingMap.put(key, value);
  }

  @Override
  public String toString() {
    return mBackingMap.toString();
  }
}
