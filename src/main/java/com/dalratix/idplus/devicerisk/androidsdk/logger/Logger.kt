/*
 * Writes error messages to Android's log under the caller's tag.
 */
package com.dalratix.idplus.devicerisk.androidsdk.logger

import android.util.Log

object Logger {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
