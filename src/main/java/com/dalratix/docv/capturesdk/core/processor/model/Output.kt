package com.dalratix.docv.capturesdk.core.processor.model

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType

/** A processed capture: the image to show and upload, and what was measured on it. */
class Output(
    var finalBitmap: Bitmap,
    var debugBitmap: Bitmap?,
    val metrics: Metrics,
    val captureType: CaptureType,
    val captureMetadata: Map<String, String>
)

data class Metrics(val width: Int, val height: Int, val brightness: Double, val faceFound: Boolean)
