/*
 * Gathers connectivity, Wi-Fi, IP, telephony and VPN details into a TelephonyInfo. The result is
 * what putNetworkFields builds from that model and the caller's result map. The connection type,
 * SSID and IP address are set directly here. collectTelephonyInfo and checkVpnTransport are then
 * handed the same model, and both run before putNetworkFields reads it, so any new step that fills
 * the model must also come before that final call.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.TelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.uilts.checkVpnTransport
import com.dalratix.idplus.devicerisk.androidsdk.uilts.collectTelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.uilts.getIPAddress
import com.dalratix.idplus.devicerisk.androidsdk.uilts.isNetworkConnected
import com.dalratix.idplus.devicerisk.androidsdk.uilts.putNetworkFields

class NetworkViewModel(private val activity: FragmentActivity) {

    enum class NetworkKey {
        Network,
        CellphoneNetwork,
        AllowsVOIP,
        CarrierName,
        ISOCountryCode,
        MobileCountryCode,
        MobileNetworkCode,
        Abilitytosendemail,
        Abilitytosendtextmessages,
        IPAddress,
        Connectiontype,
        VPNStatus,
        CurrentWifiNetwork,
        HasSecondSim,
        SimStateMain,
        SimStateSecond,
        DataState,
        DataActivity,
        DataCapable,
        ConcurrentVoiceAndDataSupported,
        SimCapable,
        VoiceCapable,
        ActiveModemCount,
        CardIdForDefaultEuicc,
        HearingAidCompatibility,
        NetworkRoaming,
        RttSupported,
        WorldPhone
    }

    /**
     * This model is not reset between calls, so on a later call, fields that only the helpers set
     * keep their earlier values unless those helpers overwrite them.
     */
    private var networkModel: TelephonyInfo = TelephonyInfo()

    fun collectNetwork(resultJson: MutableMap<String, String>): Map<String, String?> {

//        connection type
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which leaves connectionType
        // null. Otherwise typeName gives names such as "WIFI" or "MOBILE".
        val activeNetwork = cm.activeNetworkInfo
        networkModel.connectionType = activeNetwork?.typeName

        isNetworkConnected(activity.applicationContext)

//        wifi network
        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = wifiManager?.connectionInfo
        // The SSID comes wrapped in double quotes, so they are stripped.
        networkModel.wifiNetwork = info?.ssid?.replace("\"", "")

//        ip address
        networkModel.ipAddress = getIPAddress(true)

//        telephony manager
        collectTelephonyInfo(activity, networkModel)

//        vpn status
        checkVpnTransport(activity, networkModel)

        return putNetworkFields(resultJson, networkModel)
    }
}
