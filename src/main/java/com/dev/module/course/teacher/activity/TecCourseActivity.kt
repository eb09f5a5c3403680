/*
 * Shows a paged three-column grid of course invitations requested with the status "WAIT_ACPT", and
 * lets the user accept or refuse each one. The initial load and pull-to-refresh reset mCurrentPage
 * to 0 and request page 1, while load-more requests mCurrentPage + 1; the list observer adds each
 * returned page and advances the counter. Accept and refuse taps send a deal request through the
 * same view model. The deal observer reloads from page 1 on success, or rebinds the rows on
 * failure. Both observers are registered before the first request is made.
 */
package com.dev.module.course.teacher.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.TecCourseModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecCourseBinding
import com.dev.module.course.teacher.databinding.ItemTecCourseBinding
import com.dev.module.course.teacher.viewmodel.TecCourseViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppGridItemDecoration
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

class TecCourseActivity : BaseActivity<ActivityTecCourseBinding>(), View.OnClickListener {

    /**
     * On success the list restarts from page 1. Otherwise notifyDataSetChanged rebinds every row,
     * and onItemBindViewHolder sets both buttons back to UN_KNOW, which clears the loading state
     * shown by the tapped button.
     */
    private val mDealInviteObservable by lazy {
        Observer<DataCallBack<Any>> { back ->
            if (back.dataState is DataState.Success) {
                requestStartTecCourses()
            } else {
                mListAdapter.notifyDataSetChanged()
                back.exception?.run {
                    eMessage.toast(this@TecCourseActivity)
                }
            }
        }
    }

    private val mTecCourseViewModel by viewModels<TecCourseViewModel>()
    /**
     * Counts the pages loaded so far, with 0 meaning none. Requests always ask for mCurrentPage +
     * 1, so after two successful pages a load-more asks for page 3.
     */
    var mCurrentPage = 0

