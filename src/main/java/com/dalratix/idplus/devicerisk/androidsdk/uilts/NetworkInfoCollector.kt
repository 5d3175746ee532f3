/*
 * Reads telephony and connectivity state, stores each reading as a string on a TelephonyInfo, and
 * flattens that object into a string map under fixed network_ keys. collectTelephonyInfo fills
 * most fields, turning platform codes into localized resource strings through simStateFromInt,
 * simPresent, getDataState and getDataActivity. It resets vpnStatus to false, so
 * checkVpnTransport, which can only raise it, has to run afterwards or a detected VPN is lost.
 * putNetworkFields then writes the filled object through buildNetworkKey, while getIPAddress and
 * isNetworkConnected stand alone.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.ResourceIds
import com.dalratix.idplus.devicerisk.androidsdk.model.StringValueModel
import com.dalratix.idplus.devicerisk.androidsdk.model.TelephonyInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.network.NetworkInfoProvider.BooleanFlag
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.network.NetworkViewModel
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

/**
 * Every TelephonyManager read uses a safe call, so with no manager the Boolean and count readings
 * become the text "null" instead of throwing. A reading that needs a newer API level than the
 * device has gets the not_available string instead. At most one cell entry is appended to
 * cellNetworks per call.
 */
fun collectTelephonyInfo(activity: FragmentActivity, networkModel: TelephonyInfo) {
    val telephonyManager = activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val cellular = StringValueModel()

    // getSimState with a slot index and isConcurrentVoiceAndDataSupported need API 26; below it
    // these four fields are not assigned and keep what networkModel already held.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        networkModel.simStateMain = simStateFromInt(telephonyManager?.getSimState(0),activity)
        networkModel.simStateSecond = simStateFromInt(telephonyManager?.getSimState(1),activity)
        // hasSecondSim derives from slot 1's state, so SIM_STATE_READY there gives the true string
        // and SIM_STATE_ABSENT the false one.
        networkModel.hasSecondSim = simPresent(telephonyManager?.getSimState(1),activity)
        networkModel.isVoiceDataSupported = (telephonyManager?.isConcurrentVoiceAndDataSupported).toString()
    }
    // With a null manager the Int is null, matches no constant, and both mappers return the
    // unknown string.
    networkModel.dataState = getDataState(telephonyManager?.dataState,activity)
    networkModel.dataActivity = getDataActivity(telephonyManager?.dataActivity,activity)
    // The gates differ per reading: S for isDataCapable, LOLLIPOP_MR1 for isVoiceCapable, R for
    // activeModemCount, Q for the eUICC card id and RTT, and M for hearing-aid support and
    // isWorldPhone; isNetworkRoaming and isSmsCapable are read on every level.
    networkModel.dataCapable = (if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (telephonyManager?.isDataCapable).toString() else activity.getString(ResourceIds.dalratix_not_available))
    // simCapable takes the isSmsCapable reading, the same one canSendText gets further down.
    networkModel.simCapable = (telephonyManager?.isSmsCapable).toString()
    networkModel.voiceCapable = (if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) (telephonyManager?.isVoiceCapable).toString() else activity.getString(ResourceIds.dalratix_not_available))
    // On a device with two active modems this stores "2"; a null manager gives "null".
    networkModel.modemCount = (if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager?.activeModemCount.toString() else activity.getString(ResourceIds.dalratix_not_available))
    networkModel.euicc = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) telephonyManager?.cardIdForDefaultEuicc.toString() else activity.getString(ResourceIds.dalratix_not_available)
    networkModel.hearingSupported = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) telephonyManager?.isHearingAidCompatibilitySupported.toString() else activity.getString(ResourceIds.dalratix_not_available)
    networkModel.isNetworkRoaming = telephonyManager?.isNetworkRoaming.toString()
    networkModel.isRttSupported = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) telephonyManager?.isRttSupported.toString() else activity.getString(ResourceIds.dalratix_not_available)
    networkModel.isWorldPhone = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) telephonyManager?.isWorldPhone.toString() else activity.getString(ResourceIds.dalratix_not_available)


    // Carrier name and SIM country ISO are stored as returned, possibly null or empty; the check
    // before the list add decides whether the entry is kept.
    cellular.carrierName = telephonyManager?.networkOperatorName

    cellular.isoCountryCode = telephonyManager?.simCountryIso
    // Read once and reused by both splits and by the keep-entry check.
    val networkOperator = telephonyManager?.networkOperator

    // Both codes are taken only when networkOperator is longer than three characters. A null,
    // empty or exactly three-character value gets the fallback strings. For "310260",
    // mobileCountryCode is "310" and mobileNetworkCode "260".
    if (networkOperator != null && networkOperator.length>3) {
        cellular.mobileCountryCode = networkOperator.substring(0, 3)
    } else {
        // The fallbacks differ: a short operator string gives the unknown string for the country
        // code but not_available for the network code.
        cellular.mobileCountryCode = activity.getString(ResourceIds.dalratix_unknown)
    }

    if (networkOperator != null && networkOperator.length>3) {
        cellular.mobileNetworkCode = networkOperator.removeRange(0, 3)
    } else {
        cellular.mobileNetworkCode = activity.getString(ResourceIds.dalratix_not_available)
    }
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        // The safe call before toString keeps allowsVoip null when there is no TelephonyManager.
        // putNetworkFields later turns that null into the string "null".
        cellular.allowsVoip = telephonyManager?.isVoiceCapable?.toString()
    }else{
        cellular.allowsVoip = activity.getString(ResourceIds.dalratix_not_available)
    }


    // A cell entry is added only when the carrier name, ISO country or country code is non-empty.
    // That avoids an empty network_0_* group; mobileCountryCode always holds text, so the network
    // operator is checked.
    if (!cellular.carrierName.isNullOrEmpty() || !cellular.isoCountryCode.isNullOrEmpty() || (networkOperator != null && networkOperator.length>3)) {
        networkModel.cellNetworks.add(cellular)
    }

    // The second safe call keeps canSendText null, not the text "null" that simCapable gets;
    // putNetworkFields writes "null" for both.
    networkModel.canSendText = telephonyManager?.isSmsCapable?.toString()
    networkModel.canSendEmail = activity.getString(ResourceIds.dalratix_true)
    // Reset on every call; checkVpnTransport never writes the false flag, so it must run after
    // this for a VPN to be reported.
    networkModel.vpnStatus = BooleanFlag.false_.toString()
}

