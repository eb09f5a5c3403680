/*
 * Shows a toolbar with back controls and two mutually exclusive tab-like buttons, review invite
 * and schedule management. Each tab press is reported to the OnTecScheduleFunctionCallBack passed
 * to newInstance. View setup selects the review-invite tab at start, and each press sets both
 * selection flags before the callback fires, so exactly one of the two stays selected. Back on the
 * toolbar finishes the hosting activity rather than popping this fragment.
 */
package com.dev.module.course.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dev.module.course.common.fragment.BaseFragment
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.FragmentTecScheduleFunctionBinding
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue

//课程主页 课程操作功能Fragment
class TecScheduleFunctionFragment : BaseFragment<FragmentTecScheduleFunctionBinding>(), View.OnClickListener {

    /**
     * Only newInstance sets this; because calls use ?., a fragment built any other way still
     * toggles its tabs but notifies no one.
     */
    private var mCallBack:OnTecScheduleFunctionCallBack? = null

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTecScheduleFunctionBinding {
        return FragmentTecScheduleFunctionBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        setOnClickWithViews(this,mBinding.activityToolbar.textBack,mBinding.activityToolbar.imageBack,mBinding.textReviewInvite,mBinding.textScheduleManager)
        mBinding.activityToolbar.containerToolbar.setBackgroundColor(R.color.transparent.toColorValue(requireContext()))
        // Starting state selects the review-invite tab; pressing the tab that is already selected
        // fires its callback again.
        mBinding.textReviewInvite.isSelected = true
        mBinding.textScheduleManager.isSelected = false
    }

    override fun onClick(v: View?) {
        if (v == mBinding.activityToolbar.imageBack || v ==mBinding.activityToolbar.textBack) {
            requireActivity().finish()
        }else if (v == mBinding.textReviewInvite){
            //审核邀请函点击
            mBinding.textScheduleManager.isSelected = false
            mBinding.textReviewInvite.isSelected = true
            mCallBack?.onReviewInviteClick()
        }else if (v == mBinding.textScheduleManager){
            //排课管理点击
            mBinding.textScheduleManager.isSelected = true
            mBinding.textReviewInvite.isSelected = false
            mCallBack?.onScheduleManagerClick()
        }
    }


    companion object{
        fun newInstance(callBack: OnTecScheduleFunctionCallBack):TecScheduleFunctionFragment{
            return TecScheduleFunctionFragment().apply {
                mCallBack = callBack
            }
        }




    }



    interface OnTecScheduleFunctionCallBack{
        fun onReviewInviteClick()
        fun onScheduleManagerClick()
    }

}
