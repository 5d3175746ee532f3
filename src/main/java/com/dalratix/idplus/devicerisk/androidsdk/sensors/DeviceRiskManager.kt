/*
 * Collects readings from device and sensor providers into a RiskRequest, flattens them into a
 * string map and uploads it, then reports the outcome to an UploadCallback. start stores the key,
 * URL, activity and callback, loads a saved upload id, and registers each requested provider whose
 * permission or availability check returns Granted, pairing it with a Boolean LiveData flag.
 * sendData replaces riskInfo and starts every registered provider with this manager as its
 * callback; each callback writes its reading and sets its flag. When the combined flag turns true,
 * providers stop, connectivity is checked, and uploadData sends the map and resets the flags.
 * readSensors runs only after start has set started.
 */
package com.dalratix.idplus.devicerisk.androidsdk.sensors

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.ads.identifier.AdvertisingIdInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.dalratix.idplus.devicerisk.androidsdk.AccessibilityCallback
import com.dalratix.idplus.devicerisk.androidsdk.AdvertisingCallback
import com.dalratix.idplus.devicerisk.androidsdk.DeviceInfoCallback
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskCallback
import com.dalratix.idplus.devicerisk.androidsdk.LocaleCallback
import com.dalratix.idplus.devicerisk.androidsdk.LocationCallback
import com.dalratix.idplus.devicerisk.androidsdk.NetworkCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.ResourceIds
import com.dalratix.idplus.devicerisk.androidsdk.allTrue
import com.dalratix.idplus.devicerisk.androidsdk.expandTrackers
import com.dalratix.idplus.devicerisk.androidsdk.fetchConnectionStatus
import com.dalratix.idplus.devicerisk.androidsdk.getOtherContextString
import com.dalratix.idplus.devicerisk.androidsdk.logSdk
import com.dalratix.idplus.devicerisk.androidsdk.model.AccelerometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityDataModel
import com.dalratix.idplus.devicerisk.androidsdk.model.Coordinates
import com.dalratix.idplus.devicerisk.androidsdk.model.Coordinates2
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.GpsFix
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.Point3D
import com.dalratix.idplus.devicerisk.androidsdk.model.RiskRequest
import com.dalratix.idplus.devicerisk.androidsdk.model.Result
import com.dalratix.idplus.devicerisk.androidsdk.model.SessionRequest
import com.dalratix.idplus.devicerisk.androidsdk.model.TelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility.AccessibilityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.advertising.AdvertisingProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.info.DeviceInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.locale.LocaleProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.location.LocationProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.AccelerometerProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GravityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GyroscopeProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.MagnetometerProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.MotionRotationProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.ProximityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.network.NetworkInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.pedometer.StepCounterProvider
import com.dalratix.idplus.devicerisk.androidsdk.upload.DeviceUploader
import com.dalratix.idplus.devicerisk.androidsdk.upload.UploadListener

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * One instance listens to every provider callback and to the uploader, so it holds the state of
 * one read-and-upload cycle at a time. isReact is copied unchanged into each uploaded map under
 * the key "isReact".
 */
