// Stand-in (Robolectric shadow) for the card SDK's native library native-lib: no SSL pins are given.
package com.bramevel.shadows;

import com.bramevel.mcpsdk.asynctask.BaseAsyncTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BaseAsyncTask.class)
public class ShadowBaseAsyncTask {
  @Implementation
  public static String[] getSSLPins() {
    return new String[0];
  }
}
