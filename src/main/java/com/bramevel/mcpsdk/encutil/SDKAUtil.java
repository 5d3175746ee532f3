package com.bramevel.mcpsdk.encutil;

public final class SDKAUtil {
    static {
        // Loaded when the class initializes. If the library is missing, the first use throws
        // UnsatisfiedLinkError.
        System.loadLibrary("SDKJNIEncrypt");
    }

    public static native int checkSignature(Object paramObject);

    public static native String cc(Object paramObject);

    public static native String cp(Object paramObject);

    public static native String decode(Object paramObject, String paramString);

    public static native String encode(Object paramObject, String paramString);

    public static native String[] getServerCertificates(Object paramObject);

    public static native String su(Object paramObject);
}
