package com.dalratix.docv.capturesdk.common.analytics

import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.network.NetworkModule
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Sends each event, with the properties set so far, as JSON through TrackingApi. */
internal class TrackingAnalyticsTracker : AnalyticsTracker {
    private val properties = LinkedHashMap<String, String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun trackEvent(eventName: String, vararg properties: Pair<String, String>) {
        val data = LinkedHashMap<String, String>(this.properties)
        data["event"] = eventName
        properties.forEach { data[it.first] = it.second }
        val json = Gson().toJson(data)
        scope.launch {
            try {
                NetworkModule.trackingApi().sendTrackingData(json)
            } catch (e: Exception) {
                Logger.error("SDLT_AT", "tracking failed: ${e.localizedMessage}")
            }
        }
    }

    override fun trackProperties(properties: Map<String, String>) {
        this.properties.putAll(properties)
    }
}
