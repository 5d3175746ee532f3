/*
 * Assembles, with Dagger, an object graph for the financialconnections package from four inputs:
 * an Application, a presenter argument object, an analytics sink and optional initial arguments.
 * Builder collects and null-checks these inputs, then build() hands them to ComponentImpl, whose
 * initialize() wires a fixed chain of providers in dependency order. Providers wrapped in
 * DoubleCheck yield one instance per ComponentImpl, so every object it produces shares the same
 * pendingState, navigationManager, errorReporter, repositories and eventTracker. Each feature
 * accessor returns a small builder that requires its own args before build(), and the resulting
 * subcomponent builds fresh use-case objects on every a() call while borrowing the parent's scoped
 * providers.
 */
package com.stripe.android.financialconnections.di;

import android.app.Application;

import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

/**
 * Entry point only: the class holds no state and exposes just builder(), so all graph state lives
 * in the ComponentImpl that a Builder creates.
 */
public final class DaggerFinancialConnectionsComponent {
  /**
   * Each call returns a new, empty Builder, so inputs set on one builder never reach a component
   * built from another.
   */
  public static g0.a builder() {
    return new Builder();
  }

  /**
   * Setters a, b, c and d each store one input and return this, so calls can be chained in any
   * order. Calling a setter twice keeps only the last value. Nothing is checked across inputs
   * until build().
   */
  private static final class Builder implements g0.a {
    /**
     * Required inputs start null. build() refuses to run while application, presenterArgs or
     * analyticsSink is still null.
     */
    private Application application;

    private com.stripe.android.financialconnections.a.b analyticsSink;

    private com.stripe.android.financialconnections.presentation.b presenterArgs;

    /**
     * Stays null unless c() is given a value. build() passes it on as is, null included.
     */
    private com.stripe.android.financialconnections.model.v initialArgs;

    @Override
    public Builder a(Application application) {
      // checkNotNull throws NullPointerException at this call, so a null Application fails here
      // rather than later inside build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder b(
        com.stripe.android.financialconnections.a.b analyticsSink) {
      // Rejects null as eagerly as a(). The sink stored here later reaches ComponentImpl twice: as
      // the plain analyticsSink field and wrapped as the logger provider.
      this.analyticsSink = Preconditions.checkNotNull(analyticsSink);
      return this;
    }

    @Override
    public Builder d(
        com.stripe.android.financialconnections.presentation.b presenterArgs) {
      // Rejected if null. This value is later passed only to the object returned by
      // ComponentImpl.a(); no provider in initialize() reads it.
      this.presenterArgs = Preconditions.checkNotNull(presenterArgs);
      return this;
    }

    // Optional: not checked for null and not required by build().
    @Override
    public Builder c(
        com.stripe.android.financialconnections.model.v initialArgs) {
      // A null argument is stored without complaint. InstanceFactory.createNullable in
      // initialize() is what keeps that null from failing later.
      this.initialArgs = initialArgs;
      return this;
    }

