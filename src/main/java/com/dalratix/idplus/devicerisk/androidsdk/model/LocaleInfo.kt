/*
 * Holds locale and time-zone settings for Gson, each null by default. Only availableIdentifiers is
 * a list; the rest are strings. Most keys carry a "locale_" prefix, but language, timezone and
 * timezoneOffset are bare.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data-class equality covers all ten properties, and list contents compare element by element.
 */
data class LocaleInfo(
    @SerializedName("locale_availableIdentifiers")
    var availableIdentifiers: List<String>? = null,
    @SerializedName("language")
    var languageCode: String? = null,
    @SerializedName("locale_regionCode")
    var regionCode: String? = null,
    @SerializedName("locale_scriptCode")
    var scriptCode: String? = null,
    @SerializedName("locale_calendar")
    var calendar: String? = null,
    @SerializedName("locale_variantCode")
    var variantCode: String? = null,
    @SerializedName("timezone")
    var timeZone: String? = null,
    @SerializedName("timezoneOffset")
    var timeZoneOffset: String? = null,
    @SerializedName("locale_keyboards")
    var keyboards: String? = null,
    @SerializedName("locale_userPreferredLanguages")
    var userPreferredLanguages: String? = null,
) : Serializable {
    /**
     * Labels this LocaleInfoModel with capitalized names that differ from the JSON keys, and
     * prints an unset list as null.
     */
    override fun toString(): String {
        return "LocaleInfoModel(AvailableIdentifiers=$availableIdentifiers, LanguageCode=$languageCode, RegionCode=$regionCode, ScriptCode=$scriptCode, Calendar=$calendar, VariantCode=$variantCode, TimeZone=$timeZone, TimeZoneOffSet=$timeZoneOffset, Keyboards=$keyboards, UserPreferredLanguages=$userPreferredLanguages)"
    }
}
