/*
 * Wires the payment launcher with Dagger. PaymentLauncherComponentBuilder checks nine required
 * values and builds PaymentLauncherComponentImpl, whose initialize creates the providers;
 * paramMap, the instant-app flag and the default return URL come from a new a0 module rather than
 * from the caller. Calling a(...) on the component passes a provider of subcomponent builders,
 * together with the launcher instance, to paymentlauncher.h.a. Each of those builders takes
 * isLiveMode and a SavedStateHandle and builds a PaymentLauncherSubcomponentImpl. That
 * subcomponent's a() creates a new paymentlauncher.g from its own two values and the parent's
 * shared providers and fields, while b() exposes the component's single authenticator registry.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class l {
  /**
   * Returns a new, empty builder on each call.
   */
  public static z.a a() {
    return new PaymentLauncherComponentBuilder();
  }

  /**
   * Component scope. Providers wrapped in DoubleCheck hold one object per component instance,
   * while the plain fields below back the static getters used by PaymentLauncherSubcomponentImpl.
   */
  private static final class PaymentLauncherComponentImpl implements z {
    private Provider<Context> contextProvider;

    private Provider<com.stripe.android.networking.p> apiRepositoryProvider;

    private Provider<Boolean> enableLoggingProvider;

    private Provider<CoroutineContext> workContextProvider;

    private Provider<CoroutineContext> uiContextProvider;

    private Provider<Map<String, String>> paramMapProvider;

    private Provider<com.stripe.android.core.d> loggerProvider;

    private Provider<com.stripe.android.core.networking.k> requestExecutorProvider;

    private Provider<com.stripe.android.networking.k> requestFactoryProvider;

    private Provider<Function0<String>> publishableKeyProviderProvider;

    private Provider<Set<String>> productUsageProvider;

    private Provider<Boolean> isInstantAppProvider;

    private Provider<com.stripe.android.payments.core.authentication.h> authenticatorRegistryProvider;

    private Provider<g0.a> launcherSubcomponentBuilderProvider;

    private Provider<com.stripe.android.payments.a> defaultReturnUrlProvider;

    private Provider<Function0<String>> stripeAccountIdProviderProvider;

    private Provider<com.stripe.android.payments.g> paymentResultProcessorProvider;

    private Provider<com.stripe.android.payments.j> setupResultProcessorProvider;

    /**
     * Returned by getComponent so that new subcomponent builders are bound to this component.
     */
    private final PaymentLauncherComponentImpl self = this;

    private final com.stripe.android.networking.p apiRepository;

    private final CoroutineContext workContext;

    private final com.stripe.android.networking.k requestFactory;

    private final CoroutineContext uiContext;

    private final Context context;

    /**
     * Kept so that isInstantApp() can ask the module directly each time a launcher is built.
     */
    private final a0 launcherModule;

    private PaymentLauncherComponentImpl(a0 launcherModule, com.stripe.android.core.injection.a coreModule, Context context,
        Boolean enableLogging, CoroutineContext workContext, CoroutineContext uiContext,
        com.stripe.android.networking.p apiRepository, com.stripe.android.networking.k requestFactory,
        Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider,
        Set<String> productUsage) {
      this.apiRepository = apiRepository;
      this.workContext = workContext;
      this.requestFactory = requestFactory;
      this.uiContext = uiContext;
      this.context = context;
      this.launcherModule = launcherModule;
      initialize(launcherModule, coreModule, context, enableLogging, workContext, uiContext, apiRepository,
          requestFactory, publishableKeyProvider, stripeAccountIdProvider, productUsage);
    }

    /**
     * Builds a new request executor on every call from the memoized logger and the work context.
     * getRequestExecutor calls this, so each launcher gets its own executor while all of them
     * share one logger.
     */
    private com.stripe.android.core.networking.k createRequestExecutor() {
      return new com.stripe.android.core.networking.k(loggerProvider.get(), workContext);
    }

    /**
     * Each provider is created before any factory that takes it, because every factory keeps the
     * Provider objects it receives. There is no cycle here, so no DelegateFactory is needed.
     */
    private void initialize(a0 launcherModule, com.stripe.android.core.injection.a coreModule, Context context,
        Boolean enableLogging, CoroutineContext workContext, CoroutineContext uiContext,
        com.stripe.android.networking.p apiRepository, com.stripe.android.networking.k requestFactory,
        Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider,
        Set<String> productUsage) {
      this.contextProvider = InstanceFactory.create(context);
      this.apiRepositoryProvider = InstanceFactory.create(apiRepository);
      this.enableLoggingProvider = InstanceFactory.create(enableLogging);
      this.workContextProvider = InstanceFactory.create(workContext);
      this.uiContextProvider = InstanceFactory.create(uiContext);
      // Memoized, so the same param map is handed to the registry and to every launcher built from
      // this component.
      this.paramMapProvider = DoubleCheck.provider(e0.a(launcherModule));
      this.loggerProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreModule, enableLoggingProvider));
      // Not wrapped in DoubleCheck, so the registry's factory receives a provider that does not
      // cache. Launchers get their executors separately, from createRequestExecutor.
      this.requestExecutorProvider = com.stripe.android.core.networking.l.a(loggerProvider, workContextProvider);
      this.requestFactoryProvider = InstanceFactory.create(requestFactory);
      this.publishableKeyProviderProvider = InstanceFactory.create(publishableKeyProvider);
      this.productUsageProvider = InstanceFactory.create(productUsage);
      // Also not memoized, so each get() consults launcherModule with the context again.
      this.isInstantAppProvider = c0.a(launcherModule, contextProvider);
      // One registry per component, built on the first b() call or launcher creation from the
      // module and eleven providers. The same object is shared by all launchers from this
      // component.
      this.authenticatorRegistryProvider = DoubleCheck.provider(d0.a(launcherModule, contextProvider,
          apiRepositoryProvider, enableLoggingProvider, workContextProvider, uiContextProvider, paramMapProvider,
          requestExecutorProvider, requestFactoryProvider, publishableKeyProviderProvider, productUsageProvider,
          isInstantAppProvider));
      // Each get() returns a fresh PaymentLauncherSubcomponentBuilder, so builders handed to
      // different launchers never share their isLiveMode or SavedStateHandle. getComponent returns
      // this component itself.
      this.launcherSubcomponentBuilderProvider = new Provider<g0.a>() {
        @Override
        public g0.a get() {
          return new PaymentLauncherSubcomponentBuilder(
              PaymentLauncherComponentImpl.getComponent(PaymentLauncherComponentImpl.this));
        }
      };
      // Memoized per component and derived from the module and the context.
      this.defaultReturnUrlProvider = DoubleCheck.provider(b0.a(launcherModule, contextProvider));
      this.stripeAccountIdProviderProvider = InstanceFactory.create(stripeAccountIdProvider);
      // Both result processors are memoized here. The subcomponent passes them on through
      // DoubleCheck.lazy, so neither is built until a launcher first asks for it, and then the
      // component-wide instance is used.
      this.paymentResultProcessorProvider = DoubleCheck.provider(com.stripe.android.payments.h.a(contextProvider,
          publishableKeyProviderProvider, apiRepositoryProvider, loggerProvider, workContextProvider));
      this.setupResultProcessorProvider = DoubleCheck.provider(com.stripe.android.payments.k.a(contextProvider,
          publishableKeyProviderProvider, apiRepositoryProvider, loggerProvider, workContextProvider));
    }

    /**
     * Passes launcherSubcomponentBuilderProvider, together with the instance, to
     * paymentlauncher.h.a and returns the same instance.
     */
    private com.stripe.android.payments.paymentlauncher.g.b injectLauncher(
        com.stripe.android.payments.paymentlauncher.g.b instance) {
      com.stripe.android.payments.paymentlauncher.h.a(instance, launcherSubcomponentBuilderProvider);
      return instance;
    }

    /**
     * Computed on every call rather than cached, so each new launcher gets a fresh result from
     * launcherModule.b.
     */
    private boolean isInstantApp() {
      return launcherModule.b(context);
    }

    @Override
    public void a(com.stripe.android.payments.paymentlauncher.g.b paymentLauncher) {
      injectLauncher(paymentLauncher);
    }

    /**
     * Returns the component's single memoized registry.
     */
    @Override
    public com.stripe.android.payments.core.authentication.h b() {
      return authenticatorRegistryProvider.get();
    }

    /**
     * Accessors for PaymentLauncherSubcomponentImpl. The Provider ones are raw, so the caller
     * casts the result of get(). getRequestExecutor and getIsInstantApp compute a new value per
     * call instead of reading a field.
     */
    static com.stripe.android.networking.k getRequestFactory(PaymentLauncherComponentImpl instance) {
      return instance.requestFactory;
    }

    static Provider getPaymentResultProcessorProvider(PaymentLauncherComponentImpl instance) {
      return instance.paymentResultProcessorProvider;
    }

    static PaymentLauncherComponentImpl getComponent(PaymentLauncherComponentImpl instance) {
      return instance.self;
    }

    static Provider getDefaultReturnUrlProvider(PaymentLauncherComponentImpl instance) {
      return instance.defaultReturnUrlProvider;
    }

    static Provider getAuthenticatorRegistryProvider(PaymentLauncherComponentImpl instance) {
      return instance.authenticatorRegistryProvider;
    }

    static Provider getParamMapProvider(PaymentLauncherComponentImpl instance) {
      return instance.paramMapProvider;
    }

    static Provider getPublishableKeyProviderProvider(PaymentLauncherComponentImpl instance) {
      return instance.publishableKeyProviderProvider;
    }

    static Provider getSetupResultProcessorProvider(PaymentLauncherComponentImpl instance) {
      return instance.setupResultProcessorProvider;
    }

    static Provider getStripeAccountIdProviderProvider(PaymentLauncherComponentImpl instance) {
      return instance.stripeAccountIdProviderProvider;
    }

    static com.stripe.android.networking.p getApiRepository(PaymentLauncherComponentImpl instance) {
      return instance.apiRepository;
    }

    static CoroutineContext getUiContext(PaymentLauncherComponentImpl instance) {
      return instance.uiContext;
    }

    static com.stripe.android.core.networking.k getRequestExecutor(PaymentLauncherComponentImpl instance) {
      return instance.createRequestExecutor();
    }

    static boolean getIsInstantApp(PaymentLauncherComponentImpl instance) {
      return instance.isInstantApp();
    }
  }

  /**
   * Per-launcher scope. It keeps isLiveMode and the SavedStateHandle from its builder and builds
   * its own api-options provider; everything else comes from the parent component.
   */
  private static final class PaymentLauncherSubcomponentImpl implements g0 {
    private Provider<com.stripe.android.core.networking.h.c> apiOptionsProvider;

    private final PaymentLauncherComponentImpl component;

    private final Boolean isLiveMode;

    private final SavedStateHandle savedStateHandle;

    private PaymentLauncherSubcomponentImpl(PaymentLauncherComponentImpl component,
        Boolean isLiveMode, SavedStateHandle savedStateHandle) {
      this.component = component;
      this.isLiveMode = isLiveMode;
      this.savedStateHandle = savedStateHandle;
      initialize(isLiveMode, savedStateHandle);
    }

    /**
     * apiOptionsProvider is built from the parent's publishable-key and account-id providers and
     * is not memoized, so each get() goes back to the factory from core.networking.i.a.
     */
    private void initialize(Boolean isLiveMode, SavedStateHandle savedStateHandle) {
      this.apiOptionsProvider = com.stripe.android.core.networking.i.a(
          PaymentLauncherComponentImpl.getPublishableKeyProviderProvider(component),
          PaymentLauncherComponentImpl.getStripeAccountIdProviderProvider(component));
    }

    /**
     * Builds a new launcher on each call. The registry, return URL and param map are the parent's
     * memoized objects, and the result processors are passed as Lazy wrappers so they are built
     * only on first use. The request executor and the instant-app flag are computed fresh for this
     * call. The casts are needed because the getters return raw Provider.
     */
    @Override
    public com.stripe.android.payments.paymentlauncher.g a() {
      return new com.stripe.android.payments.paymentlauncher.g(isLiveMode,
          PaymentLauncherComponentImpl.getApiRepository(component),
          (com.stripe.android.payments.core.authentication.h) PaymentLauncherComponentImpl.getAuthenticatorRegistryProvider(component).get(),
          (com.stripe.android.payments.a) PaymentLauncherComponentImpl.getDefaultReturnUrlProvider(component).get(),
          apiOptionsProvider,
          (Map<String, String>) PaymentLauncherComponentImpl.getParamMapProvider(component).get(),
          DoubleCheck.lazy(PaymentLauncherComponentImpl.getPaymentResultProcessorProvider(component)),
          DoubleCheck.lazy(PaymentLauncherComponentImpl.getSetupResultProcessorProvider(component)),
          PaymentLauncherComponentImpl.getRequestExecutor(component),
          PaymentLauncherComponentImpl.getRequestFactory(component),
          PaymentLauncherComponentImpl.getUiContext(component), savedStateHandle,
          PaymentLauncherComponentImpl.getIsInstantApp(component));
    }
  }

  /**
   * Both values are required: build() throws IllegalStateException naming the missing type, and
   * each setter rejects null. The boolean setter's value is boxed, so its null check cannot fail.
   */
  private static final class PaymentLauncherSubcomponentBuilder implements g0.a {
    private Boolean isLiveMode;

    private SavedStateHandle savedStateHandle;

    private final PaymentLauncherComponentImpl component;

    private PaymentLauncherSubcomponentBuilder(PaymentLauncherComponentImpl component) {
      this.component = component;
    }

    @Override
    public g0 build() {
      Preconditions.checkBuilderRequirement(isLiveMode, Boolean.class);
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new PaymentLauncherSubcomponentImpl(component, isLiveMode, savedStateHandle);
    }

    @Override
    public PaymentLauncherSubcomponentBuilder a(boolean isLiveMode) {
      this.isLiveMode = Preconditions.checkNotNull(isLiveMode);
      return this;
    }

    @Override
    public PaymentLauncherSubcomponentBuilder b(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }
  }

  /**
   * Nine required values. Unlike the payment component's builder, it takes no request executor,
   * injector key, param map or instant-app flag; the request executor, param map and instant-app
   * flag are produced inside the component instead.
   */
  private static final class PaymentLauncherComponentBuilder implements z.a {
    private Context context;

    private Boolean enableLogging;

    private CoroutineContext workContext;

    private CoroutineContext uiContext;

    private com.stripe.android.networking.p apiRepository;

    private com.stripe.android.networking.k requestFactory;

    private Function0<String> publishableKeyProvider;

    private Function0<String> stripeAccountIdProvider;

    private Set<String> productUsage;

    @Override
    public z build() {
      // A missing value makes build() throw IllegalStateException naming its type, before any
      // provider exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(enableLogging, Boolean.class);
      Preconditions.checkBuilderRequirement(workContext, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(uiContext, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(apiRepository, com.stripe.android.networking.p.class);
      Preconditions.checkBuilderRequirement(requestFactory, com.stripe.android.networking.k.class);
      Preconditions.checkBuilderRequirement(publishableKeyProvider, Function0.class);
      Preconditions.checkBuilderRequirement(stripeAccountIdProvider, Function0.class);
      Preconditions.checkBuilderRequirement(productUsage, Set.class);
      // Each build creates a new a0 module, core module and component, so memoized objects such as
      // the registry are never shared between components.
      return new PaymentLauncherComponentImpl(new a0(), new com.stripe.android.core.injection.a(),
          context, enableLogging, workContext, uiContext, apiRepository, requestFactory,
          publishableKeyProvider, stripeAccountIdProvider, productUsage);
    }

    @Override
    public PaymentLauncherComponentBuilder g(com.stripe.android.networking.k requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder a(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder b(boolean enableLogging) {
      this.enableLogging = Preconditions.checkNotNull(enableLogging);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder i(CoroutineContext workContext) {
      this.workContext = Preconditions.checkNotNull(workContext);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder d(Set<String> productUsage) {
      this.productUsage = Preconditions.checkNotNull(productUsage);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder c(Function0<String> publishableKeyProvider) {
      this.publishableKeyProvider = Preconditions.checkNotNull(publishableKeyProvider);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder e(Function0<String> stripeAccountIdProvider) {
      this.stripeAccountIdProvider = Preconditions.checkNotNull(stripeAccountIdProvider);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder f(com.stripe.android.networking.p apiRepository) {
      this.apiRepository = Preconditions.checkNotNull(apiRepository);
      return this;
    }

    @Override
    public PaymentLauncherComponentBuilder h(CoroutineContext uiContext) {
      this.uiContext = Preconditions.checkNotNull(uiContext);
      return this;
    }
  }
}
