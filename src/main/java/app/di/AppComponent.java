/*
 * Builds a graph of provider objects on three levels. AppComponent turns a Context and a base
 * object into app-wide providers. ComponentImpl takes an AppComponent plus per-instance arguments
 * and builds on its loader, httpClientProvider, sourceProvider and pipelineAdapter.
 * SubcomponentImpl adds per-argument providers on top of a ComponentImpl's fields. The
 * constructors never call get() themselves; they only create and connect providers, and values
 * come later through get(), as in a(), b() and c(). Each constructor reads fields it set earlier,
 * and a field read before it is set is still null, so the assignment order matters.
 */
package app.di;

import B0.H_2;
import B0.V_2;

import F3.g_2;

import G6.i;

import J1.s_2;

import N3.C_2;
import N3.D_2;
import N3.E_2;
import N3.F_2;
import N3.G_2;
import N3.Z_2;
import N3.a0_2;
import N3.b0_2;
import N3.f0_2;
import N3.h0_2;
import N3.j0_2;
import N3.n0_2;
import N3.z_2;

import P4.h_2;

import Q3.A0_2;
import Q3.A1_2;
import Q3.B0_2;
import Q3.D1_2;
import Q3.E0_2;
import Q3.E1_2;
import Q3.J1_2;
import Q3.L0_2;
import Q3.M1_2;
import Q3.O0_2;
import Q3.P0_2;
import Q3.Z1_2;
import Q3.b2_2;
import Q3.c0_2;
import Q3.c2_2;
import Q3.h1_2;
import Q3.j1_2;
import Q3.l0_2;
import Q3.m0_2;
import Q3.m_2;
import Q3.o0_2;
import Q3.p0_2;
import Q3.p1_2;
import Q3.p2_2;
import Q3.q0_2;
import Q3.q2_2;
import Q3.r2_2;
import Q3.r_2;
import Q3.s2_2;
import Q3.u0_2;
import Q3.y1_2;
import Q3.y_2;
import Q3.z1_2;

import T3.A_2;

import U0.w_2;

import V3.p_2;

import X1.M_2;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.google.android.gms.internal.ads.Q4_2;
import com.google.android.gms.internal.ads.R4_2;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.um;
import com.google.android.play.core.assetpacks.z0_2;

import g4.j_2;
import g4.n_2;

import o0.x_2;

import u3.k;
import u3.l_2;
import u3.v_2;

import y4.q_2;

/**
 * Holds the app-wide providers. ComponentImpl reads loader, httpClientProvider, sourceProvider and
 * pipelineAdapter from the instance passed to its constructor. serviceProvider and factory are
 * only read inside this constructor.
 */
public final class AppComponent {
    public final AppComponent self = this;
    public final x_2 base;
    public final e6.a_2<s3.b> loader;
    public final e6.a_2<n_2> serviceProvider;
    public final H0.e_2 factory;
    public final A_2 pipelineAdapter;
    public final c0.c_2 sourceProvider;
    public final e6.a_2<q4.f> httpClientProvider;

    public AppComponent(Context context, x_2 base) {
        super();
        // Must come first: serviceProvider, factory, sourceProvider and innerProvider all read
        // this.base, and would receive null if it were set later.
        this.base = base;
        t5.b contextFactory = t5.b.a(context);
        s_2 loaderDependency = new s_2(base, 3);
        // Combines the wrapped Context with an object built from base. ComponentImpl feeds this
        // loader into its deferredProvider.
        this.loader = t5.a_2.a(new f(contextFactory, loaderDependency));
        this.serviceProvider = t5.a_2.a(new Z.a_2(this.base, 7));
        this.factory = new H0.e_2(this.base, 11);
        e6.a_2 singletonProvider = t5.a_2.a(j_2.a_2.a);
        H0.e_2 localFactory = this.factory;
        // Joins factory, serviceProvider and the shared singletonProvider. ComponentImpl wraps the
        // result in signalProvider. The same A_2 constructor is used again in SubcomponentImpl
        // with a trailing 0 and other inputs.
        this.pipelineAdapter = new A_2(localFactory, this.serviceProvider, singletonProvider, 1);
        this.sourceProvider = new c0.c_2(this.base, 2);
        t5.a_2.a(new J1_2(localFactory, this.pipelineAdapter, this.sourceProvider));
        e6.a_2 innerProvider = t5.a_2.a(new C3.b(this.base, 6));
        // Wraps innerProvider, which is built from base. ComponentImpl passes this field as the
        // third input of its componentsProvider.
        this.httpClientProvider = t5.a_2.a(new h_2(innerProvider, 6));
    }

