/*
 * Embeds the Transact web page in an Android view and relays events between that page, on-device
 * automation and the host app. Construction fills in a theme from night mode and then, on the main
 * thread, sets up automation, registers event handlers, loads the initialize URL and shows the
 * page. Browser, page, automation and storage are lazy, so the first access creates them in
 * dependency order: setup, then browser, then page or automation. Page events reach typed
 * handlers, or go out as app-local broadcasts that a TransactReceiver registered through launch or
 * registerReceiver picks up.
 */
package financial.atomic.transact

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import financial.atomic.automation.Automation
import financial.atomic.codec.isNightMode
import financial.atomic.events.AutomationHandoffHandler
import financial.atomic.events.EvaluateResponseHandler
import financial.atomic.events.NavigationEventHandler
import financial.atomic.events.NetworkResponseHandler
import financial.atomic.events.SdkErrorHandler
import financial.atomic.events.StartedHandler
import financial.atomic.events.Storage
import financial.atomic.events.StorageResponseHandler
import financial.atomic.events.TransactBridge
import financial.atomic.events.UpdateDomStateHandler
import financial.atomic.events.UpdateUrlHandler
import financial.atomic.events.UserAuthHandler
import financial.atomic.muppet.Browser
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Emitter.Event
import financial.atomic.muppet.Page
import financial.atomic.muppet.WebViewSetup
import financial.atomic.transact.activity.TransactActivity
import financial.atomic.transact.receiver.TransactReceiver
import financial.atomic.view.NavigableBrowserView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class Transact(context: Context, config: Config) : Emitter<JSONObject>() {
    internal val context: Context = context
    /**
     * A null theme becomes one whose dark flag follows the device's night mode, so the token sent
     * to the page always carries a theme.
     */
    private val config: Config = config.copy(
        theme = config.theme ?: Config.Theme(
            dark = context.isNightMode()
        )
    )
    private val logTag = "Transact"
    private val webViewSetup: WebViewSetup by lazy {
        WebViewSetup(this.context, "transact", this.config.webContentsDebuggingEnabled)
    }
    private val browser: Browser by lazy {
        webViewSetup.createBrowser()
    }
    /**
     * The first access creates the browser and webViewSetup as well, and the page is added as a
     * NavigableBrowserView that holds this Transact.
     */
    internal val transactPage: Page by lazy {
        browser.addWebView(NavigableBrowserView(this))
    }
    private val automation: Automation by lazy {
        Automation(
            this,
            browser,
            clearCookies = this.config.clearCookies
        )
    }
    internal val bridge = TransactBridge(this)
    /**
     * Work launched here runs on Default unless it names another dispatcher, as init does with
     * Main; destroy cancels it.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)
    internal val storage: Storage by lazy {
        Storage(this)
    }
    /**
     * Each read asks the browser for its root view, so the first read also creates the browser.
     */
    val view: View
        get() = browser.getRootView()

    init {
        // Order matters: handlers are registered before goTo so no early page event is missed, and
        // automation is set up before show calls automation.hide.
        scope.launch(Dispatchers.Main) {
            automation.setup()
            registerHandlers()
            initializeSession(this@Transact.config)
            show()
        }
    }

    companion object {
        private val EVENT_ACTION = "financial.atomic.transact.EVENT"

        val eventAction: String
            get() = EVENT_ACTION

        fun tag(transact: Transact) = transact.logTag

        /**
         * Unregistering first means a receiver passed on repeated launches is registered once, not
         * stacked. The caller's flags are OR'd onto the intent's flags, and the token extra
         * carries the theme filled in the same way as in the constructor.
         */
        fun launch(context: Context, config: Config, receiver: TransactReceiver? = null, flags: Int = 0) {
            val defaultTheme = Config.Theme(dark = context.isNightMode())
                receiver?.let {
                    unregisterReceiver(context, it)
                    registerReceiver(context, it)
                }
            val transactLaunchIntent = Intent(context, TransactActivity::class.java).apply {
                this.flags = this.flags or flags
                putExtra("environment", config.environment.name)
                putExtra("token", config.copy(theme = config.theme ?: defaultTheme).tokenJson)
                putExtra("clearCookies", config.clearCookies)
            }
            val fadeAnimationOptions = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
            context.startActivity(
                transactLaunchIntent,
                fadeAnimationOptions
            )
        }

        fun registerReceiver(context: Context, receiver: TransactReceiver) {
            // The events are sent to this app's own package only, so the receiver is not exported;
            // from Android 14 a receiver registered without the flag throws SecurityException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter(eventAction), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(
                    receiver,
                    IntentFilter(eventAction)
                )
            }
        }

        fun unregisterReceiver(context: Context, receiver: TransactReceiver) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and that case is ignored here.
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered
            }
        }
    }

    /**
     * Touching transactPage and automation here creates them if they were never used. Cancelling
     * scope also stops an init coroutine that has not finished.
     */
    fun destroy() {
        transactPage.cancelScope()
        automation.reset()
        scope.cancel()
    }

    fun dispatchNativeEvent(type: String, payload: JSONObject = JSONObject()) {
        // The script dispatches a CustomEvent on the page body, with type and the payload's JSON
        // text pasted into it. For example, type "x" with an empty payload gives detail { name:
        // 'x', payload: {} }. The empty callback ignores the script's result.
        transactPage.evaluateAsync(
            """
            document.body.dispatchEvent(
                new CustomEvent('${TransactEvent.NATIVE_EVENT.eventName}', {
                    detail: { name: '$type', payload: $payload }
                })
            )
        """,
            {}
        )
    }

    /**
     * Runs on the transact page's first start: its view comes to the front and takes focus, so the
     * back and forward keys reach it.
     */
    internal suspend fun setupTransactView(url: Any?) {
        transactPage.bringToFront()
    }

    internal suspend fun show() {
        automation.hide()
        transactPage.bringToFront()
    }

    internal fun broadcastEvent(event: Event<JSONObject>) {
        // valueOf matches enum constant names such as "CLOSE" and throws IllegalArgumentException
        // for any other type, so nothing is broadcast in that case.
        TransactEvent.valueOf(event.type)
        // A null payload is sent as "{}".
        val data = (event.payload ?: JSONObject()).toString()
        context.sendBroadcast(Intent(EVENT_ACTION).apply {
            // Setting the package limits delivery to receivers in this app.
            `package` = context.applicationContext.packageName
            putExtra("type", event.type)
            putExtra("data", data)
        })
    }

    suspend fun handleResponse(data: JSONObject) {
        automation.handleHandoff(data)
    }

    private suspend fun initializeSession(config: Config) {
        // The token JSON is appended as the last path segment, for example environment URL plus
        // "/initialize/" plus the token text.
        val url = "${config.environment.url}/initialize/${config.tokenJson}"
        transactPage.run {
            // JavaScript, DOM storage and the TransactEvents bridge must be set before goTo, so
            // the loaded page can use them from its first script.
            setJavaScriptEnabled(true)
            setDomStorageEnabled(true)
            exposeObject("TransactEvents", bridge)
            // StartedHandler gets this page and the themed config, and it is registered before
            // navigation so it sees the first start.
            onRemovable(Page.PageEvent.started, false, StartedHandler(this@Transact, this, config))
            goTo(url)
        }
    }

    /**
     * Nine events go to handler objects that hold this Transact, and four (CLOSE, FINISH,
     * OPEN_URL, DATA_REQUEST) go straight to broadcastEvent. Enum values such as AUTH_POLL or
     * DISMISS get no handler here.
     */
    private suspend fun registerHandlers() {
        onRemovable(TransactEvent.UPDATE_URL, false, UpdateUrlHandler(this))
        onRemovable(TransactEvent.AUTOMATION_HANDOFF, false, AutomationHandoffHandler(this))
        onRemovable(TransactEvent.USER_AUTHENTICATED, false, UserAuthHandler(this))
        onRemovable(TransactEvent.EVALUATE_RESPONSE, false, EvaluateResponseHandler(this))
        onRemovable(TransactEvent.NETWORK_RESPONSE, false, NetworkResponseHandler(this))
        onRemovable(TransactEvent.UPDATE_DOM_STATE, false, UpdateDomStateHandler(this))
        onRemovable(TransactEvent.STORAGE_RESPONSE, false, StorageResponseHandler(this))
        onRemovable(TransactEvent.INTERACTION, false, NavigationEventHandler(this))
        onRemovable(TransactEvent.SDK_ERROR, false, SdkErrorHandler(this))
        onRemovable(TransactEvent.CLOSE, false, ::broadcastEvent)
        onRemovable(TransactEvent.FINISH, false, ::broadcastEvent)
        onRemovable(TransactEvent.OPEN_URL, false, ::broadcastEvent)
        onRemovable(TransactEvent.DATA_REQUEST, false, ::broadcastEvent)
    }

    enum class RiskLevel(val value: String) {
        HIGH_RISK("high-risk"),
        DEFAULT("default")
    }

    enum class ErrorType(val value: String) {
        NAVIGATION_ERROR("navigation-error"),
        SIGNATURE_ERROR("signature-error")
    }

    enum class TransactEvent(val eventName: String) {
        CLOSE("atomic-transact-close"),
        FINISH("atomic-transact-finish"),
        INTERACTION("atomic-transact-interaction"),
        OPEN_URL("atomic-transact-open-url"),
        DATA_REQUEST("atomic-transact-data-request"),
        AUTOMATION_HANDOFF("atomic-transact-automation-handoff"),
        AUTH_POLL("auth-poll"),
        DISMISS("atomic-transact-dismiss"),
        DOM_POLL("dom-poll"),
        EVALUATE_ON_DEVICE("evaluate-on-device"),
        EVALUATE_RESPONSE("sdk-evaluate-response"),
        EXIT_AUTH("sdk-exit-auth"),
        NATIVE_EVENT("sdk-native-event"),
        NETWORK_REQUEST_ON_DEVICE("network-request-on-device"),
        NETWORK_RESPONSE("sdk-network-response"),
        SDK_ERROR("sdk-error"),
        STORAGE_GET("storage-get"),
        STORAGE_PUT("storage-put"),
        STORAGE_RESPONSE("sdk-storage-response"),
        UPDATE_URL("sdk-update-url"),
        UPDATE_DOM_STATE("sdk-update-dom-state"),
        USER_AUTHENTICATED("sdk-user-authenticated");

        companion object {
            /**
             * This is a linear search on eventName, so "sdk-error" gives SDK_ERROR. Any string
             * that matches no eventName, including a constant name like "SDK_ERROR", throws
             * IllegalArgumentException without a message.
             */
            fun fromValue(value: String): TransactEvent =
                TransactEvent.values().firstOrNull { it.eventName == value } ?: throw IllegalArgumentException()
        }
    }
}
