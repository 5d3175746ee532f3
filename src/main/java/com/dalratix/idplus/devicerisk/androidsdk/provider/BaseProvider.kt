/*
 * Shared base for data providers: each subclass implements start with an activity and callback,
 * while stop drops the callback and cancels any timer a subclass has set.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback

abstract class BaseProvider(val name: String) {

    protected val isActive: Boolean = false

    /**
     * Null until a subclass assigns it; stop cancels it only if present.
     */
    protected var timer: CountDownTimer? = null
    protected var callback: ProviderCallback? = null

    /**
     * Returns false instead of checking when no context is given; otherwise true only if the
     * permission is currently granted.
     */
    fun hasPermission(context: Context?, permission: String): Boolean {
        return if (context == null) false else ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Subclasses that override this need to call super so the callback and timer are still
     * released.
     */
    open fun stop() {
        callback = null
        timer?.cancel()
    }

    abstract fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback)

    enum class PermissionStatus { Granted, Denied, Unknown }
}
