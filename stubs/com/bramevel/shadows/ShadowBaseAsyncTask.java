// Stand-in (Robolectric shadow) for the card SDK's native library native-lib: no SSL pins are given.
package com.bramevel.shadows;

import com.bramevel.mcpsdk.asynctask.BaseAsyncTask;
import com.bramevel.mcpsdk.payload.Payload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@Implements(BaseAsyncTask.class)
public class ShadowBaseAsyncTask<R> extends ShadowPausedAsyncTask<Payload, Integer, R> {
  @Implementation
  public static String[] getSSLPins() {
    return new String[0];
  }
}
