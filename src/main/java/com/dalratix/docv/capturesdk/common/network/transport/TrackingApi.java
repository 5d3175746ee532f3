/*
 * Suspend Retrofit GET to track/ that sends a string as the URL-encoded data query parameter and
 * returns the full Response.
 */
package com.dalratix.docv.capturesdk.common.network.transport;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackingApi {
  @GET("track/")
  Object sendTrackingData(@Query("data") String jsonData, Continuation<? super Response<ResponseBody>> continuation);
}
