/*
 * Writes font_color.xml to ValueProvides.defaultValuesPath, leaving an existing file alone when
 * refresh is false. Each entry of ValueConfigs.textColors becomes a color resource named by its
 * key lowercased with Locale.ROOT; its value is written unchanged.
 */
package com.dev.module.aom.resource

import java.util.Locale

/**
 * 文本颜色生成
 */
class GenerateTextColorTool {
    init {
        throw ExceptionInInitializerError(
            this.javaClass.simpleName + " can't created,this is a tool for configuration"
        )
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Run directly, the tool always overwrites the file; GenerateFontsTool calls
            // generate(false), which keeps an existing file.
            generate(true)
        }

        fun generate(refresh: Boolean) {
            //先生成 text color
            val path: String = ValueProvides.defaultValuesPath
            if (!refresh) {
                val fileExist = ValueProvides.isFileExist(path, "font_color.xml")
                if (fileExist) {
                    return
                }
            }
            //core
            val stringBuilder = ValueProvides.startStringBuilder
            initContent(stringBuilder)
            val endStringBuilder = ValueProvides.getEndStringBuilder(stringBuilder)
            val content = endStringBuilder.toString()
            ValueProvides.saveContentToFile(path, "font_color.xml", content)
        }

        /**
         * 初始化Color
         *
         * @param strBuilder
         */
        private fun initContent(strBuilder: StringBuilder) {
            val textColorsMap = ValueConfigs.textColors
            //循环出来配置即可
            for ((key, color) in textColorsMap) {
                // Locale.ROOT keeps the lowercasing independent of the machine's locale, so the
                // names match the @color references built the same way in GenerateFontsTool.
                val colorName = key.lowercase(Locale.ROOT)
                initColorLine(colorName, color, strBuilder)
            }
        }

        /**
         * init color line
         *
         * @param colorName
         * @param colorValue
         * @param strBuilder
         */
        private fun initColorLine(
            colorName: String,
            colorValue: String,
            strBuilder: StringBuilder
        ) {
            // For key "Main" with value "#333333" this appends <color name="main">#333333</color>;
            // the value is not checked.
            strBuilder.append("    <color name=\"")
            strBuilder.append(colorName)
            strBuilder.append("\">")
            strBuilder.append(colorValue)
            strBuilder.append("</color>")
            strBuilder.append("\n")
        }
    }
}
