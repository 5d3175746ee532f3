// Stand-in for SoLoader (the served one reads the device's native library folder, which Robolectric's application
// lacks): init records the context; loadLibrary hands the name to the JVM's loader.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  private static Context sContext;

  public static void init(Context context, boolean nativeExopackage) {
    sContext = context.getApplicationContext();
  }

  public static boolean loadLibrary(String shortName) {
    System.loadLibrary(shortName);
    return true;
  }
}
