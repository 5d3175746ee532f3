package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Every nested model defaults to a fresh instance, so only proximity starts null.
 */
class DeviceDataModel(
    var proximity: String? = null,
    var accelerometer: AccelerometerModel = AccelerometerModel(),
    var gyroscope: GpsFix = GpsFix(),
    var gravity: Coordinates = Coordinates(),
    var magnetometer: Point3D = Point3D(),
    var rotation: Coordinates2 = Coordinates2()
) : Serializable
