package com.stripe.android.financialconnections.ui;

/**
 * Unlike the SDK's class, which is an Android activity, this stub extends nothing and has no
 * lifecycle; it only holds these three fields.
 */
public class FinancialConnectionsSheetNativeActivity {
  public com.stripe.android.financialconnections.navigation.c navigationManager;

  public com.stripe.android.core.d logger;

  public com.stripe.android.uicore.image.g imageLoader;
}
