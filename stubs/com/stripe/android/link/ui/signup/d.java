package com.stripe.android.link.ui.signup;

public final class d {
  private d() {
  }

  public static void a(c.f instance, c viewModel) {
    instance.b = viewModel;
  }
}
