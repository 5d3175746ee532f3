/*
 * Checks two payment graphs, built through g.a() and l.a(). The first maps authenticators by kind
 * and builds 3DS2 runs through subcomponent builders injected into threeds2.l objects. The second
 * builds the authentication handler and hands it to payment launchers. Each component keeps one
 * authenticator or handler, and every builder tested here throws IllegalStateException when an
 * input is missing.
 */
package com.stripe.android.payments.core.injection;

import static com.stripe.android.Wiring.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.model.e1;
import com.stripe.android.payments.core.authentication.threeds2.l;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentComponentsTest {
  private final Application application = RuntimeEnvironment.getApplication();

  private final com.stripe.android.networking.p apiRepository = new com.stripe.android.networking.m();

  private final com.stripe.android.networking.k requestFactory = new com.stripe.android.networking.k();

  private final CoroutineContext work = Dispatchers.getIO();

  private final CoroutineContext ui = Dispatchers.getUnconfined();

  private final Function0<String> publishableKey = () -> "pk_test_key";

  private final Set<String> productUsage = Collections.singleton("payments");

  @Test
  @SuppressWarnings("unchecked")
  public void authenticationGraphMapsEachKindAndBuildsThreeDs2Runs() {
    Map<String, String> params = new HashMap<>();
    // g.a() takes twelve inputs; the params map and the string given through e are checked later
    // inside the authenticator map.
    a component = g.a().a(application).f(apiRepository).j(new com.stripe.android.core.networking.k())
        .g(requestFactory).b(true).l(work).h(ui).k(params).e("injector-1").c(publishableKey).d(productUsage)
        .i(true).build();

    com.stripe.android.payments.core.authentication.a authenticator = component.b();
    assertSame(authenticator, component.b());
    // Position 2 is a map from kind class to object with seven entries. Kinds a and c share one
    // object, d holds that object as its first argument, and f.b receives the string given through
    // e at position 2.
    Map<Class<?>, Object> byKind = (Map<Class<?>, Object>) authenticator.arg(2);
    assertEquals(7, byKind.size());
    assertSame(byKind.get(e1.a.a.class), byKind.get(e1.a.c.class));
    assertSame(byKind.get(e1.a.a.class), at(byKind.get(e1.a.d.class), 0));
    assertSame(params, at(byKind.get(e1.a.a.class), 5));
    assertEquals("injector-1", at(byKind.get(e1.a.f.b.class), 2));
    // the relay callback reaches the authenticator only when a host comes, through the delegate
    com.stripe.android.view.q host = new com.stripe.android.view.q();
    // The entry for kind i holds a Function1 at position 0. Invoking it with a host builds an
    // object holding the host and the same authenticator b() returns.
    com.stripe.android.y relay = ((Function1<com.stripe.android.view.q, com.stripe.android.y>)
        at(byKind.get(e1.a.i.class), 0)).invoke(host);
    assertSame(host, relay.arg(0));
    assertSame(authenticator, relay.arg(1));

    l first = new l();
    l second = new l();
    // Injecting two threeds2.l objects gives each its own builder in field b.
    component.a(first);
    component.a(second);
    assertNotSame(first.b, second.b);
    com.stripe.android.payments.core.authentication.threeds2.i.a args =
        new com.stripe.android.payments.core.authentication.threeds2.i.a();
    SavedStateHandle savedState = new SavedStateHandle();
    // The builder takes the application, saved state and args through a, b and c. The run also
    // gets the component's repository and work context, and position 10 holds true, in line with
    // the flags given to g.a().
    com.stripe.android.payments.core.authentication.threeds2.k run =
        first.b.a(application).b(savedState).c(args).build().a();
    assertSame(args, run.arg(0));
    assertSame(apiRepository, run.arg(1));
    assertSame(work, run.arg(8));
    assertSame(savedState, run.arg(9));
    assertEquals(true, run.arg(10));
    assertSame(work, at(run, 7, 2));
    // Runs from two different builders share the object at position 4, so it belongs to the
    // component rather than to a run.
    assertSame(run.arg(4), second.b.a(application).b(savedState).c(args).build().a().arg(4));

    l fresh = new l();
    component.a(fresh);
    // A builder without the saved state throws, and so does a component builder given only the
    // application.
    assertThrows(IllegalStateException.class, () -> fresh.b.a(application).c(args).build());
    assertThrows(IllegalStateException.class, () -> g.a().a(application).build());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void launcherGraphHandsEachLauncherTheComponentsHandler() {
    Function0<String> accountId = () -> "acct_1";
    // This l is the class in this package, written in full because the threeds2 import already
    // takes the simple name l.
    z component = com.stripe.android.payments.core.injection.l.a().a(application).b(false).i(work).h(ui).f(apiRepository).g(requestFactory)
        .c(publishableKey).e(accountId).d(productUsage).build();

    com.stripe.android.payments.core.authentication.h handler = component.b();
    // b() gives one handler per component, and its positions follow the inputs: application at 0,
    // work at 3, UI at 4, key at 8 and the false flag at 10.
    assertSame(handler, component.b());
    assertSame(application, handler.arg(0));
    assertSame(work, handler.arg(3));
    assertSame(ui, handler.arg(4));
    assertSame(publishableKey, handler.arg(8));
    assertEquals(false, handler.arg(10));

    com.stripe.android.payments.paymentlauncher.g.b launcher = new com.stripe.android.payments.paymentlauncher.g.b();
    component.a(launcher);
    SavedStateHandle savedState = new SavedStateHandle();
    // The launcher's field b provides builders. a and b supply a flag and the saved state, and the
    // built launcher holds the component's handler at position 2.
    com.stripe.android.payments.paymentlauncher.g paymentLauncher = launcher.b.get().a(true).b(savedState).build().a();
    assertEquals(true, paymentLauncher.arg(0));
    assertSame(handler, paymentLauncher.arg(2));
    assertSame(ui, paymentLauncher.arg(10));
    assertSame(savedState, paymentLauncher.arg(11));
    assertFalse((Boolean) paymentLauncher.arg(12));
    // Position 4 is a provider whose object holds the key and account suppliers at 0 and 1.
    // Position 6 is a dagger.Lazy; reading it with get gives an object carrying the repository and
    // the work context.
    assertSame(publishableKey, at(((javax.inject.Provider<?>) paymentLauncher.arg(4)).get(), 0));
    assertSame(accountId, at(((javax.inject.Provider<?>) paymentLauncher.arg(4)).get(), 1));
    com.stripe.android.payments.g results = ((dagger.Lazy<com.stripe.android.payments.g>) paymentLauncher.arg(6)).get();
    assertSame(apiRepository, results.arg(2));
    assertSame(work, results.arg(4));

    // Without the saved state, the launcher builder throws.
    assertThrows(IllegalStateException.class, () -> launcher.b.get().a(true).build());
  }
}
