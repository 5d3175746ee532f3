/*
 * Forwards a non-null DOM-state payload to transact.dispatchNativeEvent under the UPDATE_DOM_STATE
 * event name. A null payload returns early and dispatches nothing.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class UpdateDomStateHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val updateDomState = event.payload ?: return
    transact.dispatchNativeEvent(Transact.TransactEvent.UPDATE_DOM_STATE.eventName, updateDomState)
  }
}
