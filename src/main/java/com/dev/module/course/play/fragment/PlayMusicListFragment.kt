/*
 * Shows a pageable, searchable list of songs whose pages are requested from MusicListViewModel by
 * pull-to-refresh and load-more, and whose responses arrive through a LiveData observer that
 * replaces or appends rows. The list can also be filled directly from a MenuModel, from a
 * recent-use list, or from songs picked in MusicAddDialogFragment, which are merged by fileUrl and
 * written back into the menu. Tapping a song downloads its file behind a loading dialog, then
 * notifies the host callback and opens CsvPlayActivity with the song as an intent extra.
 * mCurrentPage is the shared paging state: requests ask for mCurrentPage + 1, and each non-empty
 * successful response increments it.
 */
package com.dev.module.course.play.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.play.R
import com.dev.module.course.play.data.MenuModel
import com.dev.module.course.play.databinding.FragmentPlayMusicListBinding
import com.dev.module.course.play.databinding.ItemPlayMusicBinding
import com.dev.module.course.play.dialog.MusicAddDialogFragment
import com.dev.module.course.play.java.bean.response.SongResponseBean
import com.dev.module.course.play.java.mvp.csv.CsvPlayActivity
import com.dev.module.course.play.java.support.download.DownloadHelper
import com.dev.module.course.play.java.support.download.listener.DownloadFileListener
import com.dev.module.course.play.java.utils.DialogUtil
import com.dev.module.course.play.viewmodel.MusicListViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.toast
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.rey.material.app.Dialog
import java.io.Serializable

