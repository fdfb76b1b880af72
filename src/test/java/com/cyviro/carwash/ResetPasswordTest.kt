/*
 * Covers the forgotten-password flow. The phone gets a code, and the accepted code turns the same
 * form into a new-password form. The reset password then works at login while the old one is
 * refused. The second test checks the refusals: no number, an unregistered one, a wrong code, and
 * passwords that differ or break the rule.
 */
package com.cyviro.carwash

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.ResetPasswordActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val screen = Screen()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = screen.close()

    /**
     * Defaults to the last code the server sent to this phone; passing another code tests a wrong
     * one.
     */
    private fun checkCode(phone: String, code: String = Screen.server.lastCode(phone)!!) =
        screen.type("et_code", code).click("btn_reset", 2500)

    @Test
    fun resetPasswordLogsInAndTheOldOneIsRefused() {
        val phone = "13900050001"
        SpUtil.putBoolean("first_login", true)
        screen.launch().item("rv_splash", 2).click("tv_forget_password")
        screen.type("et_phone", phone).click("btn_code", 2500)
        assertEquals(app.getString(R.string.send_code), screen.toast())
        checkCode(phone)
        // Once the code is accepted, btn_reset switches to confirm, btn_code hides and et_phone's
        // hint asks for the new password. From then on et_phone and et_code take the password and
        // its repeat.
        assertEquals(app.getString(R.string.sure), screen.view<Button>("btn_reset").text.toString())
        assertEquals(View.INVISIBLE, screen.view<View>("btn_code").visibility)
        assertEquals(app.getString(R.string.new_password_hint), screen.view<EditText>("et_phone").hint.toString())
        screen.type("et_phone", "xyz789").type("et_code", "xyz789").click("btn_reset", 2500)
        assertEquals(app.getString(R.string.reset_password_ok), screen.toast())
        assertTrue(screen.activity is LoginActivity)

        // abc123 is the password Screen.login assumes for these accounts; after the reset it must
        // fail.
        screen.type("et_account", phone).type("et_password", "abc123").click("btn_login", 3000)
        assertTrue(screen.activity is LoginActivity)
        assertEquals("账号或密码错误", screen.toast())
        screen.type("et_password", "xyz789").click("btn_login", 3000)
        assertTrue(screen.activity is CertificationActivity)
    }

    @Test
    fun unknownNumberWrongCodeAndMismatchedPasswordsAreRefused() {
        screen.open(Intent(app, ResetPasswordActivity::class.java))
        screen.click("btn_code", 300)
        assertEquals(app.getString(R.string.change_phone_unbind_hint), screen.toast())
        screen.type("et_phone", "13900050007").click("btn_code", 2500)
        assertEquals("该手机号未注册", screen.toast())

        val phone = "13900050002"
        screen.type("et_phone", phone).click("btn_code", 2500)
        val code = Screen.server.lastCode(phone)!!
        // Picks a code sure to differ from the one sent. The form stays on its first step, so
        // btn_reset still reads next.
        checkCode(phone, if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误", screen.toast())
        assertEquals(app.getString(R.string.next), screen.view<Button>("btn_reset").text.toString())

        checkCode(phone)
        screen.type("et_phone", "abc123").type("et_code", "abc124").click("btn_reset", 300)
        assertEquals("两次输入的密码不一致", screen.toast())
        // Matching passwords that break the letters-and-digits rule are refused, and the page
        // stays open.
        screen.type("et_phone", "abcdef").type("et_code", "abcdef").click("btn_reset", 2500)
        assertEquals("密码须为6-12位字母和数字的组合", screen.toast())
        assertTrue(screen.activity is ResetPasswordActivity && !screen.activity.isFinishing)
    }
}
