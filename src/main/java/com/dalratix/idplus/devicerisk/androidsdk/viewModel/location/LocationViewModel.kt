/*
 * Reads a single location fix, preferring one supplied by the caller over the GPS provider's last
 * known fix. The result is what LocationMapper.addLocation produces from the caller's result map
 * and that Location. When no fix is available, the null Location is passed on as is, so the mapper
 * decides how a missing location is shown. getLocation only checks permissions and never requests
 * them, so a missing permission yields null without any prompt.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.SystemInfo
import com.dalratix.idplus.devicerisk.androidsdk.uilts.DeviceInfoUtils
import com.dalratix.idplus.devicerisk.androidsdk.uilts.LocationMapper

/**
 * lastLocation, when non-null, is returned without consulting LocationManager or checking any
 * permission.
 */
class LocationViewModel(
    private val activity: FragmentActivity,
    private val lastLocation: Location?
) {

    enum class LocationKey {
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
     * A caller-supplied location wins. Otherwise fine permission, or coarse from Android 12 (before
     * that the GPS provider needs fine), is checked by hand before getLastKnownLocation, which is
     * why the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation(): Location? {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (lastLocation != null) {
            return lastLocation
        } else {
            if (DeviceInfoUtils.hasPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && DeviceInfoUtils.hasPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))
            ) {
                // getLastKnownLocation returns a cached fix without starting the GPS, and returns
                // null if the provider has no fix yet.
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
        }
        // Reached when no granted permission lets the GPS provider be read.
        return null
    }

    @SuppressLint("MissingPermission")
    fun collectLocation(resultJson: MutableMap<String, String>): Map<String, String?> {
        val systemInfo = SystemInfo()
        val location = getLocation()
        if (location != null) {
            systemInfo.latitude = location.latitude.toString()
            systemInfo.longitude = location.longitude.toString()
            systemInfo.altitude = location.altitude.toString()
            systemInfo.accuracy = location.accuracy.toString()
            // These three accuracy getters exist from API 26 on; below that version the fields
            // keep SystemInfo's default values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                systemInfo.speedAccuracy = location.speedAccuracyMetersPerSecond.toString()
                systemInfo.verticalAccuracy = location.verticalAccuracyMeters.toString()
                systemInfo.bearingAccuracy = location.bearingAccuracyDegrees.toString()
            }
            // Location.time is wall-clock UTC time in milliseconds since the epoch, written as a
            // decimal string.
            systemInfo.time = location.time.toString()
            systemInfo.speed = location.speed.toString()
            systemInfo.bearing = location.bearing.toString()
        }

        return LocationMapper.addLocation(resultJson, location)
    }

}
