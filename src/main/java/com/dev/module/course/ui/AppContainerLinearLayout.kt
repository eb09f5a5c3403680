/*
 * Turns a list of items into child views of a LinearLayout. Creating, binding and clicking each
 * view is delegated to mItemWidgetHelper through a WidgetsContainerProvider. Call
 * resetContainerItem before a new batch to clear the views and items and give the provider its
 * size. Then call addItem for each item; its list index is stored as the view tag, and onClick
 * uses that tag to find the item again. When the context is a LifecycleOwner, the provider
 * observes its lifecycle.
 */
package com.dev.module.course.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner

class AppContainerLinearLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    val mItems: MutableList<T> by lazy { ArrayList<T>() }
    var mItemWidgetHelper: ItemWidgetHelperImpl<T>? = null
    private val mWidgetsContainerProvider: WidgetsContainerProvider<T> by lazy {
        val appWidgetsContainer = object : WidgetsContainerProvider<T>() {
            override fun createItemView(item: T, position: Int): View? {
                // The view is built from mItems at position rather than the item argument, so it
                // always reflects the stored list. It returns null when no helper is set.
                return mItemWidgetHelper?.createItemView(LayoutInflater.from(context), this@AppContainerLinearLayout, mItems[position])
            }

            override fun initItemView(view: View, position: Int) {
                mItemWidgetHelper?.initItemView(view, mItems[position], position)
            }

        }
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(appWidgetsContainer)
        }
        appWidgetsContainer
    }

    fun resetContainerItem(itemSize: Int) {
        if (childCount > 0) {
            removeAllViews()
        }
        mItems.clear()
        mWidgetsContainerProvider.mContainerSize = itemSize
    }

    fun addItem(item: T) {
        mItems.add(item)
        // The position is the index just appended, so the third item added gets position 2.
        addItemWithIndex(item, mItems.size - 1)
    }

    private fun addItemWithIndex(item: T, position: Int) {
        // If the provider returns null, no view is added, but the item stays in mItems.
        mWidgetsContainerProvider.provideItemView(item, position)?.let {
            it.tag = position
            it.setOnClickListener(this)
            addView(it)
        }
    }

    override fun onClick(view: View?) {
        // Views whose tag is not an Int are ignored by the safe cast.
        val position = view?.tag as? Int
        position?.let {
            mItemWidgetHelper?.onItemClick(view, mItems[it], it)
        }
    }
}
