/*
 * Checks that the shared callback classes pass each call on to whatever they were built with:
 * lambdas, proxies, latches, tasks, Jsoup traversals and SQLite factories. The record lambda
 * appends to calls, and the tests assert the order of that list. The last test also covers fling
 * velocity, touch-up detection and opening a database through a helper factory.
 */
package app.callbacks

import android.os.Bundle
import android.view.*
import androidx.sqlite.db.*
import app.barcode.history.CallbackAdapter
import com.google.android.gms.tasks.Tasks
import crashlytics.*
import crashreports.ReportWithSessionId
import io.reactivex.*
import java.io.File
import java.util.concurrent.CountDownLatch
import org.jsoup.Jsoup
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Any?>()
    /**
     * Records its argument and returns it unchanged, so it can stand in for both a consumer and a
     * function.
     */
    private val record: (Any?) -> Any? = { calls += it; it }

    @Test
    fun multiCallbackServesCrashReportsJsoupAndFragmentResults() {
        val proxy = NativeComponentProxy()
        val component = object : NativeComponent {}
        // Completing with a component makes that component available on the proxy.
        MultiCallback(proxy).onComplete { component }
        assertSame(component, proxy.availableComponent.get())
        val text = StringBuilder()
        // The traversal turns br into a newline and keeps inline text joined with its spaces.
        Jsoup.parse("<p>one<br>two <b>three</b></p>").body().traverse(MultiCallback(text))
        assertEquals("one\ntwo three", text.toString())
        val delete = MultiCallback({ calls += "deleted" })
        // Of the two result codes, exactly one triggers the delete action.
        listOf(1, 13627834).forEach { delete.onFragmentResult("REQUEST_ACCOUNT_DELETE", Bundle().apply { putInt("RESULT", it) }) }
        assertEquals(listOf("deleted"), calls)
        val file = File.createTempFile("report", ".json")
        // Both calls return true and the report file is gone afterwards, so the second call must
        // cope with a file that the first call already removed.
        repeat(2) { assertTrue(MultiCallback(null).then(Tasks.forResult(ReportWithSessionId("s", file)))) }
        assertFalse(file.exists())
        // A failed task gives false.
        assertFalse(MultiCallback(null).then(Tasks.forException(Exception())))
        assertTrue(MultiCallback({ v: Any? -> v == 1 }).test(1))
    }

    @Test
    fun consumersAndFunctionsHandOnToTheirFunction() {
        val completable = Completable.complete()
        val single = Single.just(1)
        assertSame(completable, ConsumerFunctionAdapter(record).apply(completable))
        assertSame(single, ConsumerFunctionProvider(record, 1).apply(single))
        // Built with 0 instead of 1, the same Single is rejected with a ClassCastException.
        assertThrows(ClassCastException::class.java) { ConsumerFunctionProvider(record, 0).apply(single) }
        assertEquals(5L, FunctionConsumer(record).apply(5L))
        // A Long passes through apply, but a String fails the cast.
        assertThrows(ClassCastException::class.java) { FunctionConsumer(record).apply("5") }
        calls.clear()
        // Every accept call must reach record in call order, so calls holds a to f before the
        // event entries.
        ConsumerFunctionAdapter(record).accept("a"); ConsumerFunctionProvider(record, 0).accept("b"); FunctionConsumer(record).accept("c")
        SwitchConsumer(record, 2).accept("d"); ShareAppCallback(record).accept("e"); CallbackAdapter(record, 0).accept("f")
        val event = com.applovin.exoplayer2.a.b()
        CallbackAdapter(com.applovin.exoplayer2.a.b.a_2 { calls += it }, 1).invoke(event)
        val adEvent = com.yandex.mobile.ads.impl.x8()
        CallbackAdapter(com.yandex.mobile.ads.impl.x8.a_2 { calls += it }, 0).invoke(adEvent)
        com.applovin.exoplayer2.d.x_2().accept(object : com.applovin.exoplayer2.d.g_2.a_2 { override fun a() { calls += "g" } })
        assertEquals(listOf("a", "b", "c", "d", "e", "f", event, adEvent, "g"), calls)
        // isValid is false for an empty list and true for a non-empty one.
        assertEquals(listOf(false, true), listOf(listOf(), listOf(1)).map { com.applovin.exoplayer2.d.x_2().isValid(it) })
        val variables = z3.a_2(z3.Variables(mapOf("v" to z3.Variable(7))))
        // An unknown name gives null rather than throwing.
        assertEquals(listOf(7, null), listOf("v", "w").map { ConsumerFunctionProvider(variables, 0).get(it) })
    }

    @Test
    fun latchFlingVelocityTouchUpAndSqliteFactory() {
        val latch = CountDownLatch(2)
        // Both a successful and a failed task count the latch down, which leaves 0.
        ShareAppCallback(latch).then(Tasks.forResult(null)); ShareAppCallback(latch).then(Tasks.forException(Exception()))
        assertEquals(0L, latch.count)
        val configuration = ViewConfiguration.get(context)
        assertEquals(configuration.scaledMaximumFlingVelocity, ShareAppCallback(configuration).get())
        // Only ACTION_UP matches.
        assertEquals(listOf(true, false), listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN).map { TouchUpPredicate().invoke(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) })
        // Opening the writable database must create the file under the app's database path and run
        // the callback's onCreate.
        val helper = ToolbarMenuListener(context).create(SupportSQLiteOpenHelper.Configuration.builder(context).name("work.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("create table t(x)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
        helper.writableDatabase.execSQL("insert into t values (1)")
        assertTrue(context.getDatabasePath("work.db").exists())
    }
}
