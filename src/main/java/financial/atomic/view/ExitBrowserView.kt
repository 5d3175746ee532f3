/*
 * A WebView whose back key walks its page history. Once there is no history left, back dispatches
 * the exit-auth event and then calls show on the Transact.
 */
package financial.atomic.view

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ExitBrowserView(val transact: Transact) : WebView(transact.context) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack()
            } else {
                // Dispatch and show run in order inside one coroutine, so the exit event is sent
                // before show is called.
                transact.scope.launch {
                    transact.dispatchNativeEvent(Transact.TransactEvent.EXIT_AUTH.eventName)

                    transact.show()
                }
            }
            // The back key is consumed in both branches and never reaches the default handling.
            return true
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD && canGoForward()) {
            goForward()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
