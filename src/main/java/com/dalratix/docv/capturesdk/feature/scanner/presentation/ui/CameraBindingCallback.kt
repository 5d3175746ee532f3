/*
 * Turns a camera binding result into ScannerFragment calls. As a (Boolean, Exception?) -> Unit
 * function, it can be passed wherever such a callback is expected.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import com.dalratix.docv.capturesdk.common.logger.Logger

class CameraBindingCallback(
    private val fragment: ScannerFragment
) : Function2<Boolean, Exception?, Unit> {

    override fun invoke(isSuccessful: Boolean, exception: Exception?) {
        if (isSuccessful) {
            fragment.startCaptureAfterDelay(2000L, false)
        } else {
            Logger.log("SDLT_SF", "Use case binding failed", 1, exception)
            // Uses fixed text when the exception or its message is null.
            fragment.onCameraError(
                exception?.localizedMessage
                    ?: "Camera Binding Failed With Empty Exception Message"
            )
        }
    }
}
