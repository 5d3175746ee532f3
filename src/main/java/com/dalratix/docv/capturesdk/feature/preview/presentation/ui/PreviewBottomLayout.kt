/*
 * Bottom bar for the preview screen that holds two button rows, one for documents and one for
 * selfies. Only one row is visible at a time. The mode methods switch visibility and record which
 * row is active, and the listener setters attach to the buttons of that active row. Call
 * showDocMode or showSelfieMode before setting listeners, or the listeners land on the row that
 * was active before.
 */
package com.dalratix.docv.capturesdk.feature.preview.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.docv.capturesdk.LayoutIds
import com.dalratix.docv.capturesdk.ViewResourceIds

internal class PreviewBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so that init can add it as a single child; the other lazy views
     * search this subtree.
     */
    private val view: View by lazy {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layoutPreviewBottom, this, false)
    }

    private val previewDocBottom: ConstraintLayout by lazy {
        view.findViewById(ViewResourceIds.previewDocBottom)
    }
    private val previewSelfieBottom: ConstraintLayout by lazy {
        view.findViewById(ViewResourceIds.previewSelfieBottom)
    }

    /**
     * Exposed so that callbacks can relabel the document buttons directly, whatever the current
     * mode.
     */
    internal val btnDocContinue: AppCompatButton by lazy {
        view.findViewById(ViewResourceIds.btnDocContinue)
    }

    internal val btnDocRetake: AppCompatButton by lazy {
        view.findViewById(ViewResourceIds.btnDocRetake)
    }


    internal val btnSelfieContinue: AppCompatButton by lazy {
        view.findViewById(ViewResourceIds.btnSelfieContinue)
    }

    internal val btnSelfieRetake: AppCompatButton by lazy {
        view.findViewById(ViewResourceIds.btnSelfieRetake)
    }

    // Decides which button row the continue/retake listeners are attached to
    private var isDocMode: Boolean = true

    /**
     * Forces the inflation on construction; the child lookups still run on first access.
     */
    init {
        addView(view)
    }

    /**
     * Sets the flag before changing visibility so that later listener calls target the document
     * buttons.
     */
    fun showDocMode() {
        isDocMode = true
        previewSelfieBottom.visibility = GONE
        previewDocBottom.visibility = VISIBLE
    }

    fun showSelfieMode() {
        isDocMode = false
        previewDocBottom.visibility = GONE
        previewSelfieBottom.visibility = VISIBLE
    }

    /**
     * Only the active row gets the listener; a listener set in document mode is not moved when the
     * mode switches to selfie.
     */
    fun setContinueListener(listener: OnClickListener) {
        if (isDocMode){
            btnDocContinue.setOnClickListener(listener)
        } else {
            btnSelfieContinue.setOnClickListener(listener)
        }
    }

    fun setRetakeListener(listener: OnClickListener) {
        if (isDocMode){
            btnDocRetake.setOnClickListener(listener)
        } else {
            btnSelfieRetake.setOnClickListener(listener)
        }
    }
}
