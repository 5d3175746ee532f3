/*
 * Runs the intro screen of the capture flow. It styles the layout from the session's theme and
 * labels, and on the start button checks the camera permission before moving on. The start path
 * works like this. If the host manifest does not request CAMERA, an error is tracked and shown. If
 * CAMERA is requested but not yet granted, a PermissionStateHandler is stored and the system
 * request is launched; its onGranted continues. If it is already granted, moveToFlowScreen runs at
 * once. moveToFlowScreen reads the step-up config, resets the session and picks the next
 * destination by document type count.
 */
package com.dalratix.docv.capturesdk.feature.intro.presentation.ui

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.common.utils.safeNavigate
import com.dalratix.docv.capturesdk.common.utils.setCorner
import com.dalratix.docv.capturesdk.common.utils.setupText
import com.dalratix.docv.capturesdk.common.view.model.ScreenType
import com.dalratix.docv.capturesdk.databinding.IntroBinding
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.PermissionStateHandler

class IntroFragment : BaseFragment("SDLT_IF") {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        val binding = IntroBinding.inflate(inflater, container, false)
        // The theme is applied before the click listener is set. Since applyTheme catches every
        // Throwable, a bad theme still returns a usable view.
        applyTheme(binding)
        binding.btnStartVerification.setOnClickListener { onStartClicked(binding, it) }
        return binding.root
    }

    private fun onStartClicked(binding: IntroBinding, view: View) {
        activity?.let {
            // The camera permission has to be declared in the host app's manifest
            val permissions = it.packageManager
                .getPackageInfo(it.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
            // Matching ignores case. orEmpty turns a null requestedPermissions array (an app
            // requesting no permissions) into an empty one, so any is false and the error branch
            // runs.
            val isCameraPermissionDeclared = permissions.any { permission ->
                "android.permission.CAMERA".equals(permission, ignoreCase = true)
            }
            if (isCameraPermissionDeclared) {
                if (!Utils.checkCameraPermission(it.applicationContext)) {
                    Logger.debug(logTag, "requestCameraPermissionWithCallback")
                    // The handler is assigned to the base fragment's field before the launcher
                    // fires. Its onGranted callback is the only route from a newly granted
                    // permission to moveToFlowScreen.
                    permissionStateHandler = PermissionStateHandler(
                        baseFragment = this,
                        onGranted = {
                            moveToFlowScreen()
                        },
                        binding = binding
                    )
                    Logger.debug(logTag, "requestCameraPermission")
                    cameraPermissionLauncher.launch(cameraPermission)
                } else {
                    moveToFlowScreen()
                }
            } else {
                Logger.error(logTag, "Permission was not declared")
                Logger.debug("SDLT_IF", "Permission was denied")
                // A permission missing from the manifest is reported with the same
                // CAMERA_PERMISSION_DENIED code as a refusal. It is tracked first and then shown.
                val error = ResponseCode.CAMERA_PERMISSION_DENIED
                trackEvent(
                    "error",
                    "type" to "camera_permission",
                    "message" to error.message,
                    "screen" to ScreenType.INTRO.screenName()
                )
                showError(error)
            }
        } ?: Logger.error("SDLT_IF", "activity is null")
    }

    fun applyTheme(binding: IntroBinding) {
        // A failure at any step, for example Color.parseColor throwing on a malformed color
        // string, skips the remaining styling. Steps already applied stay in place.
        try {
            // Retrieve app data
            val app = SessionManager.getApp()

            // Configure toolbar
            binding.toolbar.clear()
            binding.toolbar.setCloseListener { onCloseClicked(it) }

            // Set background colors
            binding.root.setBackgroundColor(Color.parseColor(app.theme.primary.backgroundColor))
            binding.toolbar.setToolbarBg(Color.parseColor(app.theme.primary.backgroundColor))

            // Apply icon colors
            binding.infoIcon.setColorFilter(Color.parseColor(app.theme.primary.icon.infoColor))

            // Configure text views
            binding.tvIntroTitle.setupText(
                labelText = app.screens.start.header.label,
                primaryColor = app.theme.primary.color
            )
            binding.tvIntroTitleSub.setupText(
                labelText = app.screens.start.description.label,
                primaryColor = app.theme.primary.color
            )
            binding.tvIntroInfoTitle.setupText(
                labelText = app.screens.start.instruction.label,
                primaryColor = app.theme.primary.color
            )
            binding.tvIdImageLabel.setupText(
                labelText = app.screens.start.icons.govt.label,
                primaryColor = app.theme.primary.color
            )

            // When enableSelfie is false, both the selfie icon and its label become GONE, so they
            // take no layout space.
            if (SessionManager.getStepUp().websdk.enableSelfie.value.not()) {
                Logger.debug("SDLT_IF", "selfie is disabled")
                binding.selfieIcon.visibility = View.GONE
                binding.tvSelfieImgLabel.visibility = View.GONE
            } else {
                Logger.debug("SDLT_IF", "selfie is enabled")
                binding.selfieIcon.setColorFilter(Color.parseColor(app.theme.primary.icon.infoColor))
                binding.tvSelfieImgLabel.setupText(
                    labelText = app.screens.start.icons.selfie.label,
                    primaryColor = app.theme.primary.color
                )
            }

            // Configure buttons
            val primaryButton = app.theme.primary.button.primary
            // The button's background and border color strings come from the primary button theme,
            // while the text color comes from its color field below.
            binding.btnStartVerification.setCorner(
                bgColor = primaryButton.backgroundColor,
                borderColor = primaryButton.borderColor
            )
            binding.btnStartVerification.setupText(
                labelText = app.screens.start.button.start.label,
                primaryColor = app.theme.primary.button.primary.color
            )
        } catch (t: Throwable) {
            Logger.error("SDLT_IF", "customisation failed: ${t.localizedMessage}")
        }
    }

    fun moveToFlowScreen() {
        Logger.debug("SDLT_IF", "moveToFlowScreen")
        // The websdk config is captured before SessionManager.reset() is called, and the branch
        // uses that captured value.
        val websdk = SessionManager.getStepUp().websdk
        SessionManager.reset()
        // Only a count above one leads to document selection. For example, two document types go
        // to selection, while one or zero go straight to the help screen.
        if (websdk.documentTypes.size > 1) {
            Logger.debug("SDLT_IF", "moveToFlowScreen actionIntroDocSelection")
            NavHostFragment.findNavController(this).safeNavigate(
                ActionOnlyNavDirections(R.id.action_intro_doc_selection)
            )
        } else {
            Logger.debug("SDLT_IF", "moveToFlowScreen actionIntroHelp")
            NavHostFragment.findNavController(this).safeNavigate(ActionOnlyNavDirections(R.id.action_intro_help))
        }
    }

    private fun onCloseClicked(view: View) {
        // Closing hands the intro screen name to the base fragment's handleAction.
        handleAction(ScreenType.INTRO.screenName())
    }

    override fun onDestroyView() {
        // Only logs, then defers to the default teardown.
        Logger.debug("SDLT_IF", "onDestroy")
        super.onDestroyView()
    }
}