/**
 * Raises vpnStatus to the true flag when any current network has VPN transport and otherwise
 * leaves it as it was, so one VPN among several networks suffices. A network whose capabilities
 * come back null is skipped.
 */
fun checkVpnTransport(activity: FragmentActivity, networkModel: TelephonyInfo) {

    val connectivityManager =
        activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    connectivityManager.allNetworks.forEach { network ->
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities!=null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            networkModel.vpnStatus = BooleanFlag.true_.toString()
        }
    }
}

/**
 * Maps a getDataActivity code to a localized string; null, passed when there is no
 * TelephonyManager, and any unlisted code give the unknown string.
 */
fun getDataActivity(dataActivity: Int?, activity: FragmentActivity): String {
    return when (dataActivity) {
        TelephonyManager.DATA_ACTIVITY_IN -> activity.getString(ResourceIds.dalratix_data_activity_in)
        TelephonyManager.DATA_ACTIVITY_OUT -> activity.getString(ResourceIds.dalratix_data_activity_out)
        TelephonyManager.DATA_ACTIVITY_INOUT -> activity.getString(ResourceIds.dalratix_data_activity_inout)
        TelephonyManager.DATA_ACTIVITY_DORMANT -> activity.getString(ResourceIds.dalratix_data_activity_dormant)
        TelephonyManager.DATA_ACTIVITY_NONE -> activity.getString(ResourceIds.dalratix_data_activity_none)
        else -> activity.getString(ResourceIds.dalratix_unknown)
    }
}

/**
 * Maps a getDataState code the same way, with null and unlisted codes also giving the unknown
 * string.
 */
