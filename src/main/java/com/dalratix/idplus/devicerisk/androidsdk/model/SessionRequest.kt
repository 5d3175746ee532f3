/*
 * A serializable request holder whose constructor takes nine optional string parameters, each
 * defaulting to null.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class SessionRequest(
    referenceID: String? = null,
    aPackageName: String? = null,
    DV_TOKEN: String? = null,
    SOURCE_ID: String? = null,
    platform: String? = null,
    mac_value: String? = null,
    manufacturer: String? = null,
    product: String? = null,
    build_id: String? = null
) : Serializable {

    fun setReferenceId(referenceId: String?) {}
}
