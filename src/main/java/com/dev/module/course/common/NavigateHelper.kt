/*
 * Top-level helpers that start activities with an optional Bundle stored under
 * ARG_ACTIVITY_BUNDLE, read that bundle back in the started activity, and swap fragments.
 * generateActivityIntent builds every intent these helpers use, so the key stays the same on both
 * sides.
 */
package com.dev.module.course.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * [getActivityBundle]是获取启动activity时使用的数据Bundle
 */
const val ARG_ACTIVITY_BUNDLE = "arg_activity_bundle"

/**
 * Returns null when the activity was started without the bundle extra.
 */
fun getActivityBundle(activity: AppCompatActivity) = activity.intent.getBundleExtra(ARG_ACTIVITY_BUNDLE)

fun <T : Activity> navigateActivity(context: Context, clazz: Class<T>, bundle: Bundle? = null) {
    context.startActivity(generateActivityIntent(context, clazz, bundle))
}

fun <T : Activity> navigateActivityForResult(
    activity: Activity,
    clazz: Class<T>,
    requestCode: Int,
    bundle: Bundle? = null
) {
    activity.startActivityForResult(generateActivityIntent(activity, clazz, bundle), requestCode)
}

fun <T : Activity> generateActivityIntent(context: Context, clazz: Class<T>, bundle: Bundle? = null): Intent {
    return Intent(context, clazz).apply {
        bundle?.let {
            putExtra(ARG_ACTIVITY_BUNDLE, it)
        }
    }
}

/**
 * Replaces whatever fragment is in the container. commitAllowingStateLoss lets this run after
 * state is saved, but the change can then be lost on restore.
 */
fun navigateFragment(activity: AppCompatActivity, containerId: Int, fragment: Fragment) {
    activity.supportFragmentManager
        .beginTransaction()
        .replace(containerId, fragment)
        .commitAllowingStateLoss()
}
