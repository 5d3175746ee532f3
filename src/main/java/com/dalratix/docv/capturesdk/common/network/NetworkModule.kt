package com.dalratix.docv.capturesdk.common.network

import com.dalratix.docv.capturesdk.common.analytics.AnalyticsTracker
import com.dalratix.docv.capturesdk.common.analytics.TrackingAnalyticsTracker
import com.dalratix.docv.capturesdk.common.network.transport.DocumentUploadApi
import com.dalratix.docv.capturesdk.common.network.transport.StepUpApi
import com.dalratix.docv.capturesdk.common.network.transport.TrackingApi
import com.dalratix.docv.capturesdk.common.session.SessionManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit clients against SessionManager.baseUrl (rebuilt when it changes). */
object NetworkModule {
    private var retrofit: Retrofit? = null
    private val client by lazy { OkHttpClient() }

    @Synchronized
    private fun retrofit(): Retrofit {
        val current = retrofit
        if (current != null && current.baseUrl().toString() == SessionManager.baseUrl) return current
        return Retrofit.Builder().baseUrl(SessionManager.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().also { retrofit = it }
    }

    fun stepUpApi(): StepUpApi = retrofit().create(StepUpApi::class.java)
    fun documentUploadApi(): DocumentUploadApi = retrofit().create(DocumentUploadApi::class.java)
    fun trackingApi(): TrackingApi = retrofit().create(TrackingApi::class.java)

    val tracker: AnalyticsTracker by lazy { TrackingAnalyticsTracker() }
}
