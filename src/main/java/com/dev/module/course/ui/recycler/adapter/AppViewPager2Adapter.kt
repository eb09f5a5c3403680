package com.dev.module.course.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dev.module.course.ui.recycler.AppViewHolder

abstract class AppViewPager2Adapter<Item, VB : ViewBinding>(private val carouselEnable: Boolean = false)
    : AppRecyclerAdapter<Item, AppViewHolder<VB>>() {

    /**
     * Int.MAX_VALUE lets pages keep scrolling in carousel mode once there is data; every position
     * is wrapped onto data in onBindViewHolder.
     */
    override fun getItemCount(): Int = if (carouselEnable && data.isNotEmpty()) Int.MAX_VALUE else super.getItemCount()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder<VB> {
        val vb = getItemViewBinding(getLayoutInflater(parent), parent)
        val vh = AppViewHolder(vb)
        onInitFromViewHolderCreated(vh)
        return vh
    }

    final override fun onBindViewHolder(holder: AppViewHolder<VB>, position: Int) {
        // map the adapter position onto the real data index (wraps around in carousel mode)
        val index = position % data.size
        // With 3 items, position 7 binds data[1]; itemPosition and realPosition hold the data
        // index, not the adapter position.
        holder.itemPosition = index
        with(data[index]) {
            onItemBindViewHolder(holder, this, index)
        }
    }

    abstract fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onInitFromViewHolderCreated(holder: AppViewHolder<VB>)

    abstract fun onItemBindViewHolder(
        holder: AppViewHolder<VB>,
        item: Item,
        realPosition: Int
    )
}
