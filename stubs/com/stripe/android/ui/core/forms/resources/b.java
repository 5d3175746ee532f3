package com.stripe.android.ui.core.forms.resources;

import android.content.res.Resources;
import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static dagger.internal.e<a> a(Provider<Resources> resources, Provider<kotlin.coroutines.g> workContext,
      Provider<?> locale) {
    return StandIn.factory(a::new, resources, workContext, locale);
  }
}
