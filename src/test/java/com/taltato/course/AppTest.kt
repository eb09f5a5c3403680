package com.taltato.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.encryptStuPWD
import com.dev.module.course.network.extention.encryptTecPWD
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService
import com.dev.module.course.teacher.TeacherService
import com.dev.module.course.utils.mToast
import com.dev.module.course.utils.putStorage
import com.taltato.course.devserver.DevServer
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base of the job tests: the real app from the manifest (CourseApplication), talking to the backend
 * stand-in started in-process on a free port and reached as an HTTP proxy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
abstract class AppTest {

    companion object {
        const val PASSWORD = "PASSWORD_PLACEHOLDER"

        val server: DevServer by lazy {
            DevServer(0).also {
                val port = it.start()
                System.setProperty("http.proxyHost", "127.0.0.1")
                System.setProperty("http.proxyPort", port.toString())
            }
        }
    }

    @Before
    fun resetAppState() {
        server
        // process-wide caches of the app that a new process would not have
        CommonParamProvider.oUserModel = null
        mToast = null
    }

    /** The app's HTTP calls: a call counts as running until its answer has reached the app's callback. */
    val calls: Dispatcher get() = (NetworkManager.oRetrofit.callFactory() as OkHttpClient).dispatcher

    /** Idles the main looper until [condition] holds, while network answers arrive on other threads. */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(clazz: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(clazz, intent ?: Intent()).setup().get()

    /** Starts the activity that [from] started last, as the system would. */
    fun startNext(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(clazz, intent).setup().get()
    }

    fun nextStartedClass(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = viewTexts(view)

    val stu: StudentService get() = NetworkManager.oRetrofit.create(StudentService::class.java)

    val tec: TeacherService get() = NetworkManager.oRetrofit.create(TeacherService::class.java)

    /** yyyyMMdd of today + [offset] days, as the app's schedules build it. */
    fun day(offset: Int): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis() + offset * 86400000L)

    /** Logs in through the app's own service, stores the user as the login screens do, returns the token. */
    fun loginStudent(phone: String = "13800000001"): String {
        val body = arrayOf("phone" to phone, "pwd" to PASSWORD.encryptStuPWD()).toJsonBody()
        val token = stu
            .requestStuLogin(body).execute().body()!!.detail!!.token!!
        storeUser(UserModel(phone = phone, token = token, pwd = "", platformType = 1))
        return token
    }

    fun loginTeacher(phone: String = "999"): String {
        val body = arrayOf("phone" to phone, "pwd" to PASSWORD.encryptTecPWD()).toJsonBody()
        val token = tec
            .requestTecLogin(body).execute().body()!!.detail!!.token!!
        storeUser(UserModel(phone = phone, token = token, pwd = "", platformType = 2))
        return token
    }

    private fun storeUser(user: UserModel) {
        CommonParamProvider.oUserModel = user
        putStorage("KEY_USER", NetworkManager.oGson.toJson(user))
    }
}

/** Every text shown under [view], depth first. */
fun viewTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}
