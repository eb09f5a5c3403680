/*
 * Spaces a linear list and can paint dividers into the gaps. getItemOffsets gives each item except
 * position 0 a leading gap of mDividerValue, and puts the rvRect insets on the outer edges and the
 * cross axis. onDraw then fills each reserved gap, using the drawable when one resolves and
 * otherwise a rect drawn with the color paint. The divider size, drawable and paint are getters
 * that resolve resources again on every access.
 */
package com.dev.module.course.ui.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4
import androidx.recyclerview.widget.RecyclerView

/**
 * rvRect holds outer insets for the list edges, not gaps between items.
 */
class AppLinearItemDecoration constructor(
    private val context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    val dividerDimensRes: Int? = null,
    val dividerColorRes: Int? = null,
    val dividerDrawableRes: Int? = null,
    private val rvRect: Rect = Rect()
) : RecyclerView.ItemDecoration() {

    private val mDividerDrawable: Drawable?
        get() = dividerDrawableRes?.let {
            ContextCompat.getDrawable(context, it)
        }

    /**
     * Uses the drawable's size along the list axis. When there is no drawable, or its size is 0 or
     * below (for example the -1 of a drawable with no intrinsic size), it falls back to the
     * dimension resource, then to 0.
     */
    private val mDividerValue: Int
        get() = mDividerDrawable?.run {
            getDividerValueWithDrawable(this)
        }.takeIf {
            it != null && it > 0
        } ?: getDividerValueWithDimens(dividerDimensRes)

    /**
     * Without a color resource, the paint keeps Paint's default color.
     */
    private val mDividerPaint: Paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            dividerColorRes?.let {
                this.color = ContextCompat.getColor(context, it)
            }
            this.style = Paint.Style.FILL
        }

    private fun getDividerValueWithDrawable(drawable: Drawable): Int = if(orientation == RecyclerView.VERTICAL) {
        drawable.intrinsicHeight
    } else {
        drawable.intrinsicWidth
    }

    private fun getDividerValueWithDimens(dimensRes: Int?): Int = dimensRes?.let {
        context.resources.getDimensionPixelSize(dimensRes)
    } ?: 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (state.isPreLayout or (view.visibility != View.VISIBLE)) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Example for a vertical list with an 8px divider, rvRect of 16 on every side and 5 items.
        // Position 0 gets top 16, positions 1 to 4 get top 8, position 4 also gets bottom 16, and
        // every item gets 16 left and right.
        val childPos = parent.getChildAdapterPosition(view)
        val (left, top, right, bottom) = if (orientation == RecyclerView.HORIZONTAL) {
            val left = if(childPos == 0) rvRect.left else mDividerValue
            val top = rvRect.top
            val right = if(childPos == state.itemCount - 1) rvRect.right else 0
            val bottom = rvRect.bottom
            Rect(left, top, right, bottom)
        } else {
            val left = rvRect.left
            val top = if(childPos == 0) rvRect.top else mDividerValue
            val right = rvRect.right
            val bottom = if(childPos == state.itemCount - 1) rvRect.bottom else 0
            Rect(left, top, right, bottom)
        }
        outRect.set(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if(state.isPreLayout) {
            super.onDraw(canvas, parent, state)
            return
        }
        // With neither a drawable nor a color nothing is painted, but getItemOffsets still
        // reserves the gaps.
        if(dividerDrawableRes == null && dividerColorRes == null){
            return
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            drawDividerWhenRVHorizontal(canvas, parent)
        } else {
            drawDividerWhenRVertical(canvas, parent)
        }
    }

    private fun drawDividerWhenRVHorizontal(canvas: Canvas, parent: RecyclerView) {
        // The divider spans the height inside the padding, shortened by the rvRect top and bottom
        // insets.
        val top = parent.paddingTop + rvRect.top
        val bottom = parent.measuredHeight - parent.paddingBottom - rvRect.bottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) {
                continue
            }
            // Position 0 has no leading gap. A negative position, meaning the view has no adapter
            // position, is skipped as well.
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // Here left is the child's outer leading edge and right lies mDividerValue before it,
            // so the bounds are passed as right, then left to keep them ordered.
            val left = child.left - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.run { leftMargin } ?: 0)
            val right = left - mDividerValue
            mDividerDrawable?.run {
                this.setBounds(right, top, left, bottom)
                draw(canvas)
            } ?: canvas.drawRect(
                right.toFloat(),
                top.toFloat(),
                left.toFloat(),
                bottom.toFloat(),
                mDividerPaint
            )
        }
    }

    private fun drawDividerWhenRVertical(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + rvRect.left
        val right = parent.measuredWidth - parent.paddingRight - rvRect.right
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) {
                continue
            }
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // This fills exactly the gap that getItemOffsets reserved above the child's top
            // margin.
            val bottom = child.top - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0)
            val top = bottom - mDividerValue
            mDividerDrawable?.run {
                this.setBounds(left, top, right, bottom)
                draw(canvas)
            } ?: canvas.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                mDividerPaint
            )
        }
    }
}
