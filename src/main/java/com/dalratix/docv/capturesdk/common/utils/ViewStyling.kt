/*
 * Styles views from color strings: text with a color and an optional typeface style, and buttons
 * with an 8dp rounded background and a border. Every color goes through Color.parseColor, which
 * throws IllegalArgumentException on an unparseable string.
 */
package com.dalratix.docv.capturesdk.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

fun setupText(view: TextView, label: String, color: String, style: Int = 0) {
    view.text = label
    view.setTextColor(Color.parseColor(color))
    if (style != 0) view.setTypeface(view.typeface, style)
}

private fun corner(view: AppCompatButton, fill: Int, border: String) {
    val density = view.resources.displayMetrics.density
    view.background = GradientDrawable().apply {
        cornerRadius = 8 * density
        setColor(fill)
        // At density 0.75, 1dp truncates to 0, so coerceAtLeast keeps a visible 1px border.
        setStroke((1 * density).toInt().coerceAtLeast(1), Color.parseColor(border))
    }
}

fun setCorner(view: AppCompatButton, bgColor: String, borderColor: String) =
    corner(view, Color.parseColor(bgColor), borderColor)

fun setCornerStroke(view: AppCompatButton, borderColor: String) = corner(view, Color.TRANSPARENT, borderColor)
