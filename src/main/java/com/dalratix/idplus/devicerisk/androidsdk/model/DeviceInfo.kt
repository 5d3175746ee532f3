/*
 * Holds device traits as nullable strings that default to null, so DeviceInfo() is an all-null
 * record. Gson reads the @SerializedName keys, which mix a "device_" prefix with bare names such
 * as osName and deviceMemory. The two permission fields have no annotation, so Gson uses their
 * property names as keys.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy compare or copy all twenty-one constructor
 * properties, so two records with identical strings are equal.
 */
data class DeviceInfo(
    @SerializedName("device_advertisingID")
    var advertisingId: String? = null,
    @SerializedName("device_name")
    var deviceName: String? = null,
    @SerializedName("osName")
    var systemName: String? = null,
    @SerializedName("osVersion")
    var systemVersion: String? = null,
    @SerializedName("device_model")
    var deviceModel: String? = null,
    @SerializedName("device_diskSpace")
    var diskSpace: String? = null,
    @SerializedName("deviceMemory")
    var deviceRam: String? = null,
    @SerializedName("device_orientation")
    var orientation: String? = null,
    @SerializedName("device_userInterfaceIdiom")
    var userInterfaceIdiom: String? = null,
    @SerializedName("device_batteryLevel")
    var batteryLevel: String? = null,
    @SerializedName("device_batteryState")
    var batteryState: String? = null,
    @SerializedName("device_proximityState")
    var proximityState: String? = null,
    @SerializedName("device_deviceScreenSize")
    var deviceScreenSize: String? = null,
    @SerializedName("device_deviceNativeScale")
    var deviceNativeScale: String? = null,
    @SerializedName("screenResolution")
    var screens: String? = null,
    @SerializedName("device_identifierForVendor")
    var identifierForVendor: String? = null,
    @SerializedName("device_isJailbroken")
    var jailbroken: String? = null,
    @SerializedName("device_isEmulator")
    var isEmulator: String? = null,
    @SerializedName("batteryAPI")
    var batteryApi: String? = null,
    var permissionGranted: String? = null,
    var permissionRequested: String? = null

) : Serializable {
    // Replaces the generated toString and labels it DeviceInfoModel. Its labels (deviceRAM,
    // BatteryAPI) follow neither the property names nor the JSON keys, so log text cannot be
    // matched against JSON output. Unset fields print as the literal null.
    override fun toString(): String {
        return "DeviceInfoModel(deviceAdvertisingId=$advertisingId, deviceName=$deviceName, systemName=$systemName, systemVersion=$systemVersion, deviceModel=$deviceModel, diskSpace=$diskSpace, deviceRAM=$deviceRam, orientation=$orientation, userInterfaceIdiom=$userInterfaceIdiom, batteryLevel=$batteryLevel, batteryState=$batteryState, proximityState=$proximityState, deviceScreenSize=$deviceScreenSize, deviceNativeScale=$deviceNativeScale, screens=$screens, identifierForVendor=$identifierForVendor, jailbroken=$jailbroken, isEmulator=$isEmulator, BatteryAPI=$batteryApi, permissionGranted=$permissionGranted, permissionRequested=$permissionRequested)"
    }
}
