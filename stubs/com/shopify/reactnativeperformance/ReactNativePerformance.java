// Stand-in for the React Native performance library (npm only): onAppStarted marks the app start time.
package com.shopify.reactnativeperformance;

import android.os.SystemClock;

public class ReactNativePerformance {
  public static long appStartTime;

  public static void onAppStarted() {
    appStartTime = SystemClock.uptimeMillis();
  }
}
