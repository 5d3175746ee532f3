/*
 * Holds an optional x, y, z triple, each null until set.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class Coordinates2(
    var x: Double? = null,
    var y: Double? = null,
    var z: Double? = null
) : Serializable
