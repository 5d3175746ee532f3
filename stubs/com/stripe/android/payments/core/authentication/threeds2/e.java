package com.stripe.android.payments.core.authentication.threeds2;

import java.util.Set;
import javax.inject.Provider;

public final class e {
  private e() {
  }

  /** The same job as ChallengeConfigFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ChallengeConfigFactory a(Provider<com.stripe.android.r> registry, Provider<Boolean> enableLogging,
      Provider<String> injectorKey, Provider publishableKey, Provider<Set<String>> productUsage) {
    return ChallengeConfigFactory.create(registry, enableLogging, injectorKey, publishableKey, productUsage);
  }
}
