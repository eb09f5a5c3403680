/*
 * Shows a paged list of the student's unfinished courses, loaded through StuCourseListViewModel
 * into a pull-to-refresh list. Page 0 is requested by requestStartStuCourses and later pages by
 * the load-more listener. Both results reach mStuCoursesObservable, which fills the adapter,
 * switches the page state and closes the active spinner. Tapping an item asks the view model to
 * finish that course; success reloads from page 0, and failure rebinds every row so its loading
 * indicator resets. mCurrentPage is the state shared by all of these paths.
 */
package com.dev.module.course.student.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.StuCourseModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuCourseListBinding
import com.dev.module.course.student.databinding.ItemStuCourseBinding
import com.dev.module.course.student.viewmodel.StuCourseListViewModel
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import java.text.SimpleDateFormat
import java.util.Locale

class StuCourseListActivity : BaseActivity<ActivityStuCourseListBinding>(), View.OnClickListener {

    companion object {
        const val STATE_COURSE_FINISH = "FINISH"
        const val STATE_COURSE_UN_FINISH = "UNFINISH"
    }

    private val mStuCoursesViewModel: StuCourseListViewModel by viewModels()

    /**
     * Starts at 0 and goes up by one only after a success that returns a non-empty list;
     * requestStartStuCourses sets it back to 0. The list observer reads 0 as meaning the response
     * is the first page.
     */
    var mCurrentPage: Int = 0

    /**
     * Handles the result of a finish-course request that a row started.
     */
    private val mCourseFinishObservable: Observer<DataCallBack<Any?>> by lazy {
        Observer {
            if (it.dataState is DataState.Success) {
                // Success reloads the list from page 0, so the rows are rebuilt from the server's
                // current unfinished list.
                requestStartStuCourses()
            } else {
                // Rebinding runs onItemBindViewHolder again, which sets each row's indicator back
                // to UN_KNOW and clears the Loading state set by the click.
                mListAdapter.notifyDataSetChanged()
                it.exception?.let { exception -> exception.eMessage.toast(this) }
            }
        }
    }

