package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Accessibility and display settings, each kept as the text written to the upload.
 */
class AccessibilityDataModel(
    var assistiveTouchRunning: String? = null,
    var boldTextEnabled: String? = null,
    var navigationDisplay: String? = null,
    var reduceMotionEnabled: String? = null,
    var darkerSystemColorsEnabled: String? = null,
    var displayType: String? = null,
    var closedCaptionsFontStyle: String? = null,
    var closedCaptionsEnabled: String? = null,
    var closedCaptionsBackgroundEnabled: String? = null,
    var closedCaptionsEdgeColorEnabled: String? = null,
    var closedCaptionsEdgeTypeEnabled: String? = null,
    var closedCaptionsWindowColorEnabled: String? = null,
    var closedCaptionsForegroundColorEnabled: String? = null,
    var navigationType: String? = null,
    var hdr: String? = null,
    var highContrastEnabled: String? = null,
    var physicalKey: String? = null,
    var keyboardType: String? = null,
) : Serializable
