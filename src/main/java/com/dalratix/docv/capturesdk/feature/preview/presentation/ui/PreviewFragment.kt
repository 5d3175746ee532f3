/*
 * Shows the captured image for review after a document or selfie capture, styles the screen from
 * the session theme and screen texts, and runs on-device extraction unless the device counts as
 * low-end. On a license back it reads a barcode, on a license front it detects a face and may
 * rotate the image, and on a passport it reads the MRZ; selfies take their face state from capture
 * metrics instead. onCreateView builds the binding, sets screen state from the orchestrator view
 * model, and calls setScannerMode and bindListeners only when a preview output exists. The
 * extractionResult and faces fields carry extraction state to onContinueClicked, which turns it
 * into metric data, an upload image and analytics events. updateInputState disables the document
 * buttons while an extraction runs, and the detection callback or the catch blocks enable them
 * again.
 */
package com.dalratix.docv.capturesdk.feature.preview.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.dalratix.docv.capturesdk.ColorIds
import com.dalratix.docv.capturesdk.ImageResourceIds
import com.dalratix.docv.capturesdk.LayoutIds
import com.dalratix.docv.capturesdk.PermissionTexts
import com.dalratix.docv.capturesdk.ViewResourceIds
import com.dalratix.docv.capturesdk.common.analytics.model.Face
import com.dalratix.docv.capturesdk.common.analytics.model.MetricCaptureData
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.ImageUtils
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.common.utils.getConfirmationTitleText
import com.dalratix.docv.capturesdk.common.utils.getCurrent
import com.dalratix.docv.capturesdk.common.utils.getSelfiePreviewMessage
import com.dalratix.docv.capturesdk.common.utils.isFaceFoundForSelfie
import com.dalratix.docv.capturesdk.common.utils.isOldOs
import com.dalratix.docv.capturesdk.common.utils.lowRamDevice
import com.dalratix.docv.capturesdk.common.utils.setCorner
import com.dalratix.docv.capturesdk.common.utils.setCornerStroke
import com.dalratix.docv.capturesdk.common.utils.setupText
import com.dalratix.docv.capturesdk.common.view.BrandLayout
import com.dalratix.docv.capturesdk.common.view.CustomToolbar
import com.dalratix.docv.capturesdk.common.view.model.ScreenType
import com.dalratix.docv.capturesdk.core.extractor.BarcodeExtractor
import com.dalratix.docv.capturesdk.core.extractor.ExtractionCallback
import com.dalratix.docv.capturesdk.core.extractor.FaceDetector
import com.dalratix.docv.capturesdk.core.extractor.PassportExtractor
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import com.dalratix.docv.capturesdk.core.extractor.model.FaceExtractionResult
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Output
import com.dalratix.docv.capturesdk.databinding.FragmentPreviewBinding
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.capturesdk.feature.preview.helper.DebugImageSaver
import com.dalratix.docv.capturesdk.feature.scanner.presentation.ui.InfoLayout

internal class PreviewFragment : BaseFragment("") {
    /**
     * Computed once when the fragment is constructed; when true, every extraction path is skipped
     * and the buttons are enabled at once.
     */
    private val lowEndDevice = isOldOs() || lowRamDevice()
    /**
     * Written by the face detection callback, stamped with the scan type, and passed to
     * Utils.getOutputAndMetaData on continue; it stays null until something writes it.
     */
    internal var extractionResult: ExtractionResult? = null
    /**
     * Set for selfies in setScannerMode and for license fronts by the face callback;
     * onContinueClicked treats null as no face detected.
     */
    internal var faces: ArrayList<Face>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment returns this view and the host attaches it.
        val view = inflater.inflate(LayoutIds.fragment_preview, container, false)

