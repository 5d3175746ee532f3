/*
 * Holds three options: a location-omission flag, a Route context and an optional advertising id.
 * Gson writes them under the SerializedName keys. Equality, hashing and toString all cover the
 * same three fields.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import com.dalratix.idplus.devicerisk.androidsdk.uilts.Route
import java.io.Serializable

/**
 * Only code in the same module can construct it. With no arguments, location data is kept, the
 * context is a custom route named Unknown, and the advertising id is null.
 */
class FingerPrintOptions internal constructor(
    @SerializedName("omitLocationData")
    var omitLocationData: Boolean = false,
    @SerializedName("context")
    val contextValue: Route = Route.CustomRoute("Unknown"),
    @SerializedName("mAdvertisingID")
    var advertisingId: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerPrintOptions) return false
        // contextValue uses Route's own equals, so this result depends on how Route defines
        // equality.
        return (omitLocationData == other.omitLocationData) &&
                (contextValue == other.contextValue) && (advertisingId == other.advertisingId)
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0, then each later field is folded in with the factor
        // 31.
        var result = if (omitLocationData) 1 else 0
        result = 31 * result + contextValue.hashCode()
        result = 31 * result + (advertisingId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DalratixFingerPrintOptions(" +
                "omitLocationData=$omitLocationData, " +
                "contextValue=$contextValue, " +
                "mAdvertisingID=$advertisingId" +
                ")"
    }
}
