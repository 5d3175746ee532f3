package androidx.lifecycle;

/** Stands in for androidx.lifecycle.LifecycleOwner under the obfuscated name the payment graphs use. */
public interface a0 extends LifecycleOwner {
}
