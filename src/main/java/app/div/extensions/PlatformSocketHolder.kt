/*
 * Holds one delegate whose type depends on kind, and implements several unrelated roles over it.
 * With the single-argument constructor, kind 2 starts with a package-name string for
 * matchesSocket, kind 4 starts with null, and any other kind gets a fresh PendingResult that
 * setResult or setException completes once. The two-argument constructor stores any delegate. When
 * the delegate is an array of z20 loaders, E_4, zzc_2, c, i and k0 combine the loaders, and
 * Long.MIN_VALUE stands for "none".
 */
package app.div.extensions

import android.view.View

import com.google.android.gms.internal.ads.z20

import histogram.HistogramConfiguration
import histogram.HistogramReporter

import histogramdi.HistogramModule

import javax.net.ssl.SSLSocket

import pending.PendingResult

import providers.InstanceProvider

import tlsplatform.ClassSocketAdapter
import tlsplatform.DeferredAdapter
import tlsplatform.TlsSocketAdapter

import viewevents.ViewEventDelegate

/**
 * Multi-purpose holder: [kind] decides what [delegate] holds and which of the
 * implemented interfaces is in use.
 */
class PlatformSocketHolder : InstanceProvider, DeferredAdapter.Factory, ViewEventDelegate, z20 {
    /**
     * Fixed at construction; it picks the initial delegate and the branch that get takes.
     */
    val kind: Int
    /**
     * Untyped and mutable; each method casts it, so it must hold the type that method expects.
     */
    var delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            2 -> "com.google.android.gms.org.conscrypt"
            4 -> null
            else -> PendingResult<Any?>()
        }
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Smallest E_4 over the loaders, skipping any that report Long.MIN_VALUE. Values 7, MIN_VALUE
     * and 3 give 3; an empty array or all MIN_VALUE gives MIN_VALUE.
     */
    override fun E_4(): Long {
        var min = Long.MAX_VALUE
        for (loader in delegate as Array<z20>) {
            val value = loader.E_4()
            if (value != Long.MIN_VALUE) {
                min = Math.min(min, value)
            }
        }
        // A loader that itself reports Long.MAX_VALUE is also turned into MIN_VALUE here.
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return min
    }

    /**
     * The trailing dot limits matches to classes inside the package: with
     * "com.google.android.gms.org.conscrypt", a class conscrypt.X matches, but a class named
     * conscryptX does not.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean {
        val className = socket.javaClass.name
        val packagePrefix = (delegate as String) + "."
        return className.startsWith(packagePrefix)
    }

    /**
     * Synchronized on this holder; a null delegate makes the call do nothing.
     */
    @Synchronized
    override fun handleView(view: View) {
        (delegate as ViewEventDelegate?)?.handleView(view)
    }

    @Synchronized
    override fun handlePrimaryEvent() {
        (delegate as ViewEventDelegate?)?.handlePrimaryEvent()
    }

    /**
     * Walks up the socket's class chain to the first class whose simple name is OpenSSLSocketImpl,
     * starting with the socket's own class, and wraps that class.
     */
    override fun create(socket: SSLSocket): TlsSocketAdapter {
        var socketClass: Class<*> = socket.javaClass
        val oldSocketClass: Class<*> = socketClass

        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $oldSocketClass")
        }
        return ClassSocketAdapter(socketClass)
    }

    /**
     * Kind 0 wraps the provider's list in a new controller on every call; every other kind reads
     * the histogram configuration and forces its lazy reporter.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val list = (delegate as InstanceProvider).get()
                @Suppress("UNCHECKED_CAST")
                DivExtensionController(list as List<DivExtensionHandler>)
            }

            else -> {
                val configuration = (delegate as HistogramModule).histogramConfiguration.get() as HistogramConfiguration
                (configuration.reporters().lazyReporter as Lazy<*>).value as HistogramReporter
            }
        }
    }

    /**
     * The first completion wins; once completed, later setResult or setException calls return
     * without changing state or notifying anyone.
     */
    fun setException(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        val holder = delegate as PendingResult<Any?>
        synchronized(holder.lock) {
            if (holder.completed) {
                return
            }
            holder.completed = true
            holder.exception = e
        }
        // Listeners are dispatched only after the lock is released.
        holder.listeners.dispatch(holder)
    }

    /**
     * Passes l to every loader, in array order.
     */
    override fun c(l: Long) {
        (delegate as Array<z20>).forEach {
            it.c(l)
        }
    }

    /**
     * Each round takes the oldest submitted version across all loaders. It calls i(l) on each
     * loader whose own oldest version equals it or is at most l. For l = 5 and loaders at 3 and 8,
     * only the first is asked. The loop stops after a round that removes nothing, or when no
     * loader has a version left.
     */
    override fun i(l: Long): Boolean {
        var removedUpdates = false

        while (true) {
            val oldestSubmittedUpdateVersion = zzc_2()
            if (oldestSubmittedUpdateVersion == Long.MIN_VALUE) {
                return removedUpdates
            }

            // fold visits every loader, so each matching loader gets i(l) in the same round even
            // after an earlier one returned true.
            val removedUpdate = (delegate as Array<z20>).fold(false) { acc, c ->
                val next = c.zzc_2()
                val checkedIdRemovedUpdate =
                    if (
                        next == oldestSubmittedUpdateVersion ||
                        (next != Long.MIN_VALUE && next <= l)
                    ) {
                        c.i(l)
                    } else {
                        false
                    }
                acc or checkedIdRemovedUpdate
            }
            // The result is true if any round removed something.
            removedUpdates = removedUpdates or removedUpdate
            if (!removedUpdate) return removedUpdates
        }
    }

    /**
     * Stops at the first loader that returns true; later loaders are not asked.
     */
    override fun k0(): Boolean {
        return (delegate as Array<z20>).any { it.k0() }
    }

    /**
     * Same once-only completion as setException, but it stores a result instead of an exception.
     */
    fun setResult(d: Any?) {
        @Suppress("UNCHECKED_CAST")
        val holder = delegate as PendingResult<Any?>
        synchronized(holder.lock) {
            if (holder.completed) {
                return
            }
            holder.completed = true
            holder.result = d
        }
        holder.listeners.dispatch(holder)
    }

    @Synchronized
    override fun handleSecondaryEvent() {
        (delegate as ViewEventDelegate?)?.handleSecondaryEvent()
    }

    /**
     * Uses the same minimum rule as E_4; i relies on it to pick each round's oldest submitted
     * version.
     */
    override fun zzc_2(): Long {
        var min = Long.MAX_VALUE
        for (loader in delegate as Array<z20>) {
            val value = loader.zzc_2()
            if (value != Long.MIN_VALUE) {
                min = Math.min(min, value)
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return min
    }
}
