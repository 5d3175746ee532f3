/*
 * Receives an extractor's answer on the main thread from Extraction.run.
 */
package com.dalratix.docv.capturesdk.core.extractor

import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult

interface ExtractionCallback {
    fun onRead(result: ExtractionResult?, success: Boolean)
}
