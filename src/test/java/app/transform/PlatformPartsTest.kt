/*
 * Checks small platform helpers. TransformingSequence must apply its function only as next is
 * called. SuppressionCompat attaches a suppressed exception on the Robolectric SDK.
 * FailureException keeps its cause and leaves detail and code null, and the two Option singletons
 * carry their present flags.
 */
package app.transform

import app.compat.SuppressionCompat
import app.failure.FailureException
import app.failure.FailureReason
import app.option.Option
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformPartsTest {
    @Test
    fun transformRunsLazilyOncePerNext() {
        val seen = mutableListOf<Int>()
        val source = object : Sequence<Int> { override fun iterator() = listOf(1, 2, 3).iterator() }
        val iterator = TransformingSequence(source) { seen += it; it * 10 }.iterator()
        // Nothing is transformed before next, and each next transforms exactly one element.
        assertTrue(seen.isEmpty())
        assertEquals(10, iterator.next())
        assertEquals(listOf(1), seen)
        assertEquals(listOf(10, 20, 30), TransformingSequence(source) { it * 10 }.iterator().asSequence().toList())
    }

    @Test
    fun suppressionIsAddedOnThisSdkAndFailuresKeepTheirParts() {
        val cause = Exception("cause")
        val extra = Exception("extra")
        SuppressionCompat().a(cause, extra)
        // The test relies on Robolectric running at SDK 35.
        assertEquals(35, SuppressionCompat.SdkVersion.sdkVersion)
        assertArrayEquals(arrayOf(extra), cause.suppressed)
        val failure = FailureException(object : FailureReason {}, "bad", cause)
        assertSame(cause, failure.cause)
        assertNull(failure.detail)
        assertNull(failure.code)
        assertFalse(Option.Absent.INSTANCE.present)
        assertTrue(Option.Present.INSTANCE.present)
    }
}
