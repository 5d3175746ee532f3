/*
 * Wraps a single react flag that only the module can construct, with equality, hash and toString
 * based on that flag alone.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

class ReactModel internal constructor(var react: Boolean = false) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactModel) return false
        return (react == other.react)
    }

    override fun hashCode(): Int {
        return if (react) 1 else 0
    }

    override fun toString(): String {
        return "ReactModel(isReact=$react)"
    }

}
