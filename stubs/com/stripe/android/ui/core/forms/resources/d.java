package com.stripe.android.ui.core.forms.resources;

import android.content.res.Resources;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class d {
  private d() {
  }

  public static Factory<c> a(Provider<Resources> resources) {
    return StandIn.factory(c::new, resources);
  }
}
