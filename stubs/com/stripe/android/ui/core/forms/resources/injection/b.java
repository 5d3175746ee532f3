package com.stripe.android.ui.core.forms.resources.injection;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static Factory<Resources> a(Provider<? extends Context> context) {
    return () -> context.get().getResources();
  }
}
