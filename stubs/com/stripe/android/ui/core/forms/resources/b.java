package com.stripe.android.ui.core.forms.resources;

import android.content.res.Resources;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<Resources> resources, Provider<CoroutineContext> workContext,
      Provider<?> locale) {
    return StandIn.factory(a::new, resources, workContext, locale);
  }
}
