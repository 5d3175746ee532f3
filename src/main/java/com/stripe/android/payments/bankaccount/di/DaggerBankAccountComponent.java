/*
 * Implements BankAccountComponent. The Builder collects four required inputs and, in build,
 * creates ComponentImpl. ComponentImpl caches the work CoroutineContext and the analytics object,
 * and builds everything else again on each getViewModel call. The application context, the
 * publishable key supplier and the string set come from the static provide methods of the sibling
 * factories. A repository of type m is assembled from those values, the cached bindings and fresh
 * API and payments clients. The three domain objects each wrap one m.
 */
package com.stripe.android.payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.networking.k;
import com.stripe.android.networking.m;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerBankAccountComponent {
  /**
   * Every call returns a new Builder, so separate components never share cached analytics or work
   * contexts.
   */
  public static BankAccountComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The setters may be called in any order and may overwrite earlier values. build only requires
   * that each of the four has been set once.
   */
  private static final class Builder implements BankAccountComponent.Builder {
    private Application application;

    private MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlow;

    private SavedStateHandle savedStateHandle;

    private com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgs;

    @Override
    public Builder setApplication(Application application) {
      // checkNotNull throws a NullPointerException at once on null, so a null argument fails here
      // and never reaches build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder setResultFlow(MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlow) {
      this.resultFlow = Preconditions.checkNotNull(resultFlow);
      return this;
    }

    @Override
    public Builder setSavedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public Builder setNavigationArgs(
        com.stripe.android.payments.bankaccount.navigation.a.a_2 bankAccountTokenParams) {
      this.navigationArgs = Preconditions.checkNotNull(bankAccountTokenParams);
      return this;
    }

    @Override
    public BankAccountComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type for the
      // first input that was never set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(resultFlow, MutableSharedFlow.class);
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(navigationArgs,
          com.stripe.android.payments.bankaccount.navigation.a.a_2.class);
      // Both core modules are created here, so each component gets its own module instances.
      return new ComponentImpl(new com.stripe.android.core.injection.d(),
          new com.stripe.android.core.injection.a(), application, resultFlow, savedStateHandle,
          navigationArgs);
    }
  }

  private static final class ComponentImpl implements BankAccountComponent {
    /**
     * These two fields are filled by initialize, not by field initializers. They are final only in
     * effect after the constructor returns.
     */
    private Provider<CoroutineContext> workContextProvider;

    private Provider<com.stripe.android.core.d> analyticsProvider;

    private final Application application;

    private final MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlow;

    private final SavedStateHandle savedStateHandle;

    private final com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgs;

    private ComponentImpl(com.stripe.android.core.injection.d coreModule,
        com.stripe.android.core.injection.a coreAppModule,
        Application applicationParam, MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlowParam,
        SavedStateHandle savedStateHandleParam,
        com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgsParam) {
      application = applicationParam;
      resultFlow = resultFlowParam;
      savedStateHandle = savedStateHandleParam;
      navigationArgs = navigationArgsParam;
      // initialize must run after the four fields are assigned and before any getViewModel call,
      // because every create method reads analyticsProvider or workContextProvider.
      initialize(coreModule, coreAppModule, applicationParam, resultFlowParam, savedStateHandleParam,
          navigationArgsParam);
    }

    @Override
    public com.stripe.android.payments.bankaccount.ui.b getViewModel() {
      // The arguments are evaluated left to right, so createStripeRepository runs three times per
      // call. That gives three separate m objects, each with its own API and payments client. All
      // three share the single cached analytics object and work context.
      return new com.stripe.android.payments.bankaccount.ui.b(navigationArgs, resultFlow,
          createTransactionRepository(), createAccountRepository(), createCompositeRepository(),
          savedStateHandle, analyticsProvider.get());
    }

    // Scoped bindings are created once and cached for the component's lifetime.
    private void initialize(com.stripe.android.core.injection.d coreModule,
        com.stripe.android.core.injection.a coreAppModule,
        Application applicationParam, MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlowParam,
        SavedStateHandle savedStateHandleParam,
        com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgsParam) {
      // DoubleCheck.provider makes the work context a component-wide singleton that is computed on
      // first use and is thread-safe.
      workContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.f.a(coreModule));
      // Analytics is cached the same way. The payments client, m and the view model all receive
      // this one instance.
      analyticsProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreAppModule, e.a()));
    }

    private com.stripe.android.payments.bankaccount.domain.a createAccountRepository() {
      return new com.stripe.android.payments.bankaccount.domain.a(createStripeRepository());
    }

    private com.stripe.android.networking.k createApiClient() {
      // The string set from StringSetFactory is requested again here, separately from the one
      // passed to m.
      return new com.stripe.android.networking.k(getApplicationContext(), getPublishableKey(),
          StringSetFactory.provideSet());
    }

    private com.stripe.android.payments.bankaccount.domain.c createCompositeRepository() {
      return new com.stripe.android.payments.bankaccount.domain.c(createStripeRepository());
    }

    private Context getApplicationContext() {
      // A new lookup is made on every call. It delegates to the same static method that
      // ApplicationContextFactory.get uses.
      return ApplicationContextFactory.provideContext(application);
    }

    private Function0<String> getPublishableKey() {
      // The key supplier is derived from the navigation arguments, so every repository and client
      // built by this component reads the same source.
      return NavigationStringFactory.provideString(navigationArgs);
    }

    private m createStripeRepository() {
      // Each call builds a new API client and a new payments client, so m objects never share
      // those two clients.
      return new m(getApplicationContext(), getPublishableKey(), workContextProvider.get(), StringSetFactory.provideSet(), createApiClient(), createPaymentsClient(), analyticsProvider.get());
    }

    private com.stripe.android.payments.bankaccount.domain.b createTransactionRepository() {
      return new com.stripe.android.payments.bankaccount.domain.b(createStripeRepository());
    }

    private k createPaymentsClient() {
      // Only the payments client mixes both cached bindings, so it uses the same work context as
      // m.
      return new k(analyticsProvider.get(), workContextProvider.get());
    }
  }
}
