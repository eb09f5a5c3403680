/*
 * Draws a fixed-size square that is first filled with a background color and then outlined with a
 * stroke color. Both passes share one Paint. The init block reads the size, stroke width and both
 * colors from XML. onMeasure and onDraw both depend on the mRectF set there.
 */
package com.dev.module.course.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dev.module.course.common.R
import com.dev.module.course.utils.toDimenValue

class RectStokeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint: Paint = Paint()
    /**
     * Spans (0,0) to (rectSize, rectSize); it stays empty when init reads no attributes, so the
     * view then measures 0 by 0.
     */
    private var mRectF: RectF = RectF()
    private var mRectStrokeColor: Int = 0
    private var mRectBackgroundColor: Int = 0

    init {
        mPaint.isAntiAlias = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.RectStokeWidget)
        // When none of the styleable's attributes is present, both colors stay 0 and the dp_25 and
        // dp_1 defaults are never applied.
        if (array.length() > 0) {
            mRectStrokeColor = array.getColor(R.styleable.RectStokeWidget_rectStrokeColor, 0)
            mRectBackgroundColor = array.getColor(R.styleable.RectStokeWidget_rectBackgroundColor, 0)
            val rectSize = array.getDimensionPixelSize(
                R.styleable.RectStokeWidget_rectSize,
                R.dimen.dp_25.toDimenValue(context)
            ).toFloat()
            val rectStrokeSize = array.getDimensionPixelSize(
                R.styleable.RectStokeWidget_rectStrokeSize,
                R.dimen.dp_1.toDimenValue(context)
            ).toFloat()
            mRectF.set(0f, 0f, rectSize, rectSize)
            mPaint.strokeWidth = rectStrokeSize
        }
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores both measure specs: a 25dp rect gives a square side of 25dp in pixels.
        val width: Int = mRectF.right.toInt()
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        // The fill is drawn first so that the outline drawn after it lands on top; style and color
        // are reset on every draw because both passes share the paint.
        mPaint.style = Paint.Style.FILL
        mPaint.color = mRectBackgroundColor
        canvas?.drawRect(mRectF, mPaint)

        mPaint.style = Paint.Style.STROKE
        mPaint.color = mRectStrokeColor
        canvas?.drawRect(mRectF, mPaint)
    }
}
