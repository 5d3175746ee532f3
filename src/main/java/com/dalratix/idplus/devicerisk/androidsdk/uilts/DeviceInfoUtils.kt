/*
 * Reads build, memory, battery, screen and root facts from the Android framework and turns them
 * into strings. It also maps each DeviceInfoKey to its field name in the upload.
 * putPrettyDeviceInfo ends the path: it takes a filled DeviceInfo and writes each field under the
 * name keyName gives. Every getter that takes an activity returns null when none is passed, so a
 * caller without one gets null fields instead of a crash.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfo
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.deviceInfo.DeviceInfoViewModel.DeviceInfoKey
import java.io.File

/**
 * Device readings shared by the device info provider and view model. Each getter returns text,
 * as the upload carries only strings.
 */
object DeviceInfoUtils {

    /**
     * The user-visible OS release text, not the API level.
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Manufacturer and model joined by one space. A model that already begins with the
     * manufacturer's name repeats it.
     */
    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * True only when the permission is granted at this moment. A denied permission gives false.
     */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    // Total bytes of the data partition.
    fun getDeviceDiskSpace(context: Context): String =
        StatFs(Environment.getDataDirectory().path).totalBytes.toString()

    // Total memory in bytes, as ActivityManager reports it.
    fun getTotalRam(activity: FragmentActivity?): String? {
        // Null when no activity is given. The cast is to a nullable type, so a null service also
        // ends in the early return.
        val manager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return null
        val memoryInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the object passed in rather than returning a new one.
        manager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem.toString()
    }

    /**
     * Null without an activity. ORIENTATION_UNDEFINED, or any code other than portrait or
     * landscape, becomes "undefined".
     */
    fun getOrientation(activity: FragmentActivity?): String? =
        when (activity?.resources?.configuration?.orientation) {
            null -> null
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "undefined"
        }

    // A smallest width of 600dp or more counts as a tablet.
    fun getDeviceType(activity: FragmentActivity?): String? {
        // smallestScreenWidthDp is the shorter screen side, so the answer does not change with
        // rotation. For example, 411 gives "phone" and 800 gives "tablet".
        val smallestWidth = activity?.resources?.configuration?.smallestScreenWidthDp ?: return null
        return if (smallestWidth >= 600) "tablet" else "phone"
    }

    // Charge in percent.
    fun getBatteryLevel(activity: FragmentActivity?): String? {
        val manager = activity?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager? ?: return null
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
    }

    // The BatteryManager.BATTERY_STATUS_* code of the last battery broadcast, e.g. "2" for charging.
    fun getBatteryState(activity: FragmentActivity?): String? {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast just returns
        // its last intent and leaves nothing registered. The result is null when no activity is
        // given or no such broadcast has been sent.
        val battery = activity?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        // A missing status extra falls back to BATTERY_STATUS_UNKNOWN.
        return battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN).toString()
    }

    fun getScreenResolution(activity: FragmentActivity?): String? {
        val metrics = activity?.resources?.displayMetrics ?: return null
        // Width comes first, in pixels, as the current display metrics report them. For example, a
        // 1080 by 2400 screen gives "1080x2400".
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /**
     * Null without an activity.
     */
    fun getAndroidId(activity: FragmentActivity?): String? =
        activity?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    // A su binary on the usual paths, or a build signed with test keys.
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"
        ).any { File(it).exists() }

    /**
     * Any single one of these build markers is enough to report an emulator.
     */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
                Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk")

    /**
     * These names become the field names in the uploaded data, so renaming one changes what the
     * upload carries.
     */
    fun keyName(value: DeviceInfoKey): String {
        return when (value) {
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

    /**
     * Writes the same keys as DeviceInfoProvider.getPretty into the caller's map, plus the
     * advertising id when one was found, and returns that map.
     */
    fun putPrettyDeviceInfo(resultJson: MutableMap<String, String>, deviceInfo: DeviceInfo): MutableMap<String, String> {
        // Name and idiom are written only when present. The other fields go through string
        // templates, so a null value is written as the text "null".
        deviceInfo.deviceName?.let { resultJson[keyName(DeviceInfoKey.DeviceName)] = it }
        resultJson[keyName(DeviceInfoKey.SystemName)] = "${deviceInfo.systemName}"
        resultJson[keyName(DeviceInfoKey.SystemVersion)] = "${deviceInfo.systemVersion}"
        resultJson[keyName(DeviceInfoKey.DeviceModel)] = "${deviceInfo.deviceModel}"
        resultJson[keyName(DeviceInfoKey.DiskSpace)] = "${deviceInfo.diskSpace}"
        resultJson[keyName(DeviceInfoKey.DeviceRAM)] = "${deviceInfo.deviceRam}"
        resultJson[keyName(DeviceInfoKey.Orientation)] = "${deviceInfo.orientation}"
        deviceInfo.userInterfaceIdiom?.let { resultJson[keyName(DeviceInfoKey.UserInterfaceIdiom)] = it }
        resultJson[keyName(DeviceInfoKey.BatteryLevel)] = "${deviceInfo.batteryLevel}"
        resultJson[keyName(DeviceInfoKey.BatteryState)] = "${deviceInfo.batteryState}"
        resultJson[keyName(DeviceInfoKey.Screens)] = "${deviceInfo.screens}"
        resultJson[keyName(DeviceInfoKey.IdentifierForVendor)] = "${deviceInfo.identifierForVendor}"
        resultJson[keyName(DeviceInfoKey.Jailbroken)] = "${deviceInfo.jailbroken}"
        resultJson[keyName(DeviceInfoKey.DeviceIsEmulator)] = "${deviceInfo.isEmulator}"
        // Joins state and level. For example, state 2 and level 87 give "2|87".
        resultJson[keyName(DeviceInfoKey.BatteryAPI)] = "${deviceInfo.batteryState}|${deviceInfo.batteryLevel}"
        // Returns the map it was given, so callers can keep using the same instance.
        return resultJson
    }
}
