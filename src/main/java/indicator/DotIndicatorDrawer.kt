/*
 * Draws round indicator dots: one in given bounds with the provider's color, or one centred on a
 * point with the dot size's own radius and a given color.
 */
package indicator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import params.IndicatorItemSize
import params.IndicatorParams

class DotIndicatorDrawer(
    val params: IndicatorParams
) : IndicatorDrawer {

    /**
     * The paint and rect are reused across calls, so drawing allocates no objects.
     */
    val paint = Paint()
    val rect = RectF()

    override fun drawDot(canvas: Canvas, bounds: RectF) {
        paint.color = params.colorProvider.getColor()

        // The radius is half the bounds width, so bounds 20 wide give radius 10.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint)
    }

    override fun drawScaledDot(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: IndicatorItemSize,
        color: Int,
        adjoiningAlpha: Float,
        position: Int
    ) {
        // Only Dot sizes are accepted; any other item size throws ClassCastException.
        val size = itemSize as IndicatorItemSize.Dot
        val radius = size.radius

        paint.color = color

        // The rect spans x±radius and y±radius, so its centre is (x, y); for example, x=50 and
        // radius=6 give left 44 and right 56.
        rect.top = y - radius
        rect.bottom = y + radius
        rect.left = x - radius
        rect.right = x + radius

        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint)
    }
}
