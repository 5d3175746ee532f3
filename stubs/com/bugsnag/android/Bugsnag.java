// Stand-in for Bugsnag (not served by the registry; an error-reporting service): start only records the client.
package com.bugsnag.android;

import android.content.Context;

public class Bugsnag {
  private static Context client;

  public static void start(Context context) {
    client = context.getApplicationContext();
  }

  public static boolean isStarted() {
    return client != null;
  }
}
