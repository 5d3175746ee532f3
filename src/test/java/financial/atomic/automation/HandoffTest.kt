/*
 * Drives the automation view through each handoff kind the transact page can send, acting as both
 * the page and the browser. Each test starts a session and sends a handoff JSON through the page's
 * bridge. It then answers by hand, through their ValueCallback, the scripts the SDK evaluates, and
 * waits for the sdk- event the SDK dispatches back to the transact page. Auth polls are checked
 * for what they load and which view is in front, and DOM polls for deflated diff patches.
 * Evaluate, network and storage requests are checked for the id they echo and their result.
 */
package financial.atomic.automation

import android.util.Base64
import android.webkit.CookieManager
import financial.atomic.automationView
import financial.atomic.awaitNativeEvent
import financial.atomic.awaitScript
import financial.atomic.front
import financial.atomic.handoff
import financial.atomic.sites.LocalSite
import financial.atomic.startSession
import financial.atomic.transactView
import financial.atomic.waitUntil
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.LinkedList
import java.util.zip.Inflater

@RunWith(RobolectricTestRunner::class)
class HandoffTest {

    /**
     * An evaluator that resolves true for a URL ending in /home; nothing runs it here, so the test
     * only checks that the SDK embeds this text in its check script.
     */
    private val evaluator = "({ url }) => Promise.resolve(url.endsWith('/home'))"

    @Test
    fun authPollShowsTheSiteAndItsEvaluatorAuthenticates() {
        val transact = startSession()
        val automation = transact.automationView
        transact.handoff("""{"type":"auth-poll","startURL":"https://payroll.test/login","helpers":"{}","authIsCompleteEvaluator":"$evaluator"}""")
        // The start URL is loaded into the automation view, not the transact view.
        waitUntil("the start URL") { shadowOf(automation).lastLoadedUrl == "https://payroll.test/login" }

        val client = shadowOf(automation).webViewClient
        // The test fires onPageCommitVisible itself, then waits for the automation view to become
        // the last child of the session's view.
        client.onPageCommitVisible(automation, "https://payroll.test/login")
        waitUntil("the automation view in front") { transact.front === automation }

        // A history update to /home must make the SDK evaluate a check script containing the
        // evaluator and report the new URL to the page.
        client.doUpdateVisitedHistory(automation, "https://payroll.test/home", false)
        // the page's listeners run one after another: the check waits for its script's result
        val (check, result) = automation.awaitScript()
        assertTrue(check.contains(evaluator))
        // Answering the check's callback lets the listeners go on, which is why sdk-update-url is
        // awaited only after this answer.
        result.onReceiveValue("{}")
        assertEquals("https://payroll.test/home", transact.awaitNativeEvent("sdk-update-url").getString("url"))
        // The check script names a bridge TransactAuth_ followed by digits; the test finds it in
        // the script and calls complete on it by reflection.
        val bridge = Regex("TransactAuth_\\d+").find(check)!!.value
        val auth = shadowOf(automation).getJavascriptInterface(bridge)
        auth.javaClass.getMethod("complete").apply { isAccessible = true }.invoke(auth)

        // Completing must both dispatch sdk-user-authenticated to the page and put the transact
        // view back in front.
        transact.awaitNativeEvent("sdk-user-authenticated")
        waitUntil("the transact view in front") { transact.front === transact.transactView }
    }

