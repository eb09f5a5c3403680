/*
 * Shows two actions for a teacher's selected schedule times, submit and reset, and reports their
 * outcome to a host through OnTecScheduleUpdatedCallBack. Both actions start disabled, and the
 * host turns them on through mLoadTextEnable and mResetEnable. The host also supplies the selected
 * TimeModel list on each click. A submit click marks the loading view as Loading and calls the
 * view model. Its mUpdateTecScheduleLiveData result reaches mUpdateTecScheduleObservable, which
 * shows the state and, on success, tells the host and disables both actions again.
 */
package com.dev.module.course.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.FragmentTecScheduleUpdateBinding
import com.dev.module.course.teacher.viewmodel.TecScheduleListViewModel
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast

class TecScheduleUpdatedFragment :
    BaseVMFragment<FragmentTecScheduleUpdateBinding, TecScheduleListViewModel>(),
    View.OnClickListener {

    /**
     * Implemented by the host: provideScheduleSelected is read on every click, and the other two
     * methods report a finished update or a reset.
     */
    interface OnTecScheduleUpdatedCallBack {
        fun provideScheduleSelected(): ArrayList<TimeModel>
        fun onTecScheduleUpdatedSuccess()
        fun onTecScheduleReset()
    }

    companion object {
        /**
         * The callback is kept on a field, not in the fragment arguments; with null every click is
         * ignored.
         */
        fun newInstance(callback: OnTecScheduleUpdatedCallBack? = null): TecScheduleUpdatedFragment {
            val fragment = TecScheduleUpdatedFragment()
            fragment.mCallBack = callback
            return fragment
        }
    }

    var mCallBack: OnTecScheduleUpdatedCallBack? = null

    override fun getViewModelClazz(): Class<TecScheduleListViewModel> {
        return TecScheduleListViewModel::class.java
    }

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTecScheduleUpdateBinding {
        return FragmentTecScheduleUpdateBinding.inflate(inflater,container,false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Both actions stay disabled until the host enables them through the setters at the end of
        // the class.
        mBinding.layoutTextLoading.isEnabled = false
        mBinding.textReset.isEnabled = false

        setOnClickWithViews(
            this,
            mBinding.layoutTextLoading,
            mBinding.textReset
        )

        mViewModel.mUpdateTecScheduleLiveData.observe(this,mUpdateTecScheduleObservable)
    }

    private val mUpdateTecScheduleObservable: Observer<DataCallBack<Any>> by lazy {
        Observer {
            // Any other state, such as Failure, only updates the loading view and toasts the
            // exception message if there is one, leaving both actions enabled for another try.
            if (it.dataState is DataState.Success){
                getString(R.string.text_update_success).toast(requireContext())
                mCallBack?.onTecScheduleUpdatedSuccess()

                mBinding.layoutTextLoading.mDataState = it.dataState
                mBinding.layoutTextLoading.isEnabled = false
                mBinding.textReset.isEnabled = false

            }else{
                mBinding.layoutTextLoading.mDataState = it.dataState
                it.exception?.let { exception ->
                    exception.eMessage.toast(requireContext())
                }
            }
        }

    }

    override fun onClick(v: View?) {
        mCallBack?.apply {
            val list = provideScheduleSelected()
            // An empty selection makes both actions do nothing; this return leaves onClick itself,
            // not just the apply block.
            if (list.isEmpty()) return

            when(v){
                mBinding.layoutTextLoading ->{
                    mBinding.layoutTextLoading.mDataState = DataState.Loading
                    mViewModel.requestTecUpdateSchedule(list)
                }
                mBinding.textReset ->{
                    mBinding.layoutTextLoading.isEnabled = false
                    mBinding.textReset.isEnabled = false
                    onTecScheduleReset()
                }
            }
        }

    }

    var mLoadTextEnable : Boolean = false
        set(value) {
            mBinding.layoutTextLoading.isEnabled = value
            field = value
        }


    var mResetEnable : Boolean = false
        set(value) {
            mBinding.textReset.isEnabled = value
            field = value
        }
}
