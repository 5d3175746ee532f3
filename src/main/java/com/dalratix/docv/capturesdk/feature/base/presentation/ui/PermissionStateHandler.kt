/*
 * Reacts to a permission result by logging it and then taking one of three paths: run the granted
 * callback, show a rationale whose retry action asks for the same permissions again, or track and
 * report a camera-permission error for the do-not-ask denial. Any other state is ignored. The
 * fragment supplies the log tag, rationale display, event tracking and error handling, and the
 * binding's root view hosts the rationale.
 */
package com.dalratix.docv.capturesdk.feature.base.presentation.ui

import androidx.viewbinding.ViewBinding
import com.dalratix.docv.capturesdk.PermissionTexts
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.utils.PermissionState

internal class PermissionStateHandler(
    private val baseFragment: BaseFragment,
    private val onGranted: () -> Unit,
    private val binding: ViewBinding
) : Function1<PermissionState, Unit> {
    override fun invoke(permissionState: PermissionState) {
        when (permissionState) {
            PermissionState.PERMISSION_GRANTED -> {
                Logger.log(
                    baseFragment.logTag,
                    "requestCameraPermissionWithCallback PERMISSION_GRANTED"
                )
                onGranted()
            }

            PermissionState.PERMISSION_DENIED -> {
                Logger.log(
                    baseFragment.logTag,
                    "requestCameraPermissionWithCallback PERMISSION_DENIED"
                )
                // A plain denial leaves the flow open: the rationale offers a retry that asks
                // again, with titles and messages from PermissionTexts.
                baseFragment.showPermissionRationale(
                    binding.root,
                    PermissionTexts.title,
                    PermissionTexts.message,
                    PermissionRetryClickHandler(baseFragment)
                )
            }

            PermissionState.PERMISSION_DO_NOT_ASK_DENIED -> {
                Logger.log(
                    baseFragment.logTag,
                    "requestCameraPermissionWithCallback PERMISSION_DO_NOT_ASK_DENIED"
                )
                val cameraPermissionNotGranted = ResponseCode.CAMERA_PERMISSION_DENIED
                // The event is tracked before handleError, with the same response code's message.
                baseFragment.trackEvent(
                    "error",
                    "type" to "camera_permission",
                    "message" to cameraPermissionNotGranted.message
                )
                baseFragment.handleError(cameraPermissionNotGranted)
            }

            else -> {}
        }
    }
}
