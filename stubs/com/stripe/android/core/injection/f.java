package com.stripe.android.core.injection;

import dagger.internal.Factory;
import kotlin.coroutines.CoroutineContext;

public final class f {
  private f() {
  }

  /** The work context: the IO dispatcher. */
  public static <T extends kotlin.coroutines.CoroutineContext> Factory<T> a(d module) {
    return () -> (T) kotlin.coroutines.g.of(kotlinx.coroutines.Dispatchers.getIO());
  }
}
