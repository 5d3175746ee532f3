package com.dalratix.docv.capturesdk.common.utils

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.common.network.model.stepup.Screens
import com.dalratix.docv.capturesdk.core.pipeline.model.Screen
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.model.Metrics

/** Navigates only when the current destination has the action, so a double tap does not crash. */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}

fun makeLinks(full: String, link: String, color: Int, onClick: (View) -> Unit): CharSequence {
    val spannable = SpannableString(full)
    val start = full.indexOf(link)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(widget)
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
        }
    }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun ScanType.getConfirmationTitleText(sc: Screens): String = Utils.getTitle(this, sc)

/** The first step not yet done (the last one once all are done). */
fun List<Screen>.getCurrent(): Screen = firstOrNull { !it.completed } ?: last()

fun getSelfiePreviewMessage(metrics: Metrics, context: Context?): String? = when {
    context == null -> null
    !metrics.faceFound -> context.getString(R.string.docv_selfie_no_face)
    metrics.brightness < 60 -> context.getString(R.string.docv_selfie_too_dark)
    else -> context.getString(R.string.docv_selfie_ok)
}

fun Metrics.isFaceFoundForSelfie() = faceFound

fun isOldOs() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

fun lowRamDevice() = Runtime.getRuntime().maxMemory() < 128L * 1024 * 1024

fun getSecondaryExtractedBarCodeMsg(screens: Screens) = screens.backConfirm.extractedText.label
