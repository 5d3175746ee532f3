package financial.atomic

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import financial.atomic.events.TransactBridge
import financial.atomic.transact.Config
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import financial.atomic.transact.receiver.TransactReceiver
import financial.atomic.view.ExitBrowserView
import financial.atomic.view.NavigableBrowserView
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Plays the remote web app: Robolectric's WebView loads and runs nothing, so the tests call the
// JavaScript interfaces the SDK exposes and read the scripts it evaluates.

fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(2)
    }
}

fun localConfig() = Config(publicToken = "pk", product = Config.Product.DEPOSIT, environment = Config.Environment.LOCAL)

/** A session as an embedding app starts it, once its transact page has been asked to load. */
fun startSession(config: Config = localConfig()): Transact =
    Transact(RuntimeEnvironment.getApplication(), config).also { t ->
        waitUntil("the transact page to load") { (t.view as ViewGroup).transactView()?.let { shadowOf(it).lastLoadedUrl } != null }
        // lets the start's slide-out of the automation view end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

fun ViewGroup.transactView() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<NavigableBrowserView>().firstOrNull()
fun ViewGroup.automationView() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ExitBrowserView>().firstOrNull()
val Transact.transactView get() = (view as ViewGroup).transactView()!!
val Transact.automationView get() = (view as ViewGroup).automationView()!!
/** The view drawn on top: the last child of the session's view. */
val Transact.front get() = (view as ViewGroup).let { it.getChildAt(it.childCount - 1) }

fun WebView.page() = shadowOf(this).getJavascriptInterface("TransactEvents") as TransactBridge

/** The page sends an event through window.TransactEvents.emit. */
fun Transact.pageEmits(eventName: String, data: JSONObject = JSONObject()) = transactView.page().emit(eventName, data.toString())

fun Transact.handoff(json: String) = pageEmits(TransactEvent.AUTOMATION_HANDOFF.eventName, JSONObject(json))

private val nativeEvent = Regex("name: '([^']*)', payload: (.*) }\\s*}\\)", RegexOption.DOT_MATCHES_ALL)

/** The last sdk-native-event the SDK dispatched to the transact page: its name and payload. */
fun Transact.lastNativeEvent(): Pair<String, JSONObject>? =
    shadowOf(transactView).lastEvaluatedJavascript?.let { nativeEvent.find(it) }
        ?.let { it.groupValues[1] to JSONObject(it.groupValues[2]) }

fun Transact.awaitNativeEvent(name: String, matching: (JSONObject) -> Boolean = { true }): JSONObject {
    waitUntil(name) { lastNativeEvent()?.let { it.first == name && matching(it.second) } == true }
    return lastNativeEvent()!!.second
}

/** Waits for the SDK to evaluate a new script on the view, then returns it and its callback. */
fun WebView.awaitScript(after: Any? = null): Pair<String, android.webkit.ValueCallback<String>> {
    waitUntil("a script on $this") { shadowOf(this).lastEvaluatedJavascriptCallback.let { it != null && it !== after } }
    return shadowOf(this).lastEvaluatedJavascript to shadowOf(this).lastEvaluatedJavascriptCallback
}

class RecordingReceiver : TransactReceiver() {
    val events = mutableListOf<Pair<TransactEvent, JSONObject>>()
    override fun onEvent(type: TransactEvent, data: JSONObject) {
        events += type to data
    }
}
