/*
 * Gathers OS, hardware, battery, screen, identifier and root or emulator facts into one DeviceInfo
 * object and later turns them into string entries of a result map. start fills the shared
 * deviceInfo field, mostly through DeviceInfoUtils, hands it to the DeviceInfoCallback and clears
 * the callback. getPretty reads the same field, so it reflects whatever the latest start captured.
 * keyName gives the output key for each DeviceInfoKey; Device, ProximityState, DeviceScreenSize
 * and DeviceNativeScale have names, but getPretty writes no entry for them.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.info

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.DeviceInfoCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus
import com.dalratix.idplus.devicerisk.androidsdk.uilts.DeviceInfoUtils

/**
 * Fills every field synchronously in start and delivers them through DeviceInfoCallback before
 * start returns.
 */
class DeviceInfoProvider(name: String) : BaseProvider(name) {

    /**
     * One instance is reused across runs; a field is only overwritten when its capture step is
     * reached, so after a failed run later fields keep their earlier values.
     */
    private val deviceInfo = DeviceInfo()

    enum class DeviceInfoKey {
        Device,
        DeviceName,
        SystemName,
        SystemVersion,
        DeviceModel,
        DiskSpace,
        DeviceRAM,
        Orientation,
        UserInterfaceIdiom,
        BatteryLevel,
        BatteryState,
        ProximityState,
        DeviceScreenSize,
        DeviceNativeScale,
        Screens,
        IdentifierForVendor,
        Jailbroken,
        DeviceIsEmulator,
        BatteryAPI
    }

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        this.callback = callbackGeneric as DeviceInfoCallback

        // A throw at any step skips every step after it, yet the callback below still receives the
        // partly filled object.
        try {
            deviceInfo.deviceName = Build.MODEL
            deviceInfo.systemName = "Android"
            deviceInfo.systemVersion = DeviceInfoUtils.getOsVersion()
            deviceInfo.deviceModel = DeviceInfoUtils.getDeviceModel()
            // Disk space is read only when READ_EXTERNAL_STORAGE is held and an activity exists;
            // otherwise the field holds the text "null", which getPretty passes on unchanged.
            deviceInfo.diskSpace =
                if (hasPermission(
                        activity?.applicationContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) && activity != null
                ) DeviceInfoUtils.getDeviceDiskSpace(activity.applicationContext)
                else "null"
            deviceInfo.deviceRam = DeviceInfoUtils.getTotalRam(activity)
            deviceInfo.orientation = DeviceInfoUtils.getOrientation(activity)
            deviceInfo.userInterfaceIdiom = DeviceInfoUtils.getDeviceType(activity)
            deviceInfo.batteryLevel = DeviceInfoUtils.getBatteryLevel(activity)
            deviceInfo.batteryState = DeviceInfoUtils.getBatteryState(activity)
            deviceInfo.screens = DeviceInfoUtils.getScreenResolution(activity)
            deviceInfo.identifierForVendor = DeviceInfoUtils.getAndroidId(activity)
            // Root and emulator checks are stored as the strings "true" or "false".
            deviceInfo.jailbroken = DeviceInfoUtils.isRooted().toString()
            deviceInfo.isEmulator = DeviceInfoUtils.isEmulator().toString()

        } catch (th: Throwable) {
            Log.e("DR_SDK_DIP", "captureData th: " + Log.getStackTraceString(th))
        }

        (callback as DeviceInfoCallback?)?.onDeviceInfo(deviceInfo)
        // Clearing the callback after the single delivery keeps later paths from reporting again.
        callback = null
        // Cancels any timer held in the inherited field; this class never creates one.
        timer?.cancel()
    }

    /**
     * Maps each DeviceInfoKey to the key name used in the result map.
     */
    fun keyName(value: DeviceInfoKey) : String {
        return when(value) {
            DeviceInfoKey.Device -> "device"
            DeviceInfoKey.DeviceName -> "device_name"
            DeviceInfoKey.SystemName -> "osName"
            DeviceInfoKey.SystemVersion -> "osVersion"
            DeviceInfoKey.DeviceModel -> "device_model"
            DeviceInfoKey.DiskSpace -> "device_diskSpace"
            DeviceInfoKey.DeviceRAM -> "deviceMemory"
            DeviceInfoKey.Orientation -> "device_orientation"
            DeviceInfoKey.UserInterfaceIdiom -> "device_userInterfaceIdiom"
            DeviceInfoKey.BatteryLevel -> "device_batteryLevel"
            DeviceInfoKey.BatteryState -> "device_batteryState"
            DeviceInfoKey.ProximityState -> "device_proximityState"
            DeviceInfoKey.DeviceScreenSize -> "device_deviceScreenSize"
            DeviceInfoKey.DeviceNativeScale -> "device_deviceNativeScale"
            DeviceInfoKey.Screens -> "screenResolution"
            DeviceInfoKey.IdentifierForVendor -> "device_identifierForVendor"
            DeviceInfoKey.Jailbroken -> "device_isJailbroken"
            DeviceInfoKey.DeviceIsEmulator -> "device_isEmulator"
            DeviceInfoKey.BatteryAPI -> "batteryAPI"
        }
    }

    fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        try {
            // Device name and user interface idiom are added only when non-null, while the other
            // fields go through string templates, so a null there is written as the text "null".
            deviceInfo.deviceName?.let { resultJson.put(keyName(DeviceInfoKey.DeviceName), it) }
            resultJson.put(keyName(DeviceInfoKey.SystemName), "${deviceInfo.systemName}")
            resultJson.put(keyName(DeviceInfoKey.SystemVersion), "${deviceInfo.systemVersion}")
            resultJson.put(keyName(DeviceInfoKey.DeviceModel), "${deviceInfo.deviceModel}")
            resultJson.put(keyName(DeviceInfoKey.DiskSpace), "${deviceInfo.diskSpace}")
            resultJson.put(keyName(DeviceInfoKey.DeviceRAM), "${deviceInfo.deviceRam}")
            resultJson.put(keyName(DeviceInfoKey.Orientation), "${deviceInfo.orientation}")
            deviceInfo.userInterfaceIdiom?.let { resultJson.put(keyName(DeviceInfoKey.UserInterfaceIdiom), it) }
            resultJson.put(keyName(DeviceInfoKey.BatteryLevel), "${deviceInfo.batteryLevel}")
            resultJson.put(keyName(DeviceInfoKey.BatteryState), "${deviceInfo.batteryState}")
            resultJson.put(keyName(DeviceInfoKey.Screens), "${deviceInfo.screens}")
            resultJson.put(keyName(DeviceInfoKey.IdentifierForVendor), "${deviceInfo.identifierForVendor}")
            resultJson.put(keyName(DeviceInfoKey.Jailbroken), "${deviceInfo.jailbroken}")
            resultJson.put(keyName(DeviceInfoKey.DeviceIsEmulator), "${deviceInfo.isEmulator}")
            // BatteryAPI joins state and level with a bar, so state S and level L give "S|L"; both
            // are also written under their own keys above.
            resultJson.put(keyName(DeviceInfoKey.BatteryAPI), "${deviceInfo.batteryState}|${deviceInfo.batteryLevel}")
        } catch (th: Throwable) {
            // Entries put before the throw stay in the map, and the map is still returned.
            Log.e("DR_SDK_DIP", "getPretty th: " + Log.getStackTraceString(th))
        }
        return resultJson
    }

    /**
     * Granted unconditionally; disk space does its own permission check in start.
     */
    fun permissionState(activity: FragmentActivity?): PermissionStatus {
        return PermissionStatus.Granted
    }


}
