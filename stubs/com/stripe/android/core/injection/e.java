package com.stripe.android.core.injection;

import dagger.internal.Factory;
import kotlin.coroutines.CoroutineContext;

public final class e {
  private e() {
  }

  /** The UI context: the main dispatcher. */
  public static Factory<CoroutineContext> a(d module) {
    return kotlinx.coroutines.Dispatchers::getMain;
  }
}
