/*
 * Static native methods backed by the SDKJNIEncrypt library, which is loaded once when this class
 * is first initialized.
 */
package com.bramevel.mcpsdk.encutil;

public final class SDKAUtil {
    static {
        // If the library cannot be loaded, class initialization fails and none of these methods
        // can be called.
        System.loadLibrary("SDKJNIEncrypt");
    }

    public static native int checkSignature(Object context);

    public static native String cc(Object context);

    public static native String cp(Object context);

    public static native String decode(Object context, String value);

    public static native String encode(Object context, String value);

    public static native String[] getServerCertificates(Object context);

    public static native String su(Object context);
}
