package com.stripe.android.link.injection;

import android.content.Context;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public abstract class w {
  public abstract void a(com.stripe.android.link.d.a linkActivity);

  public abstract void b(com.stripe.android.link.ui.cardedit.b.a cardEditFragment);

  public abstract void d(com.stripe.android.link.ui.paymentmethod.b.a paymentMethodFragment);

  public abstract void e(com.stripe.android.link.ui.signup.c.f signupFragment);

  public abstract void f(com.stripe.android.link.ui.verification.c.a verificationFragment);

  public abstract void g(com.stripe.android.link.ui.wallet.k.e walletFragment);

  public interface a {
    a a(Context context);

    a b(boolean enableLogging);

    a c(Function0<String> publishableKeyProvider);

    a d(Set<String> productUsage);

    a e(Function0<String> stripeAccountIdProvider);

    a f(com.stripe.android.link.b.a linkConfiguration);

    w build();
  }
}
