/*
 * Draws an oval that fills the view, with an optional outline. Colors and width come from styled
 * attributes at indexes 0 to 2, defaulting to transparent and 0.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.lanvaro.driving.R

class ShapeOval : View {

    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These are plain fields, so changing them does not redraw; callers must call invalidate().
     */
    var fillColor = Color.TRANSPARENT
    var strokeColor = Color.TRANSPARENT
    var strokeWidth = 0f

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // With a null context the attributes are skipped and the shape stays transparent.
        context?.obtainStyledAttributes(attrs, R.styleable.ShapeOval)?.run {
            fillColor = getColor(0, 0)
            strokeColor = getColor(1, 0)
            strokeWidth = getDimension(2, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The inset keeps the stroke, which is centred on the oval's edge, inside the view. With
        // width 100 and stroke 4, the oval spans 2 to 98 and the stroke covers 0 to 100.
        rect.inset(strokeWidth / 2, strokeWidth / 2)
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawOval(rect, paint)
        // A stroke width of zero or less draws the fill only.
        if (strokeWidth <= 0) return
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        canvas.drawOval(rect, paint)
    }
}
