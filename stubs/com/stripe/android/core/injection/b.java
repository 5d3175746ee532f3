package com.stripe.android.core.injection;

import dagger.internal.Factory;
import java.util.Locale;

public final class b {
  private b() {
  }

  /**
   * The module goes unused in this stub, unlike a Dagger-generated factory, which calls the
   * module's provider method.
   */
  public static Factory<Locale> a(a module) {
    return Locale::getDefault;
  }
}
