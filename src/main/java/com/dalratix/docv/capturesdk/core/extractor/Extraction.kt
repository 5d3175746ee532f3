/*
 * Runs every extraction on one shared background thread, one job at a time, and delivers each
 * answer to its callback through the main looper. An Exception thrown by the work is logged and
 * reported as (null, false), the same answer as nothing found.
 */
package com.dalratix.docv.capturesdk.core.extractor

import android.os.Handler
import android.os.Looper
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult
import java.util.concurrent.Executors

/** Runs an extraction off the main thread and answers the callback on the main thread. */
internal object Extraction {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun run(callback: ExtractionCallback, work: () -> Pair<ExtractionResult?, Boolean>) {
        executor.execute {
            val (result, found) = try {
                work()
            } catch (e: Exception) {
                Logger.error("SDLT_EX", "extraction failed: ${e.localizedMessage}")
                null to false
            }
            main.post { callback.onRead(result, found) }
        }
    }
}
