/*
 * Shared helpers for the capture screens. They choose the analytics document kind, check the
 * camera permission, read a float resource, pick confirmation labels by scan type and fill
 * template placeholders. getOutputAndMetaData turns a processed Output and an optional
 * ExtractionResult into an UploadImage and the metadata pairs for the success event.
 * selfieGuidingBoxDimension is a single mutable RectF held by the singleton, so any caller can
 * overwrite it and every reader sees the same object.
 */
package com.dalratix.docv.capturesdk.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.dalratix.docv.capturesdk.common.network.model.stepup.Confirmation
import com.dalratix.docv.capturesdk.common.network.model.stepup.Screens
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.view.model.Selection
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import com.dalratix.docv.capturesdk.core.pipeline.model.Screen
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Output
import java.io.ByteArrayOutputStream

/** An image to upload: the JPEG of a confirmed capture and what was read from it. */
class UploadImage(val scanType: ScanType, val bytes: ByteArray, val extracted: Map<String, String>)

object Utils {
    /** Where the selfie oval sits on the scanner screen, in overlay coordinates. */
    var selfieGuidingBoxDimension = RectF()

    /**
     * Only the exact, case-sensitive string "passport" selects passport; "Passport" or any other
     * value gives "id_card".
     */
    fun getSelection(documentType: String) = Selection(if (documentType == "passport") "passport" else "id_card")

    /**
     * If any step scans a passport, passport is chosen, so a list holding LICENSE_FRONT and
     * PASSPORT gives "passport"; an empty list gives "id_card".
     */
    fun getSelection(screens: List<Screen>) =
        Selection(if (screens.any { it.scanType == ScanType.PASSPORT }) "passport" else "id_card")

    /**
     * True only when CAMERA is already granted; this checks and never prompts.
     */
    fun checkCameraPermission(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * resolveRefs = true follows resource references to the final value, and the resource must be
     * float-typed for .float to hold it.
     */
    fun getFloat(context: Context, id: Int): Float =
        TypedValue().also { context.resources.getValue(id, it, true) }.float

    /**
     * The when is an expression over every ScanType, so adding a scan type fails to compile until
     * its confirmation screen is mapped here.
     */
    private fun confirmation(scanType: ScanType, screens: Screens): Confirmation = when (scanType) {
        ScanType.LICENSE_FRONT -> screens.iDConfirmation
        ScanType.LICENSE_BACK -> screens.backConfirm
        ScanType.PASSPORT -> screens.passport
        ScanType.SELFIE -> screens.selfieConfirmation
    }

    /**
     * The four label getters below all read from the one confirmation that confirmation() picks
     * for the scan type.
     */
    fun getContBtnText(scanType: ScanType, screens: Screens) = confirmation(scanType, screens).buttons.continueButton.label
    fun getRetakeBtnText(scanType: ScanType, screens: Screens) = confirmation(scanType, screens).buttons.retakeButton.label
    fun getSecondaryConfirmationText(scanType: ScanType, screens: Screens) = confirmation(scanType, screens).confirmationText.label
    internal fun getTitle(scanType: ScanType, screens: Screens) = confirmation(scanType, screens).title.label

    fun showDebugImage() = SessionManager.getStepUp().websdk.showDebugImage.value

    fun isSelfie(scanType: ScanType) = scanType == ScanType.SELFIE

    /**
     * Each placeholder is replaced wherever it occurs, and PASSPORT and LICENSE_FRONT both become
     * "document_front". For example, "[Capture_Type] of [Document_Type]" with LICENSE_BACK and a
     * passport selection gives "document_back of passport".
     */
    fun replacePlaceholders(template: String, scanType: ScanType, selection: Selection): String =
        template.replace("[Document_Type]", selection.documentType).replace(
            "[Capture_Type]", when (scanType) {
                ScanType.LICENSE_BACK -> "document_back"
                ScanType.SELFIE -> "selfie"
                else -> "document_front"
            }
        )

    /** The image to upload, and the metadata that goes with the success event. */
    fun getOutputAndMetaData(
        scanType: ScanType,
        output: Output,
        result: ExtractionResult?
    ): Pair<UploadImage, Array<Pair<String, String>>> {
        // Only finalBitmap is compressed, at JPEG quality 90; debugBitmap does not go into the
        // upload.
        val jpeg = ByteArrayOutputStream().also { output.finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A null result leaves both sides empty. On a duplicate key the payload value wins,
        // because the right-hand map of + overrides the left.
        val extracted = result?.fields.orEmpty() + result?.payload.orEmpty()
        // "extracted" is "true" only when barcode or MRZ fields were read, so a
        // FaceExtractionResult gives "false". captureMetadata pairs are appended after these four,
        // so a repeated key appears twice instead of replacing the first.
        val metadata = arrayOf(
            "capture_type" to output.captureType.name.lowercase(),
            "width" to output.metrics.width.toString(),
            "height" to output.metrics.height.toString(),
            "extracted" to (result?.fields?.isNotEmpty() == true).toString()
        ) + output.captureMetadata.toList()
        return UploadImage(scanType, jpeg.toByteArray(), extracted) to metadata
    }
}
