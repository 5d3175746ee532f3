/*
 * Builds the object graph for the payment sheet. Builder takes a Context and a string set, and
 * PaymentSheetComponentImpl then assigns each of its provider fields once, in initialize, with
 * later providers taking earlier ones as inputs. Providers wrapped in DoubleCheck compute their
 * value once per component and share it. The others build a new value on every get. The
 * component's a and b methods hand builder providers to the view model factories. Each builder
 * yields a subcomponent that reads its parent's providers together with its own inputs, such as an
 * Application, a SavedStateHandle or a Flow<Boolean>.
 */
package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import android.content.Context;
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

public final class PaymentSheetComponentFactory {
  public static h0.a builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. Each setter rejects null right away with
   * NullPointerException from checkNotNull, so a bad value fails at the call that passed it.
   */
  private static final class Builder implements h0.a {
    private Context context;

    private Set<String> strings;

    @Override
    public Builder a(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder d(Set<String> strings) {
      this.strings = Preconditions.checkNotNull(strings);
      return this;
    }

    @Override
    public h0 build() {
      // A missing input throws IllegalStateException naming its type. Context is checked first, so
      // if neither input was set the error names Context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(strings, Set.class);
      // The three module objects are created new for each component, so two components never share
      // module state.
      return new PaymentSheetComponentImpl(new i0(), new com.stripe.android.core.injection.d(),
          new com.stripe.android.core.injection.a(), context, strings);
    }
  }

  /**
   * Child of the component for a single form. It holds its own data collection object and
   * Flow<Boolean>, and it borrows the parent's Context and the parent's cached form resource
   * providers.
   */
  private static final class FormSubcomponentImpl implements f0 {
    private final PaymentSheetComponentImpl component;

    private final kotlinx.coroutines.flow.Flow<Boolean> flow;

    private final com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection;

    private FormSubcomponentImpl(PaymentSheetComponentImpl component,
        com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection,
        kotlinx.coroutines.flow.Flow<Boolean> flow) {

      this.component = component;
      this.paymentDataCollection = paymentDataCollection;
      this.flow = flow;
    }

    @Override
    public com.stripe.android.paymentsheet.forms.e a() {
      // Every call builds a new forms.e. Both resource providers are DoubleCheck-wrapped in the
      // parent, so all forms from one component get the same two resource objects. Each is cast to
      // the g type the constructor takes.
      return new com.stripe.android.paymentsheet.forms.e(component.context, paymentDataCollection,
          (com.stripe.android.ui.core.forms.resources.g) component.formResourcesProvider.get(),
          (com.stripe.android.ui.core.forms.resources.g) component.localeFormResourcesProvider.get(), flow);
    }
  }

  /**
   * Child of the component for a single view model. It keeps the per-screen handle, Application
   * and SavedStateHandle given to its builder, and it reads everything else from the parent.
   */
  private static final class ViewModelSubcomponentImpl implements l0 {
    private final PaymentSheetComponentImpl component;

    private final com.stripe.android.paymentsheet.h.a paymentSheetHandle;

    private final Application application;

    private final SavedStateHandle lifecycleHandle;

    private ViewModelSubcomponentImpl(PaymentSheetComponentImpl component,
        com.stripe.android.paymentsheet.h.a paymentSheetHandle, Application application,
        SavedStateHandle lifecycleHandle) {

      this.component = component;
      this.paymentSheetHandle = paymentSheetHandle;
      this.application = application;
      this.lifecycleHandle = lifecycleHandle;
    }

    @Override
    public com.stripe.android.paymentsheet.o a() {
      // Every call builds a new o. Each parent provider read here is DoubleCheck-wrapped, so
      // successive view models share those instances, while j0.a(component.module) is called again
      // on every build.
      return new com.stripe.android.paymentsheet.o(paymentSheetHandle, component.functionProvider.get(),
          (com.stripe.android.paymentsheet.analytics.c) component.analyticsProvider.get(),
          (com.stripe.android.paymentsheet.repositories.c) component.repositoryProvider.get(),
          component.coroutineContextProvider.get(), application, component.coreProvider.get(),
          j0.a(component.module),
          (com.stripe.android.ui.core.forms.resources.g) component.formResourcesProvider.get(),
          (com.stripe.android.ui.core.forms.resources.g) component.localeFormResourcesProvider.get(),
          lifecycleHandle, createHelper());
    }

    /**
     * A new e is made on each call, pairing the parent's cached link value with this
     * subcomponent's SavedStateHandle.
     */
    private com.stripe.android.paymentsheet.e createHelper() {
      return new com.stripe.android.paymentsheet.e(component.linkProvider.get(), lifecycleHandle);
    }
  }

  private static final class PaymentSheetComponentImpl extends h0 {
    /**
     * The anonymous providers in initialize use self to pass this component to new builders,
     * because inside those inner classes a plain this would refer to the anonymous Provider.
     */
    private final PaymentSheetComponentImpl self = this;

