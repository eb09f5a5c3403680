/*
 * Lets the user pick one of a fixed list of test account entries and confirm the choice.
 * onCreateDialog inflates the layout, attaches a lazily built single-type adapter to the recycler
 * view and adds the entries to it. A tap on a row stores that row's index in mAccountSPos and
 * redraws the list, so the chosen row turns green and the others black. On confirm, the dialog
 * closes and the selected entry is split on dashes into an account and a password for the
 * callback. If no callback was given, the hosting activity is finished instead.
 */
package com.dev.module.course.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.R
import com.dev.module.course.common.databinding.ItemAccountTestBinding
import com.dev.module.course.ui.recycler.AppRecyclerView
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews

class TestAccountDialogFragment : DialogFragment(), View.OnClickListener {


    companion object {
        /**
         * The callback is optional. Leaving it null makes confirm finish the activity instead of
         * reporting an account.
         */
        fun newInstance(callback: OnTestAccountDialogCallBack? = null): TestAccountDialogFragment {
            return TestAccountDialogFragment().apply {
                mCallback = callback
            }
        }
    }

    public interface OnTestAccountDialogCallBack {
        fun onTestAccount(account: String, password: String)
    }

    private lateinit var mConfirmView: AppCompatTextView

    private var mCallback: OnTestAccountDialogCallBack? = null

    // index of the selected test account, entries are "label-account-password"
    private var mAccountSPos: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_test_account,null, false)
        mConfirmView = view.findViewById(R.id.text_confirm)!!


        val mRecyclerView =view.findViewById<AppRecyclerView>(R.id.recycler_view)!!
        // Only the confirm view goes through onClick. Row taps are handled inside the adapter.
        this.setOnClickWithViews(mConfirmView)

        mRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))

        mRecyclerView.setAdapter(mAccountAdapter)

        // Entries are added in this order, so the first one has index 0 and is selected by
        // default.
        mAccountAdapter.addItem("S-13800000001-PASSWORD_PLACEHOLDER")
        mAccountAdapter.addItem("S-13800000002-PASSWORD_PLACEHOLDER")
        mAccountAdapter.addItem("测试账号-13800000003-PASSWORD_PLACEHOLDER")
        mAccountAdapter.addItem("T-999-PASSWORD_PLACEHOLDER")
        mAccountAdapter.addItem("T-157-PASSWORD_PLACEHOLDER")


        mDialog.setContentView(view)

        return mDialog
    }

    private val mAccountAdapter: AppSingleTypeAdapter<String, ItemAccountTestBinding> by lazy {
        object :AppSingleTypeAdapter<String,ItemAccountTestBinding>(){
            /**
             * Tapping the row that is already selected skips the redraw. Any other index updates
             * the selection, and notifyDataSetChanged rebinds every row so the old row goes back
             * to black.
             */
            private val mOnclick: (ItemAccountTestBinding, View, Int) -> Unit = { _, _, index->
                if (index!=mAccountSPos){
                    mAccountSPos = index
                    notifyDataSetChanged()
                }
            }
            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemAccountTestBinding {
                return ItemAccountTestBinding.inflate(inflater,parent,false)
            }

            override fun onInitFromViewHolderCreated(
                holder: AppViewHolder<ItemAccountTestBinding>
            ) {
                // The row handler is attached once per view holder when it is created, not on
                // every bind.
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)

            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemAccountTestBinding>,
                item: String,
                position: Int
            ) {
                // The colour is chosen by comparing the bound position with mAccountSPos. For
                // example, after a tap on index 2, only position 2 is green.
                holder.binding.text.setTextColor(
                    ContextCompat.getColor(holder.itemView.context,
                        if(mAccountSPos ==position) R.color.green else R.color.black)
                )
                holder.binding.text.text = item
            }

        }
    }

    override fun onClick(view: View?) {
        if (view==mConfirmView){
            dismiss()
            if (mCallback!=null){
                // Each entry must have exactly three dash-separated parts, and no part may itself
                // contain a dash. For example, the fourth entry splits into "T", "999" and the
                // password part, so the account passed on is 999.
                val pairs = mAccountAdapter.data[mAccountSPos].split("-")
                mCallback!!.onTestAccount(pairs[1], pairs[2])
            }else{
                // With no callback there is nowhere to send the account, so the host activity is
                // closed.
                requireActivity().finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            //设置dialog大小
            it.attributes.width =(BaseApplication.instance.mScreenWidth/3)
            it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //设置背景颜色
            it.setBackgroundDrawableResource(R.color.transparent)

        }
    }
}
