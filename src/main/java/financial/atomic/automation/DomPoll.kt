package financial.atomic.automation

import android.util.Base64
import financial.atomic.codec.createPatchText
import financial.atomic.codec.deflateUtf8
import financial.atomic.codec.encodeBytes
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reads the automation page's DOM every interval and, when it changed, sends UPDATE_DOM_STATE with
 * {"patch": the patch text from the last DOM sent to this one, deflated and Base64-encoded}. The
 * first patch starts from an empty DOM. Polling runs on the page's scope, so reset() stops it.
 */
internal class DomPoll(private val transact: Transact, private val page: Page) {

    private var polling: Job? = null
    private var dom = ""

    // A second subscribe while polling leaves the running poll alone
    fun subscribe() {
        if (polling?.isActive == true) return
        polling = page.scope.launch {
            while (isActive) {
                val current = page.getDom()
                if (current != dom) {
                    val patch = dom.createPatchText(current).deflateUtf8().encodeBytes(Base64.NO_WRAP)
                    dom = current
                    transact.emitEnum(TransactEvent.UPDATE_DOM_STATE, JSONObject().put("patch", patch))
                }
                delay(INTERVAL_MS)
            }
        }
    }

    private companion object {
        const val INTERVAL_MS = 500L
    }
}
