/*
 * Runs an authentication flow in a Page. start reads the start URL, helper source and a completion
 * evaluator from config, sets host rules, registers listeners and a JavaScript bridge, then
 * navigates. On each location change checkBlock runs the evaluator in the page, and a truthy
 * result calls the bridge's complete(). That removes the listeners and emits USER_AUTHENTICATED.
 */
package financial.atomic.automation

import android.webkit.JavascriptInterface
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class Auth (
    val transact: Transact,
    private val automation: Automation,
    private val page: Page
) {

    private var startUrl: String = ""
    private var helpers: String = ""
    private var authIsCompleteEvaluator: String = ""

    private val bridgeName = "TransactAuth_${hashCode()}"

    /**
     * The script embeds the three config fields as raw source, so start must set them before any
     * location change. Helpers may arrive as a JSON string or an object, and each entry is eval'd
     * into a function. A falsy result leaves the listener active for the next change.
     */
    private val checkBlock: suspend (Emitter.Event<Any>) -> Unit = block@{ _: Emitter.Event<Any> ->
        val script = """
        (() => {
            const helpers = $helpers
            const helperFunctions = helpers ? typeof helpers === 'string' ? JSON.parse(helpers) : helpers : {}
            Object.keys(helperFunctions).forEach(key => helperFunctions[key] = eval(helperFunctions[key]))

            const fn = $authIsCompleteEvaluator

            return fn({
              url: window.location.href,
              document,
              window,
              helpers: helperFunctions
            }).then((result) => !!result ? $bridgeName.complete() : result)
        })()
        """
        // Diagnostic message; the current URL is still queried before evaluating the script
        "check: $startUrl ${page.getUrl()}"
        page.evaluate(script)
    }

    val bringToFrontBlock: suspend (Emitter.Event<Any>) -> Unit = block@{ _: Emitter.Event<Any> ->
        automation.show()
        return@block
    }

    private class AuthBridge(private val auth: Auth) {

        @JavascriptInterface
        fun complete() {
            auth.finish()
        }
    }

    /**
     * Listeners are removed first so later navigations cannot trigger complete() again. The event
     * is emitted asynchronously on the transact scope.
     */
    private fun finish() {
        removeListeners()
        transact.scope.launch {
            transact.emitEnum(Transact.TransactEvent.USER_AUTHENTICATED)
        }
    }

    suspend fun start(
        config: JSONObject,
        waitForBrowser: Boolean
    ) {
        startUrl = config.getString("startURL")
        helpers = config.getString("helpers")
        authIsCompleteEvaluator = config.getString("authIsCompleteEvaluator")

        val runInBackground = config.optBoolean("runAuthInBackground", false)
        val securityLevel = config.optString("securityLevel")

        // Only an exact HIGH_RISK match restricts hosts to the allow list. Any other or missing
        // securityLevel clears the restriction.
        if (Transact.RiskLevel.HIGH_RISK.value == securityLevel) {
            page.setAllowedHosts(automation.hostAllowList)
        } else {
            page.clearAllowedHosts()
        }

        if (waitForBrowser) {
            page.getBrowserState()
        }

        // When not running in the background, the automation view is shown once, on the first
        // visible event.
        if (!runInBackground) {
            page.onOnce(Page.PageEvent.visible, bringToFrontBlock)
        }

        // The bridge and listeners are set up before goTo so the first page can reach
        // complete().
        page.exposeObject(bridgeName, AuthBridge(this))
        page.on(Page.PageEvent.locationchange, checkBlock)

        // History is cleared once, after the first load finishes.
        page.onOnce(Page.PageEvent.finished) {
            page.clearHistory()
        }

        page.goTo(startUrl)
    }

    fun removeListeners() {
        page.removeListener(Page.PageEvent.visible, bringToFrontBlock)
        page.removeListener(Page.PageEvent.locationchange, checkBlock)
    }
}
