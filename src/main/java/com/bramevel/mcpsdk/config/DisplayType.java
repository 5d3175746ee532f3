package com.bramevel.mcpsdk.config;

/** How the SDK screen is shown: full screen (DEFAULT) or as a floating dialog. */
public enum DisplayType {
    DEFAULT,
    DIALOG
}
