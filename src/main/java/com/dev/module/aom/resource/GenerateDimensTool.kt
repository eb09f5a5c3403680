/*
 * Command-line tool that writes default_dimens.xml into ValueProvides.defaultValuesPath. generate
 * places the entries from initContent between the builders that ValueProvides supplies for the
 * start and end of the file. With refresh false, an existing file is left untouched. The entries
 * are dp values for 0.5, 0.75 and every integer in ValueConfigs.dimensRangePair, followed by sp
 * values for every size in ValueConfigs.textSizeArray.
 */
package com.dev.module.aom.resource

/**
 * 一般用来生成 dimen 的value 和 dimen name
 */
class GenerateDimensTool {
    /**
     * Constructing the class always throws; only the companion functions are meant to be used.
     */
    init {
        throw ExceptionInInitializerError(
            "ValueConfigs can't created,this is a tool for configuration"
        )
    }


    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Run directly, the tool always overwrites the file; GenerateFontsTool calls
            // generate(false) instead, which keeps an existing file.
            generate(true)
        }

        /**
         * 生成Dimens 内容
         */
        fun generate(refresh: Boolean) {
            val path: String = ValueProvides.defaultValuesPath
            if (!refresh) {
                val fileExist = ValueProvides.isFileExist(path, "default_dimens.xml")
                if (fileExist) {
                    return
                }
            }
            val stringBuilder = ValueProvides.startStringBuilder
            initContent(stringBuilder)
            val endStringBuilder = ValueProvides.getEndStringBuilder(stringBuilder)
            val content = endStringBuilder.toString()
            ValueProvides.saveContentToFile(path, "default_dimens.xml", content)
        }

        /**
         * init content
         *
         *  <dimen name="dp_1">1dp</dimen>
         *     <dimen name="dp_2">2dp</dimen>
         *     ...
         * ....
         *
         *  比如 <dimen name="dp_100">100dp</dimen>
         *       <dimen name="dp_101">101dp</dimen>
         * @param strBuilder
         */
        private fun initContent(strBuilder: StringBuilder) {
            // Both ends of the range are included; the pair (1, 3) yields dp_1, dp_2 and dp_3.
            val dimensRange = ValueConfigs.dimensRangePair
            //添加0.5 和 0.75
            initDimensLine(strBuilder, "dp", 0.5f)
            // Float arguments select the Float overload, which builds the name differently for
            // values below 1.
            initDimensLine(strBuilder, "dp", 0.75f)
            //添加自然数
            for (i in dimensRange.first..dimensRange.second) {
                initDimensLine(strBuilder, "dp", i)
            }
            strBuilder.append("\n")
            strBuilder.append("    <!-- init font size -->")
            strBuilder.append("\n")
            //添加sp
            val textArray = ValueConfigs.textSizeArray
            // These sp_ names must match the @dimen/sp_$size references that GenerateFontsTool
            // writes.
            for (size in textArray) {
                initDimensLine(strBuilder, "sp", size)
            }
        }

        /**
         * init dimens line
         * <dimen name="dp_1">1dp</dimen>
         * <dimen name="sp_12">12sp</dimen>
         * @param strBuilder
         * @param dimensType
         * @param dimenSize
         */
        private fun initDimensLine(strBuilder: StringBuilder, dimensType: String, dimenSize: Int) {
            // For ("sp", 12) this appends <dimen name="sp_12">12sp</dimen>.
            strBuilder.append("    <dimen name=\"" + dimensType + "_" + dimenSize + "\">" + dimenSize + dimensType + "</dimen>")
            strBuilder.append("\n")
        }

        /**
         * init dimens line
         * <dimen name="dp_1">1dp</dimen>
         * <dimen name="sp_12">12sp</dimen>
         * @param strBuilder
         * @param dimensType
         * @param dimenSize
         */
        private fun initDimensLine(strBuilder: StringBuilder, dimensType: String, dimenSize: Float) {
            // The dot is stripped from the name but kept in the value: 0.5f gives name dp_05 with
            // value 0.5dp, and 0.75f gives dp_075 with value 0.75dp.
            if (dimenSize < 1) {
                strBuilder.append(
                    "    <dimen name=\"" + dimensType + "_" + dimenSize.toString()
                        .replace(".", "") + "\">" + dimenSize + dimensType + "</dimen>"
                )
                strBuilder.append("\n")
                return
            }
            // Values of 1 or more keep the dot in the name; 1.5f would give <dimen
            // name="dp_1.5">1.5dp</dimen>.
            strBuilder.append("    <dimen name=\"" + dimensType + "_" + dimenSize + "\">" + dimenSize + dimensType + "</dimen>")
            strBuilder.append("\n")
        }


    }

}
