/*
 * Hosts a stack of WebView pages inside one full-size FrameLayout and clears the shared WebView
 * cookie store. Each WebView passed to addWebView is wrapped in a Page, recorded in pages and
 * attached to the container, so getRootView gives the caller one view holding every page. Cookie
 * clearing switches to the main thread before touching the CookieManager.
 */
package financial.atomic.muppet

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Browser(private val context: Context) {

    private val container: FrameLayout by lazy { FrameLayout(context) }

    val pages = ArrayList<Page>()

    init {
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    internal val cookieManager: CookieManager
        get() = CookieManager.getInstance()

    fun getRootView(): FrameLayout {
        return container
    }

    suspend fun clearAllCookies() = withContext(Dispatchers.Main) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Suspends until removeAllCookies calls back with its boolean result, so the caller
            // resumes only after clearing has finished.
            suspendCoroutine<Boolean> { cont ->
                cookieManager.removeAllCookies {
                    cont.resume(it)
                }
            }
        } else {
            // Older API levels remove cookies synchronously, and this branch gives no boolean
            // result.
            cookieManager.removeAllCookie()
        }
    }

    fun addWebView(webView: WebView): Page {
        return Page(this, webView).apply {
            pages.add(this)
            // FrameLayout draws later children on top, so each new page fills the container above
            // earlier ones.
            container.addView(
                this.getView(),
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
    }
}
