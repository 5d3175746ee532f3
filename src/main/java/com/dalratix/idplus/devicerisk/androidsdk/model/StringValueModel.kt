package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * One cell network entry: VOIP, carrier name, ISO country, country code and network code, in
 * that order.
 */
class StringValueModel(
    var firstValue: String? = null,
    var secondValue: String? = null,
    var thirdValue: String? = null,
    var fourthValue: String? = null,
    var fifthValue: String? = null,
) : Serializable
