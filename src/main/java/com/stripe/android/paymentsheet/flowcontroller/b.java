/*
 * Builds and wires a dependency graph whose entry point yields a DefaultFlowController and which
 * can also inject two kinds of target objects. The static a() hands back builder a, whose build()
 * checks that all eight values were set and then constructs b_2 with three fresh module objects.
 * The b_2 constructor records the key and context and calls o(), which creates every provider
 * once. DoubleCheck-wrapped providers cache their first result, and InstanceFactory ones return
 * the supplied objects. Injection targets receive the factories U and V, whose builders e and c
 * produce subcomponents f and d that read b_2's shared providers through its static accessors.
 */
package com.stripe.android.paymentsheet.flowcontroller;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelStoreOwner;

import com.stripe.android.link.h;
import com.stripe.android.link.i;
import com.stripe.android.paymentsheet.b0;
import com.stripe.android.paymentsheet.injection.f0;
import com.stripe.android.paymentsheet.injection.l0;
import com.stripe.android.paymentsheet.injection.n0;
import com.stripe.android.paymentsheet.injection.o0;
import com.stripe.android.paymentsheet.injection.p0;
import com.stripe.android.paymentsheet.injection.q0;
import com.stripe.android.paymentsheet.injection.s0;
import com.stripe.android.paymentsheet.w;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dependency graph of the flow controller together with its view model and form subcomponents.
 */
public final class b {
    /**
     * Returns a new, empty builder on every call; nothing is shared between builders until build()
     * creates a component.
     */
    public static l.a a() {
        return new a();
    }

    /**
     * Component that owns every provider of the graph. The provider fields are assigned only
     * inside o() and never afterward, so the wiring is fixed once the constructor returns.
     */
    private static final class b_2 implements l {
        private Provider<CoroutineContext> A;
        private Provider<com.stripe.android.networking.m> B;
        private com.stripe.android.payments.paymentlauncher.m C;
        private Provider<com.stripe.android.payments.paymentlauncher.k> D;
        private Provider<Function1<com.stripe.android.googlepaylauncher.f, com.stripe.android.googlepaylauncher.t>> E;
        private Provider<Function0<String>> F;
        private com.stripe.android.googlepaylauncher.s G;
        private Provider<com.stripe.android.googlepaylauncher.injection.n> H;
        private Provider<Locale> I;
        private Provider<com.stripe.android.ui.core.forms.resources.a> J;
        private Provider<h> K;
        private Provider<String> L;
        private Provider<Function1<com.stripe.android.paymentsheet.q.g, b0>> M;
        private Provider<com.stripe.android.paymentsheet.repositories.d.a> N;
        private Provider<com.stripe.android.paymentsheet.repositories.a> O;
        private Provider<com.stripe.android.ui.core.forms.resources.c> P;
        private Provider<com.stripe.android.paymentsheet.state.a> Q;
        private Provider<com.stripe.android.paymentsheet.state.c> R;
        private Provider<m> S;
        private Provider<DefaultFlowController> T;
        private Provider<l0.a> U;
        private Provider<f0.a> V;
        private Provider<ViewModelStoreOwner> d_3;
        private Provider<v> e_3;
        private Provider<CoroutineScope> f_3;
        private Provider<LifecycleOwner> g_3;
        private Provider<Function0<Integer>> h;
        private Provider<Context> i_3;
        private Provider<Resources> j;
        private Provider<com.stripe.android.uicore.image.g> k_2;
        private Provider<com.stripe.android.paymentsheet.model.f> l_2;
        private Provider<com.stripe.android.paymentsheet.g> m_2;
        private Provider<w> n_2;
        private Provider<ActivityResultCaller> o_3;
        private Provider<String> p_2;
        private Provider<com.stripe.android.paymentsheet.analytics.c.a> q_3;
        private Provider<Boolean> r_2;
        private Provider<com.stripe.android.core.d> s_2;
        private Provider<CoroutineContext> t_2;
        private Provider<com.stripe.android.core.networking.k> u_2;
        private Provider<com.stripe.android.u> v;
        private Provider<Function0<String>> w;
        private Provider<Set<String>> x;
        private Provider<com.stripe.android.networking.k> y;
        private Provider<com.stripe.android.paymentsheet.analytics.a> z;
        /**
         * Self-reference handed out by i(), so the anonymous providers in o() and the subcomponent
         * builders all reach this same instance.
         */
        private final b_2 c_4 = this;
        /**
         * Raw publishable key; j() exposes it to the view model subcomponent, while p_2 wraps the
         * same string as a provider.
         */
        private final String a;
        /**
         * Raw context; d() exposes it to the form subcomponent, while i_3 wraps the same object as
         * a provider.
         */
        private final Context b_4;

