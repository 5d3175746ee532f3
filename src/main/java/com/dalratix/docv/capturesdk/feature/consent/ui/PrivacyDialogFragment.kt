package com.dalratix.docv.capturesdk.feature.consent.ui

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Shows the page at the "url" argument in the app when no browser can open it. */
class PrivacyDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val webView = WebView(requireContext())
        webView.loadUrl(requireArguments().getString("url")!!)
        return AlertDialog.Builder(requireContext()).setView(webView)
            .setPositiveButton(android.R.string.ok, null).create()
    }
}
