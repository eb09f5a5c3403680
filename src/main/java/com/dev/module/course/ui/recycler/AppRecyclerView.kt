/*
 * A RecyclerView with helpers that turn off item animations, set focusability and hide the
 * overscroll glow; each takes effect only when called.
 */
package com.dev.module.course.ui.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class AppRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {

    fun removeDefaultAnimator() {
        val itemAnimator = this.itemAnimator
        // Only a SimpleItemAnimator exposes these durations; any other animator, or none, is left
        // untouched.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.addDuration = 0
            itemAnimator.changeDuration = 0
            itemAnimator.moveDuration = 0
            itemAnimator.removeDuration = 0
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * Sets both focus flags together; the default of false stops the list itself taking focus.
     */
    fun resetDefaultFocusable(focusable: Boolean = false) {
        isFocusable = focusable
        isFocusableInTouchMode = focusable
    }

    /**
     * 去除下拉边界阴影
     */
    fun removePullShadow() {
        this.overScrollMode = OVER_SCROLL_NEVER
    }
}
