package com.taltato.course

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app from its MAIN/LAUNCHER activity, pointed at a running backend stand-in
 * (-Dapp.proxyPort=<port>), follows the screens it opens and shows the one it reaches: its class,
 * its texts and those of each dialog showing over it, and a PNG of both in target/app-screen.png.
 * Not part of the default test run (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class AppRunner {

    @Test
    fun run() {
        System.getProperty("app.proxyPort")?.let {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it)
        }
        var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(clazz, next).setup().get()
        }
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        viewTexts(root).forEach { println("  $it") }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        dialogs.forEach { d -> println("Dialog:"); viewTexts(d).forEach { println("  $it") } }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).also { root.draw(it) }
        dialogs.forEach { canvas.save(); canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f); it.draw(canvas); canvas.restore() }
        File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: target/app-screen.png")
    }
}
