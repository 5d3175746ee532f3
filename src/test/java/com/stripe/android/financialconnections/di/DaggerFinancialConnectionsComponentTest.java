/*
 * Checks the component built by DaggerFinancialConnectionsComponent: which inputs reach the
 * presenter and the screen view models, which objects one component shares, and what build reports
 * when an input is missing. Every component here gets the application, the sink made from a key
 * and a version string, and the presenter args. The initial args given through c are optional,
 * since builder().build() succeeds without them.
 */
package com.stripe.android.financialconnections.di;

import static com.stripe.android.Wiring.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.stripe.android.financialconnections.features.accountpicker.b;
import com.stripe.android.financialconnections.presentation.d;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaggerFinancialConnectionsComponentTest {
  private final Application application = RuntimeEnvironment.getApplication();

  private final com.stripe.android.financialconnections.a.b sink =
      new com.stripe.android.financialconnections.a.b("pk_test_key", "20.1.0");

  private final com.stripe.android.financialconnections.presentation.b presenterArgs =
      new com.stripe.android.financialconnections.presentation.b();

  /**
   * Returns a fresh builder on each call, so each build gives an independent component; tests
   * needing two components call it twice.
   */
  private g0.a builder() {
    return DaggerFinancialConnectionsComponent.builder().a(application).b(sink).d(presenterArgs);
  }

  @Test
  public void presenterIsBuiltFromTheInputsAndScopedObjectsStayWithTheirComponent() {
    com.stripe.android.financialconnections.model.v initialArgs = new com.stripe.android.financialconnections.model.v();
    g0 component = builder().c(initialArgs).build();
    d first = component.a();
    d second = component.a();

    // Positions 7 and 6 hold the presenter args and the package name. The at paths below walk
    // argument positions: (4, 2, 0, 5) takes the presenter's argument 4, then that object's
    // argument 2, then its argument 0, then its argument 5.
    assertSame(presenterArgs, first.arg(7));
    assertEquals(application.getPackageName(), first.arg(6));
    // the event tracker's session use case reads the repository built with the initial args
    assertSame(initialArgs, at(first, 4, 2, 0, 5));
    // request options carry the key and version the sink was made with
    assertEquals("pk_test_key", at(first, 4, 2, 0, 2, 0));
    assertEquals("20.1.0", at(first, 4, 2, 0, 2, 1));

    // Two calls to a() give two presenters. Positions 5 and 1 are the same instances in both, so
    // those objects are kept per component, while position 2 is built anew each time. A second
    // component gets its own object at position 5.
    assertNotSame(first, second);
    assertSame(first.arg(5), second.arg(5));
    assertSame(first.arg(1), second.arg(1));
    assertNotSame(first.arg(2), second.arg(2));
    assertNotSame(first.arg(5), builder().build().a().arg(5));
  }

  @Test
  public void activityGetsTheSameSingletonsAsTheScreens() {
    g0 component = builder().build();
    FinancialConnectionsSheetNativeActivity activity = new FinancialConnectionsSheetNativeActivity();
    // j fills the activity's fields, which must be the same instances that a screen subcomponent
    // from this component receives.
    component.j(activity);

    com.stripe.android.financialconnections.features.partnerauth.e partnerAuth =
        component.b().a(new com.stripe.android.financialconnections.features.partnerauth.c()).build().a();
    assertSame(activity.navigationManager, partnerAuth.arg(9));
    assertSame(activity.logger, partnerAuth.arg(11));
    // The image loader's first argument is the application.
    assertSame(application, at(activity.imageLoader, 0));
  }

  @Test
  public void eachScreenSubcomponentHandsOutItsViewModelWithItsArgs() {
    g0 component = builder().build();
    var partnerAuth = new com.stripe.android.financialconnections.features.partnerauth.c();
    var attach = new com.stripe.android.financialconnections.features.attachpayment.b();
    var manual = new com.stripe.android.financialconnections.features.manualentry.e();
    var picker = new b();
    var reset = new com.stripe.android.financialconnections.features.reset.b();
    var institution = new com.stripe.android.financialconnections.features.institutionpicker.c();
    var consent = new com.stripe.android.financialconnections.features.consent.d();
    var manualSuccess = new com.stripe.android.financialconnections.features.manualentrysuccess.c();
    var success = new com.stripe.android.financialconnections.features.success.c();

    // Each screen subcomponent is reached through its own accessor, b through k, skipping j, which
    // injects the activity. It gets its args through a, is built, and a() returns its view model.
    // The args sit at position 0, except for partner auth at 12 and institution picker at 8.
    assertSame(partnerAuth, component.b().a(partnerAuth).build().a().arg(12));
    assertSame(attach, component.c().a(attach).build().a().arg(0));
    assertSame(manual, component.d().a(manual).build().a().arg(0));
    assertSame(picker, component.e().a(picker).build().a().arg(0));
    assertSame(reset, component.f().a(reset).build().a().arg(0));
    assertSame(institution, component.g().a(institution).build().a().arg(8));
    assertSame(consent, component.h().a(consent).build().a().arg(0));
    assertSame(manualSuccess, component.i().a(manualSuccess).build().a().arg(0));
    assertSame(success, component.k().a(success).build().a().arg(0));
    // the sink reaches the use cases as is
    assertSame(sink, component.g().a(institution).build().a().arg(0));
  }

  @Test
  public void buildNamesTheInputThatIsMissing() {
    // Leaving out d, the presenter args, makes build throw, and the message names the missing
    // type.
    IllegalStateException missing = assertThrows(IllegalStateException.class,
        () -> DaggerFinancialConnectionsComponent.builder().a(application).b(sink).build());
    assertTrue(missing.getMessage(), missing.getMessage().contains("presentation.b"));
    // A screen builder left without its args fails the same way; f is the reset screen, so the
    // message names reset.b.
    IllegalStateException noArgs = assertThrows(IllegalStateException.class, () -> builder().build().f().build());
    assertTrue(noArgs.getMessage(), noArgs.getMessage().contains("reset.b"));
  }
}
