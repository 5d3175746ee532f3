/*
 * A WebView that lets back and forward keys walk its own history, with a flag that can block that
 * navigation.
 */
package financial.atomic.view

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact

@SuppressLint("ViewConstructor")
class NavigableBrowserView(val transact: Transact) : WebView(transact.context) {

    var navigable = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            // When navigable is false the key is still consumed, so it does nothing rather than
            // falling through; keys with no history go to the default handling.
            if (navigable) goBack()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD && canGoForward()) {
            if (navigable) goForward()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
