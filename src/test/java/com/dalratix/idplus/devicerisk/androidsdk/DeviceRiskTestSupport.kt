/*
 * Helpers for the device-risk tests, all driven through Robolectric shadows. activityOnWifi builds
 * an activity whose active network reports Wi-Fi. addSensor and sendEvent register a sensor and
 * push readings to its listeners. gpsFix enables GPS with a last known location. await runs the
 * main looper until a background result lands in a queue. Providers must be started after their
 * sensor or fix is in place, since they look it up then.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

/** What the device-risk tests share: an activity on Wi-Fi, sensors, a location fix, waiting. */
object DeviceRiskTestSupport {
    const val KEY = "test-sdk-key"

    /**
     * Returns a set-up activity with the internet and network-state permissions granted. Its
     * active network reports the Wi-Fi transport.
     */
    fun activityOnWifi(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // normal permissions of the manifest, which a device grants at install
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Capabilities are attached to the activity's current active network, so code querying
        // that network sees Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        return activity
    }

    /**
     * Registers the sensor with the shadow SensorManager so lookups by type find it. The default
     * name includes the type number.
     */
    fun addSensor(activity: FragmentActivity, type: Int, name: String = "sensor $type"): Sensor {
        val sensor = ShadowSensor.newInstance(type)
        shadowOf(sensor).setName(name)
        shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(sensor)
        return sensor
    }

    fun sendEvent(activity: FragmentActivity, sensor: Sensor, vararg values: Float) {
        // Only listeners registered for this sensor receive the event; the values become the
        // event's readings in order.
        val event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build()
        shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .sendSensorEventToListeners(event, sensor)
    }

    /** Grants location, turns GPS on and gives it a last fix. */
    fun gpsFix(activity: FragmentActivity): Location {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // time is epoch milliseconds; ProvidersTest checks the timestamp string formatted from
            // it.
            latitude = 51.5; longitude = -0.12; altitude = 30.0; time = 1_700_000_000_000L
        }
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        return fix
    }

    /** Runs the main looper (100 ms of clock a step) until the queue gets an item. */
    fun <T> await(queue: BlockingQueue<T>, maxSteps: Int = 600): T {
        // At the default 600 steps this advances up to 60 s of looper clock. Each step also waits
        // up to 10 ms of real time for work finishing on other threads.
        repeat(maxSteps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            queue.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        fail("nothing arrived")
        // fail() always throws an AssertionError; this throw only gives the function a path that
        // satisfies its return type T.
        throw IllegalStateException()
    }
}
