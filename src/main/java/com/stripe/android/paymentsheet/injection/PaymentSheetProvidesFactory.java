/*
 * Supplies b0 values from the x0 module's b method as a Dagger Factory. get pulls a Context and a
 * CoroutineContext from its providers at call time, while the static method lets code that already
 * holds those values take the same path directly.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class PaymentSheetProvidesFactory implements Factory<com.stripe.android.paymentsheet.b0> {
	private final x0 module;

	private final Provider<Context> contextProvider;

	private final Provider<CoroutineContext> workContextProvider;

	public PaymentSheetProvidesFactory(x0 module, Provider<Context> contextProvider,
			Provider<CoroutineContext> workContextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.workContextProvider = workContextProvider;
	}

	@Override
	public com.stripe.android.paymentsheet.b0 get() {
		return proxyProvidePaymentSheet(module, contextProvider.get(), workContextProvider.get());
	}

	public static com.stripe.android.paymentsheet.b0 proxyProvidePaymentSheet(x0 module,
			Context context, CoroutineContext workContext) {
		// checkNotNullFromProvides throws NullPointerException if module.b returns null.
		return Preconditions.checkNotNullFromProvides(module.b(context, workContext));
	}
}
