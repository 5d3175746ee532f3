package com.stripe.android.link.ui.inline;

public final class b {
  private b() {
  }

  public static void a(a.a_2 instance, a viewModel) {
    instance.b = viewModel;
  }
}
