/*
 * Wraps an Android WebView so coroutines can drive it: navigation, script evaluation, settings,
 * cookies and a host allow-list. Calls that touch the WebView switch to the main thread. WebView
 * and chrome-client callbacks become PageEvent emissions launched on a background scope. At
 * construction the clients are installed and a coroutine exposes a JavaScript bridge, then
 * completes the ready signal that goTo and getBrowserState wait on. On each page start a script
 * wires that bridge so page JavaScript can ask Kotlin to run a script and get the result back, and
 * navigation to hosts outside the allow-list is refused and reported as hostblocked.
 */
package financial.atomic.muppet

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

@Suppress("unused")
class Page(private val browser: Browser, private val webView: WebView) : Emitter<Any>() {

    /**
     * Event kinds passed to emitEnum. The hostblocked event carries the refused URL as a String
     * when it comes from goTo, and as a Uri when it comes from link navigation.
     */
    enum class PageEvent {
        console,
        close,
        domcontentloaded,

        started,
        finished,
        load,

        locationchange,

        domchange,
        progress,
        visible,

        hostblocked
    }

    /**
     * Every event emission and evaluateAsync runs on this scope. Default keeps listener work off
     * the main thread, so anything that touches the WebView from here must switch back to Main.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Global name for the bridge and prefix for its messenger. The injected script embeds it, so
     * it must stay the same for the life of the page.
     */
    internal val pageName = "MuppetPage_${this.hashCode()}"

    // Completed once the JavaScript bridge has been exposed to the page
    private val ready = CompletableDeferred<Page>()

    /**
     * Guarded by locking on the list itself, because callers on any thread write it and WebView
     * callbacks read it.
     */
    private val allowedHosts = mutableListOf<String>()

    suspend fun bringToFront() = withContext(Dispatchers.Main) {
        webView.bringToFront()
        webView.requestFocus()
    }

    fun cancelScope() {
        scope.cancel()
    }

    suspend fun clearCookies() = browser.clearAllCookies()

    suspend fun clearHistory() = withContext(Dispatchers.Main) {
        webView.clearHistory()
    }

    fun clearAllowedHosts() {
        synchronized(allowedHosts) { allowedHosts.clear() }
    }

    /**
     * Falls back to the page's current URL. It yields an empty string when there is no URL, or
     * when the cookie manager has no cookie for that URL.
     */
    suspend fun getCookie(url: String? = null): String {
        val url = url ?: getUrl() ?: return ""
        return browser.cookieManager.getCookie(url) ?: ""
    }

