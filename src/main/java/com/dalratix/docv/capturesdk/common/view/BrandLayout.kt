package com.dalratix.docv.capturesdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The "powered by" line under the capture screens; hidden while it has no text. */
class BrandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val powerByText = TextView(context).apply { gravity = Gravity.CENTER }
    private var text = ""

    init {
        addView(powerByText)
    }

    fun setPowerByText(text: String) {
        this.text = text
    }

    fun refresh() {
        powerByText.text = text
        visibility = if (text.isEmpty()) GONE else VISIBLE
    }
}
