/*
 * A centered horizontal row built in code: a tinted icon, hidden at first, followed by a text.
 * Every show variant sets the text, its color and the icon visibility, and clears the background,
 * which also undoes an earlier error state.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalratix.docv.capturesdk.R

/** A message line with a state icon: plain, warning, success, and the error state. */
class InfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val icon = ImageView(context).apply { setImageResource(R.drawable.docv_placeholder); visibility = View.GONE }
    val messageText = TextView(context)

    init {
        gravity = Gravity.CENTER
        addView(icon)
        addView(messageText)
    }

    private fun show(text: String, color: String, iconColor: Int?) {
        messageText.text = text
        // parseColor expects forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else.
        messageText.setTextColor(Color.parseColor(color))
        icon.visibility = if (iconColor == null) View.GONE else View.VISIBLE
        // With a null color id, the old tint stays on the now hidden icon.
        iconColor?.let { icon.setColorFilter(ContextCompat.getColor(context, it)) }
        background = null
    }

    fun showMessage(text: String, color: String) = show(text, color, null)

    fun showWarning(text: String, color: String) = show(text, color, R.color.docv_warning)

    fun showSuccess(text: String, color: String) = show(text, color, R.color.docv_success)

    /**
     * Only tints the icon and paints the background; the text and the icon visibility stay as the
     * last show call left them.
     */
    fun showErrorState() {
        icon.setColorFilter(ContextCompat.getColor(context, R.color.docv_error))
        setBackgroundColor(ContextCompat.getColor(context, R.color.docv_error_background))
    }
}
