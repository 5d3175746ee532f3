/*
 * Wraps an inflated bottom bar that switches between an auto panel and a manual panel, each with a
 * help button that calls the shared helpListener. The layout is inflated once and added as the
 * only child in init, and the lazy view lookups resolve against that inflated tree. showAutoView
 * and showManualView swap which panel is visible and attach or detach the manual help click. The
 * caller supplies the manual button listener and the panel tag.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.docv.capturesdk.LayoutIds
import com.dalratix.docv.capturesdk.ViewResourceIds

class ScannerBottomLayout @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int= 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Inflated with attachToRoot false so that init can add it itself. It must stay declared above
     * the init block, which reads it.
     */
    private val inflatedView : View by lazy {
        LayoutInflater.from(context).inflate(LayoutIds.scannerBottomLayout, this, false)
    }

    internal val btnAutoHelp : AppCompatButton by lazy { inflatedView.findViewById(ViewResourceIds.btnAutoHelp) }
    internal val btnManualHelp : AppCompatButton by lazy { inflatedView.findViewById(ViewResourceIds.btnManualHelp) }
    private val btnManual : ImageView by lazy { inflatedView.findViewById(ViewResourceIds.btnManual) }

    private val clManualView : ConstraintLayout by lazy { inflatedView.findViewById(ViewResourceIds.clManualView) }
    private val clAutoView : ConstraintLayout by lazy { inflatedView.findViewById(ViewResourceIds.clAutoView) }

    /**
     * Read only when a click happens, so it can be set or replaced after construction.
     */
    var helpListener : (() -> Unit)? = null

    init {
        addView(inflatedView)
        bindAutoHelpClick()
    }

    fun hideManualView(){
        clManualView.visibility = INVISIBLE
    }

    fun requireManualView(): ConstraintLayout {
        return clManualView
    }

    fun bindAutoHelpClick(){
        btnAutoHelp.setOnClickListener {
            helpListener?.invoke()
        }
    }

    fun showAutoView(){
        // Returns early when the auto panel is already visible, leaving the manual panel and its
        // help listener as they are.
        if(clAutoView.visibility == VISIBLE) return
        clAutoView.visibility = VISIBLE
        clManualView.visibility = INVISIBLE
        btnManualHelp.setOnClickListener(null)
    }

    fun showManualView(){
        if(clManualView.visibility == VISIBLE) return
        clAutoView.visibility = INVISIBLE
        clManualView.visibility = VISIBLE

        btnManualHelp.setOnClickListener {
            helpListener?.invoke()
        }
    }

    fun setManualButtonListener(listener: OnClickListener?){
        btnManual.setOnClickListener(listener)
    }

    fun setManualTag(enabledManual: String) {
        clManualView.tag = enabledManual
    }


}