    @Override
    public g0 build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type. The checks
      // run in this order, so if several inputs are missing, the error reports Application first.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(presenterArgs, com.stripe.android.financialconnections.presentation.b.class);
      Preconditions.checkBuilderRequirement(analyticsSink, com.stripe.android.financialconnections.a.b.class);
      // A new h0 and two new core injection objects are created on every build() call, so no two
      // components share them. initialArgs may still be null here.
      return new ComponentImpl(new h0(), new com.stripe.android.core.injection.a(), new com.stripe.android.core.injection.d(), initialArgs, application, presenterArgs, analyticsSink);
    }
  }

  /**
   * Holds the provider graph for one build() call. All accessors and nested subcomponents read
   * these same provider fields, which is what makes the DoubleCheck-wrapped objects shared across
   * them.
   */
  private static final class ComponentImpl implements g0 {
    /**
     * Kept as a plain field, not only as a provider, because several create methods and
     * subcomponents pass it straight into constructors.
     */
    private final com.stripe.android.financialconnections.a.b analyticsSink;

    /**
     * Read only by a(), which hands it to the object it builds.
     */
    private final com.stripe.android.financialconnections.presentation.b presenterArgs;

    /**
     * Self-reference handed to every feature builder and to the object built in a(), giving them
     * access to this component's providers and create methods.
     */
    private final ComponentImpl componentImpl = this;

    /**
     * Each Provider field below is assigned exactly once, in initialize(), which the constructor
     * calls. They are non-final only because assignment happens outside the constructor body.
     */
    private Provider<com.stripe.android.financialconnections.navigation.c> navigationManager;

    private Provider<Boolean> loggingEnabled;

    private Provider<com.stripe.android.core.d> errorReporter;

    private Provider<com.stripe.android.uicore.image.g> imageLoader;

    /**
     * Wraps the raw Application. Note that initialize() takes a parameter of the same name, so the
     * two must be told apart with this.
     */
    private Provider<Application> application;

    private Provider<com.stripe.android.financialconnections.domain.t> pendingState;

    private Provider<CoroutineContext> coroutineContext;

    private Provider<com.stripe.android.core.networking.x> apiClient;

    private Provider<kotlinx.serialization.json.Json> json;

    private Provider<com.stripe.android.financialconnections.network.a> financialConnectionsApi;

    private Provider<String> publishableKey;

    private Provider<com.stripe.android.financialconnections.a.b> logger;

    private Provider<String> appVersion;

    private Provider<com.stripe.android.core.networking.h.c> requestOptions;

    private Provider<com.stripe.android.core.networking.h.b> requestHeaders;

    private Provider<com.stripe.android.financialconnections.repository.h> sessionRepository;

    private Provider<com.stripe.android.financialconnections.repository.g> manifestRepository;

    private Provider<Locale> locale;

    /**
     * Provider over the possibly null value from Builder.c(). Calling get() on it can return null.
     */
    private Provider<com.stripe.android.financialconnections.model.v> initialArgs;

    private Provider<com.stripe.android.financialconnections.repository.e> financialConnectionsRepository;

    private Provider<String> packageName;

    private Provider<com.stripe.android.financialconnections.domain.n> sessionUseCase;

    private Provider<com.stripe.android.financialconnections.analytics.f> eventTracker;

    private Provider<com.stripe.android.financialconnections.repository.c> institutionRepository;

    private Provider<com.stripe.android.financialconnections.repository.a> accountRepository;

    /**
     * Stores the two inputs that create methods use directly, then builds the provider chain. The
     * remaining inputs are reachable afterwards only through providers made in initialize().
     */
    private ComponentImpl(h0 financialConnectionsModuleParam,
        com.stripe.android.core.injection.a alwaysTrueModuleParam,
        com.stripe.android.core.injection.d logProbeModuleParam,
        com.stripe.android.financialconnections.model.v initialArgsParam, Application applicationParam,
        com.stripe.android.financialconnections.presentation.b presenterArgsParam,
        com.stripe.android.financialconnections.a.b analyticsSinkParam) {
      this.analyticsSink = analyticsSinkParam;
      this.presenterArgs = presenterArgsParam;
      initialize(financialConnectionsModuleParam, alwaysTrueModuleParam, logProbeModuleParam, initialArgsParam, applicationParam, presenterArgsParam, analyticsSinkParam);
    }

    /**
     * Returns a new object on every call, but always around the single scoped manifestRepository
     * instance of this component.
     */
    private com.stripe.android.financialconnections.domain.l createManifestUseCase(
        ) {
      return new com.stripe.android.financialconnections.domain.l(manifestRepository.get());
    }

    /**
     * Takes the same three inputs as the sessionUseCase provider binding. The sink is passed
     * directly here rather than through the logger provider, which wraps that same object.
     */
    private com.stripe.android.financialconnections.domain.n createSessionUseCase(
        ) {
      return new com.stripe.android.financialconnections.domain.n(financialConnectionsRepository.get(), analyticsSink, packageName.get());
    }

    // Scoped bindings are wrapped in DoubleCheck; the rest create a new instance per request.
    private void initialize(final h0 financialConnectionsModuleParam,
        final com.stripe.android.core.injection.a alwaysTrueModuleParam,
        final com.stripe.android.core.injection.d logProbeModuleParam,
        final com.stripe.android.financialconnections.model.v initialArgs, Application application,
        com.stripe.android.financialconnections.presentation.b presenterArgs,
        com.stripe.android.financialconnections.a.b analyticsSink) {
      // Order matters: each factory call receives the Provider fields already assigned above it.
      // Moving a line above one of its dependencies would hand null into that factory.
      this.navigationManager = DoubleCheck.provider(m0.a(financialConnectionsModuleParam));
      this.loggingEnabled = DoubleCheck.provider(b0.a());
      // errorReporter reads loggingEnabled, which is assigned on the line above.
      this.errorReporter = DoubleCheck.provider(com.stripe.android.core.injection.c.a(alwaysTrueModuleParam, loggingEnabled));
      // create() wraps a non-null instance, so get() always returns this same Application.
      // imageLoader and packageName both read it.
      this.application = InstanceFactory.create(application);
      // Passes this.application, the provider field, not the initialize() parameter of the same
      // name, which is the raw Application.
      this.imageLoader = DoubleCheck.provider(l0.a(financialConnectionsModuleParam, this.application));
      this.pendingState = DoubleCheck.provider(com.stripe.android.financialconnections.domain.u.a());
      this.coroutineContext = DoubleCheck.provider(com.stripe.android.core.injection.f.a(logProbeModuleParam));
      // apiClient is built from coroutineContext and errorReporter, so both must already be
      // assigned.
      this.apiClient = DoubleCheck.provider(s0.a(coroutineContext, errorReporter));
      this.json = DoubleCheck.provider(x0.a());
      // Left without DoubleCheck, like sessionRepository and sessionUseCase below. Consumers that
      // call get() on it more than once are not promised one shared object.
      this.financialConnectionsApi = com.stripe.android.financialconnections.network.b.a(apiClient, json);
      // The same analyticsSink given to the constructor becomes the logger provider.
      // publishableKey, appVersion, sessionUseCase and eventTracker all draw from it.
      this.logger = InstanceFactory.create(analyticsSink);
      this.publishableKey = DoubleCheck.provider(c0.a(logger));
      this.appVersion = DoubleCheck.provider(d0.a(logger));
      // requestOptions combines publishableKey and appVersion, both derived through logger, so the
      // two lines above must come first.
      this.requestOptions = DoubleCheck.provider(v0.a(publishableKey, appVersion));
      this.requestHeaders = DoubleCheck.provider(w0.a());
      // Combines the api, requestOptions and requestHeaders providers assigned earlier. Note that
      // requestOptions precedes requestHeaders here, while accountRepository receives them the
      // other way round.
      this.sessionRepository = com.stripe.android.financialconnections.repository.i.a(financialConnectionsApi, requestOptions, requestHeaders);
      // manifestRepository is scoped, so it is created once per component even though its
      // sessionRepository input is an unscoped binding.
      this.manifestRepository = DoubleCheck.provider(q0.a(sessionRepository));
      this.locale = DoubleCheck.provider(com.stripe.android.core.injection.b.a(alwaysTrueModuleParam));
      // createNullable accepts the null that Builder.c() allows, where InstanceFactory.create
      // would throw.
      this.initialArgs = InstanceFactory.createNullable(initialArgs);
      // Uses this.initialArgs, the nullable provider, not the parameter of the same name. It also
      // relies on locale and errorReporter, both assigned above.
      this.financialConnectionsRepository = DoubleCheck.provider(k0.a(financialConnectionsModuleParam, financialConnectionsApi, requestHeaders, requestOptions, locale, errorReporter, this.initialArgs));
      // packageName is derived from the application provider and then shared, as one scoped value,
      // by sessionUseCase, createSessionUseCase, a() and several feature use cases.
      this.packageName = DoubleCheck.provider(a0.a(this.application));
      // Needs financialConnectionsRepository, logger and packageName, so it can only come after
      // all three.
      this.sessionUseCase = com.stripe.android.financialconnections.domain.o.a(financialConnectionsRepository, logger, packageName);
      // Has the widest input list: application, errorReporter, sessionUseCase, locale, logger and
      // apiClient. Every one must be assigned before this line.
      this.eventTracker = DoubleCheck.provider(u0.a(this.application, errorReporter, sessionUseCase, locale, logger, apiClient));
      // institutionRepository and accountRepository come last because nothing in initialize()
      // depends on them. Subcomponents read them through componentImpl.
      this.institutionRepository = DoubleCheck.provider(j0.a(financialConnectionsModuleParam, financialConnectionsApi, requestHeaders, requestOptions));
      this.accountRepository = DoubleCheck.provider(i0.a(financialConnectionsModuleParam, financialConnectionsApi, requestOptions, requestHeaders, errorReporter));
    }

    /**
     * Hands the activity, together with the scoped navigationManager, errorReporter and
     * imageLoader values, to three static calls on ui.c. Injecting several activities therefore
     * gives them the same three instances for this component.
     */
    private FinancialConnectionsSheetNativeActivity injectFinancialConnectionsSheetNativeActivity(
        FinancialConnectionsSheetNativeActivity instance) {
      com.stripe.android.financialconnections.ui.c.c(instance, navigationManager.get());
      com.stripe.android.financialconnections.ui.c.b(instance, errorReporter.get());
      com.stripe.android.financialconnections.ui.c.a(instance, imageLoader.get());
      return instance;
    }

    /**
     * Returns a new object per call, always wrapping the one scoped errorReporter.
     */
    private com.stripe.android.financialconnections.utils.g createErrorHandler(
        ) {
      return new com.stripe.android.financialconnections.utils.g(errorReporter.get());
    }

    /**
     * Builds a fresh manifest use case through createManifestUseCase(), so both objects are new on
     * each call. Both wrap the same scoped manifestRepository, and the sink is passed directly.
     */
    private com.stripe.android.financialconnections.domain.e createSyncUseCase(
        ) {
      return new com.stripe.android.financialconnections.domain.e(manifestRepository.get(), createManifestUseCase(), analyticsSink);
    }

    @Override
    public com.stripe.android.financialconnections.presentation.d a(
        ) {
      // Returns a new object on every call. It shares pendingState, eventTracker, errorReporter
      // and packageName with every feature subcomponent of this component. It also receives
      // componentImpl, and presenterArgs is used nowhere else.
      return new com.stripe.android.financialconnections.presentation.d(componentImpl, pendingState.get(), createErrorHandler(), createSyncUseCase(), eventTracker.get(), errorReporter.get(), packageName.get(), presenterArgs);
    }

    /**
     * Each feature accessor returns a new builder bound to this component. The builder holds no
     * args until its a() is called, so one accessor call can serve only one args value at a time.
     */
    @Override
    public com.stripe.android.financialconnections.features.partnerauth.d.a b(
        ) {
      return new PartnerAuthSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.attachpayment.c.a c(
        ) {
      return new AttachPaymentSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentry.f.a d(
        ) {
      return new ManualEntrySubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.accountpicker.d.a e(
        ) {
      return new AccountPickerSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.reset.c.a f(
        ) {
      return new ResetSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.institutionpicker.d.a g(
        ) {
      return new InstitutionPickerSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.consent.f.a h(
        ) {
      return new ConsentSubcomponentBuilder(componentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentrysuccess.d.a i(
        ) {
      return new ManualEntrySuccessSubcomponentBuilder(componentImpl);
    }

    @Override
    public void j(FinancialConnectionsSheetNativeActivity app) {
      // Discards the returned instance; injection happens only through the static calls in
      // injectFinancialConnectionsSheetNativeActivity.
      injectFinancialConnectionsSheetNativeActivity(app);
    }

    @Override
    public com.stripe.android.financialconnections.features.success.d.a k(
        ) {
      return new SuccessSubcomponentBuilder(componentImpl);
    }

    /**
     * a() must receive non-null args before build(). A null in a() throws NullPointerException
     * immediately; calling build() without a() throws IllegalStateException. The other feature
     * builders below follow this same contract with their own args type.
     */
    private static final class PartnerAuthSubcomponentBuilder implements com.stripe.android.financialconnections.features.partnerauth.d.a {
      private final ComponentImpl componentImpl;

      /**
       * Null until a() is called. A second a() call replaces the earlier value.
       */
      private com.stripe.android.financialconnections.features.partnerauth.c args;

      private PartnerAuthSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public PartnerAuthSubcomponentBuilder a(
          com.stripe.android.financialconnections.features.partnerauth.c args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.partnerauth.d build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.partnerauth.c.class);
        // build() may be called more than once. Each call returns a new subcomponent sharing
        // componentImpl and the same args object.
        return new PartnerAuthSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract as PartnerAuthSubcomponentBuilder, with attachpayment.b as the required args.
     */
    private static final class AttachPaymentSubcomponentBuilder implements com.stripe.android.financialconnections.features.attachpayment.c.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.attachpayment.b args;

      private AttachPaymentSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public AttachPaymentSubcomponentBuilder a(
          com.stripe.android.financialconnections.features.attachpayment.b args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.attachpayment.c build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.attachpayment.b.class);
        return new AttachPaymentSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract as the other feature builders; manualentry.e args are required before build().
     */
    private static final class ManualEntrySubcomponentBuilder implements com.stripe.android.financialconnections.features.manualentry.f.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.manualentry.e args;

      private ManualEntrySubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public ManualEntrySubcomponentBuilder a(
          com.stripe.android.financialconnections.features.manualentry.e args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.manualentry.f build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.manualentry.e.class);
        return new ManualEntrySubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; accountpicker.b args must be set through a() before build().
     */
    private static final class AccountPickerSubcomponentBuilder implements com.stripe.android.financialconnections.features.accountpicker.d.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.accountpicker.b args;

      private AccountPickerSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public AccountPickerSubcomponentBuilder a(
          com.stripe.android.financialconnections.features.accountpicker.b args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.accountpicker.d build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.accountpicker.b.class);
        return new AccountPickerSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; reset.b args are required, and build() fails without them.
     */
    private static final class ResetSubcomponentBuilder implements com.stripe.android.financialconnections.features.reset.c.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.reset.b args;

      private ResetSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public ResetSubcomponentBuilder a(com.stripe.android.financialconnections.features.reset.b args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.reset.c build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.reset.b.class);
        return new ResetSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; institutionpicker.c args are required before build().
     */
    private static final class InstitutionPickerSubcomponentBuilder implements com.stripe.android.financialconnections.features.institutionpicker.d.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.institutionpicker.c args;

      private InstitutionPickerSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public InstitutionPickerSubcomponentBuilder a(
          com.stripe.android.financialconnections.features.institutionpicker.c args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.institutionpicker.d build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.institutionpicker.c.class);
        return new InstitutionPickerSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; success.c args must be set before build().
     */
    private static final class SuccessSubcomponentBuilder implements com.stripe.android.financialconnections.features.success.d.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.success.c args;

      private SuccessSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public SuccessSubcomponentBuilder a(com.stripe.android.financialconnections.features.success.c args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.success.d build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.success.c.class);
        return new SuccessSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; consent.d args are required before build().
     */
    private static final class ConsentSubcomponentBuilder implements com.stripe.android.financialconnections.features.consent.f.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.consent.d args;

      private ConsentSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public ConsentSubcomponentBuilder a(com.stripe.android.financialconnections.features.consent.d args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.consent.f build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.consent.d.class);
        return new ConsentSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Same contract; manualentrysuccess.c args must be set before build().
     */
    private static final class ManualEntrySuccessSubcomponentBuilder implements com.stripe.android.financialconnections.features.manualentrysuccess.d.a {
      private final ComponentImpl componentImpl;

      private com.stripe.android.financialconnections.features.manualentrysuccess.c args;

      private ManualEntrySuccessSubcomponentBuilder(ComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public ManualEntrySuccessSubcomponentBuilder a(
          com.stripe.android.financialconnections.features.manualentrysuccess.c args) {
        this.args = Preconditions.checkNotNull(args);
        return this;
      }

      @Override
      public com.stripe.android.financialconnections.features.manualentrysuccess.d build(
          ) {
        Preconditions.checkBuilderRequirement(args, com.stripe.android.financialconnections.features.manualentrysuccess.c.class);
        return new ManualEntrySuccessSubcomponentImpl(componentImpl, args);
      }
    }

    /**
     * Holds no providers of its own: every dependency is read from componentImpl. Scoped objects
     * therefore come from the parent, while the use-case objects below are built anew for each a()
     * call.
     */
    private static final class PartnerAuthSubcomponentImpl implements com.stripe.android.financialconnections.features.partnerauth.d {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.partnerauth.c args;

      private PartnerAuthSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.partnerauth.c argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      /**
       * createPartnerAuthUseCase and createPollAuthUseCase take identical inputs: the shared
       * pendingState, the scoped repository and the sink. Both therefore see the same pending
       * state object.
       */
      private com.stripe.android.financialconnections.domain.c createPartnerAuthUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.c(componentImpl.pendingState.get(), componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.d createPollAuthUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.d(componentImpl.pendingState.get(), componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink);
      }

      /**
       * Combines the scoped navigationManager and errorReporter. Several subcomponents repeat this
       * construction, each producing its own instance around the same two objects.
       */
      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      private com.stripe.android.financialconnections.domain.a0 createConsentUseCase(
          ) {
        // Reads the scoped manifestRepository, the same instance that createSyncUseCase in the
        // parent uses.
        return new com.stripe.android.financialconnections.domain.a0(componentImpl.manifestRepository.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.b0 createFetchPartnerUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.b0(componentImpl.financialConnectionsRepository.get(), componentImpl.errorReporter.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.c0 createStartAuthUseCase(
          ) {
        // Mirrors createSessionUseCase in the parent, with the same repository, sink and
        // packageName inputs, but produces a domain.c0 instance.
        return new com.stripe.android.financialconnections.domain.c0(componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink, componentImpl.packageName.get());
      }

      @Override
      public com.stripe.android.financialconnections.features.partnerauth.e a(
          ) {
        // Passes thirteen arguments in the constructor's order, with args last. navigationManager
        // reaches the result twice, directly and inside createNavigationUseCase(). errorReporter
        // arrives four ways; each path yields the same scoped instance.
        return new com.stripe.android.financialconnections.features.partnerauth.e(createPollAuthUseCase(), createStartAuthUseCase(), createPartnerAuthUseCase(), componentImpl.eventTracker.get(), componentImpl.packageName.get(), componentImpl.createErrorHandler(), createFetchPartnerUseCase(), componentImpl.createSessionUseCase(), createNavigationUseCase(), componentImpl.navigationManager.get(), createConsentUseCase(), componentImpl.errorReporter.get(), args);
      }
    }

    /**
     * createAttachPaymentUseCase and createAccountUseCase both wrap the one scoped
     * accountRepository together with the sink.
     */
    private static final class AttachPaymentSubcomponentImpl implements com.stripe.android.financialconnections.features.attachpayment.c {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.attachpayment.b args;

      private AttachPaymentSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.attachpayment.b argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.m createAttachPaymentUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.m(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      private com.stripe.android.financialconnections.domain.y createAccountUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.y(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      @Override
      public com.stripe.android.financialconnections.features.attachpayment.d a(
          ) {
        // Here args is passed first, unlike partner auth; the argument order must match this
        // constructor exactly, since several parameters share types such as the scoped providers'
        // results.
        return new com.stripe.android.financialconnections.features.attachpayment.d(args, createAccountUseCase(), componentImpl.eventTracker.get(), createAttachPaymentUseCase(), componentImpl.navigationManager.get(), componentImpl.createSessionUseCase(), createNavigationUseCase(), componentImpl.errorReporter.get());
      }
    }

    /**
     * Builds one navigation use case and one account use case per a() call, both over the parent's
     * scoped objects.
     */
    private static final class ManualEntrySubcomponentImpl implements com.stripe.android.financialconnections.features.manualentry.f {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.manualentry.e args;

      private ManualEntrySubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.manualentry.e argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      private com.stripe.android.financialconnections.domain.y createAccountUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.y(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      @Override
      public com.stripe.android.financialconnections.features.manualentry.g a(
          ) {
        // Receives the shared pendingState, so state written by the partner-auth use cases or
        // reset is the same object seen here.
        return new com.stripe.android.financialconnections.features.manualentry.g(args, componentImpl.pendingState.get(), createAccountUseCase(), componentImpl.eventTracker.get(), componentImpl.createSessionUseCase(), createNavigationUseCase(), componentImpl.errorReporter.get());
      }
    }

    /**
     * createLoadAccountsUseCase and createSelectAccountUseCase both use the same scoped
     * accountRepository, so loading and selecting go through one repository instance.
     */
    private static final class AccountPickerSubcomponentImpl implements com.stripe.android.financialconnections.features.accountpicker.d {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.accountpicker.b args;

      private AccountPickerSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.accountpicker.b argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      private com.stripe.android.financialconnections.domain.z createLoadAccountsUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.z(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.e0 createSelectAccountUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.e0(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      @Override
      public com.stripe.android.financialconnections.features.accountpicker.e a(
          ) {
        // locale is the scoped instance also given to financialConnectionsRepository and
        // eventTracker, so all three see one Locale value per component.
        return new com.stripe.android.financialconnections.features.accountpicker.e(args, componentImpl.eventTracker.get(), createSelectAccountUseCase(), componentImpl.createSessionUseCase(), createNavigationUseCase(), componentImpl.locale.get(), componentImpl.navigationManager.get(), componentImpl.errorReporter.get(), createLoadAccountsUseCase());
      }
    }

    /**
     * createAnalyticsUseCase wraps the scoped financialConnectionsRepository, so reset works
     * against the same repository as the other features.
     */
    private static final class ResetSubcomponentImpl implements com.stripe.android.financialconnections.features.reset.c {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.reset.b args;

      private ResetSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.reset.b argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      private com.stripe.android.financialconnections.domain.s createAnalyticsUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.s(componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink);
      }

      @Override
      public com.stripe.android.financialconnections.features.reset.d a(
          ) {
        // Gets the same pendingState instance as the presenter object from a() and the
        // partner-auth use cases.
        return new com.stripe.android.financialconnections.features.reset.d(args, createAnalyticsUseCase(), componentImpl.pendingState.get(), componentImpl.eventTracker.get(), createNavigationUseCase(), componentImpl.errorReporter.get());
      }
    }

    /**
     * Two use cases read institutionRepository, while selection goes through
     * financialConnectionsRepository instead. Each a() call creates all three anew.
     */
    private static final class InstitutionPickerSubcomponentImpl implements com.stripe.android.financialconnections.features.institutionpicker.d {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.institutionpicker.c args;

      private InstitutionPickerSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.institutionpicker.c argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.i createInstitutionUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.i(componentImpl.institutionRepository.get());
      }

      private com.stripe.android.financialconnections.domain.d0 createSearchInstitutionUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.d0(componentImpl.institutionRepository.get());
      }

      private com.stripe.android.financialconnections.domain.h0 createSelectInstitutionUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.h0(componentImpl.financialConnectionsRepository.get());
      }

      @Override
      public com.stripe.android.financialconnections.features.institutionpicker.e a(
          ) {
        // Takes the sink first and args last. Both search and fetch use cases share the one scoped
        // institutionRepository.
        return new com.stripe.android.financialconnections.features.institutionpicker.e(componentImpl.analyticsSink, createSearchInstitutionUseCase(), createInstitutionUseCase(), componentImpl.createSessionUseCase(), componentImpl.eventTracker.get(), componentImpl.navigationManager.get(), createSelectInstitutionUseCase(), componentImpl.errorReporter.get(), args);
      }
    }

    /**
     * Defines only the attach-payment use case locally and borrows session and sync use cases from
     * componentImpl.
     */
    private static final class SuccessSubcomponentImpl implements com.stripe.android.financialconnections.features.success.d {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.success.c args;

      private SuccessSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.success.c argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.m createAttachPaymentUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.m(componentImpl.accountRepository.get(), componentImpl.analyticsSink);
      }

      @Override
      public com.stripe.android.financialconnections.features.success.e a(
          ) {
        // createSyncUseCase() is called fresh here, so this object gets its own sync and manifest
        // use-case instances, still over the shared manifestRepository.
        return new com.stripe.android.financialconnections.features.success.e(args, createAttachPaymentUseCase(), componentImpl.createSessionUseCase(), componentImpl.eventTracker.get(), componentImpl.errorReporter.get(), componentImpl.navigationManager.get(), componentImpl.createSyncUseCase(), componentImpl.pendingState.get());
      }
    }

    /**
     * Builds accept and load use cases over the same scoped financialConnectionsRepository; the
     * load use case also takes packageName.
     */
    private static final class ConsentSubcomponentImpl implements com.stripe.android.financialconnections.features.consent.f {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.consent.d args;

      private ConsentSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.consent.d argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      private com.stripe.android.financialconnections.domain.a createConsentAcceptUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.a(componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink);
      }

      private com.stripe.android.financialconnections.domain.p createConsentLoadUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.p(componentImpl.financialConnectionsRepository.get(), componentImpl.analyticsSink, componentImpl.packageName.get());
      }

      private com.stripe.android.financialconnections.domain.q createNavigationUseCase(
          ) {
        return new com.stripe.android.financialconnections.domain.q(componentImpl.navigationManager.get(), componentImpl.errorReporter.get());
      }

      @Override
      public com.stripe.android.financialconnections.features.consent.h a(
          ) {
        // createErrorHandler() and errorReporter both trace back to the same scoped errorReporter,
        // so errors reported either way reach one object.
        return new com.stripe.android.financialconnections.features.consent.h(args, createConsentAcceptUseCase(), createNavigationUseCase(), createConsentLoadUseCase(), componentImpl.navigationManager.get(), componentImpl.eventTracker.get(), componentImpl.createErrorHandler(), componentImpl.errorReporter.get());
      }
    }

    /**
     * Has no private create methods: everything besides args comes from componentImpl.
     */
    private static final class ManualEntrySuccessSubcomponentImpl implements com.stripe.android.financialconnections.features.manualentrysuccess.d {
      private final ComponentImpl componentImpl;

      private final com.stripe.android.financialconnections.features.manualentrysuccess.c args;

      private ManualEntrySuccessSubcomponentImpl(ComponentImpl componentImpl,
          com.stripe.android.financialconnections.features.manualentrysuccess.c argsParam) {
        this.componentImpl = componentImpl;

        this.args = argsParam;
      }

      @Override
      public com.stripe.android.financialconnections.features.manualentrysuccess.e a(
          ) {
        // Receives a new sync use case from the parent plus the shared eventTracker, pendingState
        // and errorReporter.
        return new com.stripe.android.financialconnections.features.manualentrysuccess.e(args, componentImpl.createSyncUseCase(), componentImpl.eventTracker.get(), componentImpl.pendingState.get(), componentImpl.errorReporter.get());
      }
    }
  }
}
