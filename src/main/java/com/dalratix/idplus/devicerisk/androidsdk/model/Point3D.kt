/*
 * Holds three optional doubles, null by default; equality is by identity.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class Point3D(
    var x: Double? = null,
    var y: Double? = null,
    var z: Double? = null,
) : Serializable
