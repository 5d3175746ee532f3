/*
 * Tests each device-risk data provider under Robolectric. One callback object implements every
 * callback interface and stores each report under a fixed name. Each test prepares system services
 * through shadows or the DeviceRiskTestSupport helpers, runs the provider's check, starts it, and
 * then inspects both the stored report and the flat string map its field method writes. Motion
 * providers are run through one table so they share the event and timeout checks. Sensor checks
 * return Unknown for a null activity; LocationProvider's returns Granted.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.AccessibilityCallback
import com.dalratix.idplus.devicerisk.androidsdk.AdvertisingCallback
import com.dalratix.idplus.devicerisk.androidsdk.DeviceInfoCallback
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskCallback
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.activityOnWifi
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.addSensor
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.gpsFix
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskTestSupport.sendEvent
import com.dalratix.idplus.devicerisk.androidsdk.LocaleCallback
import com.dalratix.idplus.devicerisk.androidsdk.LocationCallback
import com.dalratix.idplus.devicerisk.androidsdk.NetworkCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.AccelerometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityDataModel
import com.dalratix.idplus.devicerisk.androidsdk.model.Coordinates
import com.dalratix.idplus.devicerisk.androidsdk.model.Coordinates2
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.GpsFix
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.Point3D
import com.dalratix.idplus.devicerisk.androidsdk.model.SessionRequest
import com.dalratix.idplus.devicerisk.androidsdk.model.TelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus
import com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility.AccessibilityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.advertising.AdvertisingProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.info.DeviceInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.locale.LocaleProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.location.LocationProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.AccelerometerProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GravityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GyroscopeProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.MagnetometerProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.MotionRotationProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.ProximityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.network.NetworkInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.pedometer.StepCounterProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProvidersTest {
    /**
     * A fresh activity on Wi-Fi is built for each test instance, so reports start empty in every
     * test.
     */
    private val activity = activityOnWifi()

    /** Each report, under the name of the callback method that got it. */
    private val reports = LinkedHashMap<String, Any?>()
    /**
     * The location provider-state callbacks record nothing, so only onLocationChanged adds a
     * "location" entry.
     */
    private val callback = object : DeviceRiskCallback, LocationCallback, DeviceInfoCallback, LocaleCallback,
        NetworkCallback, AdvertisingCallback, AccessibilityCallback {
        override fun onAccelerometerChanged(aModel: AccelerometerModel?) { reports["accelerometer"] = aModel }
        override fun onGravityChanged(coordinates: Coordinates?) { reports["gravity"] = coordinates }
        override fun onGyroscopeChanged(gyroscope: GpsFix?) { reports["gyroscope"] = gyroscope }
        override fun onMagnetometerChanged(mModel: Point3D?) { reports["magnetometer"] = mModel }
        override fun onRotationChanged(coordinates: Coordinates2?) { reports["rotation"] = coordinates }
        override fun onProximityChanged(proximityInfoModel: String?) { reports["proximity"] = proximityInfoModel }
        override fun onPedometerChanged(sessionRequest: SessionRequest?) { reports["pedometer"] = sessionRequest }
        override fun onLocationChanged(location: Location?) { reports["location"] = location }
        override fun onProviderEnabled(provider: String?) {}
        override fun onProviderDisabled(provider: String?) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onDeviceInfo(deviceInfo: DeviceInfo) { reports["device"] = deviceInfo }
        override fun onLocaleInfo(info: LocaleInfo) { reports["locale"] = info }
        override fun onNetworkInfoReady(network: TelephonyInfo) { reports["network"] = network }
        override fun onAdvertisingInfo(advertisingIdInfo: AdvertisingIdInfo?) { reports["advertising"] = advertisingIdInfo }
        override fun onAccessibilityInfo(info: AccessibilityDataModel) { reports["accessibility"] = info }
    }

    /**
     * With the default of zero, only tasks already due on the main looper are run.
     */
    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun deviceLocaleNetworkAndAccessibilityReportAtOnce() {
        shadowOf(activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85)
        // The sticky broadcast gives the charging status and the battery property gives the
        // capacity. Together they produce "2|85", since BATTERY_STATUS_CHARGING is 2.
        activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val telephony = shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setNetworkOperatorName("Carrier One")
        // The operator code "310260" splits into mobile country code "310" and network code "260"
        // in the map.
        telephony.setNetworkOperator("310260")
        telephony.setSimCountryIso("us")
        telephony.setVoiceCapable(true)
        // With the default locale set to US, the language is reported as "en-us" and the region as
        // "us".
        Locale.setDefault(Locale.US)
        val map = LinkedHashMap<String, String>()

        val device = DeviceInfoProvider("device").also { it.start(activity, callback) }
        assertTrue(reports["device"] is DeviceInfo)
        device.getPretty(map)
        assertEquals("Android", map["osName"])
        assertEquals("2|85", map["batteryAPI"])

        LocaleProvider("locale").also { it.start(activity, callback) }.getPretty(map)
        assertEquals("en-us", map["language"])
        assertEquals("us", map["locale_regionCode"])

        val network = NetworkInfoProvider("network")
        // The check returns Granted because activityOnWifi granted ACCESS_NETWORK_STATE.
        assertEquals(PermissionStatus.Granted, network.checkPermission(activity))
        network.start(activity, callback)
        network.putNetworkValues(map)
        assertEquals("Carrier One", map["network_0_carrierName"])
        assertEquals("310", map["network_0_mobileCountryCode"])
        assertEquals("260", map["network_0_mobileNetworkCode"])
        assertEquals("true", map["network_0_allowsVOIP"])
        // The VPN status value is the literal "false_", with its trailing underscore.
        assertEquals("false_", map["network_vpnStatus"])

        AccessibilityProvider("accessibility").also { it.start(activity, callback) }.getPretty(map)
        assertEquals((reports["accessibility"] as AccessibilityDataModel).hdr, map["accessibility_hdr"])
        // Exactly 18 keys use the accessibility_ prefix. The hdr value in the map matches the
        // report handed to the callback.
        assertEquals(18, map.keys.count { it.startsWith("accessibility_") })
    }

    /**
     * Bundles a sensor type, its provider, the check to run before start and the method that
     * writes the provider's fields. The providers name their check and field methods differently,
     * so each is given as a lambda or a method reference.
     */
    private class Motion(val type: Int, val provider: BaseProvider, val check: () -> PermissionStatus,
                         val keys: (MutableMap<String, String>) -> MutableMap<String, String>)

    private fun motionProviders() = listOf(
        AccelerometerProvider("accelerometer").let { Motion(Sensor.TYPE_ACCELEROMETER, it, { it.checkPermissions(activity) }, it::addAccelerationFields) },
        GravityProvider("gravity").let { Motion(Sensor.TYPE_GRAVITY, it, { it.checkPermissions(activity) }, it::addGravityFields) },
        GyroscopeProvider("gyroscope").let { Motion(Sensor.TYPE_GYROSCOPE, it, { it.checkAvailability(activity) }, it::addReadings) },
        MagnetometerProvider("magnetometer").let { Motion(Sensor.TYPE_MAGNETIC_FIELD, it, { it.checkAvailability(activity) }, it::addReadings) },
        MotionRotationProvider("rotation").let { Motion(Sensor.TYPE_ROTATION_VECTOR, it, { it.prepareSensor(activity) }, it::addRotationValues) },
        ProximityProvider("proximity").let { Motion(Sensor.TYPE_PROXIMITY, it, { it.checkAvailability(activity) }, it::addReadings) },
    )

    @Test
    fun eachMotionSensorReportsItsFirstEvent() {
        val expected = mapOf("accelerometer" to "motion_acceleration_x", "gravity" to "motion_gravity_x",
            "gyroscope" to "motion_gyroscope_x", "magnetometer" to "motion_magneticHeading_x",
            "rotation" to "motion_rotation_x")
        for (motion in motionProviders()) {
            val sensor = addSensor(activity, motion.type, "${motion.provider.name} proximity")
            assertEquals(PermissionStatus.Granted, motion.check())
            motion.provider.start(activity, callback)
            // Each provider gets one event with readings 1, 2 and 3 right after start.
            sendEvent(activity, sensor, 1f, 2f, 3f)
            assertTrue(motion.provider.name, reports[motion.provider.name] != null)
            val map = motion.keys(LinkedHashMap())
            // Proximity has no entry in expected. Its single value is written as "1.0", while the
            // other x fields use fourteen decimal places, for example "1.00000000000000".
            if (motion.type == Sensor.TYPE_PROXIMITY) {
                assertEquals("1.0", map["motion_proximity"])
            } else {
                assertEquals(motion.provider.name, "1.00000000000000", map[expected[motion.provider.name]])
            }
        }
    }

    @Test
    fun motionSensorsWithoutEventsReportNothingAfterFiveSeconds() {
        for (motion in motionProviders()) {
            addSensor(activity, motion.type)
            motion.check()
            motion.provider.start(activity, callback)
        }
        // With sensors present but no events, nothing is reported at 4900 ms. By 5100 ms every
        // provider has reported null, so each one's timeout falls between the two.
        idle(Duration.ofMillis(4900))
        assertTrue(reports.isEmpty())
        idle(Duration.ofMillis(200))
        assertEquals(setOf("accelerometer", "gravity", "gyroscope", "magnetometer", "rotation", "proximity"), reports.keys)
        assertTrue(reports.values.all { it == null })
    }

    @Test
    fun pedometerNeedsBothStepSensorsAndReportsAStep() {
        val pedometer = StepCounterProvider("pedometer")
        addSensor(activity, Sensor.TYPE_STEP_COUNTER)
        // A step counter alone gives Unknown; adding a step detector makes the check Granted.
        assertEquals(PermissionStatus.Unknown, pedometer.checkAvailability(activity))

        val detector = addSensor(activity, Sensor.TYPE_STEP_DETECTOR)
        assertEquals(PermissionStatus.Granted, pedometer.checkAvailability(activity))
        pedometer.start(activity, callback)
        // One event from the step detector is enough to produce a SessionRequest report.
        sendEvent(activity, detector, 1f)
        assertTrue(reports["pedometer"] is SessionRequest)
    }

    @Test
    fun advertisingIdComesFromTheProviderApp() {
        // With no app answering GET_AD_ID_ACTION, the callback still runs, but with null, and the
        // provider's map stays empty.
        val none = AdvertisingProvider(activity, "advertising")
        none.start(activity, callback)
        assertTrue(reports.containsKey("advertising"))
        assertNull(reports["advertising"])
        assertTrue(none.getPretty(LinkedHashMap()).isEmpty())

        // Registering a service for the advertising-ID action gives the provider an app to ask.
        // idle() then lets the result reach the callback.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(AdvertisingIdClient.GET_AD_ID_ACTION),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "ads.provider"; name = "IdService" } })
        val provider = AdvertisingProvider(activity, "advertising")
        reports.clear()
        provider.start(activity, callback)
        idle()
        val info = reports["advertising"] as AdvertisingIdInfo
        assertEquals("ads.provider", info.providerPackageName)
        // getPretty exposes the same id under device_advertisingID.
        assertEquals(info.id, provider.getPretty(LinkedHashMap())["device_advertisingID"])
    }

    @Test
    fun locationReportsTheLastFix() {
        val fix = gpsFix(activity).apply { verticalAccuracyMeters = 4f }
        val location = LocationProvider("location")
        assertEquals(PermissionStatus.Granted, location.checkPermissions(activity))
        location.start(activity, callback)
        idle()
        assertEquals(fix.latitude, (reports["location"] as Location).latitude, 0.0)
        val map = location.addLocationFields(LinkedHashMap())
        assertEquals("-0.12", map["location_longitude"])
        assertEquals("30.0", map["location_altitude"])
        // The timestamp is formatted from the fix's time with a +0000 offset; only its ending is
        // compared.
        assertTrue(map["location_timestamp"]!!.endsWith("2023 22:13:20 +0000"))
        assertEquals("4.0", map["location_verticalAccuracy"])
        val manager = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // start() registers the provider itself as the location listener, and stop() removes it.
        assertEquals(listOf(location), manager.locationUpdateListeners)
        location.stop()
        assertTrue(manager.locationUpdateListeners.isEmpty())
    }

    @Test
    fun nullActivityGivesNoSensorsAndNoAdvertisingId() {
        // With a null activity the location check still returns Granted, while every sensor check
        // below returns Unknown.
        assertEquals(PermissionStatus.Granted, LocationProvider("location").checkPermissions(null))
        for (check in listOf<(FragmentActivity?) -> PermissionStatus>(AccelerometerProvider("a")::checkPermissions,
            GravityProvider("g")::checkPermissions, GyroscopeProvider("y")::checkAvailability,
            MagnetometerProvider("m")::checkAvailability, MotionRotationProvider("r")::prepareSensor,
            ProximityProvider("p")::checkAvailability, StepCounterProvider("s")::checkAvailability)) {
            assertEquals(PermissionStatus.Unknown, check(null))
        }
        // With a null activity the advertising provider still calls back, with null.
        AdvertisingProvider(null, "advertising").start(null, callback)
        assertTrue(reports.containsKey("advertising"))
        assertNull(reports["advertising"])
    }
}
