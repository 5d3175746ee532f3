/*
 * Shared constants: the log tag taken from McpSdk's class name, the "sslVal" codes that select
 * pinning or two-way SSL, and the platform name and version sent in payloads. It also holds the
 * endpoint paths appended to base URLs.
 */
package com.bramevel.mcpsdk.utils;

import com.bramevel.mcpsdk.McpSdk;

public class SdkConstants {

    public static final String TAG = McpSdk.class.getSimpleName();


    public static class Flags {
        public static final Boolean ENABLED = true;
    }

    public static class Constants {
        public static final String EMPTY = "";
        /**
         * Compared case-insensitively with the cached "sslVal"; a value matching neither code
         * turns off both SSL modes.
         */
        public static final String SSL_PINNING = "1";
        public static final String SSL_TWO_WAY = "2";
        public static final String Android = "android";
        public static final String VERSION = "2.2.6";

    }

    public static class Urls {
        public static final String REDIRECT_ENVIRONMENT = "fetchSDKRedirectEnvironment.action";
        public static final String START_TASK = "startTask.action";


    }



}
