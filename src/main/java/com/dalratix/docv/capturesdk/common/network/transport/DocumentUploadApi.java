package com.dalratix.docv.capturesdk.common.network.transport;

import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.j;
import retrofit2.http.l;
import retrofit2.http.o;
import retrofit2.http.q;
import retrofit2.http.y;

public interface DocumentUploadApi {

    /**
     * This is a suspend function for Kotlin callers. The file arrives as a complete
     * MultipartBody.Part, so the caller builds its name and content. Only documentType is named
     * here.
     */
    @l
    @o
    Object uploadDocument(@j Map<String, String> headers,
                          @y String reportApiUrl,
                          @q("documentType") RequestBody documentType,
                          @q MultipartBody.Part file,
                          Continuation<? super Response<UploadResult>> continuation);
}
