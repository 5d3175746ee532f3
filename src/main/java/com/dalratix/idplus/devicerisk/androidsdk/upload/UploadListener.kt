package com.dalratix.idplus.devicerisk.androidsdk.upload

import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo

/**
 * Receives the outcome of one DeviceUploader.upload call.
 */
interface UploadListener {
    fun onUploadFinished(uploadResult: DeviceSessionInfo)
    fun onUploadError(error: String?)
}
