/*
 * Checks how the dependency graph is wired. A child component must reach the parent's providers
 * and fill each delegate. The optional info provider returns null when disabled but still fetches.
 * SessionProvider must build a fresh session from its three suppliers on every get.
 */
package app.di

import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class AppComponentTest {
	/**
	 * Shared by the tests; the second test replaces its a and b suppliers.
	 */
	private val module = u3.j_2()

	@Test
	fun componentsBuildInOrderAndFillTheirDelegates() {
		val app = AppComponent(ContextThemeWrapper(), o0.x_2 { "base" })
		val component = AppComponent.ComponentImpl(app, module, ContextThemeWrapper(), 1, u3.n_2(), B3.b())
		// The parent's last field reached the child, and each delegate got its target once.
		assertSame(app.httpClientProvider, (component.componentsProvider.get() as q4.h_2).a[2])
		assertSame(component.a(), component.factoryDelegate.d.get())
		assertSame(component.storeProvider, component.a().a[0])
		assertEquals(listOf(component.interceptorProvider, component.factoryDelegate), component.bindingDelegate.get())
		val argument = N3.l_2()
		val sub = AppComponent.SubcomponentImpl(component, argument)
		assertSame(component.factoryDelegate, sub.primaryProvider.get().a[1])
		assertSame(component.processProvider, sub.combinedProvider.get().a[0])
		assertSame(argument, sub.secondaryProvider.get().a)
	}

	@Test
	fun optionalInfoIsNullWhenDisabledButAlwaysFetched() {
		var enabled = false
		var fetched = 0
		val info = q4.i.b()
		module.a = e6.a_2 { enabled }
		module.b = e6.a_2 { fetched++; info }
		val provider = OptionalInfoProvider(a7.b(module), u3.m_2(module))
		// When disabled the provider gives null, yet the info supplier is still called. After
		// enabling, the same info comes back wrapped, so fetched reaches 2 over the two gets.
		assertNull(provider.get())
		enabled = true
		assertSame(info, (provider.get() as q4.i).a)
		assertEquals(2, fetched)
	}

	@Test
	fun sessionIsBuiltAnewFromTheThreeProvidersOnEachCall() {
		val config = N3.z_2()
		val state = u3.p_2()
		val dispatcher = C3.a_2()
		var asked = 0
		val provider = SessionProvider({ asked++; config }, { state }, { dispatcher })
		val session = provider.get() as u3.v_2
		// Each get builds a new session and asks the config supplier again.
		assertNotSame(session, provider.get())
		assertEquals(2, asked)
		assertSame(config, session.a)
		assertSame(state, session.b)
		assertSame(dispatcher, session.c)
	}
}