    private val mStuCoursesObservable: Observer<DataCallBack<DataListModel<StuCourseModel>>> by lazy {
        Observer {

            if (it.dataState is DataState.Success) {
                val list: ArrayList<StuCourseModel>? = it.data?.list
                // A null list and an empty list are handled the same way.
                if (list.isNullOrEmpty()) {
                    if (mCurrentPage == 0) {
                        // first page ,set empty
                        mListAdapter.data.clear()
                        mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_EMPTY)
                    } else {
                        // paging data empty
                        getString(R.string.toast_data_empty).toast(this)
                    }
                } else {
                    mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
                    // Page 0 passes true to addItemsAndNotify; later pages use the one-argument
                    // form.
                    if (mCurrentPage == 0) {
                        mListAdapter.addItemsAndNotify(list, true)
                    } else {
                        mListAdapter.addItemsAndNotify(list)
                    }
                    // An empty or failed page leaves the counter unchanged, so the next load-more
                    // request asks for the same index again.
                    mCurrentPage++
                }
            } else {
                // request error
                if (mCurrentPage == 0) {
                    // first page ,set error
                    mListAdapter.data.clear()
                    mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                }
                it.exception?.let { exception -> exception.eMessage.toast(this) }
            }
            // This runs on every outcome, errors included, so whichever spinner started the
            // request is always stopped.
            if (mBinding.refreshLayout.isLayoutRefreshing) {
                mBinding.refreshLayout.finishRefreshing()
            } else {
                mBinding.refreshLayout.finishLoadmore()
            }
        }
    }

    private val mListAdapter: AppSingleTypeAdapter<StuCourseModel, ItemStuCourseBinding> by lazy {
        object :
            AppSingleTypeAdapter<StuCourseModel, ItemStuCourseBinding>() {
            /**
             * mTimeFormat reads fourteen-digit timestamps of the form year, month, day, hour,
             * minute, second. mShowFormat writes the same instant with dashes and colons, with two
             * spaces between the date and the time.
             */
            private val mTimeFormat: SimpleDateFormat by lazy {
                SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            }
            private val mShowFormat: SimpleDateFormat by lazy {
                SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA)
            }

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemStuCourseBinding {
                return ItemStuCourseBinding.inflate(inflater, parent, false)
            }

            /**
             * Click wiring is done once for each created holder rather than on every bind.
             */
            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemStuCourseBinding>) {
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.binding.layoutFinishLoading)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemStuCourseBinding>,
                item: StuCourseModel,
                position: Int
            ) {
                holder.binding.apply {
                    // Views are recycled, so the indicator is reset on every bind. Without this, a
                    // reused row could keep another course's Loading state.
                    layoutFinishLoading.mDataState = DataState.UN_KNOW
                    textPianoName.text = getString(R.string.text_append_piano_name, item.centerName)
                    textTeacherName.text =
                        getString(R.string.text_append_teacher_name, item.teacherName)
                    // missing or malformed times show nothing
                    textTimeStart.text = ""
                    textTimeEnd.text = ""
                    // A null time becomes an empty string, which SimpleDateFormat.parse rejects
                    // with a ParseException. runCatching turns that into null, so the text stays
                    // empty.
                    runCatching { mTimeFormat.parse(item.startTime ?: "") }.getOrNull()?.let {
                        textTimeStart.text =
                            getString(R.string.text_append_time_start, mShowFormat.format(it))
                    }

                    runCatching { mTimeFormat.parse(item.endTime ?: "") }.getOrNull()?.let {
                        textTimeEnd.text =
                            getString(R.string.text_append_time_end, mShowFormat.format(it))
                    }
                }
            }

            /**
             * Looks up the clicked course in data, shows the row as Loading and sends its id as
             * the courseId parameter. The result arrives in mCourseFinishObservable.
             */
            private val mOnclick: (ItemStuCourseBinding, View, Int) -> Unit =
                { binding: ItemStuCourseBinding, view: View, position: Int ->
                    val model = data[position]
                    binding.layoutFinishLoading.mDataState = DataState.Loading
                    mStuCoursesViewModel.requestStuCourseFinish(arrayOf("courseId" to "${model.id}"))
                }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuCourseListBinding {
        return ActivityStuCourseListBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StuCourseListActivity)
            addItemDecoration(
                AppLinearItemDecoration(
                    this@StuCourseListActivity,
                    android.widget.LinearLayout.VERTICAL,
                    R.dimen.dp_1,
                    R.color.divider_gray
                )
            )
            // This is the first access to the lazy adapter, so it is created here.
            adapter = this@StuCourseListActivity.mListAdapter
        }

        mBinding.activityToolbar.activityTitle.text =
            getString(R.string.text_course_un_finish)

        setOnClickWithViews(
            mBinding.activityToolbar.textBack,
            mBinding.activityToolbar.imageBack
        )


        // Pull-to-refresh restarts from page 0. Load-more asks for mCurrentPage + 1 and leaves the
        // counter as it is until a non-empty response arrives.
        mBinding.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                requestStartStuCourses()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mStuCoursesViewModel.requestStuCourseList(
                    StuCourseListActivity.STATE_COURSE_UN_FINISH,
                    mCurrentPage + 1
                )
            }
        })

        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        mStuCoursesViewModel.mStuCoursesLiveData.observe(this, mStuCoursesObservable)
        mStuCoursesViewModel.mStuCourseActionLiveData.observe(this, mCourseFinishObservable)
        requestStartStuCourses()
    }

    /**
     * Only the toolbar's back text and back image are handled; clicks from any other view are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.activityToolbar.textBack ||
            v == mBinding.activityToolbar.imageBack
        ) {
            onBackPressed()
        }
    }

    /**
     * The counter is reset before the request is sent, so the response is treated as the first
     * page and replaces the list.
     */
    fun requestStartStuCourses() {
        mCurrentPage = 0
        mStuCoursesViewModel.requestStuCourseList(
            StuCourseListActivity.STATE_COURSE_UN_FINISH,
            mCurrentPage
        )
    }

}
