package com.facebook.react;

import java.util.ArrayList;

/**
 * The autolinked packages of the app. The libraries autolinking would list here (boot splash,
 * CodePush, Intercom, performance) are stand-ins started from the app's own code, so none is listed.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  /** A new list on every call, so the caller may add its own packages. */
  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>();
  }
}
