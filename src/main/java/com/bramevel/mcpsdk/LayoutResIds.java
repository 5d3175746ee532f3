/*
 * Exposes the main and toolbar layout IDs that SdkActivity inflates.
 */
package com.bramevel.mcpsdk;

/** @noinspection ALL*/
public final class LayoutResIds {
    public static final int layoutMain = R.layout.main;
    public static final int layoutToolbar = R.layout.toolbar;
}
