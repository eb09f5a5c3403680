package com.dev.module.aom.resource

/**
 * Holds constants only; the init block throws, so the companion object is the only way to use it.
 */
class ValueConfigs {

    companion object {

        const val FILE_DIMENS_NAME = "default_dimens.xml"

        const val FILE_FONT_STYLE_NAME = "font_styles.xml"

        const val FILE_FONT_COLOR_NAME = "font_color.xml"

        const val FILE_LAYOUT_NAME = "layout_styles.xml"

        internal val dimensRangePair get() = Pair(1, 300)

        internal val textSizeArray get() = arrayOf(10, 12, 14, 16, 18, 20, 22, 24)

        internal val textColors get() = mapOf(
            Pair("White", "#FFFFFF"),
            Pair("Gray_Dark", "#666666"),
            Pair("Gray_Light", "#999999"),
            Pair("Black", "#333333"),
            Pair("Blue", "#2E9AF1"),
            Pair("Green", "#1FB5AC"),
            Pair("Red", "#FF3159")
        )

        /**
         * Each code is width then height: W is auto, M is match parent and 0 is zero, so "M0"
         * means match-parent width with zero height.
         */
        internal val layoutArrays get() = arrayOf(
            "WW",//auto width and auto height
            "WM",//auto width and match parent height
            "W0",//auto width and zero height
            "MM",//match parent width and height
            "MW",//match parent width and auto height
            "M0",//match parent width and zero height
            "00",//zero width and height
            "0W",//zero width and auto height
            "0M",//zero width and match parent height
        )

    }

    init {
        throw ExceptionInInitializerError("ValueConfigs can't created,this is a tool for configuration")
    }
}
