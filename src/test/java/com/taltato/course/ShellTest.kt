/*
 * Covers the app shell around the two platforms: platform choice and its privacy dialog, crash
 * handling, the web page and token expiry. It also covers the common dialogs, the WeChat pay relay
 * and the navigation keys. Tests drive real activities through Robolectric. What a screen started
 * is read from the shadow of the activity, or of the application for starts made with the
 * application context. Tests that need the privacy dialog absent store key_protocol first; those
 * that leave it unset see the dialog.
 */
package com.taltato.course

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.R
import com.dev.module.course.common.TokenConfirmActivity
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.common.dialog.ConfirmDialogFragment
import com.dev.module.course.common.dialog.CusServiceDialogFragment
import com.dev.module.course.common.dialog.PayMethodDialogFragment
import com.dev.module.course.common.dialog.TestAccountDialogFragment
import com.dev.module.course.data.PayModel
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.student.activity.StuLoginActivity
import com.dev.module.course.teacher.activity.TecLoginActivity
import com.dev.module.course.utils.getBooleanStorage
import com.dev.module.course.utils.putBooleanStorage
import com.taltato.course.sdk.WXPayLauncherActivity
import com.taltato.course.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowProcess
import android.os.Environment
import android.os.Process
import java.io.File

/** The shell's jobs: platform choice, privacy dialog, crash screen, web page, token expiry, dialogs, WeChat glue. */
class ShellTest : AppTest() {

    /**
     * Starts made outside an activity land on the application's shadow, read through this.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Null when the privacy dialog has not been added under its tag.
     */
    private fun protocolDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("Protocol") as DialogFragment?

    @Test
    fun choosingAPlatformOpensItsLoginForAResultAndKeepsTheChoice() {
        // The privacy choice is already made, so no dialog covers the screen.
        putBooleanStorage("key_protocol", true)
        val selection = start(PlatformSelectionActivity::class.java)
        assertNull(protocolDialog(selection))
        click(selection.findViewById(R.id.text_platform_stu))
        // The login is started for a result, and platform type 1 is stored before any result comes
        // back.
        val login = shadowOf(selection).nextStartedActivityForResult
        assertEquals(StuLoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1, CommonParamProvider.providerUserModel().platformType)
        // A cancelled login leaves the choice screen open for another try; only an OK result
        // finishes it.
        shadowOf(selection).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertFalse(selection.isFinishing)
        shadowOf(selection).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertTrue(selection.isFinishing)
    }

    @Test
    fun privacyDialogAgreeIsRememberedDisagreeClosesAndTheTitleOpensThePage() {
        // No stored privacy choice here, so the dialog shows on start.
        val selection = start(PlatformSelectionActivity::class.java)
        val dialog = protocolDialog(selection)!!.dialog!!
        val promote = dialog.findViewById<AppCompatTextView>(R.id.text_protocol_promote)!!
        // single() also checks that the promote text holds exactly one link.
        val link = (promote.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(promote)
        // The page is started through the application, so it is read there rather than from the
        // activity.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(AppWebActivity::class.java.name, page.component!!.className)
        assertEquals("http://test-front.example/PrivacyAgreement.html", page.getStringExtra(AppWebActivity.ARG_URL))

        click(dialog.findViewById(R.id.text_agree))
        assertTrue(getBooleanStorage("key_protocol"))
        assertFalse(dialog.isShowing)
        // The next screen reads the agreement back from storage and shows no dialog.
        assertNull(protocolDialog(start(PlatformSelectionActivity::class.java)))

        putBooleanStorage("key_protocol", false)
        val second = start(PlatformSelectionActivity::class.java)
        // Disagreeing closes the first screen.
        click(protocolDialog(second)!!.dialog!!.findViewById(R.id.text_disagree))
        assertTrue(second.isFinishing)
    }

    @Test
    fun anUncaughtExceptionWritesItsTraceAndTheCrashScreenShowsItCopiesAndResets() {
        // With storage mounted, the handler can write the trace file that the crash screen reads
        // below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The handler installed by the application is called directly instead of throwing, so the
        // test thread survives.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(ShadowProcess.wasKilled(Process.myPid())) // the crash screen opens in a new process
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component!!.className)
        // The trace path travels in the bundle extra; its file name embeds the crash time to the
        // second.
        val path = intent.getBundleExtra("arg_activity_bundle")!!.getString(CrashHandler.ARG_CRASH_PATH)!!
        assertTrue(File(path).name.matches(Regex("crash\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.trace")))

        val crash = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()
        val content = crash.findViewById<AppCompatTextView>(R.id.text_content)!!.text.toString()
        // The screen shows the trace file's content, with the app version line and the exception
        // line.
        assertTrue(content.contains("\nAPP Version: 1.0.0\n"))
        assertTrue(content.contains("java.lang.IllegalStateException: boom\n"))
        click(crash.findViewById(R.id.text_copy))
        val clipboard = crash.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(content, clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(crash.findViewById(R.id.text_reset))
        val launcher = shadowOf(crash).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, launcher.component!!.className)
        // Exact equality: the restart carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, launcher.flags)
    }

