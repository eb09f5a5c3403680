/*
 * Runs a student screen for inviting teachers and paying an order. Tapping a teacher row toggles
 * its selection and asks the view model for that teacher's slots between the two dates. Replies
 * are stored in mTeacherTimesMap, and the slots shared by every selected teacher are recomputed
 * and passed to the callback. The invite button matches mCourseSelectedTimes against each
 * teacher's slots, confirms through a dialog and sends the invite. The pay button opens a pay
 * method dialog for the loaded order, starts the pay launcher activity on success, and reloads
 * orders when that activity returns.
 */
package com.dev.module.course.student.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dev.module.course.common.dialog.PayMethodDialogFragment
import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayModel
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.TeacherModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.FragmentStuInvitationBinding
import com.dev.module.course.student.databinding.ItemTeacherBinding
import com.dev.module.course.student.dialog.InvitationDialogFragment
import com.dev.module.course.student.dialog.TeacherInfoDialogFragment
import com.dev.module.course.student.viewmodel.StuInvitationViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toast
import com.taltato.course.sdk.WXPayLauncherActivity

class StuInvitationFragment :
    BaseVMFragment<FragmentStuInvitationBinding, StuInvitationViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * The dates are stored as given and passed unchanged to every teacher-time request; the
         * callback receives the recomputed shared slots.
         */
        fun newInstance(
            startDate: String,
            endDate: String,
            callback: OnStuInvitationCallBack? = null
        ): StuInvitationFragment {
            val fragment = StuInvitationFragment()
            fragment.mStartDate = startDate
            fragment.mEndDate = endDate
            fragment.mCallBack = callback
            return fragment
        }
    }

    /**
     * Setting this replaces the whole teacher list and clears every model's selected flag before
     * it is added. It also resets the count label, which shows the adapter size, so an empty or
     * null array shows zero.
     */
    var mTeacherModels: Array<TeacherModel>? = null
        set(value) {
            mTeacherAdapter.data.clear()
            if (!value.isNullOrEmpty()) {
                value.forEach {
                    it.selected = false
                    mTeacherAdapter.addItem(it)
                }
            }
            mTeacherAdapter.notifyDataSetChanged()
            mBinding.textCount.text = getString(R.string.text_count_teacher, mTeacherAdapter.data.size)
            field = value
        }
    var mPianoModel: PianoModel? = null
    /**
     * Only stored and mirrored onto the invite button's enabled state; onClick does not read it.
     */
    var mInviteActionEnable: Boolean = false
        set(value) {
            mBinding.layoutTextInvitation.setEnabled(value)
            field = value
        }
    /**
     * Maps teacherId to that teacher's slots, and the slot list may be null. An entry appears only
     * when a time reply arrives for a still-selected row, and it is removed on deselect, so a key
     * here means selected with a reply received.
     */
    val mTeacherTimesMap by lazy { mutableMapOf<String, Array<TimeModel>?>() }
    /**
     * Nothing in this class adds to this list. It is read when an invitation is built and cleared
     * after an invite succeeds or on resetPageData.
     */
    val mCourseSelectedTimes = arrayListOf<TimeModel>()

    private var mCallBack: OnStuInvitationCallBack? = null
    private var mOrderModel: OrderModel? = null
    private lateinit var mEndDate: String
    private lateinit var mStartDate: String
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>
    /**
     * Scratch buffer for one intersection step, so the running set can be rebuilt while it is
     * still being read.
     */
    private val mTempTimes = arrayListOf<TimeModel>()
    /**
     * The running intersection. The same list instance is handed to onTecTimeModelsChanged, so it
     * changes whenever the intersection is recomputed.
     */
    private val mEnableTeacherTimes = arrayListOf<TimeModel>()
    /**
     * Rebuilt by initRequestTimeModels just before each invitation dialog and passed into
     * InvitedModel.
     */
    private val mRequestSelectedTimes = arrayListOf<TimeModel>()
    override fun getViewModelClazz(): Class<StuInvitationViewModel> {
        return StuInvitationViewModel::class.java
    }

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStuInvitationBinding {
        return FragmentStuInvitationBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Both buttons start disabled. Pay is enabled only once an order with a non-empty orderId
        // loads.
        mBinding.layoutTextInvitation.setEnabled(false)
        mBinding.layoutTextPaid.setEnabled(false)
        setOnClickWithViews(
            this, mBinding.layoutTextInvitation, mBinding.layoutTextPaid
        )
        mBinding.recyclerView.let {
            it.removeDefaultAnimator()
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(
                AppLinearItemDecoration(requireContext(), LinearLayoutManager.VERTICAL, R.dimen.dp_075, R.color.gray_light)
            )
            it.adapter = mTeacherAdapter
        }
        mBinding.textCount.text = getString(R.string.text_count_teacher, 0)
        // Any result reloads orders, so the pay button reflects the order after payment. Only OK
        // and CANCELED show a toast; other codes just reload.
        mActLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        getString(R.string.text_pay_success).toast(requireContext())
                    }
                    Activity.RESULT_CANCELED -> {
                        getString(R.string.text_pay_failure).toast(requireContext())
                    }
                }
                mViewModel.requestOrders()
            }
        mViewModel.apply {
            mTeacherTimeLiveData.observe(this@StuInvitationFragment, mTeacherTimeObservable)
            mStuInvitedLiveData.observe(this@StuInvitationFragment, mCourseInvitationObservable)
            mOrdersLiveData.observe(this@StuInvitationFragment, mStuOrderObservable)
            mPayMethodLiveData.observe(this@StuInvitationFragment, mPayOrderObservable)
            mTeachInfoLiveData.observe(this@StuInvitationFragment, mTeacherInfoObservable)
            // The first order load, whose reply arrives through mStuOrderObservable.
            requestOrders()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.layoutTextInvitation -> {
                // The map is empty until a time reply arrives, so a teacher tapped moments ago
                // still counts as none here.
                if (mTeacherTimesMap.isEmpty()) {
                    getString(R.string.text_teacher_selected).toast(requireContext())
                    return
                }
                if (mPianoModel == null) {
                    getString(R.string.text_piano_selected).toast(requireContext())
                    return
                }
                initRequestTimeModels()
                mPianoModel?.let {
                    // The teacher ids come from the map keys, so only teachers whose slots have
                    // arrived are invited. The dialog itself receives the full adapter list.
                    val invitation =
                        InvitedModel(it.rid.toString(), mTeacherTimesMap.keys.toList(), mRequestSelectedTimes)
                    InvitationDialogFragment.newInstance(
                        it.cname!!, invitation, mTeacherAdapter.data,
                        object : InvitationDialogFragment.OnStuInvitationDialogCallBack {
                            override fun onInvitationConfirmClick(invitedModel: InvitedModel) {
                                // The button stays in Loading until mCourseInvitationObservable
                                // copies the reply's state back onto it.
                                mBinding.layoutTextInvitation.mDataState = DataState.Loading
                                mViewModel.requestDoInvite(invitedModel)
                            }
                        }).show(childFragmentManager, "InvitationDialog")
                }
            }
            mBinding.layoutTextPaid -> {
                mOrderModel?.let {
                    PayMethodDialogFragment.newInstance(
                        it, object : PayMethodDialogFragment.OnConfirmDialogCallBack<OrderModel> {
                            override fun onPayModelItemClick(
                                payModel: PayModel,
                                item: OrderModel
                            ) {
                                // The matching reset happens at the end of mPayOrderObservable,
                                // whatever the outcome.
                                mBinding.layoutTextPaid.mDataState = DataState.Loading
                                mViewModel.requestToPayOrder(
                                    PayOrderParam(
                                        item.orderId ?: "",
                                        payModel.payChannel,
                                        item.totalAmt,
                                        0
                                    )
                                )
                            }

                        }).show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * Picks request slots from the teachers' own objects and stamps them with the course slot's
     * roomTimeId, so the map's TimeModels are mutated. The output is grouped by course slot, then
     * by map insertion order. For example, with 2 course slots and 3 teachers who each have both,
     * it holds 6 entries; a teacher lacking a slot simply adds nothing for it.
     */
    private fun initRequestTimeModels() {
        mRequestSelectedTimes.clear()
        for (timeModel in mCourseSelectedTimes) {
            for ((_, mTimeModels) in mTeacherTimesMap) {
                if (mTimeModels.isNullOrEmpty()) continue
                // First matching slot of each teacher
                for (mTimeModel in mTimeModels) {
                    if (timeModel.startTime == mTimeModel.startTime && timeModel.endTime == mTimeModel.endTime) {
                        mTimeModel.roomTimeId = timeModel.roomTimeId
                        mRequestSelectedTimes.add(mTimeModel)
                        break
                    }
                }
            }
        }
    }

    /**
     * On success with a wxParam, the pay activity is launched, and its result is handled by
     * mActLaunch. On success without a wxParam, only the button state changes. Any other state
     * toasts the error message if there is one.
     */
    private val mPayOrderObservable =
        Observer<DataCallBack<PayMethodParam>> {
            when (it.dataState) {
                is DataState.Success -> {
                    it.data?.wxParam?.let { wxParam ->
                        mActLaunch.launch(
                            WXPayLauncherActivity.getIntent(
                                requireContext(),
                                wxParam
                            )
                        )
                    }
                }
                else -> {
                    it.exception?.eMessage?.toast(requireContext())
                }
            }
            mBinding.layoutTextPaid.mDataState = it.dataState
        }
    /**
     * Caches the order for the pay dialog. A missing or empty orderId, or a failed load, leaves
     * the pay button disabled.
     */
    private val mStuOrderObservable =
        Observer<DataCallBack<OrderModel>> {
            when (it.dataState) {
                is DataState.Success -> {
                    mOrderModel = it.data
                    mBinding.layoutTextPaid.setEnabled(!mOrderModel?.orderId.isNullOrEmpty())
                }
                else -> {
                    mBinding.layoutTextPaid.setEnabled(false)
                    it.exception?.eMessage?.toast(requireContext())
                }
            }
        }
    private val mTeacherTimeObservable =
        Observer<DataCallBack<Pair<String, Array<TimeModel>>>> {
            when (it.dataState) {
                is DataState.Success -> {
                    // The reply is applied to the row of the teacher it was asked for, while that
                    // row is still selected; a teacher deselected or gone meanwhile takes nothing.
                    val pos = mTeacherAdapter.data.indexOfFirst { t -> t.selected && t.teacherId == it.data?.first }
                    if (pos < 0) return@Observer
                    mTeacherAdapter.data[pos].apply {
                        teacherId?.let { tId -> mTeacherTimesMap[tId] = it.data?.second }
                        selected = true
                    }
                    mTeacherAdapter.notifyItemChanged(pos)
                    // The map changed, so the shared slots and the callback are refreshed.
                    refreshEnableTeacherTimes()
                }
                else -> {
                    it.exception?.eMessage?.toast(requireContext())
                }
            }
        }
    private val mCourseInvitationObservable =
        Observer<DataCallBack<Any>> {
            when (it.dataState) {
                is DataState.Success -> {
                    getString(R.string.text_invitation_success).toast(requireContext())
                    // After a successful invite, the chosen times are dropped. The selected
                    // teachers' slots are requested again, and the replies go through
                    // mTeacherTimeObservable.
                    mCourseSelectedTimes.clear()
                    mTeacherAdapter.data.filter { t -> t.selected }.forEach { t -> requestTeacherTimes(t) }
                }
                else -> {
                    it.exception?.eMessage?.toast(requireContext())
                }
            }
            // Resets the invite button from the Loading state set in the confirm callback.
            mBinding.layoutTextInvitation.mDataState = it.dataState
        }
    /**
     * A reply to a photo tap on a teacher row opens the info dialog. A null payload on success
     * shows nothing.
     */
    private val mTeacherInfoObservable =
        Observer<DataCallBack<TeachInfoModel>> {
            when (it.dataState) {
                is DataState.Success -> {
                    it.data?.let { info ->
                        TeacherInfoDialogFragment.newInstance(info)
                            .show(childFragmentManager, null)
                    }
                }
                else -> {
                    it.exception?.eMessage?.toast(requireContext())
                }
            }
        }

    /**
     * A missing teacherId is sent as an empty string. The reply is then dropped by
     * mTeacherTimeObservable unless a selected row has that same id.
     */
    private fun requestTeacherTimes(teacherModel: TeacherModel) {
        mViewModel.requestTeacherTimes(teacherModel.teacherId ?: "", mStartDate, mEndDate)
    }

    // Keeps only the time slots shared by all selected teachers
    private fun refreshEnableTeacherTimes() {
        // The result stays empty when no teacher is in the map or when any mapped teacher has a
        // null or empty list. The callback fires in every case, empty included.
        mEnableTeacherTimes.clear()
        if (mTeacherTimesMap.isNotEmpty()) {
            val teacherIds = mTeacherTimesMap.keys.toMutableList()
            val isAllHasTime = teacherIds.all { !mTeacherTimesMap[it].isNullOrEmpty() }
            if (isAllHasTime) {
                // The first key in insertion order seeds the set. With one teacher, the result is
                // that teacher's whole list, and because the seed path does not mark entries, none
                // are marked OWNER.
                teacherIds.forEachIndexed { i, id ->
                    refreshTimeModel(seed = i == 0, timeModels = mTeacherTimesMap[id]!!)
                }
            }
        }
        mCallBack?.onTecTimeModelsChanged(mEnableTeacherTimes)
    }

    /**
     * Intersects the running set with one teacher's list. The first teacher's list is taken whole
     * as the seed; once the running set is empty, it stays empty. Matches are taken from this list,
     * so the result holds this teacher's objects, marked OWNER.
     */
    private fun refreshTimeModel(seed: Boolean, timeModels: Array<TimeModel>) {
        mTempTimes.clear()
        if (seed) {
            mTempTimes.addAll(timeModels.asList())
        } else {
            // Slots match on equal startTime and endTime only. For example, a running set of 9-10
            // and 10-11 meets a teacher list of 10-11 and 11-12 and becomes that teacher's 10-11
            // alone. Duplicate matching entries in the teacher's list are each kept.
            mEnableTeacherTimes.forEach {
                timeModels.forEach { model ->
                    if (it.startTime == model.startTime && it.endTime == model.endTime) {
                        model.timeType = "OWNER"
                        mTempTimes.add(model)
                    }
                }
            }
        }
        mEnableTeacherTimes.clear()
        mEnableTeacherTimes.addAll(mTempTimes)
    }

    private val mTeacherAdapter by lazy {
        object : AppSingleTypeAdapter<TeacherModel, ItemTeacherBinding>() {
            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemTeacherBinding {
                return ItemTeacherBinding.inflate(inflater, parent, false)
            }

            /**
             * The item view and the photo both route to mOnclick, which tells them apart by the
             * view passed in.
             */
            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemTeacherBinding>) {
                holder.setOnClick(mOnclick)
                setOnClickWithViews(holder, holder.itemView, holder.binding.image)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemTeacherBinding>,
                item: TeacherModel,
                position: Int
            ) {
                // A selected row gets green text and a green photo placeholder. An unselected row
                // gets black text and a gray placeholder, and the placeholder also serves as the
                // error image.
                val textColor = if (item.selected) R.color.green else R.color.black
                val colorBg = if (item.selected) R.color.green else R.color.gray_light
                holder.binding.let {
                    val colorOf = textColor.toColorValue(requireContext())
                    val bgColorOf = colorBg.toColorValue(requireContext())
                    Glide.with(this@StuInvitationFragment)
                        .load(item.photo)
                        .placeholder(ColorDrawable(bgColorOf))
                        .error(ColorDrawable(bgColorOf))
                        .into(it.image)
                    it.textTeacherName.setTextColor(colorOf)
                    it.textTeacherName.text = item.teacherName
                }
            }

            /**
             * A photo tap only fetches teacher info and leaves the selection alone. Selecting a
             * teacher waits for the time reply before the map changes. Deselecting removes the
             * teacher's entry at once and recomputes the shared slots.
             */
            private val mOnclick: (ItemTeacherBinding, View?, Int) -> Unit = { binding, v, pos ->
                val item = data[pos]
                if (v == binding.image) {
                    item.teacherId?.let { mViewModel.requestTeachInfo(it) }
                } else {
                    item.selected = !item.selected
                    notifyItemChanged(pos)
                    if (item.selected) requestTeacherTimes(item) else {
                        item.teacherId?.let {
                            mTeacherTimesMap.remove(it)
                        }
                        refreshEnableTeacherTimes()
                    }
                }
            }
        }
    }

    /**
     * True only when at least one selected teacher's time reply has arrived, not merely when a row
     * is selected.
     */
    fun isTeacherItemSelected(): Boolean {
        return mTeacherTimesMap.isNotEmpty()
    }

    interface OnStuInvitationCallBack {
        fun onCourseInvitedSuccess()
        fun onTecTimeModelsChanged(enableTimeModels: ArrayList<TimeModel>)
    }

    /**
     * Clears the map and the course slots, so isTeacherItemSelected returns false and the invite
     * button reports no teacher until new replies arrive.
     */
    fun resetPageData(){
        mTeacherTimesMap.clear()
        mCourseSelectedTimes.clear()
    }
}
