/*
 * Drives the capture SDK's preview screen end to end under Robolectric. Each test launches the
 * orchestrator, taps past the intro into the scanner, sets `CameraDevice.scene` to a bitmap, and
 * advances the main looper clock until the scanner captures and the preview appears.
 * PreviewTestSupport holds these shared steps. PreviewLicenceTest covers the licence front, where
 * a face decides whether the image is rotated, and the licence back, where a PDF417 barcode is
 * read and face detection is the fallback. PreviewPassportTest covers MRZ reading and the selfie
 * step. Assertions check visible views, the analytics events awaited with waitForEvent, and what
 * the orchestrator view model holds after Continue is pressed.
 */
package com.dalratix.docv.capturesdk.feature.preview.presentation.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dalratix.docv.capturesdk.APP_JSON
import com.dalratix.docv.capturesdk.DocvTestSupport
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.barcode
import com.dalratix.docv.capturesdk.bitmap
import com.dalratix.docv.capturesdk.common.view.CustomToolbar
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.core.camera.CameraDevice
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel.OrchestratorViewModel
import com.dalratix.docv.capturesdk.feature.scanner.presentation.ui.InfoLayout
import com.dalratix.docv.capturesdk.feature.scanner.presentation.ui.ScannerFragment
import com.dalratix.docv.capturesdk.fillRect
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * front() paints a 60x80 block in this colour. A scene with that block reports faceDetected true,
 * while a plain bitmap() gives "No face found".
 */
private val SKIN = Color.rgb(224, 172, 140)
/**
 * These two lines are joined with a newline and encoded as QR code text, so the scanner's MRZ
 * reader sees them as a passport's MRZ. The partial-read test alters one character of the second
 * line.
 */
private const val MRZ1 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<"
private const val MRZ2 = "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

/**
 * Shared steps for tests that must reach the scanner and then the preview. Helpers are extension
 * functions on OrchestratorActivity, so calls can be chained, as in start().capture(...).
 */
