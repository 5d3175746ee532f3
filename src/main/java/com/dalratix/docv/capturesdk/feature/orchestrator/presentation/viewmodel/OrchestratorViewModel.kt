/*
 * Holds the state of one capture run and makes its server calls. startScreens sets up the step
 * list and empties the collected metrics and images. completeScreen marks steps off as
 * OrchestratorActivity moves through them. upload then sends every stored image and closes the
 * upload with the document type, the image count and the metrics. Results reach the activity
 * through the LiveData fields, which are set on the main thread after the network work runs on
 * Dispatchers.IO.
 */
package com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.analytics.model.MetricCaptureData
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.network.NetworkModule
import com.dalratix.docv.capturesdk.common.network.model.stepup.ConsentPostRequest
import com.dalratix.docv.capturesdk.common.network.model.stepup.UploadEndRequest
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.UploadImage
import com.dalratix.docv.capturesdk.core.pipeline.model.Screen
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Output
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The capture run: its steps, the capture under review, what is confirmed, and the server calls. */
class OrchestratorViewModel : ViewModel() {
    private var screens: List<Screen> = emptyList()
    /**
     * Written by ScannerFragment with the Output of each captured frame.
     */
    var previewOutput: Output? = null
    val metricCaptureData = ArrayList<MetricCaptureData>()
    /**
     * Keyed by scan type, so a retake replaces the earlier image for that side. LinkedHashMap
     * keeps an entry's first insertion position when it is replaced, which fixes the upload order.
     */
    val uploadImages = LinkedHashMap<ScanType, UploadImage>()
    val completedScanType = MutableLiveData<ScanType>()
    val consentResult = MutableLiveData<ResponseCode?>()
    val uploadResult = MutableLiveData<ResponseCode>()

    fun screens(): List<Screen> = screens

    /** The capture steps for a document type: its sides, then the selfie when enabled. */
    fun startScreens(documentType: String, selfie: Boolean) {
        // Example: "passport" with selfie gives PASSPORT, SELFIE; any other type without selfie
        // gives LICENSE_FRONT, LICENSE_BACK.
        val sides = if (documentType == "passport") listOf(ScanType.PASSPORT)
        else listOf(ScanType.LICENSE_FRONT, ScanType.LICENSE_BACK)
        screens = (if (selfie) sides + ScanType.SELFIE else sides).map { Screen(it) }
        // Cleared so that a restarted run does not upload the images or metrics of an earlier one.
        metricCaptureData.clear()
        uploadImages.clear()
    }

    fun addMetricCaptureData(data: MetricCaptureData) {
        metricCaptureData.add(data)
    }

    fun setUploadImage(image: UploadImage) {
        uploadImages[image.scanType] = image
    }

    /** Marks the step done; true when another step follows. */
    fun completeScreen(scanType: ScanType): Boolean {
        // A scan type that is not in the list marks nothing, and the answer then depends only on
        // the other steps.
        screens.firstOrNull { it.scanType == scanType }?.completed = true
        return screens.any { !it.completed }
    }

    /** Posts the consent; consentResult becomes null when accepted, else how the capture ends. */
    fun submitConsent(accepted: Boolean) = viewModelScope.launch {
        val result = try {
            val response = withContext(Dispatchers.IO) {
                NetworkModule.stepUpApi().postConsent(SessionManager.headers(), ConsentPostRequest(accepted))
            }
            when {
                // An HTTP failure takes precedence over the user's choice, so a refused decline
                // also reports NETWORK_ERROR.
                !response.isSuccessful -> ResponseCode.NETWORK_ERROR
                accepted -> null
                else -> ResponseCode.CONSENT_DECLINED
            }
        } catch (e: Exception) {
            Logger.error("SDLT_OVM", "consent failed: ${e.localizedMessage}")
            ResponseCode.NETWORK_ERROR
        }
        // Assigned through value on the main thread, since viewModelScope resumes there after
        // withContext.
        consentResult.value = result
    }

    /** Uploads the confirmed images, then ends the upload; uploadResult tells how it went. */
    fun upload(documentType: String) = viewModelScope.launch {
        uploadResult.value = try {
            withContext(Dispatchers.IO) {
                val headers = SessionManager.headers()
                val api = NetworkModule.stepUpApi()
                // Each check throws IllegalStateException on a refusal. That skips the remaining
                // images and the end call, and the catch turns it into UPLOAD_FAILED.
                check(api.startUpload(headers).execute().isSuccessful) { "start-upload refused" }
                // Example: LICENSE_FRONT is sent as the file license_front.jpg with the form part
                // LICENSE_FRONT.
                uploadImages.values.forEach { image ->
                    val file = MultipartBody.Part.createFormData(
                        "file", image.scanType.name.lowercase() + ".jpg",
                        image.bytes.toRequestBody("image/jpeg".toMediaType())
                    )
                    val response = NetworkModule.documentUploadApi().uploadDocument(
                        headers, SessionManager.getStepUp().reportApiUrl,
                        image.scanType.name.toRequestBody(MultipartBody.FORM), file
                    )
                    check(response.isSuccessful) { "upload of ${image.scanType} refused" }
                }
                // The count is the number of stored images, at most one per scan type.
                val end = api.endUpload(headers, UploadEndRequest(documentType, uploadImages.size, metricCaptureData))
                if (end.isSuccessful) ResponseCode.SUCCESS else ResponseCode.UPLOAD_FAILED
            }
        } catch (e: Exception) {
            Logger.error("SDLT_OVM", "upload failed: ${e.localizedMessage}")
            ResponseCode.UPLOAD_FAILED
        }
    }
}
