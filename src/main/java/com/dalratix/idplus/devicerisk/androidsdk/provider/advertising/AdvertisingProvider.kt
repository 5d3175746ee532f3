/*
 * Looks up the device's advertising id through the AndroidX ads identifier client and reports it
 * once to an AdvertisingCallback, with a five second CountDownTimer that reports null if nothing
 * else has. start stores the callback, makes a fresh RiskRequest, starts the lookup and then
 * starts the timer. Each reporting path clears the inherited callback field right after calling
 * it, so any later path finds null and does nothing. On success the id is also copied into the
 * RiskRequest, where getPretty reads it to add one key to the caller's map.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.advertising

import android.os.CountDownTimer
import android.util.Log
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.dalratix.idplus.devicerisk.androidsdk.AdvertisingCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.RiskRequest
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus

internal class AdvertisingProvider(activity: FragmentActivity?, name: String) : BaseProvider(name) {

    /**
     * Replaced by a new RiskRequest on every start, so getPretty only sees the id from the latest
     * run.
     */
    private var advertisingData: RiskRequest? = null

    enum class AdvertisingKey {
        Advertising
    }

    private fun requestAdvertisingId(activity: FragmentActivity?) {
        @Suppress("DEPRECATION")
        if (activity != null && AdvertisingIdClient.isAdvertisingIdProviderAvailable(activity.applicationContext)) {
            val advertisingIdFuture = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
            // The result callback runs on the main thread, as the timer does, so only one of them
            // finds the callback still set.
            Futures.addCallback(advertisingIdFuture,
                object : FutureCallback<AdvertisingIdInfo> {
                    override fun onSuccess(advertisingIdInfo: AdvertisingIdInfo?) {
                        val id = advertisingIdInfo?.id
                        advertisingIdInfo?.isLimitAdTrackingEnabled
                        advertisingIdInfo?.providerPackageName
                        // The id is kept only if the RiskRequest has a deviceInfoModel; otherwise
                        // getPretty adds nothing even though the callback still gets the info.
                        advertisingData?.deviceInfoModel?.advertisingId = id
                        (callback as AdvertisingCallback?)?.onAdvertisingInfo(advertisingIdInfo)
                        callback = null
                        timer?.cancel()
                    }
                    override fun onFailure(t: Throwable) {
                        Log.e("", "")
                        (callback as AdvertisingCallback?)?.onAdvertisingInfo(null)
                        callback = null
                        timer?.cancel()
                    }
                }, ContextCompat.getMainExecutor(activity))
        } else {
            // No activity or no advertising id provider on the device, so null is reported at once
            // instead of waiting for the timer.
            Log.e("", "")
            (callback as AdvertisingCallback?)?.onAdvertisingInfo(null)
            callback = null
            timer?.cancel()
        }
    }

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        this.callback = callbackGeneric as AdvertisingCallback
        advertisingData = RiskRequest()
        // requestAdvertisingId runs before the timer field is reassigned, so when it reports at
        // once its timer?.cancel() sees the previous timer or null; the new timer still starts but
        // finds the callback already cleared.
        requestAdvertisingId(activity)
        // Counts down 5000 ms in 1000 ms ticks; only onFinish acts, ticks do nothing.
        timer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                (this@AdvertisingProvider.callback as AdvertisingCallback?)?.onAdvertisingInfo(null)
                this@AdvertisingProvider.callback = null
            }
        }.start()
    }

    /**
     * Maps each AdvertisingKey to the key written into the result map.
     */
    fun keyName(value: AdvertisingKey) : String {
        return when(value) {
            AdvertisingKey.Advertising -> "device_advertisingID"
        }
    }

    /**
     * Adds "device_advertisingID" only when an id was stored, and returns the same map it was
     * given.
     */
    fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        advertisingData?.let {
            it.deviceInfoModel?.let{
                it.advertisingId?.let{
                    resultJson.put(keyName(AdvertisingKey.Advertising), it) }
            } }
        return resultJson
    }

    fun permissionState(activity: FragmentActivity?): PermissionStatus {
        // Reports Granted whatever the activity; the advertising lookup needs no runtime
        // permission here.
        return PermissionStatus.Granted
    }
}
