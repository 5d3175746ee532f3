package com.dalratix.idplus.devicerisk.androidsdk.webservice

import com.dalratix.idplus.devicerisk.androidsdk.network.internal.HttpClientFactory
import com.dalratix.idplus.devicerisk.androidsdk.network.transport.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients: the upload client for a given base URL, and the analytics
 * service, whose base URL is read from the system property ANALYTICS_URL_PROPERTY.
 */
internal class ApiFactory {

    /**
     * Null when Retrofit rejects the base URL, e.g. one without a trailing "/".
     */
    fun createRetrofit(baseUrl: String): Retrofit? {
        return try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientFactory().createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun invoke(): ApiService {
        val baseUrl = System.getProperty(ANALYTICS_URL_PROPERTY, DEFAULT_ANALYTICS_URL)
        return createRetrofit(baseUrl)!!.create(ApiService::class.java)
    }

    companion object {
        const val ANALYTICS_URL_PROPERTY = "idplus.analytics.url"
        private const val DEFAULT_ANALYTICS_URL = "https://analytics.example/"
    }
}
