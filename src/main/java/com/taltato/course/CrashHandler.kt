/*
 * Installs a process-wide handler for uncaught exceptions. init wraps the application context,
 * records the previous default handler and puts this one in its place. On a crash,
 * uncaughtException writes a log file and asks the navigator to open the crash screen in a cleared
 * task, passing the file path. The log holds a timestamp, app and device details and the stack
 * trace, and is written under the app's external documents directory. The process is then killed.
 */
package com.taltato.course

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process

import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.BaseApplication

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * init passes the application context, so the handler keeps no activity alive.
 */
class CrashHandler(/**
     * 上下文引用
     */
    private val context: Context
) : Thread.UncaughtExceptionHandler {
    /**
     * 系统默认的异常CrashHandler
     */
    private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 崩溃Log的输出地址
     */
    private val mCrashPath: String by lazy {
        // Lazy, so the path is built on the first crash: the documents directory, then
        // CourseCrash, then log.
        val rootPath =
            "${context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath}${File.separator}CourseCrash"
        rootPath + File.separator + "log"
    }

    /**
     * Ends the process after the crash screen is asked for; the system then opens that screen in a
     * new process, since the crashed thread (often the main one) can no longer run it.
     * @param ex 异常内容
     * @param thread 程序异常线程
     */
    override fun uncaughtException(
        thread: Thread,
        ex: Throwable
    ) {
        try {
            // May be null; the bundle then carries a null path and the crash screen shows no log.
            val crashPath: String? = dumpExceptionToSDCard(ex)
            val bundle = Bundle()
            bundle.putString(ARG_CRASH_PATH, crashPath)
            BaseApplication.instance.mActivityNavigate.postStartTopActivity(
                context, ActivityNavigateImpl.ACTIVITY_EXCEPTION_CRASH, bundle
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Placed outside the try, so the process ends even after an IOException.
        Process.killProcess(Process.myPid())
    }

    private fun dumpExceptionToSDCard(ex: Throwable): String? {
        //判断是否有SD卡，如果没有则无法储存系统的异常信息
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            // No file is written and null is returned when external storage is not mounted.
            return null
        }
        val dir = File(mCrashPath)
        //判断是否创建相应的文件，如不存在则创建
        if (!dir.exists()) {
            // mkdirs creates both CourseCrash and log if neither exists.
            dir.mkdirs()
        }
        val current = System.currentTimeMillis()
        // The file name is FILE_NAME + this timestamp + FILE_NAME_SUFFIX, at second resolution.
        // Two crashes in the same second target the same file, and FileWriter replaces its
        // contents.
        val date: String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(current))
        //新建一个log日志文件，并将错误日志输出到操作系统SD卡中
        val file = File(mCrashPath + File.separator + FILE_NAME + date + FILE_NAME_SUFFIX)
        try {
            //读取系统信息
            val pw = PrintWriter(BufferedWriter(FileWriter(file)))
            // File layout: the timestamp line, four info lines, a blank line, then the stack
            // trace.
            pw.println(date)
            dumpPhoneInfo(pw)
            pw.println()
            //将错误日志输出到pw中
            ex.printStackTrace(pw)
            pw.close()
        } catch (e: Exception) {
        }
        // The path is returned whether or not the write above succeeded.
        return file.absolutePath
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun dumpPhoneInfo(pw: PrintWriter) {
        val pm: PackageManager = context.packageManager
        // Looks up the app's own package; only versionName is read from the result.
        val pi: PackageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        pw.print("APP Version: ")
        pw.println(pi.versionName)
        pw.print("OS Version: ")
        // Release and SDK level are joined by an underscore on one line.
        pw.print(Build.VERSION.RELEASE)
        pw.print("_")
        pw.println(Build.VERSION.SDK_INT)
        pw.print("Vendor: ")
        pw.println(Build.MANUFACTURER)
        pw.print("Model: ")
        pw.println(Build.MODEL)
    }

    companion object {
        /** CrashLog */
        const val FILE_NAME = "crash"
        const val FILE_NAME_SUFFIX = ".trace"
        /**
         * The bundle key that CrashActivity reads the log path from.
         */
        const val ARG_CRASH_PATH = "arg_crash_path"

        fun init(context: Context) {
            // 设置该CrashHandler为程序的默认处理器
            val crashHandler =CrashHandler(context.applicationContext)
            // Read before replacing it; reading it afterwards would return this handler itself.
            crashHandler.mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }

    }
}
