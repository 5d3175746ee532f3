/*
 * Gathers device signals for a risk fingerprint and uploads them once the network is reachable.
 * initialize leads to requestLocation, which may fetch the last known location before
 * initializeSensors collects device metrics. retryIo then checks connectivity, and uploadData
 * sends the map through a DeviceUploader that calls back into onUploadFinished or onUploadError.
 * The session token from the first successful upload is stored in shared preferences and sent with
 * later uploads. Analytics events record the elapsed time when an upload starts and again when it
 * finishes or fails.
 */
package com.dalratix.idplus.devicerisk.androidsdk.sensors

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.dalratix.idplus.devicerisk.androidsdk.ResourceIds
import com.dalratix.idplus.devicerisk.androidsdk.analytics.MixPanelAgent
import com.dalratix.idplus.devicerisk.androidsdk.fetchConnectionStatus
import com.dalratix.idplus.devicerisk.androidsdk.logSdk
import com.dalratix.idplus.devicerisk.androidsdk.logger.Logger
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceSessionInfo
import com.dalratix.idplus.devicerisk.androidsdk.model.FingerPrintOptions
import com.dalratix.idplus.devicerisk.androidsdk.model.Result
import com.dalratix.idplus.devicerisk.androidsdk.model.SigmaDeviceConfig
import com.dalratix.idplus.devicerisk.androidsdk.network.repository.RepositoryProvider
import com.dalratix.idplus.devicerisk.androidsdk.upload.DeviceUploader
import com.dalratix.idplus.devicerisk.androidsdk.upload.UploadListener
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.AllDeviceViewModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.ResultViewModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Acts as the UploadListener for its own DeviceUploader and forwards each outcome to the
 * UploadCallback given to initialize.
 */