fun getDataState(dataState: Int?, activity: FragmentActivity): String {
    return when (dataState) {
        TelephonyManager.DATA_CONNECTED -> activity.getString(ResourceIds.dalratix_data_connected)
        TelephonyManager.DATA_CONNECTING -> activity.getString(ResourceIds.dalratix_data_connecting)
        TelephonyManager.DATA_DISCONNECTED -> activity.getString(ResourceIds.dalratix_data_disconnected)
        TelephonyManager.DATA_SUSPENDED -> activity.getString(ResourceIds.dalratix_data_suspended)
        TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> activity.getString(ResourceIds.dalratix_data_handover_in_progress)
        TelephonyManager.DATA_DISCONNECTING -> activity.getString(ResourceIds.dalratix_data_disconnecting)
        else -> activity.getString(ResourceIds.dalratix_unknown)
    }
}

/**
 * Scans interfaces and their addresses in enumeration order and returns the first non-loopback
 * address of the wanted family, so with several interfaces the result follows that order. An
 * address containing a colon counts as IPv6, which dotted IPv4 text never does. IPv6 results are
 * uppercased without their zone, e.g. "fe80::1a2b%wlan0" becomes "FE80::1A2B". No match, or any
 * exception while enumerating, yields an empty string.
 */
fun getIPAddress(useIPv4: Boolean): String {
    try {
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (networkInterface in interfaces) {
            val addresses: List<InetAddress> = Collections.list(networkInterface.inetAddresses)
            for (address in addresses) {
                if (!address.isLoopbackAddress) {
                    val sAddr = address.hostAddress
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4) return sAddr
                    } else {
                        if (!isIPv4) {
                            // drop the IPv6 zone suffix
                            val delim = sAddr.indexOf('%')
                            return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim)
                                .uppercase()
                        }
                    }
                }
            }
        }
    } catch (ignored: java.lang.Exception) {
    }
    return ""
}

/**
 * The key argument is spliced in only for the five per-cell keys, e.g. CarrierName with "1" gives
 * "network_1_carrierName"; every other case ignores it. With no else branch this when compiles
 * only while it lists every NetworkKey case, so a new key needs a branch here.
 */
fun buildNetworkKey(value: NetworkViewModel.NetworkKey, key: String = ""): String {
    return when (value) {
        NetworkViewModel.NetworkKey.IPAddress -> "network_ipAddress"
        NetworkViewModel.NetworkKey.Connectiontype -> "network_connectionType"
        NetworkViewModel.NetworkKey.Abilitytosendtextmessages -> "network_canSendText"
        NetworkViewModel.NetworkKey.Abilitytosendemail -> "network_canSendEmail"
        NetworkViewModel.NetworkKey.VPNStatus -> "network_vpnStatus"
        NetworkViewModel.NetworkKey.CurrentWifiNetwork -> "network_wifiNetwork"
        NetworkViewModel.NetworkKey.Network -> "network"
        NetworkViewModel.NetworkKey.CellphoneNetwork -> "network_cellNetwork"
        NetworkViewModel.NetworkKey.AllowsVOIP -> "network_${key}_allowsVOIP"
        NetworkViewModel.NetworkKey.CarrierName -> "network_${key}_carrierName"
        NetworkViewModel.NetworkKey.ISOCountryCode -> "network_${key}_isoCountryCode"
        NetworkViewModel.NetworkKey.MobileCountryCode -> "network_${key}_mobileCountryCode"
        NetworkViewModel.NetworkKey.MobileNetworkCode -> "network_${key}_mobileNetworkCode"
        NetworkViewModel.NetworkKey.HasSecondSim -> "network_hasSecondSim"
        NetworkViewModel.NetworkKey.SimStateMain -> "network_simStateMain"
        NetworkViewModel.NetworkKey.SimStateSecond -> "network_simStateSecond"
        NetworkViewModel.NetworkKey.DataState -> "network_dataState"
        NetworkViewModel.NetworkKey.DataActivity -> "network_dataActivity"
        NetworkViewModel.NetworkKey.DataCapable -> "network_dataCapable"
        NetworkViewModel.NetworkKey.ConcurrentVoiceAndDataSupported -> "network_voiceDataSupported"
        NetworkViewModel.NetworkKey.SimCapable -> "network_simCapable"
        NetworkViewModel.NetworkKey.VoiceCapable -> "network_voiceCapable"
        NetworkViewModel.NetworkKey.ActiveModemCount -> "network_activeModemCount"
        NetworkViewModel.NetworkKey.CardIdForDefaultEuicc -> "network_cardIdForDefaultEuicc"
        NetworkViewModel.NetworkKey.HearingAidCompatibility -> "network_hearingAidCompatibility"
        NetworkViewModel.NetworkKey.NetworkRoaming -> "network_roaming"
        NetworkViewModel.NetworkKey.RttSupported -> "network_rttSupported"
        NetworkViewModel.NetworkKey.WorldPhone -> "network_worldPhone"
    }
}

