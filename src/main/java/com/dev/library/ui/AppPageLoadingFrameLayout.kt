/*
 * A FrameLayout that wraps one content child and swaps it against loading, empty and failure
 * views, each inflated lazily the first time its state is shown. Layout ids are read from XML
 * attributes in init; any id left unset falls back to providerDefaultPageResId. Assigning a new id
 * discards the view already inflated for it, so the next switch inflates the new layout.
 * onFinishInflate takes child 0 as the content and, when the pageLoading attribute is true, starts
 * in the loading state. After that, switchPageState drives everything: each show method makes its
 * own view visible and hides the other three.
 */
package com.dev.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dev.module.course.common.R

/**
 * 通用页面 加载中，加载异常 or 数据为空显示控件
 */
open class AppPageLoadingFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * State codes accepted by switchPageState; LAYOUT_UN_KNOW marks a layout id that was never
     * provided.
     */
    companion object {
        const val STATE_SUCCESS = 0         //请求成功
        const val STATE_LOADING = 1         //加载中
        const val STATE_EMPTY = 2           //数据为空
        const val STATE_FAILURE = 3         //数据请求失败
        const val LAYOUT_UN_KNOW = -1       //未知布局
    }

    //当前状态
    var mCurPageState = -1

    //加载正确布局
    private var mPageContentView: View? = null

    //加载区布局资源id
    var mPageLoadingResId = LAYOUT_UN_KNOW
        set(value) {
            // Dropping the old inflated view forces showLoadingView to inflate the new layout on
            // its next call instead of reusing a view built from the previous id.
            if (mPageLoadingView != null) {
                removeView(mPageLoadingView)
                mPageLoadingView = null
            }
            field = value
        }
        get() {
            // Because of this fallback, the LAYOUT_UN_KNOW check in showLoadingView only fails
            // when providerDefaultPageResId itself returns LAYOUT_UN_KNOW.
            return if (field == LAYOUT_UN_KNOW) {
                providerDefaultPageResId(STATE_LOADING)
            } else field
        }

    //数据为空区 布局资源ID
    var mPageEmptyResId = LAYOUT_UN_KNOW
        set(value) {
            // Same reset as for the loading view, so showEmptyView reinflates from the new id.
            if (mPageEmptyView != null) {
                removeView(mPageEmptyView)
                mPageEmptyView = null
            }
            field = value
        }
        get() {
            return if (field == LAYOUT_UN_KNOW) {
                providerDefaultPageResId(STATE_EMPTY)
            } else field
        }

    //加载异常区 布局资源ID
    var mPageFailureResId = LAYOUT_UN_KNOW
        set(value) {
            // Same reset as for the loading view, so showFailureView reinflates from the new id.
            if (mPageFailureView != null) {
                removeView(mPageFailureView)
                mPageFailureView = null
            }
            field = value
        }
        get() {
            return if (field == LAYOUT_UN_KNOW) {
                providerDefaultPageResId(STATE_FAILURE)
            } else field
        }

    //加载区布局
    private var mPageLoadingView: View? = null

    //数据为空区布局
    private var mPageEmptyView: View? = null

    //加载异常区布局
    private var mPageFailureView: View? = null
    private var isPageLoading = false

    /**
     * The setters run here while every state view is still null, so nothing is removed; an
     * attribute that is absent stores LAYOUT_UN_KNOW and later resolves to the default layout.
     */
    init {
        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.AppPageLoadingWidget
        )
        mPageLoadingResId = typeArray.getResourceId(
            R.styleable.AppPageLoadingWidget_loadingLayout, LAYOUT_UN_KNOW
        )
        mPageEmptyResId = typeArray.getResourceId(
            R.styleable.AppPageLoadingWidget_emptyLayout, LAYOUT_UN_KNOW
        )
        mPageFailureResId = typeArray.getResourceId(
            R.styleable.AppPageLoadingWidget_failureLayout, LAYOUT_UN_KNOW
        )
        isPageLoading = typeArray.getBoolean(
            R.styleable.AppPageLoadingWidget_pageLoading, false
        )
        // The TypedArray must be recycled once the last attribute has been read.
        typeArray.recycle()
    }

    /**
     * 整个布局显示完成之后，处理需要处理的界面
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child counts as content; state views are added after it, so the
        // FrameLayout draws them above it.
        mPageContentView = getChildAt(0)
        // An instance with no child declared in XML fails right here, during inflation.
        if (mPageContentView == null) {
            throw ExceptionInInitializerError("please add a child view")
        }
        // switchPageState already hides the content through hidePageView, so the next line repeats
        // that hide.
        if (isPageLoading) {
            switchPageState(STATE_LOADING)
            mPageContentView!!.isVisible = false
        }
    }

    /**
     * 切换布局
     *
     * @param pageState 需要切换到的状态
     */
    fun switchPageState(pageState: Int) {
        // The initial -1 matches no state, so the first call always runs. A code outside 0..3
        // shows and hides nothing but is still stored; for example, after switchPageState(5), a
        // switch to STATE_SUCCESS still runs.
        if (mCurPageState == pageState) {
            return
        }
        when (pageState) {
            STATE_SUCCESS -> showContentView()
            STATE_LOADING -> showLoadingView()
            STATE_EMPTY -> showEmptyView()
            STATE_FAILURE -> showFailureView()
        }
        mCurPageState = pageState
    }

    /**
     * 显示最终请求成功的内容区
     */
    private fun showContentView() {
        // Hidden state views stay attached, so switching back to a state reuses its view without
        // inflating it again.
        mPageContentView?.isVisible = true
        hidePageView(mPageLoadingView, mPageEmptyView, mPageFailureView)
    }

    /**
     * 显示加载中视图
     */
    private fun showLoadingView() {
        // The view is inflated with this as parent only to get layout params (attachToRoot false),
        // then added once. If no id resolves, nothing is shown, yet the other views are still
        // hidden and the page is blank.
        if (mPageLoadingView != null) {
            mPageLoadingView!!.visibility = VISIBLE;
        } else if (mPageLoadingResId != LAYOUT_UN_KNOW) {
            mPageLoadingView = LayoutInflater.from(context)
                .inflate(mPageLoadingResId, this, false)
            addView(mPageLoadingView)
        }
        hidePageView(mPageContentView, mPageEmptyView, mPageFailureView)
    }

    /**
     * 显示数据为空视图
     */
    private fun showEmptyView() {
        // Same reuse-or-inflate pattern as showLoadingView, applied to the empty view.
        if (mPageEmptyView != null) {
            mPageEmptyView!!.visibility = VISIBLE;
        } else if (mPageEmptyResId != LAYOUT_UN_KNOW) {
            mPageEmptyView = LayoutInflater.from(context)
                .inflate(mPageEmptyResId, this, false)
            addView(mPageEmptyView)
        }
        hidePageView(mPageContentView, mPageLoadingView, mPageFailureView)
    }

    /**
     * 显示加载异常视图
     */
    private fun showFailureView() {
        // Same reuse-or-inflate pattern as showLoadingView, applied to the failure view.
        if (mPageFailureView != null) {
            mPageFailureView!!.visibility = VISIBLE;
        } else if (mPageFailureResId != LAYOUT_UN_KNOW) {
            mPageFailureView = LayoutInflater.from(context)
                .inflate(mPageFailureResId, this, false)
            addView(mPageFailureView)
        }
        hidePageView(mPageContentView, mPageLoadingView, mPageEmptyView)
    }

    /**
     * 隐藏界面显示
     */
    private fun hidePageView(vararg pageViews: View?) {
        // Null entries are state views never inflated and are skipped.
        for (pageView in pageViews) {
            if (pageView != null) {
                pageView.isVisible = false
            }
        }
    }

    /**
     * Open hook that lets subclasses supply per-state default layouts; STATE_SUCCESS and unknown
     * codes get LAYOUT_UN_KNOW, which suppresses inflation.
     */
    open fun providerDefaultPageResId(pageState: Int): Int {
        return when (pageState) {
            STATE_LOADING -> R.layout.layout_page_loading
            STATE_EMPTY -> R.layout.layout_page_empty
            STATE_FAILURE -> R.layout.layout_page_failure
            else -> LAYOUT_UN_KNOW
        }

    }


}
