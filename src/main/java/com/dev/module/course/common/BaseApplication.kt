/*
 * Base Application that publishes itself in the static instance, then builds the router in
 * onCreate and registers its pages. It also lazily exposes screen size, status bar height and a
 * user id.
 */
package com.dev.module.course.common

import android.app.Application
import android.util.DisplayMetrics
import com.dev.module.course.network.CommonParamProvider

abstract class BaseApplication : Application() {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }

    /**
     * 路由框架注册
     */
    lateinit var mActivityNavigate: ActivityNavigateImpl

    /**
     * 屏幕相关数据
     */
    private val mDisplayMetrics: DisplayMetrics by lazy { instance.resources.displayMetrics }
    val mScreenWidth: Int by lazy { mDisplayMetrics.widthPixels }
    val mScreenHeight: Int by lazy { mDisplayMetrics.heightPixels }
    val mStatusBarHeight: Int by lazy {
        // Looks up the platform dimen by name; an id of 0 or less yields 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Falls back to the device id when the phone is null. The value is cached after the first
     * read, so later user changes aren't seen.
     */
    val mUserId: String by lazy {
        CommonParamProvider.providerUserModel().phone ?: CommonParamProvider.deviceId
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        mActivityNavigate = providerActivityNavigate()
        mActivityNavigate.initRegisterActivities()
    }

    protected abstract fun providerActivityNavigate(): ActivityNavigateImpl

}
