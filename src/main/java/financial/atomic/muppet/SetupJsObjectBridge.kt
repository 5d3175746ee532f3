/*
 * Lets page JavaScript call event with a type name, which is passed to the owning Page's emit on
 * that Page's coroutine scope.
 */
package financial.atomic.muppet

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import kotlinx.coroutines.launch

internal class SetupJsObjectBridge(private val owner: Page) {

    @JavascriptInterface
    @Keep fun event(type: String) = owner.scope.launch {
        owner.emit(type)
    }
}
