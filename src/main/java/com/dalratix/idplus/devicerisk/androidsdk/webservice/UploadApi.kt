/*
 * Retrofit builds the device upload from this: a POST of the upload model as the request body,
 * with the key sent in the X-Dalratix-Key header. The caller gets a Call, which must be executed
 * or enqueued. A null key sends no header.
 */
package com.dalratix.idplus.devicerisk.androidsdk.webservice

import com.dalratix.idplus.devicerisk.androidsdk.upload.DeviceUploader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface UploadApi {
    /**
     * The answer's body text is the device session id.
     */
    @POST("device/upload")
    fun upload(
        @Header("X-Dalratix-Key") encryptedKey: String?,
        @Body model: DeviceUploader.UploadModel?
    ): Call<ResponseBody>
}
