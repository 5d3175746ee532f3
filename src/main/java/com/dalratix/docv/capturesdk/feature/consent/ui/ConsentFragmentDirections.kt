/*
 * Builds the navigation action from the consent screen to the privacy dialog, putting the page
 * address under the "url" key that PrivacyDialogFragment reads back with requireArguments.
 */
package com.dalratix.docv.capturesdk.feature.consent.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalratix.docv.capturesdk.R

class ConsentFragmentDirections private constructor() {
    private data class ActionConsentPrivacyDialog(val url: String) : NavDirections {
        override fun getActionId() = R.id.action_consent_privacy_dialog
        override fun getArguments() = Bundle().apply { putString("url", url) }
    }

    companion object {
        fun actionConsentPrivacyDialog(url: String): NavDirections = ActionConsentPrivacyDialog(url)
    }
}