        // Looks up a child of the inflated layout and fails the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each lookup throws if the layout lacks the id, so a layout missing any of these views
        // fails during view creation rather than later.
        val brandLayout = requireChild<BrandLayout>(ViewResourceIds.cl_preview_brand_layout)
        val regionLayout = requireChild<ConstraintLayout>(ViewResourceIds.preview_cl_region)
        val bottomLayout = requireChild<PreviewBottomLayout>(ViewResourceIds.cl_preview_bottom)
        val contentLayout = requireChild<ConstraintLayout>(ViewResourceIds.preview_cl_content)
        val toolbar = requireChild<CustomToolbar>(ViewResourceIds.cl_preview_toolbar)
        val card = requireChild<MaterialCardView>(ViewResourceIds.preview_card)
        val debugSaveButton = requireChild<AppCompatImageView>(ViewResourceIds.debug_save_button)
        val previewImage = requireChild<AppCompatImageView>(ViewResourceIds.preview_image)
        val debugImage = requireChild<AppCompatImageView>(ViewResourceIds.debug_image)
        val infoLayout = requireChild<InfoLayout>(ViewResourceIds.info_layout)
        val progressIndicator =
            requireChild<CircularProgressIndicator>(ViewResourceIds.preview_progress_indicator)
        val extractingInfoText = requireChild<AppCompatTextView>(ViewResourceIds.tv_extracting_info)
        val extractingStatusText = requireChild<AppCompatTextView>(ViewResourceIds.tv_extracting_status)
        val extractingContainer =
            requireChild<ConstraintLayout>(ViewResourceIds.preview_extracting_container)

        // The arguments must follow the order of FragmentPreviewBinding's constructor parameters,
        // and the cast requires the layout root to be a ConstraintLayout.
        val binding = FragmentPreviewBinding(
            view as ConstraintLayout,
            brandLayout,
            regionLayout,
            bottomLayout,
            contentLayout,
            toolbar,
            card,
            debugSaveButton,
            previewImage,
            debugImage,
            infoLayout,
            progressIndicator,
            extractingInfoText,
            extractingStatusText,
            extractingContainer
        )

        // The current screen has to be set before the next line, because setScanType reads
        // currentScreen(); later scanType() calls depend on this order.
        setCurrentScreen(orchestratorViewModel().screens().getCurrent())
        setScanType(currentScreen().scanType)
        setSelection(Utils.getSelection(orchestratorViewModel().screens()))

        // Color.parseColor throws IllegalArgumentException if the configured background string is
        // not a valid color.
        val theme = SessionManager.config().theme
        val primaryColors = theme.primary
        val backgroundColor = Color.parseColor(primaryColors.backgroundColor)
        binding.root.setBackgroundColor(backgroundColor)
        binding.clPreviewToolbar.setToolbarBg(backgroundColor)

        // The pair from toolbarSteps supplies the first two arguments to the toolbar setup.
        val toolbarText = toolbarSteps()

        binding.clPreviewToolbar.setup(
            toolbarText.first,
            toolbarText.second,
            scanType().getConfirmationTitleText(
                sc = SessionManager.config().screens
            ),
            themeColor = SessionManager.config().theme.primary.color
        )

        val docContinueButton = binding.clPreviewBottom.btnDocContinue
        val selfieContinueButton = binding.clPreviewBottom.btnSelfieContinue
        val docRetakeButton = binding.clPreviewBottom.btnDocRetake
        val selfieRetakeButton = binding.clPreviewBottom.btnSelfieRetake
        val previewExtractingView = binding.previewExtractingContainer

        // Only LICENSE_FRONT makes the extracting container visible and colors the progress
        // indicator; LICENSE_BACK and PASSPORT only set the extracting label, and other scan types
        // change nothing here.
        if (!lowEndDevice) {
            when (scanType()) {
                ScanType.LICENSE_FRONT -> {
                    previewExtractingView.setBackgroundColor(
                        Color.parseColor(primaryColors.backgroundColor)
                    )
                    binding.previewProgressIndicator.setIndicatorColor(
                        Color.parseColor(
                            primaryColors.progressBarColor
                        )
                    )
                    previewExtractingView.visibility = View.VISIBLE
                }
                ScanType.LICENSE_BACK -> {
                    setupText(
                        binding.tvExtractingInfo,
                        SessionManager.config().screens.backConfirm.extractInfo.label,
                        primaryColors.color,
                        0
                    )
                }
                ScanType.PASSPORT -> {
                    setupText(
                        binding.tvExtractingInfo,
                        SessionManager.config().screens.passport.extractInfo.label,
                        primaryColors.color,
                        0
                    )
                }
                else -> {
                    //no-op
                }
            }
        } else {
            Logger.debug(
                "",
                "Skipping extraction, hence not setting related views"
            )
        }

