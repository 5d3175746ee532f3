/*
 * Serializes the Metrics with Gson, writes them as UTF-8 text and returns the file. The directory
 * is created when it is missing, and write errors propagate to the caller as exceptions.
 */
package com.dalratix.docv.capturesdk.feature.preview.helper

import android.content.Context
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Metrics
import com.google.gson.Gson
import java.io.File

/** Writes a capture's metrics to the app's files (docv_debug/<scan type>_<time>.json). */
class DebugImageSaver(private val context: Context, private val scanType: ScanType, private val metrics: Metrics) {
    fun save(): File {
        val dir = File(context.filesDir, "docv_debug").apply { mkdirs() }
        // Two saves of the same scan type within one millisecond write to the same file.
        val file = File(dir, "${scanType.name.lowercase()}_${System.currentTimeMillis()}.json")
        file.writeText(Gson().toJson(metrics))
        Logger.debug("SDLT_DIS", "saved ${file.path}")
        return file
    }
}
