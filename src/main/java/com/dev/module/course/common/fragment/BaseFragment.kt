/*
 * Inflates the fragment's view through a ViewBinding built by the subclass and kept in mBinding,
 * then calls the subclass's init hook once the view exists; onViewCreated is final so that hook
 * always runs.
 */
package com.dev.module.course.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var mBinding: VB

    /**
     * 根据Fragment的泛型生成具体Binding的实例，该函数无需手动调用，只定义即可
     */
    abstract fun generateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun onInitViewFromViewCreated(argumentState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = generateBinding(inflater, container)
        return mBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is passed only when the fragment has no arguments.
        onInitViewFromViewCreated(arguments ?: savedInstanceState)
    }

}
