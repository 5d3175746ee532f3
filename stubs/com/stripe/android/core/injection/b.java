package com.stripe.android.core.injection;

import java.util.Locale;

public final class b {
  private b() {
  }

  public static dagger.internal.e<Locale> a(a module) {
    return Locale::getDefault;
  }
}
