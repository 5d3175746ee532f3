/*
 * Checks the Link dependency graphs. The first is the component built by DaggerLinkComponent from
 * six inputs, which injects activity and fragment targets. The second is the component built
 * through b.a(), whose link subcomponent takes the configuration later. Each test injects targets
 * and then walks what they received with arg and Wiring.at, confirming where each input arrives
 * and which instances are shared within one component but not across two.
 */
package com.stripe.android.link.injection;

import static com.stripe.android.Wiring.at;
import static com.stripe.android.Wiring.given;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkComponentsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private final Function0<String> publishableKey = () -> "pk_test_key";

  private final Function0<String> accountId = () -> "acct_1";

  private final Set<String> productUsage = Collections.singleton("link");

  private final com.stripe.android.link.b.a configuration = new com.stripe.android.link.b.a();

  /**
   * Returns a new builder with all six inputs on each call, so each build makes a separate
   * component.
   */
  private w.a namedBuilder() {
    return DaggerLinkComponent.builder().a(context).b(true).c(publishableKey).d(productUsage).e(accountId).f(configuration);
  }

  @Test
  public void namedComponentInjectsItsTargetsAndSharesItsSingletons() {
    w component = namedBuilder().build();
    com.stripe.android.link.d.a activity = new com.stripe.android.link.d.a();
    com.stripe.android.link.ui.signup.c.f signup = new com.stripe.android.link.ui.signup.c.f();
    com.stripe.android.link.ui.verification.c.a verification = new com.stripe.android.link.ui.verification.c.a();
    // Injection fills field b of each target. The activity and signup objects share one instance
    // at position 1, the same one the verification object holds at position 0, so it is a single
    // instance within the component.
    component.a(activity);
    component.e(signup);
    component.f(verification);

    assertSame(configuration, activity.b.arg(0));
    assertSame(configuration, signup.b.arg(0));
    assertSame(activity.b.arg(1), signup.b.arg(1));
    assertSame(activity.b.arg(1), verification.b.arg(0));
    // the confirmation handler carries the key and account suppliers
    assertSame(publishableKey, at(activity.b, 3, 1));
    assertSame(accountId, at(activity.b, 3, 2));
    // the link repository works on the IO context
    assertSame(Dispatchers.getIO(),
        ((kotlin.coroutines.CoroutineContext) at(activity.b, 1, 1, 4)).get(ContinuationInterceptor.Key));

    com.stripe.android.link.d.a other = new com.stripe.android.link.d.a();
    // A second component gives a different instance at position 1, so that object is held per
    // component.
    namedBuilder().build().a(other);
    assertNotSame(activity.b.arg(1), other.b.arg(1));
  }

  @Test
  public void namedComponentHandsFragmentsTheSessionAndFormSubcomponents() {
    w component = namedBuilder().build();
    com.stripe.android.link.ui.paymentmethod.b.a paymentMethod = new com.stripe.android.link.ui.paymentmethod.b.a();
    com.stripe.android.link.ui.cardedit.b.a cardEdit = new com.stripe.android.link.ui.cardedit.b.a();
    com.stripe.android.link.ui.wallet.k.e wallet = new com.stripe.android.link.ui.wallet.k.e();
    // Each injection puts, in the fragment's field b, a provider that returns a subcomponent
    // builder.
    component.d(paymentMethod);
    component.b(cardEdit);
    component.g(wallet);

    com.stripe.android.link.model.c session = new com.stripe.android.link.model.c();
    // The builder takes the session through a. The session then shows up in two of the
    // subcomponent's objects, and the outer component's configuration shows up in a third.
    x subcomponent = paymentMethod.b.get().a(session).build();
    assertSame(session, subcomponent.a().arg(1));
    assertSame(session, subcomponent.b().arg(0));
    assertSame(configuration, subcomponent.c().arg(0));
    // The two fragments' providers return different builders.
    assertNotSame(paymentMethod.b.get(), cardEdit.b.get());

    @SuppressWarnings("unchecked")
    javax.inject.Provider<com.stripe.android.ui.core.injection.c.a> forms =
        (javax.inject.Provider<com.stripe.android.ui.core.injection.c.a>) subcomponent.a().arg(6);
    com.stripe.android.ui.core.elements.l1 formArgs = new com.stripe.android.ui.core.elements.l1();
    CoroutineScope scope = given(CoroutineScope.class);
    Map<com.stripe.android.uicore.elements.z, String> labels = Collections.emptyMap();
    com.stripe.android.ui.core.f form = forms.get().c(formArgs).a(labels).g(Collections.emptySet()).d(scope)
        .b("Merchant").build().a();
    assertSame(formArgs, form.arg(0));
    assertSame(scope, form.arg(3));
    // The form's argument 2 holds the merchant name at its position 2, the application context at
    // its position 1, and at its position 0 the same object as the form's own argument 1.
    assertEquals("Merchant", at(form, 2, 2));
    assertSame(form.arg(1), at(form, 2, 0));
    assertSame(context, at(form, 2, 1));

    // Leaving out g, the Set input, makes build throw with a message that mentions Set.
    IllegalStateException missing = assertThrows(IllegalStateException.class,
        () -> forms.get().c(formArgs).a(labels).d(scope).b("Merchant").build());
    assertTrue(missing.getMessage(), missing.getMessage().contains("Set"));
  }

  @Test
  public void obfuscatedComponentWiresItsInputsIntoTheLinkSubcomponent() {
    com.stripe.android.link.h.b args = new com.stripe.android.link.h.b();
    CoroutineContext io = Dispatchers.getIO();
    CoroutineContext ui = Dispatchers.getUnconfined();
    com.stripe.android.networking.p requestFactory = new com.stripe.android.networking.m();
    // Component v needs twelve inputs, one per builder method from a to l; the test keeps the
    // args, both contexts and the request factory so it can check where they land.
    v component = b.a().k(args).a(context).h(ui).i(io).g(new com.stripe.android.networking.k())
        .f(requestFactory).l(new com.stripe.android.ui.core.forms.resources.a()).b(false).c(publishableKey)
        .e(accountId).d(productUsage).j(new com.stripe.android.core.networking.k()).build();

    assertSame(args, component.a());
    // c() returns the same instance on each call, so that object is kept by the component.
    assertSame(component.c(), component.c());
    assertSame(args, component.c().arg(0));
    assertSame(io, at(component.c(), 1, 4));
    assertSame(requestFactory, at(component.c(), 1, 2));

    com.stripe.android.link.ui.inline.a.a_2 inline = new com.stripe.android.link.ui.inline.a.a_2();
    // The inline target's field b receives the args and the very object that e() returns.
    component.f(inline);
    assertSame(args, inline.b.arg(0));
    assertSame(component.e(), inline.b.arg(2));

    // d() returns a builder for component u that still needs the configuration. The activity it
    // injects holds the outer component's c() instance at position 1, so that instance is shared
    // downward.
    u linkComponent = component.d().f(configuration).build();
    com.stripe.android.link.d.a activity = new com.stripe.android.link.d.a();
    linkComponent.a(activity);
    assertSame(configuration, activity.b.arg(0));
    assertSame(component.c(), activity.b.arg(1));
    // the confirmation handler's launcher factory is wired with both contexts as given
    assertSame(io, ((javax.inject.Provider<?>) at(activity.b, 3, 0, 0, 2)).get());
    assertSame(ui, ((javax.inject.Provider<?>) at(activity.b, 3, 0, 0, 3)).get());

    // Giving only the args makes build throw IllegalStateException.
    assertThrows(IllegalStateException.class, () -> b.a().k(args).build());
  }
}
