package com.stripe.android.financialconnections.di;

public final class x0 {
  private x0() {
  }

  public static dagger.internal.e<kotlinx.serialization.json.Json> a() {
    return () -> kotlinx.serialization.json.Json.Default;
  }
}
