/*
 * Adds fixed JSON content-type, user agent and client version headers to every request sent
 * through a client that installs this interceptor.
 */
package com.dalratix.idplus.devicerisk.androidsdk.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // header() replaces any value the caller already set under the same name, so these three
        // always win over headers set on the original request.
        val newRequest = original.newBuilder()
            .header("content-type", "application/json; charset=UTF-8")
            .header("User-Agent", USER_AGENT)
            .header("X-Dalratix-Client-Version", "2.0.1")
            .build()

        return chain.proceed(newRequest)
    }

    private companion object {
        private const val USER_AGENT = "SampleSdk Android"
    }
}
