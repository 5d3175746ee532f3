// Stand-in for Intercom's React Native module (npm only; a messaging service): keeps the keys it is started with.
package com.intercom.reactnative;

import android.app.Application;

public class IntercomModule {
  public static String apiKey;
  public static String appId;

  public static void initialize(Application application, String apiKey, String appId) {
    IntercomModule.apiKey = apiKey;
    IntercomModule.appId = appId;
  }
}
