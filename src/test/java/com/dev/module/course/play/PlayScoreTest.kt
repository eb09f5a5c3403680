/*
 * Robolectric tests drive the score screen reached from the play hub. Most tests log a student in,
 * tap the first song and receive the screen once its sheet exists, then click its toolbar and
 * settings popup. They read results back through the view tree: content() is the group inside the
 * DsPlayView that holds the beat views, glyphs and overlay, and tempos(), overlay() and scrollX()
 * read from that tree. Time on the main thread is moved with idle(), which advances the paused
 * main looper, while waitFor covers results that arrive later. The last tests call CsvHelper,
 * DottedLine and CustomeUtil directly.
 */
package com.dev.module.course.play

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.play.java.bean.CsvItemBean
import com.dev.module.course.play.java.bean.CsvSaveBean
import com.dev.module.course.play.java.bean.response.SongResponseBean
import com.dev.module.course.play.java.mvp.csv.CsvPlayActivity
import com.dev.module.course.play.java.mvp.transfer.TransferActivity
import com.dev.module.course.play.java.support.csv.CsvHelper
import com.dev.module.course.play.java.utils.CustomeUtil
import com.dev.module.course.play.java.utils.DbUtil
import com.dev.module.course.play.java.widget.DottedLine
import com.dev.module.course.play.java.widget.DsPlayView
import com.rey.material.widget.Switch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** The score screen of "Twinkle Twinkle Little Star": 4 bars of 4 beats at 90. */
class PlayScoreTest : PlayTest() {

    /**
     * Logs in before the hub is built, then opens row 0 of its list; the returned activity already
     * has its sheet, because score(Intent) waits for the parent layout to get a child.
     */
    private fun score(): CsvPlayActivity {
        loginStudent()
        return openScore(hub().get(), 0).get()
    }

    /**
     * A lookup of an id that is not in the layout fails right here with a NullPointerException,
     * not at a later assertion.
     */
    private fun <T : View> CsvPlayActivity.v(id: Int): T = findViewById(id)!!

