/*
 * Exposes the back and header drawable IDs that the SDK screens tint.
 */
package com.bramevel.mcpsdk;

/** @noinspection ALL*/
public final class DrawableResIds {
    public static final int drawableBack = R.drawable.back;
    public static final int drawableHeader = R.drawable.header;
}
