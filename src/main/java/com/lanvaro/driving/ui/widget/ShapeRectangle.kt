/*
 * Draws a rounded rectangle that fills the view, with an optional outline. Per-corner radii are
 * worked out once in the constructor from five dimension attributes. Attributes 5 to 7 give the
 * colors and width, defaulting to transparent and 0.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.lanvaro.driving.R

class ShapeRectangle : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private val radii = FloatArray(8)

    /**
     * These are plain fields, so changing them does not redraw; callers must call invalidate().
     */
    var fillColor = Color.TRANSPARENT
    var strokeColor = Color.TRANSPARENT
    var strokeWidth = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.ShapeRectangle).run {
            fillColor = getColor(5, 0)
            strokeColor = getColor(6, 0)
            strokeWidth = getDimension(7, 0f)
            // Index 0 is a shared radius, and indexes 1 to 4 are single corners.
            val all = getDimension(0, 0f)
            val topLeft = getDimension(1, 0f)
            val topRight = getDimension(2, 0f)
            val bottomLeft = getDimension(3, 0f)
            val bottomRight = getDimension(4, 0f)
            // radii order: top-left, top-right, bottom-right, bottom-left (x, y pairs)
            radii[0] = maxOf(all, topLeft)
            radii[2] = maxOf(all, topRight)
            radii[4] = maxOf(all, bottomRight)
            radii[6] = maxOf(all, bottomLeft)
            // Copying each x radius into its y slot keeps every corner circular rather than
            // elliptical.
            radii[1] = radii[0]
            radii[3] = radii[2]
            radii[5] = radii[4]
            radii[7] = radii[6]
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Inset by half the stroke, as in ShapeOval. The radii are not reduced, so corners keep
        // the radii set in the constructor.
        rect.inset(strokeWidth / 2, strokeWidth / 2)
        // addRoundRect appends to the path, so it must be cleared before each draw, and a resized
        // view gets fresh bounds.
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawPath(path, paint)
        // A stroke width of zero or less draws the fill only.
        if (strokeWidth <= 0) return
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        canvas.drawPath(path, paint)
    }

}