    /**
     * Walks three levels down: the DsPlayView is child 0 of the parent layout, its child 0 is the
     * group whose scrollX scrollX() reads, and that group's child 0 holds the drawn views. A
     * change to this nesting breaks every helper built on it.
     */
    private fun content(s: CsvPlayActivity) = ((s.v<ViewGroup>(R.id.csv_play_parent_linear).getChildAt(0) as DsPlayView).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup

    /**
     * A snapshot taken at the time of the call, so views added later are not in the list.
     */
    private fun children(s: CsvPlayActivity) = content(s).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    /** The beats' tempo texts, in CSV order. */
    private fun tempos(s: CsvPlayActivity) = children(s).filter { it.tag is CsvItemBean }.map { (it as TextView).text.toString() }

    /**
     * The overlay is told apart only by its background colour, colorHalfBlack. first() returns the
     * earliest child with that colour and throws NoSuchElementException if there is none.
     */
    private fun overlay(s: CsvPlayActivity): View {
        val half = ContextCompat.getColor(s, R.color.colorHalfBlack)
        return children(s).first { (it.background as? ColorDrawable)?.color == half }
    }

    /**
     * Returns the (left, top) margins in the FrameLayout, so comparing two pairs compares the
     * overlay's position on the sheet.
     */
    private fun margins(v: View) = (v.layoutParams as FrameLayout.LayoutParams).let { it.leftMargin to it.topMargin }

    /**
     * Returns the resource the current drawable was created from, so the play and stop icons are
     * compared by resource id rather than by pixels.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    private fun scrollX(s: CsvPlayActivity) = (s.v<ViewGroup>(R.id.csv_play_parent_linear).getChildAt(0) as DsPlayView).getChildAt(0).scrollX

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, including
     * the scroll and beat work posted to the main thread.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scoreShowsThenPlaysScrollsAndSwitchesModes() {
        val s = score()
        assertEquals("Twinkle Twinkle Little Star", s.v<TextView>(R.id.csv_play_tv_title).text.toString())
        // Bars are counted from zero, so the 4 bars of the song give the range 0 to 3.
        assertEquals("0" to "3", s.v<EditText>(R.id.csv_play_et_page_begin).text.toString() to s.v<EditText>(R.id.csv_play_et_page_end).text.toString())
        // 4 bars × 4 beats gives 16 beat texts, each showing the CSV tempo of 90.
        assertEquals(List(16) { "90" }, tempos(s))
        // the toolbar is scaled to the screen once: the page range group as its neighbours
        fun endMargin(id: Int) = (s.v<View>(id).layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        assertEquals(endMargin(R.id.csv_play_btn_beats), endMargin(R.id.csv_play_linear_page))
        val mode = s.v<Button>(R.id.csv_play_btn_mode)
        val beats = s.v<Button>(R.id.csv_play_btn_beats)
        val pause = s.v<ImageView>(R.id.csv_play_imgbtn_pause)
        // The screen opens in play mode, where the metronome button stays disabled.
        assertEquals("演奏模式", mode.text.toString())
        assertFalse(beats.isEnabled)

        click(pause) // play mode: the sheet scrolls on its own
        assertEquals(R.drawable.icon_play_stop, icon(pause))
        // After 3000 ms of looper time the sheet must have moved; its position is kept in at so
        // that the later check can show that pause froze it.
        idle(3000)
        val at = scrollX(s)
        assertTrue(at > 0)
        click(pause)
        assertEquals(R.drawable.icon_play_start, icon(pause))
        idle(3000)
        assertEquals(at, scrollX(s))

        click(mode) // exercise mode: the beat overlay shows on bar 0 beat 1, the metronome can be switched on
        assertEquals("练习模式", mode.text.toString())
        assertTrue(beats.isEnabled)
        val ov = overlay(s)
        assertEquals(View.VISIBLE, ov.visibility)
        // The metronome button toggles. The first click shows the selected background, and the
        // second click turns it off again before the mode changes back.
        click(beats)
        assertEquals(R.drawable.icon_play_beats_select, shadowOf(beats.background).createdFromResId)
        click(beats)
        click(mode) // back to play mode: overlay hidden, metronome disabled
        assertEquals(View.INVISIBLE, ov.visibility)
        assertFalse(beats.isEnabled)
    }

    @Test
    @Config(shadows = [BlockingSleep::class])
    fun exerciseModeStepsTheOverlayBeatByBeatWithTheMetronomeAfterTheLeadIn() {
        // Every MediaPlayer the screen creates is recorded in creation order, and each one gets a
        // 100 ms source with no preparation delay, so it reaches its end on its own.
        val sounds = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> sounds += player }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val s = score()
        click(s.v(R.id.csv_play_btn_mode))
        click(s.v(R.id.csv_play_btn_beats))
        val ov = overlay(s)
        val beat1 = margins(ov)
        val setting = s.v<View>(R.id.csv_play_imgbtn_setting)
        click(setting)
        // The lead-in count is raised once through the up button of the settings popup, which is
        // found as the application's latest popup window.
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.csv_setting_prepare_beat_up))
        click(setting) // a lead-in of one bar
        val pause = s.v<ImageView>(R.id.csv_play_imgbtn_pause)
        click(pause)
        waitFor { sounds.size >= 2 } // a beat at 90 is 666 ms
        val leadIn = margins(ov)
        assertTrue(leadIn.first > beat1.first && leadIn.second < beat1.second) // lead-in beats sit above their row
        // The lead-in is one bar of 4 beats, so sounds 1 to 4 belong to the lead-in and sound 5 is
        // bar 0 beat 1. That is why the overlay is back at beat1 and the fifth sound repeats the
        // first.
        waitFor { sounds.size >= 5 }
        click(pause)
        assertEquals(beat1, margins(ov)) // then bar 0 beat 1 again, on its row
        assertEquals(View.VISIBLE, ov.visibility)
        // bar 0 in 4 (flip_view 4): strong, weak, the secondary accent on beat 3, weak
        val bar = listOf(R.raw.beat_strong, R.raw.beat_weak, R.raw.sub_strong_2, R.raw.beat_weak)
        assertEquals(bar + bar[0], sounds.take(5).map { it.sourceResId })
        idle(200) // each sound plays to its end and its player is released
        assertTrue(sounds.all { it.state == ShadowMediaPlayer.State.END })
        // A one-second sleep followed by running the due tasks would let a pending beat fire, so
        // an unchanged overlay shows that the pause stopped the beats.
        SystemClock.sleep(1000)
        idle(0)
        assertEquals(beat1, margins(ov)) // paused: no further beats
        // The first click resumes after the pause above, so the three clicks leave the screen
        // playing.
        click(pause)
        click(pause)
        click(pause) // a quick pause and resume: the beats go on
        val heard = sounds.size
        waitFor { sounds.size >= heard + 2 }
        click(pause)
    }

    @Test
    fun rangeIsCheckedWhenLeftAndBackToStartReturnsToIt() {
        val s = score()
        val begin = s.v<EditText>(R.id.csv_play_et_page_begin)
        val end = s.v<EditText>(R.id.csv_play_et_page_end)
        val back = s.v<View>(R.id.csv_play_imgbtn_to_back)
        // Typing alone does not check the range. The check runs when the field loses focus to the
        // back button, and that button also scrolls the sheet to the start bar, so the test idles
        // for the scroll.
        fun enter(et: EditText, text: String) {
            et.requestFocus()
            et.setText(text)
            click(back)
            idle(1000)
        }
        // Begin 1 with end 3 is a valid range, so back scrolls the sheet right to bar 1.
        enter(begin, "1")
        val bar1 = scrollX(s)
        assertTrue(bar1 > 0)
        // Begin 3 with end 3 is refused with a toast, and begin goes back to its last valid value,
        // 1.
        enter(begin, "3")
        assertEquals("起始小节不能等于结束小节" to "1", latestToast() to begin.text.toString())
        // End 4 lies past the last bar (3), so it goes back to 3.
        enter(end, "4")
        assertEquals("起始小节不能大于结束小节，结束小节不能超出乐谱范围" to "3", latestToast() to end.text.toString())
        // End becomes 1, so begin 2 now exceeds it and goes back to 1.
        enter(end, "1")
        enter(begin, "2")
        assertEquals("起始小节不能大于结束小节，结束小节不能超出乐谱范围" to "1", latestToast() to begin.text.toString())
        end.requestFocus()
        end.setText("") // an empty field is put back by Done
        end.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertEquals("1" to "1", begin.text.toString() to end.text.toString())
        end.requestFocus()
        end.setText("") // and so is it by a tap on a button
        click(back)
        assertEquals("1" to "1", begin.text.toString() to end.text.toString())
    }

    @Test
    fun tempoIsChangedSavedKeptAndRestoredThenBackLeaves() {
        loginStudent()
        val sc = openScore(hub().get(), 0)
        val s = sc.get()
        val up = s.v<View>(R.id.csv_play_imgbtn_speed_up)
        val down = s.v<View>(R.id.csv_play_imgbtn_speed_down)
        // Up and then two downs take every beat from 90 to 89; the toolbar buttons change all
        // beats at once.
        click(up)
        click(down)
        click(down)
        assertEquals(List(16) { "89" }, tempos(s))
        val c = children(s)
        val beat2 = c.indexOfFirst { it.tag is CsvItemBean } + 4 // a beat's tap area, tempo, + and -
        assertEquals(View.INVISIBLE, c[beat2].visibility)
        // Index beat2 - 1 is beat 2's tap area, and a tap on it shows that beat's tempo text
        // together with its + and - at beat2 + 1 and beat2 + 2.
        click(c[beat2 - 1])
        assertTrue(listOf(beat2, beat2 + 1, beat2 + 2).all { c[it].visibility == View.VISIBLE })
        // Two clicks on beat 2's plus button raise only that beat from 89 to 91, while beats 1 and
        // 3 stay at 89.
        click(c[beat2 + 1])
        click(c[beat2 + 1])
        assertEquals(listOf("89", "91", "89"), tempos(s).take(3))
        // 95 downs would take 89 to -6 and 91 to -4; every beat stops at 1 instead, so all 16
        // beats are equal again.
        repeat(95) { click(down) }
        assertEquals(List(16) { "1" }, tempos(s)) // never below 1
        fun hold(end: Int) { // held: again every 300 ms after 500 ms, until the gesture ends
            val from = tempos(s)[0].toInt()
            val t = SystemClock.uptimeMillis()
            up.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            // Waiting for at least two steps shows that the repeat has started; the exact count
            // depends on how long the wait took.
            waitFor { tempos(s)[0].toInt() >= from + 2 }
            up.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, end, 5f, 5f, 0))
            idle(0)
            val held = tempos(s)
            // 700 ms is longer than the 500 ms delay plus one 300 ms period, so an unchanged list
            // shows that the end event stopped the repeat.
            Thread.sleep(700)
            idle(0)
            assertEquals(held, tempos(s))
        }
        hold(MotionEvent.ACTION_UP)
        hold(MotionEvent.ACTION_CANCEL) // e.g. the finger slides off the button
        // Every beat moved together from 1, so raising beat 1 to 60 sets all 16 beats to 60.
        repeat(60 - tempos(s)[0].toInt()) { click(up) }

        click(s.v(R.id.csv_play_btn_save))
        waitFor { latestToast() == "速度已保存" }
        val saved = tempos(s)
        assertEquals(List(16) { "60" }, saved)
        // The screen is destroyed, so the reopened screen has to load its tempos from the saved
        // rows rather than keep them in memory.
        sc.pause().stop().destroy()
        // another student on this tablet saves the same song: neither sees the other's tempos
        val rows = DbUtil.getDaoSession().csvSaveBeanDao
        // Each saved row is copied under another phone number with tempo 120. The reopened screen
        // must still show 60, so its load selects only the logged-in student's rows.
        rows.loadAll().forEach { rows.insert(CsvSaveBean(null, "13800000002", it.csvName, it.section, it.beatIndex, "120")) }
        val ac = score(s.intent)
        val again = ac.get()
        assertEquals(saved, tempos(again))

        click(again.v(R.id.csv_play_imgbtn_setting))
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The restore button finishes the screen and starts another activity. Its intent is then
        // run as a TransferActivity, which in turn finishes and starts a score screen that shows
        // the CSV tempo of 90 again.
        click(pop.findViewById(R.id.csv_setting_restore_music_sure_btn))
        assertTrue(again.isFinishing)
        val next = shadowOf(again).nextStartedActivity
        ac.pause().stop().destroy()
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, next).setup().get()
        waitFor { shadowOf(transfer).peekNextStartedActivity() != null }
        assertTrue(transfer.isFinishing)
        val restored = score(shadowOf(transfer).nextStartedActivity).get()
        assertEquals(List(16) { "90" }, tempos(restored))
        // The my-music button finishes the restored screen.
        click(restored.v(R.id.csv_play_btn_my_music))
        assertTrue(restored.isFinishing)
    }

    @Test
    fun settingsHideAndShowGroupsAndSetTheLeadIn() {
        val s = score()
        click(s.v(R.id.csv_play_imgbtn_setting))
        val pw = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pw.isShowing)
        val pop = pw.contentView
        val right = pop.findViewById<Switch>(R.id.csv_setting_right_hand_switch)!!
        // These are the views that the right-hand switch hides. The list must not be empty, or the
        // all() checks below would pass with nothing to check.
        val glyphs = children(s).filter { it.tag == 0x1000 }
        assertTrue(glyphs.isNotEmpty())
        assertTrue(right.isChecked && glyphs.all { it.visibility == View.VISIBLE })
        // Unchecking the switch sets the views to GONE, so they also give up their space, rather
        // than to INVISIBLE.
        right.setChecked(false)
        assertTrue(glyphs.all { it.visibility == View.GONE })
        right.setChecked(true)
        assertTrue(glyphs.all { it.visibility == View.VISIBLE })
        val beatsEdit = pop.findViewById<EditText>(R.id.csv_setting_prepare_beat_edit)!!
        val plus = pop.findViewById<View>(R.id.csv_setting_prepare_beat_up)!!
        val minus = pop.findViewById<View>(R.id.csv_setting_prepare_beat_down)!!
        click(plus); click(plus); click(minus); click(minus); click(minus)
        assertEquals("0", beatsEdit.text.toString())
        beatsEdit.setText("99999999999") // too long for a count: taken as 0
        // Because the over-long text was taken as 0, this up click gives 1.
        click(plus)
        assertEquals("1", beatsEdit.text.toString())
        click(s.v(R.id.csv_play_imgbtn_setting)) // closing applies the lead-in count
        assertFalse(pw.isShowing)
    }

    @Test
    fun aScoreThatCannotBeReadLeavesTheToolbarStillAndMyMusicLeaves() {
        loginStudent()
        // Writes a CSV with only two of the score's columns, at the path the screen reads for the
        // file name broken.
        csvFile("broken").apply { parentFile!!.mkdirs() }.writeText("channel,Content\nx,y")
        // The song bean carries only a title and a file name, parsed with the app's own Gson
        // instance.
        val song = NetworkManager.oGson.fromJson("""{"title":"Broken","fileName":"broken"}""", SongResponseBean::class.java)
        val s = Robolectric.buildActivity(CsvPlayActivity::class.java, Intent().putExtra("intent_default", song)).setup().get()
        // The loading dialog closing marks the end of the failed load. After it, each toolbar
        // button is clicked, and none of these clicks may throw.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        listOf(R.id.csv_play_imgbtn_to_back, R.id.csv_play_imgbtn_pause, R.id.csv_play_imgbtn_speed_up, R.id.csv_play_btn_mode).forEach { click(s.v(it)) }
        click(s.v(R.id.csv_play_btn_my_music))
        assertTrue(s.isFinishing)
    }

    @Test
    fun aReloadedSheetShowsAndPlaysItsOwnTempos() {
        val s = score()
        click(s.v(R.id.csv_play_imgbtn_speed_up))
        val sheet = s.v<ViewGroup>(R.id.csv_play_parent_linear).getChildAt(0) as DsPlayView
        // Gives the sheet the parsed and sorted CSV again at scale 1. The earlier speed-up to 91
        // must give way to the file's 90, both in the beat texts and in curBeatSpeed.
        sheet.setCsvItemList(CsvHelper.analysisByApache(csvFile("twinkle_star").path).apply { sort() }, 1f, "twinkle_star")
        idle(0)
        assertEquals(List(16) { "90" }, tempos(s))
        assertEquals(90, sheet.curBeatSpeed)
    }

    @Test
    fun aDottedLineWithoutAColourAttributeIsDrawnInOpaqueGrey() {
        var color = 0
        // The Canvas subclass records the paint passed to drawLines, so the line colour is read
        // without drawing pixels.
        DottedLine(RuntimeEnvironment.getApplication()).drawHorizontalLine(object : Canvas() {
            override fun drawLines(pts: FloatArray, paint: Paint) { color = paint.color }
        })
        assertEquals(0xff9e9e9e.toInt(), color)
    }

    @Test
    fun anAssetCopyIsReportedWrittenOnlyWhenTheAssetIsRead() {
        // External storage is reported as mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // The copy reports true for an asset that exists (Arial.ttf) and false for a name that is
        // not among the assets.
        assertTrue(CustomeUtil.copyFileFromAssetsToTargetFile(File(dir, "Arial.ttf")))
        assertFalse(CustomeUtil.copyFileFromAssetsToTargetFile(File(dir, "none.csv")))
    }
}
