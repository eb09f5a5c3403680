/*
 * Draws an underline beneath each laid-out line of text, then draws the text over it. The
 * underline's color and stroke width come from XML or from the two property setters. For each
 * line, onDraw takes the baseline from getLineBounds and measures the horizontal span from the
 * layout. It then draws a line offset below the baseline by the stroke width.
 */
package com.dev.module.course.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dev.module.course.common.R

class UnderlinedTextWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mPaint: Paint = Paint()
    private val mLineBoundsRect: Rect by lazy { Rect() }
    /**
     * The setter keeps the paint in sync, but the initializer does not run it and init writes XML
     * values straight to mPaint, so this field reads -1 until it is assigned.
     */
    private var mUnderLineSize: Int = -1
        set(value) {
            mPaint.strokeWidth = value.toFloat()
            field = value
        }
    var mUnderLineColor: Int = Color.RED
        set(value) {
            mPaint.color = value
            field = value
        }

    init {
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        val array = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextWidget)
        if (array.length() > 0) {
            // Applied only when some attribute is present; the defaults are gray and a stroke
            // width of 0, which Android draws as a hairline.
            mPaint.color = array.getColor(R.styleable.UnderlinedTextWidget_underLineColor, Color.GRAY)
            mPaint.strokeWidth = array.getDimensionPixelSize(R.styleable.UnderlinedTextWidget_underLineSize, 0).toFloat()
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // keeps the previous end when a line has no characters
        var right = 0f
        for (i in 0 until lineCount) {
            val baseline = getLineBounds(i, mLineBoundsRect)

            // start drawing the line from the left of the text
            var firstCharOnLine = layout.getLineStart(i)
            // end of the line
            var lastCharOnLine = layout.getLineEnd(i)
            val left = layout.getPrimaryHorizontal(firstCharOnLine)
            if (firstCharOnLine != lastCharOnLine) {
                // extend past the last character by the width of the first one
                val firstCharWidth = layout.getPrimaryHorizontal(++firstCharOnLine) - left
                // The span reaches past the last character by the width of the first. If chars 0
                // and 1 sit at x 0 and 10 and char 4 at x 40, the underline runs from 0 to 50.
                right = layout.getPrimaryHorizontal(--lastCharOnLine) + firstCharWidth
            }
            // totalPaddingLeft moves layout x values into view space; with baseline 40 and stroke
            // 2, the line is drawn at y 42.
            canvas!!.drawLine(
                left + totalPaddingLeft, baseline + mPaint.strokeWidth, right + totalPaddingLeft,
                baseline + mPaint.strokeWidth, mPaint
            )
        }
        // Called after the loop so the text is painted over the underlines.
        super.onDraw(canvas)
    }
}
