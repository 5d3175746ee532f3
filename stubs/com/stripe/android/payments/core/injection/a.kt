// Stands in for the payment SDK's internal payment component interface payments.core.injection.a
// and its builder a.a (obfuscated names); Kotlin, because the builder has its outer type's name,
// which Java cannot declare.
package com.stripe.android.payments.core.injection

import android.content.Context
import kotlin.coroutines.CoroutineContext

interface a {
  fun a(instance: com.stripe.android.payments.core.authentication.threeds2.l)

  fun b(): com.stripe.android.payments.core.authentication.a

  interface a {
    fun a(context: Context): a

    fun b(enableLogging: Boolean): a

    fun c(publishableKeyProvider: () -> String): a

    fun d(productUsage: Set<String>): a

    fun e(injectorKey: String): a

    fun f(apiRepository: com.stripe.android.networking.p): a

    fun g(requestFactory: com.stripe.android.networking.k): a

    fun h(uiContext: CoroutineContext): a

    fun i(isInstantApp: Boolean): a

    fun j(requestExecutor: com.stripe.android.core.networking.c): a

    fun k(paramMap: Map<String, String>): a

    fun l(workContext: CoroutineContext): a

    fun build(): com.stripe.android.payments.core.injection.a
  }
}
