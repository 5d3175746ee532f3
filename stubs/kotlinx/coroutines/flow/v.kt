// Stands in for kotlinx.coroutines.flow.MutableSharedFlow under the obfuscated name the payment
// graphs use (Kotlin, as Java cannot join the two collect signatures).
package kotlinx.coroutines.flow

@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
interface v<T> : MutableSharedFlow<T>
