/*
 * Collects a one-time snapshot of accessibility, captioning, display and keyboard settings from an
 * activity into an AccessibilityDataModel and hands it to an AccessibilityCallback. start fills
 * the model, reports it, then clears the callback and cancels the timer. getPretty later copies
 * the same model into a string map under fixed keys from keyFor. Because the model lives on the
 * provider, getPretty reflects whatever the last start captured, or the model's initial values if
 * start never ran.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility

import android.content.Context
import android.util.Log
import android.view.accessibility.CaptioningManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.AccessibilityCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityDataModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.uilts.DeviceDisplayInfo

internal class AccessibilityProvider(name: String) : BaseProvider(name) {

    private val TAG = "DR_SDK_AIP"
    /**
     * One instance reused across start calls; each start overwrites its fields in place and
     * getPretty reads from it.
     */
    private val dataModel = AccessibilityDataModel()

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        // The cast throws ClassCastException if another ProviderCallback type is passed, before
        // anything is collected.
        callback = callbackGeneric as AccessibilityCallback

        // userStyle holds the user's caption style choices; the has* checks below report whether
        // each attribute was set rather than left at default.
        val userStyle =
            (activity?.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager).userStyle
        val captioningManager =
            activity?.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        val configuration = activity?.resources?.configuration
        // A failure stops filling at that step: fields already set keep their new values, the rest
        // keep earlier ones, and the callback still fires with the partly filled model.
        try {
            dataModel.assistiveTouchRunning = DeviceDisplayInfo.isAccessibilityEnabled(activity)
            dataModel.boldTextEnabled = DeviceDisplayInfo.isLargeFontScale(activity)
            dataModel.navigationDisplay = DeviceDisplayInfo.getNavigationMode(activity)
            dataModel.reduceMotionEnabled = DeviceDisplayInfo.areAnimationsDisabled(activity)
            dataModel.darkerSystemColorsEnabled = DeviceDisplayInfo.getNightModeType(activity)
            dataModel.displayType = DeviceDisplayInfo.getUiModeType(activity)
            // Stores the caption font scale as text, e.g. 1.5f becomes "1.5".
            dataModel.closedCaptionsFontStyle = captioningManager.fontScale.toString()
            dataModel.closedCaptionsEnabled = captioningManager.isEnabled.toString()

            // Each flag is "true" only when the user picked that caption attribute, otherwise
            // "false".
            dataModel.closedCaptionsBackgroundEnabled = userStyle.hasBackgroundColor()
                .toString()
            dataModel.closedCaptionsEdgeColorEnabled = userStyle.hasEdgeColor()
                .toString()
            dataModel.closedCaptionsEdgeTypeEnabled = userStyle.hasEdgeType().toString()
            dataModel.closedCaptionsWindowColorEnabled = userStyle.hasWindowColor()
                .toString()
            dataModel.closedCaptionsForegroundColorEnabled = userStyle.hasForegroundColor()
                .toString()
            dataModel.navigationType = DeviceDisplayInfo.getNavigationType(configuration)
            dataModel.hdr = DeviceDisplayInfo.getColorMode(configuration)
            dataModel.highContrastEnabled = DeviceDisplayInfo.isHighTextContrastEnabled(activity)

            dataModel.physicalKey = DeviceDisplayInfo.getHardKeyboardHidden(configuration)
            dataModel.keyboardType = DeviceDisplayInfo.getKeyboardType(configuration)
        } catch (e: Throwable) {
            // Logs the full stack trace and carries on, so a collection error does not prevent the
            // callback below.
            Log.e(TAG, "captureData th: " + Log.getStackTraceString(e))
        }
        (callback as AccessibilityCallback?)?.onAccessibilityInfo(dataModel)

        // As it is one time collection
        callback = null
        // Same cleanup as BaseProvider.stop, done here because nothing more is collected after
        // this single report; calling stop later just repeats it.
        timer?.cancel()
    }

    /**
     * Maps each key to its result-map string; the when is exhaustive, so adding an
     * AccessibilityKey without a branch fails to compile. Note ScreenType maps to the hdr key and
     * IsEnabled to the assistive-touch key.
     */
    fun keyFor(value: AccessibilityKey): String = when (value) {
        AccessibilityKey.IsEnabled -> "accessibility_isAssistiveTouchRunning"
        AccessibilityKey.IsBoldTextEnabled -> "accessibility_isBoldTextEnabled"
        AccessibilityKey.NavigationDisplay -> "accessibility_navigationDisplay"
        AccessibilityKey.ReducedMotionEnabled -> "accessibility_reduceMotionEnabled"
        AccessibilityKey.DarkerSystemColorsEnabled -> "accessibility_darkerSystemColorsEnabled"
        AccessibilityKey.DisplayType -> "accessibility_displayType"
        AccessibilityKey.ClosedCaptionsFontStyle -> "accessibility_closedCaptionsFontStyle"
        AccessibilityKey.ClosedCaptionsBackground -> "accessibility_closedCaptionsBackgroundEnabled"
        AccessibilityKey.ClosedCaptionsEdgeColor -> "accessibility_closedCaptionsEdgeColorEnabled"
        AccessibilityKey.ClosedCaptionsEdgeType -> "accessibility_closedCaptionsEdgeTypeEnabled"
        AccessibilityKey.ClosedCaptionsWindowColor -> "accessibility_closedCaptionsWindowColorEnabled"
        AccessibilityKey.ClosedCaptionsForegroundColor -> "accessibility_closedCaptionsForegroundColorEnabled"
        AccessibilityKey.ClosedCaptionsEnabled -> "accessibility_closedCaptionsEnabled"
        AccessibilityKey.NavigationType -> "accessibility_navigationType"
        AccessibilityKey.ScreenType -> "accessibility_hdr"
        AccessibilityKey.IsHighContrastEnabled -> "accessibility_isHighContrastEnabled"
        AccessibilityKey.PhysicalKey -> "accessibility_physicalKey"
        AccessibilityKey.KeyboardType -> "accessibility_keyboardType"
    }

    /**
     * Writes all 18 model fields into the caller's map under keyFor names, overwriting same-named
     * entries, and returns that same map instance. If a field is null, toString stores the text
     * "null". On an exception, entries written so far stay and the rest are skipped.
     */
    fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        try {
            resultJson[keyFor(AccessibilityKey.IsEnabled)] = dataModel.assistiveTouchRunning.toString()
            resultJson[keyFor(AccessibilityKey.IsBoldTextEnabled)] = dataModel.boldTextEnabled.toString()
            resultJson[keyFor(AccessibilityKey.NavigationDisplay)] = dataModel.navigationDisplay.toString()
            resultJson[keyFor(AccessibilityKey.ReducedMotionEnabled)] = dataModel.reduceMotionEnabled.toString()
            resultJson[keyFor(AccessibilityKey.DarkerSystemColorsEnabled)] =
                dataModel.darkerSystemColorsEnabled.toString()
            resultJson[keyFor(AccessibilityKey.DisplayType)] = dataModel.displayType.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsFontStyle)] =
                dataModel.closedCaptionsFontStyle.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsBackground)] =
                dataModel.closedCaptionsBackgroundEnabled.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsEdgeColor)] =
                dataModel.closedCaptionsEdgeColorEnabled.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsEdgeType)] =
                dataModel.closedCaptionsEdgeTypeEnabled.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsWindowColor)] =
                dataModel.closedCaptionsWindowColorEnabled.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsForegroundColor)] =
                dataModel.closedCaptionsForegroundColorEnabled.toString()
            resultJson[keyFor(AccessibilityKey.ClosedCaptionsEnabled)] = dataModel.closedCaptionsEnabled.toString()
            resultJson[keyFor(AccessibilityKey.NavigationType)] = dataModel.navigationType.toString()
            resultJson[keyFor(AccessibilityKey.ScreenType)] = dataModel.hdr.toString()
            resultJson[keyFor(AccessibilityKey.IsHighContrastEnabled)] = dataModel.highContrastEnabled.toString()
            resultJson[keyFor(AccessibilityKey.PhysicalKey)] = dataModel.physicalKey.toString()
            resultJson[keyFor(AccessibilityKey.KeyboardType)] = dataModel.keyboardType.toString()
        } catch (e: Throwable) {
            Log.e(TAG, "getPretty th: " + Log.getStackTraceString(e))
        }
        return resultJson
    }

    /**
     * Returns Granted for any argument, including null; the activity is not examined.
     */
    fun getPermissionStatus(activity: FragmentActivity?): BaseProvider.PermissionStatus =
        BaseProvider.PermissionStatus.Granted

    /**
     * Names every value getPretty writes, in the same order as its writes; keyFor gives each its
     * map key string.
     */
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
}
