/*
 * Forwards a non-null URL-update payload to transact.dispatchNativeEvent under the UPDATE_URL
 * event name. A null payload returns early and dispatches nothing.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class UpdateUrlHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val updateUrl = event.payload ?: return
    transact.dispatchNativeEvent(Transact.TransactEvent.UPDATE_URL.eventName, updateUrl)
  }
}
