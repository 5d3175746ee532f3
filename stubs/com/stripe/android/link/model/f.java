package com.stripe.android.link.model;

import com.stripe.android.StandIn;

public final class f {
  private f() {
  }

  public static dagger.internal.e<d> a() {
    return StandIn.factory(d::new);
  }
}
