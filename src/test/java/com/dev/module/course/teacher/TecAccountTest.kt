/*
 * Tests the coach side: login from the platform choice, the main tiles and their GPS gate,
 * settings, and the account info form with its pickers. The province, city and list pickers run as
 * separate activities: picker clicks the opening view, runs the picker with pick or pickCity, and
 * relays its result to the form. submit goes through two confirm dialogs and expects the form to
 * finish. What was saved is then read back from the server through SelfInfo.
 */
package com.dev.module.course.teacher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.common.dialog.CusServiceDialogFragment
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataModel
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.teacher.activity.*
import com.dev.module.course.teacher.databinding.ActivityTecSelectorBinding
import com.dev.module.course.teacher.dialog.PhotoDialogFragment
import com.dev.module.course.teacher.dialog.TecTeachTimeDialogFragment
import com.dev.module.course.utils.getStorage
import com.google.gson.JsonObject
import com.taltato.course.LauncherActivity
import com.taltato.course.PlatformSelectionActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.GET
import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Login, the main tiles, settings, account info and its pickers. */
class TecAccountTest : TecTest() {

    /**
     * A Retrofit endpoint for the coach's own profile, used to check what submit actually saved.
     */
    interface SelfInfo { @GET("/teacher/base/selfinfo") fun get(): Call<DataModel<JsonObject>> }

    @Test
    fun loginFromPlatformChoiceOpensCoachHome() {
        val choice = start(PlatformSelectionActivity::class.java)
        click(choice.mBinding.textPlatformTec)
        val login = startNext(choice) as TecLoginActivity
        val b = login.mBinding
        b.textPhone.setText("999")
        assertFalse(b.layoutTextLoading.isEnabled)
        b.textPassword.setText("x")
        click(b.layoutTextLoading)
        assertEquals(login.getString(R.string.toast_protocol_agree), latestToast())
        b.checkbox.isChecked = true
        click(b.layoutTextLoading)
        waitFor { latestToast() == "wrong phone or password" }
        b.textPassword.setText(PASSWORD)
        click(b.layoutTextLoading)
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(TecMainActivity::class.java.name, nextStartedClass(login))
        assertFalse(getStorage("KEY_USER")!!.contains(PASSWORD))
        // Clearing the in-memory user forces the launcher to route from the stored user alone.
        CommonParamProvider.oUserModel = null // as in a new process: the stored user routes the launcher
        assertEquals(TecMainActivity::class.java.name, nextStartedClass(start(LauncherActivity::class.java)))
    }

    @Test
    fun mainTilesOpenTheirScreensAndLessonNeedsGps() {
        loginTeacher()
        val main = start(TecMainActivity::class.java)
        val tiles = main.mBinding.container
        // Five tiles in this order; the loop and the GPS check below use these indices.
        assertEquals(listOf(R.string.text_tec_schedule, R.string.text_tec_course, R.string.text_tec_lesson,
            R.string.text_tec_account_info, R.string.text_setting).map { main.getString(it) }, texts(tiles))
        val gps = shadowOf(main.getSystemService(LocationManager::class.java))
        // With GPS on, every tile opens its screen, including the lesson tile at index 2.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        listOf(TecScheduleActivity::class, TecCourseActivity::class, TecLessonActivity::class, TecAccountInfoActivity::class,
            TecSettingActivity::class).forEachIndexed { i, c ->
            click(tiles.getChildAt(i))
            assertEquals(c.java.name, nextStartedClass(main))
        }
        // With GPS off, the lesson tile starts nothing and shows a confirm dialog instead;
        // confirming opens the location settings.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        click(tiles.getChildAt(2))
        assertNull(nextStartedClass(main))
        click(shown(main.supportFragmentManager, ConfirmCancelDialogFragment::class.java).view(R.id.text_confirm))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun settingsShowVersionAndServiceAndLogOut() {
        loginTeacher()
        // CALL_PHONE is granted before the screen starts; the test then expects the service dialog
        // right after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val s = start(TecSettingActivity::class.java)
        // The date is formatted with Locale.CHINA to match the version text.
        val today = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        assertEquals(s.getString(R.string.text_setting_version, "$today.01"), s.mBinding.textVersion.text.toString())
        click(s.mBinding.textService)
        shown(s.supportFragmentManager, CusServiceDialogFragment::class.java)
        click(s.mBinding.loginExit)
        assertEquals(PlatformSelectionActivity::class.java.name, nextStartedClass(s))
        assertEquals("", getStorage("KEY_USER"))
        assertNull(CommonParamProvider.providerUserModel().token)
    }

    /** Taps the first province and city (北京市, 北京市), then the given rows of the third list. */
    private fun pick(b: ActivityTecSelectorBinding, vararg rows: Int) {
        // Waits until each of the three lists has rows; the also block then taps the first row of
        // the province and city lists only, leaving the third list for rows.
        for (list in listOf(b.recyclerViewProvince, b.recyclerViewCity, b.recyclerViewList)) waitFor { list.adapter!!.itemCount > 0 }
            .also { if (list != b.recyclerViewList) click(list.item(0)) }
        rows.forEach { click(b.recyclerViewList.item(it)) }
    }

