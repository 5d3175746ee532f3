/*
 * Defines the fixed set of routes a caller can choose, each holding a string that getRoute
 * returns.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceFingerprintCollector

sealed class Route(private val route: String) {
    fun getRoute() = route
    class Homepage : Route("homepage")
    class Signup : Route("signup")
    class Login : Route("login")
    class Password : Route("password")
    class Checkout : Route("checkout")
    class Profile : Route("profile")
    class Transaction : Route("transaction")
    /**
     * The caller's text is passed through formatOther on a new DeviceFingerprintCollector, so
     * getRoute returns that result rather than otherValue.
     */
    class CustomRoute(otherValue: String) : Route(DeviceFingerprintCollector().formatOther(otherValue))
}
