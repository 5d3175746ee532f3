/*
 * Exercises DeviceRiskManager end to end against a local DeviceRiskServer. start registers
 * trackers for a key, server URL, activity and callback; sendData then triggers an upload whose
 * result arrives on the callback and is queued in results. Fields are read back from
 * server.sessions() under the returned session id. The tests cover the default tracker set, a
 * repeated start, motion, location and advertising trackers fed through shadow sensors, a refused
 * key, and a missing network that is retried before the error is reported.
 */
package com.dalratix.idplus.devicerisk.androidsdk.sensors

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import androidx.ads.identifier.AdvertisingIdClient
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.KEY
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.activityOnWifi
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.addSensor
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.await
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.gpsFix
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.sendEvent
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.ErrorType
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.SensorType
import com.dalratix.idplus.devicerisk.server.DeviceRiskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

// The SDK needs no host app: a plain Application keeps the app's own start out of these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRiskManagerTest {
    private val server = DeviceRiskServer(KEY)
    private val results = LinkedBlockingQueue<Any>()
    private val callback = object : DeviceRiskManager.UploadCallback {
        override fun dataUploadFinished(result: DeviceSessionInfo) {
            results.add(result.deviceSessionId!!)
        }

        // Unlike the collector's callback, errorType is nullable here, so a null type would be
        // queued inside the pair.
        override fun onError(errorType: ErrorType?, msg: String?) {
            results.add(errorType to msg)
        }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun defaultTrackersUploadThenReuseTheStoredSession() {
        val activity = activityOnWifi()
        // The constructor string is echoed into each upload as isReact.
        val manager = DeviceRiskManager("false")
        // An empty tracker list selects the network, locale, device and accessibility trackers,
        // which then appear as both requested and received.
        manager.start(KEY, server.url(), emptyList(), activity, callback)
        manager.sendData("checkout page")

        val sessionId = await(results) as String
        val sent = server.sessions()[sessionId]!!.single()
        for (key in listOf("device_name", "osName", "device_model", "batteryAPI", "language", "timezone",
            "network_connectionType", "network_vpnStatus", "accessibility_hdr", "accessibility_keyboardType")) {
            assertTrue(key, sent.containsKey(key))
        }
        assertEquals("network,locale,device,accessibility", sent["permissions_requested"])
        assertEquals("network,locale,device,accessibility", sent["permissions_received"])
        // The label given to sendData comes back prefixed, as "other - checkout page".
        assertEquals("other - checkout page", sent["context"])
        assertEquals("false", sent["isReact"])
        // The session id is kept in a preferences file whose name includes the .xml suffix, under
        // device_risk_upload_id.
        val prefs = activity.getSharedPreferences("user_preferences.xml", Context.MODE_PRIVATE)
        assertEquals(sessionId, prefs.getString("device_risk_upload_id", null))

        // A second send reuses the stored id, so the server then holds two uploads under one
        // session.
        manager.sendData()
        assertEquals(sessionId, await(results))
        assertEquals(2, server.sessions()[sessionId]!!.size)
    }

    @Test
    fun startingAgainStillUploadsEachReadOnceAndInFull() {
        val activity = activityOnWifi()
        val manager = DeviceRiskManager("false")
        // Starting twice must neither register trackers twice nor produce a second upload.
        repeat(2) { manager.start(KEY, server.url(), emptyList(), activity, callback) }
        manager.sendData()
        val sessionId = await(results) as String
        // Ten rounds of advancing the main looper by 100 ms and sleeping 20 ms give any work
        // queued by the second start time to post another result, which the next checks would
        // catch.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertTrue(results.isEmpty())
        assertEquals(setOf(sessionId), server.sessions().keys)
        assertEquals(Build.MODEL, server.sessions()[sessionId]!!.single()["device_name"])
    }

    @Test
    fun motionLocationAndAdvertisingEachReport() {
        val activity = activityOnWifi()
        // Four sensors plus a named proximity sensor are added to the shadow sensor manager; the
        // gyroscope is requested below but does not exist.
        val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD,
            Sensor.TYPE_ROTATION_VECTOR).map { addSensor(activity, it) } +
                addSensor(activity, Sensor.TYPE_PROXIMITY, "Proximity sensor")
        // no gyroscope on this device: requested, but never registered
        val fix = gpsFix(activity)
        // Registering a service for the advertising-id action lets AdvertisingIdClient find a
        // provider, so the Advertising tracker can read an id.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(AdvertisingIdClient.GET_AD_ID_ACTION),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "ads.provider"; name = "IdService" } })
        val manager = DeviceRiskManager("true")
        // With an explicit list the default trackers are left out, as the permissions strings
        // below show.
        manager.start(KEY, server.url(), listOf(SensorType.Motion, SensorType.Location, SensorType.Advertising),
            activity, callback)
        manager.sendData()
        // The readings are fired only after sendData, yet the upload still carries them.
        sensors.forEach { sendEvent(activity, it, 1f, 2f, 3f) }

        val sent = server.sessions()[await(results) as String]!!.single()
        // Motion vectors are written with fourteen decimal places, proximity as a plain float, and
        // a missing sensor as an empty string.
        assertEquals("1.00000000000000", sent["motion_acceleration_x"])
        assertEquals("2.00000000000000", sent["motion_gravity_y"])
        assertEquals("3.00000000000000", sent["motion_magneticHeading_z"])
        assertEquals("1.00000000000000", sent["motion_rotation_x"])
        assertEquals("1.0", sent["motion_proximity"])
        assertEquals("", sent["motion_gyroscope_x"])
        assertEquals(fix.latitude.toString(), sent["location_latitude"])
        // The expected id is read through the same client rather than written into the test.
        val adId = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext).get().id
        assertEquals(adId, sent["device_advertisingID"])
        // Both lists run in reverse alphabetical order; received drops gyroscope because no such
        // sensor was added.
        assertEquals("rotation,motionproximity,magnetometer,location,gyroscope,gravity,advertising,accelerometer",
            sent["permissions_requested"])
        assertEquals("rotation,motionproximity,magnetometer,location,gravity,advertising,accelerometer",
            sent["permissions_received"])
    }

    @Test
    fun refusedUploadReportsTheServersMessage() {
        val manager = DeviceRiskManager("false")
        manager.start("not-the-key", server.url(), emptyList(), activityOnWifi(), callback)
        manager.sendData()

        assertEquals(ErrorType.DeviceDataUploadError to "Invalid SDK key", await(results))
        assertTrue(server.sessions().isEmpty())
    }

    @Test
    fun noConnectivityRetriesThenReportsTheError() {
        val activity = activityOnWifi()
        // A null active network makes the manager see no connectivity at all.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(null)
        val manager = DeviceRiskManager("false")
        manager.start(KEY, server.url(), emptyList(), activity, callback)
        // Uptime is read before sendData so the span checked below covers every retry wait.
        val startedAt = SystemClock.uptimeMillis()
        manager.sendData()

        assertEquals(ErrorType.DeviceDataUploadError to "Network not available", await(results))
        // three retries after 2, 4 and 6 seconds
        assertTrue(SystemClock.uptimeMillis() - startedAt >= 12_000)
        assertTrue(server.sessions().isEmpty())
    }
}