    private final i0 module;

    private final Context context;

    private Provider<l0.a> viewModelSubcomponentBuilderProvider;

    private Provider<f0.a> formSubcomponentBuilderProvider;

    private Provider<Context> contextProvider;

    private Provider<CoroutineContext> coroutineContextProvider;

    private Provider<Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0>> functionProvider;

    private Provider<com.stripe.android.paymentsheet.analytics.c.a> analyticsTypeProvider;

    private Provider<Boolean> booleanProvider;

    private Provider<com.stripe.android.core.d> coreProvider;

    private Provider<com.stripe.android.core.networking.k> coreNetworkingProvider;

    private Provider<com.stripe.android.u> stripeProvider;

    private Provider<Function0<String>> stringSupplierProvider;

    private Provider<Set<String>> stringSetProvider;

    private Provider<com.stripe.android.networking.k> networkingProvider;

    private Provider<com.stripe.android.paymentsheet.analytics.a> analyticsProvider;

    private Provider<com.stripe.android.networking.m> stripeNetworkingProvider;

    private Provider<com.stripe.android.paymentsheet.repositories.a> repositoryProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<com.stripe.android.ui.core.forms.resources.c> formResourcesProvider;

    private Provider<Locale> localeProvider;

    private Provider<com.stripe.android.ui.core.forms.resources.a> localeFormResourcesProvider;

    private Provider<Function0<String>> fallbackStringSupplierProvider;

    private Provider<CoroutineContext> linkCoroutineContextProvider;

    private Provider<com.stripe.android.link.h> linkProvider;

    private PaymentSheetComponentImpl(i0 module, com.stripe.android.core.injection.d coroutineContextModule,
        com.stripe.android.core.injection.a coreModule, Context context, Set<String> strings) {
      this.module = module;
      this.context = context;
      // module and context are stored before initialize runs, and the subcomponents later read
      // them through the component reference.
      initialize(module, coroutineContextModule, coreModule, context, strings);

    }

    /**
     * Order matters here. Each factory captures the provider fields passed to it at the moment it
     * is created, so a field assigned further down would be captured as null. For example,
     * booleanProvider must be set before coreProvider reads it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final i0 module, final com.stripe.android.core.injection.d coroutineContextModule,
        final com.stripe.android.core.injection.a coreModule, final Context context, final Set<String> strings) {
      // Each get returns a new builder tied to this same parent, so every view model injection
      // starts with empty per-screen inputs.
      this.viewModelSubcomponentBuilderProvider = new Provider<l0.a>() {
        @Override
        public l0.a get() {
          return new ViewModelSubcomponentBuilderImpl(self);
        }
      };
      this.formSubcomponentBuilderProvider = new Provider<f0.a>() {
        @Override
        public f0.a get() {
          return new FormSubcomponentBuilderImpl(self);
        }
      };
      // Returns the same Context object on every get.
      this.contextProvider = InstanceFactory.create(context);
      // Cached per component and handed to most consumers below. linkCoroutineContextProvider
      // keeps a separate cached value that comes from the module's e.a.
      this.coroutineContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.f.a(coroutineContextModule));
      // The DoubleCheck wrapper means the per-get call to m0.a.d inside
      // ContextCoroutineFunctionFactory happens only once for this component.
      this.functionProvider = DoubleCheck.provider(ContextCoroutineFunctionFactory.create(contextProvider, coroutineContextProvider));
      this.analyticsTypeProvider = DoubleCheck.provider(k0.a(module));
      this.booleanProvider = DoubleCheck.provider(BooleanFactory.create());
      this.coreProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreModule, booleanProvider));
      // Not cached: every get builds a new value from the cached core value and the cached
      // coroutine context.
      this.coreNetworkingProvider = com.stripe.android.core.networking.l.a(coreProvider, coroutineContextProvider);
      // Uncached, so m0.a.c runs on every get. The two string-supplier factories receive this
      // provider itself, not a value taken from it.
      this.stripeProvider = ContextStripeFactory.create(contextProvider);
      this.stringSupplierProvider = ResourceStringSupplierFactory.create(stripeProvider);
      // Always returns the string set that was given to Builder.
      this.stringSetProvider = InstanceFactory.create(strings);
      this.networkingProvider = com.stripe.android.networking.l.a(contextProvider, stringSupplierProvider, stringSetProvider);
      // The raw (Provider) casts in this and the later statements are what the unchecked and
      // rawtypes suppression on this method covers.
      this.analyticsProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b.a(analyticsTypeProvider, (Provider) coreNetworkingProvider, networkingProvider, com.stripe.android.paymentsheet.analytics.e.a(), coroutineContextProvider));
      this.stripeNetworkingProvider = com.stripe.android.networking.n.a(contextProvider, stringSupplierProvider, coroutineContextProvider, stringSetProvider, networkingProvider, (Provider) coreNetworkingProvider, coreProvider);
      this.repositoryProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.repositories.b.a(stripeNetworkingProvider, stripeProvider, coreProvider, coroutineContextProvider, stringSetProvider));
      // This single cached Resources value feeds both form resource providers, so they read the
      // same object.
      this.resourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.injection.b.a(contextProvider));
      this.formResourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.d.a(resourcesProvider));
      this.localeProvider = DoubleCheck.provider(com.stripe.android.core.injection.b.a(coreModule));
      this.localeFormResourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.b.a(resourcesProvider, coroutineContextProvider, localeProvider));
      this.fallbackStringSupplierProvider = ProviderStringSupplierFactory.create(stripeProvider);
      this.linkCoroutineContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.e.a(coroutineContextModule));
      // linkProvider is assigned last because it takes the most inputs, and every provider passed
      // to it must already be assigned.
      this.linkProvider = DoubleCheck.provider(com.stripe.android.link.i.a(contextProvider, stringSetProvider, (Provider) stringSupplierProvider, (Provider) fallbackStringSupplierProvider, booleanProvider, coroutineContextProvider, linkCoroutineContextProvider, networkingProvider, (Provider) coreNetworkingProvider, (Provider) stripeNetworkingProvider, (Provider) localeFormResourcesProvider));
    }

    @Override
    public void a(com.stripe.android.paymentsheet.o.b instance) {
      injectViewModelFactory(instance);
    }

    @Override
    public void b(com.stripe.android.paymentsheet.forms.e.a instance) {
      injectFormViewModelFactory(instance);
    }

    private com.stripe.android.paymentsheet.o.b injectViewModelFactory(com.stripe.android.paymentsheet.o.b instance) {
      // Passes the builder provider itself rather than a built builder, so each get on it yields a
      // fresh ViewModelSubcomponentBuilderImpl.
      com.stripe.android.paymentsheet.p.a(instance, viewModelSubcomponentBuilderProvider);
      return instance;
    }

    private com.stripe.android.paymentsheet.forms.e.a injectFormViewModelFactory(
        com.stripe.android.paymentsheet.forms.e.a instance) {
      // Works the same way for forms: each get on formSubcomponentBuilderProvider yields a fresh
      // FormSubcomponentBuilderImpl bound to this component.
      com.stripe.android.paymentsheet.forms.f.a(instance, formSubcomponentBuilderProvider);
      return instance;
    }
  }

  /**
   * Setters c, a and b may be called in any order, and each one rejects null right away.
   */
  private static final class ViewModelSubcomponentBuilderImpl implements l0.a {
    private final PaymentSheetComponentImpl component;

