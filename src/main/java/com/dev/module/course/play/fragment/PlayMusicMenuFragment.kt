/*
 * A fragment that lists playlists ("menus") together with all-music, recent-use, search and add
 * controls, and passes every user action outward through OnPlayMusicMenuCallBack. When the view is
 * created, menus and recent songs are read as JSON from local storage under KEY_MENU_HISTORY, and
 * onDestroyView writes them back. mMenuSPos holds the one selected row, and row clicks, swipe
 * deletions and resets all keep it in step with the adapter's data. onMusicToPlay keeps the
 * recent-song list in memory only, so it is saved only when the view is destroyed.
 */
package com.dev.module.course.play.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.module.course.common.fragment.BaseFragment
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.extention.fromJson
import com.dev.module.course.play.R
import com.dev.module.course.play.data.MenuHistoryModel
import com.dev.module.course.play.data.MenuModel
import com.dev.module.course.play.databinding.FragmentPlayMusicMenuBinding
import com.dev.module.course.play.databinding.ItemPlayMenuBinding
import com.dev.module.course.play.dialog.MenuAddDialogFragment
import com.dev.module.course.play.java.bean.response.SongResponseBean
import com.dev.module.course.play.java.utils.DensityUtil
import com.dev.module.course.ui.SimpleTextWatcher
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.getStorage
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class PlayMusicMenuFragment : BaseFragment<FragmentPlayMusicMenuBinding>(),
    View.OnClickListener, MenuAddDialogFragment.OnMenuAddDialogCallBack {

    /**
     * Set by newInstance. Every call on it is a safe call, so events are dropped silently while it
     * is null.
     */
    var mCallBack: OnPlayMusicMenuCallBack? = null

    private val mMusicMenusAdapter by lazy {
        object : AppSingleTypeAdapter<MenuModel, ItemPlayMenuBinding>() {

            /**
             * Clicking the row that is already selected does nothing. Otherwise the old row is
             * cleared and redrawn, and the new row is marked and reported. Example: with mMenuSPos
             * 2, clicking row 4 deselects row 2, selects row 4 and sets mMenuSPos to 4.
             */
            private val mOnclick: (ItemPlayMenuBinding, View, Int) -> Unit = { _, _, pos ->
                val model = data[pos]
                if (mMenuSPos != pos) {
                    val size = data.size
                    // The bounds check guards against a stored index that no longer fits a list
                    // that has shrunk.
                    if (mMenuSPos >= 0 && size > mMenuSPos) {
                        data[mMenuSPos].selected = false
                        notifyItemChanged(mMenuSPos)
                    }
                    model.selected = true
                    notifyItemChanged(pos)
                    mCallBack?.onPlayMusicMenuClick(model)
                    mMenuSPos = pos
                }
            }

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemPlayMenuBinding {
                return ItemPlayMenuBinding.inflate(inflater, parent, false)
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemPlayMenuBinding>) {
                // The handler is registered first and the root view is wired to it after, so a tap
                // anywhere on the row selects it.
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.binding.root)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemPlayMenuBinding>,
                item: MenuModel,
                position: Int
            ) {
                holder.binding.itemRoot.isSelected = item.selected
                holder.binding.textMenuName.text = item.menuName
                // Shows how many songs the menu holds, or "0" when musicModel is null.
                holder.binding.textCount.text = item.musicModel?.size?.toString() ?: "0"
            }
        }
    }

    /**
     * -1 means no menu is selected. Any other value is an index into the adapter's data.
     */
    private var mMenuSPos = -1
    /**
     * Holds the stored menus and recent songs. It stays null until storage yields data or a song
     * is played.
     */
    private var mHistoryModel: MenuHistoryModel? = null

    companion object {

        const val KEY_MENU_HISTORY = "menu_history"

        /**
         * @param callback 播放歌曲列表回调
         */
        fun newInstance(
            callback: OnPlayMusicMenuCallBack? = null
        ) =
            PlayMusicMenuFragment().apply {
                mCallBack = callback
            }
    }

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayMusicMenuBinding {
        return FragmentPlayMusicMenuBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        mBinding.apply {

            // These four views send their clicks to onClick below.
            setOnClickWithViews(layoutAllMusic, layoutRecentUse, textSearch, iconAdd)

            // 搜索内容改变
            textSearch.isEnabled = false
            // The search button stays disabled while the field is empty. Each edit sends the
            // trimmed text, so "  abc " is reported as "abc".
            editSearchContent.addTextChangedListener(object : SimpleTextWatcher() {

                override fun afterTextChanged(s: Editable?) {
                    mBinding.textSearch.isEnabled = !(s.isNullOrEmpty())
                    mCallBack?.onSearchTextChanged(s.toString().trim())
                }
            })

            editSearchContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mCallBack?.onSearchTextAction()
                }
                // Returning false leaves the editor's default action handling in place after the
                // callback.
                false
            }

            recyclerView.apply {
                val context = requireContext()
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    AppLinearItemDecoration(
                        context, DividerItemDecoration.VERTICAL, R.dimen.dp_05, R.color.divider_gray
                    )
                )
                setHasFixedSize(false)
                // Every row gets one right-side delete item, red, full height and 60dp wide.
                setSwipeMenuCreator(SwipeMenuCreator { _, rightMenu, _ ->
                    rightMenu.addMenuItem(SwipeMenuItem(recyclerView.context).apply {
                        setBackgroundColor(ContextCompat.getColor(recyclerView.context, R.color.colorRed))
                        text = getString(R.string.my_music_delete)
                        textSize = 15
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        width = DensityUtil.dip2px(60f)
                        setTextColor(ContextCompat.getColor(recyclerView.context, R.color.colorWhite))
                    })
                })
                // After the row is removed, the selection is adjusted. Deleting the selected row
                // clears the selection and falls back to all music. Deleting a row above it shifts
                // the index, so with 3 selected, deleting row 1 gives 2. Deleting a row below it
                // leaves the index alone, and if the list is now empty the view also falls back to
                // all music.
                setOnItemMenuClickListener { menuBridge, pos ->
                    menuBridge.closeMenu()
                    mMusicMenusAdapter.removeItem(pos)
                    mMusicMenusAdapter.notifyItemRemoved(pos)
                    if (mMenuSPos == pos) {
                        mMenuSPos = -1
                        mCallBack?.onAllMusicClick()
                    } else if (mMenuSPos > pos) {
                        // 选中项前面的条目被删除，选中位置前移
                        mMenuSPos -= 1
                    } else if (mMusicMenusAdapter.data.isEmpty()) {
                        mCallBack?.onAllMusicClick()
                    }
                }

                adapter = mMusicMenusAdapter
            }

            // 缓存中存在数据时，载入数据到列表
            val jsonData = getStorage(KEY_MENU_HISTORY, requireContext())
            // Parsing only happens for a non-empty stored string, and rows are added only when the
            // parsed menu list is non-empty.
            if (jsonData.isNullOrEmpty().not()) {
                mHistoryModel = jsonData?.fromJson(MenuHistoryModel::class.java)
                if (mHistoryModel?.menuModels.isNullOrEmpty().not()) {
                    mMusicMenusAdapter.addItemsAndNotify(mHistoryModel!!.menuModels!!, true)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        mBinding.apply {
            when (v) {
                layoutAllMusic -> {
                    // The menu selection is cleared before switching, so no menu row stays
                    // highlighted.
                    resetMenuSelected()
                    mCallBack?.onAllMusicClick()
                }

                layoutRecentUse -> {
                    resetMenuSelected()
                    // The recent list can be null if nothing has been played or stored yet.
                    mCallBack?.onRecentUseMusicClick(mHistoryModel?.recentUseModels)
                }

                textSearch -> mCallBack?.onSearchTextAction()

                iconAdd -> {
                    // 创建歌单
                    MenuAddDialogFragment.newInstance(this@PlayMusicMenuFragment)
                        .show(childFragmentManager, null)
                }
            }
        }
    }

    /** 歌单命名完成 */
    override fun onInputMenuNameAdded(menuModel: MenuModel) {
        // The duplicate check relies on MenuModel equality, so an equal menu is not added a second
        // time.
        if (mMusicMenusAdapter.data.contains(menuModel).not()) {
            mMusicMenusAdapter.addItemAndNotify(menuModel)
        }
    }

    /** 从播放页添加歌曲到歌单列表完成刷新数据 */
    fun onPlayMusicAddFinish() {
        // Redraws the selected row so its song count reflects the songs just added.
        val size = mMusicMenusAdapter.data.size
        if (mMenuSPos >= 0 && size > mMenuSPos) {
            mMusicMenusAdapter.notifyItemChanged(mMenuSPos)
        }
    }

    /** 点击播放歌曲，更新最近播放歌曲列表 */
    fun onMusicToPlay(song: SongResponseBean) {
        // The model and its list are created when first needed. A song that is already present is
        // moved to the front, so playing B in [A, B, C] gives [B, A, C]. The list is never
        // trimmed.
        if (mHistoryModel == null) mHistoryModel = MenuHistoryModel()
        if (mHistoryModel?.recentUseModels == null) mHistoryModel?.recentUseModels = arrayListOf()
        mHistoryModel?.recentUseModels?.let {
            if (it.contains(song)) it.remove(song)
            it.add(0, song)
        }
    }

    /** 重置列表界面选中状态 */
    private fun resetMenuSelected() {
        val size = mMusicMenusAdapter.data.size
        if (mMenuSPos >= 0 && size > mMenuSPos) {
            val selectedModel = mMusicMenusAdapter.data[mMenuSPos]
            selectedModel.selected = false
            mMusicMenusAdapter.notifyItemChanged(mMenuSPos)
        }
        // Always ends at -1, even when the old index was out of range.
        mMenuSPos = -1
    }

    /** 页面销毁，保存当前歌单内容 */
    override fun onDestroyView() {
        // 重置歌单选中状态
        if (mMusicMenusAdapter.data.isNotEmpty()) mMusicMenusAdapter.data.forEach { it.selected = false }
        // Selection flags are cleared before saving, so the stored JSON does not bring back a
        // highlighted row.
        mMenuSPos = -1
        // 歌单历史数据缓存
        val historyModel = mHistoryModel ?: MenuHistoryModel()
        // Saves the adapter's current menus together with any recent songs and stores them as JSON
        // before the view is torn down.
        historyModel.menuModels = mMusicMenusAdapter.data
        val menuModelsJson = NetworkManager.oGson.toJson(historyModel)
        putStorage(KEY_MENU_HISTORY, menuModelsJson, requireContext())
        super.onDestroyView()
    }


    /** 播放页歌单内容回调监听 */
    interface OnPlayMusicMenuCallBack {

        /** 播放界面-查看所有歌曲按钮点击 */
        fun onAllMusicClick()

        /** 播放界面-查看最近播放按钮点击 */
        fun onRecentUseMusicClick(models: ArrayList<SongResponseBean>?)

        /** 播放界面-点击歌单文本列表点击 */
        fun onPlayMusicMenuClick(menuModel: MenuModel)

        /** 播放界面-搜索框文本改变 */
        fun onSearchTextChanged(searchContent: String)

        /** 播放界面-搜索框搜索按钮点击 */
        fun onSearchTextAction()
    }
}
