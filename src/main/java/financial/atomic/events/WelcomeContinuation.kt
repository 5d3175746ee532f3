/*
 * Clears the Transact page's navigation history when invoked, ignoring the received event.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact

class WelcomeContinuation(
    private val transact: Transact
) {

    suspend operator fun invoke(event: Emitter.Event<Any>) {

        transact.transactPage.clearHistory()
    }
}
