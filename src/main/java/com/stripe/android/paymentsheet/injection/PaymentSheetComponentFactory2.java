/*
 * Builds and wires the payment sheet's dependency graph. createBuilder returns a builder that
 * takes an Application and a publishable key, and build creates one PaymentSheetComponentImpl
 * whose initialize method assigns its providers in dependency order. That component hands
 * subcomponent builder providers to the objects passed to its a and b methods. Those builders
 * create ViewModelSubcomponentImpl and FormSubcomponentImpl instances, each holding a reference
 * back to the parent. The subcomponents read the parent's private providers through static
 * accessors. Providers wrapped in DoubleCheck are therefore shared by all subcomponents of one
 * parent, while the others are not cached by this component.
 */
package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentSheetComponentFactory2 {
  /**
   * Creates a builder for the payment sheet component.
   */
  public static t0.a createBuilder(
      ) {
    return new PaymentSheetComponentBuilder();
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a NullPointerException
   * and returns this for chaining; calling a setter twice keeps the last value.
   */
  private static final class PaymentSheetComponentBuilder implements t0.a {
    private Application application;

    private String publishableKey;

    @Override
    public PaymentSheetComponentBuilder a(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public PaymentSheetComponentBuilder e(String publishableKey) {
      this.publishableKey = Preconditions.checkNotNull(publishableKey);
      return this;
    }

    @Override
    public t0 build() {
      // Both setters must have been called before build, otherwise checkBuilderRequirement throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(publishableKey, String.class);
      // The three module objects are created here with default constructors, so each component
      // gets its own module instances rather than shared ones.
      return new PaymentSheetComponentImpl(new com.stripe.android.googlepaylauncher.injection.k(),
          new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), application, publishableKey);
    }
  }

  /**
   * The parent component is fixed when the builder is created, by the provider in
   * PaymentSheetComponentImpl.initialize. The x0 module and SavedStateHandle must be set through a
   * and b before build; null is rejected at the setter, and a missing value makes build throw
   * IllegalStateException.
   */
  private static final class ViewModelSubcomponentBuilder implements a1.a {
    private final PaymentSheetComponentImpl componentImpl;

    private x0 paymentSheetModule;

    private SavedStateHandle savedStateHandle;

    private ViewModelSubcomponentBuilder(PaymentSheetComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ViewModelSubcomponentBuilder a(x0 paymentSheetModule) {
      this.paymentSheetModule = Preconditions.checkNotNull(paymentSheetModule);
      return this;
    }

    @Override
    public ViewModelSubcomponentBuilder b(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public a1 build() {
      Preconditions.checkBuilderRequirement(paymentSheetModule, x0.class);
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelSubcomponentImpl(componentImpl, paymentSheetModule, savedStateHandle);
    }
  }

  /**
   * Follows the same pattern as the view model builder: the data collection argument and the
   * Boolean flow are both required. Build passes them, together with the shared parent component,
   * to a new FormSubcomponentImpl.
   */
  private static final class FormSubcomponentBuilder implements f0.a {
    private final PaymentSheetComponentImpl paymentSheetComponent;

    private com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection;

    private kotlinx.coroutines.flow.Flow<Boolean> validationFlow;

    private FormSubcomponentBuilder(PaymentSheetComponentImpl paymentSheetComponent) {
      this.paymentSheetComponent = paymentSheetComponent;
    }

    @Override
    public FormSubcomponentBuilder a(com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection) {
      this.paymentDataCollection = Preconditions.checkNotNull(paymentDataCollection);
      return this;
    }

    @Override
    public FormSubcomponentBuilder b(kotlinx.coroutines.flow.Flow<Boolean> validationFlow) {
      this.validationFlow = Preconditions.checkNotNull(validationFlow);
      return this;
    }

    @Override
    public f0 build() {
      Preconditions.checkBuilderRequirement(paymentDataCollection, com.stripe.android.paymentsheet.paymentdatacollection.a.class);
      Preconditions.checkBuilderRequirement(validationFlow, kotlinx.coroutines.flow.Flow.class);
      return new FormSubcomponentImpl(paymentSheetComponent, paymentDataCollection, validationFlow);
    }
  }

  /**
   * Root component that owns the provider graph. The provider fields are not final because
   * initialize assigns them after the constructor has stored application and publishableKey.
   */
  private static final class PaymentSheetComponentImpl extends t0 {
    /**
     * Set during field initialization, before initialize runs, so the anonymous builder providers
     * can capture it and give this component to each new builder.
     */
    private final PaymentSheetComponentImpl selfComponent = this;

    private Provider<com.stripe.android.paymentsheet.analytics.c.a> analyticsEventReporter;

    private Provider<Application> applicationProvider;

    private Provider<CoroutineContext> uiContext;

    private Provider<CoroutineContext> ioContext;

    private Provider<Boolean> flagProvider;

    private Provider<com.stripe.android.core.d> requestExecutor;

    private Provider<com.stripe.android.core.networking.k> apiRequestExecutor;

    private Provider<com.stripe.android.u> stripeAppProvider;

    private Provider<Function0<String>> publishableKeyProvider;

    private Provider<Set<String>> productUsage;

    private Provider<com.stripe.android.networking.k> stripeNetworkClient;

    private Provider<com.stripe.android.paymentsheet.analytics.a> eventReporter;

    private Provider<String> appNameProvider;

    private Provider<Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0>> viewModelFactoryProvider;

    private Provider<Function1<com.stripe.android.googlepaylauncher.f, com.stripe.android.googlepaylauncher.t>> googlePayLauncherFactory;

    private Provider<com.stripe.android.networking.m> stripeRepository;

    private Provider<com.stripe.android.paymentsheet.repositories.d.a> customerRepository;

    private Provider<com.stripe.android.paymentsheet.repositories.a> paymentMethodRepository;

    private Provider<Resources> resourcesProvider;

    private Provider<a1.a> viewModelSubcomponentBuilder;

    private Provider<f0.a> formSubcomponentBuilder;

    private Provider<com.stripe.android.ui.core.forms.resources.c> formResourcesFactory;

    private Provider<Function0<String>> stringSupplier;

    private Provider<Locale> locale;

    private Provider<com.stripe.android.ui.core.forms.resources.a> formResourceRepository;

    private Provider<com.stripe.android.link.h> linkConfigProvider;

    private Provider<com.stripe.android.paymentsheet.state.a> paymentSheetStateFactory;

    private Provider<com.stripe.android.paymentsheet.state.c> paymentSheetStateProvider;

    /**
     * Kept as a raw value for code that builds objects directly rather than through providers,
     * such as createStripeRequestExecutor and the getApplication accessor.
     */
    private final Application application;

    private final String publishableKey;

    private PaymentSheetComponentImpl(com.stripe.android.googlepaylauncher.injection.k googlePayLauncherModule,
        com.stripe.android.core.injection.d coroutineModule,
        com.stripe.android.core.injection.a coreModule, Application application, String publishableKey) {
      this.application = application;
      this.publishableKey = publishableKey;
      // Must run before a, b or any static accessor is used, since those read provider fields that
      // stay null until this call has assigned them.
      initialize(googlePayLauncherModule, coroutineModule, coreModule, application, publishableKey);

    }

    /**
     * Builds a new repository on each call, with its own freshly built API repository chain from
     * createStripeApiRepository. It is separate from the customerRepository provider field, and
     * only uiContext, productUsage and requestExecutor underneath are the component-wide cached
     * instances.
     */
    private com.stripe.android.paymentsheet.repositories.d.a createCustomerRepository(
        ) {
      return new com.stripe.android.paymentsheet.repositories.d.a(createStripeApiRepository(), stripeAppProvider, uiContext.get());
    }

    /**
     * Returns a new wrapper on each call, around the cached requestExecutor singleton and the
     * cached UI context.
     */
    private com.stripe.android.core.networking.k createRequestExecutor() {
      return new com.stripe.android.core.networking.k(requestExecutor.get(), uiContext.get());
    }

    /**
     * Assignment order matters. Each factory call receives whatever provider objects are in the
     * fields at that moment, so a provider must be assigned before any line that passes it on. For
     * example, moving the requestExecutor line above the flagProvider line would hand a null
     * provider to its factory. DoubleCheck.provider caches the first get result for the life of
     * this component. The raw (Provider) casts bridge generic mismatches between field types and
     * factory parameters, which is why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final com.stripe.android.googlepaylauncher.injection.k googlePayLauncherModule,
        final com.stripe.android.core.injection.d coroutineModule,
        final com.stripe.android.core.injection.a coreModule, Application application,
        String publishableKey) {
      this.analyticsEventReporter = DoubleCheck.provider(v0.a());
      // Wraps the already-built Application, so each get returns that same object.
      this.applicationProvider = InstanceFactory.create(application);
      this.uiContext = DoubleCheck.provider(com.stripe.android.core.injection.f.a(coroutineModule));
      this.ioContext = DoubleCheck.provider(com.stripe.android.core.injection.e.a(coroutineModule));
      this.flagProvider = DoubleCheck.provider(o0.a());
      this.requestExecutor = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreModule, flagProvider));
      // Not wrapped in DoubleCheck, so this component does not cache the result; it reuses the
      // cached requestExecutor and uiContext underneath.
      this.apiRequestExecutor = com.stripe.android.core.networking.l.a(requestExecutor, (Provider) uiContext);
      this.stripeAppProvider = p0.a(applicationProvider);
      this.publishableKeyProvider = r0.a(stripeAppProvider);
      this.productUsage = DoubleCheck.provider(w0.a());
      // Depends on publishableKeyProvider and productUsage, which is why both are assigned on the
      // lines just above.
      this.stripeNetworkClient = com.stripe.android.networking.l.a((Provider) applicationProvider, publishableKeyProvider, (Provider) productUsage);
      this.eventReporter = DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b.a(analyticsEventReporter, (Provider) apiRequestExecutor, stripeNetworkClient, com.stripe.android.paymentsheet.analytics.e.a(), uiContext));
      this.appNameProvider = DoubleCheck.provider(n0.a((Provider) applicationProvider));
      this.viewModelFactoryProvider = DoubleCheck.provider(q0.a((Provider) applicationProvider, uiContext));
      this.googlePayLauncherFactory = DoubleCheck.provider(com.stripe.android.googlepaylauncher.injection.l.a(googlePayLauncherModule, (Provider) applicationProvider, requestExecutor));
      // Takes seven providers, every one of which must already be assigned above; not cached here,
      // unlike paymentMethodRepository, which wraps it in DoubleCheck.
      this.stripeRepository = com.stripe.android.networking.n.a((Provider) applicationProvider, publishableKeyProvider, uiContext, productUsage, stripeNetworkClient, (Provider) apiRequestExecutor, requestExecutor);
      // This provider field is what paymentSheetStateProvider receives, while
      // getCustomerRepository builds its own instance through createCustomerRepository instead.
      this.customerRepository = com.stripe.android.paymentsheet.repositories.f.a(stripeRepository, stripeAppProvider, uiContext);
      this.paymentMethodRepository = DoubleCheck.provider(com.stripe.android.paymentsheet.repositories.b.a((Provider) stripeRepository, stripeAppProvider, requestExecutor, uiContext, productUsage));
      this.resourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.injection.b.a((Provider) applicationProvider));
      // Each get returns a new builder bound to this component. Every subcomponent built from it
      // therefore shares this component's cached providers but holds its own per-build inputs.
      this.viewModelSubcomponentBuilder = new Provider<a1.a>() {
        @Override
        public a1.a get() {
          return new ViewModelSubcomponentBuilder(selfComponent);
        }
      };
      this.formSubcomponentBuilder = new Provider<f0.a>() {
        @Override
        public f0.a get() {
          return new FormSubcomponentBuilder(selfComponent);
        }
      };
      this.formResourcesFactory = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.d.a(resourcesProvider));
      this.stringSupplier = s0.a(stripeAppProvider);
      // Assigned just before formResourceRepository because that factory takes the locale provider
      // as an input.
      this.locale = DoubleCheck.provider(com.stripe.android.core.injection.b.a(coreModule));
      this.formResourceRepository = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.b.a(resourcesProvider, uiContext, (Provider) locale));
      // Takes eleven providers, including stripeRepository and formResourceRepository, so it has
      // to follow both of their assignments.
      this.linkConfigProvider = DoubleCheck.provider(com.stripe.android.link.i.a((Provider) applicationProvider, productUsage, publishableKeyProvider, stringSupplier, flagProvider, uiContext, ioContext, stripeNetworkClient, (Provider) apiRequestExecutor, (Provider) stripeRepository, (Provider) formResourceRepository));
      this.paymentSheetStateFactory = com.stripe.android.paymentsheet.state.b.a(linkConfigProvider);
      // Assigned last because it depends on most of the providers above; its customerRepository
      // input is the provider field, not createCustomerRepository.
      this.paymentSheetStateProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.state.d.a(appNameProvider, viewModelFactoryProvider, googlePayLauncherFactory, (Provider) customerRepository, com.stripe.android.paymentsheet.model.m.a(), (Provider) paymentMethodRepository, (Provider) formResourcesFactory, requestExecutor, (Provider) eventReporter, uiContext, (Provider) paymentSheetStateFactory));
    }

    /**
     * Entry point that hands the view model subcomponent builder provider to the given object; it
     * relies on initialize having assigned that provider.
     */
    @Override
    public void a(com.stripe.android.paymentsheet.y.d factory) {
      injectPaymentSheetActivity(factory);
    }

    @Override
    public void b(com.stripe.android.paymentsheet.forms.e.a factory) {
      injectFormFragmentImpl(factory);
    }

    /**
     * The target receives the Provider itself rather than a builder, so each get it performs
     * yields a fresh ViewModelSubcomponentBuilder.
     */
    private com.stripe.android.paymentsheet.y.d injectPaymentSheetActivity(com.stripe.android.paymentsheet.y.d instance) {
      com.stripe.android.paymentsheet.a0.a(instance, viewModelSubcomponentBuilder);
      return instance;
    }

    /**
     * The target receives the Provider, so each get it performs yields a fresh
     * FormSubcomponentBuilder bound to this component.
     */
    private com.stripe.android.paymentsheet.forms.e.a injectFormFragmentImpl(com.stripe.android.paymentsheet.forms.e.a instance) {
      com.stripe.android.paymentsheet.forms.f.a(instance, formSubcomponentBuilder);
      return instance;
    }

    /**
     * Asks r0 for a new supplier on each call instead of going through the publishableKeyProvider
     * field.
     */
    private Function0<String> createPublishableKeySupplier() {
      return r0.c(stripeAppProvider);
    }

    /**
     * Creates a new instance on each call, from the stored application, a new key supplier and the
     * cached productUsage set.
     */
    private com.stripe.android.networking.k createStripeRequestExecutor() {
      return new com.stripe.android.networking.k(application, createPublishableKeySupplier(), productUsage.get());
    }

    /**
     * Takes the same kinds of inputs as the stripeRepository provider but constructs them
     * directly. Each call therefore yields a new repository with new executor objects, while
     * uiContext, productUsage and requestExecutor are the cached instances shared across the
     * component.
     */
    private com.stripe.android.networking.m createStripeApiRepository() {
      return new com.stripe.android.networking.m(application, createPublishableKeySupplier(), uiContext.get(), productUsage.get(), createStripeRequestExecutor(), createRequestExecutor(), requestExecutor.get());
    }

    // Accessors used by the subcomponents.
    static Application getApplication(PaymentSheetComponentImpl instance) {
      return instance.application;
    }

    /**
     * The accessors return raw Provider types, so callers cast each get result, as the
     * subcomponents do; a wrong cast fails only at runtime with ClassCastException.
     */
    static Provider getApplicationProvider(PaymentSheetComponentImpl instance) {
      return instance.applicationProvider;
    }

    static Provider getFormResourcesProvider(PaymentSheetComponentImpl instance) {
      return instance.formResourceRepository;
    }

    static Provider getFormResourcesFactory(PaymentSheetComponentImpl instance) {
      return instance.formResourcesFactory;
    }

    static Provider getPaymentMethodRepository(PaymentSheetComponentImpl instance) {
      return instance.paymentMethodRepository;
    }

    static Provider getApiRequestExecutor(PaymentSheetComponentImpl instance) {
      return instance.apiRequestExecutor;
    }

    static Provider getEventReporter(PaymentSheetComponentImpl instance) {
      return instance.eventReporter;
    }

    /**
     * Unlike the other accessors, this returns a new repository on each call via
     * createCustomerRepository, not the customerRepository provider.
     */
    static com.stripe.android.paymentsheet.repositories.d.a getCustomerRepository(PaymentSheetComponentImpl instance) {
      return instance.createCustomerRepository();
    }

    static Provider getPaymentSheetStateProvider(PaymentSheetComponentImpl instance) {
      return instance.paymentSheetStateProvider;
    }

    static String getPublishableKey(PaymentSheetComponentImpl instance) {
      return instance.publishableKey;
    }

    static Provider getLinkConfigProvider(PaymentSheetComponentImpl instance) {
      return instance.linkConfigProvider;
    }

    static Provider getStripeNetworkClient(PaymentSheetComponentImpl instance) {
      return instance.stripeNetworkClient;
    }

    static PaymentSheetComponentImpl getSelf(PaymentSheetComponentImpl instance) {
      // selfComponent is assigned this at construction, so this returns the same instance it was
      // given.
      return instance.selfComponent;
    }

    static Provider getFlagProvider(PaymentSheetComponentImpl instance) {
      return instance.flagProvider;
    }

    static Provider getGooglePayLauncherFactory(PaymentSheetComponentImpl instance) {
      return instance.googlePayLauncherFactory;
    }

    static Provider getRequestExecutorProvider(PaymentSheetComponentImpl instance) {
      return instance.requestExecutor;
    }

    static Provider getStripeAppProvider(PaymentSheetComponentImpl instance) {
      return instance.stripeAppProvider;
    }

    static Provider getProductUsage(PaymentSheetComponentImpl instance) {
      return instance.productUsage;
    }

    static Provider getPublishableKeyProvider(PaymentSheetComponentImpl instance) {
      return instance.publishableKeyProvider;
    }

    static Provider getStringSupplierProvider(PaymentSheetComponentImpl instance) {
      return instance.stringSupplier;
    }

    static Provider getIoContext(PaymentSheetComponentImpl instance) {
      return instance.ioContext;
    }

    static Provider getUiContext(PaymentSheetComponentImpl instance) {
      return instance.uiContext;
    }

    static Provider getStripeRepository(PaymentSheetComponentImpl instance) {
      return instance.stripeRepository;
    }
  }

  /**
   * Holds the per-form inputs from its builder and reads shared form resources from the parent on
   * each call.
   */
  private static final class FormSubcomponentImpl implements f0 {
    private final PaymentSheetComponentImpl paymentSheetComponent;

    private final com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection;

    private final kotlinx.coroutines.flow.Flow<Boolean> validationFlow;

    private FormSubcomponentImpl(PaymentSheetComponentImpl paymentSheetComponent,
        com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection,
        kotlinx.coroutines.flow.Flow<Boolean> validationFlow) {

      this.paymentSheetComponent = paymentSheetComponent;
      this.paymentDataCollection = paymentDataCollection;
      this.validationFlow = validationFlow;
    }

    /**
     * Each call builds a new form object. Its two resource arguments come from the parent's
     * DoubleCheck-cached providers, so all forms from one parent share them, while
     * paymentDataCollection and validationFlow are the ones fixed for this subcomponent.
     */
    @Override
    public com.stripe.android.paymentsheet.forms.e a() {
      return new com.stripe.android.paymentsheet.forms.e(PaymentSheetComponentImpl.getApplication(paymentSheetComponent), paymentDataCollection,
          (com.stripe.android.ui.core.forms.resources.g) PaymentSheetComponentImpl.getFormResourcesFactory(paymentSheetComponent).get(),
          (com.stripe.android.ui.core.forms.resources.g) PaymentSheetComponentImpl.getFormResourcesProvider(paymentSheetComponent).get(), validationFlow);
    }
  }

  /**
   * Per-view-model graph: it adds payment launcher providers built from the parent's providers and
   * combines them with the x0 module and SavedStateHandle given to its builder.
   */
  private static final class ViewModelSubcomponentImpl implements a1 {
    private final PaymentSheetComponentImpl componentImpl;

    private com.stripe.android.payments.paymentlauncher.m paymentLauncherFactoryProvider;

    private Provider<com.stripe.android.payments.paymentlauncher.k> paymentLauncherProvider;

    private com.stripe.android.googlepaylauncher.s googlePayLauncherFactoryProvider;

    private Provider<com.stripe.android.googlepaylauncher.injection.n> googlePayLauncherProvider;

    private final x0 paymentSheetModule;

    private final SavedStateHandle savedStateHandle;

    private ViewModelSubcomponentImpl(PaymentSheetComponentImpl componentImpl,
        x0 paymentSheetModule, SavedStateHandle savedStateHandle) {
      this.componentImpl = componentImpl;
      this.paymentSheetModule = paymentSheetModule;
      this.savedStateHandle = savedStateHandle;
      initialize(paymentSheetModule, savedStateHandle);

    }

    /**
     * Runs once per subcomponent, so the launcher factories built here belong to this
     * subcomponent, while all of their inputs are the parent's shared providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final x0 paymentSheetModule,
        final SavedStateHandle savedStateHandleParam) {
      this.paymentLauncherFactoryProvider = com.stripe.android.payments.paymentlauncher.m.a(
          PaymentSheetComponentImpl.getApplicationProvider(componentImpl),
          PaymentSheetComponentImpl.getFlagProvider(componentImpl),
          PaymentSheetComponentImpl.getUiContext(componentImpl),
          PaymentSheetComponentImpl.getIoContext(componentImpl),
          PaymentSheetComponentImpl.getStripeRepository(componentImpl),
          PaymentSheetComponentImpl.getStripeNetworkClient(componentImpl),
          PaymentSheetComponentImpl.getProductUsage(componentImpl));
      // Wraps the factory object just built in a Provider, which a() calls get on.
      this.paymentLauncherProvider = com.stripe.android.payments.paymentlauncher.l.b(paymentLauncherFactoryProvider);
      this.googlePayLauncherFactoryProvider = com.stripe.android.googlepaylauncher.s.a(
          PaymentSheetComponentImpl.getApplicationProvider(componentImpl),
          PaymentSheetComponentImpl.getGooglePayLauncherFactory(componentImpl),
          PaymentSheetComponentImpl.getProductUsage(componentImpl),
          PaymentSheetComponentImpl.getPublishableKeyProvider(componentImpl),
          PaymentSheetComponentImpl.getStringSupplierProvider(componentImpl),
          PaymentSheetComponentImpl.getFlagProvider(componentImpl),
          PaymentSheetComponentImpl.getUiContext(componentImpl),
          PaymentSheetComponentImpl.getStripeNetworkClient(componentImpl),
          PaymentSheetComponentImpl.getApiRequestExecutor(componentImpl),
          PaymentSheetComponentImpl.getStripeRepository(componentImpl));
      // Built from the second factory in the same way, and likewise read through get in a().
      this.googlePayLauncherProvider = com.stripe.android.googlepaylauncher.injection.o.b(googlePayLauncherFactoryProvider);
    }

    /**
     * Builds a new handler on each call, pairing the parent's cached link configuration with this
     * subcomponent's SavedStateHandle.
     */
    private com.stripe.android.paymentsheet.e createLinkPaymentHandler(
        ) {
      return new com.stripe.android.paymentsheet.e((com.stripe.android.link.h) PaymentSheetComponentImpl.getLinkConfigProvider(componentImpl).get(), savedStateHandle);
    }

    /**
     * Passes the application as the Context argument and the UI coroutine context as the work
     * context. A null result from the module fails there with NullPointerException.
     */
    private com.stripe.android.paymentsheet.b0 createPaymentSheetConfig() {
      return PaymentSheetProvidesFactory.proxyProvidePaymentSheet(paymentSheetModule, PaymentSheetComponentImpl.getApplication(componentImpl),
          (CoroutineContext) PaymentSheetComponentImpl.getUiContext(componentImpl).get());
    }

    /**
     * Builds a new y on every call. The event reporter, state provider, payment method repository,
     * form resources, request executor and UI context come from cached parent singletons and are
     * shared across calls. The customer repository, the model.l object, the config and the link
     * handler are created anew each time. stripeAppProvider is wrapped in DoubleCheck.lazy, so its
     * value is resolved on first use and then reused by that y.
     */
    @Override
    public com.stripe.android.paymentsheet.y a() {
      return new com.stripe.android.paymentsheet.y(PaymentSheetComponentImpl.getApplication(componentImpl), y0.a(paymentSheetModule),
          (com.stripe.android.paymentsheet.analytics.c) PaymentSheetComponentImpl.getEventReporter(componentImpl).get(),
          DoubleCheck.lazy(PaymentSheetComponentImpl.getStripeAppProvider(componentImpl)),
          PaymentSheetComponentImpl.getCustomerRepository(componentImpl),
          new com.stripe.android.paymentsheet.model.l(),
          (com.stripe.android.paymentsheet.state.h) PaymentSheetComponentImpl.getPaymentSheetStateProvider(componentImpl).get(),
          (com.stripe.android.paymentsheet.repositories.c) PaymentSheetComponentImpl.getPaymentMethodRepository(componentImpl).get(),
          createPaymentSheetConfig(),
          (com.stripe.android.ui.core.forms.resources.g) PaymentSheetComponentImpl.getFormResourcesFactory(componentImpl).get(),
          (com.stripe.android.ui.core.forms.resources.g) PaymentSheetComponentImpl.getFormResourcesProvider(componentImpl).get(),
          paymentLauncherProvider.get(), googlePayLauncherProvider.get(),
          (com.stripe.android.core.d) PaymentSheetComponentImpl.getRequestExecutorProvider(componentImpl).get(),
          (CoroutineContext) PaymentSheetComponentImpl.getUiContext(componentImpl).get(),
          PaymentSheetComponentImpl.getPublishableKey(componentImpl), savedStateHandle, createLinkPaymentHandler());
    }
  }
}
