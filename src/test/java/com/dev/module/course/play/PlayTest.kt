package com.dev.module.course.play

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.play.activity.PlayMainActivity
import com.dev.module.course.play.fragment.PlayMusicListFragment
import com.dev.module.course.play.fragment.PlayMusicMenuFragment
import com.dev.module.course.play.java.mvp.csv.CsvPlayActivity
import com.dev.module.course.play.java.support.download.path.DownloadPathHelper
import com.taltato.course.AppTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import org.junit.Before
import com.liulishuo.okdownload.OkDownloadProvider

/** Play job tests: the hub opened once logged in, as navigate key 500 does behind its gates. */
abstract class PlayTest : AppTest() {

    fun hub(): ActivityController<PlayMainActivity> = Robolectric.buildActivity(PlayMainActivity::class.java).setup()

    fun list(h: PlayMainActivity) = h.supportFragmentManager.findFragmentById(R.id.fragment_music_list) as PlayMusicListFragment

    fun menu(h: PlayMainActivity) = h.supportFragmentManager.findFragmentById(R.id.fragment_music_menu) as PlayMusicMenuFragment

    /** The titles shown in [rv], once it has laid out. */
    fun rows(rv: RecyclerView): List<String> = if (!rv.isShown) emptyList() else (0 until rv.childCount).map { texts(rv.getChildAt(it))[0] }

    fun waitRows(rv: RecyclerView, vararg titles: String) = try { waitFor { rows(rv) == titles.toList() } } catch (e: AssertionError) { throw AssertionError("rows: " + rows(rv)) }

    /** As on a device: the app's providers are created at start (okdownload's) and the disk has free space. */
    @Before
    fun startProviders() {
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100000, 100000, 100000)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.taltato.course.com.liulishuo.okdownload")
    }

    /** A pull up at the end of the list in [refreshLayout]. */
    fun pullUp(refreshLayout: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEach { (a, y) ->
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 300f, y, 0))
        }
    }

    /** Taps row [i] of the hub's song list and opens the score it starts once its CSV is there. */
    fun openScore(h: PlayMainActivity, i: Int): ActivityController<CsvPlayActivity> {
        val rv = list(h).mBinding.recyclerView
        waitFor { rv.childCount > i }
        click(rv.getChildAt(i))
        try { waitFor { shadowOf(h).peekNextStartedActivity() != null } } catch (e: AssertionError) { throw AssertionError("no score; toast " + latestToast() + " file " + csvFile("twinkle_star").length()) }
        return score(shadowOf(h).nextStartedActivity)
    }

    /** Starts the score screen for [intent] and waits for its sheet. */
    fun score(intent: Intent): ActivityController<CsvPlayActivity> {
        val c = Robolectric.buildActivity(CsvPlayActivity::class.java, intent).setup()
        waitFor { c.get().findViewById<ViewGroup>(R.id.csv_play_parent_linear)!!.childCount > 0 }
        return c
    }

    fun csvFile(fileName: String) = File(DownloadPathHelper.getCsvPathFromUrl("$fileName.csv"))
}
