/*
 * Wraps Transact.setupTransactView with a null argument as an invokable suspend object.
 */
package financial.atomic.events

import financial.atomic.transact.Transact

class SetupTransactViewContinuation(
    private val transact: Transact
) {

    // Resumes Transact.setupTransactView without an argument
    suspend operator fun invoke() = transact.setupTransactView(null)
}
