/*
 * Reads keyboard and locale settings from an activity and formats them as strings. It also maps
 * each LocaleKey to its field name in the upload. getLocaleIdentifier builds a language tag from a
 * filled LocaleInfo. putPrettyLocaleInfo writes that LocaleInfo into the caller's map under
 * keyName's names and skips absent fields. A null activity gives empty or "null" text instead of
 * failing.
 */
package com.dalratix.idplus.devicerisk.androidsdk.uilts

import android.app.Activity
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.inputmethod.InputMethodManager
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfo
import com.dalratix.idplus.devicerisk.androidsdk.viewModel.locale.LocaleViewModel.LocaleKey
import java.util.Locale

/**
 * The locale readings of LocaleProvider for LocaleViewModel, which collects without a provider.
 */
object LocaleInfoUtils {

    /**
     * Enabled keyboard subtypes as "<display language>@hw=<locale>", comma separated.
     */
    fun getKeyboardLocales(activity: Activity?): String {
        // Without an activity the manager is null, so both loops run over empty lists and the
        // result is "".
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        var sb = ""
        for (imi in manager?.enabledInputMethodList ?: emptyList()) {
            for (subtype in manager?.getEnabledInputMethodSubtypeList(imi, true) ?: emptyList()) {
                // Only keyboard subtypes are counted; subtypes in any other mode are skipped.
                if (subtype.mode == "keyboard") {
                    // The comma goes before every entry except the first, so the text has no
                    // trailing separator.
                    if (sb.isNotEmpty()) {
                        sb += ","
                    }
                    // displayLanguage is written in the device's default locale. For example,
                    // locale "fr" gives "French@hw=fr" on an English device.
                    sb += Locale(subtype.locale).displayLanguage + "@hw=" + subtype.locale
                }
            }
        }
        return sb
    }

    /**
     * The configuration's locale list without brackets, lowercased, e.g. "en_us,fr_fr".
     */
    fun getLocaleString(activity: Activity?): String {
        // Before API 24 there is no locale list, so the fixed text is reported. From API 24 on, a
        // missing activity makes the toString below give "null".
        val locales: Any? = if (VERSION.SDK_INT >= VERSION_CODES.N) activity?.resources?.configuration?.locales else "not supported by api"
        // LocaleList's text wraps the entries in brackets. The brackets are stripped and the rest
        // lowercased, including the fallback text.
        return locales.toString().replace("[", "").replace("]", "").lowercase()
    }

    /**
     * Language joined with the region, or else the variant, e.g. "en-us".
     */
    fun getLocaleIdentifier(localeInfo: LocaleInfo): String {
        // Region wins over variant. For example, language "pt" with region "BR" gives "pt-br".
        // Only the region or variant part is lowercased in these two branches.
        localeInfo.regionCode?.let { return "${localeInfo.languageCode}-${it.lowercase()}" }
        localeInfo.variantCode?.let { return "${localeInfo.languageCode}-${it.lowercase()}" }
        // With neither region nor variant, a null language gives "null".
        return "${localeInfo.languageCode}".lowercase()
    }

    /**
     * These names become the field names in the upload, so renaming one changes what the upload
     * carries.
     */
    fun keyName(value: LocaleKey): String {
        return when (value) {
            LocaleKey.AvailableIdentifiers -> "locale_availableIdentifiers"
            LocaleKey.LanguageCode -> "language"
            LocaleKey.RegionCode -> "locale_regionCode"
            LocaleKey.ScriptCode -> "locale_scriptCode"
            LocaleKey.Calendar -> "locale_calendar"
            LocaleKey.VariantCode -> "locale_variantCode"
            LocaleKey.TimeZone -> "timezone"
            LocaleKey.TimeZoneOffset -> "timezoneOffset"
            LocaleKey.Keyboards -> "locale_keyboards"
            LocaleKey.UserPreferredLanguages -> "locale_userPreferredLanguages"
        }
    }

    /**
     * Writes the keys of LocaleProvider.getPretty into the caller's map; languageCode already holds
     * the identifier here.
     */
    fun putPrettyLocaleInfo(resultJson: MutableMap<String, String>, localeInfo: LocaleInfo): MutableMap<String, String> {
        // availableIdentifiers is skipped when null or empty. Every other optional field below is
        // skipped only when null.
        if (!localeInfo.availableIdentifiers.isNullOrEmpty()) {
            resultJson[keyName(LocaleKey.AvailableIdentifiers)] = "${localeInfo.availableIdentifiers}"
        }
        // The language is always written, as "null" when absent.
        resultJson[keyName(LocaleKey.LanguageCode)] = "${localeInfo.languageCode}"
        localeInfo.regionCode?.let { resultJson[keyName(LocaleKey.RegionCode)] = it }
        localeInfo.scriptCode?.let { resultJson[keyName(LocaleKey.ScriptCode)] = it }
        localeInfo.calendar?.let { resultJson[keyName(LocaleKey.Calendar)] = it }
        localeInfo.variantCode?.let { resultJson[keyName(LocaleKey.VariantCode)] = it }
        localeInfo.timeZone?.let { resultJson[keyName(LocaleKey.TimeZone)] = it }
        localeInfo.timeZoneOffset?.let { resultJson[keyName(LocaleKey.TimeZoneOffset)] = it }
        localeInfo.keyboards?.let { resultJson[keyName(LocaleKey.Keyboards)] = it }
        localeInfo.userPreferredLanguages?.let { resultJson[keyName(LocaleKey.UserPreferredLanguages)] = it }
        // Returns the map it was given.
        return resultJson
    }
}
