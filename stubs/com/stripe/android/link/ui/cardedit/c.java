package com.stripe.android.link.ui.cardedit;

import javax.inject.Provider;

public final class c {
  private c() {
  }

  public static void a(b.a instance, Provider<com.stripe.android.link.injection.x.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
