package financial.atomic.transact.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import org.json.JSONObject

/**
 * The host app's side of the session's events (CLOSE, FINISH, OPEN_URL, DATA_REQUEST,
 * INTERACTION): each broadcast carries the event's constant name and its data as a JSON string.
 */
abstract class TransactReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Transact.eventAction) return
        val type = TransactEvent.valueOf(intent.getStringExtra("type") ?: return)
        onEvent(type, JSONObject(intent.getStringExtra("data") ?: "{}"))
    }

    abstract fun onEvent(type: TransactEvent, data: JSONObject)
}