    /** After another province is tapped: its first city, at the row tapped before, then [rows] of the city's list. */
    private fun pickCity(b: ActivityTecSelectorBinding, city: String, first: String, vararg rows: Int) {
        // Returns the text of a list's first row, or null while the list is empty.
        val top = { list: RecyclerView -> if (list.adapter!!.itemCount > 0) (list.item(0) as TextView).text.toString() else null }
        waitFor { top(b.recyclerViewCity) == city }
        click(b.recyclerViewCity.item(0))
        // Waiting for the new city's first entry ensures the third list is reloaded before rows
        // are tapped at their indices.
        waitFor { top(b.recyclerViewList) == first }
        rows.forEach { click(b.recyclerViewList.item(it)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun areas(r: Activity) = (shadowOf(r).resultIntent.getSerializableExtra("arg_tec_select_content") as ArrayList<RegionModel>).map { it.id }

    /** Runs the picker [open] starts and hands its result back, as the system would. */
    private fun picker(a: TecAccountInfoActivity, open: View, vararg rows: Int) {
        click(open)
        // Peeks rather than takes, so the request intent is still on hand for receiveResult after
        // startNext launches the picker.
        val request = shadowOf(a).peekNextStartedActivityForResult().intent
        @Suppress("UNCHECKED_CAST")
        val p = startNext(a) as BaseActivity<ActivityTecSelectorBinding>
        pick(p.mBinding, *rows)
        click(p.mBinding.textConfirm)
        // Relays the picker's own result code and intent, as the system would.
        shadowOf(a).receiveResult(request, shadowOf(p).resultCode, shadowOf(p).resultIntent)
    }

    @Test
    fun accountInfoLoadsPicksPhotoAndUpdates() {
        loginTeacher()
        val a = start(TecAccountInfoActivity::class.java)
        val b = a.mBinding
        waitFor { b.pageLoad.mCurPageState == 0 }
        assertEquals(listOf("999", "本科", "12"), listOf(b.editPhone, b.editEducation, b.editStuCount).map { it.text.toString() })
        assertFalse(b.layoutTextLoading.isEnabled)
        // The button stays disabled while no class area is picked, whether or not the phone is
        // filled in.
        for (phone in listOf("999", "")) { b.editPhone.setText(phone); assertFalse(b.layoutTextLoading.isEnabled) } // no area yet

        picker(a, b.textPianoNumber, 2)
        // Area rows 0 and 1 are joined with a full-width comma into one label.
        picker(a, b.textClassArea, 0, 1)
        assertEquals(listOf("东城艺术中心", "东城区，海淀区"), listOf(b.textPianoNumber, b.textClassArea).map { it.text.toString() })
        assertFalse(b.layoutTextLoading.isEnabled) // no phone
        b.editPhone.setText("999")
        assertTrue(b.layoutTextLoading.isEnabled)

        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Each pair is a year row and a month row: year row i gives the current year minus i, and
        // month row m gives month m + 1. For example, (30, 2) gives year − 30 and 03, and (5, 0)
        // gives year − 5 and 01.
        for ((view, ym) in listOf(b.textBirthday to (30 to 2), b.textGraduateTime to (8 to 6), b.textTeachTime to (5 to 0))) {
            click(view)
            val d = shown(a.supportFragmentManager, TecTeachTimeDialogFragment::class.java)
            click(d.view<RecyclerView>(R.id.recycler_view_year).item(ym.first))
            click(d.view<RecyclerView>(R.id.recycler_view_month).item(ym.second))
            click(d.view(R.id.text_confirm))
        }
        assertEquals(listOf("${year - 30}03", "${year - 8}07", "${year - 5}01"),
            listOf(b.textBirthday, b.textGraduateTime, b.textTeachTime).map { it.text.toString() })

        click(b.layoutPhoto)
        click(shown(a.supportFragmentManager, PhotoDialogFragment::class.java).view(R.id.text_picture))
        val gallery = shadowOf(a).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        // A 40 × 30 PNG in the cache dir stands for the gallery's file and is returned as a file
        // URI.
        val png = File(a.cacheDir, "picked.png").apply { outputStream().use { bitmap(it) } }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertEquals(View.VISIBLE, b.iconPhoto.visibility)

        b.editStuCount.setText("15")
        b.editTecManifesto.setText("弹好每一个音")
        // Quotes, a backslash and a newline check that the school name reaches the server and
        // comes back unchanged.
        b.editGraduateSchool.setText("\"中央\"音乐\\学院\n钢琴系")
        submit(a)

        val info = NetworkManager.oRetrofit.create(SelfInfo::class.java).get().execute().body()!!.detail!!
        // Compares the fields the form sent; regionIds is compared as its JSON array text.
        assertEquals(listOf("999", "${year - 30}03", "${year - 8}07", "2", "15", "弹好每一个音", "[10101,10102]"),
            listOf("telNo", "birthDate", "graduationDate", "fixedCenterId", "stuCount", "personManifesto").map { info[it].asString } + info["regionIds"].toString())
        // An upload URL under the dev server's files path shows the picked photo was uploaded.
        assertTrue(info["photoUrl"].asString.startsWith("http://dev-server.example/files/"))
        assertEquals("\"中央\"音乐\\学院\n钢琴系", info["graduationSchool"].asString)
        // The teach time picked at year − 5 is saved as 5 teach years.
        assertEquals(5, info["teachYears"].asInt) // the teach time picked, year - 5
    }

    private fun bitmap(out: OutputStream) = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)

    /**
     * The first dialog asks for confirmation, the second reports success, and confirming the
     * second finishes the form.
     */
    private fun submit(a: TecAccountInfoActivity) {
        click(a.mBinding.layoutTextLoading)
        click(shown(a.supportFragmentManager, ConfirmCancelDialogFragment::class.java).view(R.id.text_confirm))
        val done = shown(a.supportFragmentManager, ConfirmCancelDialogFragment::class.java)
        assertEquals(a.getString(R.string.text_update_success), done.view<TextView>(R.id.text_title).text.toString())
        click(done.view(R.id.text_confirm))
        assertTrue(a.isFinishing)
    }

    private fun photoUrl() = NetworkManager.oRetrofit.create(SelfInfo::class.java).get().execute().body()!!.detail!!["photoUrl"].asString

    @Test
    fun cameraPhotoIsPreviewedAndSavedCloseDropsIt() {
        loginTeacher()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA) // storage is never granted on Android 13+
        val before = photoUrl()
        val a = start(TecAccountInfoActivity::class.java)
        val b = a.mBinding
        waitFor { b.pageLoad.mCurPageState == 0 }
        click(b.layoutPhoto)
        click(shown(a.supportFragmentManager, PhotoDialogFragment::class.java).view(R.id.text_take_photo))
        val camera = shadowOf(a).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera is told to write to a file-provider URI; the test writes the image to the
        // external cache dir under that URI's last path segment.
        val out = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.taltato.course.fileprovider", out.authority)
        File(a.externalCacheDir, out.lastPathSegment!!).outputStream().use { bitmap(it) } // what the camera app does
        // The result carries no data, as when a camera writes to EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, b.iconPhoto.visibility)
        // The captured photo is also copied to course/take_photo.jpg under the pictures dir.
        assertTrue(File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "course/take_photo.jpg").length() > 0)
        click(b.iconClose)
        // Closing the preview hides the photo and shows the add icon again.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.iconPhoto, b.iconAdd).map { it.visibility })
        picker(a, b.textClassArea, 0) // submit needs an area
        submit(a)
        // After the preview is closed, submitting leaves the server's photo URL as it was before.
        assertEquals(before, photoUrl()) // nothing uploaded
    }

