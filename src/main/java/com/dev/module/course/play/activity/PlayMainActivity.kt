/*
 * Hosts the settings, song-menu and song-list fragments and relays events between the menu and
 * list fragments. Each menu-side callback sets the list fragment's refresh and add-visibility
 * flags, then hands it data or asks it to reload. Events raised by the list fragment are forwarded
 * to the menu fragment, so neither fragment calls the other directly. The callbacks need the
 * fragments created in onInitFromActivityCreate first.
 */
package com.dev.module.course.play.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.navigateFragment
import com.dev.module.course.play.R
import com.dev.module.course.play.data.MenuModel
import com.dev.module.course.play.databinding.ActivityPlayMainBinding
import com.dev.module.course.play.fragment.PlayMusicListFragment
import com.dev.module.course.play.fragment.PlayMusicMenuFragment
import com.dev.module.course.play.fragment.PlaySettingFragment
import com.dev.module.course.play.java.bean.response.SongResponseBean

class PlayMainActivity : BaseActivity<ActivityPlayMainBinding>(), PlayMusicMenuFragment.OnPlayMusicMenuCallBack, PlayMusicListFragment.OnPlayMusicListCallBack {
    /**
     * All three are assigned only in onInitFromActivityCreate, so a callback reaching this
     * activity before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var mPlaySettingFragment: PlaySettingFragment
    private lateinit var mPlayMusicMenuFragment: PlayMusicMenuFragment
    private lateinit var mPlayMusicListFragment: PlayMusicListFragment

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityPlayMainBinding {
        return ActivityPlayMainBinding.inflate(layoutInflater);
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mPlaySettingFragment = PlaySettingFragment()
        // The activity registers itself as the callback target so that menu and list events come
        // back through the overrides below.
        mPlayMusicMenuFragment = PlayMusicMenuFragment.newInstance(this)
        mPlayMusicListFragment = PlayMusicListFragment.newInstance(this)
        // Each fragment goes into its own container id, so the three panes are shown side by side
        // rather than replacing one another.
        navigateFragment(this,
            R.id.fragment_play_setting, mPlaySettingFragment)
        navigateFragment(this,
            R.id.fragment_music_menu, mPlayMusicMenuFragment)
        navigateFragment(this,
            R.id.fragment_music_list, mPlayMusicListFragment)
    }

    // 所有歌曲
    override fun onAllMusicClick() {
        // All songs and search use the same flags: refresh is enabled and the add control is
        // hidden.
        mPlayMusicListFragment.mRefreshEnable = true
        mPlayMusicListFragment.mAddINVisible = true
        mPlayMusicListFragment.onRefreshMusicList()
    }

    // 加载历史歌曲
    override fun onRecentUseMusicClick(models: java.util.ArrayList<SongResponseBean>?) {
        // History is read-only: refresh is off, and the list passed in, which may be null, is
        // shown as given.
        mPlayMusicListFragment.mRefreshEnable = false
        mPlayMusicListFragment.mAddINVisible = true
        mPlayMusicListFragment.onRecentUseMusic(models)
    }

    // 歌曲列表（歌曲数据在menuModel数据中）
    override fun onPlayMusicMenuClick(menuModel: MenuModel) {
        // Unlike the other handlers, only the flags and the menu are set here and no reload method
        // is called.
        mPlayMusicListFragment.mRefreshEnable = false
        mPlayMusicListFragment.mAddINVisible = false
        mPlayMusicListFragment.mMenuModel = menuModel
    }

    // 搜索框文字改变
    override fun onSearchTextChanged(searchContent: String) {
        // Only stores the text; the search itself runs when onSearchTextAction calls
        // onRefreshMusicList.
        mPlayMusicListFragment.mSearchContent = searchContent
    }

    // 执行搜索歌曲
    override fun onSearchTextAction() {
        mPlayMusicListFragment.mRefreshEnable = true
        mPlayMusicListFragment.mAddINVisible = true
        mPlayMusicListFragment.onRefreshMusicList()
    }

    // 歌曲列表添加歌曲完成
    override fun onPlayMusicAddFinish() {
        // Add completion from the list is passed on to the menu fragment, which owns the menu
        // data.
        mPlayMusicMenuFragment.onPlayMusicAddFinish()
    }

    // 歌曲列表选中歌曲
    override fun onMusicToPlay(song: SongResponseBean) {
        mPlayMusicMenuFragment.onMusicToPlay(song)
    }
}
