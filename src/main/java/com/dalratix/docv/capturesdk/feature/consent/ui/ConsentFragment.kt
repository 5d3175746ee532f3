/*
 * Builds a consent screen: onCreateView inflates the layout, binds its views, applies session
 * branding through setupCustomUi, then wires the buttons and styles the text. Agree and Decline
 * each log, track an event, show the progress bar and pass the choice to the view model. The terms
 * and privacy phrases become tappable links that open in a Custom Tab, or in a navigation dialog
 * when no activity can show them. Bolding must come after the text is set, because boldText works
 * on whatever text the view already holds.
 */
package com.dalratix.docv.capturesdk.feature.consent.ui

import android.content.ActivityNotFoundException
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.network.model.stepup.App
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.makeLinks
import com.dalratix.docv.capturesdk.common.utils.safeNavigate
import com.dalratix.docv.capturesdk.common.utils.setCorner
import com.dalratix.docv.capturesdk.common.utils.setCornerStroke
import com.dalratix.docv.capturesdk.databinding.ConsentBinding
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment

internal class ConsentFragment : BaseFragment("SDLT_CF") {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.consent, container, false)

        // Fails on the first view of the layout that cannot be found
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The argument order must match the ConsentBinding constructor's parameters, since every
        // view is passed by position.
        val binding = ConsentBinding(
            view as ConstraintLayout,
            findRequiredView<AppCompatButton>(R.id.btnAgree),
            findRequiredView<AppCompatButton>(R.id.btnDecline),
            findRequiredView<ConstraintLayout>(R.id.consentCl),
            findRequiredView<NestedScrollView>(R.id.consentND),
            findRequiredView<ConstraintLayout>(R.id.bottomCl),
            findRequiredView<Guideline>(R.id.glMiddle),
            findRequiredView<Guideline>(R.id.glEnd),
            findRequiredView<AppCompatImageView>(R.id.logoImage),
            findRequiredView<ProgressBar>(R.id.progressBar),
            findRequiredView<TableRow>(R.id.bilTwoTR),
            findRequiredView<TableRow>(R.id.bilOneTR),
            findRequiredView<TableLayout>(R.id.conTable),
            findRequiredView<AppCompatTextView>(R.id.tvConsentContentAgree),
            findRequiredView<AppCompatTextView>(R.id.tvDeclineNoteContent),
            findRequiredView<AppCompatTextView>(R.id.tvConsentTitle),
            findRequiredView<AppCompatTextView>(R.id.tvBulletOne),
            findRequiredView<AppCompatTextView>(R.id.tvPrivacyContent),
            findRequiredView<AppCompatTextView>(R.id.tvBulletTwo),
            findRequiredView<AppCompatTextView>(R.id.tvTermContent),
        )

        // Runs before the bolding below, because it sets the texts that boldText later searches.
        setupCustomUi(binding = binding, app = SessionManager.app)

        binding.btnAgree.setOnClickListener {
            onAgreeClicked(binding = binding, view = it)
        }
        binding.btnDecline.setOnClickListener {
            onDeclineClicked(binding = binding, view = it)
        }

        // This is a color resource id; setLinkText resolves it to an actual color.
        val linkColor = R.color.link_color
        binding.tvTermContent.setLinkText(
            completeText = "Agree to their Terms of Use (incl. arbitration terms and class action waiver); and",
            linkText = "Terms of Use",
            clickAbleColor = linkColor,
            url = "https://www.vendor.example/docv-terms-of-use"
        )

        binding.tvPrivacyContent.setLinkText(
            completeText = "Consent to their collection, use, and retention of your biometrics and personal information according to their Privacy Statement (incl. for improvement of products and services).",
            linkText = "Privacy Statement",
            clickAbleColor = linkColor,
            url = "https://learn.vendor.example/products-and-services-statement"
        )

        // The quoted "I Agree" must already be in the text set by setupCustomUi, otherwise indexOf
        // finds nothing.
        binding.tvConsentContentAgree.boldText("\"I Agree\"")

        // Runs after setLinkText so the bold span is laid over the linked text; wrapping the
        // existing spannable keeps its link span.
        binding.tvPrivacyContent.boldText("biometrics")

        return view
    }

    /**
     * The view parameter is not read; only the URL decides what opens.
     */
    private fun openHyperLink(hyperLinkUrl: String, view: View) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF).build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(hyperLinkUrl))
        } catch (throwable: Throwable) {
            // Only a missing handler activity gets a fallback: the same URL is handed to the
            // privacy dialog destination. Other failures are only logged, and the link does
            // nothing.
            if (throwable is ActivityNotFoundException) {
                Logger.error(
                    "SDLT_CF",
                    "updateHyperLink error: ActivityNotFoundException"
                )
                val dialogDirections =
                    ConsentFragmentDirections.actionConsentPrivacyDialog(hyperLinkUrl)
                NavHostFragment.findNavController(this).safeNavigate(dialogDirections)
            } else
                Logger.error(
                    "SDLT_CF",
                    "updateHyperLink error: ${throwable.localizedMessage}"
                )
        }
    }

    /**
     * Reads the logo and primary theme from app. A color string that Color.parseColor cannot read
     * throws out of this method and out of onCreateView, since only the logo step is wrapped in
     * try.
     */
    fun setupCustomUi(binding: ConsentBinding, app: App) {
        Logger.info("SDLT_CF", "called setupCustomUi")
        if (app.isLogoCustomized) {
            Logger.info("SDLT_CF", "customised logo is ${app.isLogoCustomized}")
            try {
                // Decodes only the text after the first comma, as in a "header,payload" data
                // string. A logo without a comma throws on index 1, and that error is caught and
                // logged below.
                val decodedByte = Base64.decode(app.logo.split(",")[1], Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
                binding.logoImage.setImageBitmap(bitmap)
                // The logo view is made visible only after a bitmap is set, so a failed decode
                // leaves its layout visibility unchanged.
                binding.logoImage.visibility = View.VISIBLE
            } catch (e: Throwable) {
                Logger.info("SDLT_CF", "brand logo error: ${e.message}")
            }
        } else {
            Logger.info("SDLT_CF", "customised logo is false")
        }

        // Clears the session's stored logo text once it has been read here.
        SessionManager.app.logo = ""

        val primary = app.theme.primary

        binding.root.setBackgroundColor(Color.parseColor(primary.backgroundColor))

        binding.btnAgree.setCorner(
            primary.button.primary.backgroundColor,
            primary.button.primary.borderColor
        )
        // The primary button gets a fill and a border, and the secondary button gets only a stroke
        // color.
        binding.btnDecline.setCornerStroke(primary.button.secondary.borderColor)

        binding.tvBulletTwo.text = "\u2022"
        binding.tvBulletOne.text = "\u2022"
        binding.tvConsentTitle.text = "Terms & Consent"
        binding.tvConsentContentAgree.text =
            "For our service provider to verify your identity, click \"I Agree\" to:"
        binding.tvDeclineNoteContent.text = "Click \u201cI Decline\u201d to cancel identity verification."

        binding.btnAgree.text = "I Agree"
        binding.btnDecline.text = "I Decline"
    }

    private fun onDeclineClicked(binding: ConsentBinding, view: View) {
        Logger.info("SDLT_CF", "decline clicked")
        // Same sequence as onAgreeClicked, differing only in the event name and the false flag
        // passed to submitConsent.
        trackEvent("consent_declined")
        // The spinner is only shown here; nothing in this class hides it again.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.submitConsent(false)
    }

    private fun onAgreeClicked(binding: ConsentBinding, view: View) {
        Logger.info("SDLT_CF", "agree clicked")
        trackEvent("consent_accepted")
        binding.progressBar.visibility = View.VISIBLE
        viewModel.submitConsent(true)
    }

    /**
     * Bolds only the first occurrence of boldPart. For example, "biometrics" in the privacy
     * sentence gets a span from its index to index plus 10. EXCLUSIVE_INCLUSIVE means text typed
     * right at the end of the span would also be bold.
     */
    fun TextView.boldText(boldPart: String) {
        // Copies the current text with its existing spans, so earlier link spans survive when the
        // text is replaced.
        val spannable = SpannableString(text)
        val start = spannable.indexOf(boldPart)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + boldPart.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        text = spannable
    }

    /**
     * makeLinks turns the linkText inside completeText into a clickable part, and a tap calls
     * openHyperLink with url.
     */
    fun TextView.setLinkText(
        completeText: String,
        linkText: String,
        clickAbleColor: Int,
        url: String
    ) {
        val fragmentContext = this@ConsentFragment.context
        val spannable = makeLinks(
            completeText,
            linkText,
            if (fragmentContext != null) ContextCompat.getColor(fragmentContext, clickAbleColor) else Color.BLUE
        ) { openHyperLink(url, it) }
        // Stops the default highlight from flashing on the text while a link is pressed.
        highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod, clickable spans do not get tap events.
        movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans in the text, so boldText can add a span on top of
        // them later.
        setText(spannable, TextView.BufferType.SPANNABLE)
    }

}
