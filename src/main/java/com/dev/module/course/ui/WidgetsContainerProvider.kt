/*
 * Caches item views by position for reuse. provideItemView returns a cached view after rebinding
 * it through initItemView, or creates one with createItemView and appends it. Lowering
 * mContainerSize trims the cache. An ON_DESTROY event clears the cache and drops the list, and
 * after that nothing is cached or reused.
 */
package com.dev.module.course.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class WidgetsContainerProvider <T> : LifecycleObserver {

    // item view container
    private var mViewContainer: MutableList<View>? = mutableListOf()

    /**
     * Setting 2 while 5 views are cached removes indexes 4, 3 and 2; raising the value removes
     * nothing.
     */
    var mContainerSize = 0
        set(value) {
            mViewContainer?.apply {
                if (value < this.size) {
                    for (i in this.size - 1 downTo value)
                        this.removeAt(i)
                }
            }
            field = value
        }

    fun provideItemView(item: T, position: Int): View? {
        var itemView: View? = null

        if (mViewContainer?.let { it.size > position && position >= 0 } == true) {
            itemView = mViewContainer?.get(position)
            initItemView(itemView!!, position)
            return itemView
        }

        itemView = createItemView(item, position)
        // The view is appended rather than stored at position, so cache indexes match positions
        // only when they are requested in order from 0. A null result is returned without being
        // cached.
        mViewContainer?.add(itemView ?: return itemView)
        return itemView
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mViewContainer?.clear()
        mViewContainer = null
    }

    abstract fun createItemView(item: T, position: Int): View?

    abstract fun initItemView(view: View, position: Int)
}
