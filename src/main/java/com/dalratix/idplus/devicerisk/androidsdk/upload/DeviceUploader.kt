/*
 * Sends an UploadModel to a device endpoint with Retrofit and reports the outcome to an
 * UploadListener. upload stores the listener and key on the instance. sendUpload then builds a
 * client for the given base URL, encrypts the stored key with SdkCrypto and enqueues the request.
 * The asynchronous callback reads the listener field when the response arrives, so a later upload
 * on the same instance routes results of an earlier pending request to the newer listener.
 */
package com.dalratix.idplus.devicerisk.androidsdk.upload

import com.dalratix.idplus.devicerisk.androidsdk.SdkCrypto
import com.dalratix.idplus.devicerisk.androidsdk.logSdk
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo
import com.dalratix.idplus.devicerisk.androidsdk.webservice.ApiFactory
import com.dalratix.idplus.devicerisk.androidsdk.webservice.UploadApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.Serializable

internal class DeviceUploader {

    private var listener: UploadListener? = null
    private var sdkKey: String? = null

    /**
     * A null sdkKey keeps the key from an earlier call on this instance. The callback is replaced
     * on every call.
     */
    fun upload(listener: UploadListener, sdkKey: String?, deviceUrl: String,  model: UploadModel) {
        if (sdkKey != null) {
            this.sdkKey = sdkKey
        }
        this.listener = listener
        sendUpload(model = model, baseUrl = deviceUrl)
    }

    /**
     * If the client or service comes back null, nothing is enqueued and the listener is never
     * called.
     */
    private fun sendUpload(sessionId: String? = null, model: UploadModel?, baseUrl: String) {
        val retrofit: Retrofit? = ApiFactory().createRetrofit(baseUrl)
        val service: UploadApi? = retrofit?.create(UploadApi::class.java)
        val encryptedSdkKey = SdkCrypto.encrypt(sdkKey)
        if (sessionId != null && model != null) {
            model.sessionId = sessionId
        }
        val call = service?.upload(encryptedSdkKey, model)
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // A successful body is read in full as text and passed on as the device session
                // id. Retrofit gives a null body for non-2xx responses, so those go to the error
                // branch.
                val body = response.body()
                if (body != null) {
                    val result = body.string()
                    listener?.onUploadFinished(DeviceSessionInfo(deviceSessionId = result))
                } else {
                    val errorText = response.errorBody()?.string()
                    if (errorText != null && errorText.isNotEmpty()) {
                        // The catch turns an exception thrown by the listener's own error handler
                        // into a second call with the generic message.
                        try {
                            listener?.onUploadError(errorText)
                        }catch (e: Exception){
                            listener?.onUploadError("Unkwon error")
                        }

                    } else {
                        // A missing or empty error body also ends in the generic message.
                        listener?.onUploadError("Unkwon error")
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                logSdk("SDKDalratix", "onFailure")
                // Network and conversion failures pass on the throwable's message, which may be
                // null.
                listener?.onUploadError(error.message)
            }
        })
    }

    companion object {

    }

    /**
     * Every field is nullable and has a default, so UploadModel() builds an empty model with
     * consent set to false.
     */
    data class UploadModel(
        var sdkVersion: String? = "",
        var customerAppVersion: String? = "",
        var attributes: MutableMap<String, String>? =  mutableMapOf(),
        var sessionId:String? = null,
        var isConsenting:Boolean? = false
    ): Serializable
}
