/*
 * Shows a year list and a month list in a dialog and, on confirm, hands the selected year and
 * month strings to a callback. onCreateDialog fills both lists and wires the buttons, onStart
 * sizes the window, and onClick reads each adapter's mSelectedPos to build the result. Each list
 * has its own YearMonthAdapter, which keeps one selected row and recolours rows when it changes.
 */
package com.dev.module.course.teacher.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.DialogTecTeachTimeBinding
import com.dev.module.course.teacher.databinding.ItemYearMonthBinding
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import java.util.Calendar

//年月选择对话框
class TecTeachTimeDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The callback is stored in a field rather than the fragment's arguments, so it belongs to
         * this instance only; with none, confirm just dismisses.
         */
        fun newInstance(callBack: OnTeachTimeCallBack? = null): TecTeachTimeDialogFragment {
            return TecTeachTimeDialogFragment().apply {
                mCallBack = callBack
            }
        }
    }

    private var mCallBack: OnTeachTimeCallBack? = null

    /**
     * Assigned in onCreateDialog; onClick compares the clicked view with its buttons, so it needs
     * that to have run.
     */
    private lateinit var mBinding: DialogTecTeachTimeBinding

    /**
     * Two separate instances, so the year and month selections are independent.
     */
    private val mYearAdapter by lazy { YearMonthAdapter() }
    private val mMonthAdapter by lazy { YearMonthAdapter() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        // Inflated with no parent since the root becomes the dialog's content view.
        mBinding = DialogTecTeachTimeBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(mBinding.root)

        // Years run from this year back 70 years, months "01".."12", so year + month is yyyyMM.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // downTo is inclusive at both ends, giving 71 rows with the current year first, so the
        // starting selection at index 0 is this year.
        for (y in year downTo year - 70) {
            mYearAdapter.addItem(y.toString())
        }
        for (m in 1..12) {
            // Pads single digits: 3 becomes "03", 11 stays "11".
            mMonthAdapter.addItem(if (m < 10) "0$m" else m.toString())
        }
        mBinding.recyclerViewYear.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerViewYear.adapter = mYearAdapter
        mBinding.recyclerViewMonth.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerViewMonth.adapter = mMonthAdapter

        // This fragment is the one listener for both buttons; onClick tells them apart by
        // identity.
        setOnClickWithViews(this, mBinding.textCancel, mBinding.textConfirm)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is created. Its width is half of BaseApplication's
        // mScreenWidth, and the transparent background lets the layout's own drawing show.
        dialog?.window?.let {
            it.setLayout(
                BaseApplication.instance.mScreenWidth / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.textConfirm -> {
                // With no taps both selections are 0, so confirm reports the current year and
                // "01".
                mCallBack?.onTeachTimeConfirm(
                    mYearAdapter.data[mYearAdapter.mSelectedPos],
                    mMonthAdapter.data[mMonthAdapter.mSelectedPos]
                )
                dismiss()
            }
            mBinding.textCancel -> dismiss()
        }
    }

    /**
     * Single-choice list: the selected row is green, the others black. The first row starts
     * selected.
     */
    private inner class YearMonthAdapter : AppSingleTypeAdapter<String, ItemYearMonthBinding>() {
        var mSelectedPos = 0

        /**
         * Negative positions and taps on the already selected row are ignored; otherwise the whole
         * list is rebound so the old row turns black and the new one green.
         */
        private val mOnclick: (ItemYearMonthBinding, View, Int) -> Unit = { _, _, position ->
            if (position >= 0 && position != mSelectedPos) {
                mSelectedPos = position
                notifyDataSetChanged()
            }
        }

        override fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemYearMonthBinding {
            return ItemYearMonthBinding.inflate(inflater, parent, false)
        }

        override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemYearMonthBinding>) {
            holder.setOnClick(mOnclick)
            setOnClickWithView(holder, holder.itemView)
        }

        override fun onItemBindViewHolder(holder: AppViewHolder<ItemYearMonthBinding>, item: String, position: Int) {
            holder.binding.text.setTextColor(
                (if (position == mSelectedPos) R.color.green else R.color.black).toColorValue(requireContext())
            )
            holder.binding.text.text = item
        }
    }

    interface OnTeachTimeCallBack {
        fun onTeachTimeConfirm(year: String, month: String)
    }
}
