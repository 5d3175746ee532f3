package com.dalratix.docv.capturesdk.core.extractor

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.core.engine.FaceEngine
import com.dalratix.docv.capturesdk.core.extractor.model.FaceExtractionResult

/**
 * Looks for the face on a capture. On a licence front the face sits left of the centre, so where
 * it is found tells how far the image must turn (clockwise) to stand upright.
 */
class FaceDetector(
    private val bitmap: Bitmap,
    private val callback: ExtractionCallback,
    private val imageQualityVersion: Int
) {
    fun detect() = Extraction.run(callback) {
        val face = FaceEngine.detect(bitmap, imageQualityVersion)
        if (face == null) null to false
        else {
            val dx = face.centerX() / bitmap.width - 0.5f
            val dy = face.centerY() / bitmap.height - 0.5f
            val rotation = when {
                Math.abs(dx) >= Math.abs(dy) -> if (dx <= 0) 0f else 180f
                else -> if (dy > 0) 90f else 270f
            }
            FaceExtractionResult(rotation) to true
        }
    }
}
