/*
 * Declares callbacks that build a view for an item of type T, bind it at a position and handle a
 * click on it.
 */
package com.dev.module.course.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ItemWidgetHelperImpl<T> {
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup, item: T): View
    fun initItemView(view: View, item: T, position: Int)
    fun onItemClick(view: View?, item: T, position: Int)
}
