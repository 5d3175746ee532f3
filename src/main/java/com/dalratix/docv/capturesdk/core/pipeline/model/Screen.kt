package com.dalratix.docv.capturesdk.core.pipeline.model

/** One capture step of the flow; done once its preview is confirmed. */
data class Screen(val scanType: ScanType, var completed: Boolean = false)
