/*
 * Checks generated provider factories outside any component. Each factory's get builds a new
 * object from what its providers return at that moment, and module factories and members injectors
 * hand over exactly what they are given. Objects are read back with arg and Wiring.at, which
 * follow zero-based argument positions. They are compared by identity where the same instance must
 * pass through, and by equality for boxed booleans.
 */
package com.stripe.android;

import static com.stripe.android.Wiring.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.stripe.android.paymentsheet.injection.ModuleDependencyFactory;
import com.stripe.android.paymentsheet.injection.PaymentSheetProvidesFactory;
import com.stripe.android.paymentsheet.injection.x0;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandaloneFactoriesTest {
  private final Application application = RuntimeEnvironment.getApplication();

  private final CoroutineContext work = Dispatchers.getIO();

  @Test
  public void factoriesBuildANewObjectFromWhatTheirProvidersGiveNow() {
    Set<String> usage = Collections.singleton("link");
    Function0<String> key = () -> "pk_test_key";
    Function0<String> account = () -> "acct_1";
    CoroutineContext ui = Dispatchers.getUnconfined();
    com.stripe.android.networking.k api = new com.stripe.android.networking.k();
    com.stripe.android.core.networking.k http = new com.stripe.android.core.networking.k();
    com.stripe.android.networking.m repository = new com.stripe.android.networking.m();
    com.stripe.android.ui.core.forms.resources.a addresses = new com.stripe.android.ui.core.forms.resources.a();
    // A one-element array lets the provider lambda read a value the test changes later, since a
    // lambda can capture only effectively final locals; flipping it shows the provider is queried
    // on every get.
    boolean[] logging = {true};
    com.stripe.android.link.i linkFactory = com.stripe.android.link.i.a(() -> application, () -> usage, () -> key,
        () -> account, () -> logging[0], () -> work, () -> ui, () -> api, () -> http, () -> repository, () -> addresses);

    com.stripe.android.link.h link = linkFactory.get();
    // The eleven expected values line up in order with the eleven providers given to linkFactory;
    // position 4 is the logging flag, compared with equals because the provider returns a boxed
    // Boolean.
    Object[] expected = {application, usage, key, account, true, work, ui, api, http, repository, addresses};
    for (int i = 0; i < expected.length; i++) {
      assertEquals("argument " + i, expected[i], link.arg(i));
    }
    logging[0] = false;
    // A second get gives a different object that carries the changed flag, so the factory keeps
    // neither the built object nor the flag's earlier value.
    assertNotSame(link, linkFactory.get());
    assertEquals(false, linkFactory.get().arg(4));

    com.stripe.android.link.b.a config = new com.stripe.android.link.b.a();
    assertSame(config, com.stripe.android.link.injection.LinkLoggerFactory.create(() -> config).get().arg(0));
    com.stripe.android.core.d logger = new com.stripe.android.core.d();
    com.stripe.android.repository.a apiRepository =
        com.stripe.android.link.injection.ApiRepositoryFactory.create(() -> logger, () -> work).get();
    assertSame(logger, apiRepository.arg(0));
    assertSame(work, apiRepository.arg(1));
    com.stripe.android.link.account.a store =
        com.stripe.android.link.account.b.a(com.stripe.android.link.account.d.a(() -> application)).get();
    // at(store, 0, 0) reads the first argument of the store's first argument, which is the object
    // the inner factory built from the application provider.
    assertSame(application, at(store, 0, 0));

    com.stripe.android.payments.j flow = com.stripe.android.payments.PaymentFlowFactory.create(() -> application,
        () -> key, () -> repository, () -> logger, () -> work).get();
    // The checked positions follow the order in which the providers are passed: key second,
    // repository third, context fifth.
    assertSame(key, flow.arg(1));
    assertSame(repository, flow.arg(2));
    assertSame(work, flow.arg(4));
    // The positions checked below line up with the eleven providers in order, not counting the a0
    // instance: the literal true at 2, the UI context at 4 and the literal false at 10.
    com.stripe.android.payments.core.authentication.h handler =
        com.stripe.android.payments.core.injection.AuthenticationHandlerFactory.create(
            new com.stripe.android.payments.core.injection.a0(), () -> application, () -> repository, () -> true,
            () -> work, () -> ui, () -> Collections.singletonMap("a", "b"), () -> http, () -> api, () -> key,
            () -> usage, () -> false).get();
    assertEquals(true, handler.arg(2));
    assertSame(ui, handler.arg(4));
    assertEquals(false, handler.arg(10));
  }

  @Test
  public void moduleFactoriesAndInjectorsHandOverWhatTheyAreGiven() {
    x0 module = new x0();
    // The built object keeps the module and both providers' values in order, at positions 0 to 2.
    com.stripe.android.paymentsheet.b0 sheet = new PaymentSheetProvidesFactory(module, () -> application, () -> work).get();
    assertSame(module, sheet.arg(0));
    assertSame(application, sheet.arg(1));
    assertSame(work, sheet.arg(2));
    assertSame(module, ModuleDependencyFactory.provideDependency(module).arg(0));
    // The static provideDependency passes its module straight through, while a
    // ModuleDependencyFactory made without a module throws IllegalStateException on get.
    assertThrows(IllegalStateException.class, () -> new ModuleDependencyFactory().get());

    // the start lambda asks for the authenticator only when it is invoked
    int[] asked = {0};
    com.stripe.android.payments.core.authentication.a authenticator =
        new com.stripe.android.payments.core.authentication.a();
    com.stripe.android.payments.a configuration = new com.stripe.android.payments.a();
    Provider<com.stripe.android.payments.core.authentication.a> counting = () -> {
      asked[0]++;
      return authenticator;
    };
    kotlin.jvm.functions.Function1<com.stripe.android.view.q, com.stripe.android.t> start =
        com.stripe.android.payments.core.injection.AuthenticatorLambdaFactory.create(counting, () -> configuration).get();
    // Getting the lambda from its factory must not read the authenticator provider yet, so the
    // count is still zero here.
    assertEquals(0, asked[0]);
    com.stripe.android.view.q host = new com.stripe.android.view.q();
    // A single invoke reads the provider exactly once, and the result holds the host, the
    // authenticator and the configuration at positions 0 to 2.
    com.stripe.android.t started = start.invoke(host);
    assertEquals(1, asked[0]);
    assertSame(host, started.arg(0));
    assertSame(authenticator, started.arg(1));
    assertSame(configuration, started.arg(2));

    com.stripe.android.link.d.a activity = new com.stripe.android.link.d.a();
    com.stripe.android.link.d viewModel = new com.stripe.android.link.d();
    // After this call the activity's field b must hold the given view model, checked by identity
    // next.
    com.stripe.android.link.e.a(activity, viewModel);
    assertSame(viewModel, activity.b);
    com.stripe.android.payments.core.authentication.threeds2.l challenge =
        new com.stripe.android.payments.core.authentication.threeds2.l();
    // Wiring.given returns a proxy of the builder interface whose methods return null, apart from
    // hashCode, equals and toString; here it only needs to be passed along and compared by
    // identity.
    com.stripe.android.payments.core.injection.n0.a builder = com.stripe.android.Wiring.given(
        com.stripe.android.payments.core.injection.n0.a.class);
    com.stripe.android.payments.core.authentication.threeds2.ThreeDs2MembersInjector.injectSubcomponentFactory(challenge,
        builder);
    assertSame(builder, challenge.b);
  }
}
