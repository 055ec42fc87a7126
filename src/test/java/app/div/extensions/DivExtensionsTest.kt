/*
 * Tests several classes reached through PlatformSocketHolder, each built with different
 * constructor arguments. These are a div extension controller, a TLS socket adapter factory, a
 * loader group, a pending result, a histogram module and view-event forwarding. Handlers and
 * loaders append to the shared calls list so that order can be asserted.
 */
package app.div.extensions

import android.view.View
import com.google.android.gms.internal.ads.z20
import divdata.Div
import divviews.DivView
import javax.net.ssl.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pending.PendingResult
import tlsplatform.ClassSocketAdapter

@RunWith(RobolectricTestRunner::class)
class DivExtensionsTest {
    private val calls = mutableListOf<String>()
    private val view = View(RuntimeEnvironment.getApplication())
    /**
     * A handler with a fixed match flag that records each phase it is called for, tagged with its
     * name.
     */
    private fun handler(name: String, match: Boolean) = object : DivExtensionHandler {
        override fun matches(div: Div) = match
        override fun beforeBindView(divView: DivView, view: View, div: Div) { calls += "before$name" }
        override fun bindView(divView: DivView, view: View, div: Div) { calls += "bind$name" }
        override fun unbindView(divView: DivView, view: View, div: Div) { calls += "unbind$name" }
    }

    @Test
    fun controllerRunsMatchingHandlersInOrderForDivsWithExtensions() {
        // A and C match and B does not, so only A and C run, in list order.
        val c = PlatformSocketHolder(providers.InstanceProvider { listOf(handler("A", true), handler("B", false), handler("C", true)) }, 0).get() as DivExtensionController
        // The unbind call passes a div with null extensions, so no handler runs for it and no
        // unbind entry is recorded.
        c.beforeBind(DivView(), view, Div(listOf("x"))); c.bind(DivView(), view, Div(listOf("x"))); c.unbind(DivView(), view, Div(null))
        assertEquals(listOf("beforeA", "beforeC", "bindA", "bindC"), calls)
        // With no handlers, even a div that has extensions is not handled.
        assertFalse(DivExtensionController(emptyList()).shouldHandle(Div(listOf("x"))))
    }

    /** A socket with no OpenSSLSocketImpl above it. */
    class PlainSocket : SSLSocket() {
        /**
         * Every cipher and protocol query returns this same empty array.
         */
        private val no = arrayOf<String>()
        override fun getSupportedCipherSuites() = no; override fun getEnabledCipherSuites() = no; override fun setEnabledCipherSuites(p: Array<String>?) {}
        override fun getSupportedProtocols() = no; override fun getEnabledProtocols() = no; override fun setEnabledProtocols(p: Array<String>?) {}
        override fun getSession() = null; override fun startHandshake() {}
        override fun addHandshakeCompletedListener(l: HandshakeCompletedListener?) {}; override fun removeHandshakeCompletedListener(l: HandshakeCompletedListener?) {}
        override fun setUseClientMode(m: Boolean) {}; override fun getUseClientMode() = true; override fun setNeedClientAuth(n: Boolean) {}; override fun getNeedClientAuth() = false
        override fun setWantClientAuth(w: Boolean) {}; override fun getWantClientAuth() = false; override fun setEnableSessionCreation(f: Boolean) {}; override fun getEnableSessionCreation() = true
    }

    @Test
    fun socketFactoryMatchesThePackageAndFindsOpenSslSocketImpl() {
        // Needs the Conscrypt provider so that the created socket is a Conscrypt class.
        val socket = SSLContext.getInstance("TLS", "Conscrypt").apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket
        // "org.consc" is a prefix of the socket's package but does not match.
        assertTrue(PlatformSocketHolder("org.conscrypt", 2).matchesSocket(socket))
        assertFalse(PlatformSocketHolder("org.consc", 2).matchesSocket(socket))
        assertEquals("org.conscrypt.OpenSSLSocketImpl", (PlatformSocketHolder(2).create(socket) as ClassSocketAdapter).sslSocketClass.name)
        // A socket with no OpenSSLSocketImpl in its class hierarchy makes create throw
        // AssertionError.
        assertThrows(AssertionError::class.java) { PlatformSocketHolder(2).create(PlainSocket()) }
    }

    /**
     * E_4 and zzc_2 report value. i records the call and sets value to Long.MIN_VALUE. k0 records
     * the call and returns true only when value is 7.
     */
    inner class Loader(var value: Long) : z20 {
        override fun E_4() = value
        override fun zzc_2() = value
        override fun c(l: Long) {}
        override fun i(l: Long): Boolean { calls += "i$value"; value = Long.MIN_VALUE; return true }
        override fun k0() = calls.add("k$value") && value == 7L
    }

    @Test
    fun loaderGroupTakesTheMinimumAndRemovesRoundByRound() {
        val group = PlatformSocketHolder(arrayOf<z20>(Loader(7), Loader(Long.MIN_VALUE), Loader(3)), 3)
        // The loader at Long.MIN_VALUE is left out, so the minimum of 7 and 3 gives 3.
        assertEquals(3L, group.E_4())
        // Only the loader at 7 is asked and it returns true, so calls gains just "k7".
        assertTrue(group.k0())
        // The entries "i3" then "i7" show that the loader at 3 is handled before the loader at 7.
        // Once both have set their value to Long.MIN_VALUE, zzc_2 reports Long.MIN_VALUE.
        assertTrue(group.i(5))
        assertEquals(listOf("k7", "i3", "i7"), calls)
        assertEquals(Long.MIN_VALUE, group.zzc_2())
    }

    @Test
    fun pendingResultCompletesOnceAndHistogramAndViewEventsForward() {
        val holder = PlatformSocketHolder(1)
        (holder.delegate as PendingResult<*>).listeners.list += { calls += "done ${it.result}" }
        // Only the first setResult reaches the listeners. The later exception and result are
        // dropped, so "done x" is the only completion recorded.
        holder.setResult("x"); holder.setException(Exception()); holder.setResult("y")
        val reporter = histogram.HistogramReporter()
        // The configuration yields the reporter lazily, and get returns that same instance.
        assertSame(reporter, PlatformSocketHolder(histogramdi.HistogramModule { histogram.HistogramConfiguration(lazy { reporter }) }, 1).get())
        // Built with no delegate, handleView records nothing.
        PlatformSocketHolder(4).handleView(view)
        val events = PlatformSocketHolder(object : viewevents.ViewEventDelegate {
            override fun handleView(view: View) { calls += "view" }
            override fun handlePrimaryEvent() { calls += "primary" }
            override fun handleSecondaryEvent() { calls += "secondary" }
        }, 4)
        events.handleView(view); events.handlePrimaryEvent(); events.handleSecondaryEvent()
        assertEquals(listOf("done x", "view", "primary", "secondary"), calls)
    }
}
