package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Every nested model defaults to a fresh instance, so only deviceToken starts null.
 */
class DeviceDataModel(
    var deviceToken: String? = null,
    var hardware: AccelerometerModel = AccelerometerModel(),
    var network: GpsFix = GpsFix(),
    var sensors: Coordinates = Coordinates(),
    var battery: Point3D = Point3D(),
    var location: Coordinates2 = Coordinates2()
) : Serializable
