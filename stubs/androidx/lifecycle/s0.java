package androidx.lifecycle;

import com.stripe.android.StandIn;

/**
 * Stands in for androidx.lifecycle.SavedStateHandle under the obfuscated name the payment graphs
 * use (the real class is final).
 */
public final class s0 extends StandIn {
  public s0(Object... args) {
    super(args);
  }
}
