/*
 * Shows the playing settings screen: it fills in the my-music label and closes the host activity
 * when the back layout is clicked.
 */
package com.dev.module.course.play.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dev.module.course.common.fragment.BaseFragment
import com.dev.module.course.play.R
import com.dev.module.course.play.databinding.FragmentPlaySettingBinding
import com.dev.module.course.utils.setOnClickWithView

/**
 * 演奏配置界面
 */
class PlaySettingFragment : BaseFragment<FragmentPlaySettingBinding>(),
    View.OnClickListener {

    /**
     * Passing false for attachToParent lets the fragment manager attach the view, while the
     * container still supplies layout params.
     */
    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlaySettingBinding =
        FragmentPlaySettingBinding.inflate(inflater, container, false)

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        mBinding.textMyMusic.text = getString(R.string.text_my_music)
        mBinding.backLayout.setOnClickWithView(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is ignored, so any view routed to this listener finishes the whole
        // activity.
        requireActivity().finish()
    }
}
