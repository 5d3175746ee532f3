package com.stripe.android.financialconnections.di;

import dagger.internal.Factory;

public final class x0 {
  private x0() {
  }

  public static Factory<kotlinx.serialization.json.Json> a() {
    return () -> kotlinx.serialization.json.Json.Default;
  }
}
