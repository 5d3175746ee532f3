/*
 * Forwards a non-null network-response payload to transact.dispatchNativeEvent under the
 * NETWORK_RESPONSE event name. A null payload returns early and dispatches nothing.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class NetworkResponseHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val response = event.payload ?: return
    transact.dispatchNativeEvent(Transact.TransactEvent.NETWORK_RESPONSE.eventName, response)
  }
}
