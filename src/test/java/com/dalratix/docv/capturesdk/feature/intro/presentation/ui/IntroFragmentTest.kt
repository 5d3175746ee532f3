/*
 * Tests the intro screen reached after consent: its texts and colours come from the session's app
 * config, and its start button checks the camera permission before moving on. The base class loads
 * a passport-only session without selfie, so start leads to help. IntroWithTwoDocumentTypesTest
 * loads two document types with selfie, and there start leads to document selection. Permission
 * answers are fed back by calling onRequestPermissionsResult with the last request the activity
 * made.
 */
package com.dalratix.docv.capturesdk.feature.intro.presentation.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalratix.docv.capturesdk.DocvTestSupport
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

open class IntroFragmentTest : DocvTestSupport() {

    private fun toIntro(): OrchestratorActivity = launch().also { activity ->
        activity.view<View>(R.id.btnAgree).performClick()
        waitUntil("intro") { activity.navController.currentDestination?.id == R.id.introFragment }
    }

    /**
     * Replays the last permission request with a single grant or denial result, matching the one
     * permission asked for. It then idles so the resulting navigation or dialog is in place.
     */
    private fun OrchestratorActivity.answerPermission(granted: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun OrchestratorActivity.start() {
        view<View>(R.id.btnStartVerification).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun themedFromConfigAndStartWithCameraGoesToHelpForOneDocumentType() {
        val activity = toIntro()
        val title = activity.view<TextView>(R.id.tvIntroTitle)
        assertEquals("Verify your identity", title.text.toString())
        assertEquals(Color.parseColor("#112233"), title.currentTextColor)
        // The base session has enableSelfie false, so the selfie icon and label are gone.
        assertEquals(View.GONE, activity.view<View>(R.id.selfieIcon).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.tvSelfieImgLabel).visibility)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // With the permission granted beforehand, start goes straight to help for the single
        // passport type.
        activity.start()
        assertEquals(R.id.helpFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun notGrantedAsksAndGrantGoesOn() {
        val activity = toIntro()
        activity.start()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        activity.answerPermission(true)
        assertEquals(R.id.helpFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun deniedShowsRationaleWhoseRetryAsksAgain() {
        val activity = toIntro()
        // With rationale on, a denial is treated as retryable: a snackbar appears whose action
        // asks again, and the screen stays on intro.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.start()
        val first = shadowOf(activity).lastRequestedPermission
        activity.answerPermission(false)
        val retry = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals(activity.getString(R.string.docv_permission_title), retry.text.toString())
        retry.performClick()
        // Compared by identity: a new request object shows the retry asked a second time.
        assertTrue(shadowOf(activity).lastRequestedPermission !== first)
        assertEquals(R.id.introFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun doNotAskAgainEndsWithCameraPermissionError() {
        val activity = toIntro()
        activity.start()
        // Without the rationale flag, a denial is taken as final: the run finishes at once with
        // CAMERA_PERMISSION_DENIED and an error event.
        activity.answerPermission(false)
        assertTrue(activity.isFinishing)
        assertEquals("CAMERA_PERMISSION_DENIED", responseCode(activity))
        waitForEvent("error")
    }

    @Test
    fun cameraNotDeclaredShowsTheCameraPermissionError() {
        val activity = toIntro()
        // Clearing the package's requested permissions leaves CAMERA undeclared, so start shows an
        // alert dialog instead of asking. Its positive button ends the run with the same response
        // code.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).requestedPermissions = null
        activity.start()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals("CAMERA_PERMISSION_DENIED", responseCode(activity))
        waitForEvent("error")
    }
}

class IntroWithTwoDocumentTypesTest : DocvTestSupport() {
    /**
     * These overrides feed loadSession, giving two document types and enableSelfie true.
     */
    override val documentTypes = """["license","passport"]"""
    override val selfie = true

    @Test
    fun selfieShownAndStartGoesToDocSelection() {
        val activity = launch()
        activity.view<View>(R.id.btnAgree).performClick()
        waitUntil("intro") { activity.navController.currentDestination?.id == R.id.introFragment }
        assertEquals(View.VISIBLE, activity.view<View>(R.id.selfieIcon).visibility)
        assertEquals("A selfie", activity.view<TextView>(R.id.tvSelfieImgLabel).text.toString())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.view<View>(R.id.btnStartVerification).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With two document types, start goes to document selection instead of help.
        assertEquals(R.id.docSelectionFragment, activity.navController.currentDestination?.id)
    }
}
