/*
 * Pairs a private reference id with a public device session id, and gives both equality and
 * hashing over the two ids, so instances with matching ids compare and hash alike.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class DeviceSessionInfo(
    private var referenceId: String? = null,
    var deviceSessionId: String? = null
) : Serializable {

    override fun toString(): String {
        return "{ referenceId = $referenceId, deviceSessionID = $deviceSessionId }"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceSessionInfo) return false
        return (referenceId == other.referenceId) && (deviceSessionId == other.deviceSessionId)
    }

    override fun hashCode(): Int {
        // A null id counts as 0, so an instance with both ids null hashes to 0.
        var result = referenceId?.hashCode() ?: 0
        result = 31 * result + (deviceSessionId?.hashCode() ?: 0)
        return result
    }
}
