/*
 * Reads the default locale, calendar type, time zone, enabled keyboard input methods and the
 * activity's configured locales into one LocaleInfo, then reports it to a LocaleCallback. start
 * fills the shared localeInfo field and calls the callback afterwards, also when a
 * NullPointerException stops capture partway; any other exception propagates and skips the
 * callback. getPretty flattens that same field into string entries of the caller's map.
 * languageCode merges language with region or variant into a single tag.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.locale

import android.app.Activity
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.dalratix.idplus.devicerisk.androidsdk.LocaleCallback
import com.dalratix.idplus.devicerisk.androidsdk.ProviderCallback
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfo
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.BaseProvider.PermissionStatus
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocaleProvider(name: String) : BaseProvider(name) {

    /**
     * Reused across runs, so getPretty reflects the latest start, with fields from earlier runs
     * kept when capture stopped before reaching them.
     */
    private val localeInfo = LocaleInfo()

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
     * Builds a comma separated list of "DisplayLanguage@hw=locale" for every enabled subtype in
     * keyboard mode, across all enabled input methods; with an English default locale, subtypes
     * "fr" and "de" give "French@hw=fr,German@hw=de".
     */
    private fun inputMethods(activity: FragmentActivity?): String {
        // With no activity the manager is null, the list is null and the result is "".
        var manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        var imis = manager?.enabledInputMethodList
        var sb = ""
        if (imis != null) {
            for (imi in imis) {

                // Passing true also includes subtypes the system selects implicitly.
                val subtypes = manager?.getEnabledInputMethodSubtypeList(
                    imi,
                    true
                )
                for (subtype in subtypes!!) {
                    if (subtype.mode == "keyboard") {
                        val locale = subtype.locale
                        val loc = Locale(locale)
                        if (sb.length > 0) {
                            sb += ","
                        }
                        sb += loc.displayLanguage + "@hw=" + locale
                    }
                }
            }
        }
        return sb
    }

    /**
     * start sets regionCode from country, which is "" rather than null when the locale has no
     * country; an empty region falls through to the variant. For example, language "en" and
     * country "us" give "en-us"; no country and variant "POSIX" give "en-posix".
     */
    private fun languageCode() : String {
        localeInfo.regionCode?.takeIf { it.isNotEmpty() }?.let {
            return "${localeInfo.languageCode}" + "-" + "${localeInfo.regionCode?.lowercase() }" }
        localeInfo.variantCode?.let {
            return "${localeInfo.languageCode}" + "-" + "${localeInfo.variantCode?.lowercase() }" }
        return "${localeInfo.languageCode}".lowercase()
    }

    /**
     * On API 24 and up, a LocaleList printed as "[en_US,fr_FR]" becomes "en_us,fr_fr"; below that
     * the text "not supported by api" is returned, and a null activity gives "null".
     */
    private fun preferredLocales(activity: Activity?) : String {
        var locales: Any? = if( VERSION.SDK_INT >= VERSION_CODES.N ) activity?.resources?.configuration?.locales else "not supported by api"
        val msg = locales.toString().replace("[", "").replace("]", "")
        return msg.lowercase()
    }

    override fun start(activity: FragmentActivity?, callbackGeneric: ProviderCallback) {
        this.callback = callbackGeneric as LocaleCallback
        try {
            val defaultLocale = Locale.getDefault()
            // The GMT calendar is used only to read its calendar type on API 26 and up; on older
            // versions calendar stays unset and getPretty omits it.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            Locale.setDefault(defaultLocale)
            localeInfo.availableIdentifiers = arrayListOf()
            localeInfo.languageCode = defaultLocale.language.lowercase()
            // A locale without a country yields "", which getPretty still writes as an empty
            // locale_regionCode value.
            localeInfo.regionCode = defaultLocale.country.lowercase()
            // Empty script and variant are stored as null so getPretty leaves those keys out.
            localeInfo.scriptCode = if (defaultLocale.script != "") defaultLocale.script else null
            if(VERSION.SDK_INT >= VERSION_CODES.O){
                localeInfo.calendar = cal.calendarType
            }
            localeInfo.variantCode = if (defaultLocale.variant != "") defaultLocale.variant.lowercase() else null
            // The offset below uses the current instant, so daylight saving counts: a zone at
            // UTC+2 gives 7200000 ms, and -7200000 / 1000 / 60 is stored as "-120".
            localeInfo.timeZone = TimeZone.getDefault().id
            // offset from UTC in minutes, sign inverted
            localeInfo.timeZoneOffset = ""+ -TimeZone.getDefault().getOffset(Date().time) / 1000 / 60
            localeInfo.keyboards = inputMethods(activity)
            localeInfo.userPreferredLanguages = preferredLocales(activity)

        } catch (e: NullPointerException) {
            // Only a NullPointerException is caught here, and the callback below still runs with
            // whatever was captured.
            e.printStackTrace()
        }
        (callback as LocaleCallback?)?.onLocaleInfo(localeInfo)
        callback = null
        // Cancels any timer in the inherited field; this class never starts one.
        timer?.cancel()
    }


    /**
     * Maps each LocaleKey to the key name used in the result map.
     */
    fun keyName(value: LocaleKey) : String {
        return when(value) {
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
     * Adds an entry only for non-null fields, except language, which is always written through
     * languageCode.
     */
    fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        Log.i("LocaleInfoProvider", "Calling - getPretty")
        try {
            // start sets this to an empty list, so this key is normally left out.
            if (localeInfo.availableIdentifiers?.size!! > 0) resultJson.put(
                keyName(LocaleKey.AvailableIdentifiers), "${localeInfo.availableIdentifiers}")
            resultJson.put(keyName(LocaleKey.LanguageCode), languageCode())
            localeInfo.regionCode?.let { resultJson.put(keyName(LocaleKey.RegionCode), it) }
            localeInfo.scriptCode?.let { resultJson.put(keyName(LocaleKey.ScriptCode), it) }
            localeInfo.calendar?.let { resultJson.put(keyName(LocaleKey.Calendar), it) }
            localeInfo.variantCode?.let { resultJson.put(keyName(LocaleKey.VariantCode), it) }
            localeInfo.timeZone?.let { resultJson.put(keyName(LocaleKey.TimeZone), it) }
            localeInfo.timeZoneOffset?.let { resultJson.put(keyName(LocaleKey.TimeZoneOffset), it) }
            localeInfo.keyboards?.let { resultJson.put(keyName(LocaleKey.Keyboards), it) }
            localeInfo.userPreferredLanguages?.let { resultJson.put(keyName(LocaleKey.UserPreferredLanguages), it) }
        } catch (ex: Exception) {
            // A null availableIdentifiers makes the size check throw, so no locale keys are added;
            // keys put before any exception stay in the returned map.
            Log.e("LocaleInfoProvider", "Ex in getPretty: " + ex.localizedMessage)
        }
        return resultJson
    }


    fun permissionState(activity: FragmentActivity?): PermissionStatus {
        // Reports Granted whatever the activity, as no locale read here asks for a runtime
        // permission.
        return PermissionStatus.Granted
    }
}
