/*
 * Takes one reading from the default rotation-vector sensor and reports it through a
 * DeviceRiskCallback. prepareSensor must run first to look up the SensorManager and the sensor.
 * start then registers this listener and arms a five-second timer. If the first rotation-vector
 * event comes first, it stores its three values in sensorData, reports them, unregisters and
 * cancels the timer; if the timer finishes first, it reports null. addRotationValues later copies
 * the stored axes into a string map.
 */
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
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus

/**
 * Reads a single rotation-vector sample and hands it to DeviceRiskCallback.onRotationChanged. The
 * three axes are stored in the x, y and z fields of a RiskRequest rotation.
 */
internal class MotionRotationProvider(name: String) : BaseProvider(name), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * onSensorChanged writes the axes into it, and unregisterSensor and addRotationValues read
     * them back, so a value from an earlier start stays until a new event replaces it.
     */
    private var sensorData: RiskRequest? = RiskRequest()

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The cast throws ClassCastException if a different ProviderCallback type is passed in.
        callback = callbackGeneric as DeviceRiskCallback

        // When already active, start does not register again: it reports whatever rotation is
        // stored and removes the listener.
        if (isActive) {
            unregisterSensor()
        } else {
            sensorManager?.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_GAME
            )

            // Runs 5000 ms with 1000 ms ticks; the ticks do nothing. Only onFinish matters: it
            // reports null and clears callback, so a later event reports to nobody.
            timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    (callback as DeviceRiskCallback?)?.onRotationChanged(null)
                    callback = null
                }
            }.start()
        }
    }

    enum class Axis { Rotation, X, Y, Z }

    private fun axisKey(axis: Axis) = when (axis) {
        Axis.Rotation -> "motion_rotation"
        Axis.X -> "motion_rotation_x"
        Axis.Y -> "motion_rotation_y"
        Axis.Z -> "motion_rotation_z"
    }

    override fun stop() {
        sensorManager?.unregisterListener(this)
        super.stop()
    }

    /**
     * Reports the stored rotation, which may be null or hold values from an earlier reading, then
     * removes the listener.
     */
    private fun unregisterSensor() {
        (callback as DeviceRiskCallback?)?.onRotationChanged(sensorData?.motionData?.rotation)
        sensorManager?.unregisterListener(this)
    }

    /**
     * Existing x, y and z keys in resultJson are overwritten and the same map is returned. For
     * example, a rotation with x set and y and z null gives motion_rotation_x as the formatted x.
     */
    fun addRotationValues(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // When the rotation is null no keys are written at all. A single null field is written as
        // "".
        sensorData?.motionData?.rotation?.apply {
            resultJson[axisKey(Axis.X)] = sensorData?.motionData?.rotation?.x?.let {
                it.formatDouble()
            } ?: ""
            resultJson[axisKey(Axis.Y)] = sensorData?.motionData?.rotation?.y?.let {
                it.formatDouble()
            } ?: ""
            resultJson[axisKey(Axis.Z)] = sensorData?.motionData?.rotation?.z?.let {
                it.formatDouble()
            } ?: ""
        }
        return resultJson
    }

    fun prepareSensor(activity: FragmentActivity?): PermissionStatus {
        // A null activity leaves sensorManager null and gives Unknown. Call this with an activity
        // before start, or sensorManager stays null and registration does nothing.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // Granted here only means a rotation-vector sensor exists; no runtime permission is
        // checked.
        return if (sensor != null) PermissionStatus.Granted else PermissionStatus.Unknown
    }

    override fun onSensorChanged(event: SensorEvent?) {
        try {
            // Null events and other sensor types are ignored, and the listener and timer keep
            // running.
            if (event != null && event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                // the rotation vector axes are kept in the coordinate fields
                sensorData?.motionData?.rotation?.x = event.values[0].toDouble()
                sensorData?.motionData?.rotation?.y = event.values[1].toDouble()
                sensorData?.motionData?.rotation?.z = event.values[2].toDouble()

                (callback as DeviceRiskCallback?)?.onRotationChanged(sensorData?.motionData?.rotation)
                // Clearing the callback and cancelling the timer together keep the caller from
                // getting both this reading and the timer's null.
                callback = null

                sensorManager?.unregisterListener(this)
                timer?.cancel()
            }
        } catch (e: NullPointerException) {
            // On a null dereference, the stored rotation is reported as it stands and the listener
            // is removed.
            e.printStackTrace()
            unregisterSensor()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