    /**
     * Per-instance graph built from a u3.j_2 plus a themed context, a profile, a registry and a
     * reader. Most leaf providers are small objects built directly from components, and later
     * providers combine them. Callers use a(), b() and c().
     */
    public static final class ComponentImpl implements b {
        public final ComponentImpl self = this;
        public final u3.j_2 moduleArgs;
        public final u3.n_2 registry;
        public final t5.b contextHolder;
        public final e6.a_2<Context> appContext;
        public final B4.d adRequestFactory;
        public final e6.a_2<q4.h_2> componentsProvider;
        public final e6.a_2<F_2> storeProvider;
        public final e6.a_2<Z_2> interceptorProvider;
        public final M_2 policyProvider;
        public final e6.a_2<r_2> profileProvider;
        public final L_2 bindingDelegate;
        public final z0_2 storageDelegate;
        public final G0.d deviceInfoProvider;
        public final V_2 logProvider;
        public final ar sourceProvider;
        public final e6.a_2<Q3.d> deferredProvider;
        public final e6.a_2<h0_2> mediaProvider;
        public final e6.a_2<z_2> threadProvider;
        public final k stateProvider;
        public final e6.a_2<C3.a_2> dispatcherProvider;
        public final e6.a_2<v_2> sessionProvider;
        public final e6.a_2<J3.d> connectionProvider;
        public final K6.k validatorProvider;
        public final e6.a_2<m_2> exceptionProvider;
        public final e6.a_2<p0_2> clientProvider;
        public final e6.a_2<y_2> configProvider;
        public final q0_2 experimentProvider;
        public final e6.a_2<E_2> requestProvider;
        public final i sdkProvider;
        public final e6.a_2<c2_2> cacheProvider;
        public final e6.a_2<x3.c_2> bannerProvider;
        public final e6.a_2<x3.e_2> exceptionAdapter;
        public final L_2 factoryDelegate;
        public final e6.a_2<V3.e_2> timerProvider;
        public final e6.a_2<l0_2> repositoryProvider;
        public final e6.a_2<D1_2> methodProvider;
        public final I1.b fileLoader;
        public final e6.a_2<N3.A_2> backoffProvider;
        public final e6.a_2<E0_2> qualityProvider;
        public final e6.a_2<u0_2> rewardProvider;
        public final e6.a_2<A0_2> loggerProvider;
        public final e6.a_2<R3.a_2> fillProvider;
        public final e6.a_2<r2_2> scriptHolder;
        public final e6.a_2<j1_2> displayProvider;
        public final e6.a_2<q_2> bidProvider;
        public final e6.a_2<S3.h_2> toolProvider;
        public final com.google.android.play.core.appupdate.j_2 cacheProviderProvider;
        public final e6.a_2<H3.k> localeProvider;
        public final e6.a_2<Z1_2> serializerProvider;
        public final l_2 uploadProvider;
        public final o0_2 activityProvider;
        public final O0_2 tokenProvider;
        public final e6.a_2<z3.c_2> batchProvider;
        public final e6.a_2<B3.c_2> queryProvider;
        public final H_2 appInfoProvider;
        public final Q3.q_2 bundleProvider;
        public final e6.a_2<B3.e_2> sendProvider;
        public final e6.a_2<P0_2> idProvider;
        public final e6.a_2<z1_2> pipelineProvider;
        public final e6.a_2<q2_2> externalProvider;
        public final e6.a_2<I3.b> analyticsProvider;
        public final e6.a_2<F3.f> formatProvider;
        public final e6.a_2<H3.c_2> routerProvider;
        public final e6.a_2<i4.a_2> signalProvider;
        public final e6.a_2<RenderScript> renderScript;
        public final A0.h_2 processProvider;

