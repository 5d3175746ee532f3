/*
 * Forwards storage responses from the page to Transact as a native STORAGE_RESPONSE event, passing
 * the payload unchanged.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import org.json.JSONObject

class StorageResponseHandler(
    private val transact: Transact
) : EventHandler<JSONObject> {

    override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {

        // The type check also rejects a null payload, so such events are silently dropped.
        if (event.payload is JSONObject) {
            val responseJson = event.payload

            transact.dispatchNativeEvent(TransactEvent.STORAGE_RESPONSE.eventName, responseJson)

        }

    }
}
