package com.dalratix.docv.capturesdk.api

/** How a capture ended, as the host receives it. */
enum class ResponseCode(val code: Int, val message: String) {
    SUCCESS(0, "Capture completed"),
    USER_CANCELED(1, "Capture closed by the user"),
    CONSENT_DECLINED(2, "Consent declined"),
    CAMERA_PERMISSION_DENIED(3, "Camera permission denied"),
    CAMERA_ERROR(4, "Camera not available"),
    NETWORK_ERROR(5, "Server not reachable"),
    UPLOAD_FAILED(6, "Upload failed")
}
