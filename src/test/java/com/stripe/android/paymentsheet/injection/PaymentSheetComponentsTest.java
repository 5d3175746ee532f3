/*
 * Checks, under Robolectric, which objects three generated component builders hand to what they
 * build. Each test builds a component from its inputs and passes it a fresh factory object. It
 * then builds a view model, form or flow controller through the chain that starts at b.get().
 * Arguments are read by position through arg and at and compared with assertSame, so identity
 * rather than equality is what passes. The last test also checks what stays shared across builds
 * of one component, and that a view model built through the flow-controller component sees the
 * controller's key and objects.
 */
package com.stripe.android.paymentsheet.injection;

import static com.stripe.android.Wiring.at;
import static com.stripe.android.Wiring.given;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelStoreOwner;

import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;

import java.util.Collections;
import java.util.Set;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentSheetComponentsTest {
  /**
   * Robolectric's application object, given to each component builder and expected back by
   * identity inside the built objects.
   */
  private final Application application = RuntimeEnvironment.getApplication();

  /**
   * A one-element set; the assertSame at position 1 of the link passes only if the graph passes
   * this very set on, not an equal copy.
   */
  private final Set<String> productUsage = Collections.singleton("sheet");

  /**
   * A coroutine context keeps its dispatcher under ContinuationInterceptor.Key, so comparing this
   * lookup with Dispatchers.getIO or getMain tells which dispatcher the context carries, whatever
   * other elements it has; the cast is needed because at returns Object.
   */
  private static Object dispatcher(Object context) {
    return ((CoroutineContext) context).get(ContinuationInterceptor.Key);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void firstFactoryInjectsBuildersForTheViewModelAndForms() {
    // Only the application and product usage are given to this component; the view model's other
    // inputs come from the component or from the builder chain below.
    h0 component = PaymentSheetComponentFactory.builder().a(application).d(productUsage).build();
    com.stripe.android.paymentsheet.o.b factory = new com.stripe.android.paymentsheet.o.b();
    component.a(factory);
    com.stripe.android.paymentsheet.h.a handle = new com.stripe.android.paymentsheet.h.a();
    SavedStateHandle savedState = new SavedStateHandle();
    com.stripe.android.paymentsheet.o viewModel = factory.b.get().a(application).b(savedState).c(handle).build().a();

    assertSame(handle, viewModel.arg(0));
    assertSame(application, viewModel.arg(5));
    // The same saved-state handle must appear at position 10 and again at position 11, 1, so the
    // graph passes the one instance along rather than making its own.
    assertSame(savedState, viewModel.arg(10));
    assertSame(savedState, at(viewModel, 11, 1));
    // link gets the product usage, both key suppliers and the IO and main contexts in their places
    Object link = at(viewModel, 11, 0);
    assertSame(productUsage, at(link, 1));
    assertEquals(Dispatchers.getIO(), dispatcher(at(link, 5)));
    assertEquals(Dispatchers.getMain(), dispatcher(at(link, 6)));
    // A second view model built from the same component must hold the very same object at position
    // 11, 0, so there is one instance per component rather than one per build.
    assertSame(link, at(factory.b.get().a(application).b(savedState).c(handle).build().a(), 11, 0));

    com.stripe.android.paymentsheet.forms.e.a formFactory = new com.stripe.android.paymentsheet.forms.e.a();
    component.b(formFactory);
    com.stripe.android.paymentsheet.paymentdatacollection.a collection =
        new com.stripe.android.paymentsheet.paymentdatacollection.a();
    // Only the identity of this Flow is checked, at position 4 of the form, so any distinct
    // instance serves.
    Flow<Boolean> enabled = given(Flow.class);
    com.stripe.android.paymentsheet.forms.e form = formFactory.b.get().a(collection).b(enabled).build().a();
    assertSame(application, form.arg(0));
    assertSame(collection, form.arg(1));
    assertSame(enabled, form.arg(4));
    // The form's position 2 must be the object the view model holds at position 8, so the two
    // builds share it through the component.
    assertSame(at(viewModel, 8), form.arg(2));

    // The saved-state input is required: skipping b(savedState) makes build() throw
    // IllegalStateException before any view model exists.
    assertThrows(IllegalStateException.class, () -> factory.b.get().a(application).c(handle).build());
  }

  @Test
  public void secondFactoryBuildsTheViewModelWithTheKeyAndModule() {
    // This component takes the application and a key string; the key string comes back unchanged
    // at position 15 of the view model.
    t0 component = PaymentSheetComponentFactory2.createBuilder().a(application).e("pk_test_key").build();
    com.stripe.android.paymentsheet.y.d factory = new com.stripe.android.paymentsheet.y.d();
    component.a(factory);
    // The one module object must appear at both positions 1, 0 and 8, 0, so both are built around
    // the instance passed to the builder.
    x0 module = new x0();
    SavedStateHandle savedState = new SavedStateHandle();
    com.stripe.android.paymentsheet.y viewModel = factory.b.get().a(module).b(savedState).build().a();

    assertSame(application, viewModel.arg(0));
    assertSame(module, at(viewModel, 1, 0));
    assertSame(module, at(viewModel, 8, 0));
    assertSame(application, at(viewModel, 8, 1));
    assertEquals("pk_test_key", viewModel.arg(15));
    assertSame(savedState, viewModel.arg(16));
    // Position 17 differs between two builds from one component, so that dependency is made fresh
    // for each view model, unlike the shared object in the first test.
    assertNotSame(viewModel.arg(17), factory.b.get().a(module).b(savedState).build().a().arg(17));

    com.stripe.android.paymentsheet.forms.e.a formFactory = new com.stripe.android.paymentsheet.forms.e.a();
    component.b(formFactory);
    // Calling build() on the form builder with none of its inputs throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> formFactory.b.get().build());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void flowControllerGetsItsInputsAndAWorkContextForItsViewModel() {
    // The lifecycle owner, result caller and view-model store owner are only compared by identity,
    // so given just has to produce distinct instances.
    LifecycleOwner owner = given(LifecycleOwner.class);
    ActivityResultCaller caller = given(ActivityResultCaller.class);
    ViewModelStoreOwner store = given(ViewModelStoreOwner.class);
    // A fixed lambda; only its identity at position 2 is checked, never the colour it returns.
    Function0<Integer> statusBarColor = () -> 0;
    com.stripe.android.paymentsheet.w callback = new com.stripe.android.paymentsheet.w();
    com.stripe.android.paymentsheet.g config = new com.stripe.android.paymentsheet.g();
    // All eight builder steps, a through h, each take one input; the assertions below map each
    // input to the controller position it must land in.
    com.stripe.android.paymentsheet.flowcontroller.l component = com.stripe.android.paymentsheet.flowcontroller.b.a()
        .a(owner).b(caller).c(callback).d(statusBarColor).e("pk_test_key").f(store).g(config).h(application).build();

    DefaultFlowController controller = component.c();
    // Two calls to c() return the same controller, so the component holds one instance.
    assertSame(controller, component.c());
    assertSame(owner, controller.arg(1));
    assertSame(statusBarColor, controller.arg(2));
    assertSame(config, controller.arg(4));
    assertSame(callback, controller.arg(5));
    assertSame(caller, controller.arg(6));
    assertEquals("pk_test_key", controller.arg(7));
    assertSame(store, at(controller, 9, 0));
    // The scope field of the object at position 9 must be the controller's own position 0, tying
    // both to one scope object.
    assertSame(controller.arg(0), ((com.stripe.android.paymentsheet.flowcontroller.v) controller.arg(9)).scope);
    // the view model works on the work (IO) context, not the UI one
    assertEquals(Dispatchers.getIO(), dispatcher(at(controller, 16, 1)));
    // Position 8 of the controller reappears at position 16, 2, so the view model behind the
    // controller shares it.
    assertSame(controller.arg(8), at(controller, 16, 2));

    com.stripe.android.paymentsheet.o.b factory = new com.stripe.android.paymentsheet.o.b();
    component.b(factory);
    com.stripe.android.paymentsheet.h.a handle = new com.stripe.android.paymentsheet.h.a();
    com.stripe.android.paymentsheet.o viewModel = factory.b.get().a(application).b(new SavedStateHandle()).c(handle).build().a();
    // A view model built through this component already carries the key given to the
    // flow-controller builder, and its position 11, 0 is the controller's position 15, so the two
    // share that object.
    assertEquals("pk_test_key", viewModel.arg(7));
    assertSame(controller.arg(15), at(viewModel, 11, 0));
    com.stripe.android.paymentsheet.forms.e.a formFactory = new com.stripe.android.paymentsheet.forms.e.a();
    component.a(formFactory);
    assertSame(application, formFactory.b.get().a(new com.stripe.android.paymentsheet.paymentdatacollection.a())
        .b(given(Flow.class)).build().a().arg(0));
  }
}
