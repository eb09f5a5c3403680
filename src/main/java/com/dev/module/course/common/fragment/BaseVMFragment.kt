/*
 * Adds a ViewModel to BaseFragment, fetched from this fragment's own ViewModelProvider.
 */
package com.dev.module.course.common.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * 为Fragment引入ViewModel .
 **/
abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : BaseFragment<VB>() {

    /**
     * 根据泛型生成ViewModel Class，该函数无需手动调用，只定义即可
     */
    abstract fun getViewModelClazz(): Class<VM>

    /**
     * Lazy, so getViewModelClazz is called only on the first read.
     */
    val mViewModel: VM by lazy {
        ViewModelProvider(this).get(getViewModelClazz())
    }

}
