package com.stripe.android.link.injection;

public abstract class u {
  public abstract void a(com.stripe.android.link.d.a target);

  public abstract void b(com.stripe.android.link.ui.cardedit.b.a target);

  public abstract void c(com.stripe.android.link.ui.paymentmethod.b.a target);

  public abstract void d(com.stripe.android.link.ui.signup.c.f target);

  public abstract void e(com.stripe.android.link.ui.verification.c.a target);

  public abstract void f(com.stripe.android.link.ui.wallet.k.e target);

  public interface a {
    a f(com.stripe.android.link.b.a args);

    u build();
  }
}
