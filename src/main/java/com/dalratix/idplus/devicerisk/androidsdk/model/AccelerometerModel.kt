package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * One accelerometer sample; each axis stays null until a reading is stored.
 */
class AccelerometerModel(
    var valueX: Double? = null,
    var valueY: Double? = null,
    var valueZ: Double? = null,
) : Serializable
