/*
 * Checks two ways DispatchCallback behaves, chosen by its first argument. Kind 0 with a
 * HandlerContext removes a runnable already posted to that handler. Kind 1 passes DivBase.Item
 * values through an ExpressionResolver into a ValueConsumer and returns true for any other
 * DivBase. The handler comes from MainChoreographer, which must also make it asynchronous.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import div.DivBase
import expression.Expression
import expression.ExpressionResolver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    @Test
    fun mainHandlerIsAsyncAndKindZeroRemovesThePostedRunnable() {
        val handler = MainChoreographer.createMainHandler(Looper.getMainLooper())
        // mAsynchronous is read by reflection because Handler does not expose it.
        assertTrue(org.robolectric.util.ReflectionHelpers.getField<Boolean>(handler, "mAsynchronous"))
        var ran = false
        val block = Runnable { ran = true }
        handler.post(block)
        assertEquals(Unit, DispatchCallback<Runnable, HandlerContext, Throwable?>(0, HandlerContext(handler), block).invoke(null))
        // Idling after the callback shows the block was removed: had it stayed queued, ran would
        // now be true.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ran)
    }

    @Test
    fun itemsAreEvaluatedWithTheResolverOthersIgnored() {
        val seen = mutableListOf<Any?>()
        val callback = DispatchCallback<ExpressionResolver, collect.ValueConsumer<Any?>, Any>(1, collect.ValueConsumer { seen += it }, ExpressionResolver { "value of $it" })
        assertEquals(true, callback.invoke(DivBase.Item(DivBase.Value(Expression("x")))))
        // An anonymous DivBase is not an Item, so invoke returns true without reaching the
        // consumer; seen then holds only the one resolved value.
        assertEquals(true, callback.invoke(object : DivBase() {}))
        assertEquals(listOf("value of x"), seen)
    }
}
