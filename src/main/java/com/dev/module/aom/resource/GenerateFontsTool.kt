/*
 * Generates font_styles.xml. main first runs the dimens and color generators with refresh false,
 * so those files are created only when missing, and then always rewrites the styles. Each FontType
 * that passes the visibility filter gets a base style setting fontFamily. Under it comes one child
 * style per text color setting textColor, and under each color one style per text size pointing at
 * @dimen/sp_N. Those references are why the dimens and color files must exist. Names nest by dots,
 * as in RobotoBold.<color>.14.
 */
package com.dev.module.aom.resource

import java.util.Locale

/**
 * 字体样式生成器
 */
class GenerateFontsTool private constructor() {
    /**
     * Creating an instance always throws; only the companion functions are meant to be used.
     */
    init {
        throw ExceptionInInitializerError("GenerateAutoFontsTool can't created,this is a tool for generating dimens.xml file")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            //先生成dimens 
            GenerateDimensTool.generate(false)
            //生成 textColor
            GenerateTextColorTool.generate(false)
            //生成 font样式
            generateFontStyles()
        }

        /**
         * 开始生成 字体样式
         */
        private fun generateFontStyles() {
            val strBuilder = ValueProvides.startStringBuilder
            strBuilder.append("\n")
            for (fontType in FontType.values()) {
                insertFontStyleItem(strBuilder, fontType)
            }
            // Removes the final character: the last of the trailing newlines, or the leading
            // newline when no style was written.
            strBuilder.replace(strBuilder.length - 1, strBuilder.length, "")
            val endStrBuilder = ValueProvides.getEndStringBuilder(strBuilder)
            val content = endStrBuilder.toString()
            val path: String = ValueProvides.defaultValuesPath
            ValueProvides.saveContentToFile(path, "font_styles.xml", content)
        }

        /**
         * 插入 字体样式
         *
         * @param stringBuilder
         * @param fontType
         */
        private fun insertFontStyleItem(stringBuilder: StringBuilder, fontType: FontType) {
            // Fonts rejected by ValueProvides.isNotVisibleFont get no base, color or size styles
            // at all.
            if (ValueProvides.isNotVisibleFont(fontType)) return
            stringBuilder.append("    <style name=\"" + fontType.fontName + "\">")
            stringBuilder.append("\n")
            stringBuilder.append("        <item name=\"android:fontFamily\">@font/" + fontType.fontValue + "</item>")
            stringBuilder.append("\n")
            stringBuilder.append("    </style>")
            stringBuilder.append("\n\n")
            //接下来初始化文件颜色
            initFontColorStyleItem(stringBuilder, fontType)
        }


        private fun initFontColorStyleItem(stringBuilder: StringBuilder, fontType: FontType) {
            val globalColors = ValueConfigs.textColors
            // Only the color keys are used here; the values go into font_color.xml. The style name
            // keeps the key's case, while the @color reference is lowercased the same way
            // GenerateTextColorTool names its colors.
            for ((colorName, _) in globalColors) {
                stringBuilder.append("    <style name=\"" + fontType.fontName + "." + colorName + "\">")
                stringBuilder.append("\n")
                val lowerCaseColorName = colorName.lowercase(Locale.ROOT)
                stringBuilder.append("        <item name=\"android:textColor\">@color/$lowerCaseColorName</item>")
                stringBuilder.append("\n")
                stringBuilder.append("    </style>")
                stringBuilder.append("\n\n")
                //初始化文字size 和 字体样式
                initFontColorSizeStyleItem(stringBuilder, fontType, colorName)
            }
        }

        /**
         * init font size for all color type
         * @param stringBuilder
         * @param fontType
         * @param colorName
         */
        private fun initFontColorSizeStyleItem(
            stringBuilder: StringBuilder,
            fontType: FontType, colorName: String
        ) {
            val textArray = ValueConfigs.textSizeArray
            for (size in textArray) {
                // For a color key K and size 12 this writes RobotoRegular.K.12 with textSize
                // @dimen/sp_12; each font yields 1 + C × (1 + S) styles for C colors and S sizes.
                stringBuilder.append("    <style name=\"" + fontType.fontName + "." + colorName + "." + size + "\">")
                stringBuilder.append("\n")
                stringBuilder.append("        <item name=\"android:textSize\">@dimen/sp_$size</item>")
                stringBuilder.append("\n")
                stringBuilder.append("    </style>")
                stringBuilder.append("\n\n")
            }
        }


    }


}