    /**
     * Handles every list response, whether from the first load, a refresh or a load-more, and
     * chooses its branches by whether mCurrentPage is still 0.
     */
    private val mTecTecCourseObservable by lazy {
        Observer<DataCallBack<DataListModel<TecCourseModel>>> { back ->
            if (back.dataState is DataState.Success) {
                val list = back.data?.list
                if (!list.isNullOrEmpty()) {
                    mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
                    // The first page goes through the two-argument addItemsAndNotify call with
                    // true, and later pages go through the one-argument call.
                    if (mCurrentPage == 0) {
                        mListAdapter.addItemsAndNotify(list, true)
                    } else {
                        mListAdapter.addItemsAndNotify(list)
                    }
                    // Advances only on a successful, non-empty page. An empty or failed load-more
                    // therefore leaves the counter alone, and the next attempt asks for the same
                    // page again.
                    mCurrentPage ++
                } else {
                    // An empty first page clears the rows and shows the empty state. An empty
                    // later page only shows a toast and keeps the rows already loaded.
                    if (mCurrentPage == 0) {
                        mListAdapter.data.clear()
                        mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_EMPTY)
                    } else {
                        getString(R.string.toast_data_empty).toast(this@TecCourseActivity)
                    }
                }
            } else {
                // A failed first page clears the rows and shows the failure state. A failed later
                // page keeps the current rows and only shows the error message.
                if (mCurrentPage == 0) {
                    mListAdapter.data.clear()
                    mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                }
                back.exception?.run {
                    eMessage.toast(this@TecCourseActivity)
                }
            }

            // Stops whichever indicator is active. When no refresh is running, finishLoadmore is
            // called, and this also covers the initial load.
            if (mBinding.refreshLayout.isLayoutRefreshing) {
                mBinding.refreshLayout.finishRefreshing()
            } else {
                mBinding.refreshLayout.finishLoadmore()
            }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecCourseBinding {
        return ActivityTecCourseBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.recyclerView.run {
            layoutManager = GridLayoutManager(this@TecCourseActivity, 3)
            // Keeps the item spacing in step with the three-column span set just above.
            addItemDecoration(AppGridItemDecoration(this@TecCourseActivity, 1, 3, R.dimen.dp_10, R.dimen.dp_10))
            adapter = mListAdapter
        }

        mBinding.activityToolbar.run {
            activityTitle.text = getString(R.string.text_tec_course)
            setOnClickWithViews(this@TecCourseActivity, textBack, imageBack)
        }

        mBinding.refreshLayout.run {
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    requestStartTecCourses()
                }

                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                    // Asks for the page after the last one loaded, without resetting the counter.
                    mTecCourseViewModel.requestTecCourses("WAIT_ACPT", mCurrentPage + 1)
                }
            })
        }

        with(mTecCourseViewModel) {
            mTecCoursesLiveData.observe(this@TecCourseActivity, mTecTecCourseObservable)
            mTecDealInviteLiveData.observe(this@TecCourseActivity, mDealInviteObservable)
        }
        // Runs after both observers are attached, so the first response reaches
        // mTecTecCourseObservable.
        requestStartTecCourses()
    }

    private fun requestStartTecCourses() {
        // Resetting to 0 first makes the observer treat the response as a first page, so the empty
        // and failure states apply to it.
        mCurrentPage = 0
        mTecCourseViewModel.requestTecCourses("WAIT_ACPT", mCurrentPage + 1)
    }

    private val mListAdapter by lazy {
        object : AppSingleTypeAdapter<TecCourseModel, ItemTecCourseBinding>() {
            override fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemTecCourseBinding {
                return ItemTecCourseBinding.inflate(inflater, parent, false)
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemTecCourseBinding>) {
                holder.run {
                    setOnClick(mOnclick)
                    setOnClickWithViews(this,
                        binding.layoutRefuseLoading,
                        binding.layoutAcceptLoading)
                }
            }

            /**
             * One click handler is shared by all rows. Position indexes the adapter's data.
             * Tapping one button shows it as loading and disables the other, so only one result is
             * sent for that row. A null vid is sent as an empty string.
             */
            private val mOnclick: (ItemTecCourseBinding, View?, Int) -> Unit = { binding, view, position ->
                val model = data[position]
                when (view) {
                    binding.layoutRefuseLoading -> {
                        binding.layoutRefuseLoading.mDataState = DataState.Loading
                        binding.layoutAcceptLoading.isEnabled = false
                        mTecCourseViewModel.requestTecDealInvite(
                            "vid" to (model.vid ?: ""),
                            "dealResult" to "REFZ"
                        )
                    }
                    binding.layoutAcceptLoading -> {
                        binding.layoutAcceptLoading.mDataState = DataState.Loading
                        binding.layoutRefuseLoading.isEnabled = false
                        mTecCourseViewModel.requestTecDealInvite(
                            "vid" to (model.vid ?: ""),
                            "dealResult" to "ACPT"
                        )
                    }
                    else -> {}
                }
            }

            override fun onItemBindViewHolder(holder: AppViewHolder<ItemTecCourseBinding>,
                                              item: TecCourseModel,
                                              position: Int) {
                holder.binding.run {
                    // View holders are reused, so both button states are cleared on every bind.
                    // Without this, one row's loading indicator could appear on another row.
                    layoutRefuseLoading.mDataState = DataState.UN_KNOW
                    layoutAcceptLoading.mDataState = DataState.UN_KNOW
                    textName.text = getString(R.string.text_stu_name, item.stuName)
                    textClassroom.text = getString(R.string.text_classroom, item.centerRoomName)
                    textTime.text = getString(R.string.text_time_accept, item.createTime)
                }
            }
        }
    }

    /**
     * Only the toolbar's back text and back image are registered with this listener, and both run
     * onBackPressed.
     */
    override fun onClick(v: View) {
        when (v) {
            mBinding.activityToolbar.textBack, mBinding.activityToolbar.imageBack -> {
                onBackPressed()
            }
        }
    }

}
