/*
 * Shows the upload progress screen. onCreateView inflates the layout, finds each required child
 * view by hand and builds the binding from them. It then themes the views from the session's app
 * config. onViewCreated starts the Lottie animation and a typed-out label, and onStop cancels
 * both. The binding must be set in onCreateView before the other two callbacks read it.
 */
package com.dalratix.docv.capturesdk.feature.upload.presentation.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.dalratix.docv.capturesdk.LayoutIds
import com.dalratix.docv.capturesdk.ViewResourceIds
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.network.model.stepup.App
import com.dalratix.docv.capturesdk.common.network.model.stepup.Primary
import com.dalratix.docv.capturesdk.common.network.model.stepup.Start
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.common.view.AnimatedTextView
import com.dalratix.docv.capturesdk.common.view.CustomToolbar
import com.dalratix.docv.capturesdk.databinding.UploadBinding
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment

class UploadFragment : BaseFragment("SDLT_RF") {
    /**
     * Set only in onCreateView, after all six child views are found; onViewCreated, onStop and
     * applyTheme all read it.
     */
    lateinit var binding: UploadBinding

    /**
     * Read lazily; reading it throws IllegalStateException if the fragment has no arguments
     * bundle.
     */
    private val args by NavArgsLazy(UploadFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.uploadFragment, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = ViewResourceIds.uploadAnimation
        // Each nested lookup first sets id, so the exception below names the first view not found.
        // For example, if the toolbar is absent, id is still the toolbar's id when the lookups
        // fall through.
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animationView != null) {
            id = ViewResourceIds.toolbar
            val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
            if (toolbar != null) {
                id = ViewResourceIds.firstGuideline
                val firstGuideline = ViewBindings.findChildViewById<Guideline>(view, id)
                if (firstGuideline != null) {
                    id = ViewResourceIds.secondGuideline
                    val secondGuideline = ViewBindings.findChildViewById<Guideline>(view, id)
                    if (secondGuideline != null) {
                        id = ViewResourceIds.progressIndicator
                        val progressIndicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, id)
                        if (progressIndicator != null) {
                            id = ViewResourceIds.uploadText
                            val textView = ViewBindings.findChildViewById<AnimatedTextView>(view, id)
                            if (textView != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                binding = UploadBinding(
                                    view as ConstraintLayout, animationView, toolbar, firstGuideline,
                                    secondGuideline, progressIndicator, textView
                                )
                                setSelection(Utils.getSelection(sharedViewModel().getDocumentType()))
                                // Neither the back nor the close button is shown on this screen.
                                binding.toolbar.hideBackButton()
                                binding.toolbar.hideCloseButton()
                                // Errors in theming are logged inside applyTheme, not thrown, so
                                // the view is still returned.
                                binding.applyTheme()
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStop() {
        // Cancels the animation and the pending typing step so neither keeps running while the
        // fragment is stopped.
        binding.animationView.cancelAnimation()
        val textView = binding.textView
        textView.animationHandler.removeCallbacks(textView.typingRunnable)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.playAnimation()
        val textView = binding.textView
        val label = SessionManager.getApp().screens.closing.uploadingDocument.label
        // start text animation
        textView.fullText = label
        textView.charIndex = 0
        textView.text = ""
        // Removing any queued runnable first keeps two typing chains from running at once.
        textView.animationHandler.removeCallbacks(textView.typingRunnable)
        // The first character appears after charDelay.
        textView.animationHandler.postDelayed(textView.typingRunnable, textView.charDelay)
    }

    fun UploadBinding.applyTheme() {
        // Catching Throwable means a bad colour string or missing config is only logged.
        // Color.parseColor, for one, throws IllegalArgumentException.
        try {
            val app: App = SessionManager.getApp()
            val primary: Primary = app.theme.primary
            Logger.logDebug("SDLT_RF", "config data fetched from backend - app.theme.primary: " + Gson().toJson(primary))
            // The animation asset is loaded here, before onViewCreated calls playAnimation.
            animationView.setAnimation("dalratix_upload.json")
            textView.setTextColor(Color.parseColor(primary.color))
            progressIndicator.setIndicatorColor(Color.parseColor(primary.progressBarColor))
            // The start screen config is read here only to log it.
            val start: Start = app.screens.start
            Logger.logDebug("SDLT_RF", "config data fetched from backend - app.screens.start: " + Gson().toJson(start))
        } catch (e: Throwable) {
            Logger.logError("SDLT_RF", "customisation failed: " + e.localizedMessage)
        }
    }
}
