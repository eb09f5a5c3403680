package com.dev.module.course.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dev.module.course.common.R

/**
 * Draws a filled, anti-aliased circle in a square view. Its color and diameter can come from the
 * pointColor and pointSize attributes. onMeasure picks the smaller of the two resolved sizes and
 * writes it back into mPointSize, and onDraw uses that value for both center and radius.
 */
class CirclePointWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mPaint = Paint()
    /**
     * -1 means no size is known yet. It is replaced by the attribute value and then by each
     * measurement.
     */
    var mPointSize = -1

    /**
     * The setter updates the paint but does not redraw, so a change shows on the next draw. A
     * color set by the attribute goes to the paint only, leaving this property at gray.
     */
    var mPointColor = Color.GRAY
        set(value) {
            mPaint.color = value
            field = value
        }


    init {
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL

        val array = context.obtainStyledAttributes(attrs, R.styleable.CirclePointWidget)
        if (array.length() > 0) {
            mPaint.color = array.getColor(R.styleable.CirclePointWidget_pointColor, Color.GRAY)
            mPointSize = array.getDimensionPixelSize(R.styleable.CirclePointWidget_pointSize, -1)
        }
        array.recycle()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, exact specs of 40 and 60 give a 40x40 view. Because mPointSize is
        // overwritten here, a later wrap_content measure reuses the last measured size.
        mPointSize = Math.min(getMeasureSize(widthMeasureSpec), getMeasureSize(heightMeasureSpec))
        setMeasuredDimension(mPointSize, mPointSize)
    }

    private fun getMeasureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.AT_MOST -> {
                size = mPointSize
            }
            MeasureSpec.EXACTLY -> {
                // An exact spec with a positive size is kept. Every other case falls back to
                // mPointSize.
                if (size <= 0)
                    size = mPointSize
            }
            else -> {
                size = mPointSize
            }
        }
        return size
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // A 40px view draws a circle with center (20, 20) and radius 20, filling the square.
            it.drawCircle(mPointSize / 2f, mPointSize / 2f, mPointSize / 2f, mPaint)
        }
    }
}
