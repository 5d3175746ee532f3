/*
 * Thin suspend wrapper that passes a request body string to the ApiService and returns the raw
 * Retrofit response, leaving status checks to the caller.
 */
package com.dalratix.idplus.devicerisk.androidsdk.network.repository

import com.dalratix.idplus.devicerisk.androidsdk.network.transport.ApiService
import okhttp3.ResponseBody
import retrofit2.Response

internal class RiskRepository(private val apiService: ApiService) {

    suspend fun fetchResult(body: String): Response<ResponseBody> = apiService.invoke(body)

}
