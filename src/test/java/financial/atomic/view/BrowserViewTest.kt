/*
 * Robolectric tests of the back key on the session's two web views. The automation view goes back
 * through its history; once it can't, the press ends authentication with the sdk-exit-auth native
 * event and the transact view in front. The transact view navigates back only until an interaction
 * event marks authentication started. A continue-from-welcome event makes the next finished page
 * clear history exactly once.
 */
package financial.atomic.view

import android.view.KeyEvent
import financial.atomic.automationView
import financial.atomic.awaitNativeEvent
import financial.atomic.front
import financial.atomic.pageEmits
import financial.atomic.startSession
import financial.atomic.transactView
import financial.atomic.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserViewTest {

    /**
     * A back key-down event, built fresh for each onKeyDown call; no key-up is sent.
     */
    private fun back() = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

    @Test
    fun automationBackWalksHistoryThenExitsAuthentication() {
        val transact = startSession()
        val automation = transact.automationView
        automation.bringToFront()
        shadowOf(automation).setCanGoBack(true)
        assertTrue(automation.onKeyDown(KeyEvent.KEYCODE_BACK, back()))
        // goBackInvocations counts goBack calls, so 1 shows this press walked history instead of
        // exiting.
        assertEquals(1, shadowOf(automation).goBackInvocations)

        shadowOf(automation).setCanGoBack(false)
        assertTrue(automation.onKeyDown(KeyEvent.KEYCODE_BACK, back()))
        transact.awaitNativeEvent("sdk-exit-auth")
        waitUntil("the transact view in front") { transact.front === transact.transactView }
        // Still 1: the second press exited without calling goBack.
        assertEquals(1, shadowOf(automation).goBackInvocations)
    }

    @Test
    fun transactBackNavigatesOnlyUntilAuthenticationStarts() {
        val transact = startSession()
        val view = transact.transactView
        // With nothing to go back to, the transact view lets the key through (false), while the
        // automation view consumes it.
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_BACK, back()))
        shadowOf(view).setCanGoBack(true)
        assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, back()))
        assertEquals(1, shadowOf(view).goBackInvocations)

        transact.pageEmits("atomic-transact-interaction", JSONObject().put("name", "Clicked Button To Start Authentication"))
        waitUntil("the view to stop navigating") { !view.navigable }
        // canGoBack is still set, yet the press is consumed and goBack stays at 1, so a view that
        // no longer navigates swallows back.
        assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, back()))
        assertEquals(1, shadowOf(view).goBackInvocations)
    }

    @Test
    fun continuingFromWelcomeClearsTheNextPagesHistoryOnce() {
        val transact = startSession()
        val view = transact.transactView
        val client = shadowOf(view).webViewClient
        transact.pageEmits("atomic-transact-interaction", JSONObject().put("name", "Clicked Continue From Welcome Page")).let {
            // Joining the returned job ensures the event is handled before any page finishes
            // below.
            kotlinx.coroutines.runBlocking { it.join() }
        }
        shadowOf(view).pushEntryToHistory("https://app.example/welcome")
        shadowOf(view).pushEntryToHistory("https://app.example/search")
        // The view's own WebViewClient is called by hand to finish the page.
        client.onPageFinished(view, "https://app.example/search")
        waitUntil("the history to be cleared") { shadowOf(view).wasClearHistoryCalled() }
        assertFalse(view.canGoBack())

        // A second finished page must keep its history, showing the clear happens only once per
        // continue event.
        shadowOf(view).pushEntryToHistory("https://app.example/search")
        shadowOf(view).pushEntryToHistory("https://app.example/company")
        client.onPageFinished(view, "https://app.example/company")
        // There is no condition to poll, so it sleeps and drains the main looper to let any extra
        // clearHistory run before the check.
        Thread.sleep(100)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(view.canGoBack())
    }
}
