package com.stripe.android.link.injection;

public final class q {
  private q() {
  }

  public static final class a_4 {
    private a_4() {
    }

    public static com.stripe.android.link.h.b a(com.stripe.android.link.b.a linkConfiguration) {
      return new com.stripe.android.link.h.b(linkConfiguration);
    }
  }
}
