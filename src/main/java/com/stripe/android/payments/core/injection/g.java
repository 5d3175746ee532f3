/*
 * Builds the payment authentication graph with Dagger. PaymentComponentBuilder collects twelve
 * required values, and build() passes them to PaymentComponentImpl. Its initialize method wires
 * the providers in dependency order and closes the one cycle around the authenticator with a
 * DelegateFactory. Callers read that authenticator through b(), or call a() to inject a
 * Threeds2SubcomponentBuilder into a threeds2.l instance. That builder needs args, a
 * SavedStateHandle and an Application, and the resulting Threeds2SubcomponentImpl creates
 * threeds2.k objects from those values plus the parent component's shared providers and fields.
 * DoubleCheck memoization is per component instance.
 */
package com.stripe.android.payments.core.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.model.e1;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class g {
  /**
   * Each call returns a new, empty builder, so no state is shared between builders.
   */
  public static com.stripe.android.payments.core.injection.a.a a() {
    return new PaymentComponentBuilder();
  }

  /**
   * Holds one Provider per dependency. A DoubleCheck-wrapped provider creates its object on the
   * first get() and returns that same object afterwards, for this component only. An
   * InstanceFactory provider just returns the value given to the builder.
   */
  private static final class PaymentComponentImpl implements com.stripe.android.payments.core.injection.a {
    private Provider<Set<String>> productUsageProvider;

    private Provider<com.stripe.android.payments.core.authentication.threeds2.d> threeDs2AuthenticatorProvider;

    private Provider<Map<Class<? extends e1.a>, com.stripe.android.payments.core.authentication.g<e1>>> authenticatorMapProvider;

    private Provider<CoroutineContext> workContextProvider;

    private Provider<com.stripe.android.stripe3ds2.service.a> threeDs2ServiceProvider;

    private Provider<com.stripe.android.stripe3ds2.transaction.f0> transactionFactoryProvider;

    private Provider<com.stripe.android.networking.p> apiRepositoryProvider;

    private Provider<com.stripe.android.core.networking.t> connectionFactoryProvider;

    private Provider<com.stripe.android.core.d> loggerProvider;

    private Provider<com.stripe.android.payments.core.authentication.threeds2.a> challengeSetupProvider;

    private Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider;

    private Provider<Function1<com.stripe.android.view.q, com.stripe.android.y>> relayStarterFactoryProvider;

    private Provider<com.stripe.android.payments.core.authentication.c> defaultAuthenticatorProvider;

    private Provider<Context> contextProvider;

    private Provider<com.stripe.android.payments.a> defaultReturnUrlProvider;

    private Provider<Function1<com.stripe.android.view.q, com.stripe.android.t>> browserStarterFactoryProvider;

    private Provider<com.stripe.android.core.networking.c> requestExecutorProvider;

    private Provider<com.stripe.android.networking.k> requestFactoryProvider;

    private Provider<Boolean> enableLoggingProvider;

    private Provider<CoroutineContext> uiContextProvider;

    private Provider<Function0<String>> publishableKeyProviderProvider;

    private Provider<Boolean> isInstantAppProvider;

    private Provider<com.stripe.android.payments.core.authentication.i> intentAuthenticatorProvider;

    private Provider<com.stripe.android.payments.core.authentication.k> relayAuthenticatorProvider;

    private Provider<com.stripe.android.payments.core.authentication.g<e1>> moduleAuthenticatorProvider;

    private Provider<Map<String, String>> paramMapProvider;

    private Provider<com.stripe.android.payments.core.authentication.m> webAuthenticatorProvider;

    private Provider<com.stripe.android.payments.core.authentication.e> combinedAuthenticatorProvider;

    private Provider<com.stripe.android.r> registryProvider;

    private Provider<String> injectorKeyProvider;

    /**
     * Handed to each Threeds2SubcomponentBuilder so that subcomponents reach this component's
     * fields and providers.
     */
    private final PaymentComponentImpl self = this;

    /**
     * These five values are kept as plain fields as well as inside providers because
     * Threeds2SubcomponentImpl reads them through the static getters below.
     */
    private final com.stripe.android.networking.p apiRepository;

    private final com.stripe.android.core.networking.c requestExecutor;

    private final com.stripe.android.networking.k requestFactory;

    private final CoroutineContext workContext;

    private final Boolean isInstantApp;

    private PaymentComponentImpl(q0 authenticatorModule, com.stripe.android.core.injection.a coreModule, Context context,
        com.stripe.android.networking.p apiRepository, com.stripe.android.core.networking.c requestExecutor,
        com.stripe.android.networking.k requestFactory, Boolean enableLogging,
        CoroutineContext workContext, CoroutineContext uiContext, Map<String, String> paramMap, String injectorKey,
        Function0<String> publishableKeyProvider, Set<String> productUsage, Boolean isInstantApp) {
      // Fields are set first and initialize then builds every provider, so a component is fully
      // wired once the constructor returns.
      this.apiRepository = apiRepository;
      this.requestExecutor = requestExecutor;
      this.requestFactory = requestFactory;
      this.workContext = workContext;
      this.isInstantApp = isInstantApp;
      initialize(authenticatorModule, coreModule, context, apiRepository, requestExecutor, requestFactory, enableLogging,
          workContext, uiContext, paramMap, injectorKey, publishableKeyProvider, productUsage, isInstantApp);
    }

    /**
     * Order matters here: every factory keeps the Provider objects passed to it at the moment it
     * is created, so a provider field that is still null at that point would be captured as null.
     * Each provider is therefore created after all of its arguments, and authenticatorProvider is
     * the one exception, covered by the delegate.
     */
    private void initialize(q0 authenticatorModule, com.stripe.android.core.injection.a coreModule, Context context,
        com.stripe.android.networking.p apiRepository, com.stripe.android.core.networking.c requestExecutor,
        com.stripe.android.networking.k requestFactory, Boolean enableLogging,
        CoroutineContext workContext, CoroutineContext uiContext, Map<String, String> paramMap, String injectorKey,
        Function0<String> publishableKeyProvider, Set<String> productUsage, Boolean isInstantApp) {
      // Delegate lets the providers below depend on the authenticator before it is built.
      this.authenticatorProvider = new DelegateFactory<>();
      // Captures the still-empty delegate, as the browser starter factory does a few lines later.
      // Calling get() on it before setDelegate runs would throw IllegalStateException, so nothing
      // may be resolved until initialize has finished.
      this.relayStarterFactoryProvider = DoubleCheck.provider(e.a(authenticatorProvider));
      this.defaultAuthenticatorProvider = DoubleCheck.provider(
          com.stripe.android.payments.core.authentication.d.a(relayStarterFactoryProvider));
      // InstanceFactory.create rejects null itself, although the builder has already checked every
      // value.
      this.contextProvider = InstanceFactory.create(context);
      this.defaultReturnUrlProvider = DoubleCheck.provider(
          com.stripe.android.payments.core.injection.c.a(contextProvider));
      this.browserStarterFactoryProvider = DoubleCheck.provider(
          com.stripe.android.payments.core.injection.d.a(authenticatorProvider, defaultReturnUrlProvider));
      this.requestExecutorProvider = InstanceFactory.create(requestExecutor);
      this.requestFactoryProvider = InstanceFactory.create(requestFactory);
      this.enableLoggingProvider = InstanceFactory.create(enableLogging);
      this.uiContextProvider = InstanceFactory.create(uiContext);
      this.publishableKeyProviderProvider = InstanceFactory.create(publishableKeyProvider);
      this.isInstantAppProvider = InstanceFactory.create(isInstantApp);
      // Memoized intent authenticator built from eight providers that all exist by now. It is one
      // of the three inputs to the delegate that is set below.
      this.intentAuthenticatorProvider = DoubleCheck.provider(com.stripe.android.payments.core.authentication.j.a(
          browserStarterFactoryProvider, relayStarterFactoryProvider, requestExecutorProvider, requestFactoryProvider,
          enableLoggingProvider, uiContextProvider, publishableKeyProviderProvider, isInstantAppProvider));
      this.relayAuthenticatorProvider = DoubleCheck.provider(
          com.stripe.android.payments.core.authentication.l.a(relayStarterFactoryProvider));
      // Unlike its neighbours this provider is not wrapped in DoubleCheck, so every get() goes
      // back to the factory from r0.a instead of reusing one result.
      this.moduleAuthenticatorProvider = r0.a(authenticatorModule, relayAuthenticatorProvider);
      this.paramMapProvider = InstanceFactory.create(paramMap);
      this.webAuthenticatorProvider = DoubleCheck.provider(com.stripe.android.payments.core.authentication.n.a(
          browserStarterFactoryProvider, requestExecutorProvider, requestFactoryProvider, enableLoggingProvider,
          uiContextProvider, paramMapProvider, publishableKeyProviderProvider, isInstantAppProvider,
          defaultReturnUrlProvider));
      // Combines the web and default authenticators, and only the e1.a.d key maps to it.
      this.combinedAuthenticatorProvider = DoubleCheck.provider(
          com.stripe.android.payments.core.authentication.f.a(webAuthenticatorProvider, defaultAuthenticatorProvider));
      // i0.a() returns a field-less shared factory, but the DoubleCheck wrapper still makes one
      // registry per component.
      this.registryProvider = DoubleCheck.provider(i0.a());
      this.injectorKeyProvider = InstanceFactory.create(injectorKey);
      this.productUsageProvider = InstanceFactory.create(productUsage);
      // Memoized, and mapped to the e1.a.f.b key below.
      this.threeDs2AuthenticatorProvider = DoubleCheck.provider(com.stripe.android.payments.core.authentication.threeds2.e.a(
          registryProvider, enableLoggingProvider, injectorKeyProvider, publishableKeyProviderProvider,
          productUsageProvider));
      // Routes each e1.a subclass to the authenticator that handles it, and builder(7) is sized
      // for exactly the seven put calls. Four keys share webAuthenticatorProvider, so they resolve
      // to the same memoized instance. The raw (Provider) casts are needed because those providers
      // are typed to their own authenticator classes, not to g<e1>.
      this.authenticatorMapProvider = MapFactory.<Class<? extends e1.a>, com.stripe.android.payments.core.authentication.g<e1>>builder(7)
          .put(e1.a.i.class, moduleAuthenticatorProvider)
          .put(e1.a.f.a.class, (Provider) webAuthenticatorProvider)
          .put(e1.a.e.class, (Provider) webAuthenticatorProvider)
          .put(e1.a.a.class, (Provider) webAuthenticatorProvider)
          .put(e1.a.d.class, (Provider) combinedAuthenticatorProvider)
          .put(e1.a.c.class, (Provider) webAuthenticatorProvider)
          .put(e1.a.f.b.class, (Provider) threeDs2AuthenticatorProvider)
          .build();
      // Closes the cycle, so only now does authenticatorProvider have a target. This must come
      // after authenticatorMapProvider exists, because the delegate's factory captures it. The
      // delegate is wrapped in DoubleCheck, so the authenticator is built once per component.
      // setDelegate throws IllegalStateException if a delegate was already set, so initialize may
      // run only once.
      DelegateFactory.setDelegate(this.authenticatorProvider, DoubleCheck.provider(com.stripe.android.payments.core.authentication.b.a(
          defaultAuthenticatorProvider, intentAuthenticatorProvider, authenticatorMapProvider)));
      // The providers from here on are reached only by Threeds2SubcomponentImpl through the
      // getters below. None of them lead back to authenticatorProvider, so they can be built after
      // the cycle is closed.
      this.workContextProvider = InstanceFactory.create(workContext);
      this.threeDs2ServiceProvider = DoubleCheck.provider(l0.a(contextProvider, enableLoggingProvider, workContextProvider));
      this.transactionFactoryProvider = DoubleCheck.provider(k0.a());
      this.apiRepositoryProvider = InstanceFactory.create(apiRepository);
      this.connectionFactoryProvider = DoubleCheck.provider(com.stripe.android.core.networking.u.a());
      this.loggerProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreModule, enableLoggingProvider));
      // Memoized challenge setup built from the plain API repository, request executor and factory
      // plus the memoized connection factory and logger. One object is shared by every
      // subcomponent of this component.
      this.challengeSetupProvider = DoubleCheck.provider(com.stripe.android.payments.core.authentication.threeds2.b.a(
          apiRepositoryProvider, requestExecutorProvider, requestFactoryProvider, connectionFactoryProvider,
          loggerProvider, workContextProvider));
    }

    /**
     * Passes the instance and a new Threeds2SubcomponentBuilder bound to this component to
     * threeds2.m.a, then returns the same instance. Each call makes a fresh builder, but all of
     * them share this component's providers.
     */
    private com.stripe.android.payments.core.authentication.threeds2.l injectSubcomponentBuilder(
        com.stripe.android.payments.core.authentication.threeds2.l instance) {
      com.stripe.android.payments.core.authentication.threeds2.m.a(instance, new Threeds2SubcomponentBuilder(self));
      return instance;
    }

    @Override
    public void a(com.stripe.android.payments.core.authentication.threeds2.l instance) {
      injectSubcomponentBuilder(instance);
    }

    /**
     * The first call resolves the delegate chain and builds the authenticator, and later calls
     * return that same object.
     */
    @Override
    public com.stripe.android.payments.core.authentication.a b() {
      return authenticatorProvider.get();
    }

    /**
     * Static accessors through which Threeds2SubcomponentImpl reads this component's fields and
     * providers. The Provider-returning ones are raw, so callers cast the result of get().
     */
    static com.stripe.android.core.networking.c getRequestExecutor(PaymentComponentImpl instance) {
      return instance.requestExecutor;
    }

    static com.stripe.android.networking.k getRequestFactory(PaymentComponentImpl instance) {
      return instance.requestFactory;
    }

    static Provider getChallengeSetupProvider(PaymentComponentImpl instance) {
      return instance.challengeSetupProvider;
    }

    static Boolean getIsInstantApp(PaymentComponentImpl instance) {
      return instance.isInstantApp;
    }

    static Provider getTransactionFactoryProvider(PaymentComponentImpl instance) {
      return instance.transactionFactoryProvider;
    }

    static Provider getThreeDs2ServiceProvider(PaymentComponentImpl instance) {
      return instance.threeDs2ServiceProvider;
    }

    static com.stripe.android.networking.p getApiRepository(PaymentComponentImpl instance) {
      return instance.apiRepository;
    }

    static CoroutineContext getWorkContext(PaymentComponentImpl instance) {
      return instance.workContext;
    }
  }

  /**
   * Per-request scope under PaymentComponentImpl. It keeps the three values given to its builder
   * plus the o0 the builder creates, and takes everything else from the parent component.
   */
  private static final class Threeds2SubcomponentImpl implements n0 {
    private final PaymentComponentImpl component;

    private final com.stripe.android.payments.core.authentication.threeds2.i.a args;

    private final o0 threeDs2Module;

    private final Application application;

    private final SavedStateHandle savedStateHandle;

    private Threeds2SubcomponentImpl(PaymentComponentImpl component, o0 threeDs2Module,
        com.stripe.android.payments.core.authentication.threeds2.i.a args, SavedStateHandle savedStateHandle,
        Application application) {
      this.component = component;
      this.args = args;
      this.threeDs2Module = threeDs2Module;
      this.application = application;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Not cached: every a() call passes the module, application, args and the parent's work
     * context to p0.a again.
     */
    private com.stripe.android.stripe3ds2.transaction.z createTransactionManager() {
      return p0.a(threeDs2Module, application, args, PaymentComponentImpl.getWorkContext(component));
    }

    /**
     * Builds a new threeds2.k on every call. The threeDs2 service, transaction factory and
     * challenge setup come from the parent's DoubleCheck providers, so all subcomponents of one
     * component share those objects, while the transaction manager is made afresh. The casts are
     * needed because the getters return raw Provider.
     */
    @Override
    public com.stripe.android.payments.core.authentication.threeds2.k a() {
      return new com.stripe.android.payments.core.authentication.threeds2.k(args,
          PaymentComponentImpl.getApiRepository(component), PaymentComponentImpl.getRequestExecutor(component),
          PaymentComponentImpl.getRequestFactory(component),
          (com.stripe.android.stripe3ds2.service.a) PaymentComponentImpl.getThreeDs2ServiceProvider(component).get(),
          (com.stripe.android.stripe3ds2.transaction.f0) PaymentComponentImpl.getTransactionFactoryProvider(component).get(),
          (com.stripe.android.payments.core.authentication.threeds2.f) PaymentComponentImpl.getChallengeSetupProvider(component).get(),
          createTransactionManager(), PaymentComponentImpl.getWorkContext(component), savedStateHandle,
          PaymentComponentImpl.getIsInstantApp(component));
    }
  }

  /**
   * Collects the three per-request values. Each setter rejects null with a NullPointerException
   * from checkNotNull, and a later call replaces the earlier value.
   */
  private static final class Threeds2SubcomponentBuilder implements n0.a {
    private com.stripe.android.payments.core.authentication.threeds2.i.a args;

    private SavedStateHandle savedStateHandle;

    private Application application;

    private final PaymentComponentImpl component;

    private Threeds2SubcomponentBuilder(PaymentComponentImpl component) {
      this.component = component;
    }

    @Override
    public n0 build() {
      // build() throws IllegalStateException naming the missing type if any of the three setters
      // was never called. Each build creates a new subcomponent and a new o0.
      Preconditions.checkBuilderRequirement(args, com.stripe.android.payments.core.authentication.threeds2.i.a.class);
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new Threeds2SubcomponentImpl(component, new o0(), args, savedStateHandle, application);
    }

    @Override
    public Threeds2SubcomponentBuilder a(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Threeds2SubcomponentBuilder c(com.stripe.android.payments.core.authentication.threeds2.i.a args) {
      this.args = Preconditions.checkNotNull(args);
      return this;
    }

    @Override
    public Threeds2SubcomponentBuilder b(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }
  }

  /**
   * Setters may be called in any order and overwrite earlier values, and null arguments fail at
   * once with NullPointerException.
   */
  private static final class PaymentComponentBuilder implements com.stripe.android.payments.core.injection.a.a {
    private Context context;

    private com.stripe.android.networking.p apiRepository;

    private com.stripe.android.core.networking.c requestExecutor;

    private com.stripe.android.networking.k requestFactory;

    private Boolean enableLogging;

    private CoroutineContext workContext;

    private CoroutineContext uiContext;

    private Map<String, String> paramMap;

    private String injectorKey;

    private Function0<String> publishableKeyProvider;

    private Set<String> productUsage;

    private Boolean isInstantApp;

    @Override
    public com.stripe.android.payments.core.injection.a build() {
      // All twelve values are required. A missing one makes build() throw IllegalStateException
      // naming its type, before any provider is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(apiRepository, com.stripe.android.networking.p.class);
      Preconditions.checkBuilderRequirement(requestExecutor, com.stripe.android.core.networking.c.class);
      Preconditions.checkBuilderRequirement(requestFactory, com.stripe.android.networking.k.class);
      Preconditions.checkBuilderRequirement(enableLogging, Boolean.class);
      Preconditions.checkBuilderRequirement(workContext, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(uiContext, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(paramMap, Map.class);
      Preconditions.checkBuilderRequirement(injectorKey, String.class);
      Preconditions.checkBuilderRequirement(publishableKeyProvider, Function0.class);
      Preconditions.checkBuilderRequirement(productUsage, Set.class);
      Preconditions.checkBuilderRequirement(isInstantApp, Boolean.class);
      // Each build creates new q0 and core-module objects and a new component, so memoized objects
      // are never shared between two built components.
      return new PaymentComponentImpl(new q0(), new com.stripe.android.core.injection.a(),
          context, apiRepository, requestExecutor, requestFactory, enableLogging, workContext,
          uiContext, paramMap, injectorKey, publishableKeyProvider,
          productUsage, isInstantApp);
    }

    @Override
    public PaymentComponentBuilder j(com.stripe.android.core.networking.c requestExecutor) {
      this.requestExecutor = Preconditions.checkNotNull(requestExecutor);
      return this;
    }

    @Override
    public PaymentComponentBuilder g(com.stripe.android.networking.k requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }

    @Override
    public PaymentComponentBuilder a(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PaymentComponentBuilder b(boolean enableLogging) {
      // The boolean argument is boxed to a non-null Boolean, so this checkNotNull cannot fail; the
      // same holds for isInstantApp in i().
      this.enableLogging = Preconditions.checkNotNull(enableLogging);
      return this;
    }

    @Override
    public PaymentComponentBuilder e(String injectorKey) {
      this.injectorKey = Preconditions.checkNotNull(injectorKey);
      return this;
    }

    @Override
    public PaymentComponentBuilder i(boolean isInstantApp) {
      this.isInstantApp = Preconditions.checkNotNull(isInstantApp);
      return this;
    }

    @Override
    public PaymentComponentBuilder d(Set<String> productUsage) {
      this.productUsage = Preconditions.checkNotNull(productUsage);
      return this;
    }

    @Override
    public PaymentComponentBuilder c(Function0<String> publishableKeyProvider) {
      this.publishableKeyProvider = Preconditions.checkNotNull(publishableKeyProvider);
      return this;
    }

    @Override
    public PaymentComponentBuilder f(com.stripe.android.networking.p apiRepository) {
      this.apiRepository = Preconditions.checkNotNull(apiRepository);
      return this;
    }

    @Override
    public PaymentComponentBuilder k(Map<String, String> paramMap) {
      this.paramMap = Preconditions.checkNotNull(paramMap);
      return this;
    }

    @Override
    public PaymentComponentBuilder h(CoroutineContext uiContext) {
      this.uiContext = Preconditions.checkNotNull(uiContext);
      return this;
    }

    @Override
    public PaymentComponentBuilder l(CoroutineContext workContext) {
      this.workContext = Preconditions.checkNotNull(workContext);
      return this;
    }
  }
}
