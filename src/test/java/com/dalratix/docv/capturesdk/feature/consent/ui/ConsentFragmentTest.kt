/*
 * Covers the consent screen that opens each capture. Agreeing or declining posts one consent call
 * recording the choice and tracks an event; agreeing leads to intro, and declining finishes with a
 * response code. It also checks where the two links open and that an unreachable server ends the
 * run.
 */
package com.dalratix.docv.capturesdk.feature.consent.ui

import android.text.style.ClickableSpan
import android.text.Spanned
import android.widget.TextView
import android.view.View
import android.net.Uri
import com.dalratix.docv.capturesdk.DocvTestSupport
import com.dalratix.docv.capturesdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ConsentFragmentTest : DocvTestSupport() {

    /**
     * single() fails the test unless exactly one clickable span is present.
     */
    private fun TextView.clickLink() {
        val spans = (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)
        spans.single().onClick(this)
    }

    @Test
    fun agreeTracksAndSubmitsConsentThenIntroFollows() {
        val activity = launch()
        assertTrue(activity.screen() is ConsentFragment)
        assertEquals("Terms & Consent", activity.view<TextView>(R.id.tvConsentTitle).text.toString())
        assertEquals("I Agree", activity.view<TextView>(R.id.btnAgree).text.toString())

        activity.view<View>(R.id.btnAgree).performClick()
        // Checked right after the click, before any wait lets the consent call complete.
        assertEquals(View.VISIBLE, activity.view<View>(R.id.progressBar).visibility)
        waitUntil("intro") { activity.navController.currentDestination?.id == R.id.introFragment }
        assertTrue(server.calls("consent").single().body.contains("\"accepted\":true"))
        waitForEvent("consent_accepted")
    }

    @Test
    fun declineTracksAndSubmitsConsentThenCaptureEnds() {
        val activity = launch()
        activity.view<View>(R.id.btnDecline).performClick()
        waitUntil("finish") { activity.isFinishing }
        assertEquals("CONSENT_DECLINED", responseCode(activity))
        assertTrue(server.calls("consent").single().body.contains("\"accepted\":false"))
        waitForEvent("consent_declined")
    }

    @Test
    fun linkOpensCustomTabOrPrivacyDialogWhenNoBrowser() {
        val activity = launch()
        activity.view<TextView>(R.id.tvTermContent).clickLink()
        assertEquals(Uri.parse("https://www.vendor.example/docv-terms-of-use"), shadowOf(activity).nextStartedActivity.data)

        // With resolution checked and no activity to open the link, the custom tab cannot start.
        // The privacy link then falls back to the dialog, which receives the URL as its url
        // argument.
        shadowOf(activity.application).checkActivities(true)
        activity.view<TextView>(R.id.tvPrivacyContent).clickLink()
        waitUntil("dialog") { activity.navController.currentDestination?.id == R.id.privacyDialog }
        assertEquals(
            "https://learn.vendor.example/products-and-services-statement",
            activity.navController.getBackStackEntry(R.id.privacyDialog).arguments?.getString("url")
        )
    }

    @Test
    fun consentThatCannotReachTheServerEndsWithNetworkError() {
        val activity = launch()
        // Closed after launch, so the session is loaded but the consent call fails.
        server.close()
        activity.view<View>(R.id.btnAgree).performClick()
        waitUntil("finish") { activity.isFinishing }
        assertEquals("NETWORK_ERROR", responseCode(activity))
    }
}
