/*
 * Screen where a teacher views and edits account details. On creation it asks the view model for
 * the current info and fills the form; piano and region choices come back from selector screens
 * through one activity-result launcher, which branches on the type of the returned extra.
 * Submitting opens a confirm dialog, and confirming shows a blocking loading dialog. If a new
 * photo file is pending, it is uploaded first and the returned URL is stored in mPhotoPath before
 * the update request is sent; otherwise the update is sent at once. Three LiveData observers carry
 * this chain, and their failure paths dismiss the loading dialog and toast the error.
 */
package com.dev.module.course.teacher.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.data.AccountInfoModel
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.UrlModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.dialog.PhotoDialogFragment
import com.dev.module.course.teacher.dialog.TecTeachTimeDialogFragment
import com.dev.module.course.teacher.databinding.ActivityTecAccountInfoBinding
import com.dev.module.course.teacher.viewmodel.TecAccountInfoViewModel
import com.dev.module.course.teacher.savePhotoToSDCard
import com.dev.module.course.teacher.imageZoom
import com.dev.module.course.ui.SimpleTextWatcher
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import java.io.File

/**
 * 讲师的账号信息页面
 */
class TecAccountInfoActivity :
    BaseActivity<ActivityTecAccountInfoBinding>(),
    View.OnClickListener,
    ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {

    companion object {
        /**
         * Extra key under which the selector screens return their result, read in the launcher
         * callback as either a PianoModel or an ArrayList of RegionModel.
         */
        const val ARG_TEC_SELECTOR_CONTENT = "arg_tec_select_content"
    }

    /**
     * Activity-scoped view model; its three LiveData are observed in onInitFromActivityCreate.
     */
    private val mTecAccountInfoViewModel: TecAccountInfoViewModel by viewModels()

    /**
     * Region ids from the last area selection, replaced wholesale on each selection and handed to
     * the update request.
     */
    private val mRegionIds: ArrayList<Int> by lazy { arrayListOf() }

    /**
     * Fills the form from loaded info; only education, student count, manifesto and photo are set
     * here, so other fields keep whatever text they already have.
     */
    private val mTecInfoObservable: Observer<DataCallBack<TeachInfoModel>> by lazy {
        Observer { back ->
            if (back.dataState is DataState.Success) {
                back.data?.let {
                    // Keeping the server URL means a submit without a new photo resends the
                    // existing photo URL.
                    mPhotoPath = it.photoUrl
                    mBinding.editEducation.setText(it.education)
                    mBinding.editStuCount.setText(it.stuCount.toString())
                    mBinding.editTecManifesto.setText(it.personManifesto)
                    // A non-empty URL shows the photo and close icons and hides the add icon; an
                    // empty or null URL does the reverse.
                    val hasPhoto = it.photoUrl.isNullOrEmpty().not()
                    mBinding.iconPhoto.visibility = if (hasPhoto) VISIBLE else GONE
                    mBinding.iconAdd.visibility = if (hasPhoto) GONE else VISIBLE
                    mBinding.iconClose.visibility = if (hasPhoto) VISIBLE else GONE
                    if (hasPhoto) {
                        Glide.with(this).load(it.photoUrl).into(mBinding.iconPhoto)
                    }
                }
                // The page switches to success even when data is null, leaving the form untouched.
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
            } else {
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                back.exception?.eMessage?.toast(this)
            }
        }
    }

    /**
     * Second step of the submit chain, reached only when a pending photo file was uploaded.
     */
    private val mUploadFileObservable: Observer<DataCallBack<UrlModel>> by lazy {
        Observer { back ->
            if (back.dataState is DataState.Success) {
                mPhotoPath = back.data?.url
                // Only a non-empty URL continues to the update; the loading dialog stays open
                // until mUpdateInfoObservable dismisses it.
                if (mPhotoPath.isNullOrEmpty().not()) {
                    requestTecUpdateAccountInfo()
                } else {
                    dismissLoadingDialog()
                    getString(R.string.toast_upload_failure).toast(this)
                }
            } else {
                dismissLoadingDialog()
                back.exception?.eMessage?.toast(this)
            }
        }
    }

    /**
     * Final step of the submit chain: the loading dialog is dismissed first, and on success
     * confirming the result dialog closes the screen through onBackPressed.
     */
    private val mUpdateInfoObservable: Observer<DataCallBack<Any>> by lazy {
        Observer { back ->
            dismissLoadingDialog()
            if (back.dataState is DataState.Success) {
                ConfirmCancelDialogFragment.newInstance(
                    getString(R.string.text_update_success), "",
                    object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
                        override fun onConfirmClick() {
                            onBackPressed()
                        }
                    }
                ).show(supportFragmentManager, null)
            } else {
                back.exception?.eMessage?.toast(this)
            }
        }
    }

    /**
     * Piano id taken from PianoModel.cid as a string; null becomes an empty string on submit.
     */
    private var mPianoId: String? = null
    /**
     * Set only by the photo dialog and cleared by the close icon; when non-null, confirming
     * uploads it before the update.
     */
    private var mPhotoFile: File? = null
    /**
     * Remote photo URL sent as photoUrl, coming from loaded info or from an upload result.
     */
    var mPhotoPath: String? = null


    /**
     * Holds only the most recently shown loading dialog.
     */
    var mDialog: Dialog? = null

    /**
     * Assigned in onInitFromActivityCreate, which registers it during creation; clicks on the
     * selector fields rely on it being set.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecAccountInfoBinding {
        return ActivityTecAccountInfoBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.activityTitle.text = getString(R.string.text_tec_account_info)
        setOnClickWithViews(
            this,
            mBinding.activityToolbar.textBack,
            mBinding.activityToolbar.imageBack,
            mBinding.textPianoNumber,
            mBinding.textClassArea,
            mBinding.textGraduateTime,
            mBinding.textBirthday,
            mBinding.layoutTextLoading,
            mBinding.textTeachTime,
            mBinding.iconClose,
            mBinding.layoutPhoto
        )
        // Prefills the phone with the current user's number.
        mBinding.editPhone.setText(CommonParamProvider.providerUserModel().phone)
        // Starts disabled because no region has been selected yet.
        mBinding.layoutTextLoading.isEnabled = false
        mBinding.editPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.layoutTextLoading.run {
                    // Uses non-short-circuit and: for example, phone "123" with no region ids
                    // gives true and false, so the button stays disabled.
                    isEnabled = !s.isNullOrEmpty() and mRegionIds.isNotEmpty()
                }
            }

        })

        // One launcher serves both the piano and the area selectors; only RESULT_OK with data is
        // handled.
        mActLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.let { it ->
                        val any = it.getSerializableExtra(ARG_TEC_SELECTOR_CONTENT)
                        when {
                            any is PianoModel -> run {
                                mPianoId = any.cid.toString()
                                mBinding.textPianoNumber.text = any.cname
                            }
                            any is ArrayList<*> -> run {
                                mRegionIds.clear()
                                // Here enabled depends only on the phone text and is set before
                                // the new ids are added.
                                mBinding.layoutTextLoading.isEnabled = !mBinding.editPhone.text.isNullOrEmpty()
                                // Unchecked cast: elements are taken to be RegionModel.
                                val list = any as ArrayList<RegionModel>
                                var cName = ""
                                // Joins names with a full-width comma and collects ids; for
                                // example regions A(1), B(2) give "A，B" and ids [1, 2].
                                for (idx in list.indices) {
                                    val regionModel = list[idx]
                                    cName += regionModel.name
                                    if (idx != list.size - 1) {
                                        cName += "，"
                                    }
                                    mRegionIds.add(regionModel.id)
                                }
                                mBinding.textClassArea.text = cName
                            }
                        }
                    }
                }
            }

        // Observers are bound to this activity's lifecycle before the first request, so the info
        // result is delivered to mTecInfoObservable.
        mTecAccountInfoViewModel.mTecInfoLiveData.observe(this, mTecInfoObservable)
        mTecAccountInfoViewModel.mUploadFileLiveData.observe(this, mUploadFileObservable)
        mTecAccountInfoViewModel.mTecUpdateLiveData.observe(this, mUpdateInfoObservable)
        mTecAccountInfoViewModel.requestTeacherInfo()
    }

    override fun onClick(v: View?) {
        // Dispatch compares the clicked view against each bound view.
        when (v) {
            mBinding.activityToolbar.textBack, mBinding.activityToolbar.imageBack -> onBackPressed()
            mBinding.textPianoNumber -> mActLaunch.launch(
                Intent(
                    this,
                    TecSelectorPianosActivity::class.java
                )
            )
            mBinding.textClassArea -> mActLaunch.launch(
                Intent(
                    this,
                    TecSelectorAreaActivity::class.java
                )
            )
            // This activity is passed as the callback, so confirming runs onConfirmClick and
            // starts the submit.
            mBinding.layoutTextLoading -> ConfirmCancelDialogFragment.newInstance(
                getString(R.string.hint_submit_title),
                getString(R.string.hint_phone_changed_content), this
            ).show(supportFragmentManager, null)
            // The same year-month picker serves birthday, graduation time and teaching time; the
            // shown text is year and month joined with no separator.
            mBinding.textBirthday -> TecTeachTimeDialogFragment.newInstance(object :
                TecTeachTimeDialogFragment.OnTeachTimeCallBack {
                override fun onTeachTimeConfirm(year: String, month: String) {
                    mBinding.textBirthday.text = year + month
                }

            }).show(supportFragmentManager, null)
            mBinding.textGraduateTime -> TecTeachTimeDialogFragment.newInstance(object :
                TecTeachTimeDialogFragment.OnTeachTimeCallBack {
                override fun onTeachTimeConfirm(year: String, month: String) {
                    mBinding.textGraduateTime.text = year + month
                }
            }
            ).show(supportFragmentManager, null)
            mBinding.textTeachTime -> TecTeachTimeDialogFragment.newInstance(object :
                TecTeachTimeDialogFragment.OnTeachTimeCallBack {
                override fun onTeachTimeConfirm(year: String, month: String) {
                    mBinding.textTeachTime.text = year + month
                }
            }
            ).show(supportFragmentManager, null)
            // Removing the photo clears both the pending file and the URL, so a submit sends an
            // empty photoUrl.
            mBinding.iconClose -> {
                mBinding.iconPhoto.visibility = GONE
                mBinding.iconClose.visibility = GONE
                mBinding.iconAdd.visibility = VISIBLE
                mPhotoFile = null
                mPhotoPath = null
            }
            mBinding.layoutPhoto -> PhotoDialogFragment.newInstance(object :
                PhotoDialogFragment.OnPhotoDialogCallBack {
                override fun onTakePictureUri(bitmap: Bitmap?) {
                    // The pending file is reset first; a null bitmap leaves no file and leaves the
                    // icons as they were.
                    mPhotoFile = null
                    bitmap?.let {
                        mBinding.iconPhoto.visibility = VISIBLE
                        mBinding.iconClose.visibility = VISIBLE
                        mBinding.iconAdd.visibility = GONE
                        Glide.with(this@TecAccountInfoActivity).load(it).into(mBinding.iconPhoto)
                        // The bitmap goes through imageZoom and is saved under the name
                        // "take_photo"; the file is uploaded only on confirm.
                        mPhotoFile =
                            savePhotoToSDCard(this@TecAccountInfoActivity, imageZoom(it), "take_photo")
                    }
                }
            }).show(supportFragmentManager, null)
        }
    }

    /**
     * Entry point of the submit chain after the user confirms.
     */
    override fun onConfirmClick() {
        showLoadingDialog(this)
        // Without a pending file the update is sent straight away with the current mPhotoPath.
        if (mPhotoFile == null) {
            requestTecUpdateAccountInfo()
        } else {
            mPhotoFile?.run {
                mTecAccountInfoViewModel.requestUploadFile(this)
            }
        }
    }

    /**
     * Gathers every form value; null piano id and photo path become empty strings, and the
     * mRegionIds list object itself is given to the model.
     */
    fun requestTecUpdateAccountInfo() {
        val phone = mBinding.editPhone.text.toString()
        val birthday = mBinding.textBirthday.text.toString()
        val education = mBinding.editEducation.text.toString()
        val graduateSchool = mBinding.editGraduateSchool.text.toString()
        val graduateTime = mBinding.textGraduateTime.text.toString()
        val pianoNumber = mPianoId ?: ""
        val regionIds = mRegionIds
        val photoUrl = mPhotoPath ?: ""
        val teachTime = mBinding.textTeachTime.text.toString()
        // Student count is sent as the raw field text, so it may be empty or non-numeric.
        val countStu = mBinding.editStuCount.text.toString()
        val tecWord = mBinding.editTecManifesto.text.toString()
        mTecAccountInfoViewModel.requestTecUpdateAccountInfo(
            AccountInfoModel(
                phone,
                birthday,
                education,
                graduateSchool,
                graduateTime,
                pianoNumber,
                regionIds,
                photoUrl,
                teachTime,
                countStu,
                tecWord
            )
        )
    }

    /**
     * 显示全局Loading
     */
    fun showLoadingDialog(context: Context) {
        // Loading dialog built from the app's loading layout and dialog style.
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_app_loading)
        // Not cancelable, so back presses cannot close it while a request runs.
        dialog.setCancelable(false)
        dialog.show()
        // Replaces any earlier reference; only this dialog can later be dismissed.
        mDialog = dialog
    }

    /**
     * 隐藏全局Loading
     */
    fun dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown; the reference is kept after dismissing.
        if (mDialog != null) {
            mDialog!!.dismiss()
        }
    }
}
