/*
 * Gathers hardware, OS, battery, screen and identity facts about the device into a new DeviceInfo
 * on each call. That model and the caller's result map then go to
 * DeviceInfoUtils.putPrettyDeviceInfo, whose return value is the result. Most values come from
 * DeviceInfoUtils helpers. The advertising ID lookup may wait on a background query, and a failure
 * there leaves that field null instead of ending the call.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel.deviceInfo

import android.Manifest
import android.os.Build
import androidx.ads.identifier.AdvertisingIdClient
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfo
import com.dalratix.idplus.devicerisk.androidsdk.uilts.DeviceInfoUtils

/**
 * advertisingId, when it is non-null and non-empty, is used as is, and no advertising ID lookup is
 * made.
 */
class DeviceInfoViewModel(private val activity: FragmentActivity, private val advertisingId: String?) {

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

    private val platform: String = "Android"
    fun collectDeviceInfo(resultJson: MutableMap<String, String>): Map<String, String?> {
        val deviceInfo = DeviceInfo()
        // The device name is the Build.MODEL string, while deviceModel comes from a separate
        // helper.
        deviceInfo.deviceName = Build.MODEL
        deviceInfo.systemName = platform
        deviceInfo.systemVersion = DeviceInfoUtils.getOsVersion()
        deviceInfo.deviceModel = DeviceInfoUtils.getDeviceModel()
        // disk space is only read when storage permission is granted
        deviceInfo.diskSpace =
            if (DeviceInfoUtils.hasPermission(activity.applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)) DeviceInfoUtils.getDeviceDiskSpace(
                activity.applicationContext
            ) else "null"
        deviceInfo.deviceRam = DeviceInfoUtils.getTotalRam(activity)
        deviceInfo.orientation = DeviceInfoUtils.getOrientation(activity)
        deviceInfo.userInterfaceIdiom = DeviceInfoUtils.getDeviceType(activity)
        deviceInfo.batteryLevel = DeviceInfoUtils.getBatteryLevel(activity)
        deviceInfo.batteryState = DeviceInfoUtils.getBatteryState(activity)

        deviceInfo.screens = DeviceInfoUtils.getScreenResolution(activity)

        deviceInfo.identifierForVendor = DeviceInfoUtils.getAndroidId(activity)
        // The root and emulator checks yield booleans, which are stored as the text "true" or
        // "false".
        deviceInfo.jailbroken = DeviceInfoUtils.isRooted().toString()
        deviceInfo.isEmulator = DeviceInfoUtils.isEmulator().toString()

        // A non-empty supplied ID wins. Otherwise AdvertisingIdClient is queried, and get() waits
        // on the returned future on the calling thread. Any Exception is caught and leaves the
        // field null, including one thrown when no advertising ID provider exists or the future
        // fails.
        deviceInfo.advertisingId = try {
            advertisingId.takeIf { !it.isNullOrEmpty() } ?: AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext).get().id
        } catch (e: java.lang.Exception) {
            null
        }

        return DeviceInfoUtils.putPrettyDeviceInfo(resultJson, deviceInfo)
    }

}
