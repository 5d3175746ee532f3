/*
 * Handles the result of reading a barcode from the back of an ID card and updates the preview
 * screen to match. A successful read shows a success message. A read that reports a barcode but
 * yields no data shows a warning. When no barcode is found, the same bitmap goes to a
 * FaceDetector, and the nested FaceFallbackCallback finishes the UI update and analytics from the
 * face check. Both callbacks write their results into shared state on the PreviewFragment
 * (extractionResult, faces) and end by calling updateInputState.
 */
package com.dalratix.docv.capturesdk.feature.preview.presentation.ui

import android.graphics.Bitmap
import android.view.View
import com.dalratix.docv.capturesdk.common.analytics.model.Face
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.getSecondaryExtractedBarCodeMsg
import com.dalratix.docv.capturesdk.common.utils.setupText
import com.dalratix.docv.capturesdk.core.extractor.ExtractionCallback
import com.dalratix.docv.capturesdk.core.extractor.FaceDetector
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import com.dalratix.docv.capturesdk.databinding.FragmentPreviewBinding

/**
 * Create one instance per extraction, because startTime is captured at construction and every
 * reported duration is measured from it.
 */
internal class BarcodeReadCallback(
    private val fragment: PreviewFragment,
    private val binding: FragmentPreviewBinding,
    private val bitmap: Bitmap
) : ExtractionCallback {

    /**
     * Set when the callback is built, so a read finishing 850 ms later reports "850" as the
     * duration.
     */
    private val startTime = System.currentTimeMillis()

    override fun onRead(result: ExtractionResult?, resultFound: Boolean) {
        // Built once as an analytics pair and passed down to the face fallback, so the fallback's
        // failure event reports the barcode read time, not the face detection time.
        val duration = "duration" to (System.currentTimeMillis() - startTime).toString()
        Logger.info("SDLT_PreF", "Barcode data onRead callback in: ${duration.second} ms")
        fragment.extractionResult = result
        // Null-safe: when result is null the fragment keeps a null extractionResult and no payload
        // is built.
        fragment.extractionResult?.payload = fragment.buildPayload()

        // The result is stored on the fragment before this check, but no views are touched once
        // the activity is finishing.
        if (fragment.isActivityFinishing()) {
            Logger.debug("SDLT_PreF", fragment.fragmentTag)
            return
        }

        // resultFound and a non-null result are checked separately: resultFound with a null result
        // falls into the warning branch below.
        if (resultFound) {
            binding.loadingView.visibility = View.GONE
            fragment.extractionResult?.let {
                Logger.verbose("SDLT_PreF", "Setting barcode data to preview output")
                binding.infoLayout.showSuccess(
                    getSecondaryExtractedBarCodeMsg(SessionManager.getUiConfig().screens),
                    SessionManager.getUiConfig().theme.primary.color
                )

                // Rebuilt here after the success UI is shown, overwriting the payload set above.
                it.payload = fragment.buildPayload()
                fragment.trackEvent("id_card_document_back_barcode_success", duration)
                fragment.updateInputState(false, binding, false)
            } ?: run {
                Logger.debug("SDLT_PreF", "BarCode - not able to parse/read")
                binding.infoLayout.showWarning(
                    SessionManager.getUiConfig().screens.backConfirm.noBarCodeDataText.label,
                    SessionManager.getUiConfig().theme.primary.color
                )
                fragment.trackEvent("id_card_document_back_barcode_failure", "type" to "extraction_failure", duration)
                fragment.updateInputState(false, binding, false)
            }
        } else {
            Logger.debug("SDLT_PreF", "Barcode not found, going to try face detection on the image")
            // The loading view stays visible until FaceFallbackCallback hides it.
            FaceDetector(
                bitmap,
                FaceFallbackCallback(
                    binding,
                    fragment,
                    duration,
                ),
                2
            ).detect()
        }
    }

    /**
     * Private to this file, so it only runs as the continuation of a barcode read that found
     * nothing.
     */
    private class FaceFallbackCallback(
        private val binding: FragmentPreviewBinding,
        private val fragment: PreviewFragment,
        private val duration: Pair<String, String>
    ) : ExtractionCallback {

        override fun onRead(result: ExtractionResult?, faceFound: Boolean) {
            Logger.info("SDLT_PreF", "Face reader response for back id - face found?: $faceFound")
            // Replaces the fragment's faces with a single entry whose confidence is 1.0 or 0.0 to
            // match faceFound.
            fragment.faces = arrayListOf(Face(faceFound = faceFound, confidence = if (faceFound) 1.0 else 0.0))

            binding.loadingView.visibility = View.GONE

            setupText(
                binding.tvNoBarcode, SessionManager.getUiConfig().screens.backCapture.noBarCodeText2.label,
                SessionManager.getUiConfig().theme.primary.color,
                0
            )

            setupText(
                binding.clPreviewBottom.btnDocContinue,
                SessionManager.getUiConfig().screens.backCapture.noBarCodeText.label,
                SessionManager.getUiConfig().theme.primary.button.primary.color
            )
            // Only a detected face adds a warning; either way the event below is a barcode failure
            // typed face_detected or not_detected.
            val type = if (faceFound) {
                binding.infoLayout.showWarning(
                    SessionManager.getUiConfig().screens.backConfirm.faceWarning.label,
                    SessionManager.getUiConfig().theme.primary.color
                )
                "face_detected"
            } else {
                "not_detected"
            }

            fragment.trackEvent(
                "id_card_document_back_barcode_failure",
                "type" to type,
                duration
            )
            // Called with two arguments, unlike the three-argument calls in the barcode paths.
            fragment.updateInputState(false, binding)
        }
    }
}