class DeviceFingerprintCollector : UploadListener {

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Location is skipped when the options opt out or GPS is off. Each branch, including a
        // failed location request, calls initializeSensors once.
        if (dalratixFingerPrint.omitLocationData || !isGPSEnabled) {
            initializeSensors()
        } else {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location : Location? ->
                if (location != null) {
                    // A null last location leaves lastLocation unset, so metrics are gathered
                    // without one.
                    lastLocation = location
                }
                initializeSensors()
            }.addOnFailureListener { e ->
                Log.d("DalratixSigmaDevice", "Error trying to get last GPS location")
                initializeSensors()
            }
        }
    }

    // time this collector was created
    private val startTime = System.currentTimeMillis()
    /**
     * Replaced wholesale on each emission of the device metrics flow. uploadData then adds the
     * timing, advertising, React and context entries.
     */
    lateinit var deviceRiskModel: MutableMap<String, String>
    lateinit var activity: FragmentActivity
    private var lastLocation: Location? = null
    lateinit var dalratixConfig: SigmaDeviceConfig
    private var uploader: DeviceUploader? = null
    private var callback: UploadCallback? = null
    lateinit var dalratixReactModel: ResultViewModel
    lateinit var dalratixFingerPrint: FingerPrintOptions
    private var started: Boolean? = null
    /**
     * Defaults used only while the config's SDKKey or fingerprintEndpointHost is empty.
     */
    private var apiKey = "YOUR_SDK_KEY"
    private var baseUrl = "https://fingerprint.example/"
    /**
     * Null on a first run. It is filled from shared preferences or from the first successful
     * upload's deviceSessionId.
     */
    private var uploadToken: String? = null
    private var prefs: SharedPreferences? = null
    /**
     * Reflects only whether location was wanted, not whether one was obtained.
     */
    private var containsLocation: Boolean = true
    private val repository = RepositoryProvider()
    /**
     * Registered under the CoroutineExceptionHandler key and handed to the analytics agent.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    private val analytics = MixPanelAgent(repository.repository, exceptionHandler)
    private fun getElapsedSeconds(): String {
        val current = System.currentTimeMillis()
        // Truncates to whole seconds, so 2,750 ms gives "2". startTime is set when the object is
        // built, not in initialize.
        return TimeUnit.MILLISECONDS.toSeconds(current - startTime).toString()
    }

    private fun readStoredToken(): String? {
        // Null when prefs has not been opened or no token has been saved.
        return prefs?.getString(activity.getString(ResourceIds.deviceSessionKey), null)
    }

    private fun uploadData() {
        Log.i("DalratixSigmaDevice", "uploadData called")
        val uploadTime = System.currentTimeMillis()
        val pm = activity.applicationContext?.packageManager
        val pInfo = activity.applicationContext?.packageName?.let {
            pm?.getPackageInfo(it, 0)
        }!!
        // durationOfCall is in milliseconds, unlike the seconds sent to analytics.
        deviceRiskModel["durationOfCall"] = (uploadTime - startTime).toString()
        // A null or empty advertising ID is sent as an empty string.
        deviceRiskModel["device_advertisingID"] = if (dalratixFingerPrint.advertisingId.isNullOrEmpty()) "" else "${dalratixFingerPrint.advertisingId}"
        deviceRiskModel["isReact"] = dalratixConfig.react.toString()
        deviceRiskModel["context"] = dalratixFingerPrint.contextValue.getRoute()
        // Writing back into the fields means a later upload with empty config values reuses the
        // values from the previous upload.
        baseUrl = dalratixConfig.fingerprintEndpointHost.ifEmpty { baseUrl }
        apiKey = dalratixConfig.SDKKey.ifEmpty { apiKey }
        val uploadModel = DeviceUploader.UploadModel(
            "android/1.2.1",
            pInfo.versionName,
            deviceRiskModel,
            uploadToken,
            started
        )
        // A new uploader is built per call, with this collector as its listener.
        uploader = DeviceUploader()
        trackDuration("SigmaDeviceFingerprintDeviceCollectDuration")
        uploader?.upload(this, apiKey, baseUrl,uploadModel)
    }

    private fun trackDuration(event: String) {
        val durationProperties = mutableListOf<Pair<String, String>>()
        durationProperties.add("duration_in_seconds" to getElapsedSeconds())
        durationProperties.add("contains_location_data" to containsLocation.toString())
        analytics.sendEvent(event, *durationProperties.toTypedArray())
    }

    private fun initializeSensors() {
        containsLocation = !dalratixFingerPrint.omitLocationData
        // Runs in the activity's lifecycle scope, so collection stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            val deviceMetrics = AllDeviceViewModel(activity,dalratixFingerPrint,lastLocation).getDeviceMetrics()
            deviceMetrics.collect {
                deviceRiskModel = it.toMutableMap()
                Log.d("Device Risk Info Model", deviceRiskModel.toString())
                // Every emission starts its own connectivity check and upload attempt.
                retryIo()
            }
        }
    }

    private fun observeReactModel() {
        // Scoped to the activity, so it shares the ResultViewModel instance with other users of
        // the same activity. Its react value is later sent as isReact.
        dalratixReactModel = ViewModelProvider(activity)[ResultViewModel::class.java]
        dalratixReactModel.getResult().observe(activity) { response ->
            dalratixConfig.react = response.react
        }
    }

    private fun retryIo() {
        activity.lifecycleScope.launch {
            // Every status emission is handled. Success uploads, and any other result is reported
            // as an upload error.
            fetchConnectionStatus(activity)
                .collect { result ->
                    when (result) {
                        is Result.NetworkError -> {
                            this@DeviceFingerprintCollector.onUploadError("Network not available")
                        }
                        is Result.Success<*> -> {
                            uploadData()
                        }

                        is Result.UnknownError -> {
                            this@DeviceFingerprintCollector.onUploadError("UnKnown error")
                        }

                        else -> {
                            this@DeviceFingerprintCollector.onUploadError("UnKnown error")
                        }
                    }
                }
        }
    }

    /**
     * Must run before any other use, since it sets the lateinit activity, dalratixConfig and
     * dalratixFingerPrint. prefs is opened before readStoredToken. observeReactModel runs before
     * requestLocation, so isReact can be updated before the upload.
     */
    fun initialize(
        config: SigmaDeviceConfig,
        options: FingerPrintOptions,
        callback: UploadCallback
    ) {
        this.activity = config.activity
        val context = activity.applicationContext
        analytics.addDeviceIdentifiers(context)
        this.callback = callback
        this.dalratixConfig = config
        this.dalratixFingerPrint = options
        this.started = true
        this.prefs = activity.getSharedPreferences("dalratix_pref", Context.MODE_PRIVATE)
        this.uploadToken = readStoredToken()
        observeReactModel()
        requestLocation()
    }

    override fun onUploadFinished(uploadResult: DeviceSessionInfo) {
        // Only the first token is kept. Once one is held, later session IDs are neither stored nor
        // used.
        if (uploadToken == null) {
            val result = uploadResult.deviceSessionId
            if (result != null) {
                uploadToken = result
                val editor = prefs?.edit()
                editor?.putString(activity.applicationContext?.getString(ResourceIds.deviceSessionKey), result)
                // commit writes synchronously before the callback is told.
                editor?.commit()
            }
        }
        trackDuration("SigmaDeviceFingerprintTotalDuration")
        callback?.dataUploadFinished(uploadResult)
    }

    override fun onUploadError(message: String?) {
        trackDuration("SigmaDeviceFingerprintTotalDuration")
        // Connectivity failures from retryIo also arrive here and are reported as DataUploadError.
        callback?.onError(ErrorType.DataUploadError, message)
        logSdk("DalratixSigmaDevice", "uploadError $message")
    }

    fun formatOther(otherValue: String): String {
        // Keeps the first 20 characters, so a 26-letter alphabet becomes "other -
        // abcdefghijklmnopqrst".
        var maxStringLength = 20
        var formattedString =
            if (otherValue.length > maxStringLength) otherValue.substring(0, maxStringLength) else otherValue
        return "other - $formattedString"
    }

    companion object

    /**
     * Receives the outcome of an upload started by initialize: either the session info or an
     * ErrorType with a message.
     */
    interface UploadCallback {
        fun dataUploadFinished(result: DeviceSessionInfo)
        fun onError(errorType: ErrorType, message: String?)
    }

    /**
     * This class only reports DataUploadError.
     */
    enum class ErrorType {
        NetworkConnectionError,
        DataUploadError,
        DataFetchError,
        UnknownError
    }

    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Logs the full stack trace and does not rethrow.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(
                "DalratixSigmaDevice",
                "event manager ex: " + Log.getStackTraceString(exception)
            )
        }

    }

}
