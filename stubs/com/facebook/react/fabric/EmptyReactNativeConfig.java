// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react.fabric;

public class EmptyReactNativeConfig implements ReactNativeConfig {}
