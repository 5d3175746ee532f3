/*
 * Gathers network, Wi-Fi, cellular and VPN details synchronously on start and hands them to a
 * NetworkCallback; putNetworkValues later flattens them into string keys. start replaces
 * networkData with a fresh TelephonyInfo, so each call reflects only the latest collection.
 * collectNetworkInfo drives the work in a fixed order. It reads the connection type, Wi-Fi SSID
 * and IPv4 address first, then runs collectCellularInfo, then collectTransportInfo, whose VPN
 * result must overwrite the default set by the cellular step. checkPermission is independent and
 * reports whether the network-state and internet permissions are held.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.NetworkCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.StringValueModel
import com.dalratix.idplus.devicerisk.androidsdk.model.TelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

internal class NetworkInfoProvider(name: String) : BaseProvider(name) {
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
        CurrentWifiNetwork
    }

    /**
     * Replaced on each start. Until then, putNetworkValues writes the fields of an empty
     * TelephonyInfo.
     */
    private var networkData: TelephonyInfo = TelephonyInfo()

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The callback is used once, after collection finishes on the calling thread, and is then
        // cleared.
        callback = callbackGeneric as NetworkCallback
        networkData = TelephonyInfo()
        collectNetworkInfo(activity)
        (callback as NetworkCallback?)?.onNetworkInfoReady(networkData)
        callback = null
    }

    /**
     * Walks every interface and address in enumeration order and returns the first non-loopback
     * address of the requested family. An address counts as IPv4 when it has no colon. For IPv6,
     * "fe80::a1%wlan0" becomes "FE80::A1". Any exception, or no match, gives an empty string.
     */
    private fun getIpAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addresses: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addresses) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.ROOT)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * On API 23 and up only the active network's capabilities count; below that, the first network
     * with non-null capabilities is used. The result is true only for cellular, Wi-Fi or Ethernet
     * transport, and false when no capabilities are found.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } else {
            connectivityManager.allNetworks.firstNotNullOfOrNull {
                connectivityManager.getNetworkCapabilities(it)
            }
        }
        // read, but not part of the result
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting
        return capabilities != null && (
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
    }

    /**
     * Checks every network, not just the active one; any network with VPN transport sets vpnStatus
     * to true_. Networks with null capabilities count as no VPN. When none match, the value set by
     * collectCellularInfo stays.
     */
    private fun collectTransportInfo(activity: FragmentActivity) {
        val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        cm.allNetworks
            .map{
                cm.getNetworkCapabilities(it)
            }
            .map{
                it?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

            }
            .forEach { vpn ->
                if (vpn) networkData.vpnStatus = BooleanFlag.true_.toString()
            }
    }

    private fun collectCellularInfo(activity: FragmentActivity) {
        val manager = activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager?
        val cellularAdditionalInfo = StringValueModel();
        cellularAdditionalInfo.carrierName =
            manager?.networkOperatorName  // value used for carrier name
        cellularAdditionalInfo.isoCountryCode = manager?.simCountryIso  // value used for country code
        // Splits networkOperator: "310260" gives country code "310" here and network code "260"
        // below. A string of three characters or fewer, or a null manager, gives empty strings for
        // both.
        cellularAdditionalInfo.mobileCountryCode =
            if ((manager?.networkOperator?.length ?: 0) > 3) {
                manager?.networkOperator?.take(3)  // value used for mobileCountryCode
            } else {
                ""
            }
        cellularAdditionalInfo.mobileNetworkCode =
            if ((manager?.networkOperator?.length ?: 0) > 3) {
                manager?.networkOperator?.removeRange(0, 3) // value used for mobileNetworkCode
            } else {
                ""
            }

        // isVoiceCapable needs API 22. On older devices allowsVoip stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cellularAdditionalInfo.allowsVoip =
                manager?.isVoiceCapable?.toString()
        }

        // The entry is kept only if carrier name, ISO country or mobile country code is non-empty.
        // The network code and VoIP flag alone never add one.
        if (!cellularAdditionalInfo.carrierName.isNullOrEmpty() ||
            !cellularAdditionalInfo.isoCountryCode.isNullOrEmpty() ||
            !cellularAdditionalInfo.mobileCountryCode.isNullOrEmpty()
        ) {
            networkData.cellNetworks.add(cellularAdditionalInfo)
        }

        networkData.canSendText = manager?.isSmsCapable?.toString()
        // Default VPN value. collectTransportInfo runs after this and may change it to true_, so
        // the two calls must stay in this order.
        networkData.vpnStatus = BooleanFlag.false_.toString()
    }

    private fun collectNetworkInfo(activity: FragmentActivity?): Boolean {
        // A null activity fails this cast and the !! below, so collection needs a non-null
        // activity.
        val connectionManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
       val  info = connectionManager.activeNetworkInfo

        info?.apply {
            // The type name of the active network, such as "WIFI", which putNetworkValues
            // lowercases later. With no active network, the field stays unset.
            networkData.connectionType = this.typeName
        }

        val context: Context = activity!!.applicationContext
        isNetworkConnected(context)

        val manager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE)
                as WifiManager?
        val wInfo: WifiInfo? = manager?.connectionInfo

        // The SSID may be reported inside double quotes; removing them turns "\"Home\"" into
        // "Home".
        networkData.wifiNetwork = wInfo?.ssid?.replace("\"", "")
        networkData.ipAddress = getIpAddress(true)

        collectCellularInfo(activity)
        collectTransportInfo(activity)
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected
    }

    /**
     * key is inserted only into the per-cell keys: CarrierName with "0" gives
     * "network_0_carrierName". The other keys ignore it.
     */
    fun keyFor(value: NetworkKey, key: String = ""): String = when (value) {
        NetworkKey.Network -> "network"
        NetworkKey.CellphoneNetwork -> "network_cellNetwork"
        NetworkKey.AllowsVOIP -> "network_${key}_allowsVOIP"
        NetworkKey.CarrierName -> "network_${key}_carrierName"
        NetworkKey.ISOCountryCode -> "network_${key}_isoCountryCode"
        NetworkKey.MobileCountryCode -> "network_${key}_mobileCountryCode"
        NetworkKey.MobileNetworkCode -> "network_${key}_mobileNetworkCode"
        NetworkKey.Abilitytosendemail -> "network_canSendEmail"
        NetworkKey.Abilitytosendtextmessages -> "network_canSendText"
        NetworkKey.IPAddress -> "network_ipAddress"
        NetworkKey.Connectiontype -> "network_connectionType"
        NetworkKey.VPNStatus -> "network_vpnStatus"
        NetworkKey.CurrentWifiNetwork -> "network_wifiNetwork"
    }

    fun putNetworkValues(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        var idx = 0
        // Cell entries are numbered from 0 in insertion order, so the second carrier writes
        // network_1_carrierName. Null fields are written as the text "null" through toString, e.g.
        // allowsVoip below API 22.
        for (network in networkData.cellNetworks) {
            resultJson[keyFor(NetworkKey.AllowsVOIP, idx.toString())] =
                network.allowsVoip.toString()
            resultJson[keyFor(NetworkKey.CarrierName, idx.toString())] =
                network.carrierName.toString()
            resultJson[keyFor(NetworkKey.ISOCountryCode, idx.toString())] =
                network.isoCountryCode.toString()
            resultJson[keyFor(NetworkKey.MobileCountryCode, idx.toString())] =
                network.mobileCountryCode.toString()
            resultJson[keyFor(NetworkKey.MobileNetworkCode, idx.toString())] =
                network.mobileNetworkCode.toString()
            idx++
        }

        // canSendEmail is always written as "true", whatever was collected.
        resultJson[keyFor(NetworkKey.Abilitytosendemail)] = "true"
        resultJson[keyFor(NetworkKey.Abilitytosendtextmessages)] =
            networkData.canSendText.toString()
        resultJson[keyFor(NetworkKey.IPAddress)] = networkData.ipAddress.toString()
        // Lowercased with the default locale, so "WIFI" becomes "wifi"; an unset type becomes
        // "null".
        resultJson[keyFor(NetworkKey.Connectiontype)] =
            networkData.connectionType.toString().lowercase(Locale.getDefault())
        // Written from the enum name, so the value is "true_" or "false_", not "true" or "false".
        resultJson[keyFor(NetworkKey.VPNStatus)] = networkData.vpnStatus.toString()
        resultJson[keyFor(NetworkKey.CurrentWifiNetwork)] =
            networkData.wifiNetwork.toString()
        return resultJson
    }

    enum class BooleanFlag { true_, false_, Unknown }

    fun checkPermission(activity: FragmentActivity?): PermissionStatus {
        // Granted needs both ACCESS_NETWORK_STATE and INTERNET; a null activity gives Denied.
        // Below API 23 the same check goes through ContextCompat on the base context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity != null &&
                activity.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
            )
                return PermissionStatus.Granted
            else return PermissionStatus.Denied
        } else {
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(
                        activity.baseContext,
                        Manifest.permission.ACCESS_NETWORK_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        activity.baseContext,
                        Manifest.permission.INTERNET
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return PermissionStatus.Granted
                }
            }
            return PermissionStatus.Denied
        }
    }
}
