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
import com.dalratix.idplus.devicerisk.androidsdk.formatDouble
import com.dalratix.idplus.devicerisk.androidsdk.model.RiskRequest
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider

/**
 * The provider class that's responsible for collecting Gyroscope information from the device.
 */
internal class GyroscopeProvider(name: String): BaseProvider(name), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var sensorData: RiskRequest? = RiskRequest()

    /**
     * Starts the Gyroscope provider
     */
    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The callback must be a DeviceRiskCallback; any other ProviderCallback throws
        // ClassCastException here.
        callback = callbackGeneric as DeviceRiskCallback
        // A repeated start while isActive is true reports the values gathered so far instead of
        // registering the listener again.
        if (isActive) {
            stopListening()
        } else {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
            // This is a five-second timeout with no per-tick work. On expiry it reports a null
            // reading and drops the callback, so later safe calls through it do nothing.
            timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    (callback as DeviceRiskCallback?)?.onGyroscopeChanged(null)
                    callback = null
                }
            }.start()
        }
    }

    /**
     * Stops the Gyroscope provider
     */
    override fun stop() {
        sensorManager?.unregisterListener(this)
        super.stop()
    }

    /**
     * Adds Gyroscope information to the raw mapping of collected data points.
     *
     * @returns [MutableMap] of Gyroscope keys: values.
     */
    fun addReadings(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // Keys are written only when the gyroscope holder exists, and a missing coordinate becomes
        // an empty string. The passed map is changed in place and the same instance is returned.
        sensorData?.motionData?.gyroscope?.let {
            resultJson[getAxisName(GyroscopeAxis.X)] = sensorData?.motionData?.gyroscope?.x?.let { x -> x.formatDouble() } ?: ""
            resultJson[getAxisName(GyroscopeAxis.Y)] = sensorData?.motionData?.gyroscope?.y?.let { y -> y.formatDouble() } ?: ""
            resultJson[getAxisName(GyroscopeAxis.Z)] = sensorData?.motionData?.gyroscope?.z?.let { z -> z.formatDouble() } ?: ""
        }
        return resultJson
    }

    /**
     * Check if the SensorManager can provide the Gyroscope information.
     *
     * @param activity The caller [FragmentActivity] used to obtain the [SensorManager].
     *
     * @returns [PermissionStatus.Granted] if a Gyroscope sensor is available, otherwise [PermissionStatus.Unknown].
     */
    fun checkAvailability(activity: FragmentActivity?): PermissionStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        // The result depends only on whether a default gyroscope sensor exists, not on any runtime
        // permission.
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        return if (sensor != null) PermissionStatus.Granted else PermissionStatus.Unknown
    }

    /**
     * Called when there is a new sensor event.
     *
     * @param event The [SensorEvent].
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // A NullPointerException while reading the event falls back to reporting whatever was
        // stored and unregistering.
        try {
            // Only gyroscope events are taken. Their readings are kept in the gyroscope x,
            // y and z fields, which addReadings reads back.
            if (event != null && event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                sensorData?.motionData?.gyroscope?.x = event.values[0].toDouble()
                sensorData?.motionData?.gyroscope?.y = event.values[1].toDouble()
                sensorData?.motionData?.gyroscope?.z = event.values[2].toDouble()
                (callback as DeviceRiskCallback?)?.onGyroscopeChanged(sensorData?.motionData?.gyroscope)
                // Unregistering after the first matching event means each start captures a single
                // sample.
                sensorManager?.unregisterListener(this)
            }
        } catch (e: NullPointerException) { e.printStackTrace(); stopListening() }
    }

    /**
     *  Called when the accuracy of the registered sensor has changed.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Stops listening to Gyroscope events and passes any collected values to the callback.
     */
    private fun stopListening() {
        (callback as DeviceRiskCallback?)?.onGyroscopeChanged(sensorData?.motionData?.gyroscope)
        sensorManager?.unregisterListener(this)
    }

    /**
     * Returns the key name for Gyroscopic information based on the [GyroscopeAxis] passed.
     *
     * @returns The [String] value of the key.
     */
    private fun getAxisName(axis: GyroscopeAxis): String {
        // This when is exhaustive, so a new GyroscopeAxis constant needs a key here. Changing a
        // string changes the keys in the output map.
        return when(axis) {
            GyroscopeAxis.Accelerometer -> "motion_gyroscope"
            GyroscopeAxis.X -> "motion_gyroscope_x"
            GyroscopeAxis.Y -> "motion_gyroscope_y"
            GyroscopeAxis.Z -> "motion_gyroscope_z"
        }
    }

    enum class GyroscopeAxis { Accelerometer, X, Y, Z }
}
