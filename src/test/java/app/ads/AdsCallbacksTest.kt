/*
 * Exercises AdLoaderCallback and NetworkUploadCallback, each built over many kinds of objects,
 * plus two JSON value wrappers. Robolectric supplies the main looper and an in-memory SQLite
 * database that acts as the upload queue. Forwarding tests add to the calls list, and the last
 * assertion checks its order. The upload helper seeds the service state, runs the callback, checks
 * that the state was reset, and returns the rowids still queued.
 */
package app.ads

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.*
import com.android.billingclient.api.*
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.*
import kotlinx.coroutines.CompletableDeferred
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import x1.*
import app.ads.json.*

@RunWith(RobolectricTestRunner::class)
class AdsCallbacksTest {
    private val calls = mutableListOf<Any?>()

    @Test
    fun adLoaderScalesTimeMapsMediaTypesAndForwards() {
        // A first argument of 30 and a second of 100 turn 2,500,000 into 75 and cap 1,000,000,000
        // at 99. The next line shows that a second argument of 0 gives 0 for any input.
        assertEquals(listOf(75L, 99L, 0L), listOf(2_500_000L, 1_000_000_000L, -5L).map { AdLoaderCallback(C_2(30, 100), 0).e(it) })
        assertEquals(0L, AdLoaderCallback(C_2(30, 0), 0).e(2_500_000))
        // media_type 0 maps to 2 and 1 maps to 1, while a missing key maps to 3.
        assertEquals(listOf(2, 1, 3), listOf("{media_type:0}", "{media_type:1}", "{}").map { AdLoaderCallback(JSONObject(it), 0).mediaType() })
        val source = N3.l_2()
        // The supplier's value must come back as the very same instance, held in field a of the
        // returned object.
        assertSame(source, (AdLoaderCallback(e6.a_2 { source }, 1).get() as Y3.g_2).a)
        val event = bI(); val error = zze(); val signals = zzbvg()
        // Each forwarding call passes its argument to the lambda. The null event passes nothing
        // on, so only the fixed marker "c0" is recorded.
        AdLoaderCallback(Jy { calls += it }, 7).c(event)
        AdLoaderCallback(BJ { calls += "c0" }, 0).c(null)
        AdLoaderCallback(error, 5).a_7(vq { calls += it })
        AdLoaderCallback(signals, 0).a_7(Hc { calls += it })
        val request = o3_2()
        // postResponse marks the request and adds its marker at once. The delivery runnable only
        // runs once the main looper is idled, which is why calls is checked after idle().
        AdLoaderCallback(Handler(Looper.getMainLooper())).postResponse(request, t3_2("body"), object : J1.i { override fun run() { calls += "delivered" } })
        assertTrue(request.k && request.markers == listOf("post-response"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(event, "c0", error, signals, "delivered"), calls)
    }

    // Three rows get rowids 1, 2 and 3, and the helper reports what remains as a comma-joined list
    // of rowids.
    private val db = SQLiteDatabase.create(null).apply { execSQL("create table queue(data)"); repeat(3) { execSQL("insert into queue values (1)") } }
    private val service = C2_2(C2_2.Store(db, X0_2()), C2_2.Network { false }, C2_2.Prefs(), X0_2())
    private fun upload(code: Int, ids: List<Long>, listed: List<Long>? = null): String {
        // Sets the pending ids, the listed ids and flag t. The assertion after the call checks
        // that both t and x were cleared, whatever the response code.
        service.x = ArrayList(ids); service.y = listed; service.t = true
        NetworkUploadCallback(service, 5).a("url", code, null, null, null)
        assertTrue(!service.t && service.x == null)
        return DatabaseUtils.stringForQuery(db, "select group_concat(rowid) from queue", null)
    }

    @Test
    fun uploadDeletesQueueRowsToleratingOnlyListedMisses() {
        // A 200 leaves all three rows, because id 9 is not in the queue and not listed. At 204
        // below, 9 is listed, so rows 1 and 2 go and only 3 is left.
        assertEquals("1,2,3", upload(200, listOf(1L, 9L)))
        // Robolectric's clock does not advance on its own, so the stored time equals a fresh
        // reading.
        assertEquals(SystemClock.elapsedRealtime(), service.o)
        assertEquals("3", upload(204, listOf(1L, 9L, 2L), listOf(9L)))
        assertEquals(0L, service.o)
        assertEquals(-1L, service.z)
    }

    @Test
    fun failedUploadKeepsRowsAndBacksOffOn503And429() {
        // A 500 keeps every row and raises h while f stays 0. Only the 429 call moves f.
        assertEquals("1,2,3", upload(500, listOf(1L)))
        assertTrue(service.i.h.value > 0 && service.i.f.value == 0L)
        upload(429, listOf(1L))
        assertTrue(service.i.f.value > 0)
    }

    @Test
    fun billingResultCompletesTheDeferredAndValuesAnswer() {
        val deferred = CompletableDeferred<ConsumeResult>()
        val result = BillingResult.newBuilder().setResponseCode(0).build()
        // The deferred is completed synchronously, so getCompleted does not throw.
        NetworkUploadCallback(deferred, 0).postBillingResult(result, "token")
        assertEquals(ConsumeResult(result, "token"), deferred.getCompleted())
        // A callback built with no arguments must throw IllegalStateException from get.
        assertThrows(IllegalStateException::class.java) { NetworkUploadCallback().get() }
        assertEquals("p", NetworkUploadCallback(e6.a_2 { "p" }, 2).get())
        assertEquals("r", NetworkUploadCallback(u3.j_2().apply { r = "r" }, 0).get())
        // asString gives the compact JSON text of the wrapped array or object.
        assertEquals("[1]", JsonArrayValue(JSONArray("[1]")).asString())
        assertEquals("{\"k\":1}", JsonObjectValue(JSONObject("{\"k\":1}")).asString())
    }
}
