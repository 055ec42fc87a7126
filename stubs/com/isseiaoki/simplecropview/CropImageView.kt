// Stand-in for SimpleCropView's CropImageView: shows a bitmap fitted in the view with a crop frame that the user
// moves (drag inside) or resizes (drag an edge or corner), turns the bitmap, and gives the part inside the frame.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Only two turns exist here; SimpleCropView's RotateDegrees also offers turns of 180 and 270
     * degrees in both directions.
     */
    enum class RotateDegrees(val degrees: Float) { ROTATE_90D(90f), ROTATE_M90D(-90f) }

    /** The shown bitmap; a new one gets a frame around all of it. */
    var imageBitmap: Bitmap? = null
        set(value) {
            field = value
            frame = RectF(0f, 0f, value?.width?.toFloat() ?: 0f, value?.height?.toFloat() ?: 0f)
            invalidate()
        }

    /** The crop frame in bitmap pixels. */
    private var frame = RectF()
    /** The edges that follow the finger: 1 left, 2 top, 4 right, 8 bottom; 15 moves the frame. */
    private var edges = 0
    private var lastX = 0f
    private var lastY = 0f
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.rgb(255, 152, 0)
    }

    val croppedBitmap: Bitmap?
        get() = imageBitmap?.let {
            Bitmap.createBitmap(it, frame.left.toInt(), frame.top.toInt(),
                frame.width().toInt().coerceAtLeast(1), frame.height().toInt().coerceAtLeast(1))
        }

    fun rotateImage(degrees: RotateDegrees) {
        val bitmap = imageBitmap ?: return
        val turn = Matrix().apply { postRotate(degrees.degrees) }
        imageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, turn, true)
    }

    /** Bitmap pixels to view pixels. */
    private fun fit(bitmap: Bitmap): Matrix {
        val scale = minOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        }
    }

    /**
     * Only the bitmap and an outline of the frame are drawn; SimpleCropView also draws an overlay
     * outside the frame, guide lines and handles.
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = imageBitmap ?: return
        val matrix = fit(bitmap)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.drawRect(RectF(frame).also { matrix.mapRect(it) }, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = imageBitmap ?: return false
        val toBitmap = Matrix().also { fit(bitmap).invert(it) }
        val point = floatArrayOf(event.x, event.y).also { toBitmap.mapPoints(it) }
        val (x, y) = point
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val near = toBitmap.mapRadius(24 * resources.displayMetrics.density)
                edges = (if (abs(x - frame.left) < near) 1 else if (abs(x - frame.right) < near) 4 else 0) or
                    (if (abs(y - frame.top) < near) 2 else if (abs(y - frame.bottom) < near) 8 else 0)
                if (edges == 0 && frame.contains(x, y)) edges = 15
            }
            MotionEvent.ACTION_MOVE -> {
                if (edges == 15) {
                    frame.offset((x - lastX).coerceIn(-frame.left, bitmap.width - frame.right),
                        (y - lastY).coerceIn(-frame.top, bitmap.height - frame.bottom))
                } else {
                    // The frame can shrink to 16 bitmap pixels a side here, whatever the zoom;
                    // SimpleCropView sets its minimum frame size in dp through an attribute.
                    val min = 16f
                    if (edges and 1 != 0) frame.left = x.coerceIn(0f, frame.right - min)
                    if (edges and 4 != 0) frame.right = x.coerceIn(frame.left + min, bitmap.width.toFloat())
                    if (edges and 2 != 0) frame.top = y.coerceIn(0f, frame.bottom - min)
                    if (edges and 8 != 0) frame.bottom = y.coerceIn(frame.top + min, bitmap.height.toFloat())
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        lastX = x
        lastY = y
        return edges != 0
    }
}
