/*
 * Helpers for writing Android values XML files under the Module-Resource module of the working
 * directory. A caller takes a fresh header from startStringBuilder, appends its entries, closes
 * the text with getEndStringBuilder, and passes it to saveContentToFile with a folder such as
 * defaultValuesPath. Saving creates the folder and the file when they are missing, and writes only
 * if both steps succeed. The init block throws, so the class is used only through its companion.
 */
package com.dev.module.aom.resource

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * 所有值资源提供的类
 */
class ValueProvides {
    companion object {

        /**
         * Returns null when the user.dir property is unset; for example, "/work" gives
         * "/work/Module-Resource/src/main/res".
         */
        private fun getBaseResPath(): String? {
            val userDir = System.getProperty("user.dir")
            return userDir?.let {
                "$userDir/Module-Resource/src/main/res"
            }
        }

        /**
         * The !! throws NullPointerException when user.dir is unset.
         */
        internal val defaultValuesPath: String get() {
            return getBaseResPath()!!.run {
                this + File.separator + "values"
            }
        }

        /**
         * This is a getter, so each read builds a new builder holding the XML declaration and the
         * opening resources tag.
         */
        internal val startStringBuilder: StringBuilder get() {
            return StringBuilder().append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\n")
                .append("<resources>").append("\n")
        }

        /**
         * Appends the closing tag to the caller's builder in place and returns that same builder,
         * so it goes after all entries.
         */
        internal fun getEndStringBuilder(stringBuilder: StringBuilder): StringBuilder {
            stringBuilder.append("</resources>")
            stringBuilder.append("\n")
            return stringBuilder
        }

        fun isFileExist(fileParentPath: String?, filePath: String): Boolean {
            return File(fileParentPath, filePath).exists()
        }

        /**
         * True when either the name or the value is null or empty.
         */
        fun isNotVisibleFont(fontType: FontType): Boolean {
            return fontType.fontName.isNullOrEmpty() || fontType.fontValue.isNullOrEmpty()
        }

        /**
         * A null parent, or a failed folder or file creation, skips the write with no signal. An
         * existing file is overwritten, because FileWriter is opened without append.
         */
        fun saveContentToFile(fileParentPath: String?, childPath: String, content: String) {
            if (createParentFile(fileParentPath) && createChildFile(fileParentPath, childPath)) {
                writeToFile(fileParentPath, childPath, content)
            }
        }

        /**
         * mkdir creates only the last folder, so it returns false when an ancestor is missing.
         */
        private fun createParentFile(fileParentPath: String?): Boolean {
            return fileParentPath?.run {
                val file = File(this)
                if (file.exists()) {
                    true
                } else {
                    file.mkdir()
                }
            } ?: false
        }

        /**
         * An IOException yields false instead of propagating.
         */
        private fun createChildFile(parentPath: String?, childPath: String): Boolean {
            val file = File(parentPath, childPath)
            return if (file.exists()) {
                true
            } else {
                try {
                    if (file.createNewFile()) {
                        true
                    } else {
                        file.createNewFile()
                    }
                } catch (e: IOException) {
                    false
                }
            }
        }

        /**
         * Errors from opening, writing or closing are printed and not rethrown. Close runs in
         * finally, so the writer is released after a failed write.
         */
        private fun writeToFile(fileParentPath: String?, childPath: String, content: String) {
            val bufferedWriter = try {
                BufferedWriter(FileWriter(File(fileParentPath, childPath)))
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            try {
                bufferedWriter.write(content)
                bufferedWriter.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bufferedWriter.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        throw ExceptionInInitializerError("GenerateAutoFontsTool can't created,this is a tool for generating dimens.xml file")
    }
}