/**
 * Writes every field into resultJson and returns that same map. put replaces any earlier value
 * under a key, and each value goes through toString, so a null field is stored as "null". Two cell
 * entries give network_0_carrierName and network_1_carrierName; because these keys depend only on
 * list position, reusing a map with fewer cell entries than before leaves the higher network_N_
 * keys from the earlier call in place.
 */
fun putNetworkFields(resultJson: MutableMap<String, String>,networkModel: TelephonyInfo): MutableMap<String, String> {
    // Cell entries are numbered in list order.
    networkModel.cellNetworks.forEachIndexed { index, cellNetwork ->
        resultJson.put(
            buildNetworkKey(NetworkViewModel.NetworkKey.AllowsVOIP, "$index"),
            cellNetwork.allowsVoip.toString()
        )
        resultJson.put(
            buildNetworkKey(NetworkViewModel.NetworkKey.CarrierName, "$index"),
            cellNetwork.carrierName.toString()
        )
        resultJson.put(
            buildNetworkKey(NetworkViewModel.NetworkKey.ISOCountryCode, "$index"),
            cellNetwork.isoCountryCode.toString()
        )
        resultJson.put(
            buildNetworkKey(NetworkViewModel.NetworkKey.MobileCountryCode, "$index"),
            cellNetwork.mobileCountryCode.toString()
        )
        resultJson.put(
            buildNetworkKey(NetworkViewModel.NetworkKey.MobileNetworkCode, "$index"),
            cellNetwork.mobileNetworkCode.toString()
        )
    }

    // The remaining fields each write one fixed key, so their order here does not affect the
    // resulting map.
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.Abilitytosendemail),
        networkModel.canSendEmail.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.Abilitytosendtextmessages),
        networkModel.canSendText.toString()
    )
    // ipAddress is not set by collectTelephonyInfo, so it carries whatever networkModel held
    // before; the same holds for connectionType and wifiNetwork.
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.IPAddress),
        networkModel.ipAddress.toString()
    )
    // Only the connection type is lowercased, e.g. "WIFI" is stored as "wifi".
    resultJson.put(
        buildNetworkKey(
            NetworkViewModel.NetworkKey.Connectiontype
        ), networkModel.connectionType.toString().lowercase()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.VPNStatus),
        networkModel.vpnStatus.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.CurrentWifiNetwork),
        networkModel.wifiNetwork.toString()
    )
    // Below API 26 collectTelephonyInfo leaves hasSecondSim and both SIM states unassigned, so
    // these keys then carry earlier values.
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.HasSecondSim),
        networkModel.hasSecondSim.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.SimStateMain),
        networkModel.simStateMain.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.SimStateSecond),
        networkModel.simStateSecond.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.DataState),
        networkModel.dataState.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.DataActivity),
        networkModel.dataActivity.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.DataCapable),
        networkModel.dataCapable.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.ConcurrentVoiceAndDataSupported),
        networkModel.isVoiceDataSupported.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.SimCapable),
        networkModel.simCapable.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.VoiceCapable),
        networkModel.voiceCapable.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.ActiveModemCount),
        networkModel.modemCount.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.CardIdForDefaultEuicc),
        networkModel.euicc.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.HearingAidCompatibility),
        networkModel.hearingSupported.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.NetworkRoaming),
        networkModel.isNetworkRoaming.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.RttSupported),
        networkModel.isRttSupported.toString()
    )
    resultJson.put(
        buildNetworkKey(NetworkViewModel.NetworkKey.WorldPhone),
        networkModel.isWorldPhone.toString()
    )

    return resultJson
}

