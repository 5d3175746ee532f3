/*
 * Receiver-style wrappers that forward a TextView or AppCompatButton to the matching top-level
 * styling function in ViewStyling.
 */
package com.dalratix.docv.capturesdk.common.utils

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

fun TextView.setupText(labelText: String, primaryColor: String) = setupText(this, labelText, primaryColor)

fun AppCompatButton.setCorner(bgColor: String, borderColor: String) = setCorner(this, bgColor, borderColor)

fun AppCompatButton.setCornerStroke(borderColor: String) = setCornerStroke(this, borderColor)
