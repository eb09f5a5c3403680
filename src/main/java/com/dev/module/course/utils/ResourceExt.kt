/*
 * Extensions that turn a resource id Int into its color, drawable, string or pixel dimension,
 * using the application context by default. The string variant formats only when arguments are
 * given, so without them a literal % is returned untouched.
 */
package com.dev.module.course.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dev.module.course.common.BaseApplication

/**
 * Funtion: 资源扩展
 */


/*
 * 获取 ColorValue
 */
fun Int.toColorValue(context: Context = BaseApplication.instance): Int {
    // Throws if the id is not a color resource; a color state list yields its default color.
    return ContextCompat.getColor(context, this)
}

/*
 * 获取 DrawableValue
 */
fun Int.toDrawableValue(context: Context = BaseApplication.instance): Drawable? =
    ContextCompat.getDrawable(context, this)


/*
 * 获取 StringValue
 */
fun Int.toStringValue(context: Context = BaseApplication.instance, vararg any:Any): String =
    if (any.isNotEmpty()) context.resources.getString(this,*any)
    else context.resources.getString(this)


/*
 * 获取 DimenValue
 */
fun Int.toDimenValue(context: Context = BaseApplication.instance): Int =
    context.resources.getDimensionPixelSize(this)
