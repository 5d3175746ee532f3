/*
 * Checks that the view model from DaggerBankAccountComponent receives the application, result
 * flow, saved state and navigation args the component was built with. It also checks that build
 * fails when the saved state handle is left out. The result flow is a Wiring.given proxy, which
 * only has to be passed along and compared by identity. The view model is read back by argument
 * position with arg and Wiring.at.
 */
package com.stripe.android.payments.bankaccount.di;

import static com.stripe.android.Wiring.at;
import static com.stripe.android.Wiring.given;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaggerBankAccountComponentTest {
  @Test
  @SuppressWarnings("unchecked")
  public void viewModelIsWiredWithTheGivenInputs() {
    Application application = RuntimeEnvironment.getApplication();
    MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.a> resultFlow = given(MutableSharedFlow.class);
    SavedStateHandle savedState = new SavedStateHandle();
    com.stripe.android.payments.bankaccount.navigation.a.a_2 args =
        new com.stripe.android.payments.bankaccount.navigation.a.a_2("pk_test_key");
    BankAccountComponent component = DaggerBankAccountComponent.builder().setApplication(application)
        .setResultFlow(resultFlow).setSavedStateHandle(savedState).setNavigationArgs(args).build();

    com.stripe.android.payments.bankaccount.ui.b viewModel = component.getViewModel();
    assertSame(args, viewModel.arg(0));
    assertSame(resultFlow, viewModel.arg(1));
    assertSame(savedState, viewModel.arg(5));
    // each repository is built on the stripe repository, which reads the key from the args
    assertSame(application, at(viewModel, 2, 0, 0));
    // The supplier at path (3, 0, 1) is invoked, so this checks the value it returns: the key the
    // navigation args were made with.
    assertEquals("pk_test_key", ((Function0<String>) at(viewModel, 3, 0, 1)).invoke());
    assertSame(Dispatchers.getIO(), ((CoroutineContext) at(viewModel, 4, 0, 2)).get(ContinuationInterceptor.Key));
    assertSame(viewModel.arg(6), at(viewModel, 4, 0, 6));

    // A second getViewModel builds a new view model but reuses the object at position 6, so the
    // component holds on to that object.
    com.stripe.android.payments.bankaccount.ui.b next = component.getViewModel();
    assertNotSame(viewModel, next);
    assertSame(viewModel.arg(6), next.arg(6));

    // setSavedStateHandle is left out, so build throws.
    assertThrows(IllegalStateException.class, () -> DaggerBankAccountComponent.builder()
        .setApplication(application).setResultFlow(resultFlow).setNavigationArgs(args).build());
  }
}
