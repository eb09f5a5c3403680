/*
 * Adds a ViewModel to BaseActivity, created by ViewModelProvider on the first read of mViewModel,
 * using the class the subclass returns from getViewModelClazz.
 */
package com.dev.module.course.common.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * 带ViewModel的BaseActivity
 */

abstract class BaseVMActivity<VB: ViewBinding, VM: ViewModel>: BaseActivity<VB>() {


    abstract fun getViewModelClazz(): Class<VM>

    val mViewModel: VM by lazy {
        ViewModelProvider(this)[getViewModelClazz()]
    }

}
