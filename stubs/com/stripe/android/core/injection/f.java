package com.stripe.android.core.injection;

import kotlin.coroutines.CoroutineContext;

public final class f {
  private f() {
  }

  /** The work context: the IO dispatcher. */
  public static <T extends kotlin.coroutines.CoroutineContext> dagger.internal.e<T> a(d module) {
    return () -> (T) kotlin.coroutines.g.of(kotlinx.coroutines.Dispatchers.getIO());
  }
}
