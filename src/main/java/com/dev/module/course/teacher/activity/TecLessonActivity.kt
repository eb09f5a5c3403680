/*
 * Shows a small dialog-sized screen where the teacher enters a student number and confirms to open
 * a lesson. The confirm button stays disabled until a GPS position is known, taken from the last
 * known fix or from the first live update after location permission is granted. Each fix is
 * formatted into mXyLocation, and confirming sends it with the student number through the view
 * model. An observer on the view model's LiveData mirrors the request state on the button. On
 * success it hides the form and offers a dialog that opens the play screen; on any other state it
 * toasts the error message when one is present.
 */
package com.dev.module.course.teacher.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseVMActivity
import com.dev.module.course.common.dialog.ConfirmDialogFragment
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecLessonBinding
import com.dev.module.course.teacher.viewmodel.TecLessonViewModel
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast

class TecLessonActivity : BaseVMActivity<ActivityTecLessonBinding, TecLessonViewModel>(),
    View.OnClickListener, LocationListener {

    /**
     * Formatted coordinates of the latest fix; null until the first fix arrives.
     */
    private var mXyLocation: String? = null
    /**
     * Lazy, so the system service is looked up only on first use, after the activity has a
     * context.
     */
    private val mLocationManager: LocationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    override fun getViewModelClazz(): Class<TecLessonViewModel> {
        return TecLessonViewModel::class.java
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecLessonBinding {
        return ActivityTecLessonBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        window.apply {
            // The window is sized from the screen size stored by the application: a 1920x1080
            // screen gives a 768x648 window.
            val wl = this.attributes
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置宽高
            wl.width = (BaseApplication.instance.mScreenWidth * 0.4).toInt()
            wl.height = (BaseApplication.instance.mScreenHeight * 0.6).toInt()
            wl.alpha = 1f//设置透明度
            wl.dimAmount = 0.5f//设置遮罩层透明度
            this.attributes = wl
        }

        mBinding.apply {
            // Disabled here and enabled only once a location is known, in updateLocation or
            // onLocationChanged.
            layoutConfirmLoading.isEnabled = false
            setOnClickWithViews(this@TecLessonActivity, textCancel, layoutConfirmLoading)
        }
        requestLocation()
        // Observed with the activity as lifecycle owner, so results are delivered only while this
        // screen is active.
        mViewModel.mTecLessonLiveData.observe(this, mTecLessonObservable)
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.textCancel -> finish()
            mBinding.layoutConfirmLoading -> {
                // The button shows Loading at once; the observer then replaces this with the state
                // the request reports.
                mBinding.layoutConfirmLoading.mDataState = DataState.Loading
                // The phone text is sent exactly as typed, with no trimming or checks. An empty
                // string is sent in place of a missing location.
                mViewModel.requestTecLesson(
                    Pair("stuPhone", mBinding.editStuNum.text.toString()),
                    Pair("xyLocation", mXyLocation ?: "")
                )
            }
        }
    }

    lateinit var mPermissionsLauncher: ActivityResultLauncher<Array<String>>

    private fun requestLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Registered only when a location permission is missing, so reading this lateinit
            // launcher on the already-granted path would throw. Registration has to happen before
            // the activity is started, which holds because this runs during creation.
            mPermissionsLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions: MutableMap<String, Boolean> ->
                val fineLocationGranted: Boolean =
                    permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
                val coarseLocationGranted: Boolean =
                    permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
                // Both permissions must be granted. If either is denied, nothing more happens and
                // the confirm button stays disabled.
                if (fineLocationGranted and coarseLocationGranted) {
                    updateLocation(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                }
            }
            mPermissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            // Permissions are already held, so the cached GPS fix is used directly.
            updateLocation(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        }
    }

    private fun updateLocation(location: Location?) {
        if (location != null) {
            onLocationChanged(location)
            mBinding.layoutConfirmLoading.isEnabled = true
        } else {
            // With no cached fix, continuous GPS updates are requested with zero time and distance
            // thresholds, so every fix reaches onLocationChanged.
            mLocationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                this
            )
        }
    }

    override fun onDestroy() {
        // Updates requested in updateLocation stop with this screen.
        mLocationManager.removeUpdates(this)
        super.onDestroy()
    }

    /**
     * For example, longitude 116.4 and latitude 39.9 give
     * "longitude:116.400000,latitude:39.900000". String.format uses the default locale, which
     * controls the decimal separator.
     */
    override fun onLocationChanged(location: Location) {
        //经度
        mXyLocation =
            "longitude:${String.format("%.6f", location.longitude)},latitude:${String.format(
                "%.6f",
                location.latitude
            )}"
        // Runs on every fix, so the button is enabled as soon as the first update arrives.
        mBinding.layoutConfirmLoading.isEnabled = true
    }

    /**
     * Lazy, so the observer is built on first access, when the LiveData is observed during
     * creation.
     */
    private val mTecLessonObservable: Observer<DataCallBack<Any>> by lazy {
        Observer<DataCallBack<Any>> {
            mBinding.layoutConfirmLoading.mDataState = it.dataState
            if (it.dataState is DataState.Success) {
                // Only the form is hidden; the activity stays alive behind the dialog until its
                // confirm button is pressed.
                mBinding.root.visibility = View.GONE
                val msg = getString(R.string.text_lesson_open_success)
                ConfirmDialogFragment.newInstance(
                    msg,
                    getString(R.string.text_graded_after_lesson),
                    getString(R.string.text_start_playing),
                    object : ConfirmDialogFragment.OnConfirmDialogCallBack {
                        override fun onConfirmClick() {
                            // Opens the play screen, then closes this one so that going back does
                            // not return to the form.
                            BaseApplication.instance.mActivityNavigate.postStartActivity(
                                this@TecLessonActivity,
                                ActivityNavigateImpl.ACTIVITY_PLAY_MAIN
                            )
                            finish()
                        }
                    }
                ).show(supportFragmentManager, null)
            } else {
                // Every non-success state comes here, and a toast appears only when the callback
                // carries an exception.
                it.exception?.let { exception ->
                    exception.eMessage.toast(this)
                }
            }
        }
    }
}
