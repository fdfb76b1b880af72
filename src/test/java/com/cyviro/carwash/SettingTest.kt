/*
 * Exercises the settings page of a logged-in account: its links to the password pages, logout, the
 * about page with its version, protocol and update download, and the two-step phone change. Each
 * test reaches the work tab through Screen.loginToWorkTab. MiscDriver.ask then sends requests
 * straight to the server to check what it holds after the UI is done.
 */
package com.cyviro.carwash

import android.app.DownloadManager
import android.content.Context
import android.widget.Button
import com.cyviro.carwash.act.AboutActivity
import com.cyviro.carwash.act.ChangePayPasswordActivity
import com.cyviro.carwash.act.ChangePhoneActivity
import com.cyviro.carwash.act.ResetPasswordActivity
import com.cyviro.carwash.act.SettingActivity
import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()


    private fun settings(phone: String) = screen.loginToWorkTab(phone).click("tv_mine").click("tv_system_setting")

    /** Types the phone, asks for its SMS code, types the code the server sent and taps the bind button. */
    private fun verify(phone: String, code: String? = null) {
        // btn_bind serves both steps of the phone change, so the same helper verifies the old
        // number and binds the new one.
        screen.type("et_phone", phone).click("btn_code", 2500)
        (if (code == null) screen.sms("et_code", phone) else screen.type("et_code", code)).click("btn_bind", 2500)
    }

    @Test
    fun settingLinksAndLogoutEndingTheToken() {
        settings("13900100002")
        screen.click("tv_reset_password")
        assertTrue(screen.activity is ResetPasswordActivity)
        screen.back().click("tv_pay_password")
        assertTrue(screen.activity is ChangePayPasswordActivity)
        screen.back()
        // Kept so that, after logout clears it, the old token can be put back to show that the
        // server now refuses it.
        val token = SpUtil.token
        screen.click("btn_exit", 3000)
        assertTrue(screen.activity is LoginActivity)
        assertEquals(listOf("13900100002", ""), listOf(screen.text("et_account"), screen.text("et_password")))
        assertEquals("", SpUtil.token)
        SpUtil.token = token
        // A request carrying the logged-out token returns code 10001, so logout ended it on the
        // server too; the token is cleared again afterwards.
        assertEquals(10001, MiscDriver.ask(RequestBuilder.netService::getUserInfo).code)
        SpUtil.token = ""
    }

    @Test
    fun aboutShowsVersionProtocolsAndDownloadsTheNewerApk() {
        settings("13900100001").click("tv_about_bjy", 2500)
        assertTrue(screen.activity is AboutActivity)
        assertEquals("当前版本：1.5.3", screen.text("tv_current_version"))
        screen.click("tv_fls_register_protocol")
        assertTrue(screen.activity is WebActivity)
        assertEquals(FLS_REGISTER_PROTOCOL, screen.activity.intent.getStringExtra("url"))
        screen.back().click("ll_update")
        val downloads = shadowOf(screen.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The latest download request is the one the update tap made. Its URL names 1.6.0, newer
        // than the 1.5.3 shown.
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals(Screen.server.baseUrl() + "download/carwash-1.6.0.apk", request.uri.toString())
    }

    @Test
    fun changePhoneVerifiesTheOldNumberThenBindsTheNew() {
        settings("13900100003").click("tv_change_phone")
        assertTrue(screen.activity is ChangePhoneActivity)
        verify("13900100003")
        // Once the old number is verified, the button moves to the bind step and both fields are
        // cleared.
        assertEquals("绑定新手机号", screen.view<Button>("btn_bind").text.toString())
        assertEquals(listOf("", ""), listOf(screen.text("et_phone"), screen.text("et_code")))
        verify("13900100009")
        assertEquals("新手机号绑定成功", screen.toast())
        assertTrue(screen.activity is SettingActivity)
        // The server's user info confirms the new number now belongs to the account.
        assertEquals("13900100009", MiscDriver.ask(RequestBuilder.netService::getUserInfo).data!!.mobile)
    }

    @Test
    fun changePhoneRefusesEmptyFieldsAWrongCodeAndAnotherOldNumber() {
        settings("13900100002").click("tv_change_phone")
        screen.click("btn_bind")
        assertEquals("请输入当前手机号", screen.toast())
        screen.type("et_phone", "13900100002").click("btn_bind")
        assertEquals("请输入验证码", screen.toast())
        // A code other than the one sent is refused, and the button stays on the verify step.
        verify("13900100002", "1234567")
        assertEquals("验证当前手机号", screen.view<Button>("btn_bind").text.toString())
        // A number that is not the account's own passes the first step, but the bind is refused.
        verify("13900100008")
        // The bind fails because the number verified was not the account's own, and the account
        // keeps its old number.
        verify("13900100007")
        assertEquals("请先验证原手机号", screen.toast())
        assertTrue(screen.activity is ChangePhoneActivity)
        assertEquals("13900100002", MiscDriver.ask(RequestBuilder.netService::getUserInfo).data!!.mobile)
    }
}
