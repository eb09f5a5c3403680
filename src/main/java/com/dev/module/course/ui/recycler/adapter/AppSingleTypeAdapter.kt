/*
 * Adapter for lists with one row layout: view type is ignored, every holder gets the binding from
 * getItemViewBinding plus a one-time setup hook, and binding hands the subclass the holder, its
 * item and its position.
 */
package com.dev.module.course.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dev.module.course.ui.recycler.AppViewHolder

abstract class AppSingleTypeAdapter<Item, VB : ViewBinding>
    : AppRecyclerAdapter<Item, AppViewHolder<VB>>() {

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder<VB> {
        val vb = getItemViewBinding(getLayoutInflater(parent), parent)
        val vh = AppViewHolder(vb)
        onInitFromViewHolderCreated(vh)
        return vh
    }

    final override fun onBindViewHolder(holder: AppViewHolder<VB>, position: Int) {
        // Stored before the subclass hook runs, so the hook sees the current position on the
        // holder.
        holder.itemPosition = position
        with(data[position]) {
            onItemBindViewHolder(holder, this, position)
        }
    }

    abstract fun getItemViewBinding(mInflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onInitFromViewHolderCreated(holder: AppViewHolder<VB>)

    abstract fun onItemBindViewHolder(holder: AppViewHolder<VB>, item: Item, position: Int)
}
