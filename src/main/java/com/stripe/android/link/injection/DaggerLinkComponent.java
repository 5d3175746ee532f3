/*
 * Assembles the object graph for the Link flow by hand in the Dagger style. builder() returns
 * LinkComponentBuilder, which collects six required inputs and, in build(), creates
 * LinkComponentImpl; its initialize() wires every provider once, in dependency order. The
 * injection methods then hand the screens passed in either newly built view models or a provider
 * of subcomponent builders. Providers wrapped in DoubleCheck hold one instance per
 * LinkComponentImpl, so every view model and subcomponent built from it shares the same objects.
 * LinkSubcomponentImpl adds a sessionInfo on top of that shared state, and FormComponentImpl
 * builds form objects from per-form inputs plus the component's form resources.
 */
package com.stripe.android.link.injection;

import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.model.e1;
import com.stripe.android.ui.core.elements.l1;
import com.stripe.android.uicore.elements.z;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The raw Provider and Factory casts in initialize() would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerLinkComponent {
  /**
   * Each call returns a fresh builder, so separately built components never share providers or
   * cached instances.
   */
  public static w.a builder() {
    return new LinkComponentBuilder();
  }

  /**
   * Setters only store values and return this, so they can be chained in any order; calling one
   * twice keeps the last value. Nothing is checked as a group until build().
   */
  private static final class LinkComponentBuilder implements w.a {
    private com.stripe.android.link.b.a linkConfiguration;

    private Context context;

    /**
     * Boxed so that null can mean "not set" when build() checks it.
     */
    private Boolean enableLogging;

    private Function0<String> publishableKeyProvider;

    private Function0<String> stripeAccountIdProvider;

    private Set<String> productUsage;

    @Override
    public LinkComponentBuilder f(com.stripe.android.link.b.a linkConfiguration) {
      // Null is rejected here with NullPointerException, so a field can be null in build() only
      // when its setter was never called.
      this.linkConfiguration = Preconditions.checkNotNull(linkConfiguration);
      return this;
    }

    @Override
    public LinkComponentBuilder a(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public LinkComponentBuilder b(boolean enableLogging) {
      // The boolean is boxed before the check, so this check cannot fail; the field stays null
      // only if b() is never called.
      this.enableLogging = Preconditions.checkNotNull(enableLogging);
      return this;
    }

    @Override
    public LinkComponentBuilder d(Set<String> productUsage) {
      this.productUsage = Preconditions.checkNotNull(productUsage);
      return this;
    }

    @Override
    public LinkComponentBuilder c(
        Function0<String> publishableKeyProvider) {
      this.publishableKeyProvider = Preconditions.checkNotNull(publishableKeyProvider);
      return this;
    }

    @Override
    public LinkComponentBuilder e(
        Function0<String> stripeAccountIdProvider) {
      this.stripeAccountIdProvider = Preconditions.checkNotNull(stripeAccountIdProvider);
      return this;
    }

    @Override
    public w build() {
      // A missing input throws IllegalStateException; the checks run in this order, so with
      // several inputs missing, context is the one reported.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(enableLogging, Boolean.class);
      Preconditions.checkBuilderRequirement(publishableKeyProvider, Function0.class);
      Preconditions.checkBuilderRequirement(stripeAccountIdProvider, Function0.class);
      Preconditions.checkBuilderRequirement(productUsage, Set.class);
      Preconditions.checkBuilderRequirement(linkConfiguration, com.stripe.android.link.b.a.class);
      // New module instances are created on every build, so whatever they supply is not shared
      // between components.
      return new LinkComponentImpl(new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), context, enableLogging, publishableKeyProvider, stripeAccountIdProvider, productUsage, linkConfiguration);
    }
  }

  /**
   * Obtained through linkSubcomponentBuilderProvider, which makes a new builder on every get();
   * sessionInfo must be set before build().
   */
  private static final class LinkSubcomponentBuilder implements x.a {
    private final LinkComponentImpl linkComponentImpl;

    private com.stripe.android.link.model.c sessionInfo;

    private LinkSubcomponentBuilder(LinkComponentImpl linkComponentImpl) {
      this.linkComponentImpl = linkComponentImpl;
    }

    @Override
    public LinkSubcomponentBuilder a(com.stripe.android.link.model.c sessionInfo) {
      this.sessionInfo = Preconditions.checkNotNull(sessionInfo);
      return this;
    }

    @Override
    public x build() {
      // Throws IllegalStateException when a() was never called; a() itself rejects null.
      Preconditions.checkBuilderRequirement(sessionInfo, com.stripe.android.link.model.c.class);
      return new LinkSubcomponentImpl(linkComponentImpl, sessionInfo);
    }
  }

  /**
   * sessionInfo is fixed per subcomponent, while the values from linkAccountProvider,
   * consumerSessionProvider, linkConfirmationHandlerProvider and loggerProvider come from the
   * parent's DoubleCheck providers and so are the same objects across every subcomponent of one
   * parent.
   */
  private static final class LinkSubcomponentImpl implements x {
    private final LinkComponentImpl linkComponentImpl;

    private final com.stripe.android.link.model.c sessionInfo;

    private LinkSubcomponentImpl(LinkComponentImpl linkComponentImpl,
        com.stripe.android.link.model.c sessionInfo) {
      this.linkComponentImpl = linkComponentImpl;
      this.sessionInfo = sessionInfo;
    }

    @Override
    public com.stripe.android.link.ui.paymentmethod.b a() {
      // Every call builds a new object. formComponentBuilderProvider is passed as a provider
      // rather than a built value, and each get() on it yields a fresh FormComponentBuilder.
      return new com.stripe.android.link.ui.paymentmethod.b(linkComponentImpl.linkConfiguration, sessionInfo, linkComponentImpl.linkAccountProvider.get(), linkComponentImpl.consumerSessionProvider.get(), linkComponentImpl.linkConfirmationHandlerProvider.get(), linkComponentImpl.loggerProvider.get(), linkComponentImpl.formComponentBuilderProvider);
    }

    @Override
    public com.stripe.android.link.ui.cardedit.b b() {
      // Takes the same inputs as a() minus the confirmation handler.
      return new com.stripe.android.link.ui.cardedit.b(sessionInfo, linkComponentImpl.linkAccountProvider.get(), linkComponentImpl.consumerSessionProvider.get(), linkComponentImpl.loggerProvider.get(), linkComponentImpl.linkConfiguration, linkComponentImpl.formComponentBuilderProvider);
    }

    @Override
    public com.stripe.android.link.ui.wallet.k c() {
      // Uses neither sessionInfo nor the form builder provider, only values shared by the whole
      // parent component.
      return new com.stripe.android.link.ui.wallet.k(linkComponentImpl.linkConfiguration, linkComponentImpl.linkAccountProvider.get(), linkComponentImpl.consumerSessionProvider.get(), linkComponentImpl.linkConfirmationHandlerProvider.get(), linkComponentImpl.loggerProvider.get());
    }
  }

  /**
   * Collects per-form inputs: formArgs, labelMap, fieldSet, coroutineScope and merchantName are
   * required, while placeholderMap and billingConfig are optional.
   */
  private static final class FormComponentBuilder implements com.stripe.android.ui.core.injection.c.a {
    private final LinkComponentImpl linkComponentImpl;

    private l1 formArgs;

    private Map<z, String> labelMap;

    private Map<z, String> placeholderMap;

    private Set<z> fieldSet;

    private CoroutineScope coroutineScope;

    private e1 billingConfig;

    private String merchantName;

    private FormComponentBuilder(LinkComponentImpl linkComponentImpl) {
      this.linkComponentImpl = linkComponentImpl;
    }

    @Override
    public FormComponentBuilder c(l1 formArgs) {
      this.formArgs = Preconditions.checkNotNull(formArgs);
      return this;
    }

    @Override
    public FormComponentBuilder a(Map<z, String> labelMap) {
      this.labelMap = Preconditions.checkNotNull(labelMap);
      return this;
    }

    @Override
    public FormComponentBuilder e(Map<z, String> placeholderMap) {
      // Not null-checked, and build() does not require it, so placeholderMap may stay null and is
      // passed on as null.
      this.placeholderMap = placeholderMap;
      return this;
    }

    @Override
    public FormComponentBuilder g(Set<z> fieldSet) {
      this.fieldSet = Preconditions.checkNotNull(fieldSet);
      return this;
    }

    @Override
    public FormComponentBuilder d(CoroutineScope coroutineScope) {
      this.coroutineScope = Preconditions.checkNotNull(coroutineScope);
      return this;
    }

    @Override
    public FormComponentBuilder f(e1 billingConfig) {
      // Optional like placeholderMap: null is accepted and passed on to the form controller.
      this.billingConfig = billingConfig;
      return this;
    }

    @Override
    public FormComponentBuilder b(String merchantName) {
      this.merchantName = Preconditions.checkNotNull(merchantName);
      return this;
    }

    @Override
    public com.stripe.android.ui.core.injection.c build() {
      // Optional inputs are skipped here; a missing required input throws IllegalStateException,
      // checked in this order.
      Preconditions.checkBuilderRequirement(formArgs, l1.class);
      Preconditions.checkBuilderRequirement(labelMap, Map.class);
      Preconditions.checkBuilderRequirement(fieldSet, Set.class);
      Preconditions.checkBuilderRequirement(coroutineScope, CoroutineScope.class);
      Preconditions.checkBuilderRequirement(merchantName, String.class);
      return new FormComponentImpl(linkComponentImpl, formArgs, labelMap, placeholderMap, fieldSet, coroutineScope, billingConfig, merchantName);
    }
  }

  /**
   * Holds the inputs of one form. Each a() call creates a new form controller and a new
   * com.stripe.android.ui.core.f, while the form resources come from the parent's single shared
   * instance.
   */
  private static final class FormComponentImpl implements com.stripe.android.ui.core.injection.c {
    private final l1 args;

    private final LinkComponentImpl linkComponentImpl;

    private final String merchantName;

    private final e1 billingConfig;

    private final Map<z, String> labelMap;

    private final Map<z, String> placeholderMap;

    private final Set<z> fieldSet;

    private final CoroutineScope coroutineScope;

    private FormComponentImpl(LinkComponentImpl linkComponentImpl, l1 args,
        Map<z, String> labelMap, Map<z, String> placeholderMap, Set<z> fieldSet,
        CoroutineScope coroutineScope, e1 billingConfig, String merchantName) {
      this.linkComponentImpl = linkComponentImpl;
      this.args = args;
      this.merchantName = merchantName;
      this.billingConfig = billingConfig;
      this.labelMap = labelMap;
      this.placeholderMap = placeholderMap;
      this.fieldSet = fieldSet;
      this.coroutineScope = coroutineScope;
    }

    @Override
    public com.stripe.android.ui.core.f a() {
      // formResourcesProvider is declared for resources.a, so this cast needs the shared instance
      // to actually be a resources.g; otherwise ClassCastException is thrown here.
      return new com.stripe.android.ui.core.f(args, (com.stripe.android.ui.core.forms.resources.g) linkComponentImpl.formResourcesProvider.get(), createFormController(), coroutineScope);
    }

    private com.stripe.android.ui.core.forms.c createFormController() {
      // Uses the component's Context rather than a per-form one. The resources come from the same
      // DoubleCheck provider as in a(), so both calls get the same object.
      return com.stripe.android.ui.core.injection.b.a((com.stripe.android.ui.core.forms.resources.g) linkComponentImpl.formResourcesProvider.get(), linkComponentImpl.context, merchantName, billingConfig, labelMap, placeholderMap, fieldSet);
    }
  }

  /**
   * Owns every provider of the graph. DoubleCheck-wrapped providers build their object on the
   * first get() and return it from then on, while the rest add no caching. context and
   * linkConfiguration are also kept as plain fields for direct use by the builders below.
   */
  private static final class LinkComponentImpl extends w {
    private final Context context;

    private final com.stripe.android.link.b.a linkConfiguration;

    private Provider<com.stripe.android.link.b.a> linkConfigurationProvider;

    private Provider<Context> contextProvider;

    private Provider<Function0<String>> publishableKeyProvider;

    private Provider<Boolean> enableLoggingProvider;

    private Provider<com.stripe.android.link.h.b> linkLoggerProvider;

    private Provider<com.stripe.android.ui.core.forms.resources.a> formResourcesProvider;

    private Provider<com.stripe.android.link.repositories.a> linkApiProvider;

    private Provider<CoroutineContext> ioContextProvider;

    private Provider<CoroutineContext> uiContextProvider;

    private Provider<Function0<String>> stripeAccountIdProvider;

    private Provider<Set<String>> productUsageProvider;

    private Provider<com.stripe.android.networking.k> analyticsRequestFactoryProvider;

    private Provider<com.stripe.android.core.networking.k> analyticsRequestExecutorProvider;

    private Provider<com.stripe.android.networking.m> stripeApiRepositoryProvider;

    private Provider<com.stripe.android.repository.a> apiRepositoryProvider;

    private Provider<Locale> localeProvider;

    private Provider<com.stripe.android.link.account.c> accountStorageProvider;

    private Provider<com.stripe.android.link.account.a> accountStoreProvider;

    private Provider<com.stripe.android.link.analytics.a> linkAnalyticsImplProvider;

    private Provider<Resources> resourcesProvider;

    private com.stripe.android.payments.paymentlauncher.m stripePaymentLauncherFactory;

    private Provider<com.stripe.android.payments.paymentlauncher.k> paymentLauncherFactoryProvider;

    private Provider<com.stripe.android.core.d> loggerProvider;

    private Provider<com.stripe.android.link.confirmation.b> linkConfirmationHandlerProvider;

    private Provider<com.stripe.android.link.analytics.d> linkAnalyticsProvider;

    private Provider<com.stripe.android.link.account.e> linkAccountProvider;

    private Provider<com.stripe.android.link.model.d> consumerSessionProvider;

    private Provider<x.a> linkSubcomponentBuilderProvider;

    private Provider<com.stripe.android.ui.core.injection.c.a> formComponentBuilderProvider;

    /**
     * The anonymous Provider classes in initialize() use this field because inside them this
     * refers to the Provider, not the component.
     */
    private final LinkComponentImpl linkComponentImpl = this;

    private LinkComponentImpl(com.stripe.android.core.injection.d coreCommonModule,
        com.stripe.android.core.injection.a libraryCoreModule, Context context,
        Boolean enableLogging, Function0<String> publishableKeyProvider,
        Function0<String> stripeAccountIdProvider, Set<String> productUsage,
        com.stripe.android.link.b.a linkConfiguration) {
      this.linkConfiguration = linkConfiguration;
      this.context = context;
      // DoubleCheck-wrapped providers defer creating their objects until the first get(), so
      // construction mostly just wires providers together.
      initialize(coreCommonModule, libraryCoreModule, context, enableLogging, publishableKeyProvider, stripeAccountIdProvider, productUsage, linkConfiguration);
    }

    // Builds the provider graph; each factory takes providers created before it.
    private void initialize(final com.stripe.android.core.injection.d coreCommonModule,
        final com.stripe.android.core.injection.a libraryCoreModule, final Context context,
        final Boolean enableLogging, final Function0<String> publishableKeyProvider,
        final Function0<String> stripeAccountIdProvider,
        final Set<String> productUsage, final com.stripe.android.link.b.a linkConfiguration) {
      // linkConfigurationProvider is assigned inside the argument, so it exists before
      // LinkLoggerFactory captures it; the logger itself is created once per component, on first
      // use.
      this.linkLoggerProvider = DoubleCheck.provider(LinkLoggerFactory.create(this.linkConfigurationProvider = InstanceFactory.create(linkConfiguration)));
      // InstanceFactory returns the same instance given to build() on every get(), letting plain
      // values be passed where factories expect Providers.
      this.publishableKeyProvider = InstanceFactory.create(publishableKeyProvider);
      this.stripeAccountIdProvider = InstanceFactory.create(stripeAccountIdProvider);
      this.contextProvider = InstanceFactory.create(context);
      // Many later factories capture ioContextProvider, so it must be assigned before them; a
      // field still null at capture time would be passed as null.
      this.ioContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.f.a(coreCommonModule));
      // The cast requires the object from InstanceFactory.create to be a Factory.
      // analyticsRequestFactoryProvider receives it through this local.
      Factory productUsageFactory = (Factory) (this.productUsageProvider = InstanceFactory.create(productUsage));
      // Not wrapped in DoubleCheck, so this component adds no caching for it; several factories
      // below receive it.
      this.analyticsRequestFactoryProvider = com.stripe.android.networking.l.a(this.contextProvider, this.publishableKeyProvider, productUsageFactory);
      // loggerProvider and enableLoggingProvider are assigned inside these nested arguments, so
      // both exist before later statements read them. The cast succeeds only if the returned
      // object is an instance of com.stripe.android.core.networking.l; otherwise
      // ClassCastException is thrown during construction.
      com.stripe.android.core.networking.l analyticsRequestExecutorFactory = (com.stripe.android.core.networking.l) (this.analyticsRequestExecutorProvider = com.stripe.android.core.networking.l.a(this.loggerProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(libraryCoreModule,
          this.enableLoggingProvider = InstanceFactory.create(enableLogging))), this.ioContextProvider));
      // Left without DoubleCheck, so the component caches nothing for it; it reads the providers
      // assigned above, which therefore must come first.
      this.stripeApiRepositoryProvider = com.stripe.android.networking.n.a(this.contextProvider, this.publishableKeyProvider, this.ioContextProvider, this.productUsageProvider, this.analyticsRequestFactoryProvider, (Provider) analyticsRequestExecutorFactory, this.loggerProvider);
      // One instance per component, built from the same loggerProvider and ioContextProvider used
      // by stripeApiRepositoryProvider.
      this.apiRepositoryProvider = DoubleCheck.provider(ApiRepositoryFactory.create(this.loggerProvider, this.ioContextProvider));
      // localeProvider is assigned here and read again when formResourcesProvider is built at the
      // end of this method.
      Provider localeFactory = this.localeProvider = DoubleCheck.provider(com.stripe.android.core.injection.b.a(libraryCoreModule));
      // Combines both key providers, both repositories, the IO context and the locale;
      // stripeApiRepositoryProvider is passed through a raw Provider cast.
      this.linkApiProvider = DoubleCheck.provider(com.stripe.android.link.repositories.b.a(this.publishableKeyProvider, this.stripeAccountIdProvider, (Provider) this.stripeApiRepositoryProvider, this.apiRepositoryProvider, this.ioContextProvider, localeFactory));
      // accountStorageProvider is created inside the argument and, like accountStoreProvider,
      // holds one instance per component.
      this.accountStoreProvider = DoubleCheck.provider(com.stripe.android.link.account.b.a(this.accountStorageProvider = DoubleCheck.provider(com.stripe.android.link.account.d.a(this.contextProvider))));
      // linkAnalyticsImplProvider keeps the unwrapped factory, so only linkAnalyticsProvider
      // returns the shared instance. The raw cast lets a provider of the factory's product be
      // stored as a provider of analytics.d.
      Provider analyticsProvider = this.linkAnalyticsProvider = (Provider) DoubleCheck.provider(this.linkAnalyticsImplProvider = com.stripe.android.link.analytics.b.a((Provider) this.analyticsRequestExecutorProvider, this.analyticsRequestFactoryProvider,
          this.ioContextProvider, this.loggerProvider));
      // Depends on the logger, API, store and analytics providers built above, so it must follow
      // them.
      this.linkAccountProvider = DoubleCheck.provider(com.stripe.android.link.account.f.a(this.linkLoggerProvider, (Provider) this.linkApiProvider, this.accountStoreProvider, analyticsProvider));
      // Takes no inputs; the DoubleCheck makes its result one object shared by all view models of
      // this component.
      this.consumerSessionProvider = DoubleCheck.provider(com.stripe.android.link.model.f.a());
      // The UI context is used only by the payment launcher factory in the next statement.
      Provider uiContextFactory = this.uiContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.e.a(coreCommonModule));
      // Builds from the innermost call outward: stripePaymentLauncherFactory from context, the
      // logging flag, both coroutine contexts, the API repository, the analytics factory and
      // product usage; then paymentLauncherFactoryProvider from it; then the confirmation handler
      // from that plus both key providers. Only the handler is cached.
      this.linkConfirmationHandlerProvider = DoubleCheck.provider(com.stripe.android.link.confirmation.c.a(this.paymentLauncherFactoryProvider = com.stripe.android.payments.paymentlauncher.l.b(this.stripePaymentLauncherFactory = com.stripe.android.payments.paymentlauncher.m.a(this.contextProvider,
          this.enableLoggingProvider, this.ioContextProvider, uiContextFactory, (Provider) this.stripeApiRepositoryProvider, this.analyticsRequestFactoryProvider, this.productUsageProvider)), this.publishableKeyProvider, this.stripeAccountIdProvider));
      // Unscoped: each get() returns a new builder bound to this component, so every subcomponent
      // can carry its own sessionInfo.
      this.linkSubcomponentBuilderProvider = new Provider<x.a>() {
        @Override
        public x.a get() {
          return new LinkSubcomponentBuilder(linkComponentImpl);
        }
      };
      // Each get() returns a new FormComponentBuilder, so inputs set for one form never carry over
      // to the next.
      this.formComponentBuilderProvider = new Provider<com.stripe.android.ui.core.injection.c.a>() {
        @Override
        public com.stripe.android.ui.core.injection.c.a get() {
          return new FormComponentBuilder(linkComponentImpl);
        }
      };
      // Assigned last because nothing above captures it; FormComponentImpl reads it only after
      // construction. resourcesProvider is created inside the argument from the context.
      this.formResourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.b.a(this.resourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.injection.b.a(this.contextProvider)),
          this.ioContextProvider, this.localeProvider));
    }

    /**
     * Each injection entry point delegates to a private helper. Signup, verification and the
     * activity receive a newly built view model on every call, while payment method, card edit and
     * wallet receive linkSubcomponentBuilderProvider.
     */
    @Override
    public void e(com.stripe.android.link.ui.signup.c.f signupFragment) {
      injectSignupDependencies(signupFragment);
    }

    @Override
    public void f(com.stripe.android.link.ui.verification.c.a verificationFragment) {
      injectVerificationDependencies(verificationFragment);
    }

    @Override
    public void d(
        com.stripe.android.link.ui.paymentmethod.b.a paymentMethodFragment) {
      injectPaymentMethodDependencies(paymentMethodFragment);
    }

    @Override
    public void b(com.stripe.android.link.ui.cardedit.b.a cardEditFragment) {
      injectCardEditDependencies(cardEditFragment);
    }

    @Override
    public void g(com.stripe.android.link.ui.wallet.k.e walletFragment) {
      injectWalletDependencies(walletFragment);
    }

    @Override
    public void a(com.stripe.android.link.d.a linkActivity) {
      injectLinkActivityDependencies(linkActivity);
    }

    private com.stripe.android.link.ui.signup.c.f injectSignupDependencies(
        com.stripe.android.link.ui.signup.c.f instance) {
      com.stripe.android.link.ui.signup.d.a(instance, buildSignupViewModel());
      return instance;
    }

    private com.stripe.android.link.ui.verification.c.a injectVerificationDependencies(
        com.stripe.android.link.ui.verification.c.a instance) {
      com.stripe.android.link.ui.verification.d.a(instance, buildVerificationViewModel());
      return instance;
    }

    private com.stripe.android.link.ui.paymentmethod.b.a injectPaymentMethodDependencies(
        com.stripe.android.link.ui.paymentmethod.b.a instance) {
      // Hands over the provider rather than a subcomponent, because building one needs a
      // sessionInfo, which this component does not hold.
      com.stripe.android.link.ui.paymentmethod.c.a(instance, linkSubcomponentBuilderProvider);
      return instance;
    }

    private com.stripe.android.link.ui.cardedit.b.a injectCardEditDependencies(
        com.stripe.android.link.ui.cardedit.b.a instance) {
      com.stripe.android.link.ui.cardedit.c.a(instance, linkSubcomponentBuilderProvider);
      return instance;
    }

    private com.stripe.android.link.ui.wallet.k.e injectWalletDependencies(
        com.stripe.android.link.ui.wallet.k.e instance) {
      com.stripe.android.link.ui.wallet.m.a(instance, linkSubcomponentBuilderProvider);
      return instance;
    }

    private com.stripe.android.link.d.a injectLinkActivityDependencies(
        com.stripe.android.link.d.a instance) {
      com.stripe.android.link.e.a(instance, buildLinkViewModel());
      return instance;
    }

    /**
     * A new object on every call; apart from linkConfiguration, every argument comes from a
     * DoubleCheck provider and is shared with the other view models of this component.
     */
    private com.stripe.android.link.ui.signup.c buildSignupViewModel() {
      return new com.stripe.android.link.ui.signup.c(linkConfiguration, linkAccountProvider.get(), linkAnalyticsProvider.get(), consumerSessionProvider.get(), loggerProvider.get());
    }

    private com.stripe.android.link.d buildLinkViewModel() {
      // Unlike the signup and verification builders, this needs no analytics or logger values.
      return new com.stripe.android.link.d(linkConfiguration, linkAccountProvider.get(), consumerSessionProvider.get(), linkConfirmationHandlerProvider.get());
    }

    private com.stripe.android.link.ui.verification.c buildVerificationViewModel() {
      // Takes the same shared values as the signup view model, except linkConfiguration.
      return new com.stripe.android.link.ui.verification.c(linkAccountProvider.get(), linkAnalyticsProvider.get(), consumerSessionProvider.get(), loggerProvider.get());
    }
  }
}
