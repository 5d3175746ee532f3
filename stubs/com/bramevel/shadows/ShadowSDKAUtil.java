// Stand-in (Robolectric shadow) for the card SDK's native library SDKJNIEncrypt: su() gives the card server's base
// URL from the setting mcpsdk.serverUrl (this machine); the other natives give empty values. Nothing is decoded.
package com.bramevel.shadows;

import com.bramevel.mcpsdk.encutil.SDKAUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SDKAUtil.class)
public class ShadowSDKAUtil {
  public static final String SERVER_URL = "mcpsdk.serverUrl";

  @Implementation
  public static String su(Object context) {
    return System.getProperty(SERVER_URL, "http://127.0.0.1:8765/");
  }

  @Implementation
  public static String cc(Object context) {
    return "";
  }

  @Implementation
  public static String cp(Object context) {
    return "";
  }

  @Implementation
  public static String[] getServerCertificates(Object context) {
    return new String[0];
  }
}