abstract class PreviewTestSupport : DocvTestSupport() {
    /**
     * Returns the activity already on the scanner. The looper is idled after the click so
     * navigation finishes before the caller asserts.
     */
    fun start(): OrchestratorActivity = launch().also {
        toAfterIntro(it)
        ((it.screen().requireView() as ViewGroup).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Puts the scene before the camera and lets the scanner capture it. */
    fun OrchestratorActivity.capture(scene: Bitmap?): OrchestratorActivity = apply {
        assertTrue(screen() is ScannerFragment)
        // A null scene is accepted; the passport test captures the selfie this way.
        CameraDevice.scene = scene
        // 2100 ms covers the scanner's automatic capture delay. ScannerPiecesTest shows the screen
        // is still the scanner at 1900 ms and the preview at 2100 ms, so a shorter wait leaves the
        // second assertion failing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(screen() is PreviewFragment)
    }

    fun OrchestratorActivity.click(id: Int) {
        view<View>(id).performClick()
        // Idling after the click lets the click's listeners and any navigation finish before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun OrchestratorActivity.info(): String = view<InfoLayout>(R.id.info_layout).messageText.text.toString()
    /**
     * ViewModelProvider(this) on the activity returns the same activity-scoped instance each call,
     * so repeated calls see the same recorded data.
     */
    fun OrchestratorActivity.orchestrator() = ViewModelProvider(this).get(OrchestratorViewModel::class.java)
    /**
     * The cast fails with ClassCastException if the preview image holds anything other than a
     * BitmapDrawable.
     */
    fun OrchestratorActivity.previewBitmap() = (view<ImageView>(R.id.preview_image).drawable as BitmapDrawable).bitmap
}

class PreviewLicenceTest : PreviewTestSupport() {
    override val documentTypes = """["license"]"""

    /**
     * The face block's corner sets the orientation case. front(30, 90) fills x 30..90 and y
     * 90..170 and needs no correction. front(170, 170) fills x 170..230 and y 170..250 and is
     * rotated.
     */
    private fun front(faceLeft: Int, faceTop: Int) = bitmap().fillRect(faceLeft, faceTop, faceLeft + 60, faceTop + 80, SKIN)

    @Test
    fun uprightFrontNeedsNoActionAndContinueRecordsAndMovesOn() {
        val activity = start().capture(front(30, 90))
        waitForEvent("orientation_correction_no_action")
        // 400 is the width of the unrotated capture; turnedFrontIsRotatedUpright gets 260 for the
        // same source after a 90-degree turn.
        assertEquals(400, activity.previewBitmap().width)
        // the photo shows at the card's centre, not the extracting band's background
        val card = activity.view<View>(R.id.preview_card)
        // The card is drawn into an offscreen bitmap so the pixel at its centre can be sampled.
        val shot = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }
        assertEquals(Color.WHITE, shot.getPixel(card.width / 2, card.height / 2))

        activity.click(R.id.btnDocContinue)
        val orchestrator = activity.orchestrator()
        // single() also asserts that exactly one capture has been recorded after the first
        // Continue.
        assertTrue(orchestrator.metricCaptureData.single().faceDetected)
        assertTrue(orchestrator.uploadImages.getValue(ScanType.LICENSE_FRONT).bytes.isNotEmpty())
        // Continue on the licence front returns to the scanner, which is where the back is
        // captured.
        assertEquals(R.id.scannerFragment, activity.navController.currentDestination?.id)
        waitForEvent("id_card_document_front_scan_success")
    }

    @Test
    fun turnedFrontIsRotatedUpright() {
        val activity = start().capture(front(170, 170))
        waitForEvent("orientation_correction_success")
        // The orientation event's query carries the angle as the string "90" together with
        // "vertical".
        assertTrue(server.calls("track/").any { it.query.contains("\"angle\":\"90\"") && it.query.contains("vertical") })
        // The displayed bitmap and the orchestrator's finalBitmap must both have the rotated
        // width, so the rotated image is the one passed on.
        assertEquals(260, activity.previewBitmap().width)
        assertEquals(260, activity.orchestrator().previewOutput!!.finalBitmap.width)
    }

    @Test
    fun frontWithoutFaceWarns() {
        val activity = start().capture(bitmap())
        waitForEvent("orientation_correction_fail")
        assertEquals("No face found", activity.info())
        // A missing face only produces a warning; Continue stays enabled.
        assertTrue(activity.view<View>(R.id.btnDocContinue).isEnabled)
    }

    @Test
    fun manualCaptureTracksTheManualEvent() {
        val activity = start()
        // The manual button is checked only after 100 ms of clock, and the scene is set before the
        // click, so the manual capture has something to take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.view<View>(R.id.btnManual).isShown)
        CameraDevice.scene = front(30, 90)
        activity.click(R.id.btnManual)
        assertEquals(CaptureType.MANUAL, activity.orchestrator().previewOutput!!.captureType)
        waitForEvent("orientation_correction_no_action")
        activity.click(R.id.btnDocContinue)
        // A manual capture adds the "_manual" suffix to the success event.
        waitForEvent("id_card_document_front_scan_success_manual")
    }

    @Test
    fun debugImageShowsAndSaveWritesIt() {
        // A session with showDebugImage on is loaded before start(), so the flow launched next
        // reads this flag.
        server.addSession("tok", """{"showDebugImage":{"value":true},"documentTypes":$documentTypes}""", APP_JSON)
        SessionManager.loadSession(server.baseUrl(), "tok")
        val activity = start().capture(front(30, 90))
        waitForEvent("orientation_correction_no_action")
        assertTrue(activity.view<View>(R.id.debug_image).isShown)
        activity.click(R.id.debug_save_button)
        // Saving needs a second tap on the snackbar's action; after it, exactly one file exists in
        // docv_debug.
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        assertEquals(1, File(activity.filesDir, "docv_debug").listFiles()!!.size)
    }

    /**
     * Passes the licence front with an upright face, then captures the given scene as the back.
     */
    private fun toBack(scene: Bitmap): OrchestratorActivity = start().capture(front(30, 90)).apply {
        waitForEvent("orientation_correction_no_action")
        click(R.id.btnDocContinue)
        capture(scene)
    }

    @Test
    fun backBarcodeIsRead() {
        // Lines of data elements after a header line. Only the keys starting with "D" are compared
        // below, so other extracted keys do not affect the test.
        val text = "ANSI 636014040002DL00410278DLDAQT64235789\nDCSSAMPLE\nDACMICHAEL\nDBB04191988\n"
        val activity = toBack(barcode(BarcodeFormat.PDF_417, text, 600, 240))
        waitForEvent("id_card_document_back_barcode_success")
        assertEquals("Barcode read", activity.info())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.preview_extracting_container).visibility)
        assertEquals("Reading barcode", activity.view<TextView>(R.id.tv_extracting_info).text.toString())
        activity.click(R.id.btnDocContinue)
        // Index 1 is the back capture; index 0 is the front.
        assertFalse(activity.orchestrator().metricCaptureData[1].faceDetected)
        assertEquals(
            mapOf("DAQ" to "T64235789", "DCS" to "SAMPLE", "DAC" to "MICHAEL", "DBB" to "04191988"),
            activity.orchestrator().uploadImages.getValue(ScanType.LICENSE_BACK).extracted.filterKeys { it.startsWith("D") }
        )
    }

