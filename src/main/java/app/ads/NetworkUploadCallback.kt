/*
 * Handles the result of a network upload for a C2_2 owner. It also completes a billing deferred
 * and supplies values. A 200 or 204 with no exception deletes each uploaded queue row, between J
 * and K calls on c. The handler then either uploads again or resets its state. Any other outcome
 * records failure times and returns the ids through L. On every path, including early returns, the
 * finally clears t and calls z.
 */
package app.ads

import H0.c_2
import Y0.g_2
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.google.android.gms.internal.ads.ZO
import com.google.android.gms.internal.ads.tP
import e6.a_2
import kotlinx.coroutines.CompletableDeferred
import u3.j_2
import x1.C2_2
import x1.X0_2
import x1.w0_2
import java.io.IOException

class NetworkUploadCallback(
	var owner: Any?,
	val kind: Int
) : ZO, a_2<Any?>, w0_2 {

	/**
	 * Kind 2 with a null owner makes get throw IllegalStateException until owner is set.
	 */
	constructor() : this(null, 2)

	/**
	 * The string is ignored.
	 */
	constructor(owner: C2_2, unused: String) : this(owner, 5)

	override fun a(
		url: String,
		responseCode: Int,
		t: IOException?,
		bytes: ByteArray?,
		headers: Map<*, *>?
	) {
		val statusCode = responseCode
		owner.let {
			it as C2_2
			it.d().e()
			it.f()
			try {
				// A null body counts as empty, so the logged size is 0.
				val responseBody = bytes ?: ByteArray(0)
				// The pending ids are taken and x is cleared before the outcome is checked, so the
				// owner no longer holds them on any path.
				val pendingPackageIds = it.x
				g_2.h(pendingPackageIds)
				it.x = null
				// Only 200 or 204 without an exception counts as success; a 200 with an
				// IOException takes the failure path.
				if ((statusCode == 200 || statusCode == 204) && t == null) {
					try {
						it.i.g.b(System.currentTimeMillis())
						// A success resets i.h to 0, while a failure stamps it with the current
						// time.
						it.i.h.b(0L)
						it.B()
						it.b().n.c(
							"Successful upload. Got network response. code, size",
							statusCode,
							responseBody.size
						)
						val p2 = it.c
						C2_2.H(p2)
						p2.J()
						try {
							val iterator = (pendingPackageIds as ArrayList<Long>).iterator()
							while (iterator.hasNext()) {
								val id = iterator.next()
								try {
									val p3 = it.c
									C2_2.H(p3)
									p3.e()
									p3.f()
									val database = p3.w()
									try {
										// Each id must remove exactly one row; any other count is
										// turned into a SQLiteException, which is logged and
										// rethrown.
										if (database.delete("queue", "rowid=?", arrayOf(id.toString())) != 1) {
											throw SQLiteException("Deleted fewer rows from queue than expected")
										}
									} catch (deleteError: SQLiteException) {
										val logger = p3.a.i
										X0_2.j(logger)
										logger.f.b(deleteError, "Failed to delete a bundle in a queue table")
										throw deleteError
									}
								} catch (e: SQLiteException) {
									// A failed delete is tolerated only for an id listed in y;
									// otherwise it reaches the handler below, and j is skipped
									// because K still runs.
									val lastUploadedIds = it.y
									if (lastUploadedIds == null || !lastUploadedIds.contains(id)) {
										throw e
									}
								}
							}
							val p4 = it.c
							C2_2.H(p4)
							p4.j()
						} finally {
							val p5 = it.c
							C2_2.H(p5)
							p5.K()
						}
						it.y = null
						val p6 = it.b
						C2_2.H(p6)
						// When both p6.i() and E() hold, s is called; otherwise z is set to -1
						// before B.
						if (p6.i() && it.E()) {
							it.s()
						} else {
							it.z = -1L
							it.B()
						}
						// A success clears o, while a database error stores the elapsedRealtime
						// moment in it.
						it.o = 0L
						return
					} catch (e: SQLiteException) {
						it.b().f.b(e, "Database error while trying to delete uploaded bundles")
						it.o = SystemClock.elapsedRealtime()
						it.b().n.b(it.o, "Disable upload, time")
						return
					}
				}
				it.b().n.c("Network upload failed. Will retry later. code, error", statusCode, t)
				it.i.h.b(System.currentTimeMillis())
				// 503 and 429 also stamp i.f, in addition to i.h.
				if (statusCode == 503 || statusCode == 429) {
					it.i.f.b(System.currentTimeMillis())
				}
				val p = it.c
				C2_2.H(p)
				p.L(pendingPackageIds)
				it.B()
			} finally {
				it.t = false
				it.z()
			}
		}
	}

	/**
	 * CompletableDeferred accepts only its first completion, so later calls have no effect.
	 */
	fun postBillingResult(
		billingResult: BillingResult,
		purchases: String?,
	) {
		(owner as CompletableDeferred<ConsumeResult>).complete(ConsumeResult(billingResult, purchases))
	}

	override fun get(): Any? {
		return when (kind) {
			// Delegates to a nested a_2; other kinds read r from a j_2 owner.
			2 -> (owner as a_2<*>? ?: throw IllegalStateException()).get()
			else -> (owner as j_2).r
		}
	}

	override fun zza_2(): tP {
		return (owner as c_2)
			.run { J4(e, null, t0.b.BANNER.name, null, null).b() }
	}
}
