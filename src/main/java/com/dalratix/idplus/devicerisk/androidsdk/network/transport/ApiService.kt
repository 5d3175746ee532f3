package com.dalratix.idplus.devicerisk.androidsdk.network.transport

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Analytics endpoint: one event as JSON text in the "data" query parameter.
 */
internal interface ApiService {
    @GET("track/")
    suspend fun invoke(@Query("data") body: String): Response<ResponseBody>
}
