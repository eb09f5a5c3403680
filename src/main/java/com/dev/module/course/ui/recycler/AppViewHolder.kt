/*
 * Holds a row's binding, the bind position an adapter stores, and a click callback that runs once
 * this holder is set as a view's listener.
 */
package com.dev.module.course.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class AppViewHolder<VB : ViewBinding>(
    val binding: VB,
    var itemPosition: Int = 0,
    private var mOnClick: ((VB, View, Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    override fun onClick(v: View) {
        // Reports adapterPosition rather than the stored itemPosition.
        mOnClick?.invoke(binding, v, adapterPosition)
    }

    fun setOnClick(onClick: ((VB, View, Int) -> Unit)?) {
        mOnClick = onClick
    }

}
