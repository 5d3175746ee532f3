/*
 * Factory that stores six providers and passes their values, in order, to c() on each get(). c()
 * constructs a new m from those values. Nothing is read at construction time, so the providers may
 * be wired before their values exist. In b_2 this factory is wrapped in DoubleCheck and fed R,
 * t_2, z, e_3, P and J.
 */
package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.paymentsheet.state.h;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

/**
 * Factory creating an {@link m} from its providers.
 */
public final class n implements Factory<m> {
    private final Provider<h> a;
    private final Provider<CoroutineContext> b;
    private final Provider<com.stripe.android.paymentsheet.analytics.c> c;
    private final Provider<v> d;
    private final Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.ui.core.forms.resources.e>> e;
    private final Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> f;

    /**
     * Only stores the six providers and calls none of them.
     */
    public n(Provider<h> paymentSelectionHelperProvider, Provider<CoroutineContext> workContextProvider,
            Provider<com.stripe.android.paymentsheet.analytics.c> analyticsProvider,
            Provider<v> viewModelStoreProvider,
            Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.ui.core.forms.resources.e>> resourceRepositoryProvider,
            Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> addressResourceProvider) {
        this.a = paymentSelectionHelperProvider;
        this.b = workContextProvider;
        c = analyticsProvider;
        this.d = viewModelStoreProvider;
        e = resourceRepositoryProvider;
        this.f = addressResourceProvider;
    }

    /**
     * Static equivalent of the constructor, used by b_2 when building S.
     */
    public static n a(Provider<h> paymentSelectionHelperProvider, Provider<CoroutineContext> workContextProvider,
            Provider<com.stripe.android.paymentsheet.analytics.c> analyticsProvider, Provider<v> viewModelStoreProvider,
            Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.ui.core.forms.resources.e>> resourceRepositoryProvider,
            Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> addressResourceProvider) {
        return new n(paymentSelectionHelperProvider, workContextProvider, analyticsProvider, viewModelStoreProvider,
                resourceRepositoryProvider, addressResourceProvider);
    }

    /**
     * Plain-value path that constructs m directly, with no providers involved.
     */
    public static m c(h paymentSelectionHelper, CoroutineContext workContext,
            com.stripe.android.paymentsheet.analytics.c analytics, v viewModelStore,
            com.stripe.android.ui.core.forms.resources.g<com.stripe.android.ui.core.forms.resources.e> resourceRepository,
            com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepository) {
        return new m(paymentSelectionHelper, workContext, analytics, viewModelStore, resourceRepository,
                addressRepository);
    }

    /**
     * Resolves every provider on each call. No caching happens here, so repeated calls create
     * separate instances unless the caller wraps this factory.
     */
    @Override
    public m get() {
        return c(a.get(), b.get(), c.get(), d.get(), e.get(), f.get());
    }
}
