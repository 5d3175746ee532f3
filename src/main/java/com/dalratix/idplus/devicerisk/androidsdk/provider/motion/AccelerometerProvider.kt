/*
 * Takes one accelerometer sample for a risk report and exposes it as string fields.
 * checkPermissions has to run first, because it looks up the sensor manager and the default
 * accelerometer that start registers against. start listens at game rate; the first accelerometer
 * event is stored in the reading's accelerometer holder, sent to the DeviceRiskCallback, and the
 * listener is removed. A 5-second timer separately sends null and clears the callback.
 * addAccelerationFields copies the stored axes into a map.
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

class AccelerometerProvider(name: String) :
    BaseProvider(name), SensorEventListener {

    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    /**
     * Holds the last sample; values are kept only if the RiskRequest supplies motionData and an
     * accelerometer holder.
     */
    private var reading: RiskRequest? = RiskRequest()

    enum class AccelerationAxis {
        Accelerometer,
        X,
        Y,
        Z
    }

    /**
     * The Accelerometer key is defined, but addAccelerationFields writes only the three axis keys.
     */
    private fun getAccelerationKey(axis: AccelerationAxis): String {
        return when (axis) {
            AccelerationAxis.Accelerometer -> "motion_acceleration"
            AccelerationAxis.X -> "motion_acceleration_x"
            AccelerationAxis.Y -> "motion_acceleration_y"
            AccelerationAxis.Z -> "motion_acceleration_z"
        }
    }

    /**
     * Reports the stored holder (null if absent) and unregisters, so a single sample ends the
     * listening.
     */
    private fun stopAndReport() {
        (this@AccelerometerProvider.callback as DeviceRiskCallback?)?.apply {
            onAccelerometerChanged(reading?.motionData?.accelerometer)
        }
        mSensorManager?.unregisterListener(this@AccelerometerProvider)
    }

    override fun start(activity: FragmentActivity?, callback: ProviderCallback) {
        // When isActive is true, the stored reading is reported at once and no listener or timer
        // is set up.
        this.callback = callback as DeviceRiskCallback
        if (isActive) {
            stopAndReport()
        } else {
            // Skipped through ?. when checkPermissions has not set the manager; then only the
            // timer reports.
            mSensorManager?.registerListener(
                this, mSensor, SensorManager.SENSOR_DELAY_GAME
            )
            timer = object : CountDownTimer(5000L, 1000L) {
                // Sends null whether or not a sample arrived earlier, then clears callback so
                // later reports reach nobody.
                override fun onFinish() {
                    (this@AccelerometerProvider.callback as DeviceRiskCallback?)?.apply {
                        onAccelerometerChanged(null)
                    }
                    this@AccelerometerProvider.callback = null
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
        }
    }

    override fun stop() {
        mSensorManager?.unregisterListener(this@AccelerometerProvider)
        super.stop()
    }

    fun addAccelerationFields(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        reading?.motionData?.accelerometer?.apply {
            // A missing axis value is written as an empty string. No keys are added when there is
            // no accelerometer holder.
            resultJson[getAccelerationKey(AccelerationAxis.X)] = valueX?.formatDouble() ?: ""
            resultJson[getAccelerationKey(AccelerationAxis.Y)] = valueY?.formatDouble() ?: ""
            resultJson[getAccelerationKey(AccelerationAxis.Z)] = valueZ?.formatDouble() ?: ""
        }
        return resultJson
    }

    /**
     * Accelerometer access needs no runtime permission, so the status only shows whether a default
     * sensor exists; a null activity gives Unknown.
     */
    fun checkPermissions(activity: FragmentActivity?): PermissionStatus {
        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        return if (mSensor != null) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Unknown
        }
    }

    // SensorEventListener
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        try {
            // Events from other sensor types are ignored and leave the listener registered.
            sensorEvent?.let { event ->
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    reading?.motionData?.accelerometer?.apply {
                        // Stored as X = values[0], Y = values[1], Z = values[2].
                        valueX = event.values[0].toDouble()
                        valueY = event.values[1].toDouble()
                        valueZ = event.values[2].toDouble()
                    }
                    stopAndReport()
                }
            }
        } catch (e: NullPointerException) {
            // A NullPointerException while reading the event still reports the holder and
            // unregisters.
            e.printStackTrace()
            stopAndReport()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
