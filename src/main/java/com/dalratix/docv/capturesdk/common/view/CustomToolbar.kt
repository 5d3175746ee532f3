/*
 * Builds the toolbar row in code: a back icon, a step counter, a title filling the remaining width
 * and a close icon. setup fills the step text from a string resource and tints both texts and both
 * icons with one parsed theme color. clear empties both texts and hides back, but leaves close as
 * it was.
 */
package com.dalratix.docv.capturesdk.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalratix.docv.capturesdk.R

/** The capture screens' top bar: back, the step counter with the screen title, close. */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val backButton = ImageView(context).apply { setImageResource(R.drawable.docv_placeholder); contentDescription = "back" }
    val stepText = TextView(context)
    val titleText = TextView(context).apply { gravity = Gravity.CENTER }
    val closeButton = ImageView(context).apply { setImageResource(R.drawable.docv_placeholder); contentDescription = "close" }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(stepText)
        // Width 0 with weight 1 gives the title all the space left by the other three views, so a
        // long title cannot push close off the row.
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton)
    }

    fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    fun hideCloseButton() {
        closeButton.visibility = View.GONE
    }

    /** A toolbar without steps or title. */
    fun clear() {
        stepText.text = ""
        titleText.text = ""
        backButton.visibility = View.GONE
    }

    fun setCloseListener(listener: (View) -> Unit) = closeButton.setOnClickListener(listener)

    fun setBackListener(listener: (View) -> Unit) = backButton.setOnClickListener(listener)

    fun setToolbarBg(color: Int) = setBackgroundColor(color)

    fun setup(step: String, total: String, title: String, themeColor: String) {
        // Parsing comes first, so an unparseable theme color throws IllegalArgumentException
        // before any view changes.
        val color = Color.parseColor(themeColor)
        // step and total fill the format arguments of docv_toolbar_step in that order;
        // BaseFragment.toolbarSteps supplies them as 1-based strings.
        stepText.text = context.getString(R.string.docv_toolbar_step, step, total)
        titleText.text = title
        stepText.setTextColor(color)
        titleText.setTextColor(color)
        backButton.setColorFilter(color)
        closeButton.setColorFilter(color)
    }
}
