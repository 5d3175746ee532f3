/*
 * Drives a single browser page for Transact automation. It configures that page, forwards its
 * location changes and blocked hosts as Transact events, slides it in and out of view, and routes
 * handoff messages by their "type" to Auth, DomPoll or the on-device helpers. The page is created
 * lazily on first use and shared by Auth, DomPoll and every handoff handler. setup configures the
 * page that later handoffs act on.
 */
package financial.atomic.automation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import financial.atomic.muppet.Browser
import financial.atomic.muppet.Page
import financial.atomic.muppet.Page.PageEvent
import financial.atomic.transact.R
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.ErrorType
import financial.atomic.transact.Transact.TransactEvent
import financial.atomic.view.ExitBrowserView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class Automation(
    val transact: Transact,
    private val browser: Browser,
    private val userAgent: String? = null,
    private val allowPolling: Boolean = false,
    private val clearCookies: Boolean = false
) {

  private val tag = "Automation"

  /**
   * Built on first access by adding a web view to the browser; later reads return the same page.
   */
  private val page: Page by lazy { browser.addWebView(ExitBrowserView(transact)) }
  /**
   * Auth receives this Automation as well as the shared page.
   */
  private val auth: Auth by lazy { Auth(transact, this, page) }
  private val domPoll: DomPoll by lazy { DomPoll(transact, page) }
  /**
   * Read from resources on first access, then kept for the object's lifetime.
   */
  internal val hostAllowList: List<String> by lazy {
    transact.context.resources.getStringArray(R.array.host_allow_list).toList()
  }

  suspend fun setup() {
    // A new session can start without the cookies of earlier ones.
    if (clearCookies) page.clearCookies()
    setupAutomationView()
  }

  /**
   * Configures the automation web view and registers listeners that emit Transact events when the
   * location changes or a host is blocked.
   *
   * If the host is blocked, Transact emits an SDK_ERROR event.
   */
  private suspend fun setupAutomationView() {
    with(page) {
      page.setJavaScriptEnabled(true)
      page.setDomStorageEnabled(true)
      // A null userAgent falls back to a fixed mobile browser string.
      page.setUserAgent(
          userAgent
              ?: "Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.1.1 Mobile/15E148 Safari/604.1")

      // Adds the JS interface so we can use window.TransactEvents
      exposeObject("TransactEvents", transact.bridge)

      on(PageEvent.locationchange) { event ->
        transact.emitEnum(TransactEvent.UPDATE_URL, JSONObject().put("url", event.payload))
      }

      on(PageEvent.hostblocked) { event ->
        transact.emitEnum(
            TransactEvent.SDK_ERROR,
            JSONObject()
                .put("type", ErrorType.NAVIGATION_ERROR.value)
                .put("data", JSONObject().put("url", event.payload.toString())))
        transact.show()
      }
    }
  }

  /**
   * Runs on the main thread because it animates a view. It slides the page right by its own width
   * (width 1080 gives translationX 1080 over 250 ms) and suspends until the animation ends, so the
   * returned animator has already finished.
   */
  suspend fun hide(): ViewPropertyAnimator {
    return withContext(Dispatchers.Main) {
      val view = page.getView()

      val animation = view.animate()
      animation.duration = 250
      animation.interpolator = AccelerateDecelerateInterpolator()
      animation.translationX(view.width.toFloat())

      suspendCoroutine<Unit> { cont ->
        animation.setListener(
            object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // View.animate() returns the same animator each time, so the listener is cleared.
                // Otherwise a later show() ending would resume this finished continuation a second
                // time, which throws.
                animation.setListener(null)
                cont.resume(Unit)
              }
            })
        animation.start()
      }

      animation
    }
  }

  /**
   * Unlike hide, this returns right after starting and does not wait for the animation to end.
   */
  suspend fun show(): ViewPropertyAnimator {
    return withContext(Dispatchers.Main) {
      val view = page.getView()

      // This moves the page off-screen to the right before the slide. With left 0 and width 1080,
      // translationX becomes 1080 and then animates to 0 over 500 ms.
      view.x = view.width.toFloat()

      val animation = view.animate()
      page.bringToFront()

      animation.duration = 500
      animation.interpolator = AccelerateDecelerateInterpolator()
      animation.translationX(0f)
      animation.start()

      animation
    }
  }

  suspend fun handleHandoff(handoff: JSONObject) {
    // getString throws if "type" is missing. Types that match no branch are ignored.
    when (handoff.getString("type")) {
      TransactEvent.AUTH_POLL.eventName -> {
        // The last run's listeners are removed before start adds them again.
        auth.removeListeners()
        auth.start(handoff, allowPolling)
      }
      TransactEvent.DOM_POLL.eventName -> {
        domPoll.subscribe()
      }
      TransactEvent.EVALUATE_ON_DEVICE.eventName -> evaluateOnDevice(page, handoff)
      TransactEvent.NETWORK_REQUEST_ON_DEVICE.eventName -> request(page, handoff)
      TransactEvent.STORAGE_GET.eventName -> storageGet(transact, handoff)
      TransactEvent.STORAGE_PUT.eventName -> storageSet(transact, handoff)
    }
  }

  fun reset() {
    // Cancels the page's scope but keeps the same page instance for later calls.
    page.cancelScope()
  }
}
