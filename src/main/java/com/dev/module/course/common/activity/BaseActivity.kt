/*
 * Base for activities that inflate a ViewBinding, use its root as the content view, and then hand
 * control to the subclass in a fixed order.
 */
package com.dev.module.course.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dev.module.course.common.getActivityBundle
import com.dev.module.course.utils.setFullScreen

/**
 * Activity基类，提供了ViewBinding的能力，内部调用系统 setContentView(id)不使用
 */


abstract class BaseActivity<VB : ViewBinding>() : AppCompatActivity() {

    lateinit var mBinding: VB
        protected set

    protected val mActivityBundle by lazy {
        getActivityBundle(this)
    }

    /**
     * Final, so the order always holds. The binding is set before onInitFromActivityCreate runs,
     * which lets subclasses use mBinding there. Reading mBinding any earlier throws, because it is
     * lateinit.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        mBinding = generateBinding(layoutInflater)
        setContentView(mBinding.root)

        onInitFromActivityCreate(savedInstanceState)
    }

    abstract fun generateBinding(layoutInflater: LayoutInflater): VB

    abstract fun onInitFromActivityCreate(savedInstanceState: Bundle?)

    open fun onActivityForResultCallback(resultCode: Int, data: Intent?) {}

}
