/*
 * Tests the student login and register screens. Login is enabled only once phone and password are
 * both filled in, and it needs the protocol checkbox before it sends anything. Registration is
 * started for a result. The test builds the register activity from that request and hands its
 * result back with receiveResult, so login receives the new phone and password as it would on a
 * device.
 */
package com.dev.module.course.student

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.student.activity.StuLoginActivity
import com.dev.module.course.student.activity.StuMainActivity
import com.dev.module.course.student.activity.StuProtocolActivity
import com.dev.module.course.student.activity.StuRegisterActivity
import com.dev.module.course.utils.getStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StuLoginTest : StuTest() {

    @Test
    fun loginNeedsPhonePasswordAndProtocolThenOpensHome() {
        val login = start(StuLoginActivity::class.java)
        val b = login.mBinding
        // The button stays disabled until both phone and password are non-empty.
        assertFalse(b.layoutTextLoading.isEnabled)
        b.textPhone.setText("13800000001")
        assertFalse(b.layoutTextLoading.isEnabled)
        b.textPassword.setText(PASSWORD)
        assertTrue(b.layoutTextLoading.isEnabled)
        click(b.layoutTextLoading)
        // Without the checkbox ticked, a tap only toasts and sends nothing.
        assertEquals("请先阅读并同意《用户服务与隐私协议》", latestToast())
        val text = b.textProtocol.text as Spanned
        // single() fails unless the text has exactly one clickable span, the protocol title.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("《用户服务与隐私协议》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        span.onClick(b.textProtocol)
        val web = shadowOf(login).nextStartedActivity
        assertEquals(AppWebActivity::class.java.name, web.component!!.className)
        // The agreement URL is looked for in the string form of the extras, so the extra key does
        // not matter.
        assertTrue(web.extras.toString().contains("http://test-front.example/PrivacyAgreement.html"))
        b.checkbox.isChecked = true
        click(b.layoutTextLoading)
        waitFor { login.isFinishing }
        assertEquals(StuMainActivity::class.java.name, nextStartedClass(login))
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The stored user JSON carries the phone but not the plain password.
        assertTrue(getStorage("KEY_USER")!!.contains("\"phone\":\"13800000001\""))
        assertFalse(getStorage("KEY_USER")!!.contains(PASSWORD))
    }

    @Test
    fun wrongPasswordToastsTheServerMessageAndRestoresTheButton() {
        val login = start(StuLoginActivity::class.java)
        val b = login.mBinding
        b.textPhone.setText("13800000001")
        b.textPassword.setText("wrong")
        b.checkbox.isChecked = true
        click(b.layoutTextLoading)
        waitFor { latestToast() == "wrong phone or password" }
        assertFalse(login.isFinishing)
        assertTrue(b.layoutTextLoading.isEnabled)
    }

    @Test
    fun registerWithCodeReturnsPhoneAndPasswordToLogin() {
        val login = start(StuLoginActivity::class.java)
        click(login.mBinding.textRegister)
        // The request intent is kept so the register result can be handed back to login at the
        // end.
        val forResult = shadowOf(login).nextStartedActivityForResult
        val reg = start(StuRegisterActivity::class.java, forResult.intent)
        val r = reg.mBinding
        click(r.textProtocol)
        // The protocol screen shows the agreement text, and its back button finishes it.
        val protocol = startNext(reg) as StuProtocolActivity
        assertTrue(texts(protocol.window.decorView).any { it.contains("用户服务与隐私协议") })
        click(protocol.mBinding.activityToolbar.textBack)
        assertTrue(protocol.isFinishing)

        click(r.layoutCodeAction)
        // Asking for a code needs name and phone first.
        assertEquals("请先填写姓名和手机号", latestToast())
        // A number built from nanoTime, 137 plus 8 padded digits, makes each run register a phone
        // that is not yet in use.
        val phone = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        r.editName.setText("小明")
        r.editPhone.setText(phone)
        click(r.layoutCodeAction)
        waitFor { latestToast() == "验证码已发送" }
        // The dev server exposes the code it sent for this phone.
        r.editCode.setText(server.registrationCode(phone))
        r.editPwd.setText("pw123456")
        r.editPwdConfirm.setText("pw123456")
        click(r.layoutRegister)
        // Registering also needs the checkbox, just like login.
        assertEquals("请先阅读并同意《用户服务与隐私协议》", latestToast())
        r.checkbox.isChecked = true
        click(r.layoutRegister)
        waitFor { reg.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reg).resultCode)

        // Handing the register result to login fills in the phone and password, which are then
        // used to log in.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(reg).resultIntent)
        assertEquals(phone, login.mBinding.textPhone.text.toString())
        assertEquals("pw123456", login.mBinding.textPassword.text.toString())
        login.mBinding.checkbox.isChecked = true
        click(login.mBinding.layoutTextLoading)
        waitFor { login.isFinishing }
        assertEquals(StuMainActivity::class.java.name, nextStartedClass(login))
    }
}
