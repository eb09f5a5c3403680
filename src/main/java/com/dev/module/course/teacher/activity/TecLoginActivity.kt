/*
 * Teacher login screen that keeps its login button disabled until both the phone and password
 * fields contain text, then sends the phone and encrypted password through the view model. A
 * lazily created LiveData observer is attached on the first login click. On success it updates the
 * shared user model, saves it as JSON, opens the main screen and finishes with RESULT_OK. For any
 * other state it hands that state to the login button and toasts the error message if one exists.
 * When a protocol URL is provided, the agreement text links to it and logging in requires the
 * checkbox; otherwise that block is hidden.
 */
package com.dev.module.course.teacher.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.navigateActivity
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.TestAccountDialogFragment
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.encryptTecPWD
import com.dev.module.course.teacher.databinding.ActivityTecLoginBinding
import com.dev.module.course.teacher.viewmodel.TecLoginViewModel
import com.dev.module.course.ui.SimpleTextWatcher
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast

class TecLoginActivity : BaseActivity<ActivityTecLoginBinding>(), View.OnClickListener {

    private val mLoginViewModel: TecLoginViewModel by viewModels()

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecLoginBinding =
        ActivityTecLoginBinding.inflate(layoutInflater)


    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.activityTitle.text = getString(com.dev.module.course.teacher.R.string.login)
        mBinding.activityToolbar.textAccountSwitch.visibility = View.GONE
        setOnClickWithViews(
            this,
            mBinding.activityToolbar.imageBack,
            mBinding.activityToolbar.textBack,
            mBinding.layoutTextLoading,
            mBinding.activityToolbar.textAccountSwitch
        )
        // The button starts disabled because the watchers below run only on edits. After each
        // change to either field, they re-run checkPhoneAndPWD, so the button becomes enabled only
        // when both fields hold at least one character.
        mBinding.layoutTextLoading.isEnabled = false
        mBinding.textPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                mBinding.layoutTextLoading.isEnabled = checkPhoneAndPWD()
            }
        })
        mBinding.textPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                mBinding.layoutTextLoading.isEnabled = checkPhoneAndPWD()
            }
        })

        BaseApplication.instance.mActivityNavigate.providerProtocolUrl().also { protocolUrl ->
            initProtocolText(protocolUrl)
        }

    }

    /**
     * Lazy creation yields a single Observer instance, which lets the hasObservers check in
     * onClick avoid registering it again on later clicks.
     */
    private val mLoginObservable: Observer<DataCallBack<UserModel>> by lazy {
        object : Observer<DataCallBack<UserModel>> {
            override fun onChanged(back: DataCallBack<UserModel>) {
                when (back.dataState) {
                    is DataState.Success -> CommonParamProvider.providerUserModel().apply {
                        // The token is copied as-is and is null when the callback carries no data.
                        token = back.data?.token
                        phone = mBinding.textPhone.text.toString()
                        // The stored user keeps no password: nothing reads it back, and a later login asks for it.
                        pwd = ""
                    }.also { user ->
                        CommonParamProvider.oUserModel = user
                        // The user model is saved under "KEY_USER" as JSON produced by the shared
                        // Gson instance.
                        putStorage("KEY_USER", NetworkManager.oGson.toJson(user), this@TecLoginActivity)
                        navigateActivity(this@TecLoginActivity, TecMainActivity::class.java)
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> {
                        // Any non-success state goes to the button so it can leave its loading
                        // display, and a toast appears only when the exception has a message.
                        mBinding.layoutTextLoading.mDataState = back.dataState
                        back.exception?.eMessage?.also { it.toast(this@TecLoginActivity) }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.activityToolbar.imageBack -> finish()
            mBinding.activityToolbar.textBack -> finish()
            mBinding.activityToolbar.textAccountSwitch -> {
                TestAccountDialogFragment.newInstance(object : TestAccountDialogFragment.OnTestAccountDialogCallBack{
                    override fun onTestAccount(account: String, password: String) {
                        mBinding.textPhone.setText(account)
                        mBinding.textPassword.setText(password)
                    }
                }).show(supportFragmentManager, null)
            }
            mBinding.layoutTextLoading -> {
                // The checkbox is enforced only when a protocol URL exists, which matches
                // initProtocolText hiding the protocol block for an empty URL.
                if (BaseApplication.instance.mActivityNavigate.providerProtocolUrl().isNotEmpty() && !mBinding.checkbox.isChecked) {
                    getString(com.dev.module.course.teacher.R.string.toast_protocol_agree).toast(this)
                    return
                }
                // The observer is bound to this activity's lifecycle, so it is removed when the
                // activity is destroyed.
                if (!mLoginViewModel.mLoginLiveData.hasObservers()) mLoginViewModel.mLoginLiveData.observe(this, mLoginObservable)
                // Loading is set before the request so the button shows the pending state while
                // the call runs.
                mBinding.layoutTextLoading.mDataState = DataState.Loading
                mLoginViewModel.requestLogin(
                    "phone" to mBinding.textPhone.text.toString(),
                    "pwd" to mBinding.textPassword.text.toString().encryptTecPWD()
                )
            }
        }
    }


    /**
     * 检查用户名密码
     */
    private fun checkPhoneAndPWD(): Boolean = mBinding.textPhone.text.toString().length > 0 && mBinding.textPassword.text.toString().length > 0


    private fun initProtocolText(protocolUrl: String) {
        if (protocolUrl.isEmpty()) {
            mBinding.layoutProtocol.visibility = View.GONE
            return
        }
        val protocolAgree = getString(com.dev.module.course.teacher.R.string.title_protocol_agree)
        val protocol = getString(com.dev.module.course.teacher.R.string.title_protocol)
        protocolAgree.let {
            val spannable: Spannable = SpannableString(it)
            // The span covers the protocol title where it appears inside the agreement sentence.
            // For example, a title starting at index 10 with length 6 is underlined and made
            // clickable over 10 to 16.
            val startIndex = it.indexOf(protocol)
            val endIndex = startIndex + protocol.length
            spannable.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the span opens the protocol URL in the app's web screen, with null
                    // passed as the second argument.
                    AppWebActivity.start(this@TecLoginActivity, null, protocolUrl)
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This movement method is what delivers taps on the TextView to the ClickableSpan.
            mBinding.textProtocol.movementMethod = LinkMovementMethod.getInstance()
            mBinding.textProtocol.text = spannable
        }
    }

}
