package com.stripe.android.financialconnections.ui;

public final class c {
  private c() {
  }

  public static void c(FinancialConnectionsSheetNativeActivity instance,
      com.stripe.android.financialconnections.navigation.c navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void b(FinancialConnectionsSheetNativeActivity instance, com.stripe.android.core.d logger) {
    instance.logger = logger;
  }

  public static void a(FinancialConnectionsSheetNativeActivity instance, com.stripe.android.uicore.image.g imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
