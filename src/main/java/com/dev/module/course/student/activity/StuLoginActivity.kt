/*
 * Lets a student sign in with phone and password, then saves the session and opens the main
 * screen. Text watchers keep the login button enabled only while both fields hold text. A login
 * tap checks protocol consent, attaches the result observer, encrypts the password and asks the
 * view model to log in. The observer either writes the token and phone into the shared user model,
 * stores it as JSON under "KEY_USER" and finishes with RESULT_OK, or shows the failure state and
 * message. Opening registration detaches the observer and resets the button, and a successful
 * registration result refills both fields.
 */
package com.dev.module.course.student.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.TestAccountDialogFragment
import com.dev.module.course.common.navigateActivity
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.encryptStuPWD
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuLoginBinding
import com.dev.module.course.student.viewmodel.StuLoginViewModel
import com.dev.module.course.ui.SimpleTextWatcher
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast

/**
 * 登录页面
 */
class StuLoginActivity : BaseActivity<ActivityStuLoginBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity; its mLoginLiveData carries each login result to mLoginObservable.
     */
    private val mLoginViewModel: StuLoginViewModel by viewModels()

    /**
     * Registered in onInitFromActivityCreate, which runs before any click can launch registration.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>

    /**
     * Built lazily as one instance, so the observer added on login is the same one that
     * hasObservers checks and removeObserver detaches.
     */
    private val mLoginObservable by lazy {
        Observer<DataCallBack<UserModel>> { back ->
            if (back.dataState is DataState.Success) {
                // Updates the shared user model and then replaces the global copy, so later
                // screens read the new token from CommonParamProvider.
                val model = CommonParamProvider.providerUserModel()
                model.token = back.data?.token
                model.phone = mBinding.textPhone.text.toString()
                // The stored user keeps no password: nothing reads it back, and a later login asks for it.
                model.pwd = ""
                CommonParamProvider.oUserModel = model
                val userJson = NetworkManager.oGson.toJson(model)
                putStorage("KEY_USER", userJson, this)
                navigateActivity(this, StuMainActivity::class.java)
                // RESULT_OK tells a caller that launched login for a result that the user signed
                // in, before this screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // On failure the button leaves the Loading state for the returned one, so the user
                // can tap again.
                mBinding.layoutTextLoading.mDataState = back.dataState
                back.exception?.also {
                    it.eMessage.toast(this)
                }
            }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuLoginBinding {
        return ActivityStuLoginBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        // Registration may return phone and password extras; setting them fires the text watchers,
        // so the login button enables itself.
        mActLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                if (null != data) {
                    mBinding.textPhone.setText(data.getStringExtra(ARG_PHONE))
                    mBinding.textPassword.setText(data.getStringExtra(ARG_PWD))
                }
            }
        }
        mBinding.activityToolbar.activityTitle.text = getString(R.string.login)
        mBinding.activityToolbar.textAccountSwitch.isGone = true
        setOnClickWithViews(
            this,
            mBinding.activityToolbar.imageBack,
            mBinding.activityToolbar.textBack,
            mBinding.activityToolbar.textAccountSwitch,
            mBinding.layoutTextLoading,
            mBinding.textRegister
        )
        // Starts disabled; the watchers below reassess it after every edit of either field.
        mBinding.layoutTextLoading.isEnabled = false
        mBinding.textPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.layoutTextLoading.isEnabled = checkPhoneAndPWD()
            }
        })
        mBinding.textPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.layoutTextLoading.isEnabled = checkPhoneAndPWD()
            }
        })
        // An empty URL hides the consent row, and onClick then skips the checkbox check.
        initProtocolText(BaseApplication.instance.mActivityNavigate.providerProtocolUrl())
    }

    override fun onClick(v: View) {
        if (v == mBinding.activityToolbar.imageBack || v == mBinding.activityToolbar.textBack) {
            finish()
        } else if (v == mBinding.activityToolbar.textAccountSwitch) {
            // The chosen test account fills both fields, which in turn enables the login button
            // through the watchers.
            TestAccountDialogFragment.newInstance(object : TestAccountDialogFragment.OnTestAccountDialogCallBack {
                override fun onTestAccount(account: String, password: String) {
                    mBinding.textPhone.setText(account)
                    mBinding.textPassword.setText(password)
                }
            }).show(supportFragmentManager, null)
        } else if (v == mBinding.layoutTextLoading) {
            // Consent is needed only when a protocol URL exists; for example, with a non-empty URL
            // and the box unchecked, a toast appears and no request is sent.
            if (BaseApplication.instance.mActivityNavigate.providerProtocolUrl().isNotEmpty() && !mBinding.checkbox.isChecked) {
                getString(R.string.toast_protocol_agree).toast(this)
                return
            }
            // Adds the observer only when none is attached, which after a trip to registration
            // means adding it back.
            if (!mLoginViewModel.mLoginLiveData.hasObservers()) {
                mLoginViewModel.mLoginLiveData.observe(this, mLoginObservable)
            }
            mBinding.layoutTextLoading.mDataState = DataState.Loading
            val phone = mBinding.textPhone.text.toString()
            // Only the password is encrypted before sending; the phone goes as typed.
            val pwd = mBinding.textPassword.text.toString().encryptStuPWD()
            mLoginViewModel.requestLogin(arrayOf("phone" to phone, "pwd" to pwd))
        } else if (v == mBinding.textRegister) {
            // Detaches the result handling while registration is open and puts the login button
            // back to its neutral state.
            mLoginViewModel.mLoginLiveData.removeObserver(mLoginObservable)
            mBinding.layoutTextLoading.mDataState = DataState.UN_KNOW
            val intent = Intent(this, StuRegisterActivity::class.java)
            mActLaunch.launch(intent)
        }
    }

    /**
     * True only when both fields are non-empty; whitespace alone counts as filled.
     */
    private fun checkPhoneAndPWD(): Boolean {
        return mBinding.textPhone.text.toString().isNotEmpty() and mBinding.textPassword.text.toString().isNotEmpty()
    }

    /**
     * 协议文本设置
     */
    private fun initProtocolText(protocolUrl: String) {
        if (protocolUrl.isEmpty()) {
            mBinding.layoutProtocol.isGone = true
            return
        }
        val title = getString(R.string.title_protocol_agree)
        val highLightStr = getString(R.string.title_protocol)
        val highlightSpan = SpannableString(title)
        // The phrase is located inside the full sentence, and start..end bounds both the underline
        // and the tap target.
        val start = title.indexOf(highLightStr)
        val end = start + highLightStr.length
        highlightSpan.setSpan(UnderlineSpan(), start, end, 0)
        // Tapping the phrase opens the protocol URL in the in-app web screen; the
        // LinkMovementMethod set below is what lets the span receive taps.
        highlightSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppWebActivity.start(this@StuLoginActivity, null, protocolUrl)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.textProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.textProtocol.text = highlightSpan
    }


    companion object {

        /**
         * Extra keys under which the registration result hands back phone and password.
         */
        const val ARG_PHONE = "arg_phone"
        const val ARG_PWD = "arg_pwd"
    }
}