    @Test
    fun webPageLoadsItsUrlAndClosesWithoutOne() {
        // Used only as a host for the start call.
        val host = start(CrashActivity::class.java)
        AppWebActivity.start(host, null, "http://test-front.example/PrivacyAgreement.html")
        val web = startNext(host)
        assertEquals("http://test-front.example/PrivacyAgreement.html",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Started with no URL extra, the web page finishes at once.
        assertTrue(start(AppWebActivity::class.java).isFinishing)
    }

    @Test
    fun anExpiredTokenOpensTheConfirmScreenThatLeadsToLogin() {
        // A token the server rejects, stored for the student platform.
        CommonParamProvider.oUserModel = UserModel(token = "expired", platformType = 1)
        var failure: AppException? = null
        stu.requestEffectDate()
            .enqueue(object : BaseCallback<EffectDateModel>() {
                override fun onResSuccess(result: EffectDateModel?) {}
                override fun onResFailure(exception: AppException) { failure = exception }
            })
        // The confirm screen is started through the application once the answer arrives on another
        // thread, so its start is awaited there.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val confirmIntent = shadowOf(app).nextStartedActivity
        assertEquals(TokenConfirmActivity::class.java.name, confirmIntent.component!!.className)
        val confirm = Robolectric.buildActivity(TokenConfirmActivity::class.java, confirmIntent).setup().get()
        click(confirm.findViewById(R.id.text_confirm))
        assertEquals(StuLoginActivity::class.java.name, nextStartedClass(confirm))
        // The caller's own failure callback still receives the error.
        assertEquals(91002, failure!!.eCode)
        CommonParamProvider.oUserModel = UserModel(token = "expired", platformType = 2)
        // The same intent with a coach user leads to the coach login: the target follows the
        // stored platform type, not the intent.
        val tecConfirm = Robolectric.buildActivity(TokenConfirmActivity::class.java, confirmIntent).setup().get()
        click(tecConfirm.findViewById(R.id.text_confirm))
        assertEquals(TecLoginActivity::class.java.name, nextStartedClass(tecConfirm))
    }

    @Test
    fun dialogsCallBackOnConfirm() {
        putBooleanStorage("key_protocol", true)
        val host = start(PlatformSelectionActivity::class.java)
        val fm = host.supportFragmentManager
        // Each callback appends a tag, so the final string checks both that every callback ran and
        // in which order.
        var calls = ""
        ConfirmCancelDialogFragment.newInstance("title", "", object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
            override fun onConfirmClick() { calls += "confirmCancel;" }
        }).show(fm, "cc")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val cc = ShadowDialog.getLatestDialog()
        assertEquals(host.getString(R.string.text_confirm), cc.findViewById<AppCompatTextView>(R.id.text_confirm)!!.text.toString())
        click(cc.findViewById(R.id.text_confirm))

        ConfirmDialogFragment.newInstance("title", null, "OK", object : ConfirmDialogFragment.OnConfirmDialogCallBack {
            override fun onConfirmClick() { calls += "confirm;" }
        }).show(fm, "c")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm))

        PayMethodDialogFragment.newInstance("order", object : PayMethodDialogFragment.OnConfirmDialogCallBack<String> {
            override fun onPayModelItemClick(payModel: PayModel, item: String) { calls += "${payModel.payChannel}:$item;" }
        }).show(fm, "p")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Tapping the pay icon reports channel WECHAT with the item given to newInstance.
        click(ShadowDialog.getLatestDialog().findViewById<AppCompatImageView>(R.id.icon_pay))

        TestAccountDialogFragment.newInstance(object : TestAccountDialogFragment.OnTestAccountDialogCallBack {
            override fun onTestAccount(account: String, password: String) { calls += "$account/$password;" }
        }).show(fm, "t")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val accounts = ShadowDialog.getLatestDialog()
        val list = accounts.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measured and laid out by hand so the dialog's rows get view holders.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Row 3 picks the coach account 999; confirm then reports it with its password.
        click(list.findViewHolderForAdapterPosition(3)!!.itemView)
        click(accounts.findViewById(R.id.text_confirm))
        assertEquals("confirmCancel;confirm;WECHAT:order;999/$PASSWORD;", calls)

        CusServiceDialogFragment.newInstance().show(fm, "s")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_phone))
        // The service phone opens the dialer, not a call.
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000000", dial.dataString)

        // Without a callback, confirming finishes the host activity.
        ConfirmDialogFragment.newInstance("title").show(fm, "c2")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm))
        assertTrue(host.isFinishing)
    }

    @Test
    fun dialogsHoldOnBackCloseWhenRebuiltAndStayWithoutADialer() {
        val ctl = Robolectric.buildActivity(PlatformSelectionActivity::class.java).setup()
        val fm = ctl.get().supportFragmentManager
        ConfirmDialogFragment.newInstance("title", callback = object : ConfirmDialogFragment.OnConfirmDialogCallBack {
            override fun onConfirmClick() {}
        }).show(fm, "c")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        // Back does not dismiss the confirm dialog; only its button does.
        confirm.onBackPressed()
        assertTrue(confirm.isShowing)
        click(confirm.findViewById(R.id.text_confirm))

        TestAccountDialogFragment.newInstance().show(fm, "t")
        PayMethodDialogFragment.newInstance("order", object : PayMethodDialogFragment.OnConfirmDialogCallBack<String> {
            override fun onPayModelItemClick(payModel: PayModel, item: String) {}
        }).show(fm, "p")
        // Recreation restores dialog fragments. These two remove themselves, leaving only the
        // privacy dialog, shown because no choice is stored in this test.
        ctl.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rebuilt = ctl.get().supportFragmentManager
        assertEquals(listOf(ProtocolLauncherDialogFragment::class.java), rebuilt.fragments.map { it.javaClass })

        // From here, a start that no activity can resolve fails, as on a device without a dialer.
        shadowOf(app).checkActivities(true)
        CusServiceDialogFragment.newInstance().show(rebuilt, "s")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val service = ShadowDialog.getLatestDialog()
        click(service.findViewById(R.id.text_phone))
        // The failed dial leaves the service dialog open.
        assertTrue(service.isShowing)
    }

    @Test
    fun weChatPayWaitsForWeChatsAnswerAndEndsWithItsResult() {
        // A full set of pay parameters, as JSON, for the launcher.
        val param = """{"appid":"wx0","partnerid":"p","prepayid":"pp","package":"Sign=WXPay","noncestr":"n","timestamp":"1","sign":"s"}"""
        val pay = Robolectric.buildActivity(WXPayLauncherActivity::class.java, WXPayLauncherActivity.getIntent(app, param)).setup().get()
        assertFalse(pay.isFinishing) // no WeChat here: nothing answers yet
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // The entry screen relays WeChat's answer: code -2 ends both screens, the launcher with
        // RESULT_CANCELED.
        entry.onResp(PayResp().apply { errCode = -2 })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(entry.isFinishing)
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)

        val paid = Robolectric.buildActivity(WXPayLauncherActivity::class.java, WXPayLauncherActivity.getIntent(app, param)).setup().get()
        // Code 0 gives the launcher RESULT_OK.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
    }

    @Test
    fun navigateKeysStartTheirScreensWithTheBundleAndIgnoreUnknownKeys() {
        // The application's navigator maps integer keys to screens.
        val navigate = BaseApplication.instance.mActivityNavigate
        val host = start(CrashActivity::class.java)
        // Key 500 opens the play screen, passing the bundle on under arg_activity_bundle.
        navigate.postStartActivity(host, 500, Bundle().apply { putString("k", "v") })
        val play = shadowOf(host).nextStartedActivity
        assertEquals("com.dev.module.course.play.activity.PlayMainActivity", play.component!!.className)
        assertEquals("v", play.getBundleExtra("arg_activity_bundle")!!.getString("k"))
        // Key 1 opens the platform choice.
        navigate.postStartActivityForResult(host, 1)
        assertEquals(PlatformSelectionActivity::class.java.name, nextStartedClass(host))
        // An unknown key starts nothing and does not throw.
        navigate.postStartActivity(host, 7, null)
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("http://test-front.example/PrivacyAgreement.html", navigate.providerProtocolUrl())
    }
}
