/*
 * Hands each non-null handoff payload straight to transact.handleResponse. An event with a null
 * payload is dropped without any call.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class AutomationHandoffHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val handoff = event.payload ?: return
    transact.handleResponse(handoff)
  }
}
