/*
 * Tests three small pieces, with Robolectric's native graphics mode so drawing produces real
 * pixels. It checks that DotIndicatorDrawer paints dots as circles, that CardStateStore keeps
 * states keyed by card and state id, and that ObservableProperty can veto a change and reports
 * accepted ones after storing them.
 */
package indicator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import cardstate.CardStateStore
import kotlin.reflect.KProperty
import observable.ObservableProperty
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import params.ColorProvider
import params.IndicatorItemSize
import params.IndicatorParams

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DivPartsTest {
    @Test
    fun dotsAreDrawnAsCircles() {
        // A 40x10 bitmap whose pixels read 0 (transparent) until something is drawn.
        val bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888)
        val drawer = DotIndicatorDrawer(IndicatorParams(ColorProvider { Color.RED }))
        drawer.drawDot(Canvas(bitmap), RectF(0f, 0f, 10f, 10f))
        drawer.drawScaledDot(Canvas(bitmap), 30f, 5f, IndicatorItemSize.Dot(4f), Color.BLUE, 1f, 0)
        // A circle inside the 10x10 rect fills its centre (5,5) but not its corner (0,0), which a
        // filled rectangle would cover.
        assertEquals(Color.RED, bitmap.getPixel(5, 5))
        assertEquals(0, bitmap.getPixel(0, 0))
        // The scaled dot centred at (30,5) with size 4 covers its centre, while x=35, five pixels
        // off, stays clear.
        assertEquals(Color.BLUE, bitmap.getPixel(30, 5))
        assertEquals(0, bitmap.getPixel(35, 5))
    }

    @Test
    fun cardStatesAreKeptPerCardAndState() {
        val store = CardStateStore()
        store.putState("card", null, "a")
        store.putState("card", "s", "b")
        store.putRootState("card", "root")
        assertEquals("a", store.getState("card", null))
        assertEquals("b", store.getState("card", "s"))
        // An unknown card yields null rather than throwing.
        assertNull(store.getState("other", "s"))
        // The root state is kept apart from the per-state values stored under the same card.
        assertEquals("root", store.getRootState("card"))
    }

    @Test
    fun observablePropertyVetoesAndNotifiesAfterStoring() {
        val changes = mutableListOf<String>()
        val property = object : ObservableProperty<Int>(0) {
            // Returning false vetoes the change, so the -1 below is never stored and afterChange
            // never sees it.
            override fun beforeChange(property: KProperty<*>, oldValue: Int, newValue: Int) = newValue >= 0
            // afterChange reads the property back, so the recorded "now 2" shows the new value is
            // stored before listeners are told.
            override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) { changes += "$oldValue->$newValue now ${getValue(null, property)}" }
        }
        // changes::size serves only as the KProperty handed to the callbacks; its value is never
        // used.
        property.setValue(null, changes::size, 2)
        property.setValue(null, changes::size, -1)
        assertEquals(2, property.getValue(null, changes::size))
        assertEquals(listOf("0->2 now 2"), changes)
    }
}