/**
 * SIM_STATE_UNKNOWN, null from a missing manager, and any code not listed give the unknown string.
 */
fun simStateFromInt(simState: Int?, activity: FragmentActivity): String {
    return when (simState) {
        TelephonyManager.SIM_STATE_ABSENT -> activity.getString(ResourceIds.dalratix_sim_state_absent)
        TelephonyManager.SIM_STATE_PIN_REQUIRED -> activity.getString(ResourceIds.dalratix_sim_pin_required)
        TelephonyManager.SIM_STATE_PUK_REQUIRED -> activity.getString(ResourceIds.dalratix_sim_puk_required)
        TelephonyManager.SIM_STATE_NETWORK_LOCKED -> activity.getString(ResourceIds.dalratix_sim_state_network_locked)
        TelephonyManager.SIM_STATE_READY -> activity.getString(ResourceIds.dalratix_sim_state_ready)
        TelephonyManager.SIM_STATE_NOT_READY -> activity.getString(ResourceIds.dalratix_sim_state_not_ready)
        TelephonyManager.SIM_STATE_PERM_DISABLED -> activity.getString(ResourceIds.dalratix_sim_state_perm_disabled)
        TelephonyManager.SIM_STATE_CARD_IO_ERROR -> activity.getString(ResourceIds.dalratix_sim_state_card_io_error)
        TelephonyManager.SIM_STATE_CARD_RESTRICTED -> activity.getString(ResourceIds.dalratix_sim_state_card_restricted)
        TelephonyManager.UNINITIALIZED_CARD_ID -> activity.getString(ResourceIds.dalratix_sim_state_unititalized_card_id)
        TelephonyManager.UNKNOWN_CARRIER_ID -> activity.getString(ResourceIds.dalratix_sim_state_unknown_carrier_id)
        TelephonyManager.UNSUPPORTED_CARD_ID -> activity.getString(ResourceIds.dalratix_sim_state_unsupported_card_id)
        else -> activity.getString(ResourceIds.dalratix_unknown)
    }
}

// Returns the "true" string when the state means a SIM card is in the slot
fun simPresent(simState: Int?, activity: FragmentActivity): String {
    // SIM_STATE_ABSENT, SIM_STATE_NOT_READY, SIM_STATE_PERM_DISABLED, SIM_STATE_UNKNOWN and null
    // reach else, so a not-ready or permanently disabled card counts as no SIM.
    return when (simState) {
        TelephonyManager.SIM_STATE_PIN_REQUIRED -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.SIM_STATE_PUK_REQUIRED -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.SIM_STATE_NETWORK_LOCKED -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.SIM_STATE_READY -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.SIM_STATE_CARD_IO_ERROR -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.SIM_STATE_CARD_RESTRICTED -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.UNINITIALIZED_CARD_ID -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.UNKNOWN_CARRIER_ID -> activity.getString(ResourceIds.dalratix_true)
        TelephonyManager.UNSUPPORTED_CARD_ID -> activity.getString(ResourceIds.dalratix_true)
        else -> activity.getString(ResourceIds.dalratix_false)
    }
}

/**
 * Returns true only when the chosen network's capabilities include cellular, Wi-Fi or Ethernet
 * transport; some other transport alone, or no capabilities at all, gives false.
 */
fun isNetworkConnected(context: Context): Boolean {
    //Get a connectivity manager
    var result = false
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


    val activeNetwork: Network?
    var capabilities: NetworkCapabilities? = null
    // From API 23 the active network is checked. Below that, the first network in allNetworks with
    // non-null capabilities is used, which need not be the default one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        activeNetwork = manager.activeNetwork
        capabilities = manager.getNetworkCapabilities(activeNetwork)
    } else {
        for (network in manager.allNetworks) {
            capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null) break
        }
    }
    val networkInfo = manager.activeNetworkInfo

    if (networkInfo!=null){
        networkInfo.isConnectedOrConnecting
    }

    // Null capabilities, as when there is no active network, leave result false.
    if (capabilities != null) {
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            result = true
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            result = true
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            result = true
        }
    }

    return result
}
