/*
 * Declares the Dagger component that yields the bank-account view model of type ui.b. Its builder
 * must be given the Application, the result flow, the SavedStateHandle and the navigation
 * arguments before build is called.
 */
package com.stripe.android.payments.bankaccount.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface BankAccountComponent {
  /**
   * In DaggerBankAccountComponent, each call builds a new ui.b with new repositories. Only
   * analytics and the work context are cached.
   */
  public abstract com.stripe.android.payments.bankaccount.ui.b getViewModel();

  public interface Builder {
    public abstract Builder setApplication(Application application);

    public abstract BankAccountComponent build();

    public abstract Builder setResultFlow(MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlow);

    public abstract Builder setSavedStateHandle(SavedStateHandle savedStateHandle);

    public abstract Builder setNavigationArgs(
        com.stripe.android.payments.bankaccount.navigation.a.a_2 bankAccountTokenParams);
  }
}
