package com.dalratix.docv.capturesdk.common.logger

import android.util.Log

/**
 * The SDK's log calls, written to android.util.Log at the level each name gives.
 */
object Logger {
    fun log(tag: String, msg: String) = log(tag, msg, Log.DEBUG, null)

    fun log(tag: String, msg: String, level: Int, t: Throwable?) {
        Log.println(level.coerceIn(Log.VERBOSE, Log.ASSERT), tag, if (t == null) msg else "$msg\n${Log.getStackTraceString(t)}")
    }

    fun trace(tag: String, msg: String) = log(tag, msg, Log.VERBOSE, null)
    fun verbose(tag: String, msg: String) = log(tag, msg, Log.VERBOSE, null)
    fun debug(tag: String, msg: String) = log(tag, msg, Log.DEBUG, null)
    fun logDebug(tag: String, msg: String) = debug(tag, msg)
    fun info(tag: String, msg: String) = log(tag, msg, Log.INFO, null)
    fun error(tag: String, msg: String) = log(tag, msg, Log.ERROR, null)
    fun logError(tag: String, msg: String) = error(tag, msg)
}
