/*
 * Holds a text view followed by a small progress bar, both built in code from XML attributes, and
 * switches between an idle label and a loading label. Assigning mDataState drives the switch. A
 * Loading value disables the layout and shows the spinner with mLoadingText. Any other value, null
 * included, enables the layout, hides the spinner and shows mLoadText. setEnabled forwards the
 * flag to the text view so its color state list can follow.
 */
package com.dev.module.course.ui.load

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dev.module.course.common.R
import com.dev.module.course.network.DataState
import com.dev.module.course.utils.toDimenValue
import com.dev.module.course.utils.toStringValue

class TextLoadingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Both views are created only when init finds at least one TextLoadingWidget attribute, and
     * mDataState and setEnabled both need them.
     */
    lateinit var mProgressBar: ProgressBar
    lateinit var mTextView: AppCompatTextView
    var mLoadText: String? = null
    /**
     * Starts from the string resource and is replaced only when loadingText is set in XML.
     */
    var mLoadingText: String? = R.string.text_loading.toStringValue(context)

    /**
     * Both labels are read on each assignment, so changing them takes effect at the next
     * assignment.
     */
    var mDataState: DataState? = null
        set(value) {
            if (value is DataState.Loading) {
                // disable this widget while loading
                isEnabled = false
                mProgressBar.visibility = View.VISIBLE
                mTextView.text = mLoadingText
            } else {
                // set Enabled to true
                isEnabled = true
                mProgressBar.visibility = View.GONE
                mTextView.text = mLoadText
            }
            field = value
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TextLoadingWidget)

        if (array.length() > 0) {
            // The default spinner style is the Material small bar on Lollipop and later, and the
            // older small style below that.
            val defStyle =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) android.R.style.Widget_Material_ProgressBar_Small
                else android.R.style.Widget_ProgressBar_Small

            // progressBarSize defaults to dp_20 and is used for both the width and the height.
            val progressBarStyle = array.getResourceId(R.styleable.TextLoadingWidget_progressBarStyle, defStyle)
            val progressBarSize = array.getDimensionPixelSize(
                R.styleable.TextLoadingWidget_progressBarSize,
                R.dimen.dp_20.toDimenValue(context)
            )

            // create a ContextThemeWrapper from attribute
            // so we can properly style the progress-bar from xml attribute
            mProgressBar = ProgressBar(ContextThemeWrapper(context, progressBarStyle))
            mProgressBar.layoutParams = ViewGroup.LayoutParams(progressBarSize, progressBarSize)
            mProgressBar.visibility = View.GONE

            // TypedArray.getString returns null when loadText is absent, which leaves the label
            // empty.
            mLoadText = array.getString(R.styleable.TextLoadingWidget_loadText)
            if (array.hasValue(R.styleable.TextLoadingWidget_loadingText)) {
                mLoadingText = array.getString(R.styleable.TextLoadingWidget_loadingText)
            }

            mTextView = AppCompatTextView(context)
            mTextView.text = mLoadText

            // The appearance is applied first, so the color state and text size set below override
            // its values; RobotoRegular is the fallback.
            val textAppearance = array.getResourceId(R.styleable.TextLoadingWidget_loadTextAppearance, R.style.RobotoRegular)
            // setTextAppearance(int) exists only from API 23; older levels need the context
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTextView.setTextAppearance(textAppearance)
            } else {
                @Suppress("DEPRECATION")
                mTextView.setTextAppearance(context, textAppearance)
            }
            if (array.hasValue(R.styleable.TextLoadingWidget_loadTextColorState)) {
                val colorState = array.getColorStateList(R.styleable.TextLoadingWidget_loadTextColorState)
                mTextView.setTextColor(colorState)
            }

            if (array.hasValue(R.styleable.TextLoadingWidget_loadTextSize)) {
                val textSize = array.getDimensionPixelSize(
                    R.styleable.TextLoadingWidget_loadTextSize,
                    R.dimen.sp_14.toDimenValue(context)
                )
                // COMPLEX_UNIT_PX keeps the already-converted pixel size from being scaled a
                // second time; the sp_14 default is unused because hasValue was checked first.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            // Adding the text first places the spinner after the label.
            addView(mTextView)
            addView(mProgressBar)
        }
        array.recycle()
    }

    /**
     * Forwarding the flag lets a color state list with an enabled state restyle the label during
     * loading.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mTextView.isEnabled = enabled
    }
}
