package kotlinx.coroutines;

/** Stands in for kotlinx.coroutines.CoroutineScope under the obfuscated name the payment graphs use. */
public interface r0 extends CoroutineScope {
}
