/*
 * Holds location readings as nullable strings that default to null, so callers must parse numbers
 * such as latitude or speed. As a plain class, it compares by identity.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class SystemInfo(
    var longitude: String?= null,
    var altitude: String? = null,
    var bearing: String? = null,
    var verticalAccuracy: String? = null,
    var bearingAccuracy: String? = null,
    var accuracy: String? = null,
    var time: String? = null,
    var speedAccuracy: String? = null,
    var latitude: String? = null,
    var Extra1: String? = null,
    var Extra2: String? = null,
    var Extra3: String? = null,
    var speed: String? = null,
) : Serializable
