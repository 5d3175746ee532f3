package com.dalratix.docv.capturesdk.common.analytics.model

import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Metrics

data class MetricCaptureData(
    val scanType: ScanType,
    val captureType: CaptureType,
    val captureMetadata: Map<String, String>,
    val metrics: Metrics,
    val faceDetected: Boolean,
    val facesData: ArrayList<Face>?
)
