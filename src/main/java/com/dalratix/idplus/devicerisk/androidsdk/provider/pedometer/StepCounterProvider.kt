/*
 * Gets one pedometer reading from the step counter and step detector sensors and hands riskModel's
 * pedometer to a DeviceRiskCallback. checkAvailability must run first, because it looks up the
 * SensorManager and both sensors that start registers. Without that call the registrations are
 * skipped and only the timer fires. A reading ends on the first step detector event, after five
 * seconds, or on a NullPointerException. Each of these goes through stopListening.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.pedometer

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
 * Listens to step sensors for at most five seconds and reports the pedometer reading of riskModel
 * through the pedometer callback.
 */
class StepCounterProvider(name: String) : BaseProvider(name), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var stepCounter: Sensor? = null
    private var stepDetector: Sensor? = null
    /**
     * Starts as a fresh RiskRequest, and a step detector event writes into its pedometer.
     */
    private var riskModel: RiskRequest? = RiskRequest()

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        this.callback = callbackGeneric as DeviceRiskCallback
        // A second start while active reports the current pedometer and unregisters instead of
        // registering again.
        if (isActive) stopListening()
        else {
            sensorManager?.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI)
            sensorManager?.registerListener(this, stepDetector, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI)
            // Runs 5000 ms with 1000 ms ticks, but the ticks do nothing, so the timer only caps
            // the wait.
            timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    stopListening()
                    // Clearing the callback after reporting keeps later stopListening calls from
                    // reporting again.
                    callback = null
                }
            }.start()
        }
    }

    override fun stop() {
        sensorManager?.unregisterListener(this)
        super.stop()
    }

    fun checkAvailability(activity: FragmentActivity?): BaseProvider.PermissionStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        stepCounter = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        stepDetector = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // Both sensors are required, so a device with only one of them gets Unknown.
        return if (stepCounter == null || stepDetector == null) {
            BaseProvider.PermissionStatus.Unknown
        } else {
            BaseProvider.PermissionStatus.Granted
        }
    }

    override fun onSensorChanged(e: SensorEvent?) {
        try {
            // Step counter events also arrive here but have no effect.
            if (e != null && e.sensor.type == Sensor.TYPE_STEP_DETECTOR)
            {
                // The event's first value is stored as text, so 1.0 becomes "1.0".
                riskModel?.pedometer?.setReferenceId(e.values[0].toString())
                stopListening()
                callback = null
                if (timer != null) {
                    // Cancelling stops onFinish from running after the reading has been delivered.
                    timer?.cancel()
                }
            }
        }
        catch (dx: NullPointerException)
        {
            dx.printStackTrace()
            stopListening()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun transformResult(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        return resultJson
    }

    /**
     * The cast is to a nullable type, so a cleared callback skips the report but the listener is
     * still unregistered.
     */
    private fun stopListening() {
        (callback as DeviceRiskCallback?)?.onPedometerChanged(riskModel?.pedometer)
        sensorManager?.unregisterListener(this)
    }
}
