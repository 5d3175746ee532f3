package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class SystemInfo(
    var NetworkType: String?= null,
    var CarrierName: String? = null,
    var CountryCode: String? = null,
    var Uptime: String? = null,
    var HardwareId: String? = null,
    var KernelVersion: String? = null,
    var SecurityPatch: String? = null,
    var RootStatus: String? = null,
    var LocaleTag: String? = null,
    var Extra1: String? = null,
    var Extra2: String? = null,
    var Extra3: String? = null,
    var PackageName: String? = null,
) : Serializable
