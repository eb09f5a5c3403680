/*
 * Base adapter backed by a mutable list: the plain add and remove methods change data only and
 * leave the caller to notify RecyclerView, while the AndNotify variants pair each change with the
 * matching notification. Subclasses supply view holder creation and binding.
 */
package com.dev.module.course.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AppRecyclerAdapter<Item, VH: RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {

    val data: ArrayList<Item> = ArrayList()

    fun getLayoutInflater(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)

    override fun getItemCount(): Int = data.size

    fun addItem(item: Item) {
        data += item
    }

    fun addItem(index: Int, item: Item) {
        data.add(index, item)
    }

    open fun addItems(items: Array<Item>, reset: Boolean = false) {
        if (reset) data.clear()
        data += items
    }

    open fun addItems(items: ArrayList<Item>, reset: Boolean = false) {
        if (reset) data.clear()
        data += items
    }

    fun addItemAndNotify(item: Item) {
        addItem(item)
        // Notifies after adding, so itemCount-1 is the new last slot: 3 items become 4 and
        // position 3 is reported.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * The item comes before the index here, unlike in addItem.
     */
    fun addItemAndNotify(item: Item, index: Int) {
        addItem(index, item)
        notifyItemInserted(index)
    }

    fun addItemsAndNotify(items: Array<Item>, reset: Boolean = false) {
        // Read before addItems because reset may clear the list; with 5 items and 2 added,
        // positions 5 and 6 are reported as inserted.
        val beforeSize = itemCount
        addItems(items, reset)
        if (reset) notifyDataSetChanged()
        else notifyItemRangeInserted(beforeSize, items.size)
    }

    fun addItemsAndNotify(items: ArrayList<Item>, reset: Boolean = false) {
        val beforeSize = itemCount
        addItems(items, reset)
        if (reset) notifyDataSetChanged()
        else notifyItemRangeInserted(beforeSize, items.size)
    }

    fun removeItem(item: Item): Int {
        val position = data.indexOf(item)
        data.removeAt(position)
        return position
    }

    fun removeItem(index: Int) {
        val len = itemCount
        // Out-of-range indexes are ignored without error.
        if (index >= 0 && len > index) {
            data.removeAt(index)
        }
    }

    fun removeItemAndNotify(item: Item): Int {
        val position = data.indexOf(item)
        data.remove(item)
        notifyItemRemoved(position)
        return position
    }

    fun removeItemAndNotify(index: Int) {
        val len = itemCount
        if (index >= 0 && len > index) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