    @Test
    fun backBarcodeWithoutDataWarns() {
        // The barcode decodes but its text has no licence fields, so the failure event is sent and
        // an extraction_failure track call is made.
        val activity = toBack(barcode(BarcodeFormat.PDF_417, "not a licence", 600, 240))
        waitForEvent("id_card_document_back_barcode_failure")
        assertTrue(server.calls("track/").any { it.query.contains("extraction_failure") })
        assertEquals("Barcode unreadable", activity.info())
    }

    @Test
    fun backWithoutBarcodeFallsBackToFaceDetection() {
        // A front image used as the back has no barcode, so the face check runs instead. Finding a
        // face changes the message and relabels Continue.
        val activity = toBack(front(30, 90))
        waitForEvent("id_card_document_back_barcode_failure")
        assertTrue(server.calls("track/").any { it.query.contains("face_detected") })
        assertEquals("This looks like the front", activity.info())
        assertEquals("No barcode found", activity.view<TextView>(R.id.tv_extracting_status).text.toString())
        assertEquals("Continue anyway", activity.view<TextView>(R.id.btnDocContinue).text.toString())
        activity.click(R.id.btnDocContinue)
        // The back capture records faceDetected true from that fallback check.
        assertTrue(activity.orchestrator().metricCaptureData[1].faceDetected)
    }
}

class PreviewPassportTest : PreviewTestSupport() {
    /**
     * Turning the selfie on adds a selfie screen after the passport scan.
     */
    override val selfie = true

    @Test
    fun mrzIsReadAndContinueGoesToTheSelfie() {
        val activity = start().capture(barcode(BarcodeFormat.QR_CODE, "$MRZ1\n$MRZ2", 300, 300))
        waitForEvent("passport_document_front_mrz_success")
        assertEquals(View.VISIBLE, activity.view<View>(R.id.btnDocContinue).visibility)
        activity.click(R.id.btnDocContinue)
        val image = activity.orchestrator().uploadImages.getValue(ScanType.PASSPORT)
        assertEquals("L898902C3", image.extracted["document_number"])
        assertEquals("passport", image.extracted["document_type"])
        assertFalse(activity.orchestrator().metricCaptureData.single().faceDetected)
        // capture(null) asserts the scanner and then the preview. After it, the first screen not
        // yet completed is the selfie, so the passport screen counts as done.
        assertEquals(ScanType.SELFIE, activity.capture(null).orchestrator().screens().first { !it.completed }.scanType)
    }

    @Test
    fun mrzFailingItsCheckDigitsIsPartial() {
        // Changing the first '6' of the second line breaks a check digit. The read becomes
        // partial: the info shows "No MRZ found" yet Continue stays visible, unlike a full
        // failure.
        val activity = start().capture(barcode(BarcodeFormat.QR_CODE, "$MRZ1\n${MRZ2.replaceFirst('6', '7')}", 300, 300))
        waitForEvent("passport_document_front_mrz_partial")
        assertEquals("No MRZ found", activity.info())
        assertEquals("Try again", activity.view<TextView>(R.id.btnDocRetake).text.toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.btnDocContinue).visibility)
    }

    @Test
    fun noMrzBlocksContinueAndRetakeGoesBack() {
        val activity = start().capture(bitmap())
        waitForEvent("passport_document_front_mrz_failure")
        // With no MRZ, Continue is INVISIBLE rather than GONE, and the info layout gets a
        // background.
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.btnDocContinue).visibility)
        assertTrue(activity.view<InfoLayout>(R.id.info_layout).background != null)
        activity.click(R.id.btnDocRetake)
        assertEquals(R.id.scannerFragment, activity.navController.currentDestination?.id)
        waitForEvent("passport_document_front_scan_retake")
    }

    @Test
    fun selfieShowsItsMessageBackGoesBackCloseCloses() {
        val activity = start().capture(barcode(BarcodeFormat.QR_CODE, "$MRZ1\n$MRZ2", 300, 300))
        waitForEvent("passport_document_front_mrz_success")
        activity.click(R.id.btnDocContinue)
        activity.capture(bitmap())
        assertEquals("Is your face clear?", activity.info())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.previewSelfieBottom).visibility)

        // The toolbar's back button returns to the scanner; the capture() that follows asserts
        // this before reaching the preview again.
        activity.view<CustomToolbar>(R.id.cl_preview_toolbar).backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.capture(bitmap())
        activity.view<CustomToolbar>(R.id.cl_preview_toolbar).closeButton.performClick()
        assertTrue(activity.isFinishing)
        // Closing from the preview finishes the activity with the USER_CANCELED response.
        assertEquals("USER_CANCELED", responseCode(activity))
    }
}
