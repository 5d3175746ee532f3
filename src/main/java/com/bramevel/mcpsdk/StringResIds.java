/*
 * Exposes the string resource IDs, including the progress dialog's loading message and the
 * toolbar's default title.
 */
package com.bramevel.mcpsdk;

/** @noinspection ALL*/
public final class StringResIds {
    public static final int stringTitle = R.string.stringTitle;
    public static final int stringMessage = R.string.stringMessage;
    public static final int stringLoading = R.string.stringLoading;
    public static final int callbackMissing = R.string.callbackMissing;
}
