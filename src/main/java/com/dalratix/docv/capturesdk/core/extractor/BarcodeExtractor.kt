package com.dalratix.docv.capturesdk.core.extractor

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader

/**
 * Reads the PDF417 barcode on the back of a licence and its AAMVA fields (DAQ, DCS, DAC, DBB...).
 * Answers (fields, true), (null, true) when a barcode is there but unreadable, (null, false) when
 * there is none.
 */
class BarcodeExtractor(private val bitmap: Bitmap, private val callback: ExtractionCallback) {

    fun extract() = Extraction.run(callback) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        try {
            val text = PDF417Reader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text
            val fields = parseAamva(text)
            (if (fields.isEmpty()) null else ExtractionResult(fields)) to true
        } catch (e: NotFoundException) {
            null to false
        } catch (e: Exception) {
            null to true
        }
    }

    companion object {
        private val element = Regex("(?:^|DL)(D[A-Z]{2})(.+)")

        fun parseAamva(text: String): Map<String, String> =
            text.split('\n', '\r').mapNotNull { element.find(it) }
                .associate { it.groupValues[1] to it.groupValues[2].trim() }
    }
}