        private b_2(com.stripe.android.googlepaylauncher.injection.k googlePayLauncherModule,
                com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a coreCommonModule, Context context, ViewModelStoreOwner viewModelStoreOwner,
                LifecycleOwner lifecycleOwner, ActivityResultCaller activityResultCaller, Function0<Integer> statusBarColor,
                com.stripe.android.paymentsheet.g paymentSheetConfig, w paymentOptionsCallback, String publishableKey) {
            a = publishableKey;
            this.b_4 = context;
            // All wiring happens here, so c(), a() and b() may be used as soon as the constructor
            // returns.
            o(googlePayLauncherModule, coroutineContextModule, coreCommonModule, context, viewModelStoreOwner,
                    lifecycleOwner, activityResultCaller, statusBarColor, paymentSheetConfig, paymentOptionsCallback,
                    publishableKey);
        }

        // Creates all providers of the component and links them to each other.
        private void o(com.stripe.android.googlepaylauncher.injection.k googlePayLauncherModule,
                com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a coreCommonModule, Context context, ViewModelStoreOwner viewModelStoreOwner,
                LifecycleOwner lifecycleOwner, ActivityResultCaller activityResultCaller, Function0<Integer> statusBarColor,
                com.stripe.android.paymentsheet.g paymentSheetConfig, w paymentOptionsCallback, String publishableKey) {
            // Nested assignment. d_3 wraps the view model store owner, e_3 caches a value built
            // from d_3, and f_3 caches a scope built from e_3, so each is created at most once per
            // component.
            f_3 = DoubleCheck.provider(u.a(e_3 = DoubleCheck.provider(t.a(d_3 = InstanceFactory.create(viewModelStoreOwner)))));
            g_3 = InstanceFactory.create(lifecycleOwner);
            h = InstanceFactory.create(statusBarColor);
            // i_3 is assigned inside this call and reused by most later providers, so this line
            // must stay ahead of them. j caches the Resources derived from it.
            j = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.injection.b.a(i_3 = InstanceFactory.create(context)));
            // k_2 caches a value built from the context. l_2 combines it with Resources but is not
            // wrapped in DoubleCheck, so it gets no caching at this level.
            Provider imageLoaderProvider = k_2 = DoubleCheck.provider(s.a(i_3));
            l_2 = com.stripe.android.paymentsheet.model.g.a(j, imageLoaderProvider);
            // These four wrap values the builder already checked for null. Each get() returns the
            // very object that was passed in.
            m_2 = InstanceFactory.create(paymentSheetConfig);
            n_2 = InstanceFactory.create(paymentOptionsCallback);
            o_3 = InstanceFactory.create(activityResultCaller);
            p_2 = InstanceFactory.create(publishableKey);
            // q's factory returns p.a_4.a() and fails if that is null; DoubleCheck makes sure it
            // is asked only once.
            q_3 = DoubleCheck.provider(q.a());
            // r_2 caches a Boolean, and s_2 caches a value the core module builds from it. Both
            // are passed to many later providers.
            s_2 = DoubleCheck.provider(com.stripe.android.core.injection.c.a(coreCommonModule, r_2 = DoubleCheck.provider(o0.a())));
            // t_2 is the cached CoroutineContext from the coroutine module and is handed to many
            // providers below.
            Provider workContextProvider = t_2 = DoubleCheck.provider(com.stripe.android.core.injection.f.a(coroutineContextModule));
            // u_2 is left uncached here, and the later calls cast it to a raw Provider when
            // passing it on.
            u_2 = com.stripe.android.core.networking.l.a(s_2, workContextProvider);
            // v is built from the context, and w, a Function0<String> provider, is built from v.
            // Neither is cached.
            w = com.stripe.android.paymentsheet.injection.r0.a(v = p0.a(i_3));
            Provider productUsageProvider = x = DoubleCheck.provider(r.a());
            // The cast only gives y a local name of its concrete type, so it can be passed to the
            // analytics factory below.
            com.stripe.android.networking.l requestFactory = (com.stripe.android.networking.l) (y = com.stripe.android.networking.l.a(i_3,
                    w, productUsageProvider));
            // z caches the analytics object built from q_3, u_2, y, a new analytics factory and
            // t_2, so all of these must already exist.
            z = DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b.a(q_3, (Provider) u_2, requestFactory,
                    com.stripe.android.paymentsheet.analytics.e.a(), t_2));
            // A is a second CoroutineContext from the same module, cached separately from t_2.
            A = DoubleCheck.provider(com.stripe.android.core.injection.e.a(coroutineContextModule));
            // B is kept in the field and also, under its concrete type, in repositoryFactory,
            // which C is built from.
            com.stripe.android.networking.n repositoryFactory = (com.stripe.android.networking.n) (B = com.stripe.android.networking.n.a(i_3,
                    w, t_2, x, y, (Provider) u_2, s_2));
            // C is built from seven providers, and D wraps C to supply the payment launcher
            // factory that T receives.
            D = com.stripe.android.payments.paymentlauncher.l.b(C = com.stripe.android.payments.paymentlauncher.m.a(i_3,
                    r_2, t_2, A, (Provider) repositoryFactory, y, x));
            // E caches a Function1 built by the launcher module from the context and s_2.
            E = DoubleCheck.provider(com.stripe.android.googlepaylauncher.injection.l.a(googlePayLauncherModule, i_3, s_2));
            s0 supplierFactory = (s0) (F = s0.a(v));
            // G takes ten providers, including E and F. H wraps G into the launcher factory type
            // that T receives.
            H = com.stripe.android.googlepaylauncher.injection.o.b(G = com.stripe.android.googlepaylauncher.s.a(i_3, E,
                    x, w, supplierFactory, r_2, t_2, y, (Provider) u_2, (Provider) B));
            Provider localeProvider = I = DoubleCheck.provider(com.stripe.android.core.injection.b.a(coreCommonModule));
            Provider formResourcesProvider = J = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.b.a(j, t_2,
                    localeProvider));
            // K caches an instance built from eleven providers, including B and J. It feeds Q and
            // T directly and reaches the view model subcomponent through k().
            K = DoubleCheck.provider(i.a(i_3, x, (Provider) w, (Provider) F, r_2, t_2, A, y, (Provider) u_2, (Provider) B, formResourcesProvider));
            // L is built from the context alone, and M from the context and t_2. Both are cached.
            L = DoubleCheck.provider(n0.a(i_3));
            M = DoubleCheck.provider(q0.a(i_3, t_2));
            // N is uncached while O is cached, even though both are built from B, v and t_2.
            N = com.stripe.android.paymentsheet.repositories.f.a((Provider) B, v, t_2);
            O = DoubleCheck.provider(com.stripe.android.paymentsheet.repositories.b.a((Provider) B, v, s_2, t_2, x));
            P = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.d.a(j));
            // Q is derived from K alone and must follow it.
            Q = com.stripe.android.paymentsheet.state.b.a(K);
            Provider flowControllerStateProvider;
            // R is built inside the call that builds S, and S and the local are the same provider.
            // R needs L, M, E, N, O, P, Q, s_2, z and t_2, and S needs t_2, z, e_3, P and J, so this
            // statement must follow all of them.
            S = flowControllerStateProvider = DoubleCheck.provider(n.a((Provider) (R = DoubleCheck.provider(com.stripe.android.paymentsheet.state.d.a(L,
                    M, E, (Provider) N, com.stripe.android.paymentsheet.model.m.a(), (Provider) O, (Provider) P, s_2,
                    (Provider) z, t_2, (Provider) Q))), t_2, (Provider) z, e_3, (Provider) P, (Provider) J));
            // T caches the controller. Its factory k reads all seventeen providers on the first
            // get(), so the whole graph below is created lazily when c() is first called.
            T = DoubleCheck.provider(k.a(f_3, g_3, h, l_2, m_2, n_2, o_3, p_2, (Provider) z, e_3, D, v, r_2, x, H, K,
                    flowControllerStateProvider));
            // U is not cached. Each get() returns a new builder e bound to this component.
            U = new Provider<l0.a>() {
                @Override
                public l0.a get() {
                    return new e(b_2.i(b_2.this));
                }
            };
            // V works the same way, returning a new builder c on each get().
            V = new Provider<f0.a>() {
                @Override
                public f0.a get() {
                    return new c(b_2.i(b_2.this));
                }
            };
        }

        /**
         * Passes the target and U to p.a and returns the same target object.
         */
        private com.stripe.android.paymentsheet.o.b p(com.stripe.android.paymentsheet.o.b target) {
            com.stripe.android.paymentsheet.p.a(target, U);
            return target;
        }

        /**
         * Passes the target and V to f.a and returns the same target object.
         */
        private com.stripe.android.paymentsheet.forms.e.a q(com.stripe.android.paymentsheet.forms.e.a target) {
            com.stripe.android.paymentsheet.forms.f.a(target, V);
            return target;
        }

        /**
         * The interface letters are crossed relative to the helpers: a() delegates to q() and b()
         * delegates to p().
         */
        @Override
        public void a(com.stripe.android.paymentsheet.forms.e.a target) {
            q(target);
        }

        @Override
        public void b(com.stripe.android.paymentsheet.o.b target) {
            p(target);
        }

        /**
         * The first call builds the controller, and later calls return the same cached instance.
         */
        @Override
        public DefaultFlowController c() {
            return T.get();
        }

        // Accessors used by the subcomponents below.
        static Context d(b_2 component) {
            return component.b_4;
        }

        /**
         * Accessors return the provider itself rather than its value. Callers call get() each
         * time, which for DoubleCheck providers yields one shared instance.
         */
        static Provider e(b_2 component) {
            return component.J;
        }

        static Provider f(b_2 component) {
            return component.P;
        }

        static Provider g(b_2 component) {
            return component.O;
        }

        static Provider h(b_2 component) {
            return component.z;
        }

        /**
         * Returns c_4, which is the component itself.
         */
        static b_2 i(b_2 component) {
            return component.c_4;
        }

        static String j(b_2 component) {
            return component.a;
        }

        static Provider k(b_2 component) {
            return component.K;
        }

        static Provider l(b_2 component) {
            return component.s_2;
        }

        static Provider m(b_2 component) {
            return component.M;
        }

        static Provider n(b_2 component) {
            return component.t_2;
        }
    }

    /**
     * Form subcomponent. It holds the component plus the payment data collection and the Boolean
     * flow supplied through builder c.
     */
    private static final class d implements f0 {
        private final b_2 c;
        private final com.stripe.android.paymentsheet.paymentdatacollection.a a;
        private final kotlinx.coroutines.flow.Flow<Boolean> b_4;

        private d(b_2 component, com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection,
                kotlinx.coroutines.flow.Flow<Boolean> enabledFlow) {
            c = component;
            a = paymentDataCollection;
            this.b_4 = enabledFlow;
        }

        /**
         * Each call builds a new form object from the raw context, the cached P and J values, and
         * the stored collection and flow. Nothing is cached here.
         */
        @Override
        public com.stripe.android.paymentsheet.forms.e a() {
            return new com.stripe.android.paymentsheet.forms.e(b_2.d(c), a,
                    (com.stripe.android.ui.core.forms.resources.g) b_2.f(c).get(),
                    (com.stripe.android.ui.core.forms.resources.g) b_2.e(c).get(), b_4);
        }
    }

    /**
     * View model subcomponent built by e. It holds the module, the application and the saved-state
     * handle.
     */
    private static final class f implements l0 {
        private final b_2 d;
        private final com.stripe.android.paymentsheet.h.a a;
        private final Application b_4;
        private final SavedStateHandle c;

        private f(b_2 component, Application application, SavedStateHandle savedStateHandle,
                com.stripe.android.paymentsheet.h.a viewModelModule) {
            d = component;
            a = viewModelModule;
            this.b_4 = application;
            c = savedStateHandle;
        }

        /**
         * Creates a new object on each call from the cached K value and the saved-state handle.
         */
        private com.stripe.android.paymentsheet.e b() {
            return new com.stripe.android.paymentsheet.e((h) b_2.k(d).get(), c);
        }

        /**
         * Builds a new view model on each call. M, z, O, t_2, s_2, P and J are cached in b_2, so
         * every view model from one component shares those instances, while b() supplies a fresh
         * helper each time.
         */
        @Override
        public com.stripe.android.paymentsheet.o a() {
            return new com.stripe.android.paymentsheet.o(a, (Function1) b_2.m(d).get(),
                    (com.stripe.android.paymentsheet.analytics.c) b_2.h(d).get(),
                    (com.stripe.android.paymentsheet.repositories.c) b_2.g(d).get(),
                    (CoroutineContext) b_2.n(d).get(), b_4, (com.stripe.android.core.d) b_2.l(d).get(), b_2.j(d),
                    (com.stripe.android.ui.core.forms.resources.g) b_2.f(d).get(),
                    (com.stripe.android.ui.core.forms.resources.g) b_2.e(d).get(), c, b());
        }
    }

    /**
     * Builder for d. Both setters must be called before build(), and the order of the calls does
     * not matter.
     */
    private static final class c implements f0.a {
        private com.stripe.android.paymentsheet.paymentdatacollection.a b;
        private kotlinx.coroutines.flow.Flow<Boolean> c;
        private final b_2 a;

        private c(b_2 component) {
            a = component;
        }

        /**
         * Throws IllegalStateException if a() or b() was skipped.
         */
        @Override
        public f0 build() {
            Preconditions.checkBuilderRequirement(b, com.stripe.android.paymentsheet.paymentdatacollection.a.class);
            Preconditions.checkBuilderRequirement(c, kotlinx.coroutines.flow.Flow.class);
            return new d(a, b, c);
        }

        /**
         * Throws NullPointerException on null and returns this for chaining. Calling it again
         * replaces the earlier value.
         */
        @Override
        public c a(com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection) {
            b = Preconditions.checkNotNull(paymentDataCollection);
            return this;
        }

        @Override
        public c b(kotlinx.coroutines.flow.Flow<Boolean> enabledFlow) {
            c = Preconditions.checkNotNull(enabledFlow);
            return this;
        }
    }

    /**
     * Builder for f. Field letters differ from setter letters: c() stores the module in d, and b()
     * stores the handle in c.
     */
    private static final class e implements l0.a {
        private Application b;
        private SavedStateHandle c;
        private com.stripe.android.paymentsheet.h.a d;
        private final b_2 a;

        private e(b_2 component) {
            a = component;
        }

        /**
         * Throws IllegalStateException if any of the three setters was skipped.
         */
        @Override
        public l0 build() {
            Preconditions.checkBuilderRequirement(b, Application.class);
            Preconditions.checkBuilderRequirement(c, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(d, com.stripe.android.paymentsheet.h.a.class);
            return new f(a, b, c, d);
        }

        @Override
        public e a(Application application) {
            b = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public e c(com.stripe.android.paymentsheet.h.a viewModelModule) {
            d = Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        @Override
        public e b(SavedStateHandle savedStateHandle) {
            c = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }
    }

    /**
     * Outer builder. Setters map to fields by type, not by letter; for example, b() stores into d
     * and h() stores into a.
     */
    private static final class a implements l.a {
        private Context a;
        private ViewModelStoreOwner b;
        private LifecycleOwner c;
        private ActivityResultCaller d;
        private Function0<Integer> e;
        private com.stripe.android.paymentsheet.g f;
        private w g;
        private String h_3;

        /**
         * Fails on the first unset value, checked in field order. The three modules are created
         * here, so each component gets its own module objects.
         */
        @Override
        public l build() {
            Preconditions.checkBuilderRequirement(a, Context.class);
            Preconditions.checkBuilderRequirement(b, ViewModelStoreOwner.class);
            Preconditions.checkBuilderRequirement(c, LifecycleOwner.class);
            Preconditions.checkBuilderRequirement(d, ActivityResultCaller.class);
            Preconditions.checkBuilderRequirement(e, Function0.class);
            Preconditions.checkBuilderRequirement(f, com.stripe.android.paymentsheet.g.class);
            Preconditions.checkBuilderRequirement(g, w.class);
            Preconditions.checkBuilderRequirement(h_3, String.class);
            return new b_2(new com.stripe.android.googlepaylauncher.injection.k(),
                    new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), a, b, c, d, e,
                    f, g, h_3);
        }

        @Override
        public a b(ActivityResultCaller activityResultCaller) {
            // Like every setter here, it rejects null right away and returns this, so a missing
            // value is caught at the setter rather than in build().
            d = Preconditions.checkNotNull(activityResultCaller);
            return this;
        }

        @Override
        public a h(Context context) {
            a = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public a e(String publishableKey) {
            h_3 = Preconditions.checkNotNull(publishableKey);
            return this;
        }

        @Override
        public a a(LifecycleOwner lifecycleOwner) {
            c = Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public a g(com.stripe.android.paymentsheet.g paymentSheetConfig) {
            f = Preconditions.checkNotNull(paymentSheetConfig);
            return this;
        }

        @Override
        public a c(w paymentOptionsCallback) {
            g = Preconditions.checkNotNull(paymentOptionsCallback);
            return this;
        }

        @Override
        public a d(Function0<Integer> statusBarColor) {
            e = Preconditions.checkNotNull(statusBarColor);
            return this;
        }

        @Override
        public a f(ViewModelStoreOwner viewModelStoreOwner) {
            b = Preconditions.checkNotNull(viewModelStoreOwner);
            return this;
        }
    }
}
