/*
 * Builds one JSON payload per call and hands it to the repository on a background coroutine.
 * Events sent before addDeviceIdentifiers runs get no identifiers, because the map is still empty
 * then. A refused answer is only logged. Exceptions thrown while sending go to the injected
 * handler.
 */
package com.dalratix.idplus.devicerisk.androidsdk.analytics

import android.content.Context
import com.dalratix.idplus.devicerisk.androidsdk.getAppPackageName
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceId
import com.dalratix.idplus.devicerisk.androidsdk.logger.Logger
import com.dalratix.idplus.devicerisk.androidsdk.mapWithArgs
import com.dalratix.idplus.devicerisk.androidsdk.network.repository.RiskRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends analytics events through the repository. Each event is {"event": name, "properties":
 * {...}}, its properties joined with the device identifiers. Failures go to the handler.
 */
internal class MixPanelAgent(
    private val repository: RiskRepository,
    private val exceptionHandler: CoroutineExceptionHandler
) {
    /**
     * Stays empty until addDeviceIdentifiers runs.
     */
    private var deviceIdentifiers: Map<String, String> = emptyMap()

    fun addDeviceIdentifiers(context: Context) {
        // Replaces the whole map, so calling again reads both identifiers afresh from the context.
        deviceIdentifiers = mapOf(
            "distinct_id" to getDeviceId(context),
            "app_package" to getAppPackageName(context)
        )
    }

    fun sendEvent(event: String, vararg properties: Pair<String, String>) {
        val payload = Gson().toJson(
            mapOf("event" to event, "properties" to mapWithArgs(deviceIdentifiers, *properties))
        )
        // Each event gets a new scope that is not tied to the caller's lifecycle. Exceptions
        // thrown inside it reach exceptionHandler.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repository.fetchResult(payload)
            // Any non-2xx answer is logged with its status code and is not retried.
            if (!response.isSuccessful) {
                Logger.e("DalratixSigmaDevice", "event $event refused: ${response.code()}")
            }
        }
    }
}
