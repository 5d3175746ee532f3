package com.dalratix.idplus.devicerisk.androidsdk.network.internal

import android.util.Log
import okhttp3.Interceptor

internal object ClientLogging {
    private const val TAG = "DR_SDK_HTTP"

    // Logs each request line and the status code it got.
    fun create(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        chain.proceed(request).also { Log.d(TAG, "<-- ${it.code} ${request.url}") }
    }
}