    @Test
    fun pianoPickerNeedsAFreshChoiceAreaPickerFallsBackToTheCity() {
        loginTeacher()
        val p = start(TecSelectorPianosActivity::class.java)
        pick(p.mBinding, 0)
        // A picked room is shown in green.
        assertEquals(p.getColor(R.color.green), (p.mBinding.recyclerViewList.item(0) as TextView).currentTextColor)
        click(p.mBinding.recyclerViewProvince.item(1)) // another province drops the room picked
        // With the room dropped, confirm only toasts and the picker stays open.
        click(p.mBinding.textConfirm)
        assertEquals(p.getString(R.string.toast_piano_selected), latestToast())
        assertFalse(p.isFinishing)
        // The second province's first city and first room are picked.
        pickCity(p.mBinding, "上海市", "浦东钢琴中心", 0) // the city and room at the rows picked before
        click(p.mBinding.textConfirm)
        assertTrue(p.isFinishing)
        // The picked room comes back as a PianoModel with cid 3.
        assertEquals(3, (shadowOf(p).resultIntent.getSerializableExtra("arg_tec_select_content") as PianoModel).cid)

        val r = start(TecSelectorAreaActivity::class.java)
        pick(r.mBinding, 1) // an area checked
        click(r.mBinding.recyclerViewProvince.item(1)) // another province drops it
        click(r.mBinding.textConfirm)
        // With no area left checked after the province change, the result is the single id 2.
        assertEquals(listOf(2), areas(r))
        val c = start(TecSelectorAreaActivity::class.java)
        // With no rows given, pick taps only the first province and city.
        pick(c.mBinding)
        click(c.mBinding.recyclerViewProvince.item(1))
        // Row 0 is tapped twice, checking and then unchecking it, which leaves no area checked.
        pickCity(c.mBinding, "上海市", "黄浦区", 0, 0) // an area checked and unchecked
        click(c.mBinding.textConfirm)
        // With no area checked in the new city, the result is the single id 201.
        assertEquals(listOf(201), areas(c))
    }
}
