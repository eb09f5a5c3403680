/*
 * Drives the play hub screen end to end under Robolectric against the inherited test server,
 * covering song listing, paging and searching, song menus, score downloads and the recent list.
 * Most steps act on real views and then poll with waitFor or waitRows, because answers arrive on
 * other threads and the paused main looper runs posted work only when idled. Some checks cap the
 * OkHttp dispatcher through calls and wrap actions in server.answerAfter so the number and order
 * of requests can be seen. The last test calls PlayCallback directly with an error response.
 */
package com.dev.module.course.play

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.play.activity.PlayMainActivity
import com.dev.module.course.play.dialog.MenuAddDialogFragment
import com.dev.module.course.play.dialog.MusicAddDialogFragment
import com.dev.module.course.play.java.bean.response.SongResponseBean
import com.dev.module.course.student.activity.StuMainActivity
import com.taltato.course.devserver.answerAfter
import com.taltato.course.devserver.markOrderPaid
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Proxy
import java.time.Duration
import org.robolectric.Shadows.shadowOf

class PlayHubTest : PlayTest() {

    /**
     * The full song list in display order; waitRows compares rows against these titles.
     */
    private val all = arrayOf("Twinkle Twinkle Little Star", "Ode to Joy", "Minuet in G")

    @Test
    fun paidTimeOpensTheHubWithItsThreePanesAndBackLeavesIt() {
        loginStudent("13800000002")
        val order = stu.requestVipToPay("""{"type":"Q","price":19900}""".toJsonBody()).execute().body()!!.detail!!
        // The order is marked paid before the home screen starts, so the hub opens with paid time.
        assertTrue(server.markOrderPaid(order.orderId))
        val home = start(StuMainActivity::class.java)
        click(home.mBinding.recyclerView.getChildAt(3))
        // Robolectric only records started activities, so the test waits for the intent and then
        // starts the next activity itself.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val hub = startNext(home) as PlayMainActivity
        val rv = list(hub).mBinding.recyclerView
        waitRows(rv, *all)
        // texts gives the row's strings in order: the title, then the second line.
        assertEquals(listOf("Ode to Joy", "L. van Beethoven"), texts(rv.getChildAt(1)))
        assertEquals(0, list(hub).mBinding.pageLoad.mCurPageState)
        assertEquals("我的演奏", hub.findViewById<TextView>(R.id.text_my_music)!!.text.toString())
        click(hub.findViewById(R.id.back_layout))
        assertTrue(hub.isFinishing)
    }