    @Test
    fun highRiskAuthPollOpensOnlyAllowedHosts() {
        val transact = startSession()
        val automation = transact.automationView
        // The prefix is left open so that each send can append its own startURL and close the
        // object.
        val handoff = """{"type":"auth-poll","helpers":"{}","authIsCompleteEvaluator":"$evaluator","securityLevel":"high-risk""""
        transact.handoff("""$handoff,"startURL":"https://payroll.test/login"}""")
        // At high-risk, payroll.test is refused: the SDK dispatches sdk-error of type
        // navigation-error carrying the refused URL, and nothing is loaded.
        val error = transact.awaitNativeEvent("sdk-error")
        assertEquals("navigation-error", error.getString("type"))
        assertEquals("https://payroll.test/login", error.getJSONObject("data").getString("url"))
        assertNull(shadowOf(automation).lastLoadedUrl)

        transact.handoff("""$handoff,"startURL":"https://login.app.example/"}""")
        // login.app.example passes the same high-risk check and is loaded.
        waitUntil("the allowed host") { shadowOf(automation).lastLoadedUrl == "https://login.app.example/" }
        // without high-risk, any host opens
        transact.handoff("""{"type":"auth-poll","helpers":"{}","authIsCompleteEvaluator":"$evaluator","startURL":"https://payroll.test/login"}""")
        waitUntil("any host") { shadowOf(automation).lastLoadedUrl == "https://payroll.test/login" }
    }

    @Test
    fun domPollSendsEachChangeAsADeflatedPatchUntilDestroyed() {
        val transact = startSession()
        val automation = transact.automationView
        transact.handoff("""{"type":"dom-poll"}""")
        // dom mirrors what the page rebuilds: starting from the empty string, each patch is
        // applied to it and must give back exactly the HTML just returned.
        var dom = ""
        var patch: String? = null
        // The previous callback is passed to awaitScript so that it waits for a new poll script
        // instead of returning the one already answered.
        var callback: Any? = null
        for (next in listOf("<html><body><p>one</p></body></html>", "<html><body><p>one</p><p>two</p></body></html>")) {
            val (script, cb) = automation.awaitScript(callback)
            assertTrue(script.contains("outerHTML"))
            // A script result arrives as JSON text, so the HTML is quoted the way
            // evaluateJavascript delivers a string.
            cb.onReceiveValue(JSONObject.quote(next))
            callback = cb
            // Waiting for a patch that differs from the last one skips the event already seen in
            // the previous round.
            patch = transact.awaitNativeEvent("sdk-update-dom-state") { it.getString("patch") != patch }.getString("patch")
            // A patch arrives as unwrapped Base64 of raw-deflated diff-match-patch text; round one
            // turns the empty string into one paragraph, and round two adds the second paragraph.
            dom = applyPatch(dom, inflate(Base64.decode(patch, Base64.NO_WRAP)))
            assertEquals(next, dom)
        }
        // an unchanged DOM sends nothing
        val (_, cb) = automation.awaitScript(callback)
        // Any later dispatch would overwrite this marker, so the marker still being last after the
        // next poll starts shows that no event was sent for the unchanged DOM.
        transact.transactView.evaluateJavascript("marker", null)
        cb.onReceiveValue(JSONObject.quote(dom))
        val (_, pending) = automation.awaitScript(cb)
        assertEquals("marker", shadowOf(transact.transactView).lastEvaluatedJavascript)

        // After destroy, answering the pending poll must neither start another poll nor dispatch a
        // patch: the callback stays the last one and the marker stays the last script.
        transact.destroy()
        pending.onReceiveValue(JSONObject.quote("<html>gone</html>"))
        // Sleeping and then draining the main looper gives any late poll or dispatch a chance to
        // appear before the checks.
        Thread.sleep(700)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertSame(pending, shadowOf(automation).lastEvaluatedJavascriptCallback)
        assertEquals("marker", shadowOf(transact.transactView).lastEvaluatedJavascript)
    }

    @Test
    fun evaluateOnDeviceAnswersWithTheScriptsResult() {
        val transact = startSession()
        transact.handoff("""{"type":"evaluate-on-device","id":"e1","script":"document.links.length"}""")
        val (script, callback) = transact.automationView.awaitScript()
        // The script is evaluated exactly as given, and its raw callback value comes back as the
        // result string under the same id.
        assertEquals("document.links.length", script)
        callback.onReceiveValue("42")
        val response = transact.awaitNativeEvent("sdk-evaluate-response")
        assertEquals("e1", response.getString("id"))
        assertEquals("42", response.getString("result"))
    }

