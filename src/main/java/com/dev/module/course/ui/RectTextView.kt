/*
 * Measures a text view as a square, using the spec's height size for both sides, or the width size
 * when the height size is 0.
 */
package com.dev.module.course.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class RectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getMeasureSize(widthMeasureSpec)
        val height = getMeasureSize(heightMeasureSpec)
        // Width 120 and height 0 give 120 by 120, and any positive height wins; spec modes are
        // never consulted.
        val size = if (height > 0) height else width
        setMeasuredDimension(size, size)
    }

    private fun getMeasureSize(measureSpec: Int): Int {
        return View.MeasureSpec.getSize(measureSpec)
    }
}
