/*
 * Reads display, input and accessibility settings from an activity's Configuration and resources,
 * from system services and from the Settings providers, and turns each one into a short string
 * label. Each public reader stands alone and catches its own exceptions. On failure it returns a
 * fallback string such as "not supported", "not Supported" or "OS version too low" instead of
 * throwing. Several readers share private lookup methods that turn Configuration integer constants
 * into labels. addAccessibilityFields copies an AccessibilityDataModel into a string map, using
 * fixed key names from getAccessibilityKeyName.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityDataModel
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.accessibility.AccessibilityViewModel.AccessibilityKey

/**
 * Holds no mutable state, so its methods can be called in any order and each call is independent
 * of the others.
 */
object DeviceDisplayInfo {

    /**
     * Used only by addAccessibilityFields, when it logs a caught Throwable.
     */
    private const val LOG_TAG = "DR_SDK_AIP"

    /**
     * Keeps only the device-type bits of uiMode. For example, a car dock reports UI_MODE_TYPE_CAR
     * and yields "CAR". A null activity makes the whole chain null, which getUiModeName maps to
     * "mobile" rather than "not supported".
     */
    fun getUiModeType(context: FragmentActivity?): String {
        return try {
            getUiModeName(context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_TYPE_MASK))
        } catch (e: Exception) {
            "not supported"
        }
    }

    /**
     * Keeps only the night bits of uiMode, so the label is "light", "darker" or "unidentified". A
     * null activity again gives "mobile".
     */
    fun getNightModeType(context: FragmentActivity?): String {
        return try {
            getUiModeName(context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK))
        } catch (e: Exception) {
            "not supported"
        }
    }

    fun getColorMode(configuration: Configuration?): String {
        return try {
            // Configuration.colorMode exists only from API 26, so older versions return a label
            // without reading it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getColorModeName(configuration?.colorMode)
            } else {
                "OS version too low"
            }
        } catch (e: Exception) {
            "not supported"
        }
    }

    fun getNavigationMode(context: FragmentActivity?): String {
        return try {

            // a missing "config_navBarInteractionMode" resource makes getInteger throw
            val resourceId = context?.resources?.getIdentifier(
                "config_navBarInteractionMode", "integer", "android"
            )
            // The !! turns a null activity into an exception, which the catch reports as "not
            // supported".
            val mode = context?.resources?.getInteger(resourceId!!)
            // Only 0, 1 and 2 are mapped. Any other integer the resource holds gives "not
            // Identified".
            when (mode) {
                0 -> "3 buttons"
                1 -> "2 buttons"
                2 -> "gesture"
                else -> "not Identified"
            }
        } catch (e: Exception) {
            "not supported"
        }
    }


    /**
     * Passes the raw navigation integer on; the labelling and its fallbacks are in
     * getNavigationTypeName.
     */
    fun getNavigationType(configuration: Configuration?): String {
        return try {
            getNavigationTypeName(configuration?.navigation)
        } catch (e: Exception) {
            "not supported"
        }
    }

    /**
     * A null configuration reaches getHardKeyboardHiddenName as null and comes back as an empty
     * string.
     */
    fun getHardKeyboardHidden(configuration: Configuration?): String {
        return try {
            getHardKeyboardHiddenName(configuration?.hardKeyboardHidden)
        } catch (e: Exception) {
            "not supported"
        }
    }

    /**
     * Its fallback is spelled "not Supported" with a capital S, as is isHighTextContrastEnabled's,
     * so callers comparing fallback strings must allow for both spellings.
     */
    fun getKeyboardType(configuration: Configuration?): String {
        return try {
            getKeyboardTypeName(configuration?.keyboard)
        } catch (e: Exception) {
            "not Supported"
        }
    }

    /**
     * The test is strictly greater than 1.0. The default scale 1.0 gives "false" and 1.15 gives
     * "true". A null activity fails at the !! and gives "not supported".
     */
    fun isLargeFontScale(context: FragmentActivity?): String {
        return try {
            (context?.resources?.configuration?.fontScale!! > 1.0f).toString()
        } catch (e: Exception) {
            "not supported"
        }
    }

    fun isAccessibilityEnabled(context: FragmentActivity?): String {
        // With a null activity the cast of null to the non-null AccessibilityManager type throws,
        // which yields "not supported".
        return try {
            (context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled.toString()
        } catch (e: Exception) {
            "not supported"
        }
    }

    fun areAnimationsDisabled(context: FragmentActivity?): String {
        return try {
            // getFloat without a default throws when a setting is absent, which yields "not
            // supported". All three scales must be exactly 0, and && stops at the first non-zero
            // one. For example, animator 0 with transition 0.5 gives "false" without reading the
            // window scale.
            val globalAnimationsDisabled = Settings.Global.getFloat(
                context?.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE
            ) == 0f && Settings.Global.getFloat(
                context?.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE
            ) == 0f && Settings.Global.getFloat(
                context?.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE
            ) == 0f
            globalAnimationsDisabled.toString()
        } catch (e: Exception) {
            "not supported"
        }
    }

    fun isHighTextContrastEnabled(context: FragmentActivity?): String {
        // The setting is read by its raw name with a default of 0, so a missing setting gives
        // "false". Only the value 1 counts as enabled; 2 would also give "false".
        return try {
            (Settings.Secure.getInt(
                context?.contentResolver, "high_text_contrast_enabled", 0
            ) == 1).toString()
        } catch (e: Exception) {
            "not Supported"
        }
    }

    /**
     * Maps the four keyboard constants. A null or unlisted value gives an empty string.
     */
    private fun getKeyboardTypeName(keyboard: Int?): String {
        return try {
            when (keyboard) {
                Configuration.KEYBOARD_UNDEFINED -> {
                    "undefined"
                }
                Configuration.KEYBOARD_QWERTY -> {
                    "qwerty"
                }
                Configuration.KEYBOARD_12KEY -> {
                    "12key"
                }
                Configuration.KEYBOARD_NOKEYS -> {
                    "no keys"
                }
                else -> {
                    ""
                }
            }
        } catch (e: Exception) {
            "not Supported"
        }
    }

    /**
     * The labels run opposite to the constant names: HARDKEYBOARDHIDDEN_YES gives "no" and
     * HARDKEYBOARDHIDDEN_NO gives "yes". Null or unlisted values give an empty string.
     */
    private fun getHardKeyboardHiddenName(hardKeyboardHidden: Int?): String {
        return try {
            when (hardKeyboardHidden) {
                Configuration.HARDKEYBOARDHIDDEN_YES -> {
                    "no"
                }
                Configuration.HARDKEYBOARDHIDDEN_NO -> {
                    "yes"
                }
                Configuration.HARDKEYBOARDHIDDEN_UNDEFINED -> {
                    "undefined"
                }
                else -> {
                    ""
                }
            }
        } catch (e: Exception) {
            "not supported"
        }
    }

    private fun getNavigationTypeName(navigation: Int?): String {
        return try {
            // The value is compared against both the NAVIGATIONHIDDEN and the NAVIGATION
            // constants. Branches are tried top to bottom and the first equal constant wins. Null
            // or unlisted values give an empty string.
            when (navigation) {
                Configuration.NAVIGATIONHIDDEN_UNDEFINED -> {
                    "hidden undefined"
                }
                Configuration.NAVIGATIONHIDDEN_NO -> {
                    "not hidden"
                }
                Configuration.NAVIGATIONHIDDEN_YES -> {
                    "hidden"
                }
                Configuration.NAVIGATION_DPAD -> {
                    "dpad"
                }
                Configuration.NAVIGATION_TRACKBALL -> {
                    "trackball"
                }
                Configuration.NAVIGATION_WHEEL -> {
                    "wheel"
                }
                else -> {
                    ""
                }
            }
        } catch (e: Exception) {
            "not supported"
        }
    }

    private fun getColorModeName(colorMode: Int?): String {
        return try {
            // Only the HDR bits of colorMode are compared, so the wide-color-gamut bits beside them
            // don't matter; a null colorMode is "undefined".
            when (colorMode?.and(Configuration.COLOR_MODE_HDR_MASK)) {
                Configuration.COLOR_MODE_HDR_YES -> {
                    "yes"
                }
                Configuration.COLOR_MODE_HDR_NO -> {
                    "no"
                }
                // The masked value COLOR_MODE_HDR_UNDEFINED gives "unknown". This differs from the
                // "undefined" that the else branch returns.
                Configuration.COLOR_MODE_HDR_UNDEFINED -> {
                    "unknown"
                }
                else -> {
                    "undefined"
                }
            }
        } catch (e: Exception) {
            "not supported"
        }
    }

    /**
     * Writes 18 entries into the caller's map in place and returns that same instance. Keys
     * already present are overwritten.
     */
    fun addAccessibilityFields(
        resultJson: MutableMap<String, String>, accessibilityInfo: AccessibilityDataModel
    ): MutableMap<String, String> {

        // The writes run in order. If one throws, the catch logs it, and entries written before
        // the failure stay in the map while the later ones are missing.
        try {
            // The IsEnabled key carries the assistiveTouchRunning value, stored under
            // "accessibility_isAssistiveTouchRunning".
            resultJson[getAccessibilityKeyName(AccessibilityKey.IsEnabled)] = accessibilityInfo.assistiveTouchRunning.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.IsBoldTextEnabled)] = accessibilityInfo.boldTextEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.NavigationDisplay)] = accessibilityInfo.navigationDisplay.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ReducedMotionEnabled)] = accessibilityInfo.reduceMotionEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.DarkerSystemColorsEnabled)] = accessibilityInfo.darkerSystemColorsEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.DisplayType)] = accessibilityInfo.displayType.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsFontStyle)] = accessibilityInfo.closedCaptionsFontStyle.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsBackground)] = accessibilityInfo.closedCaptionsBackgroundEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsEdgeColor)] = accessibilityInfo.closedCaptionsEdgeColorEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsEdgeType)] = accessibilityInfo.closedCaptionsEdgeTypeEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsWindowColor)] = accessibilityInfo.closedCaptionsWindowColorEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsForegroundColor)] = accessibilityInfo.closedCaptionsForegroundColorEnabled.toString()

            resultJson[getAccessibilityKeyName(AccessibilityKey.ClosedCaptionsEnabled)] = accessibilityInfo.closedCaptionsEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.NavigationType)] = accessibilityInfo.navigationType.toString()
            // The ScreenType key carries the hdr value, stored under "accessibility_hdr".
            resultJson[getAccessibilityKeyName(AccessibilityKey.ScreenType)] = accessibilityInfo.hdr.toString()

            resultJson[getAccessibilityKeyName(AccessibilityKey.IsHighContrastEnabled)] = accessibilityInfo.highContrastEnabled.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.PhysicalKey)] = accessibilityInfo.physicalKey.toString()
            resultJson[getAccessibilityKeyName(AccessibilityKey.KeyboardType)] = accessibilityInfo.keyboardType.toString()
        } catch (th: Throwable) {
            Log.e(
                LOG_TAG, "getPretty th: ${Log.getStackTraceString(th)}"
            )
        }
        return resultJson
    }

    /**
     * A single when serves both the night-masked and the type-masked values. Branches are tried
     * top to bottom and the first equal constant wins. Null and unlisted values, such as the
     * television type, give "mobile".
     */
    private fun getUiModeName(mode: Int?): String {
        return when (mode) {
            Configuration.UI_MODE_NIGHT_NO -> "light"
            Configuration.UI_MODE_NIGHT_YES -> "darker"
            Configuration.UI_MODE_NIGHT_UNDEFINED -> "unidentified"
            Configuration.UI_MODE_TYPE_APPLIANCE -> "appliance"
            Configuration.UI_MODE_TYPE_CAR -> "CAR"
            Configuration.UI_MODE_TYPE_DESK -> "desk"
            Configuration.UI_MODE_TYPE_NORMAL -> "mobile"
            Configuration.UI_MODE_TYPE_UNDEFINED -> "no ui mode set"
            Configuration.UI_MODE_TYPE_VR_HEADSET -> "vr headset"
            Configuration.UI_MODE_TYPE_WATCH -> "watch"
            else -> "mobile"
        }
    }

    /**
     * The when is used as an expression and has no else, so it must cover every AccessibilityKey.
     * Adding a key does not compile until a branch is added here. The returned strings are the map
     * keys that addAccessibilityFields writes.
     */
    private fun getAccessibilityKeyName(accessibilityKey: AccessibilityKey): String {
        return when (accessibilityKey) {
            AccessibilityKey.IsEnabled -> {
                "accessibility_isAssistiveTouchRunning"
            }
            AccessibilityKey.IsBoldTextEnabled -> {
                "accessibility_isBoldTextEnabled"
            }
            AccessibilityKey.NavigationDisplay -> {
                "accessibility_navigationDisplay"
            }
            AccessibilityKey.ReducedMotionEnabled -> {
                "accessibility_reduceMotionEnabled"
            }
            AccessibilityKey.DarkerSystemColorsEnabled -> {
                "accessibility_darkerSystemColorsEnabled"
            }
            AccessibilityKey.DisplayType -> {
                "accessibility_displayType"
            }
            AccessibilityKey.ClosedCaptionsFontStyle -> {
                "accessibility_closedCaptionsFontStyle"
            }
            AccessibilityKey.ClosedCaptionsBackground -> {
                "accessibility_closedCaptionsBackgroundEnabled"
            }
            AccessibilityKey.ClosedCaptionsEdgeColor -> {
                "accessibility_closedCaptionsEdgeColorEnabled"
            }
            AccessibilityKey.ClosedCaptionsEdgeType -> {
                "accessibility_closedCaptionsEdgeTypeEnabled"
            }
            AccessibilityKey.ClosedCaptionsWindowColor -> {
                "accessibility_closedCaptionsWindowColorEnabled"
            }
            AccessibilityKey.ClosedCaptionsForegroundColor -> {
                "accessibility_closedCaptionsForegroundColorEnabled"
            }
            AccessibilityKey.ClosedCaptionsEnabled -> {
                "accessibility_closedCaptionsEnabled"
            }
            AccessibilityKey.NavigationType -> {
                "accessibility_navigationType"
            }
            AccessibilityKey.ScreenType -> {
                "accessibility_hdr"
            }
            AccessibilityKey.IsHighContrastEnabled -> {
                "accessibility_isHighContrastEnabled"
            }
            AccessibilityKey.PhysicalKey -> {
                "accessibility_physicalKey"
            }
            AccessibilityKey.KeyboardType -> {
                "accessibility_keyboardType"
            }
        }
    }
}
