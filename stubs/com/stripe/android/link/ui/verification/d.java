package com.stripe.android.link.ui.verification;

public final class d {
  private d() {
  }

  public static void a(c.a instance, c viewModel) {
    instance.b = viewModel;
  }
}
