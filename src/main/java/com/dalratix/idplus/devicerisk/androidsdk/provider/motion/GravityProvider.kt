/*
 * Takes one gravity-sensor sample for a risk report and exposes it as string fields.
 * checkPermissions has to run first, because it finds the sensor manager and the default gravity
 * sensor that start registers against. start listens at game rate; the first gravity event fills
 * the reading's gravity holder, is sent to the DeviceRiskCallback, and removes the listener. A
 * 5-second timer separately sends null and clears the callback. addGravityFields copies the stored
 * axes into a map.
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

class GravityProvider(name: String) :
    BaseProvider(name), SensorEventListener {

    private var mSensorManager: SensorManager? = null
    /**
     * Default gravity sensor found by checkPermissions; it is null before that call or when the
     * device has none.
     */
    private var mSensor: Sensor? = null
    /**
     * Gravity axes are kept in the gravity holder's x, y and z fields.
     */
    private var reading: RiskRequest? = RiskRequest()

    enum class GravityAxis {
        Gravity,
        X,
        Y,
        Z
    }

    /**
     * The Gravity key is defined, but addGravityFields writes only the three axis keys.
     */
    private fun getGravityKey(axis: GravityAxis): String {
        return when (axis) {
            GravityAxis.Gravity -> "motion_gravity"
            GravityAxis.X -> "motion_gravity_x"
            GravityAxis.Y -> "motion_gravity_y"
            GravityAxis.Z -> "motion_gravity_z"
        }
    }

    /**
     * Used when isActive is true at start and after a NullPointerException; it reports the holder,
     * which may be null, and unregisters.
     */
    private fun stopAndReport() {
        (this@GravityProvider.callback as DeviceRiskCallback?)
            ?.onGravityChanged(reading?.motionData?.gravity)
        mSensorManager?.unregisterListener(this)
    }

    override fun start(activity: FragmentActivity?, callback: ProviderCallback) {
        // The cast throws ClassCastException for any other ProviderCallback type. When isActive is
        // true, the stored reading is reported at once and no listener or timer is set up.
        this.callback = callback as DeviceRiskCallback
        if (isActive) {
            stopAndReport()
        } else {
            // Skipped through ?. when checkPermissions has not set the manager; then only the
            // timer reports.
            mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME)
            timer = object : CountDownTimer(5000L, 1000L) {
                // Sends null whether or not a sample arrived earlier, then clears callback so
                // later reports reach nobody.
                override fun onFinish() {
                    (this@GravityProvider.callback as DeviceRiskCallback?)
                        ?.onGravityChanged(null)
                    this@GravityProvider.callback = null
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
        }
    }

    override fun stop() {
        mSensorManager?.unregisterListener(this@GravityProvider)
        super.stop()
    }

    /**
     * Mutates and returns the same map; with no gravity holder, no keys are added.
     */
    fun addGravityFields(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        reading?.motionData?.gravity?.apply {
            // Reads X from x, Y from y and Z from z. Missing values become
            // empty strings.
            resultJson[getGravityKey(GravityAxis.X)] = x?.formatDouble() ?: ""
            resultJson[getGravityKey(GravityAxis.Y)] = y?.formatDouble() ?: ""
            resultJson[getGravityKey(GravityAxis.Z)] = z?.formatDouble() ?: ""
        }
        return resultJson
    }

    /**
     * Gravity needs no runtime permission, so the status only shows whether a default gravity
     * sensor exists; a null activity gives Unknown.
     */
    fun checkPermissions(activity: FragmentActivity?): PermissionStatus {
        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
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
                if (event.sensor.type == Sensor.TYPE_GRAVITY) {
                    reading?.motionData?.gravity
                        ?.apply {
                            // Stored as x = values[0], y = values[1], z =
                            // values[2]. addGravityFields reads them back in that order.
                            this.x = event.values[0].toDouble()
                            this.y = event.values[1].toDouble()
                            this.z = event.values[2].toDouble()
                        }
                    (this@GravityProvider.callback as DeviceRiskCallback?)
                        ?.onGravityChanged(reading?.motionData?.gravity)
                    // Unregistering after the first gravity event limits each start to one sample;
                    // the report above has the same effect as stopAndReport.
                    mSensorManager?.unregisterListener(this)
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
