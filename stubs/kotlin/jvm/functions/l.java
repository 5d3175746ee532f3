package kotlin.jvm.functions;

/** Stands in for kotlin.jvm.functions.Function1 under the obfuscated name the payment graphs use. */
public interface l<P, R> extends Function1<P, R> {
}
