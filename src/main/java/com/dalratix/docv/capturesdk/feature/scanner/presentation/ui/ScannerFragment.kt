/*
 * Sets up the scanner screen for the current step: it takes the step from OrchestratorViewModel,
 * builds a ScannerViewModel for its scan type, themes the toolbar and shows the selfie oval only
 * for selfies. The camera is bound once the view exists. startCaptureAfterDelay and onCameraError
 * are public so the camera side can call them. A capture stores the processed Output on
 * OrchestratorViewModel and then moves to the preview, and a pending capture is cancelled when the
 * view goes away.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.common.utils.getConfirmationTitleText
import com.dalratix.docv.capturesdk.common.utils.getCurrent
import com.dalratix.docv.capturesdk.common.utils.safeNavigate
import com.dalratix.docv.capturesdk.common.view.CustomToolbar
import com.dalratix.docv.capturesdk.common.view.model.ScreenType
import com.dalratix.docv.capturesdk.core.camera.CameraDevice
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel.ScannerViewModel
import com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel.ScannerViewModelFactory

/**
 * Binds the camera for the current capture step; once bound it captures a frame after a delay
 * (or at once with the manual button) and hands it to the preview.
 */
class ScannerFragment : BaseFragment("SDLT_SF") {
    private lateinit var scannerViewModel: ScannerViewModel
    /**
     * Bound to the main looper, so the capture runs on the UI thread, where views and navigation
     * may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept between scheduling and firing, so the runnable knows whether to tag the capture MANUAL
     * or AUTO.
     */
    private var manual = false
    /**
     * A single shared instance, so removeCallbacks can cancel whichever capture is pending.
     */
    private val captureRunnable = Runnable { capture() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.scanner, container, false)
        // The screen and scan type are set before the ScannerViewModel is built, because its
        // factory takes scanType().
        setCurrentScreen(orchestratorViewModel().screens().getCurrent())
        setScanType(currentScreen().scanType)
        // Keyed to this fragment, so each scanner screen gets its own view model for its own scan
        // type.
        scannerViewModel = ViewModelProvider(this, ScannerViewModelFactory(requireActivity().application, scanType()))
            .get(ScannerViewModel::class.java)

        val primary = SessionManager.config().theme.primary
        val toolbar = view.findViewById<CustomToolbar>(R.id.scanner_toolbar)
        val steps = toolbarSteps()
        toolbar.setToolbarBg(Color.parseColor(primary.backgroundColor))
        toolbar.setup(steps.first, steps.second, scanType().getConfirmationTitleText(SessionManager.config().screens), primary.color)
        toolbar.setBackListener { (activity as? OrchestratorActivity)?.goBack() }
        toolbar.setCloseListener { closeCapture(ScreenType.SCANNER.screenName()) }

        val overlay = view.findViewById<SelfieOvalOverlayView>(R.id.selfie_overlay)
        overlay.visibility = if (Utils.isSelfie(scanType())) View.VISIBLE else View.GONE
        // Publishes the oval guide box as fractions of the overlay's size. Example: a 1000 by 2000
        // view gives left 150, top 300, right 850, bottom 1200. The value is global in Utils and
        // is refreshed on every layout change.
        overlay.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            Utils.selfieGuidingBoxDimension = RectF(v.width * 0.15f, v.height * 0.15f, v.width * 0.85f, v.height * 0.6f)
        }

        val bottom = view.findViewById<ScannerBottomLayout>(R.id.scanner_bottom)
        bottom.showAutoView()
        // Pops back to the help screen and keeps it on the stack.
        bottom.helpListener = { NavHostFragment.findNavController(this).popBackStack(R.id.helpFragment, false) }
        // A zero delay replaces any pending auto capture with an immediate one tagged manual.
        bottom.setManualButtonListener { startCaptureAfterDelay(0L, true) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so returning to this screen binds the camera again.
        CameraDevice.bind(CameraBindingCallback(this))
    }

    fun startCaptureAfterDelay(delay: Long, manual: Boolean) {
        // The camera is bound: the user may capture by hand before the auto capture fires
        view?.findViewById<ScannerBottomLayout>(R.id.scanner_bottom)?.showManualView()
        this.manual = manual
        // Removing first keeps at most one capture pending, so a manual tap during the auto delay
        // does not capture twice.
        handler.removeCallbacks(captureRunnable)
        handler.postDelayed(captureRunnable, delay)
    }

    private fun capture() {
        val frame = CameraDevice.takeFrame()
        view?.findViewById<ImageView>(R.id.scanner_frame)?.setImageBitmap(frame)
        orchestratorViewModel().previewOutput =
            scannerViewModel.process(frame, if (manual) CaptureType.MANUAL else CaptureType.AUTO)
        NavHostFragment.findNavController(this).safeNavigate(ActionOnlyNavDirections(R.id.action_scanner_preview))
    }

    fun onCameraError(message: String) {
        trackEvent("error", "type" to "camera", "message" to message)
        handleError(ResponseCode.CAMERA_ERROR)
    }

    override fun onDestroyView() {
        // Cancels a pending capture so the runnable does not fire after the view is destroyed.
        handler.removeCallbacks(captureRunnable)
        super.onDestroyView()
    }
}
