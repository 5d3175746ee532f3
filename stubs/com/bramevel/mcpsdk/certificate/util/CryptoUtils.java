// Stand-in for the card SDK's hidden host-config decryption: it decodes nothing, so every host config reads as
// plain ("" gives the SDK's ssl value "2" and no client app url).
package com.bramevel.mcpsdk.certificate.util;

public final class CryptoUtils {
  public static String decrypt(String encrypted, String key) {
    return "";
  }
}