        public ComponentImpl(AppComponent appComponent, u3.j_2 components, ContextThemeWrapper wrapper, Integer profile, u3.n_2 registry, B3.b reader) {
            super();
            this.moduleArgs = components;
            this.registry = registry;
            // Kept in a field because renderScript and every SubcomponentImpl built on this
            // component reuse the wrapper.
            this.contextHolder = t5.b.a(wrapper);
            t5.b profileHolder = t5.b.a(profile);
            B4.b appContextArgs = new B4.b(components, 4);
            // appContext joins the wrapper, the profile and an argument object from components. It
            // feeds interceptorProvider and toolProvider.
            this.appContext = t5.a_2.a(new i0.j_2(this.contextHolder, profileHolder, appContextArgs));
            this.adRequestFactory = new B4.d(components);
            a7.b enabledArgs = new a7.b(components);
            u3.m_2 infoArgs = new u3.m_2(components);
            // Per OptionalInfoProvider, configArgs yields null whenever the enabled flag is false,
            // so componentsProvider may receive null from it.
            e6.a_2 configArgs = t5.a_2.a(new OptionalInfoProvider(enabledArgs, infoArgs));
            e6.a_2<q4.f> modelProvider = appComponent.httpClientProvider;
            this.componentsProvider = t5.a_2.a(new w_2(this.adRequestFactory, configArgs, modelProvider));
            this.storeProvider = t5.a_2.a(G_2.a_2.a);
            // Filled field by field instead of through a constructor. All three fields are set
            // before the object is wrapped and stored as interceptorProvider.
            a0_2 encryptionProvider = new a0_2();
            encryptionProvider.c = this.appContext;
            encryptionProvider.d = this.componentsProvider;
            encryptionProvider.e = this.storeProvider;
            this.interceptorProvider = t5.a_2.a(encryptionProvider);
            this.policyProvider = new M_2(components);
            // policyProvider is reused by threadProvider, cacheProvider, qualityProvider and
            // rewardProvider, so it must be assigned before each of them.
            this.profileProvider = t5.a_2.a(new Q3.w_2(this.policyProvider));
            // Still empty here. It is passed to connectionProvider and exceptionAdapter before
            // bindingSource is put into it near the end of the constructor.
            this.bindingDelegate = new L_2();
            this.storageDelegate = new z0_2(components);
            this.deviceInfoProvider = new G0.d(components, 9);
            this.logProvider = new V_2(components, 4);
            this.sourceProvider = new ar(components);
            L_2 resolverArgs = new L_2(components, 3);
            h_2 handlerArgs = new h_2(components, 5);
            e6.a_2<s3.b> loaderProvider = appComponent.loader;
            // Uses the app-level loader together with two argument objects built from components.
            this.deferredProvider = t5.a_2.a(new Q3.e_2(loaderProvider, resolverArgs, handlerArgs, 0));
            // Combines device info, log, source and the deferred provider. mediaProvider wraps it,
            // and c() returns that provider's value.
            e6.a_2 mediaSource = t5.a_2.a(new f0_2(this.deviceInfoProvider, this.logProvider, this.sourceProvider, this.deferredProvider));
            this.mediaProvider = t5.a_2.a(new j0_2(mediaSource));
            this.threadProvider = t5.a_2.a(new V_2(this.policyProvider, 1));
            this.stateProvider = new k(components);
            R4_2 bannerArgs = new R4_2(components, 15);
            this.dispatcherProvider = t5.a_2.a(new C3.b(bannerArgs, 0));
            // SessionProvider gets threadProvider, stateProvider and dispatcherProvider in that
            // order and builds a new v_2 from their values on each get().
            this.sessionProvider = t5.a_2.a(new SessionProvider(this.threadProvider, this.stateProvider, this.dispatcherProvider));
            this.connectionProvider = t5.a_2.a(new J3.i(this.bindingDelegate, this.storageDelegate, this.mediaProvider, this.sessionProvider));
            P4.a_2 filterArgs = new P4.a_2(components);
            com.google.ads.mediation.applovin.b mediationArgs = new com.google.ads.mediation.applovin.b(components, 2);
            this.validatorProvider = new K6.k(components);
            // The same Q3.q_2 constructor is used for bundleProvider with a trailing 1 and a
            // different input list, so the two argument lists must not be swapped.
            this.exceptionProvider = t5.a_2.a(new Q3.q_2(this.sourceProvider, this.deviceInfoProvider, this.deferredProvider, filterArgs, mediationArgs, this.validatorProvider, 0));
            this.clientProvider = t5.a_2.a(new q0_2(this.exceptionProvider, 0));
            e6.a_2 validatorSource = t5.a_2.a(new G0.d(this.validatorProvider, 1));
            // configProvider is the first input of sixteen later providers, from cacheProvider
            // through externalProvider, so it must be assigned before all of them.
            this.configProvider = t5.a_2.a(new c0_2(this.profileProvider, this.connectionProvider, this.dispatcherProvider, this.clientProvider, validatorSource));
            this.experimentProvider = new q0_2(components, 3);
            Q4_2 requestArgs = new Q4_2(components, 8);
            this.requestProvider = t5.a_2.a(new B3.d(this.experimentProvider, requestArgs, 1));
            this.sdkProvider = new i(components);
            this.cacheProvider = t5.a_2.a(new p2_2(this.configProvider, this.requestProvider, this.policyProvider, this.sdkProvider));
            this.bannerProvider = t5.a_2.a(x3.d.a_2.a);
            this.exceptionAdapter = t5.a_2.a(new Z3.d(this.bannerProvider, this.bindingDelegate));
            // Still empty here. It is handed to repositoryProvider, loggerProvider, fillProvider,
            // displayProvider, serializerProvider and bindingSource, and later to
            // SubcomponentImpl. factorySource is put into it only after all those providers exist.
            this.factoryDelegate = new L_2();
            this.timerProvider = t5.a_2.a(V3.f.a_2.a);
            this.repositoryProvider = t5.a_2.a(new m0_2(this.configProvider, this.interceptorProvider, this.exceptionAdapter, this.bannerProvider, this.factoryDelegate, this.timerProvider));
            this.methodProvider = t5.a_2.a(new E1_2(this.configProvider, 0));
            this.fileLoader = new I1.b(components);
            c0.c_2 sourceProviderRef = appComponent.sourceProvider;
            this.backoffProvider = t5.a_2.a(new B2.m_2(this.fileLoader, sourceProviderRef));
            this.qualityProvider = t5.a_2.a(new L0_2(this.configProvider, this.policyProvider, this.backoffProvider, this.timerProvider));
            this.rewardProvider = t5.a_2.a(new K.n_2(this.configProvider, this.policyProvider, this.backoffProvider, this.timerProvider));
            this.loggerProvider = t5.a_2.a(new B0_2(this.configProvider, this.exceptionAdapter, this.bannerProvider, this.factoryDelegate));
            this.fillProvider = t5.a_2.a(new y1_2(this.configProvider, this.interceptorProvider, this.factoryDelegate, this.bannerProvider));
            this.scriptHolder = t5.a_2.a(s2_2.a_2.a);
            this.displayProvider = t5.a_2.a(new p1_2(this.configProvider, this.interceptorProvider, this.factoryDelegate, this.bannerProvider, this.exceptionProvider, this.scriptHolder));
            this.bidProvider = t5.a_2.a(new com.google.ads.mediation.applovin.b(this.experimentProvider, 3));
            this.toolProvider = t5.a_2.a(new S3.r_2(this.configProvider, this.interceptorProvider, this.componentsProvider, this.bidProvider, this.exceptionProvider, this.deviceInfoProvider, this.mediaProvider, this.bannerProvider, this.appContext));
            this.cacheProviderProvider = new com.google.android.play.core.appupdate.j_2(components);
            this.localeProvider = t5.a_2.a(H3.l_2.a_2.a);
            this.serializerProvider = t5.a_2.a(new b2_2(this.configProvider, this.interceptorProvider, this.factoryDelegate, this.cacheProviderProvider, this.localeProvider, this.exceptionProvider, this.exceptionAdapter, this.bannerProvider, this.deviceInfoProvider, this.mediaProvider, this.timerProvider));
            this.uploadProvider = new l_2(components);
            this.activityProvider = new o0_2(this.configProvider, this.uploadProvider, this.stateProvider, this.dispatcherProvider);
            this.tokenProvider = new O0_2(this.configProvider, this.scriptHolder);
            // The reader feeds batchProvider, which in turn feeds both queryProvider and
            // sendProvider.
            t5.b readerHolder = t5.b.a(reader);
            this.batchProvider = t5.a_2.a(new um(readerHolder, this.sourceProvider, this.timerProvider, this.deviceInfoProvider));
            this.queryProvider = t5.a_2.a(new B3.d(this.timerProvider, this.batchProvider, 0));
            this.appInfoProvider = new H_2(components);
            this.bundleProvider = new Q3.q_2(this.configProvider, this.deviceInfoProvider, this.experimentProvider, this.queryProvider, this.timerProvider, this.appInfoProvider, 1);
            this.sendProvider = t5.a_2.a(new B3.f(this.timerProvider, this.batchProvider));
            this.idProvider = t5.a_2.a(new h1_2(this.configProvider, this.requestProvider, this.sendProvider, this.timerProvider));
            this.pipelineProvider = t5.a_2.a(new A1_2(this.configProvider, this.requestProvider, this.sendProvider, this.timerProvider));
            this.externalProvider = t5.a_2.a(new M1_2(this.configProvider, this.queryProvider, this.sourceProvider));
            // Collects nineteen providers, so it must be built after every one of them. Cycle
            // example: factorySource needs repositoryProvider, which needs factoryDelegate, which
            // is later given factorySource.
            e6.a_2 factorySource = t5.a_2.a(new N3.x_2(this.storeProvider, this.cacheProvider, this.repositoryProvider, this.methodProvider, this.qualityProvider, this.rewardProvider, this.loggerProvider, this.fillProvider, this.displayProvider, this.toolProvider, this.serializerProvider, this.activityProvider, this.tokenProvider, this.bundleProvider, this.idProvider, this.pipelineProvider, this.externalProvider, this.dispatcherProvider, this.scriptHolder));
            // The delegates were created empty to break dependency cycles; each may be filled only once.
            L_2 factoryDelegateRef = this.factoryDelegate;
            // A second fill of the same delegate throws IllegalStateException, so this block must
            // run only once per ComponentImpl.
            if (factoryDelegateRef.d != null) {
                throw new IllegalStateException();
            }
            factoryDelegateRef.d = factorySource;
            L_2 bindingDelegateRef = this.bindingDelegate;
            // Closes the second cycle: connectionProvider needs bindingDelegate, which gets
            // bindingSource, which reads factoryDelegate, whose factorySource needs cacheProvider,
            // which needs configProvider, which needs connectionProvider.
            e6.a_2 bindingSource = t5.a_2.a(new N3.i(this.interceptorProvider, this.factoryDelegate));
            if (bindingDelegateRef.d != null) {
                throw new IllegalStateException();
            }
            bindingDelegateRef.d = bindingSource;
            this.analyticsProvider = t5.a_2.a(new I3.c_2(this.sourceProvider, this.timerProvider));
            this.formatProvider = t5.a_2.a(g_2.a_2.a);
            // routerProvider joins cacheProviderProvider and localeProvider; b() returns its
            // value.
            this.routerProvider = t5.a_2.a(new H3.d(this.cacheProviderProvider, this.localeProvider));
            A_2 pipelineAdapter = appComponent.pipelineAdapter;
            // Built from the app-level pipelineAdapter, so this component shares that adapter with
            // the AppComponent it was built from.
            this.signalProvider = t5.a_2.a(new B4.b(pipelineAdapter, 5));
            this.renderScript = t5.a_2.a(new E1_2(this.contextHolder, 1));
            // processProvider is not read here but by SubcomponentImpl's combinedProvider.
            this.processProvider = new A0.h_2(components);
        }

