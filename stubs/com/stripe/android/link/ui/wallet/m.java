package com.stripe.android.link.ui.wallet;

import javax.inject.Provider;

public final class m {
  private m() {
  }

  public static void a(k.e instance, Provider<com.stripe.android.link.injection.x.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
