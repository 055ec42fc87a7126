// Stands in for the ads SDK's internal classes that app.ads.AdLoaderCallback/NetworkUploadCallback and
// app.div.extensions.PlatformSocketHolder call: callback interfaces, futures (tP/iP/nP over CompletableFuture),
// a signal loader (tF) with its request builders, flag keys (y9), and plain holders that keep their arguments.
package com.google.android.gms.internal.ads

import android.os.Handler
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.client.zzq
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

interface f { fun zza() }
interface fj { fun f(error: Throwable?); fun c(value: Any?) }
interface vr { fun e(timeValue: Long): Long }
interface kP { fun a_7(param: Any?) }
interface ZO { fun zza_2(): tP }
interface z20 { fun E_4(): Long; fun zzc_2(): Long; fun c(l: Long); fun i(l: Long): Boolean; fun k0(): Boolean }

open class tP(@JvmField val f: CompletableFuture<Any?>)
class iP(f: CompletableFuture<Any?>) : tP(f) { companion object { @JvmStatic fun s(t: tP) = t as? iP ?: iP(t.f) } }
fun interface Tb { fun a(value: Any?): Any?; companion object { @JvmField val c = Tb { it } } }
fun interface sF { fun a(error: Throwable): Any?; companion object { @JvmField val a = sF { null } } }
object nP {
    @JvmStatic fun x(t: tP, time: Long, unit: TimeUnit, s: ScheduledExecutorService): tP {
        val r = CompletableFuture<Any?>()
        t.f.whenComplete { v, e -> if (e == null) r.complete(v) else r.completeExceptionally(e) }
        s.schedule({ r.completeExceptionally(TimeoutException()) }, time, unit)
        return iP(r)
    }
    @JvmStatic fun v(t: tP, fn: Tb, e: Executor): tP = iP(t.f.thenApplyAsync({ fn.a(it) }, e))
    @JvmStatic fun q(t: tP, type: Class<out Throwable>, fallback: sF, e: Executor): tP = iP(t.f.handleAsync({ v, err ->
        val cause = if (err is CompletionException) err.cause ?: err else err
        if (err == null) v else if (type.isInstance(cause)) fallback.a(cause) else throw err
    }, e))
}

class y9(@JvmField val default: Any?) { companion object { @JvmField val f6 = y9(false); @JvmField val g6 = y9(10_000L) } }
class Wp { @JvmField var a: Any? = null; @JvmField var b: Any? = null }
class Xp(@JvmField val a: Wp)
class gI { @JvmField var a: Any? = null; @JvmField var b: zzq? = null; @JvmField var c: String? = null; fun a() = this }
/** The signal loader: its builder's b() loads the built request. */
class tF(@JvmField val a: String, @JvmField val b: Executor, @JvmField val c: ScheduledExecutorService, @JvmField val d: Any?, @JvmField val e: Info, @JvmField val f: Builder) {
    class Info(@JvmField val d: Any?)
    class Builder { @JvmField var b: Xp? = null; @JvmField var c: H0.f? = null; fun l() = Builder(); fun a() = this; fun b(): tP = iP(CompletableFuture.completedFuture(b)) }
}

class C_2(@JvmField val e: Long, @JvmField val j: Long)
class Jd(@JvmField val c: Any?)
fun interface dj { fun c(e: Exception) }
class bI
class Jy(@JvmField val a: Listener) { fun interface Listener { fun N(event: bI) } }
fun interface BJ { fun c0() }
fun interface vq { fun P(error: zze) }
fun interface Hc { fun O(signals: zzbvg) }
class zzbvg

class f3_2(@JvmField val c: Handler)
class o3_2 { @JvmField val g = Any(); @JvmField var k = false; @JvmField val markers = mutableListOf<String>(); fun d(marker: String) { markers.add(marker) } }
class t3_2(@JvmField val a: Any?)
/** Delivers a response: runs the runnable that came with it. */
class g3_2(@JvmField val a: o3_2, @JvmField val b: t3_2, @JvmField val c: J1.i?, @JvmField val d: Int) : Runnable { override fun run() { c?.run() } }
