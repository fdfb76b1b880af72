/*
 * Drives the login screen under Robolectric through the shared Screen helper and checks where each
 * seeded phone number lands and what SpUtil holds afterwards. Each test gets its own Screen from
 * the field initializer, and the @After closes it so no activity or session carries into the next
 * test.
 */
package com.cyviro.carwash

import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()

    @Test
    fun loginOpensTheMainScreenAndSavesTheAccount() {
        screen.login("13800000001")
        assertTrue(screen.has(MainActivity::class.java))
        assertEquals("13800000001", SpUtil.account)
        assertEquals(3, SpUtil.status)
        assertTrue(SpUtil.token.isNotEmpty())
        // The xG token must have been set to something other than "0" by the time the main screen
        // shows.
        assertTrue(SpUtil.xGToken != "0")
    }

    @Test
    fun uncertifiedAccountGoesToCertification() {
        screen.login("13800000002")
        assertTrue(screen.activity is CertificationActivity)
        assertTrue(screen.activity.intent.getBooleanExtra("go", false))
    }

    @Test
    fun emptyFieldsAndWrongPasswordAreRefused() {
        screen.login("", "")
        assertEquals(screen.activity.getString(R.string.login_account_hint), screen.toast())
        screen.type("et_account", "13800000001").click("btn_login")
        assertEquals(screen.activity.getString(R.string.login_password_hint), screen.toast())
        // The longer wait lets the login request answer before the screen and the toast are read.
        screen.type("et_password", "wrong1").click("btn_login", 3000)
        assertTrue(screen.activity is LoginActivity)
        assertTrue(screen.toast()!!.contains("密码"))
    }

    @Test
    fun savedAccountLogsInByItselfOnTheNextStart() {
        // Settling first gives the login time to finish saving the account before the session is
        // closed.
        screen.login("13800000001").settle(3000)
        screen.close()
        // A new launch on the same Screen starts with only what SpUtil kept, so reaching
        // MainActivity here shows the saved account was used.
        screen.launch().settle(3000)
        assertTrue(screen.has(MainActivity::class.java))
    }
}
