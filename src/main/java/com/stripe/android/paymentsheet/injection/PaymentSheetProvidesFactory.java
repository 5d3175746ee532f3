package com.stripe.android.paymentsheet.injection;

import android.content.Context;

public final class PaymentSheetProvidesFactory implements dagger.internal.e<com.stripe.android.paymentsheet.b0> {
	/**
	 * Returns the module's config for this context and work context, after the check call.
	 */
	public static com.stripe.android.paymentsheet.b0 proxyProvidePaymentSheet(x0 module,
			Context context, kotlin.coroutines.g workContext) {
		return dagger.internal.h.e(module.b(context, workContext));
	}
}
