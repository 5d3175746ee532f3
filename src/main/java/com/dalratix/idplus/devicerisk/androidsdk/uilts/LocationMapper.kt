/*
 * Flattens an Android Location into string entries of a flat map under fixed key names. toKey
 * turns each LocationKey into its key string, and addLocation uses it to write coordinates,
 * bearing, speed and a formatted timestamp, plus accuracy values on API 26 and later, into the
 * caller's map.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import android.location.Location
import android.os.Build
import com.dalratix.idplus.devicerisk.androidsdk.formatHttpDate
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.location.LocationViewModel.LocationKey

object LocationMapper {

    /**
     * The when covers every LocationKey, so adding a constant to the enum fails compilation until
     * it gets a string here. Changing a string changes the key under which addLocation stores that
     * value.
     */
    fun toKey(value: LocationKey): String {
        return when (value) {
            LocationKey.Location -> "location"
            LocationKey.Latitude -> "location_latitude"
            LocationKey.Longitude -> "location_longitude"
            LocationKey.Altitude -> "location_altitude"
            LocationKey.Bearing -> "location_bearing"
            LocationKey.Timestamp -> "location_timestamp"
            LocationKey.Speed -> "location_speed"
            LocationKey.SpeedAccuracy -> "location_speedAccuracy"
            LocationKey.BearingAccuracy -> "location_bearingAccuracy"
            LocationKey.VerticalAccuracy -> "location_verticalAccuracy"
            LocationKey.HorizontalAccuracy -> "location_horizontalAccuracy"
            LocationKey.Floor -> "location_floor"
            LocationKey.Course -> "location_course"
            LocationKey.CourseAccuracy -> "location_courseAccuracy"
        }
    }

    /**
     * Writes into the map it was given and returns that same map. A null location leaves the map
     * unchanged. Entries already stored under these keys are overwritten, and numbers go through
     * toString, so a latitude of 52.5 is stored as "52.5".
     */
    fun addLocation(resultJson: MutableMap<String, String>, location: Location?): Map<String, String> {
        if (location != null) {
            resultJson[LocationMapper.toKey(LocationKey.Latitude)] = location.latitude.toString()
            resultJson[LocationMapper.toKey(LocationKey.Longitude)] = location.longitude.toString()
            resultJson[LocationMapper.toKey(LocationKey.Altitude)] = location.altitude.toString()
            resultJson[LocationMapper.toKey(LocationKey.Bearing)] = location.bearing.toString()
            // location.time is a Long of epoch milliseconds, and it is stored through
            // formatHttpDate rather than as the raw number.
            resultJson[LocationMapper.toKey(LocationKey.Timestamp)] =
                location.time.formatHttpDate()
            resultJson[LocationMapper.toKey(LocationKey.Speed)] = location.speed.toString()

            // The accuracy getters exist only from API 26 (O). On older devices these keys are
            // absent from the map, not set to a default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[LocationMapper.toKey(LocationKey.SpeedAccuracy)] =
                    location.speedAccuracyMetersPerSecond.toString()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[LocationMapper.toKey(LocationKey.BearingAccuracy)] =
                    location.bearingAccuracyDegrees.toString()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[LocationMapper.toKey(LocationKey.VerticalAccuracy)] =
                    location.verticalAccuracyMeters.toString()
            }
        }
        return resultJson
    }
}
