package com.bramevel.mcpsdk.config;

/** PRELOAD fetches the task page before the screen opens; LOAD_ON_SCREEN lets the screen fetch it. */
public enum LoadMode {
    PRELOAD,
    LOAD_ON_SCREEN
}
