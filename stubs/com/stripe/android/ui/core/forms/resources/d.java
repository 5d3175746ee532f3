package com.stripe.android.ui.core.forms.resources;

import android.content.res.Resources;
import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class d {
  private d() {
  }

  public static dagger.internal.e<c> a(Provider<Resources> resources) {
    return StandIn.factory(c::new, resources);
  }
}
