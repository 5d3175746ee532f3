/*
 * Handles the result of reading the MRZ on the front of a passport. It stores the result and
 * payload on the PreviewFragment, sends one analytics event, shows a retake prompt and warning
 * when nothing was parsed, and then updates the input state. The elapsed time is measured from
 * when the callback was constructed.
 */
package com.dalratix.docv.capturesdk.feature.preview.presentation.ui

import android.view.View
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.setupText
import com.dalratix.docv.capturesdk.core.extractor.ExtractionCallback
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import com.dalratix.docv.capturesdk.databinding.FragmentPreviewBinding

internal class MrzReadCallback(
    private val fragment: PreviewFragment,
    private val binding: FragmentPreviewBinding
) : ExtractionCallback {

    /**
     * Captured at construction, so each read needs a fresh instance to get a correct duration.
     */
    private val startTime = System.currentTimeMillis()

    override fun onRead(result: ExtractionResult?, resultFound: Boolean) {
        val duration = "duration" to (System.currentTimeMillis() - startTime).toString()
        Logger.trace(
            "SDLT_PreF",
            "onRead call after MRZ read | data: ${result.toString()} | found: $resultFound | in ${duration.second}ms"
        )

        fragment.extractionResult = result
        // Null-safe, so no payload is built when the read returned nothing.
        fragment.extractionResult?.payload = fragment.buildPayload()

        // Returns before any UI work, but extractionResult has already been updated.
        if (fragment.isActivityFinishing()) {
            Logger.debug("SDLT_PreF", fragment.fragmentTag)
            return
        }

        binding.loadingView.visibility = View.GONE

        // Parsed data wins over the flag: result non-null gives success, result null with
        // resultFound gives partial (MRZ seen but not parsed), and null with false gives failure.
        fragment.trackEvent(
            when {
                result != null -> "passport_document_front_mrz_success"
                resultFound -> "passport_document_front_mrz_partial"
                else -> "passport_document_front_mrz_failure"
            },
            duration
        )
        // Covers both the partial and the failure case; only a full failure adds the error state
        // below.
        if (result == null) {
            setupText(
                binding.clPreviewBottom.btnDocRetake,
                SessionManager.getUiConfig().screens.passport.buttons.noMRZRetakeButton.label,
                SessionManager.getUiConfig().theme.primary.button.secondary.color
            )
            binding.infoLayout.showWarning(
                SessionManager.getUiConfig().screens.passport.noMRZText.label,
                SessionManager.getUiConfig().theme.primary.color
            )
            if (!resultFound) {
                binding.infoLayout.showErrorState()
            }
        }

        // The third argument is true only when no MRZ was found at all, so a partial read passes
        // false like a success.
        fragment.updateInputState(false, binding, !resultFound)
    }
}
