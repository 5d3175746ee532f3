/*
 * Forwards a non-null evaluate-response payload to transact.dispatchNativeEvent under the
 * EVALUATE_RESPONSE event name. A null payload returns early and dispatches nothing.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class EvaluateResponseHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val evaluateResponse = event.payload ?: return
    transact.dispatchNativeEvent(Transact.TransactEvent.EVALUATE_RESPONSE.eventName, evaluateResponse)
  }
}