    @Test
    fun networkRequestOnDeviceGoesOutWithThePagesCookies() {
        // The site echoes each request back as JSON, which shows what the SDK actually sent; it is
        // closed in finally so it does not outlive the test.
        val site = LocalSite()
        try {
            val transact = startSession()
            // The cookie is set in the WebView CookieManager, so session=abc showing up in the
            // echo means the SDK attaches the page's cookies to its own request.
            CookieManager.getInstance().setCookie(site.url("/"), "session=abc")
            transact.handoff(
                JSONObject().put("type", "network-request-on-device").put("id", "n1").put("url", site.url("/api/pay"))
                    .put("method", "POST").put("body", "amount=5").put("headers", JSONObject().put("X-Step", "2")).toString()
            )
            val response = transact.awaitNativeEvent("sdk-network-response")
            assertEquals("n1", response.getString("id"))
            assertEquals(200, response.getInt("status"))
            assertEquals("application/json", response.getJSONObject("headers").getString("Content-type"))
            val echo = JSONObject(response.getString("body"))
            assertEquals("POST", echo.getString("method"))
            assertEquals("/api/pay", echo.getString("path"))
            assertEquals("session=abc", echo.getString("cookie"))
            assertEquals("amount=5", echo.getString("body"))

            // A second site closed at once gives a URL where nothing answers, so the request fails
            // and the response carries an error field.
            val gone = LocalSite().apply { close() }.url("/")
            transact.handoff(JSONObject().put("type", "network-request-on-device").put("id", "n2").put("url", gone).toString())
            assertTrue(transact.awaitNativeEvent("sdk-network-response") { it.optString("id") == "n2" }.has("error"))
        } finally {
            site.close()
        }
    }

    @Test
    fun storageKeepsValuesAcrossSessions() {
        // A put answers with the stored value; destroying this session and starting a second shows
        // that the value outlives the session.
        val first = startSession()
        first.handoff("""{"type":"storage-put","id":"s1","key":"device","value":"d-7"}""")
        assertEquals("d-7", first.awaitNativeEvent("sdk-storage-response").getString("value"))
        first.destroy()

        val second = startSession()
        second.handoff("""{"type":"storage-get","id":"s2","key":"device"}""")
        assertEquals("d-7", second.awaitNativeEvent("sdk-storage-response") { it.optString("id") == "s2" }.getString("value"))
        // Putting a JSON null clears the key, so the later get returns value as JSON null; each
        // await filters by id so an earlier storage response cannot match.
        second.handoff("""{"type":"storage-put","id":"s3","key":"device","value":null}""")
        second.awaitNativeEvent("sdk-storage-response") { it.optString("id") == "s3" }
        second.handoff("""{"type":"storage-get","id":"s4","key":"device"}""")
        assertTrue(second.awaitNativeEvent("sdk-storage-response") { it.optString("id") == "s4" }.isNull("value"))
    }

    /**
     * Inflater(true) reads raw deflate with no zlib header; one call into a 1 shl 16 = 65536-byte
     * buffer is enough for these small pages, and the count it returns bounds the string.
     */
    private fun inflate(deflated: ByteArray): String {
        val inflater = Inflater(true).apply { setInput(deflated) }
        val out = ByteArray(1 shl 16)
        return String(out, 0, inflater.inflate(out))
    }

    /**
     * patchApply returns the new text and one flag per patch; every flag must be true, so a patch
     * that only partly matches fails the test instead of yielding nearly right HTML.
     */
    private fun applyPatch(text: String, patch: String): String {
        val dmp = DiffMatchPatch()
        val result = dmp.patchApply(LinkedList(dmp.patchFromText(patch)), text)
        assertTrue((result[1] as BooleanArray).all { it })
        return result[0] as String
    }
}
