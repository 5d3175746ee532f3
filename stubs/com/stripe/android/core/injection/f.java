package com.stripe.android.core.injection;

import dagger.internal.Factory;
import kotlin.coroutines.CoroutineContext;

public final class f {
  private f() {
  }

  /** The work context: the IO dispatcher. */
  public static Factory<CoroutineContext> a(d module) {
    return kotlinx.coroutines.Dispatchers::getIO;
  }
}
