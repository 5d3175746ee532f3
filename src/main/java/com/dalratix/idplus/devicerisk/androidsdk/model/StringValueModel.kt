package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * One cell network entry: VOIP, carrier name, ISO country, country code and network code, in
 * that order.
 */
class StringValueModel(
    var allowsVoip: String? = null,
    var carrierName: String? = null,
    var isoCountryCode: String? = null,
    var mobileCountryCode: String? = null,
    var mobileNetworkCode: String? = null,
) : Serializable
