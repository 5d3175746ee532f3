package com.stripe.android.paymentsheet.flowcontroller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton factory providing the analytics value taken from {@link p}.
 */
public final class q implements Factory<com.stripe.android.paymentsheet.analytics.c.a> {
    /**
     * Always returns the same instance. The nested holder class creates it on first use.
     */
    public static q a() {
        return a.a();
    }

    public static com.stripe.android.paymentsheet.analytics.c.a c() {
        return Preconditions.checkNotNullFromProvides(p.a_4.a());
    }

    @Override
    public com.stripe.android.paymentsheet.analytics.c.a get() {
        // Delegates to c() on every call.
        return c();
    }

    // Holds the single shared instance.
    private static final class a {
        private static final q a = new q();

        static q a() {
            return a;
        }
    }
}