class DeviceRiskManager(private val isReact: String) :
    DeviceRiskCallback, LocationCallback, DeviceInfoCallback, LocaleCallback, NetworkCallback,
    AdvertisingCallback, ProviderCallback, AccessibilityCallback, UploadListener {
    /**
     * Set by init and replaced by start only when start receives a non-null value, so a null
     * argument keeps the previous one.
     */
    private var baseUrl: String
    private var sdkKey: String
    private var activity: FragmentActivity? = null
    private var callback: UploadCallback? = null
    /**
     * Each flag starts false, is posted true by its provider's callback and is posted back to
     * false after uploadData; only flags of registered providers are watched.
     */
    private var accelerometerLiveData = MutableLiveData<Boolean>(false)
    private var gyroscopeLiveData = MutableLiveData<Boolean>(false)
    private var magnetometerLiveData = MutableLiveData<Boolean>(false)
    private var locationLiveData = MutableLiveData<Boolean>(false)
    private var deviceInfoLiveData = MutableLiveData<Boolean>(false)
    private var accessibilityLiveData = MutableLiveData<Boolean>(false)
    private var gravityLiveData = MutableLiveData<Boolean>(false)
    private var rotationLiveData = MutableLiveData<Boolean>(false)
    private var pedometerLiveData = MutableLiveData<Boolean>(false)
    private var proximityLiveData = MutableLiveData<Boolean>(false)
    private var advertisingLiveData = MutableLiveData<Boolean>(false)
    private var localeLiveData = MutableLiveData<Boolean>(false)
    private var networkLiveData = MutableLiveData<Boolean>(false)
    /**
     * Holds only the flags of providers that passed their check and were registered; this list is
     * what allTrue combines.
     */
    private var liveDataSources: MutableList<MutableLiveData<Boolean>>? = ArrayList()
    private var allCollected: LiveData<Boolean>? = null
    private var uploader: DeviceUploader? = null
    private var preferences: SharedPreferences? = null
    /**
     * Read from shared preferences in start and filled from the first upload result whose
     * deviceSessionId is non-null; once set it is never overwritten here.
     */
    private var uploadId: String? = null
    /**
     * Null until start runs; startReading checks it before reading, and its value is also passed
     * into every UploadModel.
     */
    private var started: Boolean? = null
    /**
     * The expanded list of requested types; each callback drops readings of types not in it, and
     * addPermissionInfo sorts and reverses it in place.
     */
    private var sensorTypes: MutableList<SensorType>? = null
    /**
     * Unique by name and kept in registration order until addPermissionInfo reorders it in place,
     * which also changes the order in which later reads start the providers.
     */
    private var providers: MutableList<BaseProvider> = ArrayList()
    /**
     * Wall-clock time of the latest sendData; uploadData subtracts it to get durationOfCall.
     */
    private var readStartTime: Long = 0
    /**
     * Replaced by a fresh RiskRequest on each read; while it is null, before the first sendData,
     * the callbacks' safe-call writes store nothing.
     */
    private var riskInfo: RiskRequest? = null
    /**
     * Each provider field is assigned before its check runs, so it can hold a provider that was
     * never registered or started; buildPrettyMap still calls it whenever the field is non-null.
     */
    private var accelerometerProvider: AccelerometerProvider? = null
    private var gyroscopeProvider: GyroscopeProvider? = null
    private var magnetometerProvider: MagnetometerProvider? = null
    private var locationProvider: LocationProvider? = null
    private var deviceInfoProvider: DeviceInfoProvider? = null
    private var accessibilityProvider: AccessibilityProvider? = null
    private var gravityProvider: GravityProvider? = null
    private var rotationProvider: MotionRotationProvider? = null
    private var pedometerProvider: StepCounterProvider? = null
    private var motionProximityProvider: ProximityProvider? = null
    private var localeProvider: LocaleProvider? = null
    private var advertisingProvider: AdvertisingProvider? = null
    private var networkProvider: NetworkInfoProvider? = null
    /**
     * Each call rebuilds sensorTypes but appends to providers and liveDataSources; a provider
     * already registered by name is kept, neither rebuilt nor added a second time.
     */
    private fun initializeSensors(sensors: List<SensorType>) {
        sensorTypes = ArrayList()
        // expandTrackers expands a copy of the caller's list in place (Motion into its sensors, an
        // empty list into the defaults); the callbacks and the loop below both use that list.
        sensorTypes = expandTrackers(sensors.toMutableList()) as MutableList<SensorType>
        for (track in sensorTypes!!) {
            Log.i("DeviceRiskManager", "initializationSensors - track: $track")
            // A provider registered by an earlier start stays in use: a new one in its field would
            // never be started, and the upload would read that empty one.
            if (providers.any { it.name == sensorTypeName(track) }) continue
            when (track) {
                SensorType.Device -> addDeviceInfoProvider()
                SensorType.Magnetometer -> addMagnetometerProvider()
                SensorType.Gyroscope -> addGyroscopeProvider()
                SensorType.Accelerometer -> addAccelerometerProvider()
                SensorType.Motion -> {}
                SensorType.Rotation -> addRotationProvider()
                SensorType.Locale -> addLocaleProvider()
                SensorType.Accessibility -> addAccessibilityProvider()
                SensorType.MotionProximity -> addMotionProximityProvider()
                SensorType.Pedometer -> addPedometerProvider()
                SensorType.Gravity -> addGravityProvider()
                SensorType.Advertising -> addAdvertisingProvider()
                SensorType.Network -> addNetworkProvider()
                SensorType.Location -> addLocationProvider()
            }
        }
        // start sets activity just before calling this, and the local copy lets it serve as the
        // lifecycle owner for observe.
        val currentActivity = activity
        if (currentActivity != null) {
            liveDataSources?.let { sources ->
                // Once every registered source has reported, stop the providers and upload. An
                // earlier start's combined flag stops being observed, so each read uploads once.
                allCollected?.removeObservers(currentActivity)
                // The combined flag is built from the whole source list, including sources added
                // by earlier starts.
                allCollected = allTrue(sources)
                allCollected!!.observe(
                    currentActivity
                ) { allTrue: Boolean? ->
                    if (allTrue == true) {
                        Log.i("DeviceRiskManager","all live data true")
                        // Every registered provider is stopped, not only those whose flags were
                        // watched, before the connectivity check runs.
                        for (p in providers) {
                            p.stop()
                        }
                        logSdk("DeviceRiskManager","all data collected")
                        retryIO()
                    }
                }
            }
        }
    }

    /**
     * Each add method follows the same steps: create the provider under its sensorTypeName, store
     * it in its field, run its check against the activity, register it, and add its flag only when
     * registration succeeded. A result other than Granted leaves the provider stored in its field
     * but unregistered and unwatched.
     */
    private fun addAccelerometerProvider() {
        accelerometerProvider = AccelerometerProvider(sensorTypeName(SensorType.Accelerometer))
        val permissionStatus =
            accelerometerProvider!!.checkPermissions(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (registerProvider(accelerometerProvider!!)) {
                logSdk("DeviceRiskManager","add Accelerometer")
                liveDataSources?.add(accelerometerLiveData)
            }
        }
    }

    /**
     * The gyroscope provider is gated by its availability check rather than a permission check,
     * but it must still return Granted.
     */
    private fun addGyroscopeProvider() {
        gyroscopeProvider = GyroscopeProvider(sensorTypeName(SensorType.Gyroscope))
        var permissionStatus =
            gyroscopeProvider!!.checkAvailability(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(gyroscopeProvider!!)) {
                logSdk("DeviceRiskManager","add Gyroscope")
                liveDataSources?.add(gyroscopeLiveData)
            }
        }
    }

    /**
     * Device info is gated by permissionState on the activity.
     */
    private fun addDeviceInfoProvider() {
        deviceInfoProvider = DeviceInfoProvider(sensorTypeName(SensorType.Device))
        val permission = deviceInfoProvider!!.permissionState(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(deviceInfoProvider!!)) {
                logSdk("DeviceRiskManager","add Device")
                liveDataSources?.add(deviceInfoLiveData)
            }
        }
    }

    /**
     * Gravity is gated by checkPermissions on the activity.
     */
    private fun addGravityProvider() {
        gravityProvider = GravityProvider(sensorTypeName(SensorType.Gravity))
        val permission = gravityProvider!!.checkPermissions(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(gravityProvider!!)) {
                logSdk("DeviceRiskManager","add Gravity")
                liveDataSources?.add(gravityLiveData)
            }
        }
    }

    /**
     * Rotation is gated by the result of prepareSensor on the activity.
     */
    private fun addRotationProvider() {
        rotationProvider = MotionRotationProvider(sensorTypeName(SensorType.Rotation))
        val permission = rotationProvider!!.prepareSensor(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(rotationProvider!!)) {
                logSdk("DeviceRiskManager","add Rotation")
                liveDataSources?.add(rotationLiveData)
            }
        }
    }

    /**
     * Magnetometer is gated by its availability check on the activity.
     */
    private fun addMagnetometerProvider() {
        magnetometerProvider = MagnetometerProvider(sensorTypeName(SensorType.Magnetometer))
        val permissionStatus =
            magnetometerProvider!!.checkAvailability(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(magnetometerProvider!!)) {
                this.registerProvider(magnetometerProvider!!)
                logSdk("DeviceRiskManager","add Magnetometer")
                liveDataSources?.add(magnetometerLiveData)
            }
        }
    }

    /**
     * Location is gated by checkPermissions; without Granted, onLocationChanged readings never set
     * the location flag because the provider is never started.
     */
    private fun addLocationProvider() {
        locationProvider = LocationProvider(sensorTypeName(SensorType.Location))
        val permission = locationProvider!!.checkPermissions(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(locationProvider!!)) {
                logSdk("DeviceRiskManager","add Location")
                liveDataSources?.add(locationLiveData)
            }
        }
    }

    /**
     * The only add method that logs both failure paths, a check other than Granted and a rejected
     * registration.
     */
    private fun addLocaleProvider() {
        Log.i("DeviceRiskManager", "Locale hit in when condition")
        val localeProvider = LocaleProvider(sensorTypeName(SensorType.Locale))
        this.localeProvider = localeProvider
        val permission = localeProvider.permissionState(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(localeProvider)) {
                Log.i("DeviceRiskManager", "addSensorProvider succeeded in localeInfoProvider")
                logSdk("DeviceRiskManager","add Locale")
                liveDataSources?.add(localeLiveData)
            } else {
                Log.e("DeviceRiskManager", "addSensorProvider failed for localeInfoProvider")
            }
        } else {
            Log.e("DeviceRiskManager", "not granted for localeInfoProvider")
        }
    }

    /**
     * The advertising provider is the only one given the activity at construction as well as at
     * its check.
     */
    private fun addAdvertisingProvider() {
        advertisingProvider = AdvertisingProvider(activity, sensorTypeName(
            SensorType.Advertising
        ))
        val permission =
            advertisingProvider!!.permissionState(activity)
        if (permission == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(advertisingProvider!!)) {
                logSdk("DeviceRiskManager","add Advertising")
                liveDataSources?.add(advertisingLiveData)
            }
        }
    }

    /**
     * Pedometer is gated by its availability check on the activity.
     */
    private fun addPedometerProvider() {
        val pedometerProvider = StepCounterProvider(sensorTypeName(SensorType.Pedometer))
        this.pedometerProvider = pedometerProvider
        val permissionStatus =
            pedometerProvider.checkAvailability(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(pedometerProvider)) {
                logSdk("DeviceRiskManager","add Pedometer")
                liveDataSources?.add(pedometerLiveData)
            }
        }
    }

    /**
     * Network is gated by checkPermission on the activity.
     */
    private fun addNetworkProvider() {
        val networkProvider = NetworkInfoProvider(sensorTypeName(
            SensorType.Network
        ))
        this.networkProvider = networkProvider
        val permissionStatus =
            networkProvider.checkPermission(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(networkProvider)) {
                logSdk("DeviceRiskManager","add Network")
                liveDataSources?.add(networkLiveData)
            }
        }
    }

    /**
     * Accessibility is gated by getPermissionStatus on the activity.
     */
    private fun addAccessibilityProvider() {
        accessibilityProvider =
            AccessibilityProvider(sensorTypeName(SensorType.Accessibility))
        val permissionStatus =
            accessibilityProvider!!.getPermissionStatus(activity)
        if (permissionStatus == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(accessibilityProvider!!)) {
                logSdk("DeviceRiskManager","add Accessibility")
                liveDataSources?.add(accessibilityLiveData)
            }
        }
    }

    /**
     * Proximity is gated by its availability check; its flag is proximityLiveData.
     */
    private fun addMotionProximityProvider() {
        val proximityProvider = ProximityProvider(sensorTypeName(
            SensorType.MotionProximity
        ))
        motionProximityProvider = proximityProvider
        val permissionState =
            proximityProvider.checkAvailability(activity)
        if (permissionState == BaseProvider.PermissionStatus.Granted) {
            if (this.registerProvider(proximityProvider)) {
                logSdk("DeviceRiskManager","add MotionProximity")
                liveDataSources?.add(proximityLiveData)
            }
        }
    }

    /**
     * The returned string is the provider's name, which registerProvider and initializeSensors use
     * as the uniqueness key and which addPermissionInfo joins into permissions_received. Each enum
     * value maps to its lowercase name, for example MotionProximity to "motionproximity", so a
     * renamed string also changes those checks and the uploaded list.
     */
    fun sensorTypeName(value: SensorType): String {
        var returnValue = ""
        when (value) {
            SensorType.Device -> returnValue = "device"
            SensorType.Accelerometer -> returnValue = "accelerometer"
            SensorType.Magnetometer -> returnValue = "magnetometer"
            SensorType.Gyroscope -> returnValue = "gyroscope"
            SensorType.Gravity -> returnValue = "gravity"
            SensorType.Rotation -> returnValue = "rotation"
            SensorType.Location -> returnValue = "location"
            SensorType.Motion -> returnValue = "motion"
            SensorType.MotionProximity -> returnValue = "motionproximity"
            SensorType.Locale -> returnValue = "locale"
            SensorType.Advertising -> returnValue = "advertising"
            SensorType.Pedometer -> returnValue = "pedometer"
            SensorType.Network -> returnValue = "network"
            SensorType.Accessibility -> returnValue = "accessibility"
        }
        return returnValue
    }

    /**
     * Returns null when preferences is not yet set or no id has been saved; the key string comes
     * from the same resource that onUploadFinished writes under.
     */
    private fun loadUploadId(): String? {
        return if (preferences != null) preferences!!.getString(
            activity?.getString(ResourceIds.uploadIdKey),
            null
        ) else null
    }

    /**
     * Must run before sendData, because it sets started, activity, callback and the provider list
     * that readSensors starts. A later call keeps providers registered by earlier calls and only
     * adds new ones.
     */
    @SuppressLint("LongLogTag")
    fun start(
        sdkKey: String?,
        baseUrl: String?,
        sensors: List<SensorType>,
        activity: FragmentActivity,
        callback: UploadCallback,
    ) {
        if (sdkKey != null) {
            this.sdkKey = sdkKey
        }
        if (baseUrl != null) {
            this.baseUrl = baseUrl
        }
        this.activity = activity
        this.callback = callback
        // Set before initializeSensors so the manager counts as started even if no provider passes
        // its check.
        started = true
        // The stored upload id must be read after preferences is opened, and both before sensors
        // are set up.
        preferences = this.activity!!.getSharedPreferences("user_preferences.xml", Context.MODE_PRIVATE)
        uploadId = loadUploadId()
        initializeSensors(sensors)
    }

    fun startWithFlag(
        sdkKey: String?,
        baseUrl: String?,
        sensors: List<SensorType>,
        flag: Boolean?,
        activity: FragmentActivity,
        callback: UploadCallback,
    ) {
        start(sdkKey, baseUrl, sensors, activity, callback)
    }

    /**
     * The context string passes through getOtherContextString and ends up as riskInfo.sessionId,
     * which buildPrettyMap writes under "context".
     */
    fun sendData(stringContext: String? = null) {
        Log.d("DeviceRiskManager", "sendData stringContext: $stringContext")
        startReading(getOtherContextString(stringContext))
    }

    /**
     * readStartTime is set even when start has not run. For example, a read at 10000 ms uploaded
     * at 12500 ms gives durationOfCall "2500".
     */
    private fun startReading(context: String?) {
        readStartTime = System.currentTimeMillis()
        if (started != null) {
            readSensors(activity, context)
        }
    }

    /**
     * A new RiskRequest drops every reading from the previous read, so each upload carries only
     * values reported after this call. A null context leaves sessionId unset and the "context" key
     * out of the map.
     */
    private fun readSensors(activity: FragmentActivity?, context: String?) {
        Log.d("DeviceRiskManager", "readSensors context: $context" )
        riskInfo = RiskRequest()
        if(context != null) {
            riskInfo?.sessionId = context
        }
        for (p in providers) {
            p.start(activity, this)
        }
    }

    /**
     * The coroutine runs in the activity's lifecycleScope, so it is cancelled with the activity,
     * and nothing is launched while activity is null. Each value from fetchConnectionStatus goes
     * to ResultCollector, which uploads on Success and reports an error otherwise.
     */
    private fun retryIO() {
        activity?.run { lifecycleScope }?.launch {
            fetchConnectionStatus(activity!!).collect(
                ResultCollector(this@DeviceRiskManager)
            )
        }
    }

    /**
     * Builds the map from riskInfo, tags it with the host app's versionName, upload id and started
     * flag, and hands it to a new DeviceUploader that reports back through onUploadFinished or
     * onUploadError.
     */
    private fun uploadData() {
        Log.i("DeviceRiskManager", "uploadData called")
        val uploadTime = System.currentTimeMillis()
        val packageManager =
            activity?.applicationContext?.packageManager
        var packageInfo: PackageInfo? = null
        val packageName = activity?.applicationContext?.packageName
        if (packageName != null && packageManager != null) {
            packageInfo = packageManager.getPackageInfo(
                packageName,
                0
            )
        }
        val versionName = packageInfo!!.versionName
        // The duration is measured from sendData to the moment of upload, so it includes the time
        // spent waiting for every flag and the connectivity check.
        riskInfo?.timestamp = uploadTime - readStartTime
        val attributes = buildPrettyMap(riskInfo)
        Log.d("generatePrettyPrinted",""+attributes.toString())
        val uploadInput = DeviceUploader.UploadModel(
            "android/1.2.1",
            versionName,
            attributes,
            uploadId,
            started
        )
        uploader = DeviceUploader()
        uploader!!.upload(
            this,
            sdkKey,
            baseUrl,
            uploadInput
        )
        // Reset the collection flags for the next read
        if (liveDataSources != null) {
            // postValue applies on the main thread later, so the flags read false only after this
            // method returns, and a callback that arrives before then can be overwritten.
            for (boolLiveData in liveDataSources!!) {
                boolLiveData.postValue(false)
            }
        }
    }

    /**
     * A linear search by name; a duplicate name returns false and leaves the first provider in
     * place, so the caller adds no second flag for it.
     */
    private fun registerProvider(provider: BaseProvider): Boolean {
        val result = providers.firstOrNull { it.name == provider.name }
        if (result == null) {
            providers.add(provider)
            return true
        }
        return false
    }

    /**
     * Motion has no provider of its own; expandTrackers replaces it with its sensors.
     * addPermissionInfo joins the lowercased constant names, so renaming a constant changes the
     * permissions_requested value.
     */
    enum class SensorType {
        Device,
        Accelerometer,
        Magnetometer,
        Gyroscope,
        Gravity,
        Rotation,
        Location,
        Motion,
        MotionProximity,
        Locale,
        Advertising,
        Pedometer,
        Network,
        Accessibility
    }

    /**
     * Within this class only DeviceDataUploadError is reported, including for network and unknown
     * connectivity results.
     */
    enum class ErrorType {
        InternetConnection,
        DeviceDataUploadError,
        DeviceDataUploadFailed,
        Error
    }

    /**
     * Receives either the session info of a finished upload or an error type with a message, once
     * per upload attempt.
     */
    interface UploadCallback {
        fun dataUploadFinished(result: DeviceSessionInfo)
        fun onError(errorType: ErrorType?, msg: String?)
    }

    /**
     * Only the first non-null deviceSessionId is stored; commit writes it synchronously so the
     * next start can load it through loadUploadId.
     */
    override fun onUploadFinished(uploadResult: DeviceSessionInfo) {
        if (uploadId == null && uploadResult.deviceSessionId != null) {
            uploadId = uploadResult.deviceSessionId
            val editor = preferences?.edit()
            editor?.putString(activity?.applicationContext?.getString(ResourceIds.uploadIdKey), uploadId)
            editor?.commit()
        }
        callback?.dataUploadFinished(uploadResult)
        logSdk("DeviceRiskManager","uploadFinished $uploadResult")
    }

    /**
     * Both upload failures and connectivity failures from ResultCollector arrive here with
     * DeviceDataUploadError.
     */
    override fun onUploadError(error: String?) {
        callback?.onError(ErrorType.DeviceDataUploadError, error)
        logSdk("DeviceRiskManager","uploadError $error")
    }

    /**
     * Every value callback follows this pattern: ignore the reading unless its type was requested,
     * copy it into riskInfo with safe calls, then post the flag. The flag is posted even when
     * riskInfo or the nested holder is null and nothing was stored.
     */
    override fun onAccelerometerChanged(accelerometer: AccelerometerModel?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Accelerometer)) {
            riskInfo?.motionData?.accelerometer?.run { valueX = accelerometer?.valueX }
            riskInfo?.motionData?.accelerometer?.run { valueY = accelerometer?.valueY }
            riskInfo?.motionData?.accelerometer?.run { valueZ = accelerometer?.valueZ }
            accelerometerLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED accelerometerLiveData")
        }
    }

    override fun onGyroscopeChanged(gyroscope: GpsFix?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Gyroscope)) {
            // Gyroscope readings are kept in motionData.gyroscope. buildPrettyMap uses that
            // object to decide whether to call gyroscopeProvider.
            riskInfo?.motionData?.gyroscope?.run { x = gyroscope?.x }
            riskInfo?.motionData?.gyroscope?.run { y = gyroscope?.y }
            riskInfo?.motionData?.gyroscope?.run { z = gyroscope?.z }

            gyroscopeLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED gyroscopeLiveData")
        }
    }

    /**
     * Replaces the whole device model, so an advertising id written into the old model before this
     * call is lost.
     */
    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Device)) {
            riskInfo?.deviceInfoModel = deviceInfo
            deviceInfoLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED deviceInfoLiveData")
        }
    }

    /**
     * Stores the accessibility model as received, replacing any earlier one in this read.
     */
    override fun onAccessibilityInfo(info: AccessibilityDataModel) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Accessibility)) {
            riskInfo?.accessibilityDataModel = info
            accessibilityLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED accessibilityInfoLiveData")
        }
    }

    override fun onGravityChanged(coordinates: Coordinates?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Gravity)) {
            // Gravity readings are kept in motionData.gravity, which buildPrettyMap checks
            // before calling gravityProvider.
            riskInfo?.motionData?.gravity?.run { x = coordinates?.x }
            riskInfo?.motionData?.gravity?.run { y = coordinates?.y }
            riskInfo?.motionData?.gravity?.run { z = coordinates?.z }
            gravityLiveData.postValue(true)

            logSdk("DeviceRiskManager","CHANGED gravityLiveData")
        }
    }

    override fun onRotationChanged(coordinates: Coordinates2?) {

        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Rotation)) {
            // Rotation readings are kept in motionData.rotation, which buildPrettyMap checks
            // before calling rotationProvider.
            riskInfo?.motionData?.rotation?.x = coordinates?.x
            riskInfo?.motionData?.rotation?.y = coordinates?.y
            riskInfo?.motionData?.rotation?.z = coordinates?.z

            rotationLiveData.postValue(true)

            logSdk("DeviceRiskManager","CHANGED rotationLiveData")
        }
    }

    /**
     * Stores the pedometer session as received; null clears it and still sets the flag.
     */
    override fun onPedometerChanged(sessionRequest: SessionRequest?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Pedometer)) {
            riskInfo?.pedometer = sessionRequest
            pedometerLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED pedometerLiveData")
        }
    }

    override fun onProximityChanged(proximity: String?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.MotionProximity)) {
            // The proximity string is kept in motionData.proximity, which gates
            // motionProximityProvider in buildPrettyMap.
            riskInfo?.motionData?.proximity = proximity
            proximityLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED proximityLiveData")
        }
    }

    /**
     * The id is written into deviceInfoModel, so it is kept only when device info was requested
     * and arrived first; otherwise the flag is set with nothing stored.
     */
    override fun onAdvertisingInfo(advertisingIdInfo: AdvertisingIdInfo?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Advertising)) {
            riskInfo?.deviceInfoModel?.run { advertisingId = advertisingIdInfo?.id }
            advertisingLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED advertisingIdLiveData")
        }
    }

    /**
     * Unlike the other callbacks, this one logs when the Locale type was not requested.
     */
    override fun onLocaleInfo(info: LocaleInfo) {
        Log.i("DeviceRiskManager", "onLocaleInfo called")
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Locale)) {
            riskInfo?.locale = info
            localeLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED localeInfoLiveData")
        } else Log.e("DeviceRiskManager", "Locale is not in sensors")
    }

    /**
     * Stores the network info as received and sets the flag.
     */
    override fun onNetworkInfoReady(network: TelephonyInfo) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Network)) {
            riskInfo?.network = network
            networkLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED networkLiveData")
        }
    }

    /**
     * Each value is turned into a string with toString, so a null location stores the text "null"
     * in every field. The two accuracy fields need API level 26 or higher and stay unset on older
     * devices.
     */
    override fun onLocationChanged(location: Location?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Location)) {
            riskInfo?.systemInfo?.latitude = location?.latitude.toString()
            riskInfo?.systemInfo?.longitude = location?.longitude.toString()
            riskInfo?.systemInfo?.altitude = location?.altitude.toString()
            riskInfo?.systemInfo?.time = location?.time.toString()
            riskInfo?.systemInfo?.speed = location?.speed.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                riskInfo?.systemInfo?.speedAccuracy = location?.speedAccuracyMetersPerSecond.toString()
            }
            riskInfo?.systemInfo?.accuracy = location?.accuracy.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                riskInfo?.systemInfo?.verticalAccuracy = location?.verticalAccuracyMeters.toString()
            }
            locationLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED locationLiveData")
        }
    }

    override fun onMagnetometerChanged(magnetometer: Point3D?) {
        if (sensorTypes != null && sensorTypes!!.contains(SensorType.Magnetometer)) {
            // Magnetometer readings are kept in motionData.magnetometer, which gates
            // magnetometerProvider in buildPrettyMap.
            riskInfo?.motionData?.magnetometer?.run { x = magnetometer?.x }
            riskInfo?.motionData?.magnetometer?.run { y = magnetometer?.y }
            riskInfo?.motionData?.magnetometer?.run { z = magnetometer?.z }
            magnetometerLiveData.postValue(true)
            logSdk("DeviceRiskManager","CHANGED magnetometerLiveData")
        }
    }

    /**
     * Required by the callback interfaces; provider status changes are ignored and set no flag.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String?) {}
    override fun onProviderDisabled(provider: String?) {}
    /**
     * Sorts providers by name and then reverses them, which leaves them in descending name order;
     * sensorTypes gets the same treatment in place. For example, registered "device" and
     * "accelerometer" become "device,accelerometer" under permissions_received. Requested types
     * are joined by enum name and lowercased, so only types that passed their check and were
     * registered appear in both lists.
     */
    fun addPermissionInfo(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        if (providers.size > 1) {
            providers.sortWith(ProviderComparator())
        }
        providers.reverse()
        var permissionReceived = ""
        for (provider in providers) {
            if (permissionReceived.isNotEmpty()) {
                permissionReceived += ","
            }
            permissionReceived += provider.name
        }
        if (sensorTypes!!.size > 1) {
            sensorTypes!!.sortWith(SensorTypeComparator())
        }
        sensorTypes!!.reverse()
        var permissionRequest = ""
        if (sensorTypes != null) {
            for (track in sensorTypes!!) {
                if (permissionRequest.isNotEmpty()) {
                    permissionRequest += ","
                }
                permissionRequest += track.name
            }
        }
        resultJson["permissions_requested"] = permissionRequest.lowercase(Locale.ENGLISH)
        resultJson["permissions_received"] = permissionReceived.lowercase(Locale.ENGLISH)
        return resultJson
    }

    /**
     * Compares provider names as plain strings, case-sensitive, which addPermissionInfo then
     * reverses into descending order.
     */
    internal class ProviderComparator : Comparator<BaseProvider> {
        override fun compare(provider1: BaseProvider, provider2: BaseProvider): Int {
            return compareValues(provider1.name, provider2.name)
        }
    }

    /**
     * Orders by enum constant name, not by declaration order, so Accelerometer sorts before
     * Device.
     */
    internal class SensorTypeComparator : Comparator<SensorType> {
        override fun compare(type1: SensorType, type2: SensorType): Int {
            return compareValues(type1.name, type2.name)
        }
    }

    /**
     * Bridges the connectivity flow back to the manager; a Success triggers uploadData once per
     * emitted value.
     */
    private class ResultCollector(val manager: DeviceRiskManager) : FlowCollector<Result> {
        override suspend fun emit(result: Result) {
            when (result) {
                is Result.NetworkError -> manager.onUploadError("Network not available")
                is Result.Success<*> -> manager.uploadData()
                is Result.UnknownError -> manager.onUploadError("UnKnown error")
            }
        }
    }

    /**
     * Defaults used until start passes non-null values for the key and base URL.
     */
    init {
        sdkKey = "YOUR_SDK_KEY"
        baseUrl = "https://devicerisk.example/"
    }

    /**
     * Each provider adds its own entries to the same LinkedHashMap and returns it, so entries keep
     * the order of these calls and a later key replaces an earlier one. A null provider field
     * leaves the map unchanged through the elvis fallback.
     */
    private fun buildPrettyMap(riskreq: RiskRequest?): MutableMap<String, String> {
        var motionData = riskreq?.motionData
        var resultJson: MutableMap<String, String> = LinkedHashMap()
        // The motion-related fields and the permissions lists are added only when motionData
        // exists. Each one is further gated on its holder object being non-null and on that
        // provider having been created.
        if (motionData != null) {
            if (motionData.accelerometer != null) {
                resultJson = accelerometerProvider?.addAccelerationFields(resultJson) ?: resultJson
            }
            if (motionData.magnetometer != null) {
                resultJson = magnetometerProvider?.addReadings(resultJson) ?: resultJson
            }
            if (motionData.gyroscope != null) {
                resultJson = gyroscopeProvider?.addReadings(resultJson) ?: resultJson
            }
            if (motionData.gravity != null) {
                resultJson = gravityProvider?.addGravityFields(resultJson) ?: resultJson
            }
            if (motionData.rotation != null) {
                resultJson = rotationProvider?.addRotationValues(resultJson) ?: resultJson
            }
            if (motionData.proximity != null) {
                resultJson = motionProximityProvider?.addReadings(resultJson) ?: resultJson
            }
            resultJson = addPermissionInfo(resultJson)
        }
        // The non-motion providers run whenever their field is non-null, whatever readings reached
        // riskInfo in this read.
        resultJson = deviceInfoProvider?.getPretty(resultJson) ?: resultJson
        resultJson = accessibilityProvider?.getPretty(resultJson) ?: resultJson
        resultJson = locationProvider?.addLocationFields(resultJson) ?: resultJson
        resultJson = advertisingProvider?.getPretty(resultJson) ?: resultJson
        Log.i("DeviceRiskManager", "Calling getPretty on localeInfoProvider")
        resultJson = localeProvider?.getPretty(resultJson) ?: resultJson
        resultJson = networkProvider?.putNetworkValues(resultJson) ?: resultJson
        resultJson = pedometerProvider?.transformResult(resultJson) ?: resultJson
        // Written after all provider entries; a null riskreq gives the text "null", otherwise the
        // elapsed milliseconds set in uploadData.
        resultJson["durationOfCall"] = riskreq?.timestamp.toString()
        resultJson["isReact"] = isReact
        // The "context" entry appears only when sendData produced a non-null session id.
        riskreq?.let { it.sessionId?.let { sessionId -> resultJson["context"] = sessionId } }
        Log.d("DeviceRiskManager", "generatePrettyPrinted resultJson: ${Gson().toJson(resultJson)}")
        return resultJson
    }
}
