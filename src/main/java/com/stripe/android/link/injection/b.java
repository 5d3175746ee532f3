/*
 * Dagger component wiring for the Link flow, started from the builder a. a collects twelve
 * required values, checks that each is set, and builds f, the root component, whose p() turns them
 * into providers and caches the shared services (link.account.e, the analytics tracker,
 * link.model.d, core.d, link.confirmation.b) once per component. f injects two targets itself and
 * hands out builder d for subcomponent e, which reuses f's cached services to inject six targets.
 * e in turn exposes builders g and b_2, which create the short-lived h for a card model and c for
 * a form configuration.
 */
package com.stripe.android.link.injection;

import android.content.Context;

import com.stripe.android.model.e1;
import com.stripe.android.ui.core.elements.l1;
import com.stripe.android.uicore.elements.z;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class b {
  // Returns a new builder for the component.
  public static v.a a() {
    // Each call gives a fresh builder with nothing set, so every build() yields a separate f with
    // its own cached services.
    return new a();
  }

  /**
   * Root component. The three final fields keep raw arguments needed outside the providers, and e
   * is a self reference handed to subcomponent builders. The Provider fields are assigned only in
   * p(), which runs once from the constructor.
   */
  private static final class f extends v {
    private final com.stripe.android.link.h.b b_4;

    private final com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> c_4;

    private final Context d_3;

    private final f e = this;

    private Provider<com.stripe.android.link.h.b> f_3;

    private Provider<Function0<String>> g;

    private Provider<Function0<String>> h;

    private Provider<com.stripe.android.networking.p> i;

    private Provider<Boolean> j;

    private Provider<com.stripe.android.core.d> k;

    private Provider<CoroutineContext> l_2;

    private Provider<com.stripe.android.repository.a> m_2;

    private Provider<Locale> n;

    private Provider<com.stripe.android.link.repositories.a> o;

    private Provider<Context> p;

    private Provider<com.stripe.android.link.account.c> q;

    private Provider<com.stripe.android.link.account.a> r;

    private Provider<com.stripe.android.core.networking.c> s;

    private Provider<com.stripe.android.networking.k> t_2;

    private Provider<com.stripe.android.link.analytics.a> u;

    private Provider<com.stripe.android.link.analytics.d> v;

    private Provider<com.stripe.android.link.account.e> w;

    private Provider<com.stripe.android.link.model.d> x;

    private Provider<CoroutineContext> y;

    private Provider<Set<String>> z;

    private com.stripe.android.payments.paymentlauncher.m A;

    private Provider<com.stripe.android.payments.paymentlauncher.k> B;

    private Provider<com.stripe.android.link.confirmation.b> C;

    private f(com.stripe.android.core.injection.a coreCommonModule,
        com.stripe.android.link.h.b argsParam, Context appContextParam, CoroutineContext ioContextParam,
        CoroutineContext uiContextParam, com.stripe.android.networking.k stripeApiParam,
        com.stripe.android.core.networking.c httpClientParam,
        com.stripe.android.networking.p requestFactoryParam,
        com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepositoryParam,
        Boolean enableLoggingParam, Function0<String> publishableKeyParam,
        Function0<String> stripeAccountIdParam, Set<String> productUsageParam) {
      this.b_4 = argsParam;
      this.c_4 = addressRepositoryParam;
      this.d_3 = appContextParam;

      // Wiring finishes inside the constructor, so a component is complete before build() returns
      // it.
      p(coreCommonModule, argsParam, appContextParam, ioContextParam, uiContextParam, stripeApiParam, httpClientParam, requestFactoryParam, addressRepositoryParam, enableLoggingParam, publishableKeyParam, stripeAccountIdParam, productUsageParam);
    }

    // Creates the component's providers.
    private void p(final com.stripe.android.core.injection.a coreCommonModule,
        final com.stripe.android.link.h.b argsParam, final Context appContextParam,
        final CoroutineContext ioContextParam, final CoroutineContext uiContextParam,
        final com.stripe.android.networking.k stripeApiParam,
        final com.stripe.android.core.networking.c httpClientParam,
        final com.stripe.android.networking.p requestFactoryParam,
        final com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepositoryParam,
        final Boolean enableLoggingParam, final Function0<String> publishableKeyParam,
        final Function0<String> stripeAccountIdParam, final Set<String> productUsageParam) {
      // Order matters: each factory created below captures the provider fields as they are at that
      // moment, so a provider must be assigned before any line that passes it on; moving the
      // assignment of k below m_2, for example, would hand null into t.a.
      this.f_3 = InstanceFactory.create(argsParam);
      this.g = InstanceFactory.create(publishableKeyParam);
      this.h = InstanceFactory.create(stripeAccountIdParam);
      this.i = InstanceFactory.create(requestFactoryParam);
      this.j = InstanceFactory.create(enableLoggingParam);
      // DoubleCheck.provider caches the first value it produces, so k, m_2, n, o, q, r, v, w, x
      // and C each yield one shared instance per component; k is built from the module and the
      // logging flag j.
      this.k = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreCommonModule, j));
      this.l_2 = InstanceFactory.create(ioContextParam);
      this.m_2 = DoubleCheck.provider(t.a(k, (Factory) l_2));
      this.n = DoubleCheck.provider(com.stripe.android.core.injection.b.a(coreCommonModule));
      this.o = DoubleCheck.provider(com.stripe.android.link.repositories.b.a(g, h, i, m_2, l_2, n));
      this.p = InstanceFactory.create(appContextParam);
      this.q = DoubleCheck.provider(com.stripe.android.link.account.d.a(p));
      this.r = DoubleCheck.provider(com.stripe.android.link.account.b.a(q));
      this.s = InstanceFactory.create(httpClientParam);
      this.t_2 = InstanceFactory.create(stripeApiParam);
      // u is an uncached factory; v wraps it so the tracker is created once and both the accessor
      // e() and every object built below share it.
      this.u = com.stripe.android.link.analytics.b.a(s, (Factory) t_2, l_2, k);
      this.v = DoubleCheck.provider((Provider) u);
      // w combines the args, the repository o, the a produced from q through r, and the tracker v;
      // being cached, it is the single link.account.e returned by c() and used by every object
      // built below.
      this.w = DoubleCheck.provider(com.stripe.android.link.account.f.a(f_3, (Provider) o, r, v));
      this.x = DoubleCheck.provider(com.stripe.android.link.model.f.a());
      this.y = InstanceFactory.create(uiContextParam);
      this.z = InstanceFactory.create(productUsageParam);
      // A and B are plain factories with no caching; caching happens one level up in C, which is
      // built from B together with the key suppliers g and h.
      this.A = com.stripe.android.payments.paymentlauncher.m.a(p, j, l_2, y, i, t_2, (Factory) z);
      this.B = com.stripe.android.payments.paymentlauncher.l.b(A);
      this.C = DoubleCheck.provider(com.stripe.android.link.confirmation.c.a(B, g, h));
    }

    @Override
    public void g(com.stripe.android.link.ui.verification.c.a target) {
      q(target);
    }

    @Override
    public u.a d() {
      // Hands the subcomponent builder this component (e is this), so every subcomponent built
      // from it reads the same cached providers.
      return new d(e);
    }

    @Override
    public void f(com.stripe.android.link.ui.inline.a.a_2 target) {
      r(target);
    }

    @Override
    public com.stripe.android.link.analytics.d e() {
      // Returns the cached tracker, so repeated calls give the same instance.
      return v.get();
    }

    @Override
    public com.stripe.android.link.h.b a() {
      // Returns the args exactly as given to the builder, not through f_3.
      return b_4;
    }

    @Override
    public com.stripe.android.link.account.e c() {
      return w.get();
    }

    /**
     * Builds a new inline a on every call; only that object is fresh, while the args, account e,
     * tracker and core.d it receives are shared.
     */
    private com.stripe.android.link.ui.inline.a s() {
      return new com.stripe.android.link.ui.inline.a(b_4, w.get(), v.get(), k.get());
    }

    private com.stripe.android.link.ui.inline.a.a_2 r(com.stripe.android.link.ui.inline.a.a_2 instance) {
      // r() and q() follow one pattern: build the dependency, store it on the target through a
      // static injector, and return the same target.
      com.stripe.android.link.ui.inline.b.a(instance, s());
      return instance;
    }

    /**
     * Same shape as s() but also takes the cached model d; the subcomponent's n() calls it through
     * b_4, so both injection paths share this constructor call.
     */
    private com.stripe.android.link.ui.verification.c t() {
      return new com.stripe.android.link.ui.verification.c(w.get(), v.get(), x.get(), k.get());
    }

    private com.stripe.android.link.ui.verification.c.a q(com.stripe.android.link.ui.verification.c.a instance) {
      com.stripe.android.link.ui.verification.d.a(instance, t());
      return instance;
    }
  }

  /**
   * Builder for f. Each setter rejects null through checkNotNull and returns this for chaining;
   * setters may be called in any order and a later call replaces an earlier value. build() throws
   * IllegalStateException naming the type of the first missing value.
   */
  private static final class a implements v.a {
    private com.stripe.android.link.h.b a;

    private Context b;

    private CoroutineContext c;

    private CoroutineContext d;

    private com.stripe.android.networking.k e;

    private com.stripe.android.core.networking.c f;

    private com.stripe.android.networking.p g;

    private com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> h_3;

    private Boolean i;

    private Function0<String> j;

    private Function0<String> k;

    private Set<String> l;

    @Override
    public a k(com.stripe.android.link.h.b args) {
      this.a = Preconditions.checkNotNull(args);
      return this;
    }

    @Override
    public a a(Context context) {
      this.b = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public a h(CoroutineContext uiContext) {
      this.d = Preconditions.checkNotNull(uiContext);
      return this;
    }

    @Override
    public a g(com.stripe.android.networking.k stripeApi) {
      this.e = Preconditions.checkNotNull(stripeApi);
      return this;
    }

    @Override
    public a l(com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepository) {
      this.h_3 = Preconditions.checkNotNull(addressRepository);
      return this;
    }

    @Override
    public a b(boolean enableLogging) {
      // The primitive argument is autoboxed to Boolean before the null check, so this setter
      // cannot fail; it only records that the flag was set.
      this.i = Preconditions.checkNotNull(enableLogging);
      return this;
    }

    @Override
    public a e(Function0<String> stripeAccountId) {
      this.k = Preconditions.checkNotNull(stripeAccountId);
      return this;
    }

    @Override
    public a d(Set<String> productUsage) {
      this.l = Preconditions.checkNotNull(productUsage);
      return this;
    }

    @Override
    public a c(Function0<String> publishableKey) {
      this.j = Preconditions.checkNotNull(publishableKey);
      return this;
    }

    @Override
    public a f(com.stripe.android.networking.p requestFactory) {
      this.g = Preconditions.checkNotNull(requestFactory);
      return this;
    }

    @Override
    public a j(com.stripe.android.core.networking.c httpClient) {
      this.f = Preconditions.checkNotNull(httpClient);
      return this;
    }

    @Override
    public a i(CoroutineContext ioContext) {
      this.c = Preconditions.checkNotNull(ioContext);
      return this;
    }

    @Override
    public v build() {
      // Checks run in field order, so with several values missing the error names the first; c and
      // d share a type, as do j and k, so their messages read alike.
      Preconditions.checkBuilderRequirement(a, com.stripe.android.link.h.b.class);
      Preconditions.checkBuilderRequirement(b, Context.class);
      Preconditions.checkBuilderRequirement(c, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(d, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(e, com.stripe.android.networking.k.class);
      Preconditions.checkBuilderRequirement(f, com.stripe.android.core.networking.c.class);
      Preconditions.checkBuilderRequirement(g, com.stripe.android.networking.p.class);
      Preconditions.checkBuilderRequirement(h_3, com.stripe.android.ui.core.forms.resources.g.class);
      Preconditions.checkBuilderRequirement(i, Boolean.class);
      Preconditions.checkBuilderRequirement(j, Function0.class);
      Preconditions.checkBuilderRequirement(k, Function0.class);
      Preconditions.checkBuilderRequirement(l, Set.class);
      // A new core injection module is created per build; values go in the order f's constructor
      // expects, and since c and d, and j and k, share types, a swap would still compile.
      return new f(new com.stripe.android.core.injection.a(), a, b, c, d, e, f, g, h_3, i, j, k, l);
    }
  }

  /**
   * Builder for subcomponent e, bound to the root f it came from; its one required value is the
   * link.b.a args, and build() throws IllegalStateException if they were never set.
   */
  private static final class d implements u.a {
    private final f a;

    private com.stripe.android.link.b.a b;

    private d(f linkComponentImpl) {
      this.a = linkComponentImpl;
    }

    @Override
    public d f(com.stripe.android.link.b.a args) {
      this.b = Preconditions.checkNotNull(args);
      return this;
    }

    @Override
    public u build() {
      Preconditions.checkBuilderRequirement(b, com.stripe.android.link.b.a.class);
      return new e(a, b);
    }
  }

  /**
   * Subcomponent bound to one link.b.a args value. It caches no services of its own: every
   * injection reads the root's providers through b_4, so all subcomponents of one root share the
   * same account e, model d, confirmation b and core d. c_4 is a self reference passed to the
   * nested builders.
   */
  private static final class e extends u {
    private final com.stripe.android.link.b.a a;

    private final f b_4;

    private final e c_4 = this;

    private Provider<x.a> d_3;

    private Provider<com.stripe.android.ui.core.injection.c.a> e_3;

    private e(f linkComponentImpl, com.stripe.android.link.b.a argsParam) {
      this.b_4 = linkComponentImpl;
      this.a = argsParam;
      k(argsParam);
    }

    private void k(final com.stripe.android.link.b.a argsParam) {
      // d_3 and e_3 are uncached: every get() returns a new builder tied to this subcomponent and
      // its root. Targets receive the provider itself, so each builder can be filled with its own
      // card model or form configuration.
      this.d_3 = new Provider<x.a>() {
        @Override
        public x.a get() {
          return new g(b_4, c_4);
        }
      };
      this.e_3 = new Provider<com.stripe.android.ui.core.injection.c.a>() {
        @Override
        public com.stripe.android.ui.core.injection.c.a get() {
          return new b_2(b_4, c_4);
        }
      };
    }

    @Override
    public void b(com.stripe.android.link.ui.cardedit.b.a target) {
      q(target);
    }

    @Override
    public void e(com.stripe.android.link.ui.verification.c.a target) {
      n(target);
    }

    @Override
    public void f(com.stripe.android.link.ui.wallet.k.e target) {
      o(target);
    }

    @Override
    public void c(com.stripe.android.link.ui.paymentmethod.b.a target) {
      p(target);
    }

    @Override
    public void d(com.stripe.android.link.ui.signup.c.f target) {
      m(target);
    }

    @Override
    public void a(com.stripe.android.link.d.a target) {
      l(target);
    }

    private com.stripe.android.link.ui.cardedit.b.a q(com.stripe.android.link.ui.cardedit.b.a instance) {
      // q, o and p inject the same d_3 provider into three target types; no h is created here,
      // only when a builder from d_3 is built.
      com.stripe.android.link.ui.cardedit.c.a(instance, d_3);
      return instance;
    }

    private com.stripe.android.link.ui.verification.c.a n(com.stripe.android.link.ui.verification.c.a instance) {
      // Delegates to the root's t(), so this verification target is wired exactly like the one
      // injected by f.g().
      com.stripe.android.link.ui.verification.d.a(instance, b_4.t());
      return instance;
    }

    private com.stripe.android.link.ui.wallet.k.e o(com.stripe.android.link.ui.wallet.k.e instance) {
      com.stripe.android.link.ui.wallet.m.a(instance, d_3);
      return instance;
    }

    private com.stripe.android.link.ui.paymentmethod.b.a p(com.stripe.android.link.ui.paymentmethod.b.a instance) {
      com.stripe.android.link.ui.paymentmethod.c.a(instance, d_3);
      return instance;
    }

    private com.stripe.android.link.ui.signup.c s() {
      // Needs the subcomponent's args a on top of the root's cached services, so it can only be
      // built inside e.
      return new com.stripe.android.link.ui.signup.c(a, b_4.w.get(), b_4.v.get(), b_4.x.get(), b_4.k.get());
    }

    private com.stripe.android.link.ui.signup.c.f m(com.stripe.android.link.ui.signup.c.f instance) {
      com.stripe.android.link.ui.signup.d.a(instance, s());
      return instance;
    }

    private com.stripe.android.link.d r() {
      // The args plus the cached account e, model d and confirmation b; link.e.a then stores the
      // result on the target.
      return new com.stripe.android.link.d(a, b_4.w.get(), b_4.x.get(), b_4.C.get());
    }

    private com.stripe.android.link.d.a l(com.stripe.android.link.d.a instance) {
      com.stripe.android.link.e.a(instance, r());
      return instance;
    }
  }

  /**
   * Builder for h, new on each d_3.get(); the card model is rejected when null in a(), and build()
   * throws IllegalStateException if a() was never called.
   */
  private static final class g implements x.a {
    private final f a;

    private final e b;

    private com.stripe.android.link.model.c c;

    private g(f linkComponentImpl, e linkSubcomponentImpl) {
      this.a = linkComponentImpl;
      this.b = linkSubcomponentImpl;
    }

    @Override
    public g a(com.stripe.android.link.model.c cardModel) {
      this.c = Preconditions.checkNotNull(cardModel);
      return this;
    }

    @Override
    public x build() {
      Preconditions.checkBuilderRequirement(c, com.stripe.android.link.model.c.class);
      return new h(a, b, c);
    }
  }

  /**
   * Holds one card model with the root and subcomponent; each accessor constructs a new object per
   * call from the subcomponent's args (c.a) and the root's cached services. a() and b() also pass
   * e_3, the provider of form builders.
   */
  private static final class h implements x {
    private final f b_4;

    private final e c;

    private final com.stripe.android.link.model.c a;

    private h(f linkComponentImpl, e linkSubcomponentImpl, com.stripe.android.link.model.c cardModelParam) {
      this.b_4 = linkComponentImpl;
      this.c = linkSubcomponentImpl;
      this.a = cardModelParam;
    }

    @Override
    public com.stripe.android.link.ui.wallet.k c() {
      // The wallet object takes no card model, only the args and shared services.
      return new com.stripe.android.link.ui.wallet.k(c.a, b_4.w.get(), b_4.x.get(), b_4.C.get(), b_4.k.get());
    }

    @Override
    public com.stripe.android.link.ui.paymentmethod.b a() {
      return new com.stripe.android.link.ui.paymentmethod.b(c.a, a, b_4.w.get(), b_4.x.get(), b_4.C.get(), b_4.k.get(), c.e_3);
    }

    @Override
    public com.stripe.android.link.ui.cardedit.b b() {
      return new com.stripe.android.link.ui.cardedit.b(a, b_4.w.get(), b_4.x.get(), b_4.k.get(), c.a, c.e_3);
    }
  }

  /**
   * Builder for form component c. Form config, field values, hidden identifiers, coroutine scope
   * and merchant name are required; initial values and field errors are stored without a null
   * check and not checked in build(), so they may stay null.
   */
  private static final class b_2 implements com.stripe.android.ui.core.injection.c.a {
    private final f a;

    private final e b;

    private l1 c;

    private Map<z, String> d;

    private Map<z, String> e;

    private Set<z> f;

    private CoroutineScope g;

    private e1 h_3;

    private String i;

    private b_2(f linkComponentImpl, e linkSubcomponentImpl) {
      this.a = linkComponentImpl;
      this.b = linkSubcomponentImpl;
    }

    @Override
    public b_2 f(e1 initialValues) {
      this.h_3 = initialValues;
      return this;
    }

    @Override
    public b_2 e(Map<z, String> fieldErrors) {
      this.e = fieldErrors;
      return this;
    }

    @Override
    public b_2 g(Set<z> hiddenIdentifiers) {
      this.f = Preconditions.checkNotNull(hiddenIdentifiers);
      return this;
    }

    @Override
    public b_2 d(CoroutineScope coroutineScope) {
      this.g = Preconditions.checkNotNull(coroutineScope);
      return this;
    }

    @Override
    public b_2 a(Map<z, String> fieldValues) {
      this.d = Preconditions.checkNotNull(fieldValues);
      return this;
    }

    @Override
    public b_2 c(l1 formConfig) {
      this.c = Preconditions.checkNotNull(formConfig);
      return this;
    }

    @Override
    public b_2 b(String merchantName) {
      this.i = Preconditions.checkNotNull(merchantName);
      return this;
    }

    @Override
    public com.stripe.android.ui.core.injection.c build() {
      Preconditions.checkBuilderRequirement(c, l1.class);
      Preconditions.checkBuilderRequirement(d, Map.class);
      Preconditions.checkBuilderRequirement(f, Set.class);
      Preconditions.checkBuilderRequirement(g, CoroutineScope.class);
      Preconditions.checkBuilderRequirement(i, String.class);
      // Passes both root and subcomponent, but c keeps only the root, since nothing it builds
      // reads from the subcomponent.
      return new c(a, b, c, d, e, f, g, h_3, i);
    }
  }

  /**
   * Form component holding one form's inputs; a() builds a new ui.core.f per call from the form
   * config, the root's address repository, a fresh forms.c and the coroutine scope.
   */
  private static final class c implements com.stripe.android.ui.core.injection.c {
    private final f h;

    private final l1 a;

    private final String b_4;

    private final e1 c;

    private final Map<z, String> d;

    private final Map<z, String> e;

    private final Set<z> f_3;

    private final CoroutineScope g;

    private c(f linkComponentImpl, e linkSubcomponentImpl, l1 formConfigParam,
        Map<z, String> fieldValuesParam, Map<z, String> fieldErrorsParam,
        Set<z> hiddenIdentifiersParam, CoroutineScope coroutineScopeParam,
        e1 initialValuesParam, String merchantNameParam) {
      this.h = linkComponentImpl;
      this.a = formConfigParam;
      this.b_4 = merchantNameParam;
      this.c = initialValuesParam;
      this.d = fieldValuesParam;
      this.e = fieldErrorsParam;
      this.f_3 = hiddenIdentifiersParam;
      this.g = coroutineScopeParam;
    }

    @Override
    public com.stripe.android.ui.core.f a() {
      return new com.stripe.android.ui.core.f(this.a, h.c_4, b(), g);
    }

    private com.stripe.android.ui.core.forms.c b() {
      // Passes the root's address repository and app context with the merchant name, initial
      // values, field values, field errors and hidden identifiers; initial values and field errors
      // may be null here.
      return com.stripe.android.ui.core.injection.b.a(h.c_4, h.d_3, b_4, c, d, e, f_3);
    }
  }
}
