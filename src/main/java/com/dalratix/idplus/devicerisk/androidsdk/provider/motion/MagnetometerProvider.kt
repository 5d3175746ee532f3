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
 * The provider class that's responsible for collecting Magnetometer information from the device.
 */
internal class MagnetometerProvider(name: String): BaseProvider(name), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var sensorData: RiskRequest? = RiskRequest()

    /**
     * Starts the Magnetometer provider
     */
    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The callback must be a DeviceRiskCallback; any other ProviderCallback throws
        // ClassCastException here.
        callback = callbackGeneric as DeviceRiskCallback
        // A repeated start while isActive is true reports the stored values instead of
        // registering the listener again.
        if (isActive) {
            stopListening()
        } else {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
            // This is a five-second timeout with no per-tick work. On expiry it reports a null
            // magnetometer reading and drops the callback.
            timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    (callback as DeviceRiskCallback?)?.onMagnetometerChanged(null)
                    callback = null
                }
            }.start()
        }
    }

    /**
     * Stops the Magnetometer provider
     */
    override fun stop() {
        sensorManager?.unregisterListener(this)
        super.stop()
    }

    /**
     * Adds Magnetometer information to the raw mapping of collected data points.
     *
     * @returns [MutableMap] of Magnetometer keys: values.
     */
    fun addReadings(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // Keys are written only when the magnetometer holder exists, and a missing axis becomes an
        // empty string. The same map instance is returned.
        sensorData?.motionData?.magnetometer?.let {
            resultJson[getAxisName(MagnetometerAxis.X)] = sensorData?.motionData?.magnetometer?.x?.let { it.formatDouble() } ?: ""
            resultJson[getAxisName(MagnetometerAxis.Y)] = sensorData?.motionData?.magnetometer?.y?.let { it.formatDouble() } ?: ""
            resultJson[getAxisName(MagnetometerAxis.Z)] = sensorData?.motionData?.magnetometer?.z?.let { it.formatDouble() } ?: ""
        }
        return resultJson
    }

    /**
     * Check if the SensorManager can provide the Magnetometer information.
     *
     * @param activity The caller [FragmentActivity] used to obtain the [SensorManager].
     *
     * @returns [PermissionStatus.Granted] if a Magnetometer sensor is available, otherwise [PermissionStatus.Unknown].
     */
    fun checkAvailability(activity: FragmentActivity?): PermissionStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        // The result depends only on whether a default magnetic field sensor exists.
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        return if (sensor != null) PermissionStatus.Granted else PermissionStatus.Unknown
    }

    /**
     * Called when there is a new sensor event.
     *
     * @param event The [SensorEvent].
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // A NullPointerException while reading the event reports whatever was stored and
        // unregisters.
        try {
            // Readings go into the magnetometer x, y and z fields, which addReadings reads back.
            if (event != null && event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                sensorData?.motionData?.magnetometer?.x = event.values[0].toDouble()
                sensorData?.motionData?.magnetometer?.y = event.values[1].toDouble()
                sensorData?.motionData?.magnetometer?.z = event.values[2].toDouble()
                (callback as DeviceRiskCallback?)?.onMagnetometerChanged(sensorData?.motionData?.magnetometer)
                // Clearing the callback after delivery makes the timeout and stopListening report
                // nothing further for this start.
                callback = null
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
     * Stops listening to Magnetometer events and passes any collected values to the callback.
     */
    private fun stopListening() {
        (callback as DeviceRiskCallback?)?.onMagnetometerChanged(sensorData?.motionData?.magnetometer)
        sensorManager?.unregisterListener(this)
    }

    /**
     * Returns the key name for Magnetometer information based on the [MagnetometerAxis] passed.
     *
     * @returns The [String] value of the key.
     */
    private fun getAxisName(axis: MagnetometerAxis): String {
        // This when is exhaustive, so a new MagnetometerAxis constant needs a key here.
        return when(axis) {
            MagnetometerAxis.Magnetometer -> "motion_magneticHeading"
            MagnetometerAxis.X -> "motion_magneticHeading_x"
            MagnetometerAxis.Y -> "motion_magneticHeading_y"
            MagnetometerAxis.Z -> "motion_magneticHeading_z"
        }
    }

    enum class MagnetometerAxis { Magnetometer, X, Y, Z }
}
