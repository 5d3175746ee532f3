/*
 * Computes the frame's metrics in one pass over its pixels. It then wraps the frame, an optional
 * debug copy, the metrics, the capture type and a scan_type tag into an Output.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.core.engine.FaceEngine
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Metrics
import com.dalratix.docv.capturesdk.core.processor.model.Output

/** Turns a camera frame into the Output shown on the preview, with its metrics. */
class ScannerViewModel(private val app: Application, val scanType: ScanType) : ViewModel() {

    fun process(frame: Bitmap, captureType: CaptureType): Output {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        // Brightness is the mean over all pixels of (r + g + b) / 3. Example: a pixel of 30, 60,
        // 90 contributes 60, and a frame with no pixels gives 0.0.
        val brightness = pixels.average { (Color.red(it) + Color.green(it) + Color.blue(it)) / 3.0 }
        // The && skips face detection entirely for document scans.
        val faceFound = scanType == ScanType.SELFIE && FaceEngine.detect(frame, 1) != null
        // The debug copy is a separate immutable ARGB_8888 bitmap, made only when
        // Utils.showDebugImage() is true.
        return Output(
            frame, if (Utils.showDebugImage()) frame.copy(Bitmap.Config.ARGB_8888, false) else null, Metrics(frame.width, frame.height, brightness, faceFound), captureType,
            mapOf("scan_type" to scanType.name.lowercase())
        )
    }

    private inline fun IntArray.average(f: (Int) -> Double) = if (isEmpty()) 0.0 else sumOf { f(it) } / size
}
