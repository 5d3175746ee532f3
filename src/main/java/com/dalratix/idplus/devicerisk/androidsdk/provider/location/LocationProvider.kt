/*
 * Collects one device location for a risk report and turns it into string fields. checkPermissions
 * has to run first, because it is the only place locationManager is obtained; it also returns
 * Granted or Denied based on the fine or coarse location permission. start checks which providers
 * are on, registers this object for GPS updates, and asks the fused client for the last known
 * location, which is stored in lastLocation and sent to the LocationCallback. A 5-second timer
 * reports lastLocation if the callback is still set by then. addLocationFields later copies
 * lastLocation into a string map, and stop removes the GPS listener.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.dalratix.idplus.devicerisk.androidsdk.LocationCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.formatHttpDate
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus

class LocationProvider(name: String) :
    BaseProvider(name), LocationListener {

    /**
     * Minimum time between GPS updates passed to requestLocationUpdates, in milliseconds (60 s);
     * minDistance is the minimum movement in metres (10 m).
     */
    private val updateInterval = 60000L
    private val minDistance = 10F

    /**
     * Assigned only by checkPermissions; while it is null, both provider checks in start read
     * false and no updates are requested.
     */
    private var locationManager: LocationManager? = null
    /**
     * Created in start only when GPS is enabled and a location permission is held; it supplies the
     * last known location.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * The lint suppression covers requestLocationUpdates and lastLocation, which are reached only
     * after the explicit fine-or-coarse permission check below.
     */
    @SuppressLint("MissingPermission")
    override fun start(activity: FragmentActivity?, callback: ProviderCallback) {
        // The cast throws ClassCastException for any other ProviderCallback type. When isActive is
        // true, the current lastLocation is reported at once and nothing is registered or started.
        this.callback = callback as LocationCallback
        if (isActive) {
            locationChanged()
        } else {
            try {
                // The ?: false defaults count a missing locationManager as both providers
                // disabled; with neither enabled, control goes straight to the timer.
                gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
                networkEnabled =
                    locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

                if (gpsEnabled || networkEnabled) {
                    // Only GPS triggers registration; when just the network provider is on, no
                    // listener or fused request is made and the timer alone reports lastLocation,
                    // which may be null.
                    if (gpsEnabled) {
                        if (activity != null
                            && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)
                        ) {
                            // This object is the listener, so GPS fixes arrive in
                            // onLocationChanged below.
                            locationManager?.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                updateInterval,
                                minDistance,
                                this
                            )
                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
                            // The success listener stores the fix for addLocationFields, reports
                            // it, then clears callback; with callback null, the timer's later
                            // report and any forwarded GPS events reach nobody.
                            fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                                lastLocation = location
                                (this.callback as LocationCallback?)?.onLocationChanged(location)
                                this.callback = null
                            }
                        } else {
                            // Without a location permission no timer is started
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while checking providers or registering reports the current
                // lastLocation right away; execution then still starts the timer.
                e.printStackTrace()
                locationChanged()
            }
            // Runs 5000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an
            // effect.
            timer = object : CountDownTimer(5000L, 1000L) {
                override fun onFinish() {
                    locationChanged()
                    // After this, every forwarding method here does nothing until start sets a
                    // callback again.
                    this@LocationProvider.callback = null
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()

        }
    }

    /**
     * Removes this object as GPS listener before the base class cleanup; the call is skipped when
     * checkPermissions never set locationManager.
     */
    override fun stop() {
        locationManager?.removeUpdates(this)
        super.stop()
    }

    /**
     * Sends lastLocation, which may be null, to the current callback; does nothing when callback
     * is null.
     */
    private fun locationChanged() {
        (this.callback as LocationCallback?)?.apply {
            onLocationChanged(lastLocation)
        }
    }

    /**
     * Written only by the fused last-location listener in start; GPS fixes that reach
     * onLocationChanged are forwarded but not stored here.
     */
    private var lastLocation: Location? = null

    // LocationListener
    override fun onLocationChanged(location: Location) {
        (this@LocationProvider.callback as LocationCallback?)?.apply {
            onLocationChanged(location)
        }
    }

    /**
     * These LocationListener methods pass provider events to the callback unchanged and drop them
     * once callback is null.
     */
    override fun onProviderDisabled(provider: String) {
        (this@LocationProvider.callback as LocationCallback?)?.apply {
            onProviderDisabled(provider)
        }
    }

    override fun onProviderEnabled(provider: String) {
        (this@LocationProvider.callback as LocationCallback?)?.apply {
            onProviderEnabled(provider)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        (this@LocationProvider.callback as LocationCallback?)?.apply {
            onStatusChanged(provider, status, extras)
        }
    }

    // -- Fields
    enum class LocationField {
        Location,
        Latitude,
        Longitude,
        Altitude,
        Bearing,
        Floor,
        Timestamp,
        Speed,
        Course,
        SpeedAccuracy,
        CourseAccuracy,
        BearingAccuracy,
        HorizontalAccuracy,
        VerticalAccuracy
    }

    /**
     * Maps each field to its result key; Location, Floor, Course, CourseAccuracy and
     * HorizontalAccuracy have keys, but addLocationFields never writes them.
     */
    fun getFieldName(field: LocationField): String {
        return when (field) {
            LocationField.Location -> "location"
            LocationField.Latitude -> "location_latitude"
            LocationField.Longitude -> "location_longitude"
            LocationField.Altitude -> "location_altitude"
            LocationField.Bearing -> "location_bearing"
            LocationField.Floor -> "location_floor"
            LocationField.Timestamp -> "location_timestamp"
            LocationField.Speed -> "location_speed"
            LocationField.Course -> "location_course"
            LocationField.SpeedAccuracy -> "location_speedAccuracy"
            LocationField.CourseAccuracy -> "location_courseAccuracy"
            LocationField.BearingAccuracy -> "location_bearingAccuracy"
            LocationField.HorizontalAccuracy -> "location_horizontalAccuracy"
            LocationField.VerticalAccuracy -> "location_verticalAccuracy"
        }
    }

    /**
     * Mutates and returns the same map. Nothing is added when lastLocation is null; otherwise
     * numbers use Kotlin's default text form, so a latitude of 52.5 becomes "52.5".
     */
    fun addLocationFields(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        lastLocation?.apply {
            resultJson[getFieldName(LocationField.Latitude)] = "$latitude"
            resultJson[getFieldName(LocationField.Longitude)] = "$longitude"
            resultJson[getFieldName(LocationField.Altitude)] = "$altitude"
            resultJson[getFieldName(LocationField.Bearing)] = "$bearing"
            // time is the fix time in epoch milliseconds, passed to formatHttpDate.
            resultJson[getFieldName(LocationField.Timestamp)] = time.formatHttpDate()
            resultJson[getFieldName(LocationField.Speed)] = "$speed"
            // These accuracy getters exist only on API 26 (O) and later, so older devices get no
            // accuracy keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getFieldName(LocationField.SpeedAccuracy)] =
                    "$speedAccuracyMetersPerSecond"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getFieldName(LocationField.BearingAccuracy)] =
                    "$bearingAccuracyDegrees"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getFieldName(LocationField.VerticalAccuracy)] =
                    "$verticalAccuracyMeters"
            }
        }
        return resultJson
    }

    // Permissions and Providers
    private var gpsEnabled = false
    /**
     * Both flags are set and read only inside start and record which providers were on at the last
     * start.
     */
    private var networkEnabled = false

    /**
     * Must run before start because it is the only assignment of locationManager. A null activity
     * or a missing location service returns Granted; otherwise fine or coarse permission alone is
     * enough for Granted, and having neither gives Denied.
     */
    fun checkPermissions(activity: FragmentActivity?): PermissionStatus {
        locationManager = (activity?.getSystemService(Context.LOCATION_SERVICE)) as LocationManager?
        return if (locationManager != null) {
            if (activity == null || (
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        )
            ) {
                PermissionStatus.Granted
            } else {
                PermissionStatus.Denied
            }
        } else {
            PermissionStatus.Granted
        }
    }

}
