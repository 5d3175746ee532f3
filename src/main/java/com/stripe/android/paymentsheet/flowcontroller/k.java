/*
 * Turns seventeen providers into a DefaultFlowController. The constructor and the static a() only
 * store the providers, and nothing is read until get(). get() calls get() on sixteen of them,
 * unboxes the Boolean, and passes the l provider through unresolved, so the controller can read it
 * later. The static c() performs the construction from plain values, so it can be used without any
 * providers.
 */
package com.stripe.android.paymentsheet.flowcontroller;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.link.h;
import com.stripe.android.paymentsheet.w;

import dagger.internal.Factory;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory creating a {@link DefaultFlowController} from its providers.
 */
public final class k implements Factory<DefaultFlowController> {
    private final Provider<CoroutineScope> a;
    private final Provider<LifecycleOwner> b;
    private final Provider<Function0<Integer>> c;
    private final Provider<com.stripe.android.paymentsheet.model.f> d;
    private final Provider<com.stripe.android.paymentsheet.g> e;
    private final Provider<w> f;
    private final Provider<ActivityResultCaller> g;
    private final Provider<String> h;
    private final Provider<com.stripe.android.paymentsheet.analytics.c> i;
    private final Provider<v> j;
    private final Provider<com.stripe.android.payments.paymentlauncher.k> k;
    /**
     * This provider is handed to the controller as is and is never resolved by this factory.
     */
    private final Provider<com.stripe.android.u> l;
    /**
     * Unboxed in get(), so a null Boolean from this provider throws NullPointerException.
     */
    private final Provider<Boolean> m;
    private final Provider<Set<String>> n;
    private final Provider<com.stripe.android.googlepaylauncher.injection.n> o;
    private final Provider<h> p;
    private final Provider<m> q;

    /**
     * Stores references only. Building the factory therefore calls no provider, and the providers
     * need not be ready yet.
     */
    public k(Provider<CoroutineScope> viewModelScopeProvider, Provider<LifecycleOwner> lifecycleOwnerProvider,
            Provider<Function0<Integer>> statusBarColorProvider,
            Provider<com.stripe.android.paymentsheet.model.f> paymentMethodModelProvider,
            Provider<com.stripe.android.paymentsheet.g> paymentSheetArgsProvider,
            Provider<w> paymentOptionsCallbackProvider, Provider<ActivityResultCaller> activityResultCallerProvider,
            Provider<String> publishableKeyProvider, Provider<com.stripe.android.paymentsheet.analytics.c> analyticsProvider,
            Provider<v> viewModelStoreProvider,
            Provider<com.stripe.android.payments.paymentlauncher.k> paymentLauncherFactoryProvider,
            Provider<com.stripe.android.u> stripeProvider, Provider<Boolean> booleanProvider,
            Provider<Set<String>> productUsageProvider,
            Provider<com.stripe.android.googlepaylauncher.injection.n> googlePayLauncherFactoryProvider,
            Provider<h> linkLauncherProvider, Provider<m> flowControllerViewModelProvider) {
        a = viewModelScopeProvider;
        this.b = lifecycleOwnerProvider;
        c = statusBarColorProvider;
        this.d = paymentMethodModelProvider;
        e = paymentSheetArgsProvider;
        f = paymentOptionsCallbackProvider;
        g = activityResultCallerProvider;
        h = publishableKeyProvider;
        this.i = analyticsProvider;
        this.j = viewModelStoreProvider;
        k = paymentLauncherFactoryProvider;
        this.l = stripeProvider;
        m = booleanProvider;
        n = productUsageProvider;
        this.o = googlePayLauncherFactoryProvider;
        this.p = linkLauncherProvider;
        this.q = flowControllerViewModelProvider;
    }

    /**
     * Static equivalent of the constructor; b_2 uses it when wiring T.
     */
    public static k a(Provider<CoroutineScope> viewModelScopeProvider, Provider<LifecycleOwner> lifecycleOwnerProvider,
            Provider<Function0<Integer>> statusBarColorProvider,
            Provider<com.stripe.android.paymentsheet.model.f> paymentMethodModelProvider,
            Provider<com.stripe.android.paymentsheet.g> paymentSheetArgsProvider,
            Provider<w> paymentOptionsCallbackProvider,
            Provider<ActivityResultCaller> activityResultCallerProvider, Provider<String> publishableKeyProvider,
            Provider<com.stripe.android.paymentsheet.analytics.c> analyticsProvider, Provider<v> viewModelStoreProvider,
            Provider<com.stripe.android.payments.paymentlauncher.k> paymentLauncherFactoryProvider,
            Provider<com.stripe.android.u> stripeProvider, Provider<Boolean> booleanProvider,
            Provider<Set<String>> productUsageProvider,
            Provider<com.stripe.android.googlepaylauncher.injection.n> googlePayLauncherFactoryProvider,
            Provider<h> linkLauncherProvider, Provider<m> flowControllerViewModelProvider) {
        return new k(viewModelScopeProvider, lifecycleOwnerProvider, statusBarColorProvider, paymentMethodModelProvider,
                paymentSheetArgsProvider, paymentOptionsCallbackProvider, activityResultCallerProvider,
                publishableKeyProvider, analyticsProvider, viewModelStoreProvider, paymentLauncherFactoryProvider,
                stripeProvider, booleanProvider, productUsageProvider, googlePayLauncherFactoryProvider,
                linkLauncherProvider, flowControllerViewModelProvider);
    }

    /**
     * Arguments are in the order of DefaultFlowController's constructor. stripeProvider is the
     * only one that stays a Provider, and every other argument is a resolved value.
     */
    public static DefaultFlowController c(CoroutineScope viewModelScope, LifecycleOwner lifecycleOwner, Function0<Integer> statusBarColor,
            com.stripe.android.paymentsheet.model.f paymentMethodModel, com.stripe.android.paymentsheet.g paymentSheetArgs,
            w paymentOptionsCallback, ActivityResultCaller activityResultCaller, String publishableKey,
            com.stripe.android.paymentsheet.analytics.c analytics, v viewModelStore,
            com.stripe.android.payments.paymentlauncher.k paymentLauncherFactory,
            Provider<com.stripe.android.u> stripeProvider, boolean flag, Set<String> productUsage,
            com.stripe.android.googlepaylauncher.injection.n googlePayLauncherFactory, h linkLauncher,
            m flowControllerViewModel) {
        return new DefaultFlowController(viewModelScope, lifecycleOwner, statusBarColor, paymentMethodModel,
                paymentSheetArgs, paymentOptionsCallback, activityResultCaller, publishableKey, analytics,
                viewModelStore, paymentLauncherFactory, stripeProvider, flag, productUsage, googlePayLauncherFactory,
                linkLauncher, flowControllerViewModel);
    }

    /**
     * Each call resolves the providers again and builds a new controller, so a single instance
     * exists only if the caller caches it, as b_2 does with DoubleCheck. The argument order must
     * match c() exactly.
     */
    @Override
    public DefaultFlowController get() {
        return c(a.get(), b.get(), c.get(), d.get(), e.get(), f.get(), g.get(), h.get(), i.get(), j.get(), k.get(), l,
                m.get().booleanValue(), n.get(), o.get(), p.get(), q.get());
    }
}
