/*
 * Exposes JavaScript-callable entry points that turn web page messages into Transact events. emit
 * takes a type and a JSON string. handleAction takes Base64-encoded JSON holding event and
 * payload. Both end in emitEvent, which launches a coroutine on Transact's scope.
 */
package financial.atomic.events

import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class TransactBridge(
    val transact: Transact
) {

    fun emitEvent(eventType: String, payload: JSONObject): Job {
        return transact.scope.launch {
            try {
                val event = TransactEvent.fromValue(eventType)
                transact.emitEnum(event, payload)
            } catch (e: IllegalArgumentException) {
                Log.e("TransactEvents", "Invalid Event Type: $eventType", e)
            }
        }
    }

    @JavascriptInterface
    fun emit(type: String, data: String): Job {
        // Malformed JSON throws here, on the calling thread, before any coroutine starts.
        val payload = JSONObject(data)
        return emitEvent(type, payload)
    }

    @JavascriptInterface
    fun handleAction(data: String) {

        val json = JSONObject(String(Base64.decode(data.toByteArray(), Base64.DEFAULT)))
        val eventType = json.getString("event")
        val payload = json.optJSONObject("payload")
        // A missing or non-object payload is sent as an empty JSONObject.
        emitEvent(eventType, payload ?: JSONObject())
    }
}
