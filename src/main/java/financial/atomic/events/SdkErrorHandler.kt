/*
 * Forwards a non-null SDK error payload to transact.dispatchNativeEvent under the SDK_ERROR event
 * name. A null payload returns early and dispatches nothing.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import org.json.JSONObject

class SdkErrorHandler(private val transact: Transact) : EventHandler<JSONObject> {
  override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
    val sdkError = event.payload ?: return
    transact.dispatchNativeEvent(Transact.TransactEvent.SDK_ERROR.eventName, sdkError)
  }
}
