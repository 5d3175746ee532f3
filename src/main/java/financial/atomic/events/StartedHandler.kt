package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.muppet.Page
import financial.atomic.transact.Config
import financial.atomic.transact.Transact
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles every start of the transact page; only the first one sets the transact view up, later
 * starts (the page's own navigations) leave it as it is.
 */
class StartedHandler(
    private val transact: Transact,
    page: Page,
    config: Config
) : EventHandler<Any> {

    private val setUp = AtomicBoolean(false)

    override suspend fun invoke(event: Emitter.Event<Any>) {
        if (setUp.compareAndSet(false, true)) {
            SetupTransactViewContinuation(transact)()
        }
    }
}
