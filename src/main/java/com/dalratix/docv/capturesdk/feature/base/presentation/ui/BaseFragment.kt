/*
 * Shared plumbing for the capture fragments. It covers the camera permission launcher, whose
 * boolean result becomes a PermissionState for permissionStateHandler, and the screen, scan type
 * and selection state that must be set before use. It also provides view models scoped to the host
 * activity, 1-based toolbar step numbers, analytics, and the error and close paths that end the
 * capture through OrchestratorActivity. A subclass sets permissionStateHandler, then calls
 * permissionRequester.request, and the answer comes back in the launcher callback.
 */
package com.dalratix.docv.capturesdk.feature.base.presentation.ui

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.network.NetworkModule
import com.dalratix.docv.capturesdk.common.utils.PermissionState
import com.dalratix.docv.capturesdk.common.utils.getCurrent
import com.dalratix.docv.capturesdk.common.view.model.Selection
import com.dalratix.docv.capturesdk.core.pipeline.model.Screen
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.OrchestratorViewModel
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.SharedViewModel
import com.google.android.material.snackbar.Snackbar

/** Asks for the given permissions through the fragment's launcher. */
class PermissionRequester(private val launcher: ActivityResultLauncher<String>) {
    /**
     * Each entry is launched through the one single-permission launcher, so each entry gets its
     * own callback; the default array holds only CAMERA.
     */
    fun request(permissions: Array<String>) = permissions.forEach { launcher.launch(it) }
}

/**
 * What the capture screens share: analytics, errors and closing (through OrchestratorActivity),
 * the camera permission request, and the activity's view models.
 */
open class BaseFragment(val logTag: String) : Fragment() {
    /**
     * The simple name of the runtime subclass, never "BaseFragment" itself.
     */
    val fragmentTag: String get() = javaClass.simpleName

    val cameraPermission = Manifest.permission.CAMERA
    val permissions = arrayOf(cameraPermission)
    var permissionStateHandler: ((PermissionState) -> Unit)? = null

    /**
     * Registered in a field initializer, so it runs while the fragment is constructed, which
     * registerForActivityResult requires before the fragment is created.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val state = when {
                granted -> PermissionState.PERMISSION_GRANTED
                // A denial the system still shows a rationale for can be asked again; a denial
                // without one is treated as "don't ask again".
                shouldShowRequestPermissionRationale(cameraPermission) -> PermissionState.PERMISSION_DENIED
                else -> PermissionState.PERMISSION_DO_NOT_ASK_DENIED
            }
            // A result that arrives while no handler is set is dropped.
            permissionStateHandler?.invoke(state)
        }
    val permissionRequester = PermissionRequester(cameraPermissionLauncher)

    /**
     * Set by the host before the screen uses them; the getters below use !! and throw
     * NullPointerException if read first.
     */
    private var screen: Screen? = null
    private var scanType: ScanType? = null
    private var selection: Selection? = null

    fun setCurrentScreen(screen: Screen) { this.screen = screen }
    fun currentScreen(): Screen = screen!!
    fun setScanType(scanType: ScanType) { this.scanType = scanType }
    fun scanType(): ScanType = scanType!!
    fun setSelection(selection: Selection) { this.selection = selection }
    fun selection(): Selection = selection!!

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance;
     * requireActivity throws IllegalStateException when the fragment is detached.
     */
    fun orchestratorViewModel(): OrchestratorViewModel =
        ViewModelProvider(requireActivity()).get(OrchestratorViewModel::class.java)

    fun sharedViewModel(): SharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

    /**
     * A getter, so each read goes through ViewModelProvider again and needs an attached activity.
     */
    val viewModel: OrchestratorViewModel get() = orchestratorViewModel()

    /** "step" and "total" of the current capture step. */
    fun toolbarSteps(): Pair<String, String> {
        // Five screens with the current one at index 2 give ("3", "5"). A current screen not in
        // the list makes indexOf return -1, which gives step "0".
        val screens = orchestratorViewModel().screens()
        return (screens.indexOf(screens.getCurrent()) + 1).toString() to screens.size.toString()
    }

    fun trackEvent(name: String, vararg properties: Pair<String, String>) =
        NetworkModule.tracker.trackEvent(name, *properties)

    /** Ends the capture with this error. */
    fun handleError(code: ResponseCode) {
        // The capture ends only when the host is OrchestratorActivity; in any other host the as?
        // cast gives null and only the log happens.
        Logger.error(logTag, "capture error: ${code.message}")
        (activity as? OrchestratorActivity)?.finishCapture(code)
    }

    /** Shows the error; its OK ends the capture. */
    fun showError(code: ResponseCode) {
        // Not cancelable, so OK is the only way out, and it passes the same code to handleError.
        AlertDialog.Builder(requireContext()).setMessage(code.message).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> handleError(code) }.show()
    }

    /**
     * Every action goes to closeCapture, which ends the capture as USER_CANCELED.
     */
    fun handleAction(screenName: String) = closeCapture(screenName)

    fun closeCapture(screenName: String) {
        Logger.debug(logTag, "capture closed on $screenName")
        (activity as? OrchestratorActivity)?.finishCapture(ResponseCode.USER_CANCELED)
    }

    fun showPermissionRationale(view: View, title: Int, message: Int, onRetry: (View) -> Unit) {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or the action is tapped;
        // onRetry receives the clicked action view.
        Snackbar.make(view, getString(message), Snackbar.LENGTH_INDEFINITE).setAction(title) { onRetry(it) }.show()
    }
}