    /**
     * WebView methods must be called on the main thread. The coroutine suspends until WebView
     * calls back, and ScriptResultCallback unwraps the JSON-encoded value, so a script returning
     * 'a' gives a, and undefined or null gives null.
     */
    suspend fun evaluate(js: String): String? = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            webView.evaluateJavascript(js, ScriptResultCallback(continuation))
        }
    }

    /**
     * Non-suspending variant, usable from the JavaScript bridge thread. Evaluation runs on the
     * page scope, and the handler is always invoked on the main thread, even when the result is
     * null.
     */
    fun evaluateAsync(js: String, handler: (result: String?) -> Unit) {
        scope.launch {
            val result = evaluate(js)
            withContext(Dispatchers.Main) {
                handler(result)
            }
        }
    }

    /**
     * The lint check is silenced because obj is typed Any. WebView only makes an added interface
     * visible to pages loaded after this call, which is why navigation waits for ready.
     */
    @SuppressLint("JavascriptInterface")
    suspend fun exposeObject(objectName: String, obj: Any) {
        withContext(Dispatchers.Main) {
            webView.addJavascriptInterface(obj, objectName)
        }
    }

    /**
     * The in-script fallback keeps the value a string even with no document element, and the Elvis
     * covers a null from evaluate.
     */
    suspend fun getDom(): String =
        evaluate("document.documentElement?.outerHTML || ''") ?: ""

    suspend fun getBrowserState(): String? {
        ready.await()
        return getUrl()
    }

    suspend fun getUrl(): String? = withContext(Dispatchers.Main) {
        webView.getUrl()
    }

    /**
     * Waiting for ready makes sure the bridge interfaces are registered before the first load. A
     * blocked URL is never loaded; hostblocked is emitted with the URL string instead.
     */
    suspend fun goTo(url: String, headers: Map<String, String> = emptyMap()) = withContext(Dispatchers.Main) {
        ready.await()
        if (!isUrlAllowed(url)) {
            scope.launch { emitEnum(PageEvent.hostblocked, url) }
        } else {
            webView.loadUrl(url, headers)
        }
    }

    /**
     * Builds the page-to-Kotlin bridge. The page posts JSON such as {command:'execute-javascript',
     * data:'1+1', callback:'cb'}, the data is evaluated, and {callback:'cb', result:'2'} is passed
     * to window.<pageName>.messenger.receive. Messages that are not JSON, and other commands, are
     * ignored.
     */
    private suspend fun setupJsObject() {
        val bridge = object {
            val messenger = object {
                @android.webkit.JavascriptInterface
                fun postMessage(messageString: String) {
                    val message = try {
                        JSONObject(messageString)
                    } catch (e: JSONException) {
                        null
                    }
                    if (message != null) {
                        when (message.optString("command")) {
                            "execute-javascript" -> {
                                val data = message.opt("data")
                                // Data that is not a string still gets a reply, with a null
                                // result, so the page's listener for that callback is removed and
                                // its promise resolves.
                                if (data is String) {
                                    evaluateAsync(data) {
                                        // The handler already runs on the main thread, which this
                                        // call requires.
                                        webView.evaluateJavascript(
                                            "window.$pageName.messenger.receive(${
                                                JSONObject()
                                                    .put("callback", message.opt("callback"))
                                                    .put("result", it)
                                            })",
                                            null
                                        )
                                    }
                                } else {
                                    // Called on the bridge's thread: the reply goes through the main thread
                                    scope.launch(Dispatchers.Main) {
                                        webView.evaluateJavascript(
                                            "window.$pageName.messenger.receive(${
                                                JSONObject()
                                                    .put("callback", message.opt("callback"))
                                                    .put("result", JSONObject.NULL)
                                            })",
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        exposeObject(pageName, bridge)
        // Only annotated methods reach the page, not properties: the messenger goes in under its
        // own name, and the started script hangs it on window.<pageName>.messenger.
        exposeObject("${pageName}_messenger", bridge.messenger)

        // Runs on every page start so each new document gets the wiring. Listeners that return
        // false are dropped by receive, so each callback listener fires once. execute registers a
        // random window-global callback name, posts the script, and resolves its promise when the
        // reply with that name arrives.
        onRemovable(PageEvent.started, false) {
            // Page events arrive off the main thread, where WebView methods throw.
            withContext(Dispatchers.Main) { webView.evaluateJavascript("""
                                { 
                                    window.${pageName}.messenger = window.${pageName}_messenger
                                    let listeners = []
                                    window.${pageName}.messenger.receive = message => { 
                                        listeners = listeners.filter(listener => listener(message))
                                    }
                                    
                                    window.${pageName}.execute = (script, callback = false) => {
                                        return new Promise(resolve => {
                                            if(callback) {
                                                let callbackName = `messengerCallback_${"$"}{Math.floor(Math.random() * 9e+15)}`
                                                window[callbackName] = value => {
                                                    callback(value)
                                                    delete window[callbackName]
                                                }
                                                listeners.push(value => {
                                                    if(value.callback == callbackName) {
                                                        window[callbackName](value.result)
                                                        resolve()
                                                    }
                                                    return value.callback != callbackName
                                                })
                                                window.$pageName.messenger.postMessage(JSON.stringify({
                                                    command: 'execute-javascript',
                                                    data: script,
                                                    callback: callbackName
                                                })) 
                                            } else {
                                                window.$pageName.messenger.postMessage(JSON.stringify({
                                                    command: 'execute-javascript',
                                                    data: script
                                                }))                                        
                                            }
                                        })
                                    }
                                }
                            """.trimIndent(), null) }
        }
    }

    suspend fun setDomStorageEnabled(enabled: Boolean) {
        withContext(Dispatchers.Main) {
            webView.settings.domStorageEnabled = enabled
        }
    }

    /**
     * Replaces the whole list. Entries go through hostMatches, so "example.com" also admits its
     * subdomains.
     */
    fun setAllowedHosts(allowed: List<String>) {
        clearAllowedHosts()
        synchronized(allowedHosts) { allowedHosts.addAll(allowed) }
    }

    suspend fun setJavaScriptEnabled(enabled: Boolean) {
        withContext(Dispatchers.Main) {
            webView.settings.javaScriptEnabled = enabled
        }
    }

    suspend fun setUserAgent(userAgent: String) {
        withContext(Dispatchers.Main) {
            webView.settings.userAgentString = userAgent
        }
    }

    // An empty list allows every host
    fun isHostAllowed(uri: Uri): Boolean = synchronized(allowedHosts) {
        return when {
            allowedHosts.isEmpty() -> true
            else -> {
                val host = uri.host ?: return false
                allowedHosts.any { hostMatches(host, it) }
            }
        }
    }

    // Matches the allowed host itself or any of its subdomains
    private fun hostMatches(host: String, allowed: String): Boolean {
        // Both sides are compared in lower case without a trailing dot. With allowed
        // "Example.com.", the host "API.example.com" passes the suffix check, while
        // "badexample.com" fails because the suffix must begin with a dot.
        val h = host.lowercase().trimEnd('.')
        val a = allowed.lowercase().trim().trimEnd('.')
        // A blank entry never matches anything.
        if (a.isEmpty()) return false
        // A leading dot, as in ".example.com", admits any subdomain and also the bare domain
        // itself.
        if (a.startsWith(".")) return h.endsWith(a) || h == a.substring(1)
        return h == a || h.endsWith(".$a")
    }

    fun getView(): View = webView

    /**
     * Chrome callbacks only report events; each one still returns or runs the default handling.
     */
    private fun setupWebChromeClient() {
        webView.setWebChromeClient(object : WebChromeClient() {

            override fun onCloseWindow(window: WebView?) {
                scope.launch { emitEnum(PageEvent.close, window) }
                super.onCloseWindow(window)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                scope.launch { emitEnum(PageEvent.console, consoleMessage) }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                scope.launch { emitEnum(PageEvent.progress, newProgress) }
                super.onProgressChanged(view, newProgress)
            }
        })
    }

    private fun isUrlAllowed(url: String): Boolean {
        val uri = Uri.parse(url)
        return isHostAllowed(uri)
    }

    /**
     * Navigation callbacks become events. Link navigation is filtered here, while goTo checks its
     * own URLs before calling loadUrl.
     */
    private fun setupWebViewClient() {
        webView.setWebViewClient(object : WebViewClient() {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                scope.launch { emitEnum(PageEvent.locationchange, url) }
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                scope.launch { emitEnum(PageEvent.visible, url) }
                super.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                scope.launch { emitEnum(PageEvent.finished, url) }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The started event also triggers the bridge script registered in setupJsObject.
                scope.launch { emitEnum(PageEvent.started, url) }
                super.onPageStarted(view, url, favicon)
            }

            // Returning true cancels the navigation, so a refused host is stopped and reported.
            // Below Lollipop the request yields no URL, so loading proceeds.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null)
                    request.url
                else null
                return if (url != null) dispatchHostBlocked(url) else false
            }

            // String-based overload for WebView versions that call it; it applies the same check
            // to the parsed URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null) dispatchHostBlocked(Uri.parse(url)) else false
            }
        })
    }

    // Returns true when the host is not allowed, reporting the blocked navigation
    fun dispatchHostBlocked(uri: Uri): Boolean {
        return (!isHostAllowed(uri)).also { blocked ->
            if (blocked) scope.launch { emitEnum(PageEvent.hostblocked, uri) }
        }
    }

    /**
     * The clients are installed synchronously so the earliest callbacks are caught. The bridge is
     * set up on Main, and ready completes only after both interfaces are added.
     */
    init {
        setupWebViewClient()
        setupWebChromeClient()
        scope.launch(Dispatchers.Main) {
            setupJsObject()
            ready.complete(this@Page)
        }
    }
}