class PlayMusicListFragment : BaseVMFragment<FragmentPlayMusicListBinding, MusicListViewModel>(),
    View.OnClickListener, MusicAddDialogFragment.OnMusicAddDialogCallBack {

    /**
     * onMusicToPlay runs only after a song's download succeeds, and onPlayMusicAddFinish only
     * after added songs are written into mMenuModel.
     */
    interface OnPlayMusicListCallBack {
        fun onMusicToPlay(song: SongResponseBean)
        fun onPlayMusicAddFinish()
    }

    override fun getViewModelClazz(): Class<MusicListViewModel> = MusicListViewModel::class.java

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayMusicListBinding =
        FragmentPlayMusicListBinding.inflate(inflater, container, false)

    /**
     * The setter replaces all adapter rows with value.musicModel, or leaves the list empty when
     * the menu or its list is null or empty. It then switches to the success or empty page state
     * and only afterwards stores the field.
     */
    var mMenuModel: MenuModel? = null
        set(value) {
            mMusicListAdapter.data.clear()
            if (value?.musicModel != null && value.musicModel?.isNotEmpty() == true) {
                mMusicListAdapter.addItemsAndNotify(value.musicModel!!)
            }
            mBinding.pageLoad.switchPageState(if (mMusicListAdapter.data.isNotEmpty()) AppPageLoadingFrameLayout.STATE_SUCCESS else AppPageLoadingFrameLayout.STATE_EMPTY)
            mMusicListAdapter.notifyDataSetChanged()
            field = value
        }
    /**
     * Counts loaded pages, so 0 asks for page 1; after two successful loads it is 2 and load-more
     * asks for page 3.
     */
    var mCurrentPage = 0
    private var mPageSize = 50
    /**
     * Storing a new search text sends no request; it only takes effect on the next refresh or
     * load-more.
     */
    var mSearchContent: String = ""
        set(value) {
            field = value
        }
    var mRefreshEnable = true
        set(value) {
            field = value
            mBinding.refreshLayout.mAppRefreshEnable = mRefreshEnable
        }
    /**
     * True hides the add action with INVISIBLE, which keeps its layout space, and false shows it;
     * the view starts invisible whatever this holds.
     */
    var mAddINVisible = true
        set(value) {
            field = value
            mBinding.textMusicAction.visibility = if (mAddINVisible) View.INVISIBLE else View.VISIBLE
        }

    override fun onClick(v: View?) {
        if (v == mBinding.textMusicAction) {
            // The dialog gets this fragment as its callback, so confirmed picks come back through
            // onMusicAddConfirm.
            MusicAddDialogFragment.newInstance(this).show(childFragmentManager, null)
        }
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        mBinding.textMusicAction.visibility = View.INVISIBLE
        setOnClickWithView(mBinding.textMusicAction)
        mBinding.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                requestStartMusicList()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // Load-more does not reset mCurrentPage, so the observer treats the response as a
                // later page and keeps existing rows.
                mViewModel.requestMusicModels(mCurrentPage + 1, mPageSize, mSearchContent)
            }
        })
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                AppLinearItemDecoration(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    R.dimen.dp_05,
                    R.color.divider_gray
                )
            )
            setHasFixedSize(false)
            adapter = mMusicListAdapter
        }
        // Each value posted to mMusicModelsLiveData goes through mMusicListObservable, which
        // handles paging, page states and the refresh indicators.
        mViewModel.mMusicModelsLiveData.observe(this, mMusicListObservable)
        isFirstLoaded = true
        requestStartMusicList()
    }

    private val mMusicListAdapter by lazy {
        object : AppSingleTypeAdapter<SongResponseBean, ItemPlayMusicBinding>() {
            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemPlayMusicBinding = ItemPlayMusicBinding.inflate(inflater, parent, false)

            /**
             * The row is looked up by position at click time through data[position], so a
             * reordered or replaced list is read as it stands then.
             */
            private val mOnclick =
                { binding: ItemPlayMusicBinding, view: View?, position: Int -> onMusicItemClick(data[position]) }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemPlayMusicBinding>) {
                holder.setOnClick(mOnclick)
                // The whole row root is the clickable view.
                holder.setOnClickWithView(holder.binding.root)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemPlayMusicBinding>,
                item: SongResponseBean,
                position: Int
            ) {
                holder.binding.run {
                    textMusicName.text = item.title
                    textComposer.text = item.composer
                }
            }
        }
    }

    private val mMusicListObservable by lazy {
        object : Observer<DataCallBack<Array<SongResponseBean>>> {
            override fun onChanged(back: DataCallBack<Array<SongResponseBean>>) {
                // On a non-empty success, the first page and later pages call addItemsAndNotify
                // with different flags, then the page counter advances.
                if (back.dataState is DataState.Success) {
                    if (!back.data.isNullOrEmpty()) {
                        mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
                        if (mCurrentPage == 0) {
                            mMusicListAdapter.addItemsAndNotify(back.data!!, true)
                        } else {
                            mMusicListAdapter.addItemsAndNotify(back.data!!, false)
                        }
                        mCurrentPage++
                    } else {
                        // An empty success on the first page clears the rows and shows the empty
                        // state; on a later page it only toasts and keeps the loaded rows.
                        if (mCurrentPage == 0) {
                            mMusicListAdapter.data.clear()
                            mMusicListAdapter.notifyDataSetChanged()
                            mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_EMPTY)
                        } else {
                            getString(R.string.toast_data_empty).toast(requireContext())
                        }
                    }
                } else {
                    // A failure on the first page clears the rows and shows the failure state,
                    // while later pages keep their rows; in both cases the exception message is
                    // toasted when present.
                    if (mCurrentPage == 0) {
                        mMusicListAdapter.data.clear()
                        mMusicListAdapter.notifyDataSetChanged()
                        mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                    }
                    back.exception?.eMessage?.toast(requireContext())
                }
                // Ends whichever indicator is active. A request started without a pull gesture,
                // such as the first load, falls to finishLoadmore.
                if (mBinding.refreshLayout.isLayoutRefreshing) {
                    mBinding.refreshLayout.finishRefreshing()
                } else {
                    mBinding.refreshLayout.finishLoadmore()
                }
            }

        }
    }

    fun onMusicItemClick(song: SongResponseBean) {
        showLoading()
        // The file is saved under the song's fileName plus ".csv", so "song1" becomes "song1.csv".
        // The returned filePath is not used; the song object itself goes to the activity.
        DownloadHelper.downloadFile(song.fileUrl, song.fileName + ".csv", object : DownloadFileListener{
            override fun ok(filePath: String) {
                hideLoading()
                mCallBack?.onMusicToPlay(song)
                toNext(CsvPlayActivity::class.java, false, null, song)
            }

            // On failure the host callback is not called and no activity starts.
            override fun faild() {
                getString(R.string.csv_music_failure).toast(requireContext())
                hideLoading()
            }

        })
    }

    private var mDialog: Dialog? = null

    private fun showLoading() {
        // Any earlier dialog is dismissed first, so only one loading dialog is tracked in mDialog.
        DialogUtil.dismiss(mDialog)
        mDialog = DialogUtil.createLoadingDialog(requireContext())
        mDialog?.show()
    }

    fun hideLoading() {
        DialogUtil.dismiss(mDialog)
    }

    /**
     * Passes a null key, which the full overload turns into "intent_default".
     */
    fun toNext(
        cls: Class<*>,
        isFinish: Boolean,
        requestCode: Int?,
        obj: Any?
    ) {
        toNext(cls, isFinish, requestCode, obj, null)
    }

    fun toNext(
        cls: Class<*>,
        isFinish: Boolean,
        requestCode: Int?,
        obj: Any?,
        key: String?
    ) {
        val intent = Intent(requireContext(), cls)
        obj?.let {
            var newKey = key
            // A null, empty or whitespace-only key (all chars <= ' ') becomes "intent_default", so
            // "  " maps to it.
            if (newKey == null || TextUtils.isEmpty(newKey.trim { c -> c <= ' ' })) newKey = "intent_default"
            // An object that is both Serializable and Parcelable is put twice under the same key,
            // and the second put replaces the first. An object of neither type is not added.
            if (it is Serializable) {
                intent.putExtra(newKey, it)
            }
            if (it is Parcelable) {
                intent.putExtra(newKey, it)
            }
        }
        // With a requestCode the activity starts for a result and isFinish is ignored. Without one
        // it starts normally and may finish the host activity.
        if (requestCode != null) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
            if (isFinish) {
                requireActivity().finish()
            }
        }
    }

    private var isFirstLoaded: Boolean = false

    fun onRefreshMusicList() {
        isFirstLoaded = true
        // An empty list shows page state 1 and asks for page 1. Otherwise the pull-to-refresh
        // indicator runs, and its listener asks for page 1.
        if (mMusicListAdapter.data.isEmpty()) {
            mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_LOADING)
            requestStartMusicList()
        } else {
            mBinding.refreshLayout.startRefresh()
        }
    }

    /**
     * Replaces the rows directly without the view model and leaves mCurrentPage unchanged; null or
     * empty input shows the empty state.
     */
    fun onRecentUseMusic(models: ArrayList<SongResponseBean>?) {
        mMusicListAdapter.data.clear()
        if (models != null && models.isNotEmpty()) {
            mMusicListAdapter.addItemsAndNotify(models)
        }
        mMusicListAdapter.notifyDataSetChanged()
        mBinding.pageLoad.switchPageState(if (mMusicListAdapter.data.isNotEmpty()) AppPageLoadingFrameLayout.STATE_SUCCESS else AppPageLoadingFrameLayout.STATE_EMPTY)
    }

    companion object {
        /**
         * The callback is kept in an instance field; with the default null, no host notifications
         * are sent.
         */
        fun newInstance(callback: OnPlayMusicListCallBack? = null): PlayMusicListFragment {
            val fragment = PlayMusicListFragment()
            fragment.mCallBack = callback
            return fragment
        }
    }

    private var mCallBack: OnPlayMusicListCallBack? = null
    /**
     * Each picked song is appended unless a listed song has the same fileUrl. Because appended
     * songs join data at once, duplicates within songList are filtered too. For example, with A
     * and B listed and picks B' (B's url) and C, the result is A, B, C.
     */
    override fun onMusicAddConfirm(songList: ArrayList<SongResponseBean>) {
        if (songList.isNotEmpty()) {
            songList.forEach {
                var alreadyListed = false
                mMusicListAdapter.data.forEach { listedSong ->
                    if (listedSong.fileUrl == it.fileUrl) {
                        alreadyListed = true
                        // This label returns only from the inner lambda and skips to the next
                        // listed song; the flag already records the match.
                        return@forEach
                    }
                }
                if (!alreadyListed) mMusicListAdapter.data.add(it)
            }
            mMusicListAdapter.notifyDataSetChanged()
            // Reuses the menu's existing list if present, clears it and refills it with the
            // adapter rows before notifying the host. Without a menu, nothing is written back and
            // no callback runs.
            mMenuModel?.let {
                val list = (it.musicModel ?: arrayListOf())
                list.clear()
                list.addAll(mMusicListAdapter.data)
                it.musicModel = list
                mCallBack?.onPlayMusicAddFinish()
            }
        }
        // Runs even when songList is empty, so the page state always matches the current rows.
        mBinding.pageLoad.switchPageState(if (mMusicListAdapter.data.isNotEmpty()) AppPageLoadingFrameLayout.STATE_SUCCESS else AppPageLoadingFrameLayout.STATE_EMPTY)
    }

    private fun requestStartMusicList() {
        // Resetting to 0 makes the observer treat the response as the first page.
        mCurrentPage = 0
        mViewModel.requestMusicModels(mCurrentPage + 1, mPageSize, mSearchContent)
    }
}