    @Test
    fun listLoadsMoreRefreshesSearchesAndShowsAllSongs() {
        loginTeacher()
        val h = hub().get()
        val f = list(h)
        val rv = f.mBinding.recyclerView
        waitRows(rv, *all)
        pullUp(f.mBinding.refreshLayout) // page 2 is past the end: a toast, the rows stay
        waitFor { latestToast() == "暂无数据" }
        assertEquals(all.toList(), rows(rv))
        f.mBinding.refreshLayout.startRefresh() // page 1 replaces the list once the header has slid in
        // The paused main looper runs delayed work only when its clock is advanced; 300 ms of
        // idling lets the header animation finish and the refresh start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { !f.mBinding.refreshLayout.isLayoutRefreshing }
        waitRows(rv, *all)

        // from a filled list page 1 is asked for once the header has slid in, and only once: checked
        // with a slow server whose answers land one at a time
        fun reload(action: () -> Unit, vararg titles: String) {
            val max = calls.maxRequests
            // One request at a time, so a second page-1 request would show up in the queue count
            // below.
            calls.maxRequests = 1
            server.answerAfter {
                action()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            }
            waitFor { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
            // Restored so later steps are not limited to one running call.
            calls.maxRequests = max
            waitRows(rv, *titles)
        }
        val m = menu(h).mBinding
        assertFalse(m.textSearch.isEnabled)
        // Padded, lower-case input still enables search and matches the capitalised title.
        m.editSearchContent.setText("  twinkle ")
        assertTrue(m.textSearch.isEnabled)
        reload({ click(m.textSearch) }, "Twinkle Twinkle Little Star")
        m.editSearchContent.setText("minuet")
        // The keyboard's done action starts the same search as the button.
        reload({ m.editSearchContent.onEditorAction(EditorInfo.IME_ACTION_DONE) }, "Minuet in G")
        m.editSearchContent.setText("")
        assertFalse(m.textSearch.isEnabled)
        reload({ click(m.layoutAllMusic) }, *all)
        // Outside a chosen menu the add-songs action stays invisible.
        assertEquals(View.INVISIBLE, f.mBinding.textMusicAction.visibility)
    }

    @Test
    fun menusAreNamedChosenFilledDeletedAndKept() {
        loginStudent()
        val c = hub()
        val h = c.get()
        val f = list(h)
        val rv = f.mBinding.recyclerView
        waitRows(rv, *all)
        val mf = menu(h)
        val menus = mf.mBinding.recyclerView
        fun addMenu(name: String) {
            click(mf.mBinding.iconAdd)
            // Each tap adds a new dialog fragment, so last() picks the one just opened.
            val d = mf.childFragmentManager.fragments.filterIsInstance<MenuAddDialogFragment>().last().dialog!!
            val ok = d.findViewById<TextView>(R.id.text_confirm)!!
            // Confirm stays disabled until a name is typed.
            assertFalse(ok.isEnabled)
            d.findViewById<TextView>(R.id.edit_name)!!.text = name
            assertTrue(ok.isEnabled)
            click(ok)
        }
        addMenu("练习曲")
        addMenu("考级")
        addMenu("练习曲") // a name already there is not added again
        waitFor { menus.childCount == 2 }
        fun menuRow(i: Int) = menus.getChildAt(i).findViewById<View>(R.id.item_root)!!
        // A menu row shows its name and its song count.
        assertEquals(listOf("练习曲", "0"), texts(menuRow(0)))

        click(menuRow(0))
        assertTrue(menuRow(0).isSelected)
        // Choosing a menu reveals the add-songs action, and the list turns empty.
        assertEquals(View.VISIBLE, f.mBinding.textMusicAction.visibility)
        waitFor { rows(rv).isEmpty() && f.mBinding.pageLoad.mCurPageState == 2 }

        click(f.mBinding.textMusicAction)
        val add = f.childFragmentManager.fragments.filterIsInstance<MusicAddDialogFragment>().single().dialog!!
        val songs = add.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        waitFor { songs.childCount == 3 }
        // a load-more that fails gives its page back: the next one asks for page 2 again
        val pages = List(2) {
            server.answerAfter {
                pullUp(add.findViewById(R.id.refresh_layout)!!)
                waitFor { calls.runningCallsCount() == 1 }
                // The pageNo of the one running call is read and the call is cancelled, so each
                // load-more in this loop fails.
                calls.runningCalls()[0].request().url.queryParameter("pageNo").also { calls.cancelAll() }
            }.also { waitFor { calls.runningCallsCount() == 0 }; shadowOf(Looper.getMainLooper()).idle() }
        }
        // Both rounds asked for page 2, so a failed load-more does not advance the page.
        assertEquals(listOf("2", "2"), pages)
        click(songs.getChildAt(1))
        click(songs.getChildAt(2))
        // Row 2 is toggled twice, so only rows 1 and 0 are confirmed, and the menu ends with those
        // two songs and a count of 2.
        click(songs.getChildAt(2)) // unchecked again
        click(songs.getChildAt(0))
        click(add.findViewById(R.id.text_confirm))
        waitRows(rv, "Ode to Joy", "Twinkle Twinkle Little Star")
        waitFor { texts(menuRow(0)) == listOf("练习曲", "2") }

        click(menuRow(1)) // another menu: its own (empty) list, the first row no longer selected
        waitFor { rows(rv).isEmpty() && !menuRow(0).isSelected }
        click(mf.mBinding.layoutAllMusic)
        waitRows(rv, *all)
        assertFalse(menuRow(1).isSelected)

        click(menuRow(1))
        // swiping shows the red delete item: deleting the chosen menu goes back to all songs
        val del = menus.getChildAt(1).let { row -> row.touchables.first { texts(it) == listOf("删除") } }
        // del was picked from the row's touchable views by its label.
        click(del)
        waitFor { menus.childCount == 1 }
        // The deleted menu was the chosen one, so the list returns to every song.
        waitRows(rv, *all)

        c.pause().stop().destroy() // the menus are kept for the next visit
        // A new hub instance reads the menus back, with the first menu and its count intact.
        val again = menu(hub().get()).mBinding.recyclerView
        waitFor { again.childCount == 1 }
        assertEquals(listOf("练习曲", "2"), texts(again.getChildAt(0).findViewById(R.id.item_root)!!))
    }

    @Test
    fun songTapDownloadsTheScoreAndRecentListsItNewestFirst() {
        loginStudent()
        val c = hub()
        val h = c.get()
        val f = list(h)
        val rv = f.mBinding.recyclerView
        waitRows(rv, *all)
        // Cached score files are deleted so the first opens must download them.
        listOf("ode_to_joy", "twinkle_star").forEach { csvFile(it).delete() }
        click(menu(h).mBinding.layoutRecentUse)
        waitFor { f.mBinding.pageLoad.mCurPageState == 2 }
        click(menu(h).mBinding.layoutAllMusic)
        waitRows(rv, *all)

        val score = openScore(h, 1).get()
        assertEquals("Ode to Joy", score.intent.getParcelableExtra<SongResponseBean>("intent_default")!!.title)
        // The downloaded file's text begins with the CSV header.
        assertTrue(csvFile("ode_to_joy").readText().startsWith("channel,Content"))
        openScore(h, 0)
        openScore(h, 1) // already there: no new download
        click(menu(h).mBinding.layoutRecentUse)
        // Opened as Ode, Twinkle, Ode, this gives two rows with the latest first, so a repeat
        // moves a song up instead of adding a row.
        waitRows(rv, "Ode to Joy", "Twinkle Twinkle Little Star")
        // Pull-to-refresh is turned off on the recent list.
        assertFalse(f.mBinding.refreshLayout.mAppRefreshEnable)

        // a score that cannot be fetched: a toast and no screen
        f.onMusicItemClick(NetworkManager.oGson.fromJson("""{"fileUrl":"http://dev-server.example/musicfile/csv/none.csv","fileName":"none"}""", SongResponseBean::class.java))
        waitFor { latestToast() == "乐谱下载失败，请稍后重试" }
        assertEquals(null, nextStartedClass(h))

        c.pause().stop().destroy()
        val h2 = hub().get()
        click(menu(h2).mBinding.layoutRecentUse)
        // The recent list survives a new hub instance.
        waitRows(list(h2).mBinding.recyclerView, "Ode to Joy", "Twinkle Twinkle Little Star")
    }

    @Test
    fun aServerErrorThatIsNotJsonReachesTheCallbackAsAFailure() {
        var state: DataState? = null
        val callback = object : PlayCallback<String>() {
            override fun onRequestCallBack(callback: DataCallBack<DataListResponse<String>>) { state = callback.dataState }
        }
        // A dynamic proxy supplies the Call argument, each of its methods returning null.
        @Suppress("UNCHECKED_CAST")
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<DataListResponse<String>>
        // A 500 whose body is HTML cannot be parsed as JSON, and the state reported must still be
        // Failure.
        callback.onResponse(call, Response.error(500, "<html>Server Error</html>".toResponseBody()))
        assertEquals(DataState.Failure, state)
    }
}
