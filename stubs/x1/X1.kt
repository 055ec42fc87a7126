// Stands in for the measurement SDK's upload service (C2_2), its queue store, network, preferences and
// logger (X0_2), and the network callback interface (w0_2). The store works on the SQLiteDatabase it is given.
package x1

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.IOException

interface w0_2 { fun a(url: String, responseCode: Int, t: IOException?, bytes: ByteArray?, headers: Map<*, *>?) }

class X0_2 {
    class Level(private val priority: Int) {
        fun b(value: Any?, message: String) { Log.println(priority, "Measurement", "$message: $value") }
        fun c(message: String, a: Any?, b: Any?) { Log.println(priority, "Measurement", "$message: $a, $b") }
    }
    @JvmField val f = Level(Log.ERROR)
    @JvmField val n = Level(Log.VERBOSE)
    companion object { @JvmStatic fun j(logger: X0_2?) { checkNotNull(logger) } }
}

class C2_2(@JvmField val c: Store, @JvmField val b: Network, @JvmField val i: Prefs, private val logger: X0_2) {
    class Store(private val db: SQLiteDatabase, logger: X0_2) {
        class Owner(@JvmField val i: X0_2)
        @JvmField val a = Owner(logger)
        fun e() {}
        fun f() {}
        fun w() = db
        fun J() = db.beginTransaction()
        fun j() = db.setTransactionSuccessful()
        fun K() = db.endTransaction()
        fun L(ids: List<Long>?) {}
    }
    fun interface Network { fun i(): Boolean }
    class Pref { @JvmField var value = 0L; fun b(v: Long) { value = v } }
    class Prefs { @JvmField val f = Pref(); @JvmField val g = Pref(); @JvmField val h = Pref() }

    @JvmField var x: List<Long>? = null
    @JvmField var y: List<Long>? = null
    @JvmField var z = 0L
    @JvmField var o = 0L
    @JvmField var t = false
    fun d() = this
    fun e() {}
    fun f() {}
    fun b() = logger
    fun B() {}
    /** Whether bundles still wait in the queue. */
    fun E() = android.database.DatabaseUtils.queryNumEntries(c.w(), "queue") > 0
    fun s() {}
    fun z() {}
    companion object { @JvmStatic fun H(value: Any?) { checkNotNull(value) } }
}