        // Both the document and selfie buttons are styled; showDocMode or showSelfieMode in
        // setScannerMode later decides which set is shown.
        setCorner(
            docContinueButton,
            primaryColors.button.primary.backgroundColor,
            primaryColors.button.primary.borderColor
        )

        setCorner(
            selfieContinueButton,
            primaryColors.button.primary.backgroundColor,
            primaryColors.button.primary.borderColor
        )

        setupText(
            docContinueButton,
            Utils.getContBtnText(scanType(), SessionManager.config().screens),
            primaryColors.button.primary.color,
        )

        setupText(
            selfieContinueButton,
            Utils.getContBtnText(scanType(), SessionManager.config().screens),
            primaryColors.button.primary.color,
        )

        setCornerStroke(
            docRetakeButton,
            primaryColors.button.secondary.borderColor
        )

        setCornerStroke(
            selfieRetakeButton,
            primaryColors.button.secondary.borderColor
        )

        setupText(
            docRetakeButton,
            Utils.getRetakeBtnText(scanType(), SessionManager.config().screens),
            primaryColors.button.secondary.color,
        )

        setupText(
            selfieRetakeButton,
            Utils.getRetakeBtnText(scanType(), SessionManager.config().screens),
            primaryColors.button.secondary.color,
        )

        // Default message; the selfie branch of setScannerMode can replace it, and a failed face
        // detection replaces it with a warning.
        binding.infoLayout.showMessage(
            Utils.getSecondaryConfirmationText(
                scanType(),
                SessionManager.config().screens
            ),
            primaryColors.color
        )

        val brandingLabelText = getString(PermissionTexts.dalratix_powered_by)

        binding.clPreviewBrandLayout.setPowerByText(brandingLabelText)
        binding.clPreviewBrandLayout.refresh()

        // Without a preview output, neither the image setup nor the continue, retake and close
        // listeners are bound; only the back listener below is.
        orchestratorViewModel().previewOutput?.let {
            setScannerMode(binding, it)
            bindListeners(binding, it)
        }

        bindBackListener(binding)