    private com.stripe.android.paymentsheet.h.a paymentSheetHandle;

    private Application application;

    private SavedStateHandle lifecycleHandle;

    private ViewModelSubcomponentBuilderImpl(PaymentSheetComponentImpl component) {

      this.component = component;
    }

    @Override
    public ViewModelSubcomponentBuilderImpl c(com.stripe.android.paymentsheet.h.a paymentSheetHandle) {
      this.paymentSheetHandle = Preconditions.checkNotNull(paymentSheetHandle);
      return this;
    }

    @Override
    public ViewModelSubcomponentBuilderImpl a(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ViewModelSubcomponentBuilderImpl b(SavedStateHandle lifecycleHandle) {
      this.lifecycleHandle = Preconditions.checkNotNull(lifecycleHandle);
      return this;
    }

    @Override
    public l0 build() {
      // Inputs are checked in the order Application, SavedStateHandle, handle. With nothing set,
      // the IllegalStateException names Application. With only Application set, it names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(lifecycleHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(paymentSheetHandle, com.stripe.android.paymentsheet.h.a.class);
      return new ViewModelSubcomponentImpl(component, paymentSheetHandle, application, lifecycleHandle);
    }
  }

  /**
   * Builds a form subcomponent. Both setters reject null right away, and either may be called
   * first.
   */
  private static final class FormSubcomponentBuilderImpl implements f0.a {
    private final PaymentSheetComponentImpl component;

    private com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection;

    private kotlinx.coroutines.flow.Flow<Boolean> flow;

    private FormSubcomponentBuilderImpl(PaymentSheetComponentImpl component) {

      this.component = component;
    }

    @Override
    public FormSubcomponentBuilderImpl a(
        com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection) {
      this.paymentDataCollection = Preconditions.checkNotNull(paymentDataCollection);
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl b(kotlinx.coroutines.flow.Flow<Boolean> flow) {
      this.flow = Preconditions.checkNotNull(flow);
      return this;
    }

    @Override
    public f0 build() {
      // paymentDataCollection is checked first, so when both inputs are missing the
      // IllegalStateException names its type, not Flow.
      Preconditions.checkBuilderRequirement(paymentDataCollection, com.stripe.android.paymentsheet.paymentdatacollection.a.class);
      Preconditions.checkBuilderRequirement(flow, kotlinx.coroutines.flow.Flow.class);
      return new FormSubcomponentImpl(component, paymentDataCollection, flow);
    }
  }
}
