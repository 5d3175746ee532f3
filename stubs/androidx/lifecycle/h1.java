package androidx.lifecycle;

/** Stands in for androidx.lifecycle.ViewModelStoreOwner under the obfuscated name the payment graphs use. */
public interface h1 extends ViewModelStoreOwner {
}
