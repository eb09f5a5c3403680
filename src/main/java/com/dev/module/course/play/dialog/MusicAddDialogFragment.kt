/*
 * Shows a paged list of songs in a dialog, lets the user tick songs, and hands the ticked songs to
 * a callback on confirm. onCreateDialog builds the views, wires pull-to-refresh and load-more to
 * requestMusicModels, registers the LiveData observer and fires the first request. The observer
 * fills the adapter and closes whichever refresh indicator is open. mCurrentPage and isFirstLoaded
 * are shared between the refresh listener and the observer. The adapter's checkbox listener keeps
 * mSelectMusicList up to date, and onClick reads it.
 */
package com.dev.module.course.play.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.play.R
import com.dev.module.course.play.databinding.DialogMusicAddBinding
import com.dev.module.course.play.databinding.ItemMusicAddBinding
import com.dev.module.course.play.java.bean.response.SongResponseBean
import com.dev.module.course.play.viewmodel.MusicListViewModel
import com.dev.module.course.ui.AppRefreshLayout
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.toast
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

class MusicAddDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set only through newInstance; stays null when the fragment is created any other way.
     */
    private var mCallBack: OnMusicAddDialogCallBack? = null

    private lateinit var mPageLoad: AppPageLoadingFrameLayout
    private lateinit var mRefreshLayout: AppRefreshLayout
    private lateinit var mConfirmView: AppCompatTextView
    /**
     * Refresh resets this to 1 and load-more increments it before requesting. A failed load-more
     * decrements it, so a failure on page 3 leaves 2, and the next load-more asks for 3 again.
     */
    private var mCurrentPage = 1
    private var mPageSize = 30

    /**
     * True only from the initial request until its response arrives, so only that first load
     * switches the page-loading view between success, empty and failure.
     */
    private var isFirstLoaded = false

    // <editor-fold defaultstate="collapsed" desc="ViewModel">
    private val mMusicListViewModel by viewModels<MusicListViewModel>()

    /**
     * Holds the checked songs in tap order; contains and remove here rely on SongResponseBean
     * equality.
     */
    private val mSelectMusicList by lazy { ArrayList<SongResponseBean>() }

    private val mMusicObservable by lazy {
        Observer<DataCallBack<Array<SongResponseBean>>> {
            if (it.dataState is DataState.Success) {
                val models = it?.data
                if (models != null) {
                    if (isFirstLoaded) {
                        // data loaded
                        mPageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
                    }
                    // Page 1 passes the extra true flag (the refresh case), and later pages call
                    // without it.
                    if (mCurrentPage == 1) {
                        mMusicListAdapter.addItemsAndNotify(models, true)
                    } else {
                        mMusicListAdapter.addItemsAndNotify(models)
                    }
                } else {
                    if (isFirstLoaded) {
                        // no data
                        mPageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_EMPTY)
                    }
                    // The toast appears for any successful response without data, while the empty
                    // state is shown only on the first load.
                    getString(R.string.toast_data_empty).toast(requireContext())
                }
            } else {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (mCurrentPage > 1) mCurrentPage--
                if (isFirstLoaded) {
                    // request failed
                    mPageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                }
                it.exception?.eMessage?.toast(requireContext())
            }
            isFirstLoaded = false
            // A pull-to-refresh ends the refresh animation. Any other request, including the first
            // one, ends load-more instead.
            if (mRefreshLayout.isLayoutRefreshing) {
                mRefreshLayout.finishRefreshing()
            } else {
                mRefreshLayout.finishLoadmore()
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ListAdapter">
    private val mMusicListAdapter by lazy {
        object : AppSingleTypeAdapter<SongResponseBean, ItemMusicAddBinding>() {
            /**
             * Tapping a row just flips its checkbox, which then triggers mCheckBoxChangedListener
             * to update the selection.
             */
            private val mOnclick: (ItemMusicAddBinding, View, Int) -> Unit = { binding, _, _ ->
                binding.checkbox.isChecked = !binding.checkbox.isChecked
            }

            private val mCheckBoxChangedListener by lazy {
                CompoundButton.OnCheckedChangeListener { compoundButton, checked ->
                    val position = compoundButton.tag as? Int ?: return@OnCheckedChangeListener
                    val music = data[position]
                    if (checked) {
                        mSelectMusicList.add(music)
                    } else {
                        mSelectMusicList.remove(music)
                    }
                }
            }

            override fun getItemViewBinding(
                    inflater: LayoutInflater,
                    parent: ViewGroup
            ) = ItemMusicAddBinding.inflate(inflater, parent, false)

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemMusicAddBinding>) {
                holder.setOnClick(mOnclick)
                holder.binding.checkbox.setOnCheckedChangeListener(mCheckBoxChangedListener)
                // Registers the row's root view for click handling on this holder.
                holder.setOnClickWithView(holder.binding.root)
            }

            override fun onItemBindViewHolder(
                    holder: AppViewHolder<ItemMusicAddBinding>,
                    item: SongResponseBean,
                    position: Int
            ) {
                holder.binding.also {
                    // Detaching the listener first keeps the isChecked assignment below from
                    // firing it, so a recycled holder doesn't add or remove the song of the item
                    // it showed before.
                    it.checkbox.setOnCheckedChangeListener(null)
                    it.checkbox.isChecked = mSelectMusicList.contains(item)
                    // Storing the bound position lets the shared listener find the matching item
                    // in data.
                    it.checkbox.tag = position
                    it.checkbox.setOnCheckedChangeListener(mCheckBoxChangedListener)
                    it.textMenuName.text = item.title
                }
            }
        }
    }
    // </editor-fold>

    companion object {
        /**
         * The callback is optional; confirming without one only dismisses the dialog.
         */
        fun newInstance(callback: OnMusicAddDialogCallBack? = null) =
                MusicAddDialogFragment().apply {
                    mCallBack = callback
                }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        // Inflated with no parent because the root becomes the dialog's content view below.
        val binding = DialogMusicAddBinding.inflate(layoutInflater, null, false).also {
            mPageLoad = it.pageLoad
            mRefreshLayout = it.refreshLayout
            mConfirmView = it.textConfirm
            // Routes confirm taps to this fragment's onClick.
            setOnClickWithView(mConfirmView)
        }

        binding.refreshLayout.setOnRefreshListener(object :
                RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mCurrentPage = 1
                mMusicListViewModel.requestMusicModels(mCurrentPage, mPageSize, "")
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                mCurrentPage++
                mMusicListViewModel.requestMusicModels(mCurrentPage, mPageSize, "")
            }
        })

        binding.recyclerView.run {
            val context = requireContext()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                    AppLinearItemDecoration(
                            context, RecyclerView.VERTICAL, R.dimen.dp_05, R.color.divider_gray
                    )
            )
            // The list grows with each loaded page, so the RecyclerView isn't given a fixed size.
            setHasFixedSize(false)
            adapter = mMusicListAdapter
        }

        // The observer is registered before the first request, so its response is not missed. It
        // is tied to the fragment's lifecycle.
        mMusicListViewModel.mMusicModelsLiveData.observe(this, mMusicObservable)
        // Set just before the initial request so that its response drives the page-loading states.
        isFirstLoaded = true
        mMusicListViewModel.requestMusicModels(mCurrentPage, mPageSize, "")
        dialog.setContentView(binding.root)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // Sizes the window relative to the screen: a 1080x1920 screen gives 810x1280.
            it.setLayout(
                    BaseApplication.instance.mScreenWidth * 3 / 4,
                    BaseApplication.instance.mScreenHeight * 2 / 3
            )
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Implemented by the caller to receive the selected songs when confirm is tapped.
     */
    interface OnMusicAddDialogCallBack {
        fun onMusicAddConfirm(songList: ArrayList<SongResponseBean>)
    }

    /**
     * Any click that reaches here dismisses the dialog. A confirm tap also passes the selection
     * list itself, not a copy.
     */
    override fun onClick(v: View?) {
        when (v) {
            mConfirmView -> {
                dismiss()
                mCallBack?.onMusicAddConfirm(mSelectMusicList)
            }
        }
        dismiss()
    }
}
