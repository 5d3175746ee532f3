package com.stripe.android.paymentsheet.flowcontroller;

public final class p {
  private p() {
  }

  public static final class a_4 {
    private a_4() {
    }

    public static com.stripe.android.paymentsheet.analytics.c.a a() {
      return new com.stripe.android.paymentsheet.analytics.c.a();
    }
  }
}
