/*
 * Drives registration end to end: a new number gets an SMS code from Screen.server, completes the
 * form, and lands logged in on the certification page. The second test walks the form's refusals
 * one rule at a time, then a wrong code, then the send-code countdown running out.
 */
package com.cyviro.carwash

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.RegisterActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()

    @Test
    fun newAccountRegistersAndLogsIn() {
        SpUtil.putBoolean("first_login", true)
        screen.launch().item("rv_splash", 2).click("btn_register", 3000)
        // The register landing page lists three ads and its questions; tapping btn_register there
        // reveals the form in ll.
        assertEquals(3, screen.view<RecyclerView>("rv_ad").adapter!!.itemCount)
        assertTrue(screen.shows().contains("Q：洗车师傅需要什么条件？"))
        screen.click("btn_register")
        assertEquals(View.VISIBLE, screen.view<View>("ll").visibility)

        val phone = "13900050009"
        // The 2500 ms wait lets the code request reach the server, so sms() below finds the code
        // it sent.
        screen.type("et_account", phone).click("btn_code", 2500)
        assertEquals(screen.activity.getString(R.string.send_code), screen.toast())
        // cb must be ticked before completing, or the protocol tip is shown instead of
        // registering.
        screen.sms("et_code", phone).type("et_password", "abc123")
            .click("cb", 100).click("btn_complete", 4000)

        assertTrue(screen.activity is CertificationActivity)
        assertEquals(phone, SpUtil.account)
        assertTrue(SpUtil.token.isNotEmpty())
    }

    @Test
    fun formRulesWrongCodeAndTheCountdown() {
        val app = RuntimeEnvironment.getApplication()
        screen.open(Intent(app, RegisterActivity::class.java)).settle(1000).click("btn_register")
        screen.click("btn_code", 300)
        assertEquals(app.getString(R.string.tip_account), screen.toast())

        val phone = "13900050008"
        screen.type("et_account", phone).click("btn_code", 2500)
        val sentAt = System.currentTimeMillis()
        val button = screen.view<Button>("btn_code")
        assertFalse(button.isEnabled)
        val first = button.text.toString()
        screen.settle(2200)
        // The button shows the seconds left followed by 秒. With the suffix removed, the number
        // after 2.2 s must be smaller than the first.
        assertTrue("$first then ${button.text}", button.text.toString().removeSuffix("秒").toInt() < first.removeSuffix("秒").toInt())

        fun refused(code: String, pass: String, tip: Int) {
            screen.type("et_code", code).type("et_password", pass).click("btn_complete", 300)
            assertEquals(pass, app.getString(tip), screen.toast())
        }
        // Each check is reached with the ones before it satisfied: first an empty code, then an
        // empty password, then passwords breaking the letters-and-digits rule, then the unticked
        // protocol box.
        refused("", "abc123", R.string.register_code_hint)
        refused("123456", "", R.string.tip_password)
        for (pass in listOf("abcdef", "123456", "ab123", "abc1234567890", "abc 123"))
            refused("123456", pass, R.string.tip_password_rule)
        refused("123456", "abc123", R.string.tip_check_protocol)

        val code = Screen.server.lastCode(phone)!!
        // This types a code sure to differ from the one sent: 111111 if the real code is 000000,
        // else 000000.
        screen.click("cb", 100).type("et_code", if (code == "000000") "111111" else "000000").click("btn_complete", 2500)
        assertEquals("验证码错误", screen.toast())
        assertTrue(screen.activity is RegisterActivity && !screen.activity.isFinishing)

        // Settles half a second at a time until the countdown re-enables the button, for at most
        // 75 s from sending.
        while (!button.isEnabled && System.currentTimeMillis() - sentAt < 75_000) screen.settle(500)
        assertTrue(button.isEnabled)
        assertEquals(app.getString(R.string.get_code_all), button.text.toString())
    }
}
