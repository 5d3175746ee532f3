/*
 * Builds an OkHttp client that stamps fixed headers on each request, allows 50 seconds each for
 * connect, read and write, and adds logging only when asked.
 */
package com.dalratix.idplus.devicerisk.androidsdk.network.internal

import com.dalratix.idplus.devicerisk.androidsdk.network.interceptor.HeadersInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class HttpClientFactory(private val logging: Boolean = false) {

    fun createClient() = OkHttpClient.Builder().apply {
        addInterceptor(HeadersInterceptor())
        connectTimeout(50, TimeUnit.SECONDS)
        readTimeout(50, TimeUnit.SECONDS)
        writeTimeout(50, TimeUnit.SECONDS)
        if (logging) {
            // Added after the header interceptor, so it receives the request with those headers
            // already set.
            addInterceptor(ClientLogging.create())
        }
    }.build()
}
