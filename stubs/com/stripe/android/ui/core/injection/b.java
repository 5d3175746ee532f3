package com.stripe.android.ui.core.injection;

import android.content.Context;
import java.util.Map;
import java.util.Set;

public final class b {
  private b() {
  }

  public static com.stripe.android.ui.core.forms.c a(com.stripe.android.ui.core.forms.resources.g<?> resources,
      Context context, String merchantName, com.stripe.android.model.e1 billingConfig,
      Map<com.stripe.android.uicore.elements.z, String> labelMap, Map<com.stripe.android.uicore.elements.z, String> placeholderMap,
      Set<com.stripe.android.uicore.elements.z> fieldSet) {
    return new com.stripe.android.ui.core.forms.c(resources, context, merchantName, billingConfig, labelMap, placeholderMap,
        fieldSet);
  }
}
