/*
 * Reads the default Locale, the time zone and the calendar type, plus the keyboard and
 * preferred-language lists from LocaleInfoUtils, into a LocaleInfo. The result is what
 * LocaleInfoUtils.putPrettyLocaleInfo returns for that model together with the caller's map. The
 * LocaleInfo is a field, so repeated calls rewrite the same instance rather than a new one.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel.locale

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfo
import com.dalratix.idplus.devicerisk.androidsdk.uilts.LocaleInfoUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocaleViewModel(private val activity: FragmentActivity) {
    /**
     * Shared across calls. calendar is only written on Android O and later, so on older versions
     * it keeps the value the model was created with.
     */
    private val localeModel: LocaleInfo = LocaleInfo()

    enum class LocaleKey {
        AvailableIdentifiers,
        LanguageCode,
        RegionCode,
        ScriptCode,
        Calendar,
        VariantCode,
        TimeZone,
        TimeZoneOffset,
        Keyboards,
        UserPreferredLanguages
    }

    /**
     * The time zone offset is the current offset negated and turned into whole minutes, so UTC+2
     * (7,200,000 ms) is stored as "-120" and UTC-5 as "300". An empty script or variant becomes
     * the literal text "null". languageCode is first set from the locale and then replaced by
     * getLocaleIdentifier, which is given the model after every other field is set.
     */
    fun collectLocale(resultJson: MutableMap<String, String>): Map<String, String?> {
        val defaultLocale = Locale.getDefault()
        // The calendar is built in GMT, but only its calendarType is read, and that depends on the
        // locale, not the zone.
        val calendar = Calendar.getInstance(
            TimeZone.getTimeZone("GMT"), Locale.getDefault()
        )

        Locale.setDefault(defaultLocale)

//        FIELD: AVAILABLE_IDENTIFIERS
        localeModel.availableIdentifiers = ArrayList()

//        language_code
        localeModel.languageCode = defaultLocale.language.lowercase()

//        region_code
        localeModel.regionCode = defaultLocale.country.lowercase()

//        script_code
        localeModel.scriptCode =
            if (defaultLocale.script == "") "null" else defaultLocale.script

//        Calendar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // calendarType, for example "gregory", requires API 26, hence the version check.
            localeModel.calendar = calendar.calendarType
        }

//        VARIANT Code
        localeModel.variantCode =
            if (defaultLocale.variant == "") "null" else defaultLocale.variant.lowercase()

//        TimeZone ID
        localeModel.timeZone = TimeZone.getDefault().id

//        TimeZone Offset
        localeModel.timeZoneOffset =
            (-TimeZone.getDefault().getOffset(Date().time) / 1000 / 60).toString()

//        keyboards
        localeModel.keyboards = LocaleInfoUtils.getKeyboardLocales(activity)

//        UserPreferredLanguages
        localeModel.userPreferredLanguages = LocaleInfoUtils.getLocaleString(activity)

//        Domain language Code
        localeModel.languageCode = LocaleInfoUtils.getLocaleIdentifier(localeModel)

        return LocaleInfoUtils.putPrettyLocaleInfo(resultJson, localeModel)
    }
}
