/*
 * Ignores the event's payload entirely. For every event, it first calls transact.show and then
 * dispatches USER_AUTHENTICATED with no data, in that order.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class UserAuthHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    transact.show()
    transact.dispatchNativeEvent(Transact.TransactEvent.USER_AUTHENTICATED.eventName)
  }
}
