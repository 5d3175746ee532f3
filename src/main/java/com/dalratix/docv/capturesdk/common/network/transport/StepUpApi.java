/*
 * Retrofit interface whose relative paths resolve against the client's base URL; every method
 * takes a per-call header map. Three methods return a Call, which sends nothing until the caller
 * executes or enqueues it. The other four are Kotlin suspend functions, seen from Java with a
 * trailing Continuation. Because they return the full Response, non-2xx statuses arrive as a
 * Response instead of an exception.
 */
package com.dalratix.docv.capturesdk.common.network.transport;

import com.dalratix.docv.capturesdk.common.network.model.stepup.ConfigResponse;
import com.dalratix.docv.capturesdk.common.network.model.stepup.ConsentPostRequest;
import com.dalratix.docv.capturesdk.common.network.model.stepup.ConsentPostResponse;
import com.dalratix.docv.capturesdk.common.network.model.stepup.FlowResponse;
import com.dalratix.docv.capturesdk.common.network.model.stepup.StartSessionRequest;
import com.dalratix.docv.capturesdk.common.network.model.stepup.StartSessionResponse;
import com.dalratix.docv.capturesdk.common.network.model.stepup.UpdateStatusRequest;
import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadEndRequest;
import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadEndResponse;
import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadStatusResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface StepUpApi {

  /**
   * Returns the raw body unparsed, and the caller must close it after reading to release the
   * connection.
   */
  @POST("start-upload")
  Call<ResponseBody> startUpload(@HeaderMap Map<String, String> headers);

  /**
   * The configured converter turns the body into ConfigResponse; a conversion failure surfaces
   * when the Call runs.
   */
  @GET("customization/v2/assets/captureApp")
  Call<ConfigResponse> fetchCaptureAppConfig(@HeaderMap Map<String, String> headers);

  @POST("update-status")
  Object updateStatus(@HeaderMap Map<String, String> headers, @Body UpdateStatusRequest updateStatusRequest, Continuation<? super Response<UploadStatusResponse>> continuation);

  @GET("flows/by_token")
  Call<FlowResponse> getFlowByToken(@HeaderMap Map<String, String> headers);

  /**
   * Request bodies like this one are serialized by the same converter before sending.
   */
  @POST("v2/start")
  Object startSession(@HeaderMap Map<String, String> headers, @Body StartSessionRequest startSessionRequest, Continuation<? super Response<StartSessionResponse>> continuation);

  @POST("end-upload")
  Object endUpload(@HeaderMap Map<String, String> headers, @Body UploadEndRequest uploadEndRequest, Continuation<? super Response<UploadEndResponse>> continuation);

  @POST("consent")
  Object postConsent(@HeaderMap Map<String, String> headers, @Body ConsentPostRequest consentPostRequest, Continuation<? super Response<ConsentPostResponse>> continuation);
}
