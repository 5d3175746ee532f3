/*
 * Declares one callback interface for each kind of reading a device-risk provider can report. All
 * of them extend the ProviderCallback marker, so a single start parameter can carry any of them.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import android.location.Location
import android.os.Bundle
import androidx.ads.identifier.AdvertisingIdInfo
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

/**
 * Handed to every provider's start; each provider casts it to the callback of its own kind.
 */
interface ProviderCallback

/**
 * Motion readings; every parameter is nullable, so implementations must accept null from any
 * sensor.
 */
interface DeviceRiskCallback : ProviderCallback {
    fun onAccelerometerChanged(accelerometer: AccelerometerModel?)
    fun onGravityChanged(coordinates: Coordinates?)
    fun onGyroscopeChanged(gyroscope: GpsFix?)
    fun onMagnetometerChanged(magnetometer: Point3D?)
    fun onRotationChanged(coordinates: Coordinates2?)
    fun onProximityChanged(proximity: String?)
    fun onPedometerChanged(sessionRequest: SessionRequest?)
}

/**
 * Has the same four methods as the platform's LocationListener, with nullable location and
 * provider.
 */
interface LocationCallback : ProviderCallback {
    fun onLocationChanged(location: Location?)
    fun onProviderEnabled(provider: String?)
    fun onProviderDisabled(provider: String?)
    fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
}

/**
 * Unlike the sensor and location callbacks, this one and the locale, network and accessibility
 * callbacks receive a non-null result.
 */
interface DeviceInfoCallback : ProviderCallback {
    fun onDeviceInfo(deviceInfo: DeviceInfo)
}

interface LocaleCallback : ProviderCallback {
    fun onLocaleInfo(info: LocaleInfo)
}

interface NetworkCallback : ProviderCallback {
    fun onNetworkInfoReady(network: TelephonyInfo)
}

/**
 * The advertising id info may arrive as null.
 */
interface AdvertisingCallback : ProviderCallback {
    fun onAdvertisingInfo(advertisingIdInfo: AdvertisingIdInfo?)
}

interface AccessibilityCallback : ProviderCallback {
    fun onAccessibilityInfo(info: AccessibilityDataModel)
}
