// Stand-in for the React Native performance library (npm only): b() marks the app start time.
package com.shopify.reactnativeperformance;

import android.os.SystemClock;

public class c {
  public static long appStartTime;

  /** onAppStarted */
  public static void b() {
    appStartTime = SystemClock.uptimeMillis();
  }
}
