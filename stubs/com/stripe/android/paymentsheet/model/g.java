package com.stripe.android.paymentsheet.model;

import android.content.res.Resources;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class g {
  private g() {
  }

  public static Factory<f> a(Provider<Resources> resources, Provider<?> imageLoader) {
    return StandIn.factory(f::new, resources, imageLoader);
  }
}
