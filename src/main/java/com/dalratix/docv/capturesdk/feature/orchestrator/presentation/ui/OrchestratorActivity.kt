/*
 * Drives the nav host from three LiveData results of OrchestratorViewModel: the consent, each
 * finished scan, and the upload. Fragments call back into it through startScanning, goBack and
 * finishCapture. The view models live as long as the activity, so the document type and confirmed
 * images survive moving between screens.
 */
package com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.safeNavigate
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.OrchestratorViewModel
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.SharedViewModel

/**
 * Runs the capture: consent, intro, document choice, help, then scanner and preview for each
 * step, then the upload. Ends with RESULT_OK or RESULT_CANCELED and the ResponseCode name in
 * EXTRA_RESPONSE_CODE. Load the session (SessionManager.loadSession) before starting it.
 */
class OrchestratorActivity : AppCompatActivity() {
    /**
     * Scoped to the activity, so the instance outlives fragment changes and configuration changes.
     */
    private val orchestrator by lazy { ViewModelProvider(this).get(OrchestratorViewModel::class.java) }
    private val shared by lazy { ViewModelProvider(this).get(SharedViewModel::class.java) }

    /**
     * Looked up on each access; throws if the layout's docv_nav_host is missing or is not a
     * NavHostFragment.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.docv_nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.docv_orchestrator)
        // Null means the consent was accepted and the flow moves to the intro; any code ends the
        // capture at once.
        orchestrator.consentResult.observe(this) { code ->
            if (code == null) navController.safeNavigate(ActionOnlyNavDirections(R.id.action_consent_intro))
            else finishCapture(code)
        }
        orchestrator.completedScanType.observe(this) { onScanCompleted(it) }
        orchestrator.uploadResult.observe(this) { finishCapture(it) }
    }

    /** From the help screen: the steps for the chosen document, starting with the first. */
    fun startScanning() {
        orchestrator.startScreens(shared.getDocumentType(), SessionManager.getStepUp().websdk.enableSelfie.value)
        navController.safeNavigate(ActionOnlyNavDirections(R.id.action_help_scanner))
    }

    private fun onScanCompleted(scanType: ScanType) {
        // Example with front, back and selfie steps: after the front the scanner opens again for
        // the back; after the selfie no step is left, so the upload starts.
        if (orchestrator.completeScreen(scanType)) {
            navController.safeNavigate(ActionOnlyNavDirections(R.id.action_preview_scanner))
        } else {
            // The upload screen is shown before the upload is launched; its outcome arrives
            // through uploadResult and ends the activity.
            navController.safeNavigate(ActionOnlyNavDirections(R.id.action_preview_upload))
            orchestrator.upload(shared.getDocumentType())
        }
    }

    fun goBack() {
        // popBackStack returns false when nothing is left to pop, so going back from the first
        // screen closes the activity without setting a result, which the platform reports as
        // RESULT_CANCELED.
        if (!navController.popBackStack()) finish()
    }

    fun finishCapture(code: ResponseCode) {
        setResult(if (code == ResponseCode.SUCCESS) RESULT_OK else RESULT_CANCELED, Intent().putExtra(EXTRA_RESPONSE_CODE, code.name))
        finish()
    }

    companion object {
        const val EXTRA_RESPONSE_CODE = "docv.responseCode"
    }
}
