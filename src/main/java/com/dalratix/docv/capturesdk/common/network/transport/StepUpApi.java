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
import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.o;

/**
 * Three endpoints return Call, which sends nothing until it is executed or enqueued. The rest are
 * suspend functions returning Response, so non-success status codes arrive as values rather than
 * exceptions.
 */
public interface StepUpApi {

  /**
   * Headers are supplied on every call. This interface declares no default headers.
   */
  @o("start-upload")
  Call<ResponseBody> startUpload(@j Map<String, String> headers);

  @f("customization/v2/assets/captureApp")
  Call<ConfigResponse> fetchCaptureAppConfig(@j Map<String, String> headers);

  @o("update-status")
  Object updateStatus(@j Map<String, String> headers, @a UpdateStatusRequest updateStatusRequest, Continuation<? super Response<UploadStatusResponse>> continuation);

  @f("flows/by_token")
  Call<FlowResponse> getFlowByToken(@j Map<String, String> headers);

  @o("v2/start")
  Object startSession(@j Map<String, String> headers, @a StartSessionRequest startSessionRequest, Continuation<? super Response<StartSessionResponse>> continuation);

  @o("end-upload")
  Object endUpload(@j Map<String, String> headers, @a UploadEndRequest uploadEndRequest, Continuation<? super Response<UploadEndResponse>> continuation);

  @o("consent")
  Object postConsent(@j Map<String, String> headers, @a ConsentPostRequest consentPostRequest, Continuation<? super Response<ConsentPostResponse>> continuation);
}
