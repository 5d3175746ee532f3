/*
 * Shared base for the capture SDK's Robolectric tests. Before each test it starts a StepUpServer,
 * registers a session under token "tok" built from the overridable documentTypes and selfie, loads
 * it and resets CameraDevice; after each test it closes the server. Subclasses launch
 * OrchestratorActivity, step the main looper with waitUntil, reach the current navigation screen
 * and its views, and read back tracked events and the result code. The top-level helpers draw
 * plain and barcode bitmaps.
 */
package com.dalratix.docv.capturesdk

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.core.camera.CameraDevice
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity
import com.dalratix.docv.stepup.StepUpServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * App config served with the session. Tests assert some of these labels and colours, such as the
 * intro title and its #112233 text colour, so editing them breaks those tests.
 */
const val APP_JSON = """{"theme":{"primary":{"backgroundColor":"#FAFAFA","color":"#112233","progressBarColor":"#0000FF",
 "icon":{"infoColor":"#00AA00"},"button":{"primary":{"backgroundColor":"#000080","borderColor":"#000080","color":"#FFFFFF"},
 "secondary":{"backgroundColor":"#FFFFFF","borderColor":"#000080","color":"#000080"}}}},
 "screens":{"start":{"header":{"label":"Verify your identity"},"description":{"label":"It takes two minutes"},
 "instruction":{"label":"You will need"},"icons":{"govt":{"label":"Your ID"},"selfie":{"label":"A selfie"}},"button":{"start":{"label":"Start"}}},
 "closing":{"uploadingDocument":{"label":"Uploading your document"}},
 "iDConfirmation":{"title":{"label":"Front"},"confirmationText":{"label":"Is the front clear?"},"faceWarning":{"label":"No face found"},
  "buttons":{"continueButton":{"label":"Continue"},"retakeButton":{"label":"Retake"}}},
 "backConfirm":{"title":{"label":"Back"},"extractInfo":{"label":"Reading barcode"},"extractedText":{"label":"Barcode read"},
  "faceWarning":{"label":"This looks like the front"},"noBarCodeDataText":{"label":"Barcode unreadable"},
  "buttons":{"continueButton":{"label":"Continue"},"retakeButton":{"label":"Retake"}}},
 "passport":{"title":{"label":"Passport"},"extractInfo":{"label":"Reading MRZ"},"noMRZText":{"label":"No MRZ found"},
  "buttons":{"continueButton":{"label":"Continue"},"retakeButton":{"label":"Retake"},"noMRZRetakeButton":{"label":"Try again"}}},
 "selfieConfirmation":{"title":{"label":"Selfie"},"confirmationText":{"label":"Is your face clear?"},
  "buttons":{"continueButton":{"label":"Use selfie"},"retakeButton":{"label":"Retake selfie"}}},
 "backCapture":{"noBarCodeText":{"label":"Continue anyway"},"noBarCodeText2":{"label":"No barcode found"}}}}"""

/** A capture run under Robolectric against the step-up server stand-in, with a session loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class DocvTestSupport {
    lateinit var server: StepUpServer
    /**
     * Raw JSON spliced into the session settings; subclasses override it and selfie to change
     * where the flow goes.
     */
    open val documentTypes = """["passport"]"""
    open val selfie = false

    @Before
    fun loadSession() {
        server = StepUpServer()
        // With the defaults this gives
        // {"enableSelfie":{"value":false},"documentTypes":["passport"]}.
        server.addSession("tok", """{"enableSelfie":{"value":$selfie},"documentTypes":$documentTypes}""", APP_JSON)
        SessionManager.loadSession(server.baseUrl(), "tok")
        // CameraDevice is global, so resetting it keeps one test's settings from reaching the
        // next.
        CameraDevice.available = true
        CameraDevice.scene = null
    }

    @After
    fun stopServer() = server.close()

    fun launch(): OrchestratorActivity = Robolectric.buildActivity(OrchestratorActivity::class.java).setup().get()

    fun waitUntil(what: String, condition: () -> Boolean) {
        // Up to 400 rounds of 10 ms, about four seconds, so work on other threads has time to post
        // back to the main looper.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The last fragment under the nav host is taken as the screen on show.
     */
    fun OrchestratorActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.docv_nav_host) as NavHostFragment).childFragmentManager.fragments.last()

    fun <T : View> OrchestratorActivity.view(id: Int): T = screen().requireView().findViewById(id)

    /** The names of the events the tracking endpoint received. */
    fun events(): List<String> = server.calls("track/").map { Regex("\"event\":\"([^\"]*)\"").find(it.query)!!.groupValues[1] }

    /**
     * Re-reads every tracking call on each poll.
     */
    fun waitForEvent(name: String) = waitUntil("event $name") { name in events() }

    /**
     * This is null until the activity has set a result, so tests read it after the activity
     * finishes.
     */
    fun responseCode(activity: OrchestratorActivity): String? =
        shadowOf(activity).resultIntent?.getStringExtra(OrchestratorActivity.EXTRA_RESPONSE_CODE)

    /** Consent agreed, camera granted: on to the screen after intro. */
    fun toAfterIntro(activity: OrchestratorActivity) {
        // Granting before the click makes start navigate on instead of asking for the camera.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        activity.view<View>(R.id.btnAgree).performClick()
        waitUntil("intro") { activity.navController.currentDestination?.id == R.id.introFragment }
        activity.view<View>(R.id.btnStartVerification).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun bitmap(w: Int = 400, h: Int = 260, fill: Int = Color.WHITE): Bitmap =
    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(fill) }

fun Bitmap.fillRect(l: Int, t: Int, r: Int, b: Int, color: Int) = apply {
    // Right and bottom are exclusive: fillRect(0, 0, 10, 5, c) colours columns 0 to 9 of rows 0 to
    // 4.
    for (y in t until b) for (x in l until r) setPixel(x, y, color)
}

/** A white image carrying a barcode of this format and text, with a margin round it. */
fun barcode(format: BarcodeFormat, text: String, w: Int, h: Int): Bitmap {
    // The code is requested 40 pixels smaller than the image and drawn at offset 20, leaving 20
    // white pixels on each side; a 400 by 260 image asks for a 360 by 220 code.
    val m = MultiFormatWriter().encode(text, format, w - 40, h - 40)
    val out = bitmap(w, h)
    for (y in 0 until m.height) for (x in 0 until m.width) if (m[x, y]) out.setPixel(x + 20, y + 20, Color.BLACK)
    return out
}
