package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact
import org.json.JSONObject

class TransactBroadcastRef4(private val transact: Transact) {
  /**
   * Passes the event unchanged to transact.broadcastEvent and returns its result.
   */
  suspend fun invokeBroadcast(event: Emitter.Event<JSONObject>)
            = transact.broadcastEvent(event)
}
