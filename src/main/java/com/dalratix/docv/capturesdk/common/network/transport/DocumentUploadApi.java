/*
 * Retrofit multipart POST whose full address comes from reportApiUrl rather than the base URL. It
 * sends per-call headers, a documentType text part and one file part. As a Kotlin suspend
 * function, it returns the whole Response, so callers check the status before reading
 * UploadResult.
 */
package com.dalratix.docv.capturesdk.common.network.transport;

import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface DocumentUploadApi {

    @Multipart
    @POST
    Object uploadDocument(@HeaderMap Map<String, String> headers,
                          @Url String reportApiUrl,
                          @Part("documentType") RequestBody documentType,
                          @Part MultipartBody.Part file,
                          Continuation<? super Response<UploadResult>> continuation);
}
