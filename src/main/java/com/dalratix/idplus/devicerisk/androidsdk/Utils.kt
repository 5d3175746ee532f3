/*
 * Helper functions for the device-risk SDK that expand the requested sensor list, check network
 * reachability with a retrying coroutine Flow, keep a persisted device identifier, trim context
 * strings, format numbers, dates and log lines, and combine Boolean LiveData.
 * fetchConnectionStatus wraps checkForConnection, which uses isNetworkAvailable, and records the
 * outcome in the shared retriesExpired flag. expandTrackers uses hasTrackers and
 * addDefaultTrackers and changes the caller's list in place. getDeviceId falls back to
 * randomString.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dalratix.idplus.devicerisk.androidsdk.model.Result
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.SensorType
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

// Set once the connection retries are used up or an error has been reported.
internal var retriesExpired = false

// Returns a new map with the given pairs followed by the entries of the map, or the map itself if no pairs are given.
internal fun mapWithArgs(map: Map<String, String>, vararg args: Pair<String, String>): Map<String, String> {
    if (args.isNotEmpty()) {
        val result = LinkedHashMap<String, String>()
        for (arg in args) {
            result[arg.first] = arg.second
        }
        result.putAll(map)
        return result
    }
    return map
}

/**
 * Emits Success(true) when a network is available and otherwise throws IOException, which is what
 * fetchConnectionStatus retries on.
 */
internal fun checkForConnection(context: Context): Flow<Result> = flow {
    if (isNetworkAvailable(context)) {
        emit(Result.Success(true))
    } else throw IOException()
}

/**
 * Mutates the given list and returns it. Only the first Motion entry is replaced by six concrete
 * sensor types. An empty list gets the four defaults, so the defaults are added only when the list
 * starts empty.
 */
internal fun expandTrackers(trackers: MutableList<SensorType>): List<SensorType> {
    if (hasTrackers(trackers) && trackers.contains(SensorType.Motion)) {
        trackers.run {
            remove(SensorType.Motion)
            add(SensorType.Accelerometer)
            add(SensorType.Magnetometer)
            add(SensorType.Gravity)
            add(SensorType.Gyroscope)
            add(SensorType.Rotation)
            add(SensorType.MotionProximity)
        }
    }
    if (!hasTrackers(trackers)) {
        addDefaultTrackers(trackers)
    }

    return trackers
}

/**
 * String.format without a locale uses the device default, so the decimal separator can be a comma.
 */
internal fun Double.formatDouble() = String.format("%.14f", this)

internal fun fetchConnectionStatus(context: Context): Flow<Result> {
    return checkForConnection(context)
        .flowOn(Dispatchers.IO)
        .retryWhen { cause, attempt ->
            if (cause is IOException && attempt < 3) {
                // Attempts 0, 1 and 2 wait 2000, 4000 and 6000 ms before retrying. Attempt 3
                // stops, as does any cause that is not an IOException.
                val delayTime = 2000 * (attempt + 1)
                logSdk("Coroutines Flow", delayTime.toString())
                delay(delayTime)
                true
            } else {
                // The flag is set before emitting so the catch below, which receives the rethrown
                // cause, does not emit a second error.
                retriesExpired = true
                emit(Result.NetworkError("Retries Expired!", null))
                false
            }
        }
        .catch {
            // UnknownError is emitted only when retriesExpired is still false. In this file the
            // flag is only ever set to true.
            if (!retriesExpired) {
                retriesExpired = true
                emit(Result.UnknownError("UnKwnown Error"))
            }
        }
}

/**
 * Treats the receiver as epoch milliseconds and formats it with English day and month names in the
 * device's default time zone, with a numeric offset such as +0000.
 */
internal fun Long.formatHttpDate(): String {
    val date = Date(this)
    val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
    return format.format(date)
}

/**
 * Appends the four defaults to the caller's list without checking for duplicates.
 */
internal fun addDefaultTrackers(trackers: MutableList<SensorType>): List<SensorType> {
    trackers.run {
        add(SensorType.Device)
        add(SensorType.Locale)
        add(SensorType.Network)
        add(SensorType.Accessibility)
    }

    return trackers
}

internal fun getDeviceId(context: Context): String {
    val sharedPref = context.getSharedPreferences(
        "DR_SDK_shared_pref",
        Context.MODE_PRIVATE
    )
    var deviceId = sharedPref.getString("device_id", null)
    // A missing or empty stored value gets a new UUID, which is saved asynchronously by apply().
    if (TextUtils.isEmpty(deviceId)) {
        deviceId = UUID.randomUUID().toString()
        sharedPref.edit().putString("device_id", deviceId).apply()
    }
    return deviceId ?: randomString(32)
}

internal fun getOtherContextString(stringContext: String?): String? {
    Log.d("DR_SDK_Utils", "getOtherContextString - stringContext: $stringContext")
    // The eight-character "other - " prefix counts toward the 25-character limit, so at most 17
    // input characters survive. A 20-character input gives 28 characters, cut to 25. Null returns
    // null.
    return stringContext?.let { getValidStringContext("other - $stringContext") }
}

internal fun getAppPackageName(context: Context): String {
    return context.packageName
}

internal fun getValidStringContext(stringContext: String?): String? {
    Log.d("DR_SDK_Utils", "getValidStringContext - stringContext: $stringContext")
    // Keeps the first 25 characters. Shorter strings and null are returned unchanged.
    return if (stringContext != null && stringContext.length > 25) stringContext.substring(0, 25) else stringContext
}

internal fun hasTrackers(trackers: List<SensorType>): Boolean {
    return trackers.size > 0
}

internal fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular and Ethernet transports count. Any other transport returns false,
        // and internet reachability itself is not checked.
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
            ?: return false
        @Suppress("DEPRECATION")
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> true
            ConnectivityManager.TYPE_ETHERNET -> true
            else -> false
        }
    }
}

internal fun logSdk(tag: String, message: String) {
    val timeStamp = try {
        // The ISO_INSTANT timestamp is in UTC. Before API 26, or when formatting throws, the
        // message gets an empty timestamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        else ""
    } catch (t: Throwable) {
        Log.e(tag, "logSDK timeStamp error: ${t.message}")
        ""
    }

    val output = "$message $timeStamp"
    Log.d(tag, output)
}

internal fun allTrue(liveDatas: List<LiveData<Boolean>>) : LiveData<Boolean> {
    val mediator = MediatorLiveData<Boolean>()
    // Starts false. With an empty list no source is added, so the value stays false.
    mediator.value = false
    val boolList: MutableList<Boolean> = MutableList<Boolean>(liveDatas.size) { false }

    liveDatas.forEachIndexed { i, it ->
        mediator.addSource(it) { newValue ->
            boolList[i] = newValue
            // True only after every source has delivered true at least once. postValue hands the
            // value to the main thread, so the change is not immediately visible.
            mediator.postValue(boolList.all { it })
        }
    }
    return mediator
}

internal fun randomString(length: Int): String {
    val array = ArrayList<Char>(length)
    // The pool has 62 letters and digits, and characters are drawn independently with Kotlin's
    // default Random.
    val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    for (i in 0 until length) {
        array.add(allowedChars.random())
    }

    return array.joinToString("")
}
