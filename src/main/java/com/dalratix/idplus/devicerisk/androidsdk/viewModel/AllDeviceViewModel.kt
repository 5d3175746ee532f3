/*
 * Gathers device metrics from five collectors into one map and exposes it as a Flow. Each
 * collector receives the same mutable map in a fixed order. A key written by a later collector
 * therefore replaces one written earlier.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.dalratix.idplus.devicerisk.androidsdk.model.FingerPrintOptions
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.accessibility.AccessibilityViewModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.deviceInfo.DeviceInfoViewModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.locale.LocaleViewModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.location.LocationViewModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.network.NetworkViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AllDeviceViewModel(
    private val activity: FragmentActivity,
    private val options: FingerPrintOptions,
    private var location: Location?,
) : ViewModel() {

    /**
     * The flow is cold: each collect runs collectMetrics again and emits one fresh map, so nothing
     * is cached between collectors of the flow.
     */
    private val deviceMetrics: Flow<Map<String, String>> = flow {
        emit(collectMetrics())
    }

    private fun collectMetrics(): Map<String, String> {
        // Collecting items sequentially.
        val metrics = mutableMapOf<String, String>()
        // options.advertisingId goes only to the device info collector. The location, which may be
        // null, goes to the location collector.
        DeviceInfoViewModel(activity, options.advertisingId).collectDeviceInfo(metrics)
        AccessibilityViewModel(activity).collectAccessibility(metrics)
        LocaleViewModel(activity).collectLocale(metrics)
        LocationViewModel(activity, location).collectLocation(metrics)
        NetworkViewModel(activity).collectNetwork(metrics)
        return metrics
    }

    fun getDeviceMetrics(): Flow<Map<String, String>> {
        return deviceMetrics
    }
}