        /**
         * The delegate was filled with factorySource during construction. The cast throws
         * ClassCastException if the value it yields is not an N3.w_2.
         */
        public final N3.w_2 a() {
            return (N3.w_2) this.factoryDelegate.get();
        }

        public final H3.c_2 b() {
            return this.routerProvider.get();
        }

        public final h0_2 c() {
            return this.mediaProvider.get();
        }
    }

    /**
     * Per-argument graph layered on a fully built ComponentImpl. It reads that component's
     * contextHolder, stateProvider, dispatcherProvider, factoryDelegate, processProvider,
     * timerProvider and appInfoProvider, and adds providers derived from its own N3.l_2 argument.
     */
    public static final class SubcomponentImpl implements e_2 {
        public final ComponentImpl component;
        public final e6.a_2<b0_2> registryProvider;
        public final e6.a_2<C_2> themedProvider;
        public final t5.b argumentHolder;
        public final e6.a_2<T3.z_2> bindingProvider;
        public final e6.a_2<Y3.a_2> primaryProvider;
        public final e6.a_2<Y3.e_2> combinedProvider;
        public final e6.a_2<Y3.g_2> secondaryProvider;
        public final e6.a_2<n0_2> defaultsProvider;
        public final e6.a_2<p_2> resultProvider;

