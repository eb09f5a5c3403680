/*
 * Maps integer screen keys to activity classes and starts them for the shared navigator.
 * initRegisterActivities fills the map, and each start method looks up its key, builds an intent
 * through getIntent that carries the caller's bundle under one fixed extra, and starts it in one
 * of three ways: normally, as the root of a fresh task, or through the activity result registry. A
 * key that is not in the map makes each start method do nothing, so starting a screen before
 * initRegisterActivities has run finds nothing.
 */
package com.taltato.course

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.play.activity.PlayMainActivity
import com.dev.module.course.student.activity.StuLoginActivity
import com.dev.module.course.student.activity.StuMainActivity
import com.dev.module.course.teacher.activity.TecLoginActivity
import com.dev.module.course.teacher.activity.TecMainActivity

class AppActivityNavigate : ActivityNavigateImpl() {

    /**
     * LinkedHashMap keeps the keys in the order they were registered. Lazy creation means the map
     * exists on first use, whether that is registration or lookup.
     */
    private val mActivityMap: MutableMap<Int, Class<*>> by lazy { LinkedHashMap() }

    /**
     * Registering the same key twice keeps only the later class.
     */
    override fun initRegisterActivities() {
        mActivityMap[ACTIVITY_LAUNCHER] = LauncherActivity::class.java
        mActivityMap[ACTIVITY_PLATFORM_SELECTION] = PlatformSelectionActivity::class.java
        //学员模块
        mActivityMap[ACTIVITY_STU_LOGIN] = StuLoginActivity::class.java
        mActivityMap[ACTIVITY_STU_MAIN] = StuMainActivity::class.java
        //教练模块
        mActivityMap[ACTIVITY_TEC_LOGIN] = TecLoginActivity::class.java
        mActivityMap[ACTIVITY_TEC_MAIN] = TecMainActivity::class.java
        //驾培模块
        mActivityMap[ACTIVITY_PLAY_MAIN] = PlayMainActivity::class.java
        //异常日志界面
        mActivityMap[ACTIVITY_EXCEPTION_CRASH] = CrashActivity::class.java
    }

    override fun postStartActivity(
        context: Context,
        activityKey: Int,
        bundle: Bundle?
    ) {
        // An unknown key gives null here, so the call returns without starting anything and
        // without throwing.
        mActivityMap[activityKey]?.let {
            context.startActivity(getIntent(context, it, bundle))
        }
    }

    override fun postStartTopActivity(
        context: Context,
        activityKey: Int,
        bundle: Bundle?
    ) {
        mActivityMap[activityKey]?.let {
            val intent = getIntent(context, it, bundle)
            // The assignment replaces any flags getIntent set. CLEAR_TASK takes effect only
            // together with NEW_TASK, and the target becomes the only activity in its task.
            // NEW_TASK also allows starting from a non-activity context, which is how CrashHandler
            // calls this with the application context.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun postStartActivityForResult(
        activity: BaseActivity<*>,
        activityKey: Int,
        bundle: Bundle?
    ) {
        mActivityMap[activityKey]?.let {
            val intent = getIntent(activity, it, bundle)
            // The result goes to the activity's onActivityForResultCallback, not to the caller of
            // this method. The registry takes a launcher at any time, also once the activity has
            // started; a later call with the same key replaces the earlier one.
            val activityResultLauncher: ActivityResultLauncher<Intent> =
                activity.activityResultRegistry.register("arg_activity_result_$activityKey", ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    activity.onActivityForResultCallback(result.resultCode, result.data)
                }
            activityResultLauncher.launch(intent)
        }
    }

    private fun getIntent(
        context: Context,
        clazz: Class<*>,
        bundle: Bundle?
    ): Intent {
        val intent = Intent(context, clazz)
        // CrashActivity reads the bundle back under this same key. A null bundle still puts the
        // key, with a null value.
        intent.putExtra("arg_activity_bundle", bundle)
        return intent
    }

    /**
     * The same literal is repeated in PlatformSelectionActivity, so changing it here alone leaves
     * the dialog there unchanged.
     */
    override fun providerProtocolUrl(): String = "http://test-front.example/PrivacyAgreement.html"
}
