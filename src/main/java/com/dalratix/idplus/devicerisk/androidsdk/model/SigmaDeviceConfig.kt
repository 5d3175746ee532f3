/*
 * Holds the settings for the device component: a key, a react flag, an endpoint host and the
 * hosting FragmentActivity, written by Gson under the SerializedName keys. Equality, hashing and
 * toString use all four fields, so two configs are equal only if their activities are equal too.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four values are required, and react can still be changed after construction.
 */
class SigmaDeviceConfig(
    @SerializedName("SDKKey")
    val SDKKey: String,
    @SerializedName("isReact")
    var react: Boolean,
    @SerializedName("fingerprintEndpointHost")
    val fingerprintEndpointHost: String,
    @SerializedName("activity")
    val activity: FragmentActivity,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SigmaDeviceConfig) return false
        return (SDKKey == other.SDKKey) && (react == other.react) && (fingerprintEndpointHost == other.fingerprintEndpointHost) && (activity == other.activity)
    }

    override fun hashCode(): Int {
        // Combines the four hashes in declaration order with the factor 31, and react adds 1 or 0.
        var result = SDKKey.hashCode()
        result = 31 * result + (if (react) 1 else 0)
        result = 31 * result + fingerprintEndpointHost.hashCode()
        result = 31 * result + activity.hashCode()
        return result
    }

    override fun toString(): String {
        return "DalratixSigmaDeviceConfig(SDKKey=$SDKKey, isReact=$react, fingerprintEndpointHost=$fingerprintEndpointHost, activity=$activity)"
    }
}
