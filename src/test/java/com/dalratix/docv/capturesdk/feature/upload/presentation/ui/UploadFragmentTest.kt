/*
 * Checks the upload screen that follows a passport whose MRZ was read. One test holds the server's
 * lock while it inspects the Lottie animation and the typed text, then lets the upload finish. It
 * then checks the SUCCESS result and the bodies of the documents and end-upload calls. The other
 * test closes the server before Continue and expects UPLOAD_FAILED.
 */
package com.dalratix.docv.capturesdk.feature.upload.presentation.ui

import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.barcode
import com.dalratix.docv.capturesdk.common.view.AnimatedTextView
import com.dalratix.docv.capturesdk.feature.preview.presentation.ui.PreviewTestSupport
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class UploadFragmentTest : PreviewTestSupport() {

    /**
     * The same two MRZ lines as the preview tests, joined by a newline for the QR code.
     */
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun animatesAndSendsTheDocumentAndTheEndOfTheUpload() {
        val activity = start().capture(barcode(BarcodeFormat.QR_CODE, mrz, 300, 300))
        waitForEvent("passport_document_front_mrz_success")
        // the server stand-in answers nothing while its lock is held, so the upload screen stays up
        synchronized(server) {
            activity.click(R.id.btnDocContinue)
            assertTrue(activity.screen() is UploadFragment)
            val animation = activity.view<LottieAnimationView>(R.id.uploadAnimation)
            // the asset's composition is set and played (Robolectric's clock runs it to its last frame)
            assertEquals(60f, animation.composition!!.endFrame, 0.02f)
            assertTrue(animation.frame > 0)
            val text = activity.view<AnimatedTextView>(R.id.uploadText)
            // Waiting three character delays types at least three characters. The text must still
            // be a prefix of the full message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(text.charDelay * 3))
            assertTrue("Uploading your document".startsWith(text.text.toString()) && text.text.length >= 3)
        }
        // Waits only after the synchronized block ends, when the server can answer and the upload
        // can complete.
        waitUntil("finish") { activity.isFinishing }
        assertEquals("SUCCESS", responseCode(activity))
        val document = server.calls("documents").single().body
        assertTrue(document.contains("PASSPORT") && document.contains("image/jpeg"))
        // The end-upload body reports a single document, matching the one documents call.
        assertTrue(server.calls("end-upload").single().body.contains("\"documents\":1"))
    }

    @Test
    fun unreachableServerEndsWithUploadFailed() {
        val activity = start().capture(barcode(BarcodeFormat.QR_CODE, mrz, 300, 300))
        waitForEvent("passport_document_front_mrz_success")
        // Closing the server before Continue means the upload cannot reach it.
        server.close()
        activity.click(R.id.btnDocContinue)
        waitUntil("finish") { activity.isFinishing }
        assertEquals("UPLOAD_FAILED", responseCode(activity))
    }
}
