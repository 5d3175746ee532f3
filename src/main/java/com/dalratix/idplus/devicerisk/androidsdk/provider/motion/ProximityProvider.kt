package com.dalratix.idplus.devicerisk.androidsdk.provider.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.DeviceRiskCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.RiskRequest
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider

/**
 * The provider class that's responsible for collecting Proximity information from the device.
 */
internal class ProximityProvider(name: String): BaseProvider(name), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var sensorData: RiskRequest? = RiskRequest()

    /**
     * Starts the Proximity provider
     */
    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The callback must be a DeviceRiskCallback; any other ProviderCallback throws
        // ClassCastException here.
        callback = callbackGeneric as DeviceRiskCallback
        // A repeated start while isActive is true reports the stored value instead of
        // registering again.
        if (isActive) {
            stopListening()
        } else {
            // The normal delay is enough here because only the first event is used.
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            // This is a five-second timeout that reports a null proximity and unregisters if no
            // event cancels it first.
            timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    (callback as DeviceRiskCallback?)?.onProximityChanged(null)
                    callback = null
                    sensorManager?.unregisterListener(this@ProximityProvider)
                }
            }.start()
        }
    }

    /**
     * Stops the Proximity provider
     */
    override fun stop() {
        sensorManager?.unregisterListener(this)
        super.stop()
    }

    /**
     * Adds Proximity information to the raw mapping of collected data points.
     *
     * @returns [MutableMap] of Proximity keys: values.
     */
    fun addReadings(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // The key is added only once a reading has been stored, for example "5.0". Otherwise the
        // map is returned unchanged.
        sensorData?.motionData?.proximity?.let {
            resultJson[getKeyName(ProximityKey.Proximity)] = sensorData?.motionData?.proximity.toString()
        }
        return resultJson
    }

    /**
     * Check if the SensorManager can provide the Proximity information.
     *
     * @param activity The caller [FragmentActivity] used to obtain the [SensorManager].
     *
     * @returns [PermissionStatus.Granted] if a Proximity sensor is available, otherwise [PermissionStatus.Unknown].
     */
    fun checkAvailability(activity: FragmentActivity?): PermissionStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        return if (sensor != null) PermissionStatus.Granted else PermissionStatus.Unknown
    }

    /**
     * Called when there is a new sensor event.
     *
     * @param event The [SensorEvent].
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                // Events are matched by a case-insensitive "proximity" in the sensor name, not by
                // sensor type.
                if (event.sensor.name.lowercase().contains("proximity")) {
                    // The float is kept as its string form, for example 0.0f becomes "0.0".
                    sensorData?.motionData?.proximity = event.values[0].toString()
                    (callback as DeviceRiskCallback?)?.onProximityChanged(event.values[0].toString())
                    // Clearing the callback means the value is delivered through this path at most
                    // once per start.
                    callback = null
                    sensorManager?.unregisterListener(this)
                    // Cancelling the timer stops the timeout from reporting null after a real
                    // value has been delivered.
                    timer?.cancel()
                }
            } catch (e: NullPointerException) { e.printStackTrace(); stopListening() }
        }
    }

    /**
     *  Called when the accuracy of the registered sensor has changed.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Stops listening to Proximity events and passes any collected value to the callback.
     */
    private fun stopListening() {
        (callback as DeviceRiskCallback?)?.onProximityChanged(sensorData?.motionData?.proximity)
        sensorManager?.unregisterListener(this)
    }

    /**
     * Returns the key name for Proximity information based on the [ProximityKey] passed.
     *
     * @returns The [String] value of the key.
     */
    private fun getKeyName(key: ProximityKey): String {
        // This when is exhaustive, so a new ProximityKey constant needs a key here.
        return when(key) {
            ProximityKey.Proximity -> "motion_proximity"
        }
    }

    enum class ProximityKey { Proximity }
}
