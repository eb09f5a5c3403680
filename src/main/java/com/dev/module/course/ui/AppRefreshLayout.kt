/*
 * Sets up a TwinklingRefreshLayout with a SinaRefreshView header and a BallPulseView footer. It
 * exposes the refreshing state and a single switch for both pull-to-refresh and load-more.
 */
package com.dev.module.course.ui

import android.content.Context
import android.util.AttributeSet
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.BallPulseView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView

const val STATE_REFRESHING: Int = 0
const val STATE_LOAD_MORE: Int = 1

class AppRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0
) : TwinklingRefreshLayout(context, attrs, defStyleAttr) {
    val isLayoutRefreshing: Boolean
        get() = isRefreshing


    init {
        setHeaderView(SinaRefreshView(context))
        setBottomView(BallPulseView(context))
    }

    /**
     * The setter enables or disables both gestures together. The initial true is not passed
     * through it, so the base layout's own defaults apply until the first assignment.
     */
    var mAppRefreshEnable: Boolean = true
        set(value) {
            setEnableRefresh(value)
            setEnableLoadmore(value)
            field = value
        }
}
