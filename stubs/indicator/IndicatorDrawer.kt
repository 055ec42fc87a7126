// Stands in for the layout SDK's page indicator drawer interface.
package indicator

import android.graphics.Canvas
import android.graphics.RectF
import params.IndicatorItemSize

interface IndicatorDrawer {
    fun drawDot(canvas: Canvas, bounds: RectF)
    fun drawScaledDot(canvas: Canvas, x: Float, y: Float, itemSize: IndicatorItemSize, color: Int, adjoiningAlpha: Float, position: Int)
}
