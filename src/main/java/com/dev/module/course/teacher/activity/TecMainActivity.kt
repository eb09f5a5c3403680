/*
 * Builds the teacher's home screen as a container of coloured entries and routes taps on them.
 * onInitFromActivityCreate creates one MainIconNameModel per entry, keeps only the enabled ones,
 * and gives them to the container along with a helper that both draws each entry and handles its
 * click. The click handler dispatches on iconType to open a screen. The lesson entry first checks
 * GPS; if it is off, a confirm dialog appears, and confirming it opens the location settings.
 */
package com.dev.module.course.teacher.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.common.navigateActivity
import com.dev.module.course.data.MainIconNameModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecMainBinding
import com.dev.module.course.teacher.databinding.ItemTecMainBinding
import com.dev.module.course.ui.ItemWidgetHelperImpl
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toStringValue

class TecMainActivity : BaseActivity<ActivityTecMainBinding>(),
    ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {

    /**
     * Entry type codes, used both by the model list in onInitFromActivityCreate and by the when in
     * onItemClick. Each must stay distinct, because a duplicate would send two entries to the
     * first matching branch. Display order comes from the model array, not from these values.
     */
    companion object {
        const val TYPE_TEC_SCHEDULE = 1
        const val TYPE_TEC_SETTING = 2
        const val TYPE_TEC_COURSE = 3
        const val TYPE_TEC_LESSON = 4
        const val TYPE_TEC_ACCOUNT_INFO = 5
        const val TYPE_TEC_MUSIC_RESP = 6
    }

    /**
     * Fetched on first access, which is the first tap on the lesson entry. It is used only to
     * check whether the GPS provider is enabled.
     */
    private val mLocationManager: LocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    /**
     * Gives the container per-entry rendering and click handling. It is assigned to the container
     * before any item is added in onInitFromActivityCreate.
     */
    private val mItemMainIconHelper: ItemWidgetHelperImpl<MainIconNameModel> by lazy {
        object : ItemWidgetHelperImpl<MainIconNameModel> {
            override fun createItemView(
                inflater: LayoutInflater,
                parent: ViewGroup,
                item: MainIconNameModel
            ): View {
                // Inflates a new item layout without attaching it to parent, then fills in the
                // point colour, text colour and label. initItemView repeats the same three
                // assignments on an existing view, so the two must change together.
                return ItemTecMainBinding.inflate(inflater, parent, false).run {
                    circlePoint.mPointColor = item.iconColorInt
                    textAction.setTextColor(item.textColorInt)
                    textAction.text = item.iconName
                    root
                }
            }

            override fun initItemView(view: View, item: MainIconNameModel, position: Int) {
                ItemTecMainBinding.bind(view).run {
                    circlePoint.mPointColor = item.iconColorInt
                    textAction.setTextColor(item.textColorInt)
                    textAction.text = item.iconName
                }
            }

            /**
             * An iconType value that matches no branch falls through the when and does nothing.
             */
            override fun onItemClick(view: View?, item: MainIconNameModel, position: Int) {
                when (item.iconType) {
                    TYPE_TEC_SCHEDULE -> navigateActivity(
                        this@TecMainActivity,
                        TecScheduleActivity::class.java
                    )
                    TYPE_TEC_SETTING -> navigateActivity(
                        this@TecMainActivity,
                        TecSettingActivity::class.java
                    )
                    TYPE_TEC_COURSE -> navigateActivity(
                        this@TecMainActivity,
                        TecCourseActivity::class.java
                    )
                    // The lesson screen opens only while the GPS provider is on. Otherwise a
                    // confirm/cancel dialog is shown with this activity as its callback, and
                    // confirming leads to onConfirmClick.
                    TYPE_TEC_LESSON -> if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        navigateActivity(
                            this@TecMainActivity,
                            TecLessonActivity::class.java
                        )
                    } else {
                        ConfirmCancelDialogFragment.newInstance(
                            getString(R.string.dialog_location_title),
                            getString(R.string.dialog_location_sub_title),
                            this@TecMainActivity
                        ).show(supportFragmentManager, null)
                    }
                    TYPE_TEC_ACCOUNT_INFO -> navigateActivity(
                        this@TecMainActivity,
                        TecAccountInfoActivity::class.java
                    )
                    // Opens the in-app web page at a fixed address, titled with the same string as
                    // the entry label.
                    TYPE_TEC_MUSIC_RESP -> AppWebActivity.start(
                        this@TecMainActivity,
                        getString(R.string.text_music_resp),
                        "https://resource-library.example/ppp-archive/"
                    )
                }
            }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecMainBinding {
        return ActivityTecMainBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        // Entries appear in this array's order: schedule, course, lesson, account info, music
        // resource, setting. The music resource entry is enabled only when providerProtocolUrl()
        // returns an empty string. The other entries use the model's default enable value.
        arrayOf(
            MainIconNameModel(
                iconType = TYPE_TEC_SCHEDULE,
                iconColorInt = toColorValue(R.color.red, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_tec_schedule, this)
            ),
            MainIconNameModel(
                iconType = TYPE_TEC_COURSE,
                iconColorInt = toColorValue(R.color.gray_dark, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_tec_course, this)
            ),
            MainIconNameModel(
                iconType = TYPE_TEC_LESSON,
                iconColorInt = toColorValue(R.color.gray_light, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_tec_lesson, this)
            ),
            MainIconNameModel(
                iconType = TYPE_TEC_ACCOUNT_INFO,
                iconColorInt = toColorValue(R.color.green, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_tec_account_info, this)
            ),
            MainIconNameModel(
                iconType = TYPE_TEC_MUSIC_RESP,
                iconColorInt = toColorValue(R.color.color_EB817F, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_music_resp, this),
                enable = BaseApplication.instance.mActivityNavigate.providerProtocolUrl()
                    .isEmpty()
            ),
            MainIconNameModel(
                iconType = TYPE_TEC_SETTING,
                iconColorInt = toColorValue(R.color.blue, this),
                textColorInt = toColorValue(R.color.white, this),
                iconName = toStringValue(R.string.text_setting, this)
            )
        ).let { array ->
            mBinding.run {
                // The count uses the same predicate as the filter below, so the size passed here
                // equals the number of addItem calls. For example, with only the music entry
                // disabled, 5 is passed and 5 entries are added.
                container.resetContainerItem(array.count { it.enable })
                container.mItemWidgetHelper = mItemMainIconHelper
                array.filter { it.enable }.forEach {
                    container.addItem(it)
                }
            }
        }
    }

    /**
     * Runs when the location dialog is confirmed and opens the system location settings. Once GPS
     * is on, tapping the lesson entry again passes the provider check.
     */
    override fun onConfirmClick() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
