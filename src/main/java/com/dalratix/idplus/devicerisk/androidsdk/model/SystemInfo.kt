package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class SystemInfo(
    var networkType: String?= null,
    var carrierName: String? = null,
    var countryCode: String? = null,
    var uptime: String? = null,
    var hardwareId: String? = null,
    var kernelVersion: String? = null,
    var securityPatch: String? = null,
    var rootStatus: String? = null,
    var localeTag: String? = null,
    var Extra1: String? = null,
    var Extra2: String? = null,
    var Extra3: String? = null,
    var packageName: String? = null,
) : Serializable
