/*
 * Walks the certification steps against the test server through Screen: protocol, personal info,
 * training sign-up and the licence step. The current step is read from the fragment in
 * fl_container. Area and birth pickers are AlertDialogs found through ShadowDialog; pick chooses a
 * row and confirms it, and rows lists what is offered. What the server stored is checked with a
 * signed getUserInfo call, apart from the UI.
 */
package com.cyviro.carwash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.frag.FlsProtocolFragment
import com.cyviro.carwash.act.frag.GetLicenseFragment
import com.cyviro.carwash.act.frag.JoinTestFragment
import com.cyviro.carwash.act.frag.PersonalInfoFragment
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.UserBean
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()

    @Test
    fun newAccountGoesFromTheProtocolToTheLicenceStep() {
        screen.login("13900060001")
        assertTrue(screen.activity is CertificationActivity)
        assertTrue(step() is FlsProtocolFragment)
        screen.click("btn")
        assertTrue(step() is PersonalInfoFragment)
        assertEquals(screen.activity.getString(R.string.submit_person_info), screen.text("btn"))

        screen.type("et_ic_card", "33010619900101123X").type("et_name", "孙师傅")
        screen.click("tv_city", 2000)
        // Province, city and district in turn: rows 0, 0 and 2 give 浙江省, 杭州市 and 西湖区, joined with
        // hyphens.
        pick(0)
        pick(0)
        pick(2)
        assertEquals("浙江省-杭州市-西湖区", screen.text("tv_city"))
        screen.click("tv_birth")
        confirm()
        // The birth picker is confirmed without changes, which lands on January 1 of the current
        // year minus 16.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 16
        assertEquals("$year-01-01", screen.text("tv_birth"))
        avatar()
        // Four seconds allow the avatar upload and the save to finish.
        screen.click("btn", 4000)

        assertTrue(step() is JoinTestFragment)
        // The next step shows the same area separated by spaces.
        assertEquals("浙江省 杭州市 西湖区", screen.text("tv_location"))
        assertEquals("0571-88880001", screen.text("tv_phone"))
        assertEquals(screen.activity.getString(R.string.sign_up_for_test), screen.text("btn"))
        val user = user()
        assertEquals(1, user.authStatus)
        assertEquals("孙师傅", user.userNickname)
        assertEquals("33010619900101123X", user.cardId)
        assertEquals("330106", user.areaCode)
        assertTrue(user.avatar!!.contains("/upload/"))

        screen.click("btn", 3000)
        assertTrue(step() is GetLicenseFragment)
        assertEquals("认证审核中", screen.text("tv"))
        assertEquals(View.GONE, screen.view<View>("btn").visibility)
        // After the sign-up, both the local status and the server's authStatus are 2.
        assertEquals(2, SpUtil.status)
        assertEquals(2, user().authStatus)
    }

    @Test
    fun personalInfoIsCheckedFieldByFieldAndTheAreaNeedsAllThreeLevels() {
        screen.login("13900060002").click("btn")
        screen.click("btn")
        // Each click reports only the first missing field, in this order: ID card, name, area,
        // birth date, avatar.
        assertEquals(screen.activity.getString(R.string.id_card_hint), screen.toast())
        screen.type("et_ic_card", "320102199505050012").click("btn")
        assertEquals(screen.activity.getString(R.string.person_name_hint), screen.toast())
        screen.type("et_name", "周师傅").click("btn")
        assertEquals(screen.activity.getString(R.string.location_hint), screen.toast())

        // Province and city alone leave the area unset; the list of each level follows the one above.
        screen.click("tv_city", 2000)
        assertEquals(listOf("浙江省", "江苏省"), rows())
        pick(1)
        assertEquals(listOf("南京市"), rows())
        pick(0)
        assertEquals(listOf("玄武区"), rows())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        screen.settle(500).click("btn")
        assertEquals("江苏省-南京市", screen.text("tv_city"))
        assertEquals(screen.activity.getString(R.string.location_hint), screen.toast())
        // A new province starts the text again.
        screen.click("tv_city", 2000)
        pick(0)
        assertEquals(listOf("杭州市", "宁波市"), rows())
        pick(1)
        assertEquals(listOf("海曙区"), rows())
        pick(0)
        assertEquals("浙江省-宁波市-海曙区", screen.text("tv_city"))

        screen.click("btn")
        assertEquals(screen.activity.getString(R.string.birth_hint), screen.toast())
        screen.click("tv_birth")
        confirm()
        screen.click("btn", 2000)
        assertEquals(screen.activity.getString(R.string.choose_head), screen.toast())
        assertTrue(step() is PersonalInfoFragment)
        // The failed submit leaves the step unchanged and the server's authStatus at 0.
        assertEquals(0, user().authStatus)
    }

    @Test
    fun unfinishedCertificationResumesAtItsStep() {
        // Status 1: the training of the saved area, though the log-in passes no area code.
        screen.login("13900060003")
        assertTrue(step() is JoinTestFragment)
        assertEquals("浙江省 宁波市 海曙区", screen.text("tv_location"))
        assertEquals("郑经理", screen.text("tv_name"))
        screen.click("btn", 3000)
        assertTrue(step() is GetLicenseFragment)
        // The screen is closed before logging in again, so the second log-in starts fresh.
        screen.close()

        // Status 2: straight to the licence step; back leaves the app, not for the main screen.
        screen.login("13900060003")
        assertEquals(2, SpUtil.status)
        assertTrue(step() is GetLicenseFragment)
        assertEquals("认证审核中", screen.text("tv"))
        screen.activity.onBackPressed()
        assertTrue(screen.activity.isFinishing)
        // Drains every activity started; none may be the main screen.
        val started = generateSequence { shadowOf(screen.activity).nextStartedActivity }.map { it.component?.className }
        assertTrue(started.none { it == MainActivity::class.java.name })
    }

    private fun step() = (screen.activity as CertificationActivity).supportFragmentManager
            .findFragmentById(R.id.fl_container)


    /**
     * Both the area and birth pickers are taken to be the latest AlertDialog.
     */
    private fun picker() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun rows(): List<String> {
        val list = picker().listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** Chooses a row of the picker on screen and confirms it. */
    private fun pick(row: Int) {
        val dialog = picker()
        assertTrue(dialog.isShowing)
        dialog.listView.performItemClick(null, row, row.toLong())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two seconds allow the next level's list to load.
        screen.settle(2000)
    }

    private fun confirm() {
        picker().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screen.settle(500)
    }

    /** Taps the avatar, answers the system's image picker with a picture; cropping and uploading follow. */
    private fun avatar() {
        val png = File(screen.activity.cacheDir, "picked.png")
        // A 300×200 black PNG in the cache stands in as the picked image.
        ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png)
        screen.view<View>("iv_upload_head").performClick()
        val picker = shadowOf(screen.activity).nextStartedActivityForResult
        assertNotNull(picker)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Answers the GET_CONTENT request with the file's Uri, as a gallery would.
        shadowOf(screen.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        screen.settle(4000)
    }

    /** What the server now holds for the logged-in account. */
    private fun user(): UserBean.DataBean {
        // timeSign is in seconds; the map is signed with Md5Util. execute runs synchronously, and
        // the !! makes the test fail if the body or its data is null.
        val map = hashMapOf("timeSign" to (System.currentTimeMillis() / 1000).toString())
        return RequestBuilder.netService.getUserInfo(Md5Util.getSignValue(map), map).execute().body()!!.data!!
    }
}
