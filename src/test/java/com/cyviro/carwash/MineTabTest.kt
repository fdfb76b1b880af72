/*
 * Checks the mine tab of MainActivity: the user's name, id and badge, then that each link opens
 * its own activity and back returns to the main screen, and that the mail icon opens the messages.
 * The test sets the carwash.location system property before logging in. The value found at
 * construction is restored in @After, so other test classes see what they had.
 */
package com.cyviro.carwash

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.CodeRodeActivity
import com.cyviro.carwash.act.FinanceActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.act.MyScoreActivity
import com.cyviro.carwash.act.OrderManagerActivity
import com.cyviro.carwash.act.SettingActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mine tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    private val screen = Screen()
    /**
     * Read when the test instance is built; null means the property was unset, and close then
     * clears it rather than setting it.
     */
    private val location = System.getProperty("carwash.location")

    @After
    fun close() {
        screen.close()
        if (location == null) System.clearProperty("carwash.location") else System.setProperty("carwash.location", location)
    }

    @Test
    fun mineTabShowsTheUserAndOpensEachLink() {
        SpUtil.setClick(false)
        System.setProperty("carwash.location", "36.0611,103.8343")
        screen.login("13900070001").settle(2500).click("tv_mine")
        val main = screen.activity as MainActivity
        // Index 1 is the mine tab, selected by the tap on tv_mine just before.
        assertEquals(1, main.getIndex())
        // both tabs have a mail icon and a badge: these are the mine tab's
        val mine = main.fragments[1].view!!
        assertEquals("钱七一", mine.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("用户ID:700701", mine.findViewById<TextView>(R.id.tv_id)!!.text.toString())
        assertEquals("2", mine.findViewById<TextView>(R.id.tv_point)!!.text.toString())
        // Each pair names a view id and the activity class its tap must open; Class<out Activity>
        // lets the list hold different subclasses.
        val links = listOf<Pair<String, Class<out Activity>>>("tv_finance" to FinanceActivity::class.java,
            "tv_order" to OrderManagerActivity::class.java, "tv_recode_setting" to CodeRodeActivity::class.java,
            "tv_score_manage" to MyScoreActivity::class.java, "tv_my_certification" to CertificationActivity::class.java,
            "tv_system_setting" to SettingActivity::class.java)
        for ((id, page) in links) {
            screen.click(id)
            // The id is passed as the assertion message, so a failure names the link that went
            // wrong.
            assertTrue(id, page.isInstance(screen.activity))
            // The score screen receives the user id as the "id" extra, the same number tv_id shows
            // after its label.
            if (id == "tv_score_manage") assertEquals("700701", screen.activity.intent.getStringExtra("id"))
            screen.back()
            assertTrue(id, screen.activity is MainActivity)
        }
        // The click goes to the mine fragment's own view, since screen.click by id could find the
        // other tab's mail icon first.
        mine.findViewById<View>(R.id.iv_mail)!!.performClick()
        screen.settle()
        assertTrue(screen.activity is MessageActivity)
    }
}
