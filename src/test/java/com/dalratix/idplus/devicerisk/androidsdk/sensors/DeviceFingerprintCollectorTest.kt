/*
 * Drives DeviceFingerprintCollector against a local DeviceRiskServer under Robolectric and checks
 * what each upload carries. Each test builds an activity on Wi-Fi, calls initialize with a config
 * and options, then blocks on results until the callback answers with a session id or an error
 * pair. The uploaded fields are read back from server.sessions() under that id, and the timing
 * events from server.events() through eventsSent. The server is created with each test instance
 * before initialize runs, and stopServer shuts it down afterwards.
 */
package com.dalratix.idplus.devicerisk.androidsdk.sensors

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.KEY
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.activityOnWifi
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.await
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.gpsFix
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.FingerPrintOptions
import com.dalratix.idplus.devicerisk.androidsdk.model.SigmaDeviceConfig
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceFingerprintCollector.ErrorType
import com.dalratix.idplus.devicerisk.androidsdk.uilts.Route
import com.dalratix.idplus.devicerisk.androidsdk.webservice.ApiFactory
import com.dalratix.idplus.devicerisk.server.DeviceRiskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceFingerprintCollectorTest {
    /**
     * The property is set while the test instance is built, before any collector exists, so
     * analytics requests made later go to this server, where eventsSent reads them back.
     */
    private val server = DeviceRiskServer(KEY).also {
        System.setProperty(ApiFactory.ANALYTICS_URL_PROPERTY, it.url())
    }
    /**
     * Receives a session id String after a successful upload, or an ErrorType-to-message Pair
     * after a failure; tests take the first entry with await and cast it.
     */
    private val results = LinkedBlockingQueue<Any>()
    private val callback = object : DeviceFingerprintCollector.UploadCallback {
        override fun dataUploadFinished(result: DeviceSessionInfo) {
            // A null id throws here instead of being queued, and LinkedBlockingQueue would refuse
            // a null anyway.
            results.add(result.deviceSessionId!!)
        }

        override fun onError(errorType: ErrorType, message: String?) {
            results.add(errorType to message)
        }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls up to 500 times at 10 ms, about five seconds, until count events have arrived, then
     * returns whatever is there, so too few events show up as a failed assertion rather than a
     * timeout. Each event becomes one flat map: its name under "event" plus every property as a
     * string.
     */
    private fun eventsSent(count: Int): List<Map<String, String>> {
        repeat(500) { if (server.events().size < count) Thread.sleep(10) }
        return server.events().map { e ->
            mapOf("event" to e.get("event").asString) + e.getAsJsonObject("properties").entrySet()
                .associate { it.key to it.value.asString }
        }
    }

    @Test
    fun metricsWithLocationAreUploadedAndTimed() {
        val activity = activityOnWifi()
        val fix = gpsFix(activity)
        // The operator string "310260" is expected back split into country code "310" and network
        // code "260".
        shadowOf(activity.applicationContext.getSystemService(TelephonyManager::class.java)).setNetworkOperator("310260")
        // The Login route and the advertising id given here come back as context "login" and
        // device_advertisingID "ad-id-7".
        DeviceFingerprintCollector().initialize(SigmaDeviceConfig(KEY, false, server.url(), activity),
            FingerPrintOptions(false, Route.Login(), "ad-id-7"), callback)

        val sessionId = await(results) as String
        // single() also checks that this session id received exactly one upload.
        val sent = server.sessions()[sessionId]!!.single()
        for (key in listOf("device_name", "batteryAPI", "language", "timezone", "network_connectionType",
            "network_hasSecondSim", "network_simStateMain", "network_dataState", "durationOfCall")) {
            assertTrue(key, sent.containsKey(key))
        }
        // the default screen: no wide colour gamut, low dynamic range
        assertEquals("no", sent["accessibility_hdr"])
        assertEquals(fix.latitude.toString(), sent["location_latitude"])
        assertEquals(fix.verticalAccuracyMeters.toString(), sent["location_verticalAccuracy"])
        assertEquals("310" to "260", sent["network_0_mobileCountryCode"] to sent["network_0_mobileNetworkCode"])
        assertEquals("false_", sent["network_vpnStatus"])
        assertEquals("ad-id-7", sent["device_advertisingID"])
        assertEquals("login", sent["context"])
        assertEquals("false", sent["isReact"])
        val prefs = activity.getSharedPreferences("dalratix_pref", Context.MODE_PRIVATE)
        assertEquals(sessionId, prefs.getString("device_fingerprint_session_id", null))

        // Here the collect-duration event must arrive before the total-duration event, and both
        // must flag location data.
        val events = eventsSent(2)
        assertEquals(listOf("SigmaDeviceFingerprintDeviceCollectDuration", "SigmaDeviceFingerprintTotalDuration"),
            events.map { it["event"] })
        events.forEach {
            assertEquals("true", it["contains_location_data"])
            assertEquals(activity.packageName, it["app_package"])
        }
    }

    @Test
    fun omittedLocationSkipsTheFusedLookup() {
        val activity = activityOnWifi()
        val fix = gpsFix(activity)
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // A network fix one minute newer than the GPS fix is planted; with location omitted the
        // upload still reports the GPS latitude, so this newer fix is not picked up.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35; time = fix.time + 60_000
        })
        DeviceFingerprintCollector().initialize(SigmaDeviceConfig(KEY, false, server.url(), activity),
            FingerPrintOptions(omitLocationData = true), callback)

        val sent = server.sessions()[await(results) as String]!!.single()
        assertEquals(fix.latitude.toString(), sent["location_latitude"])
        // With no route given, the context falls back to "other - Unknown", and the last event
        // flags no location data.
        assertEquals("other - Unknown", sent["context"])
        assertEquals("false", eventsSent(2).last()["contains_location_data"])
    }

    @Test
    fun refusedUploadIsADataUploadError() {
        val activity = activityOnWifi()
        // Only the key differs from the server's, so its refusal message "Invalid SDK key" reaches
        // onError as a DataUploadError.
        DeviceFingerprintCollector().initialize(SigmaDeviceConfig("not-the-key", false, server.url(), activity),
            FingerPrintOptions(omitLocationData = true), callback)

        assertEquals(ErrorType.DataUploadError to "Invalid SDK key", await(results))
        // The two events are sent from separate coroutines, so they may arrive in either order.
        assertTrue(eventsSent(2).any { it["event"] == "SigmaDeviceFingerprintTotalDuration" })
    }
}
