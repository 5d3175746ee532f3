package com.stripe.android.link.model;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public final class f {
  private f() {
  }

  public static Factory<d> a() {
    return StandIn.factory(d::new);
  }
}
