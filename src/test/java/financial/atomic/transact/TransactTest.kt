/*
 * Checks a Transact session from both the embedding app's side and the page's side. It covers
 * launching the session screen, how its token and URL are built, and how page events become
 * broadcasts to a registered receiver. It also covers how sdk- events the page emits are
 * dispatched back to it as native events. Tests either build TransactActivity from the intent that
 * launch starts or use startSession. They act as the page through the TransactEvents bridge or by
 * firing WebViewClient callbacks, then read results from the shadow WebView's last loaded URL and
 * last evaluated script.
 */
package financial.atomic.transact

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import financial.atomic.RecordingReceiver
import financial.atomic.automationView
import financial.atomic.awaitNativeEvent
import financial.atomic.awaitScript
import financial.atomic.front
import financial.atomic.lastNativeEvent
import financial.atomic.page
import financial.atomic.pageEmits
import financial.atomic.startSession
import financial.atomic.transactView
import financial.atomic.waitUntil
import financial.atomic.transact.Transact.TransactEvent
import financial.atomic.transact.activity.TransactActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransactTest {

    @Test
    fun launchOpensTheSessionScreenAndItsEventsReachTheReceiver() {
        // A plain activity acts as the embedding app; launch only records the started intent,
        // which the test then turns into the screen itself.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val receiver = RecordingReceiver()
        val config = Config(publicToken = "pk", product = Config.Product.DEPOSIT, environment = Config.Environment.SANDBOX)
        Transact.launch(host, config, receiver)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TransactActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(TransactActivity::class.java, intent).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val transactView = root.transactView()!!
        waitUntil("the transact page to load") { shadowOf(transactView).lastLoadedUrl != null }
        // The token extra is Base64 of the token JSON, and the sandbox page URL ends in that same
        // token.
        val token = intent.getStringExtra("token")!!
        assertEquals("https://sandbox.example/initialize/$token", shadowOf(transactView).lastLoadedUrl)
        assertEquals("deposit", JSONObject(String(Base64.decode(token, Base64.DEFAULT))).getString("product"))

        val page = transactView.page()
        page.emit("atomic-transact-interaction", """{"name":"Viewed Welcome Page"}""")
        page.emit("atomic-transact-open-url", """{"url":"https://app.example/help"}""")
        page.emit("atomic-transact-data-request", """{"fields":["account"]}""")
        page.emit("atomic-transact-finish", """{"taskId":"t1"}""")
        // The four page events become four broadcasts; they may arrive in any order, so only the
        // set of types is compared.
        waitUntil("four broadcasts") { receiver.events.size == 4 }
        assertEquals(
            listOf(TransactEvent.INTERACTION, TransactEvent.OPEN_URL, TransactEvent.DATA_REQUEST, TransactEvent.FINISH).toSet(),
            receiver.events.map { it.first }.toSet()
        )
        assertEquals("t1", receiver.events.single { it.first == TransactEvent.FINISH }.second.getString("taskId"))
        // FINISH ends the screen, yet CLOSE sent afterwards still reaches the receiver as a fifth
        // broadcast.
        waitUntil("FINISH to end the screen") { screen.isFinishing }

        page.emit("atomic-transact-close", "{}")
        waitUntil("the CLOSE broadcast") { receiver.events.size == 5 }
        assertEquals(TransactEvent.CLOSE, receiver.events.last().first)
    }

    @Test
    fun closeEndsTheScreen() {
        val screen = Robolectric.buildActivity(
            TransactActivity::class.java,
            android.content.Intent().putExtra("token", "dG9rZW4=").putExtra("environment", "LOCAL")
        ).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        waitUntil("the transact page to load") { root.transactView()?.let { shadowOf(it).lastLoadedUrl } != null }
        // An intent with only token and environment is enough; LOCAL maps to the
        // local.example:4545 host, and the token is appended unchanged.
        assertEquals("http://local.example:4545/initialize/dG9rZW4=", shadowOf(root.transactView()).lastLoadedUrl)
        assertFalse(screen.isFinishing)
        root.transactView()!!.page().emit("atomic-transact-close", "{}")
        waitUntil("CLOSE to end the screen") { screen.isFinishing }
    }

    @Test
    fun theReceiverIsRegisteredForThisAppOnly() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = RecordingReceiver()
        Transact.registerReceiver(app, receiver)
        Transact.registerReceiver(app, RecordingReceiver())
        // Two registrations and two unregistrations of the first receiver must leave exactly one
        // receiver, so the repeated unregister neither throws nor removes the second.
        Transact.unregisterReceiver(app, receiver)
        Transact.unregisterReceiver(app, receiver)
        val registered = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is RecordingReceiver }
        assertEquals(1, registered.size)
        // The flags must include RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
        // delivered to it.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered[0].flags and Context.RECEIVER_NOT_EXPORTED)
        assertTrue(registered[0].intentFilter.hasAction(Transact.eventAction))
    }

    @Test
    fun tokenJsonIsTheBase64OfTheTokenDataWithDefaultsLeftOut() {
        // Every optional field is set so each JSON name and enum spelling is checked, for example
        // SEARCH_COMPANY as search-company and GIG_ECONOMY as gig-economy.
        val config = Config(
            publicToken = "pk",
            product = Config.Product.DEPOSIT,
            tasks = listOf(Config.Task(Config.Product.VERIFY)),
            deeplink = Config.Deeplink(step = Config.Deeplink.Step.SEARCH_COMPANY),
            search = Config.Search(tags = listOf(Config.Search.Tag.GIG_ECONOMY)),
            handoff = listOf(Config.Handoff.EXIT_PROMPT),
            theme = Config.Theme(dark = true),
            language = Config.Language.es
        )
        val token = JSONObject(String(Base64.decode(config.tokenJson, Base64.NO_WRAP)))
        // The comparison is on the parsed token's toString, so key order follows the SDK's JSON;
        // inSdk is added even though the config sets no such field.
        assertEquals(
            """{"publicToken":"pk","tasks":[{"product":"verify"}],"deeplink":{"step":"search-company"},"theme":{"dark":true},""" +
                """"language":"es","search":{"tags":["gig-economy"]},"inSdk":true,"product":"deposit","handoff":["exit-prompt"]}""",
            token.toString()
        )
        // Product.NONE leaves product out of the token entirely.
        assertFalse(JSONObject(String(Base64.decode(Config("pk", Config.Product.NONE).tokenJson, Base64.NO_WRAP))).has("product"))
        // The two-string constructor takes a token as given: its tokenJson is that same string,
        // not Base64 of JSON.
        assertEquals("given", Config("given", "PRODUCTION").tokenJson)
    }

    @Test
    fun pageEventsAreDispatchedBackToThePage() {
        val transact = startSession()
        val cases = listOf(
            "sdk-update-url" to """{"url":"https://app.example/a"}""",
            "sdk-evaluate-response" to """{"id":"e","result":"1"}""",
            "sdk-network-response" to """{"id":"n","status":200}""",
            "sdk-update-dom-state" to """{"patch":"AA=="}""",
            "sdk-storage-response" to """{"id":"s","key":"k","value":"v"}""",
            "sdk-error" to """{"type":"navigation-error"}"""
        )
        // Each sdk- event the page emits comes back to the page unchanged, as the payload of a
        // native event with the same name.
        for ((name, payload) in cases) {
            transact.pageEmits(name, JSONObject(payload))
            assertEquals(JSONObject(payload).toString(), transact.awaitNativeEvent(name).toString())
        }
    }

    @Test
    fun userAuthenticatedShowsTheTransactView() {
        val transact = startSession()
        // The automation view is brought forward first so that only the event can put the transact
        // view back in front.
        transact.automationView.bringToFront()
        transact.pageEmits("sdk-user-authenticated")
        transact.awaitNativeEvent("sdk-user-authenticated")
        waitUntil("the transact view in front") { transact.front === transact.transactView }
    }

    @Test
    fun theTransactPagesFirstStartBringsItsViewToTheFront() {
        val transact = startSession()
        val view = transact.transactView
        transact.automationView.bringToFront()
        // Only the first page start, on the /initialize/ URL, brings the transact view forward; a
        // later start on /search leaves the automation view in front.
        shadowOf(view).webViewClient.onPageStarted(view, "http://local.example:4545/initialize/x", null)
        waitUntil("the transact view in front") { transact.front === view }
        transact.automationView.bringToFront()
        shadowOf(view).webViewClient.onPageStarted(view, "http://local.example:4545/search", null)
        // Sleeping and then idling gives any late reordering time to happen before checking that
        // none did.
        Thread.sleep(100)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(transact.front === transact.automationView)
    }

    @Test
    fun aScriptThePagePostsToItsMessengerIsAnswered() {
        val transact = startSession()
        val view = transact.transactView
        val name = transact.transactPage.pageName
        shadowOf(view).webViewClient.onPageStarted(view, "http://local.example:4545/initialize/x", null)
        // onPageStarted makes the SDK evaluate a setup script that installs messenger.receive on
        // window.<pageName>.
        waitUntil("the messenger setup") { shadowOf(view).lastEvaluatedJavascript?.contains("messenger.receive =") == true }
        // the page reaches only annotated methods, on the object the setup hangs on window.<page>.messenger
        val exposed = Regex("window\\.$name\\.messenger = window\\.(\\w+)").find(shadowOf(view).lastEvaluatedJavascript)!!.groupValues[1]
        val messenger = shadowOf(view).getJavascriptInterface(exposed)
        val post = messenger.javaClass.getMethod("postMessage", String::class.java)
        assertTrue(post.isAnnotationPresent(JavascriptInterface::class.java))
        // An execute-javascript command makes the SDK evaluate data as a script; once its callback
        // is answered, the SDK calls messenger.receive with the callback id and the raw result.
        post.invoke(messenger, """{"command":"execute-javascript","data":"1 + 1","callback":"cb1"}""")
        val (script, result) = view.awaitScript()
        assertEquals("1 + 1", script)
        result.onReceiveValue("2")
        waitUntil("the answer") { shadowOf(view).lastEvaluatedJavascript.startsWith("window.$name.messenger.receive(") }
        assertEquals("""window.$name.messenger.receive({"callback":"cb1","result":"2"})""", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun handleActionDecodesTheEventAndAMissingPayloadIsEmpty() {
        val transact = startSession()
        // handleAction takes Base64 of a JSON object holding event and payload.
        fun action(json: String) = transact.transactView.page().handleAction(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))
        action("""{"event":"sdk-error","payload":{"type":"signature-error"}}""")
        assertEquals("signature-error", transact.awaitNativeEvent("sdk-error").getString("type"))
        // With no payload key, the event still reaches the page, with an empty payload.
        action("""{"event":"sdk-user-authenticated"}""")
        transact.awaitNativeEvent("sdk-user-authenticated")
    }

    @Test
    fun anUnknownEventIsDroppedAndTheSessionGoesOn() {
        val transact = startSession()
        // pageEmits returns a job; joining it makes sure the unknown event was fully handled
        // before checking that nothing was dispatched.
        runBlocking { transact.pageEmits("no-such-event").join() }
        assertEquals(null, transact.lastNativeEvent())
        // A later valid event still goes through, so the unknown one did not stop the session.
        transact.pageEmits("sdk-error", JSONObject().put("type", "x"))
        transact.awaitNativeEvent("sdk-error")
    }
}
