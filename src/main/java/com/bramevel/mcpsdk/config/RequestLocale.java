package com.bramevel.mcpsdk.config;

/** Locale of the task pages; its name() is sent as request_locale. */
public enum RequestLocale {
    en_US
}
