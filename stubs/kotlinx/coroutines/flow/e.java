package kotlinx.coroutines.flow;

/** Stands in for kotlinx.coroutines.flow.Flow under the obfuscated name the payment graphs use. */
public interface e<T> extends Flow<T> {
}