        return binding.root
    }

    /**
     * Recycles the debug bitmap together with the view; showDebugImage checks isRecycled, so a
     * view recreated from the same output hides the debug image instead of drawing a recycled
     * bitmap.
     */
    override fun onDestroyView() {
        Logger.debug("", "onDestroyView")
        Logger.debug("", "Recycling debug images")
        orchestratorViewModel().previewOutput?.debugBitmap?.recycle()
        super.onDestroyView()
    }

    /**
     * Sizes the region and card for the scan type, then shows the image and starts the extraction
     * that fits that type.
     */
    private fun setScannerMode(
        binding: FragmentPreviewBinding,
        previewData: Output
    ) {
        Logger.debug("", "setScannerMode - documentType: ${scanType()}")
        val cl = binding.previewClRegion
        // The cast requires the region's parent to be a ConstraintLayout.
        val lp = (cl.layoutParams as ConstraintLayout.LayoutParams)
        val ratio = when (scanType()) {
            ScanType.SELFIE -> ImageResourceIds.selfie_region_ratio
            else -> ImageResourceIds.document_region_ratio
        }
        // The region's height becomes a fraction of its parent's height, read from a float
        // resource, with one ratio for selfies and another for documents.
        lp.matchConstraintPercentHeight = Utils.getFloat(cl.context, ratio)
        cl.layoutParams = lp

        val card = binding.previewCard
        val cardLayoutParams = (card.layoutParams as ConstraintLayout.LayoutParams)

        // Licenses and passports get fixed card ratios from string resources, selfies get theirs
        // through updateCardLabel, and other types keep the layout's ratio.
        when (scanType()) {
            ScanType.LICENSE_FRONT, ScanType.LICENSE_BACK -> {
                cardLayoutParams.dimensionRatio = card.resources.getString(PermissionTexts.license_card_ratio)
            }
            ScanType.PASSPORT -> {
                cardLayoutParams.dimensionRatio = card.resources.getString(PermissionTexts.passport_card_ratio)
            }
            ScanType.SELFIE -> {
                updateCardLabel(binding, true)
            }
            else -> {
                //no-op
            }
        }
        card.layoutParams = cardLayoutParams
        card.setStrokeColor(
            ContextCompat.getColor(card.context, ColorIds.preview_card_stroke)
        )
        // Converts the dp resource to pixels and truncates it; for example 1.5dp at a density of
        // 3.0 gives 4.5, stored as 4 pixels.
        card.strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Utils.getFloat(card.context, ImageResourceIds.card_stroke_width),
                card.context.resources.displayMetrics
            ).toInt()

        card.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            Utils.getFloat(card.context, ImageResourceIds.card_corner_radius),
            card.context.resources.displayMetrics
        )

        when (scanType()) {
            ScanType.LICENSE_FRONT, ScanType.LICENSE_BACK -> {
                processCapture(binding, previewData)
            }
            ScanType.SELFIE -> {
                binding.clPreviewBottom.showSelfieMode()
                binding.previewImage.setImageBitmap(previewData.finalBitmap)

                // A dynamic message is built from the capture metrics; when it is null the default
                // secondary message set in onCreateView stays.
                val selfiePreviewMessage =
                    if (SessionManager.dynamicSelfieMessage) {
                        getSelfiePreviewMessage(
                            metrics = previewData.metrics,
                            context = context
                        )
                    } else {
                        SessionManager.config().screens.selfieConfirmation.confirmationText.label
                    }

                selfiePreviewMessage?.let { message ->
                    binding.infoLayout.showMessage(
                        message,
                        SessionManager.config().theme.primary.color
                    )
                }

                // For selfies the face state comes from the capture metrics, not from a detector,
                // and the rotation is always NO_ROTATION.
                faces =
                    arrayListOf(
                        Face(
                            faceFound = previewData.metrics.isFaceFoundForSelfie(),
                            confidence = 1.0,
                            rotation = NO_ROTATION
                        )
                    )

                showDebugImage(binding, previewData)
            }
            ScanType.PASSPORT -> {
                // Inputs are disabled before the MRZ extraction starts; the callback gets this
                // fragment and the binding, and updateInputState is reachable through them to
                // enable the buttons again.
                if (!lowEndDevice) {
                    val finalBitmap = previewData.finalBitmap
                    updateInputState(disable = true, binding)
                    PassportExtractor(
                        finalBitmap,
                        MrzReadCallback(this, binding)
                    ).extract()
                } else {
                    // On low-end devices no extraction runs, so the spinner is hidden and the
                    // buttons are enabled right away.
                    binding.previewProgressIndicator.visibility = View.GONE
                    updateInputState(disable = false, binding)
                }
                // Document mode and the image are set whether or not extraction was started.
                binding.clPreviewBottom.showDocMode()
                binding.previewImage.setImageBitmap(previewData.finalBitmap)

                showDebugImage(binding, previewData)
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * show true applies the selfie ratio; false applies the rotated ratio, which the face callback
     * uses when a license front is turned by an angle other than 180.
     */
    private fun updateCardLabel(binding: FragmentPreviewBinding, show: Boolean) {
        val card = binding.previewCard
        val cardLayoutParams = (card.layoutParams as ConstraintLayout.LayoutParams)
        cardLayoutParams.dimensionRatio =
            card.resources.getString(if (show) PermissionTexts.selfie_card_ratio else PermissionTexts.rotated_card_ratio)
        card.layoutParams = cardLayoutParams
    }

    private fun processCapture(
        binding: FragmentPreviewBinding,
        previewData: Output
    ) {
        // Low-end devices skip both barcode reading and face detection and get working buttons
        // immediately.
        if (lowEndDevice) {
            binding.previewProgressIndicator.visibility = View.GONE
            updateInputState(disable = false, binding)
        } else {
            try {
                // Only LICENSE_FRONT and LICENSE_BACK reach this method, so the else branch means
                // face detection on a license front.
                if (scanType() == ScanType.LICENSE_BACK) {
                    val finalBitmap = previewData.finalBitmap
                    updateInputState(disable = true, binding)
                    BarcodeExtractor(
                        finalBitmap,
                        BarcodeReadCallback(
                            this,
                            binding,
                            finalBitmap
                        )
                    ).extract()
                } else {
                    detectFace(
                        binding,
                        previewData.finalBitmap
                    )
                }
            } catch (ex: Throwable) {
                Logger.error("", "Exception occurred while trying to read barcode/detect face: ${ex.localizedMessage}")
                Logger.info("", ex.toString())
                binding.previewProgressIndicator.visibility = View.GONE
                updateInputState(disable = false, binding)
            }
        }

        // Runs on every path, low-end included, after any extraction has been started.
        binding.clPreviewBottom.showDocMode()
        binding.previewImage.setImageBitmap(previewData.finalBitmap)

        showDebugImage(binding, previewData)
    }

    /**
     * The debug view needs both the debug flag and a debug bitmap that exists and has not been
     * recycled; otherwise the debug image and save button are hidden.
     */
    private fun showDebugImage(binding: FragmentPreviewBinding, previewData: Output) {
        if (Utils.showDebugImage() && (previewData.debugBitmap != null && previewData.debugBitmap?.isRecycled == false)) {
            // The saver is handed the application context rather than the activity.
            activity?.applicationContext?.let { context ->
                binding.debugSaveButton.setOnClickListener {
                    onDebugSaverClicked(context, previewData, it)
                }
            }

            binding.debugImage.visibility = View.VISIBLE
            binding.debugSaveButton.visibility = View.VISIBLE
            binding.debugImage.setImageBitmap(previewData.debugBitmap)
        } else {
            Logger.debug("", "showDebugImage: ${Utils.showDebugImage()} | debug img null: ${previewData.debugBitmap == null} | recycled: ${previewData.debugBitmap?.isRecycled}")
            binding.debugImage.visibility = View.GONE
            binding.debugSaveButton.visibility = View.GONE
        }
    }

    /**
     * Asks for confirmation in a snackbar anchored to the save button; the export runs only
     * through the YES action.
     */
    private fun onDebugSaverClicked(context: Context, previewData: Output, view: View) {
        Logger.debug("", "Debug image saver clicked")

        Snackbar.make(
            view,
            "Export debug images to disk?",
            Snackbar.LENGTH_LONG
        ).setAction(
            "YES"
        ) {
            onExportClicked(
                context,
                previewData,
                it
            )
        }.setActionTextColor(
            Color.GREEN
        ).setAnchorView(
            view
        ).show()
    }

    /**
     * The saver receives the scan type and the capture metrics only, not the preview bitmaps.
     */
    private fun onExportClicked(context: Context, previewData: Output, view: View) {
        DebugImageSaver(
            context,
            scanType(),
            previewData.metrics
        ).save()
    }

    /**
     * Detects a face on a license front image, records the face state and extraction result, and
     * can correct the image's rotation.
     */
    private fun detectFace(binding: FragmentPreviewBinding, imageBitmap: Bitmap) {
        Logger.info("", "${imageBitmap.width}${imageBitmap.height}")
        updateInputState(disable = true, binding)
        try {
            FaceDetector(
                imageBitmap,
                object : ExtractionCallback {
                    // Captured when the callback object is created, just before detect() is
                    // called, so the logged elapsed time covers the detection.
                    private val startTime = System.currentTimeMillis()

                    override fun onRead(result: ExtractionResult?, success: Boolean) {
                        val elapsed = System.currentTimeMillis() - startTime
                        Logger.debug(
                            "",
                            "Face data read in: $elapsed"
                        )
                        // The result and its scan type are stored before the finishing check, so
                        // they are updated even when the views are no longer touched.
                        extractionResult = result
                        extractionResult?.scanType = scanType()
                        // Returns before touching any view, which leaves the progress indicator
                        // showing and the buttons disabled on a finishing or detached activity.
                        if (isActivityFinishing()) {
                            Logger.error(
                                "",
                                fragmentTag
                            )
                            return
                        }
                        if (success && result is FaceExtractionResult) {
                            Logger.debug(
                                "",
                                "result received from face detection - success: $success | rotZAxis: ${result.rotZAxis}"
                            )
                            faces =
                                arrayListOf(
                                    Face(
                                        faceFound = true,
                                        confidence = 1.0,
                                        rotation = result.rotZAxis.toInt()
                                    )
                                )
                            // A non-zero angle on a license front rotates the image; for example
                            // 90 switches the card to the rotated ratio and shows a bitmap turned
                            // by 90, while 180 keeps the card ratio because the aspect stays the
                            // same.
                            val msg =
                                if (result.rotZAxis != 0f && scanType() == ScanType.LICENSE_FRONT) {
                                    if (result.rotZAxis != 180f) {
                                        updateCardLabel(binding, false)
                                    }
                                    val rotatedBitmap =
                                        ImageUtils.rotateBitmap(imageBitmap, result.rotZAxis)
                                    binding.previewImage.setImageBitmap(rotatedBitmap)
                                    // Both old bitmaps are recycled and the rotated one is stored
                                    // in the view model's output, the same object that
                                    // bindListeners captured at creation, so continue uses the
                                    // rotated image.
                                    imageBitmap.recycle()
                                    orchestratorViewModel().previewOutput?.finalBitmap?.recycle()
                                    orchestratorViewModel().previewOutput?.finalBitmap = rotatedBitmap
                                    "image rotated and displayed: size: w: ${rotatedBitmap.width}${rotatedBitmap.height}"
                                } else {
                                    "No rotation needed"
                                }
                            Logger.debug(
                                "",
                                msg
                            )
                            // Zero is reported as no action; any other angle as success with the
                            // whole-number angle and a type, where 180 and 360 count as horizontal
                            // and, for example, 90 counts as vertical.
                            if (result.rotZAxis == 0f) {
                                trackEvent(
                                    "orientation_correction_no_action"
                                )
                            } else {
                                trackEvent(
                                    "orientation_correction_success",
                                    Pair("angle", "${result.rotZAxis.toInt()}"),
                                    Pair("type", if (result.rotZAxis == 180f || result.rotZAxis == 360f) "horizontal" else "vertical")
                                )
                            }
                        } else {
                            // success false gives face_not_detected, success with a null result
                            // gives no_angle_data, and success with a result that is not a
                            // FaceExtractionResult gives unknown.
                            val failureType = when {
                                !success -> "face_not_detected"
                                result == null -> "no_angle_data"
                                else -> "unknown"
                            }
                            faces =
                                arrayListOf(
                                    Face(
                                        faceFound = false,
                                        confidence = 0.0
                                    )
                                )
                            Logger.debug(
                                "",
                                "Face detection failed - failureType: $failureType"
                            )
                            trackEvent(
                                "orientation_correction_fail",
                                Pair("type", failureType)
                            )
                            // The face warning replaces the message in the info layout.
                            val faceWarningText =
                                SessionManager.config().screens.iDConfirmation.faceWarning.label
                            val faceWarningTextColor = SessionManager.config().theme.primary.color
                            binding.infoLayout.showWarning(
                                faceWarningText,
                                faceWarningTextColor
                            )
                        }
                        // Both branches reach this point, so the spinner is hidden and the buttons
                        // come back after either a detected or a missed face.
                        binding.previewProgressIndicator.visibility = View.GONE
                        updateInputState(disable = false, binding)
                    }
                },
                imageQualityVersion = 2
            ).detect()
        } catch (ex: Throwable) {
            // Covers exceptions thrown while building or starting the detector, giving the same
            // end state as the callback.
            Logger.error(
                "",
                "Ex in detectFace: ${Log.getStackTraceString(ex)}"
            )
            binding.previewProgressIndicator.visibility = View.GONE
            updateInputState(disable = false, binding)
        }
    }

    /**
     * Treats a fragment with no attached activity as finishing, so a callback that arrives after
     * detachment does not touch the views.
     */
    internal fun isActivityFinishing(): Boolean {
        return activity?.isFinishing ?: true
    }

    /**
     * Changes only the document buttons; selfie buttons are untouched. Disabling hides the info
     * layout and disables continue and retake. Enabling shows it and always enables retake; with
     * block, continue is hidden and stays disabled, and a later unblocked call enables it without
     * making it visible again.
     */
    fun updateInputState(disable: Boolean, binding: FragmentPreviewBinding, block: Boolean = false) {
        Logger.debug("", "disableInput - disable: $disable | block: $block")
        if (disable) {
            binding.infoLayout.visibility = View.INVISIBLE
            binding.clPreviewBottom.apply {
                btnDocContinue.isEnabled = false
                btnDocRetake.isEnabled = false
            }
        } else {
            binding.infoLayout.visibility = View.VISIBLE
            binding.clPreviewBottom.apply {
                if (block) {
                    btnDocContinue.visibility = View.INVISIBLE
                    btnDocContinue.isEnabled = false
                } else {
                    btnDocContinue.isEnabled = true
                }
                btnDocRetake.isEnabled = true
            }
        }
    }

    private fun bindBackListener(binding: FragmentPreviewBinding) {
        binding.clPreviewToolbar.setBackListener {
            onBackClicked()
        }
    }

    /**
     * Does nothing if the host is not an OrchestratorActivity.
     */
    private fun onBackClicked() {
        (activity as? OrchestratorActivity)?.goBack()
    }

    /**
     * The continue listener keeps the preview output passed in here, so it reads that same object
     * at click time.
     */
    private fun bindListeners(binding: FragmentPreviewBinding, previewData: Output) {
        binding.clPreviewBottom.setContinueListener {
            onContinueClicked(
                previewData,
                it
            )
        }
         binding.clPreviewBottom.setRetakeListener {
            onRetakeClicked()
        }
        binding.clPreviewToolbar.setCloseListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        Logger.debug("", "setCloseListener called after click")
        closeCapture(ScreenType.PREVIEW.screenName())
    }

    /**
     * Selfies log a retake event and documents log a scan_retake event, with placeholders filled
     * from the scan type and selection; both then go back as the back button does.
     */
    private fun onRetakeClicked() {
        Logger.debug("", "setRetakeListener called after click")
         if (Utils.isSelfie(scanType())) {
            trackEvent(
                Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_retake", scanType(), selection())
            )
        } else {
            trackEvent(
                Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_scan_retake", scanType(), selection())
            )
        }
        (activity as? OrchestratorActivity)?.goBack()
    }

    /**
     * Records metrics first, then the upload image, then the success event, and sets
     * completedScanType last, so observers of that value find the metrics and upload image already
     * stored.
     */
    private fun onContinueClicked(previewData: Output, view: View) {
        Logger.debug("", "setContinueListener called after click")
        val metricCaptureData = MetricCaptureData(
            scanType = scanType(),
            captureType = previewData.captureType,
            captureMetadata = previewData.captureMetadata,
            metrics = previewData.metrics,
            faceDetected = faces?.any { it.faceFound } == true,
            facesData = faces
        )
        orchestratorViewModel().addMetricCaptureData(metricCaptureData)

        // The metadata half is an array, spread as vararg pairs into the success event below.
        val (responseImage, metadata) = Utils.getOutputAndMetaData(
            scanType(),
            previewData,
            extractionResult
        )
        orchestratorViewModel().setUploadImage(responseImage)
        // Four event names are possible: selfie or document, each with a manual variant for
        // CaptureType.MANUAL and a plain one for every other capture type.
        when (Utils.isSelfie(scanType())) {
            true -> {
                when (previewData.captureType) {
                    CaptureType.MANUAL -> {
                        trackEvent(
                            Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_success_manual", scanType(), selection()),
                            *metadata
                        )
                    }
                    else -> {
                        trackEvent(
                            Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_success", scanType(), selection()),
                            *metadata
                        )
                    }
                }
            }

            else -> {
                when (previewData.captureType) {
                    CaptureType.MANUAL -> {
                        trackEvent(
                            Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_scan_success_manual", scanType(), selection()),
                            *metadata
                        )
                    }
                    else -> {
                        trackEvent(
                            Utils.replacePlaceholders("[Document_Type]_[Capture_Type]_scan_success", scanType(), selection()),
                            *metadata
                        )
                    }
                }
            }
        }
        orchestratorViewModel().completedScanType.value = scanType()
    }

    /**
     * Builds a map with the scan type enum name and the selection's document type.
     */
    internal fun buildPayload(): Map<String, String> =
        mapOf("scan_type" to scanType().name, "document_type" to selection().documentType)

    companion object {
        // Rotation given to the selfie face entry built in setScannerMode.
        const val NO_ROTATION = 0
    }
}
