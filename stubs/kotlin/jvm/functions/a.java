package kotlin.jvm.functions;

/** Stands in for kotlin.jvm.functions.Function0 under the obfuscated name the payment graphs use. */
public interface a<R> extends Function0<R> {
}
