/*
 * Always rewrites layout_styles.xml with an empty parent style named layout and one child style
 * for each entry in ValueConfigs.layoutArrays. The first two characters of an entry are width and
 * height codes, which are turned into match_parent, wrap_content or 0dp.
 */
package com.dev.module.aom.resource

/**
 * 插入 layout 实现
 */
class GenerateLayoutTool {
    /**
     * Creating an instance always throws; only the companion functions are meant to be used.
     */
    init {
        throw ExceptionInInitializerError(
            this.javaClass.getSimpleName() + " can't created,this is a tool for configuration"
        )
    }


    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            generate()
        }

        private fun generate() {
            val path: String = ValueProvides.defaultValuesPath
            val stringBuilder = ValueProvides.startStringBuilder
            initContent(stringBuilder)
            val endStringBuilder = ValueProvides.getEndStringBuilder(stringBuilder)
            val content = endStringBuilder.toString()
            ValueProvides.saveContentToFile(path, "layout_styles.xml", content)
        }

        /**
         * init content
         */
        private fun initContent(strBuilder: StringBuilder) {
            val layoutArrays = ValueConfigs.layoutArrays
            strBuilder.append("    <style name=\"layout\" />")
            strBuilder.append("\n\n")
            for (layoutName in layoutArrays) {
                initLayoutLine(layoutName, strBuilder)
            }
            // Removes the last of the two newlines left after the final style.
            strBuilder.replace(strBuilder.length - 1, strBuilder.length, "")
        }

        private fun initLayoutLine(layout: String, strBuilder: StringBuilder) {
            // Entries shorter than two characters throw StringIndexOutOfBoundsException, and extra
            // characters are ignored; "mw" gives style layout.mw with width match_parent and
            // height wrap_content.
            val width = layout.get(0).toString()
            val height = layout.get(1).toString()
            strBuilder.append("    <style name=\"layout.$width$height\">")
            strBuilder.append("\n")
            strBuilder.append("        <item name=\"android:layout_width\">" + getLayoutParam(width) + "</item>")
            strBuilder.append("\n")
            strBuilder.append("        <item name=\"android:layout_height\">" + getLayoutParam(height) + "</item>")
            strBuilder.append("\n")
            strBuilder.append("    </style>")
            strBuilder.append("\n\n")
        }

        /**
         * 把布局简写字符转换为布局参数
         *
         * @param param
         * @return
         */
        private fun getLayoutParam(param: String): String {
            // Only M and W are matched, in either case; any other character, such as "0", becomes
            // 0dp.
            return when (param) {
                "M", "m" -> "match_parent"
                "W", "w" -> "wrap_content"
                else -> "0dp"
            }
        }
    }
}
