/*
 * Shows a list of date-week entries as three swipeable pages of up to seven entries each, with
 * previous and next arrows and the current year above them. The host passes the entries and an
 * optional listener through newInstance. When the view is built, the entries are split into three
 * StuCourseTimesItemFragment pages that a ViewPager2 shows in order. Taps on a time inside a page
 * come back here through the item callback and go on to the host's listener. Values set on
 * mEnableSelectedTimeModel, or cleared by resetData, are pushed into every page that exists at
 * that moment.
 */
package com.dev.module.course.student.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dev.module.course.common.fragment.BaseFragment
import com.dev.module.course.data.DateWeekModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.databinding.FragmentStuCourseTimeListBinding
import com.dev.module.course.utils.setOnClickWithViews
import java.util.Calendar

class StuCourseTimeListFragment : BaseFragment<FragmentStuCourseTimeListBinding>(),
    View.OnClickListener, StuCourseTimesItemFragment.OnCourseTimesItemCallBack {

    companion object {
        fun newInstance(
            dateWeekModels: ArrayList<DateWeekModel>,
            callback: OnCourseTimeListCallBack? = null
        ): StuCourseTimeListFragment {
            val fragment = StuCourseTimeListFragment()
            // Stored in fields rather than in the arguments Bundle, so they last only as long as
            // this instance; see the check at the start of onInitViewFromViewCreated.
            fragment.mCallBack = callback
            fragment.mDateWeekData = dateWeekModels
            return fragment
        }
    }

    private var mCallBack: OnCourseTimeListCallBack? = null

    /**
     * Set by newInstance before the view is created, because onInitViewFromViewCreated reads it.
     */
    lateinit var mDateWeekData: ArrayList<DateWeekModel>

    /**
     * When pages already exist, each one gets the new value before the field stores it; with no
     * pages yet, only the field changes.
     */
    var mEnableSelectedTimeModel: ArrayList<TimeModel>? = null
        set(value) {
            if (mFragmentData.isNotEmpty()) {
                mFragmentData.forEach { it.mEnableSelectedTimeModel = value }
            }
            field = value
        }

    /**
     * Holds the page fragments in display order; the adapter hands out these same instances rather
     * than building new ones.
     */
    private val mFragmentData by lazy { arrayListOf<StuCourseTimesItemFragment>() }

    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The arrows follow the page: with three pages, page 0 disables previous, page 2
            // disables next, and page 1 enables both.
            mBinding.textPre.isEnabled = position > 0
            mBinding.textNext.isEnabled = position < mFragmentData.size - 1
        }
    }

    private val mFragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentData.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentData[position]
            }
        }
    }

    override fun generateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentStuCourseTimeListBinding {
        return FragmentStuCourseTimeListBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it shows
        // nothing; its host puts a new one in its place.
        if (!::mDateWeekData.isInitialized) return

        // Cleared first so that a rebuilt view does not append a second set of pages after the old
        // ones.
        mFragmentData.clear()
        val firstPage = StuCourseTimesItemFragment.newInstance(arrayListOf(), this)
        val secondPage = StuCourseTimesItemFragment.newInstance(arrayListOf(), this)
        val thirdPage = StuCourseTimesItemFragment.newInstance(arrayListOf(), this)
        val count = mDateWeekData.size
        // Fills pages by index: entries 0 to 6 go to the first page, 7 to 13 to the second, and
        // every later one to the third, so 20 entries split 7, 7 and 6. All three pages are kept
        // even when some stay empty, as with only 5 entries.
        for (i in 0..<count) {
            if (i < 7) {
                firstPage.mDateWeekModels.add(mDateWeekData[i])
            } else if (i < 14) {
                secondPage.mDateWeekModels.add(mDateWeekData[i])
            } else {
                thirdPage.mDateWeekModels.add(mDateWeekData[i])
            }
        }

        mBinding.textYear.text = Calendar.getInstance().get(Calendar.YEAR).toString()
        setOnClickWithViews(this, mBinding.textPre, mBinding.textNext)
        mBinding.viewPager2.adapter = mFragmentStateAdapter
        mBinding.textPre.isEnabled = false
        mBinding.textNext.isEnabled = mFragmentData.size > 1
        mBinding.viewPager2.registerOnPageChangeCallback(mPageChangeCallback)

        mFragmentData.add(firstPage)
        mFragmentData.add(secondPage)
        mFragmentData.add(thirdPage)
        mFragmentStateAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v == mBinding.textPre) {
            val current = mBinding.viewPager2.currentItem
            mBinding.viewPager2.setCurrentItem(current - 1, true)
        } else if (v == mBinding.textNext) {
            // Moving forward always leaves an earlier page behind, so previous is enabled at once
            // instead of waiting for the page callback.
            mBinding.textPre.isEnabled = true
            val current = mBinding.viewPager2.currentItem
            mBinding.viewPager2.setCurrentItem(current + 1, true)
        }
    }

    // Fragment 每一项点击回调
    override fun onCourseTimesItemClick(timeModel: TimeModel) {
        // With no listener given to newInstance, the tap goes nowhere.
        mCallBack?.onCourseTimeItemClick(timeModel)
    }

    /**
     * Clears the selectable times on every existing page; this fragment's own
     * mEnableSelectedTimeModel keeps its value.
     */
    fun resetData() {
        if (mFragmentData.isNotEmpty()) {
            mFragmentData.forEach { it.mEnableSelectedTimeModel = null }
        }
    }

    override fun onDestroyView() {
        // The callback reads mBinding, so it is unregistered before the view is torn down. The
        // adapter lives on with the fragment, so it leaves this pager for the next view's.
        mBinding.viewPager2.unregisterOnPageChangeCallback(mPageChangeCallback)
        mBinding.viewPager2.adapter = null
        super.onDestroyView()
    }

    /**
     * Implemented by the host to receive the time tapped on any page.
     */
    interface OnCourseTimeListCallBack {
        fun onCourseTimeItemClick(timeModel: TimeModel)
    }
}
