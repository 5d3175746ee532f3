/*
 * Builds one snapshot of the accessibility-related settings seen by the host activity and passes
 * it, with the caller's result map, to DeviceDisplayInfo.addAccessibilityFields, whose return
 * value becomes the result. A fresh AccessibilityDataModel is filled on each call, so nothing
 * carries over between calls. Values come from three sources: DeviceDisplayInfo helpers given the
 * activity, the same helpers given the current Configuration, and the system CaptioningManager
 * with the user's caption style. Caption values are turned into text with toString, so flags
 * arrive as "true" or "false" and the scale as a decimal such as "1.0".
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel.accessibility

import android.content.Context
import android.view.accessibility.CaptioningManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityDataModel
import com.dalratix.idplus.devicerisk.androidsdk.uilts.DeviceDisplayInfo

/**
 * Holds only the activity, which supplies the system services, the resources and the context
 * passed to every DeviceDisplayInfo call.
 */
class AccessibilityViewModel(private val activity: FragmentActivity) {

    enum class AccessibilityKey {
        IsEnabled,
        IsBoldTextEnabled,
        NavigationDisplay,
        ReducedMotionEnabled,
        DarkerSystemColorsEnabled,
        DisplayType,
        ClosedCaptionsFontStyle,
        ClosedCaptionsBackground,
        ClosedCaptionsEdgeColor,
        ClosedCaptionsEdgeType,
        ClosedCaptionsWindowColor,
        ClosedCaptionsForegroundColor,
        ClosedCaptionsEnabled,
        NavigationType,
        ScreenType,
        IsHighContrastEnabled,
        PhysicalKey,
        KeyboardType
    }

    fun collectAccessibility(resultJson: MutableMap<String, String>): Map<String, String?> {
        val accessibilityData = AccessibilityDataModel()

        var captionManager = activity.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // userStyle is the caption style the user picked in system settings; each has... check
        // below reports whether that style sets the attribute itself, not which colour or edge it
        // uses.
        val captioningUserStyle = captionManager.userStyle

//        closed captions parameters
        captionManager = activity.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

//        device configuration
        val config = activity.resources?.configuration

//        accessibility enabled
        accessibilityData.assistiveTouchRunning =
            DeviceDisplayInfo.isAccessibilityEnabled(activity)

//        is large font scale
        accessibilityData.boldTextEnabled = DeviceDisplayInfo.isLargeFontScale(activity)

//        navigation display type
        accessibilityData.navigationDisplay = DeviceDisplayInfo.getNavigationMode(activity)

//        animation disabled
        accessibilityData.reduceMotionEnabled =
            DeviceDisplayInfo.areAnimationsDisabled(activity)

//        is night mode type
        accessibilityData.darkerSystemColorsEnabled =
            DeviceDisplayInfo.getNightModeType(activity)

//        ui mode type
        accessibilityData.displayType = DeviceDisplayInfo.getUiModeType(activity)

        // fontScale is the caption text size multiplier the user chose, so a scale of 1.5 is
        // written as "1.5".
        accessibilityData.closedCaptionsFontStyle = captionManager.fontScale.toString()

        // isEnabled reports whether captions are switched on system-wide, independent of the style
        // checks that follow.
        accessibilityData.closedCaptionsEnabled = captionManager.isEnabled.toString()

        accessibilityData.closedCaptionsBackgroundEnabled =
            captioningUserStyle.hasBackgroundColor().toString()
        accessibilityData.closedCaptionsEdgeColorEnabled =
            captioningUserStyle.hasEdgeColor().toString()
        accessibilityData.closedCaptionsEdgeTypeEnabled =
            captioningUserStyle.hasEdgeType().toString()
        accessibilityData.closedCaptionsWindowColorEnabled =
            captioningUserStyle.hasWindowColor().toString()
        accessibilityData.closedCaptionsForegroundColorEnabled =
            captioningUserStyle.hasForegroundColor().toString()
        // config may be null, because resources is read with a safe call, and each of the four
        // Configuration-based helpers receives it as is.
        accessibilityData.navigationType = DeviceDisplayInfo.getNavigationType(config)
        accessibilityData.hdr = DeviceDisplayInfo.getColorMode(config)
        accessibilityData.highContrastEnabled =
            DeviceDisplayInfo.isHighTextContrastEnabled(activity)
        accessibilityData.physicalKey = DeviceDisplayInfo.getHardKeyboardHidden(config)
        accessibilityData.keyboardType = DeviceDisplayInfo.getKeyboardType(config)

        // The model is complete at this point; the caller's map is handed over unchanged and the
        // helper's result is passed straight back.
        return DeviceDisplayInfo.addAccessibilityFields(resultJson, accessibilityData);

    }

}
