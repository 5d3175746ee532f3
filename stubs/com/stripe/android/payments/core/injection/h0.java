package com.stripe.android.payments.core.injection;

public final class h0 {
  private h0() {
  }

  public static final class a {
    private a() {
    }

    public static com.stripe.android.r a() {
      return new com.stripe.android.r();
    }
  }
}
