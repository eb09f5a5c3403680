/*
 * Defines one row kind for AppMultiTypeAdapter: createViewHolder inflates a binding and runs the
 * setup hook once, and onBindViewHolder binds only when the holder yields a non-null typed
 * binding.
 */
package com.dev.module.course.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class AppMultiTypeItemDelegate<VB : ViewBinding> {


    /**
     * Hash of the runtime class's simple name, so all instances of one subclass share a view type.
     */
    val mItemViewType: Int
        get() = javaClass.simpleName.hashCode()

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AppViewHolder<VB> {
        val vbItem = createItemViewBinding(inflater, parent)
        val vh = AppViewHolder(vbItem)
        onInitFromViewHolderCreated(vh)
        return vh
    }

    fun onBindViewHolder(holder: AppViewHolder<*>) {
        val vbItem = getViewBindingWithHolder(holder)
        if (vbItem != null) {
            onBindItemViewHolder(holder, vbItem)
        }
    }

    abstract fun getViewBindingWithHolder(holder: AppViewHolder<*>): VB?

    abstract fun createItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onBindItemViewHolder(holder: AppViewHolder<*>, vbItem: VB)

    abstract fun onInitFromViewHolderCreated(holder: AppViewHolder<VB>)
}
