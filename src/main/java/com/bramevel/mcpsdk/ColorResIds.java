/*
 * Exposes two color resource IDs from the generated R class as constants.
 */
package com.bramevel.mcpsdk;

/** @noinspection ALL*/
public final class ColorResIds {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorAccent = R.color.colorAccent;
}
