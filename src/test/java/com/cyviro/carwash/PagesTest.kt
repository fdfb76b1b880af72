/*
 * Checks the pages that show web and protocol content: WebActivity, reached from the register
 * screen's ad image and its protocol link, and ShowActivity, whose text follows the title extra it
 * is opened with.
 */
package com.cyviro.carwash

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.cyviro.carwash.act.ShowActivity
import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val screen = Screen()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = screen.close()

    /**
     * Pairs the shown title with the URL the WebView last loaded, so that one assertion checks
     * both.
     */
    private fun page() = Pair(screen.view<TextView>("tv_title").text.toString(), shadowOf(screen.view<WebView>("wv")).lastLoadedUrl)

    @Test
    fun webPagesOpenFromTheRegisterAdAndProtocolLinks() {
        SpUtil.putBoolean("first_login", true)
        // With first_login set, the launcher shows its guide, and tapping row 2 of rv_splash
        // leaves it for the login form.
        screen.launch().item("rv_splash", 2).click("btn_register", 3000).click("iv_snap")
        assertTrue(screen.activity is WebActivity)
        assertEquals(Pair("飞龙使", Screen.server.baseUrl() + "page/ad/9"), page())
        screen.click("iv_back").click("btn_register").click("tv_read_protocol")
        assertEquals(Pair(app.getString(R.string.register_protocol), "https://www.appsite.example/user/protocol/register"), page())
    }

    @Test
    fun protocolTextIsChosenByTitle() {
        // Closes the activity before returning, so each title is shown by a fresh ShowActivity.
        fun show(title: String): String {
            screen.open(Intent(app, ShowActivity::class.java).putExtra("title", title))
            val content = screen.view<TextView>("tv_content").text.toString()
            screen.close()
            return content
        }
        assertEquals(app.getString(R.string.fls_protocol_content), show(app.getString(R.string.fls_protocol)))
        assertEquals(app.getString(R.string.fls_register_protocol_content), show("飞龙使注册协议"))
        // A title that matches neither protocol gives empty content.
        assertEquals("", show("其他"))
    }
}
