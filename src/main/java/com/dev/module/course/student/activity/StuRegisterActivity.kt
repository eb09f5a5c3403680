/*
 * A student registration screen that collects phone, name, verification code and a password twice,
 * and sends them through StuRegisterViewModel in two steps. The code button sends the phone and
 * name to requestCheckCode. The register button checks the form and sends every field, with the
 * passwords encrypted, to requestRegister. Each request has a lazily built observer on its
 * LiveData that sets the matching button's mDataState and shows any error message. A successful
 * registration returns the phone and password to the caller and closes the screen. The
 * registration takes its regId from the last code response, so the code request is meant to come
 * first.
 */
package com.dev.module.course.student.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.navigateActivity
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.encryptStuPWD
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuRegisterBinding
import com.dev.module.course.student.viewmodel.StuRegisterViewModel
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toStringValue
import com.dev.module.course.utils.toast

class StuRegisterActivity : BaseActivity<ActivityStuRegisterBinding>(), View.OnClickListener {
    companion object {
        /** 注册成功后通过结果返回的参数 */
        const val ARG_PHONE = "arg_phone"
        /**
         * Holds the password exactly as typed, not the encryptStuPWD form sent in the request.
         */
        const val ARG_PWD = "arg_pwd"
    }

    private val mRegisterViewModel by viewModels<StuRegisterViewModel>()
    /**
     * The button's mDataState is set from every callback, success or not, so the Loading state set
     * in onClick is always replaced. A failure with a null exception changes the state without
     * showing a toast.
     */
    private val mCodeObservable: Observer<DataCallBack<UserModel>> by lazy {
        Observer<DataCallBack<UserModel>> { dataCallBack ->
            if (dataCallBack.dataState is DataState.Success) {
                R.string.text_code_success.toStringValue(this).toast(this)
            } else {
                dataCallBack.exception?.let {
                    it.eMessage.toast(this)
                }
            }
            mBinding.layoutCodeAction.mDataState = dataCallBack.dataState
        }
    }
    /**
     * On success the button state is left alone because the activity finishes. Only the failure
     * branch resets it and shows the error.
     */
    private val mRegisterObservable: Observer<DataCallBack<UserModel>> by lazy {
        Observer<DataCallBack<UserModel>> { dataCallBack ->
            if (dataCallBack.dataState is DataState.Success) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(ARG_PHONE, mBinding.editPhone.text.toString())
                        putExtra(ARG_PWD, mBinding.editPwd.text.toString())
                    })
                finish()
            } else {
                mBinding.layoutRegister.mDataState = dataCallBack.dataState
                dataCallBack.exception?.let {
                    it.eMessage.toast(this)
                }
            }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuRegisterBinding {
        return ActivityStuRegisterBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.activityTitle.text = getString(R.string.text_register)
        setOnClickWithViews(
            this,
            mBinding.activityToolbar.imageBack,
            mBinding.activityToolbar.textBack,
            mBinding.layoutCodeAction,
            mBinding.textProtocol,
            mBinding.layoutRegister
        )
        // Observing with this activity as owner ties both observers to its lifecycle. Each lazy
        // observer is first created here.
        mRegisterViewModel.mCodeLiveData.observe(this, mCodeObservable)
        mRegisterViewModel.mRegisterLiveData.observe(this, mRegisterObservable)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.activityToolbar.imageBack, mBinding.activityToolbar.textBack -> finish()
            mBinding.layoutCodeAction -> {
                val codePairs = providerPhoneAndNameInfo()
                if (codePairs != null) {
                    // Loading is set before the request, and mCodeObservable replaces it when the
                    // result arrives.
                    mBinding.layoutCodeAction.mDataState = DataState.Loading
                    mRegisterViewModel.requestCheckCode(codePairs)
                } else {
                    // Shown when the phone or name is empty.
                    getString(R.string.toast_code_action).toast(this)
                }
            }
            mBinding.textProtocol -> {
                navigateActivity(this, StuProtocolActivity::class.java)
            }
            mBinding.layoutRegister -> {
                val registerPairs = providerRegisterInfo()
                if (registerPairs != null) {
                    mBinding.layoutRegister.mDataState = DataState.Loading
                    // No else branch is needed because providerRegisterInfo has already shown the
                    // right toast before returning null.
                    mRegisterViewModel.requestRegister(registerPairs)
                }
            }
        }
    }

    /**
     * Returns null unless both phone and name are non-empty, leaving the toast to the caller. Text
     * is read as-is, so a field holding only spaces still passes.
     */
    private fun providerPhoneAndNameInfo(): Array<Pair<Any, Any>>? {
        val phone = mBinding.editPhone.text.toString()
        val name = mBinding.editName.text.toString()
        if (phone.isNotEmpty() && name.isNotEmpty()) {
            return arrayOf(
                "uname" to name,
                "phone" to phone,
                "regCenterId" to "1"/*默认值*/
            )
        }
        return null
    }

    private fun providerRegisterInfo(): Array<Pair<Any, Any>>? {
        val phone = mBinding.editPhone.text.toString()
        val code = mBinding.editCode.text.toString()
        val pwd = mBinding.editPwd.text.toString()
        val pwdConfirm = mBinding.editPwdConfirm.text.toString()
        val name = mBinding.editName.text.toString()
        val validInfo =
            phone.isNotEmpty() && code.isNotEmpty() && pwd.isNotEmpty() && pwdConfirm.isNotEmpty() && name.isNotEmpty()
        // If no code response exists yet, or its data is null, regId falls back to "1".
        val regId = mRegisterViewModel.mCodeLiveData.value?.data?.regId ?: "1"/*默认值*/
        // Checks run in order: first any empty field (five in all), then the protocol checkbox,
        // with one toast per failed check.
        if (!validInfo) {
            R.string.toast_register_action.toStringValue(this).toast(this)
        } else {
            if (!mBinding.checkbox.isChecked) {
                R.string.toast_protocol_action.toStringValue(this).toast(this)
            } else {
                return arrayOf(
                    "regId" to regId,
                    "regCenterId" to "1"/*默认值*/,
                    "phone" to phone,
                    "code" to code,
                    "pwd" to pwd.encryptStuPWD(),
                    "pwd2" to pwdConfirm.encryptStuPWD(),
                    "uname" to name
                )
            }
        }
        // Reached only after one of the toasts above.
        return null
    }
}
