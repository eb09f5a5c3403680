/*
 * Wraps one private SharedPreferences file named by STORAGE_NAME for string and boolean values
 * under the key constants below. It also has a helper that reads a text file line by line. Reads
 * return null or false for missing keys. Writes use apply, so they reach disk in the background
 * but are visible to later reads at once.
 */
package com.dev.module.course.utils

import android.content.Context
import com.dev.module.course.common.BaseApplication
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Funtion: SharePreferences hander
 */

const val STORAGE_NAME = "course"

const val KEY_USER = "KEY_USER"

const val KEY_PROTOCOL = "key_protocol"

const val KEY_REGION_IDS = "key_region_ids"

const val KEY_DEVICE_ID = "key_device_id"

/*
 * 获取存储数据
 */
fun getStorage(key: String, context: Context = BaseApplication.instance): String? {
    val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    // A key stored through putBooleanStorage makes getString throw ClassCastException, so each key
    // must keep one value type.
    return sharedPreferences.getString(key, null)
}

/*
 * 获取存储数据 Bool值
 */
fun getBooleanStorage(key: String, context: Context = BaseApplication.instance): Boolean {
    val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

/*
 * 保存存储数据
 */
fun putStorage(key: String, value: String, context: Context = BaseApplication.instance) {
    val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(key, value)
    editor.apply()
}

/*
 * 保存存储数据 Bool值
 */
fun putBooleanStorage(key: String, value: Boolean, context: Context = BaseApplication.instance) {
    val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean(key, value)
    editor.apply()
}

/**
 * 读取文件内容
 * @param filePath 文件路径
 * @return 文件内容
 */
fun readerFileContent(filePath: String): String {
    // Every line, including the last, gets a '\n' appended, so a file holding "a\nb" without a
    // final newline comes back as "a\nb\n".
    val fileContent = StringBuilder()
    var br: BufferedReader? = null
    try {
        val reader = FileReader(filePath)
        br = BufferedReader(reader)
        var line = br.readLine()
        while (line != null) {
            fileContent.append(line).append('\n')
            line = br.readLine()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            // br stays null when FileReader fails to open, so nothing is closed in that case.
            br?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return fileContent.toString()
}