        public SubcomponentImpl(ComponentImpl component, N3.l_2 argument) {
            super();
            this.component = component;
            this.registryProvider = t5.a_2.a(N3.c0_2.a_2.a);
            t5.b contextHolder = component.contextHolder;
            // registryProvider must be assigned on the line above, or this provider would receive
            // null.
            this.themedProvider = t5.a_2.a(new D_2(contextHolder, this.registryProvider));
            this.argumentHolder = t5.b.a(argument);
            k stateProvider = component.stateProvider;
            e6.a_2<C3.a_2> dispatcherProvider = component.dispatcherProvider;
            this.bindingProvider = t5.a_2.a(new A_2(this.argumentHolder, stateProvider, dispatcherProvider, 0));
            // Both this and the intermediate provider read the component's factoryDelegate. That
            // delegate is only filled at the end of ComponentImpl's constructor, so the component
            // must be fully constructed before this runs.
            this.primaryProvider = t5.a_2.a(new Y3.b(this.argumentHolder, component.factoryDelegate));
            e6.a_2 intermediateProvider = t5.a_2.a(new Y3.d(this.argumentHolder, component.factoryDelegate));
            A0.h_2 processProvider = component.processProvider;
            // The same Q3.e_2 constructor also builds deferredProvider, there with a trailing 0
            // and different inputs.
            this.combinedProvider = t5.a_2.a(new Q3.e_2(processProvider, this.primaryProvider, intermediateProvider, 1));
            this.secondaryProvider = t5.a_2.a(new H0.e_2(this.argumentHolder, 1));
            this.defaultsProvider = t5.a_2.a(N3.o0_2.a_2.a);
            e6.a_2<V3.e_2> timerProvider = component.timerProvider;
            H_2 appInfoProvider = component.appInfoProvider;
            // Joins the component's timer and app-info providers with this subcomponent's
            // defaultsProvider.
            this.resultProvider = t5.a_2.a(new B0.C_2(timerProvider, appInfoProvider, this.defaultsProvider));
        }
    }
}
