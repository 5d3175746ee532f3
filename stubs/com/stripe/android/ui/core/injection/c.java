package com.stripe.android.ui.core.injection;

import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

public interface c {
  com.stripe.android.ui.core.f a();

  interface a {
    a a(Map<com.stripe.android.uicore.elements.z, String> labelMap);

    a b(String merchantName);

    a c(com.stripe.android.ui.core.elements.l1 formArgs);

    a d(CoroutineScope coroutineScope);

    a e(Map<com.stripe.android.uicore.elements.z, String> placeholderMap);

    a f(com.stripe.android.model.e1 billingConfig);

    a g(Set<com.stripe.android.uicore.elements.z> fieldSet);

    c build();
  }
}
