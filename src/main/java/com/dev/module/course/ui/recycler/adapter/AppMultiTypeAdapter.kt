/*
 * Each data entry is a delegate that names its view type and builds and binds its own row; the
 * adapter only routes RecyclerView calls to it.
 */
package com.dev.module.course.ui.recycler.adapter

import android.view.ViewGroup
import com.dev.module.course.ui.recycler.AppMultiTypeItemDelegate
import com.dev.module.course.ui.recycler.AppViewHolder

class AppMultiTypeAdapter : AppRecyclerAdapter<AppMultiTypeItemDelegate<*>, AppViewHolder<*>>() {
    override fun getItemViewType(position: Int): Int {
        return data[position].mItemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder<*> {
        // Uses the first entry whose type matches and throws if none does, so a delegate of that
        // class must be in data.
        data.forEach {
            if (it.mItemViewType == viewType) {
                return it.createViewHolder(getLayoutInflater(parent), parent)
            }
        }
        throw ExceptionInInitializerError("请初始化对应ViewType的TypeItem")
    }

    override fun onBindViewHolder(holder: AppViewHolder<*>, position: Int) {
        holder.itemPosition = position
        with(data[position]) {
            onBindViewHolder(holder)
        }
    }
}
