/*
 * Spaces grid and staggered-grid items so that all spans end up the same size and each gap between
 * neighbours equals the full divider. getItemOffsets reads the span index and full-span flag and
 * passes them to initGridRect. initGridRect splits the cross-axis divider into per-span shares and
 * adds a main-axis gap before every line except the first. The span indices of the first spanCount
 * positions are kept in mSpanIndexArray, and later early items read the entries of the positions
 * before them.
 */
package com.dev.module.course.ui.recycler.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class AppGridItemDecoration constructor(
    private val context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val spanCount: Int = 1,
    val dividerHorDimensRes: Int? = null,
    val dividerVerDimensRes: Int? = null
) : RecyclerView.ItemDecoration() {
    /**
     * Holds one slot per span, written only for adapter positions 0 until spanCount; a slot that
     * has not been written reads as 0.
     */
    private val mSpanIndexArray: IntArray by lazy {
        IntArray(spanCount)
    }

    /**
     * Resolved from resources again on every read, and 0 without a resource. It is the row gap in
     * a vertical grid and the value split across spans in a horizontal one.
     */
    private val mDividerHorValue: Int
        get() = dividerHorDimensRes?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0

    private val mDividerVerValue: Int
        get() = dividerVerDimensRes?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Pre-layout passes and hidden views get the default offsets, so they reserve no gap.
        if (state.isPreLayout or (view.visibility != View.VISIBLE)) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Items under any other layout manager are left untouched. A GridLayoutManager item counts
        // as full span only when it covers all spanCount spans.
        when (val layoutParams = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                initGridRect(outRect, view, parent, layoutParams.spanIndex, layoutParams.isFullSpan)
            }
            is GridLayoutManager.LayoutParams -> {
                initGridRect(
                    outRect,
                    view,
                    parent,
                    layoutParams.spanIndex,
                    layoutParams.spanSize == spanCount
                )
            }
            else -> return
        }
    }

    private fun initGridRect(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        spanIndex: Int,
        isFullSpan: Boolean
    ) {
        val childPos = parent.getChildAdapterPosition(view)
        // Example: a vertical divider of 12px over 3 spans gives a unit of 4. Spans 0, 1 and 2 get
        // left 0, 4, 8 and right 8, 4, 0, so each item gives up 8px and each gap is 12px.
        val dividerUnit = if(orientation == RecyclerView.HORIZONTAL) {
            1f * mDividerHorValue / spanCount
        } else {
            1f * mDividerVerValue / spanCount
        }
        // Only these positions can still be in the first line, so only they are recorded.
        if(childPos in 0 until spanCount) saveSpanIndex(childPos, spanIndex)
        outRect.set(
            getLeftDividerValue(dividerUnit, childPos, spanIndex),
            getTopDividerValue(dividerUnit, childPos, spanCount, spanIndex),
            getRightDividerValue(dividerUnit, spanCount, spanIndex, isFullSpan),
            getBottomDividerValue(dividerUnit, spanCount, spanIndex, isFullSpan)
        )
    }

    private fun getLeftDividerValue(
        dividerUnit: Float,
        childPos: Int,
        spanIndex: Int
    ): Int = if(orientation == RecyclerView.HORIZONTAL) {
        // A position of spanCount or more cannot be in the first line and always gets the full
        // leading gap.
        if(childPos !in 0 until spanCount) mDividerVerValue else getLeftWhenLessSpanCount(childPos, spanIndex)
    } else {
        (spanIndex * dividerUnit).toInt()
    }

    private fun getTopDividerValue(
        dividerUnit: Float,
        childPos: Int,
        spanCount: Int,
        spanIndex: Int
    ): Int = if(orientation == RecyclerView.HORIZONTAL) {
        (spanIndex * dividerUnit).toInt()
    } else {
        if(childPos !in 0 until spanCount) mDividerHorValue else getTopWhenLessSpanCount(childPos, spanIndex)
    }
    
    private fun getRightDividerValue(
        dividerUnit: Float,
        spanCount: Int,
        spanIndex: Int,
        isFullSpan: Boolean
    ): Int = if(orientation == RecyclerView.HORIZONTAL || isFullSpan) {
        0
    } else {
        ((spanCount - 1 - spanIndex) * dividerUnit).toInt()
    }

    private fun getBottomDividerValue(
        dividerUnit: Float,
        spanCount: Int,
        spanIndex: Int,
        isFullSpan: Boolean
    ): Int = if(orientation != RecyclerView.HORIZONTAL || isFullSpan) {
        0
    } else {
        ((spanCount - 1 - spanIndex) * dividerUnit).toInt()
    }

    /**
     * Position 0 never gets a leading gap. Other early positions get one only once they are past
     * the first line.
     */
    private fun getTopWhenLessSpanCount(childPos: Int, spanIndex: Int): Int {
        return if ((childPos > 0) and (showDivideWithSpanIndex(childPos, spanIndex))) {
            mDividerHorValue
        } else 0
    }
    private fun getLeftWhenLessSpanCount(childPos: Int, spanIndex: Int): Int {
        return if ((childPos > 0) and (showDivideWithSpanIndex(childPos, spanIndex))) {
            mDividerVerValue
        } else 0
    }

    private fun saveSpanIndex(childPos: Int, spanIndex: Int) {
        mSpanIndexArray[childPos] = spanIndex
    }

    // True for the first span, or when more than one earlier item started at span 0
    private fun showDivideWithSpanIndex(childPos: Int, spanIndex: Int) : Boolean {
        if (spanIndex == 0) return true
        // Example with 3 spans: a full-span header at 0, item 1 at span 0 and item 2 at span 1.
        // Item 2 sees two earlier zeros, so it gets a top gap. Without the header, item 1 at span
        // 1 sees one zero and gets none.
        var count = 0
        for (i in 0 until childPos) {
            val curIndex = mSpanIndexArray[i]
            if (curIndex == 0){
                count ++
            }
            if (count > 1) break
        }
        return count > 1
    }
}
