/*
 * Implements several unrelated callback interfaces in one class, where each method casts the
 * untyped owner to the type it expects and some methods also branch on kind. The no-argument
 * constructor leaves owner null, so owner must be assigned before any method that reads it; zza_2
 * does this for the instance it creates. postResponse reads back the f3_2 that the Handler
 * constructor stored. A call with an owner of the wrong type fails with ClassCastException.
 */
package app.ads

import B0.f0_2
import N3.l_2
import Y3.g_2
import android.os.Handler
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.client.zzq
import com.google.android.gms.internal.ads.BJ
import com.google.android.gms.internal.ads.C_2
import com.google.android.gms.internal.ads.Hc
import com.google.android.gms.internal.ads.Jd
import com.google.android.gms.internal.ads.Jy
import com.google.android.gms.internal.ads.Tb
import com.google.android.gms.internal.ads.Wp
import com.google.android.gms.internal.ads.Xp
import com.google.android.gms.internal.ads.ZO
import com.google.android.gms.internal.ads.bI
import com.google.android.gms.internal.ads.dj
import com.google.android.gms.internal.ads.f3_2
import com.google.android.gms.internal.ads.fj
import com.google.android.gms.internal.ads.g3_2
import com.google.android.gms.internal.ads.gI
import com.google.android.gms.internal.ads.iP
import com.google.android.gms.internal.ads.kP
import com.google.android.gms.internal.ads.nP
import com.google.android.gms.internal.ads.o3_2
import com.google.android.gms.internal.ads.sF
import com.google.android.gms.internal.ads.t3_2
import com.google.android.gms.internal.ads.tF
import com.google.android.gms.internal.ads.tP
import com.google.android.gms.internal.ads.vq
import com.google.android.gms.internal.ads.vr
import com.google.android.gms.internal.ads.y9
import com.google.android.gms.internal.ads.zzbvg
import e6.a_2
import g4.k
import o0.x_2
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import z0.r_2

class AdLoaderCallback(
	var owner: Any?,
	val kind: Int
) : a_2<Any?>, com.google.android.gms.internal.ads.f, fj, vr, kP, ZO {

	/**
	 * Owner starts null and kind is 0, so the caller sets owner afterwards, as zza_2 does.
	 */
	constructor() : this(null, 0)

	/**
	 * Kind 3 has no branch of its own; postResponse later reads the f3_2 back from owner.
	 */
	constructor(handler: Handler) : this(f3_2(handler), 3)

	/**
	 * The future from the builder is bounded by a timeout read from flag y9.g6 in milliseconds.
	 * Its result then passes through Tb.c, and any Exception is mapped through sF.a, with both
	 * steps on executor b.
	 */
	override fun zza_2(): tP {
		return (owner as tF)
			.run {
				val flags = r_2.d
				// When the boolean flag y9.f6 is on, the name of t0.b.UNKNOWN replaces field a.
				val zza =
					if ((flags.c.a(y9.f6) as Boolean)) t0.b.UNKNOWN.name else a
				val builder = f.l()
				val wp = Wp()
				wp.a = d
				val request = gI()
				request.c = "adUnitId"
				request.a = e.d
				request.b = zzq()
				wp.b = request.a()
				builder.b = Xp(wp)
				// A fresh instance carrying the chosen value as owner is wrapped by H0.f and
				// stored in builder.c.
				val callback = AdLoaderCallback()
				callback.owner = zza
				builder.c = H0.f(callback)
				val future = iP.s(builder.a().b())
				val timed = nP.x(
					future,
					(flags.c.a(y9.g6) as Long),
					TimeUnit.MILLISECONDS,
					c
				) as iP
				val executor = b
				nP.q(
					nP.v(
						timed,
						Tb.c,
						executor
					),
					Exception::class.java,
					sF.a,
					executor
				)
			}
	}

	/**
	 * Kind 1 reads an l_2 from a nested a_2 owner and wraps it in g_2; every other kind reads d
	 * from an x_2 owner and casts it to k.
	 */
	override fun get(): Any? {
		return when (kind) {
			1 -> {
				val source = (owner as a_2<*>).get() as l_2
				g_2(source)
			}

			else -> {
				(owner as x_2).d.get() as k
			}
		}
	}

	/**
	 * Logs the rejection, then passes a new Exception to c of the dj held in the Jd owner's c
	 * field.
	 */
	override fun zza() {
		f0_2.k("Rejecting reference for JS Engine.")
		((owner as Jd).c as dj).c(Exception())
	}

	/**
	 * The error is ignored and nothing happens.
	 */
	override fun f(error: Throwable?) {
	}

	/**
	 * Scales timeValue by rate e, divides by 1,000,000 and clamps to the range 0 to j - 1. For
	 * example, 2,500,000 at rate 44,100 gives 110,250, which becomes 99,999 when j is 100,000. A
	 * negative result or j of 0 gives 0.
	 */
	override fun e(timeValue: Long): Long {
		return (owner as C_2)
			.run {
				val rate = e
				val position = timeValue * rate / 1000000
				0L.coerceAtLeast(position.coerceAtMost(j - 1))
			}
	}

	/**
	 * Kind 7 forwards the value as a bI to N on the Jy owner's a field; every other kind ignores
	 * the value and calls c0.
	 */
	override fun c(value: Any?) {
		when (kind) {
			7 -> {
				val event = value as bI
				(owner as Jy).a.N(event)
			}
			else -> (owner as BJ).c0()
		}
	}

	// Maps the "media_type" value of the JSON owner to an internal media kind.
	fun mediaType(): Int {
		// A missing key reads as -1, which falls into the default, so both absent and unknown
		// values map to 3.
		return when ((owner as JSONObject).optInt("media_type", -1)) {
			0 -> 2
			1 -> 1
			else -> 3
		}
	}

	/**
	 * The owner itself is the argument: kind 5 hands the zze to vq.P, and other kinds hand the
	 * zzbvg to Hc.O.
	 */
	override fun a_7(param: Any?) {
		when (kind) {
			5 -> (owner as zze).run { (param as vq).P(this) }
			else -> (owner as zzbvg).run { (param as Hc).O(this) }
		}
	}

	/**
	 * Sets request.k under the lock on request.g, so threads locking the same object see the flag.
	 * This happens before the g3_2 is posted with mode 0 through c of the f3_2 owner.
	 */
	fun postResponse(
		request: o3_2,
		response: t3_2,
		runnable: J1.i,
	) {
		synchronized(request.g) { request.k = true }
		request.d("post-response")
		(owner as f3_2).c
			.post(
				g3_2(
					request,
					response,
					runnable,
					0
				)
			)
	}
}
