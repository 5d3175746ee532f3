/*
 * Tests pieces of the scanner screen one by one. Covered are the bound camera's capture timing,
 * the result when the camera cannot bind, the button listeners and view switching of the scanner
 * and preview bottom layouts, the pixels the selfie oval overlay draws, and which classes the
 * scanner view model factory accepts. The flow tests use the same launch steps as
 * PreviewTestSupport; the view tests build each view directly on a launched activity.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalratix.docv.capturesdk.DocvTestSupport
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.core.camera.CameraDevice
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.capturesdk.feature.preview.presentation.ui.PreviewBottomLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.OrchestratorViewModel
import com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel.ScannerViewModel
import com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel.ScannerViewModelFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ScannerPiecesTest : DocvTestSupport() {

    /**
     * Same steps as PreviewTestSupport.start(), plus a check that the scanner is showing.
     */
    private fun toScanner(): OrchestratorActivity = launch().also {
        toAfterIntro(it)
        ((it.screen().requireView() as ViewGroup).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(it.screen() is ScannerFragment)
    }

    @Test
    fun boundCameraCapturesAfterItsDelay() {
        val activity = toScanner()
        // At 1900 ms the capture has not fired; 200 ms later the preview is showing, so the
        // capture delay lies between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(R.id.scannerFragment, activity.navController.currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.previewFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun cameraThatCannotBindReportsTheError() {
        // Set before launch so the bind attempt fails. The activity then finishes with
        // CAMERA_ERROR and sends the "error" event.
        CameraDevice.available = false
        val activity = toScanner()
        assertTrue(activity.isFinishing)
        assertEquals("CAMERA_ERROR", responseCode(activity))
        waitForEvent("error")
    }

    @Test
    fun bottomLayoutsSwitchTheirViews() {
        val activity = launch()
        val scanner = ScannerBottomLayout(activity)
        var help = 0
        scanner.helpListener = { help++ }
        scanner.btnManualHelp.performClick()
        // The manual help button does nothing while the manual view has not been shown.
        assertEquals(0, help)
        scanner.showManualView()
        assertEquals(View.VISIBLE, scanner.requireManualView().visibility)
        assertEquals(View.INVISIBLE, scanner.findViewById<View>(R.id.clAutoView).visibility)
        scanner.btnManualHelp.performClick()
        scanner.showAutoView()
        scanner.btnManualHelp.performClick()
        scanner.btnAutoHelp.performClick()
        // The count is 2: the manual click while the manual view shows and the auto click. The
        // manual click made after switching to the auto view adds nothing.
        assertEquals(2, help)
        assertEquals(View.INVISIBLE, scanner.requireManualView().visibility)

        val preview = PreviewBottomLayout(activity)
        var continued = 0
        preview.showSelfieMode()
        preview.setContinueListener { continued++ }
        assertEquals(View.GONE, preview.findViewById<View>(R.id.previewDocBottom).visibility)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.previewSelfieBottom).visibility)
        // In selfie mode the doc Continue button does not reach the listener and the selfie one
        // does, hence 1.
        preview.btnDocContinue.performClick()
        preview.btnSelfieContinue.performClick()
        assertEquals(1, continued)
        preview.showDocMode()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.previewDocBottom).visibility)
    }

    @Test
    fun selfieOverlayCutsOutTheOvalWithItsStroke() {
        val activity = launch()
        val overlay = SelfieOvalOverlayView(activity)
        // Measuring and laying out at 200x300 gives the view a size before draw().
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        overlay.layout(0, 0, 200, 300)
        // The guiding box is a static on Utils and is set after layout, so the overlay reads it
        // when drawing. Its centre is ((20+180)/2, (40+240)/2) = (100, 140).
        Utils.selfieGuidingBoxDimension = RectF(20f, 40f, 180f, 240f)
        val out = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(out))

        // A corner pixel has the overlay colour, and the oval's centre at (100, 140) is cut
        // through to transparent.
        assertEquals(ContextCompat.getColor(activity, R.color.overlayBackground), out.getPixel(2, 2))
        assertEquals(0, Color.alpha(out.getPixel(100, 140)))
        // the stroke runs round the oval 6px inside its edge: left edge at x=20, so x=26 on the middle row
        assertEquals(ContextCompat.getColor(activity, R.color.ovalStroke), out.getPixel(26, 140))
        // a new stroke colour shows on the next draw
        overlay.setStrokeColor(Color.RED)
        val again = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(again))
        assertEquals(Color.RED, again.getPixel(26, 140))
    }

    @Test
    fun scannerViewModelFactoryBuildsOnlyScannerViewModels() {
        // The factory passes its ScanType into the view models it builds. A class it does not
        // build throws IllegalArgumentException.
        val factory = ScannerViewModelFactory(launch().application, ScanType.SELFIE)
        assertEquals(ScanType.SELFIE, factory.create(ScannerViewModel::class.java).scanType)
        assertThrows(IllegalArgumentException::class.java) { factory.create(OrchestratorViewModel::class.java) }
    }
}
