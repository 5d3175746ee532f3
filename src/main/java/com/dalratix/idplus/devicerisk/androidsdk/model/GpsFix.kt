package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Same fields as Coordinates but a separate type, so the two are not interchangeable.
 */
class GpsFix(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var altitude: Double? = null,
    ) : Serializable
