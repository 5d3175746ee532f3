package financial.atomic.transact.activity

import android.app.Activity
import android.os.Bundle
import financial.atomic.muppet.EventHandler
import financial.atomic.transact.Config
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The screen Transact.launch opens: it runs one session from the launch extras and shows its view.
 */
class TransactActivity : Activity() {

    private lateinit var transact: Transact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transact = Transact(
            this,
            Config(
                intent.getStringExtra("token")!!,
                intent.getStringExtra("environment")!!,
                intent.getBooleanExtra("clearCookies", false)
            )
        )
        setContentView(transact.view)

        // The host hears of CLOSE and FINISH through its receiver; the session's screen ends here.
        val end: EventHandler<JSONObject> = { withContext(Dispatchers.Main) { finish() } }
        transact.on(TransactEvent.CLOSE, end)
        transact.on(TransactEvent.FINISH, end)
    }

    override fun onDestroy() {
        transact.destroy()
        super.onDestroy()
    }
}
