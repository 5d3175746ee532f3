package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes each annotated field under its SerializedName key; unannotated ones, such as
 * cellNetworks and networkFlags, go out under their Kotlin names.
 */
class TelephonyInfo(
    var cellNetworks: MutableList<StringValueModel> = arrayListOf(),
    @SerializedName("network_ipAddress")
    var ipAddress: String? = null,
    @SerializedName("network_connectionType")
    var connectionType: String? = null,
    @SerializedName("network_vpnStatus")
    var vpnStatus: String? = null,
    var connectedNetworks: String? = null,
    var networkFlags: List<String>? = null,
    var defaultNetworkIsMetered: String? = null,
    @SerializedName("network_canSendEmail")
    var canSendEmail: String? = null,
    @SerializedName("network_canSendText")
    var canSendText: String? = null,
    @SerializedName("network_wifiNetwork")
    var wifiNetwork: String? = null,

    @SerializedName("has_second_sim")
    var hasSecondSim: String? = "false",
    @SerializedName("sim_state_main")
    var simStateMain: String? = null,
    @SerializedName("sim_state_second")
    var simStateSecond: String? = null,
    @SerializedName("is_voice_data_supported")
    var isVoiceDataSupported: String? = null,
    @SerializedName("data_state")
    var dataState: String? = null,
    @SerializedName("data_activity")
    var dataActivity: String? = null,
    @SerializedName("data_capable")
    var dataCapable: String? = null,
    @SerializedName("sim_capable")
    var simCapable: String? = null,
    @SerializedName("voice_capable")
    var voiceCapable: String? = null,
    @SerializedName("modem_count")
    var modemCount: String? = null,
    @SerializedName("euicc")
    var euicc: String? = null,
    @SerializedName("hearing_supported")
    var hearingSupported: String? = null,
    @SerializedName("is_network_roaming")
    var isNetworkRoaming: String? = null,
    @SerializedName("is_rtt_supported")
    var isRttSupported: String? = null,
    @SerializedName("is_world_phone")
    var isWorldPhone: String? = null
) : Serializable
