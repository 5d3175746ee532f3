package com.dalratix.docv.capturesdk.core.extractor.model

import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType

/** What an extractor read from a capture; fields holds the values read (barcode or MRZ). */
open class ExtractionResult(val fields: Map<String, String> = emptyMap()) {
    var scanType: ScanType? = null
    var payload: Map<String, String> = emptyMap()

    override fun toString() = "ExtractionResult(scanType=$scanType, fields=${fields.keys})"
}

class FaceExtractionResult(val rotZAxis: Float) : ExtractionResult()
