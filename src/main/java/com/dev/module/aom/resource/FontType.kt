/*
 * Lists the fonts, each with a style name and a font resource name used by the style generator,
 * plus a font resource id that getTypeFace loads at runtime.
 */
package com.dev.module.aom.resource

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

enum class FontType(val fontName: String?, val fontValue: String?, private val fontResId: Int?) {

    /**
     * font RobotoRegular
     */
    ROBOTO_REGULAR("RobotoRegular", "roboto_regular", R.font.roboto_regular),

    /**
     * font RobotoItalic
     */
    ROBOTO_ITALIC("RobotoItalic", "roboto_italic", R.font.roboto_italic),

    /**
     * font RobotoBold
     */
    ROBOTO_BOLD("RobotoBold", "roboto_bold", R.font.roboto_bold),

    /**
     * font null
     */
    FONT_EMPTY(null, null, -1),;


    fun getTypeFace(context: Context): Typeface? {
        // FONT_EMPTY carries -1, so it returns null without calling ResourcesCompat; the null
        // check covers constants built with a null id.
        if (fontResId == null || fontResId == -1) return null
        return ResourcesCompat.getFont(context, fontResId)
    }


}
