package com.cyviro.carwash

import android.app.DownloadManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.act.DialogActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.NavigationActivity
import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.upgrade.Utils
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.view.MarqueeView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** The work tab and the reserved orders, from the main screen after logging in. */
@RunWith(RobolectricTestRunner::class)
class WorkTabTest {
    private val screen = Screen()
    /**
     * The carwash.location property as it was before the test, or null if it was unset; close()
     * restores it.
     */
    private val location = System.getProperty("carwash.location")

    @Before
    fun setUp() = SpUtil.setClick(false)

    @After
    fun close() {
        screen.close()
        // A property that was unset before the test is cleared, not set to null, because
        // System.setProperty rejects a null value.
        if (location == null) System.clearProperty("carwash.location") else System.setProperty("carwash.location", location)
    }

    private fun at(place: String) = System.setProperty("carwash.location", place)


    /** The text of the reserved-order prompt (the version dialog under it has a "content" too). */
    private fun prompt() = (screen.activity as DialogActivity).findViewById<TextView>(R.id.content)!!.text.toString()

    /** A call to the server as the logged-in user, to read what the server holds. */
    private fun api(path: String, vararg params: Pair<String, String>, token: String = SpUtil.token): JsonObject {
        // timeSign is the current time in whole seconds: for example, a clock of 12345678 ms gives
        // "12345". It joins the caller's params in the map that is signed.
        val map = hashMapOf(*params, "timeSign" to (System.currentTimeMillis() / 1000).toString())
        // Every entry of the map goes into the form body, and the signature is computed over that
        // same map. Signed and sent parameters therefore always match.
        val body = FormBody.Builder().apply { map.forEach { (k, v) -> add(k, v) } }.add("signature", Md5Util.getSignValue(map)).build()
        // The path travels in the s query parameter of index.php. The XX-Token header picks whose
        // data is read, by default the user the app logged in.
        val request = Request.Builder().url(Screen.server.baseUrl() + "index.php?s=" + path).header("XX-Token", token).post(body).build()
        // The call runs synchronously on the test thread, and the whole body is parsed as one JSON
        // object whose data member the tests read.
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body()!!.string()).asJsonObject
    }

    @Test
    fun workTabShowsTheOrdersTheBalanceAndTheAnnouncements() {
        at("36.0611,103.8343")
        // The 2500 ms settle lets the login's follow-up work fill the tab before any text is read.
        screen.login("13900070001").settle(2500)
        assertTrue(screen.activity is MainActivity)
        assertEquals("大众宝来一甘A70071", screen.text("tv_form_car_id"))
        assertEquals("兰州市城关区庆阳路1号", screen.text("tv_form_location"))
        assertEquals("丰田卡罗拉一甘A70072", screen.text("tv_car_id"))
        // The reservation time is checked only for its shape, a four-digit year down to minutes,
        // not for a value.
        assertTrue(screen.text("tv_time"), screen.text("tv_time").matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals(View.VISIBLE, screen.view<View>("btn_reserve_go_location").visibility)
        assertEquals(2, screen.view<RecyclerView>("rv_record").adapter!!.itemCount)
        assertEquals("520.00元", screen.text("tv_account_money"))
        assertEquals("2", screen.text("tv_point"))
        val marquee = screen.view<MarqueeView>("mv")
        assertEquals("系统维护通知", (marquee.currentView as TextView).text.toString())
        // Clicking the announcement that the marquee currently shows opens a WebActivity on
        // broadcast 1.
        marquee.currentView.performClick()
        screen.settle()
        assertTrue(screen.activity is WebActivity)
        assertTrue(screen.activity.intent.getStringExtra("url")!!.endsWith("page/broadcast/1"))
        // back() returns to the main screen. The announce button then opens the same broadcast
        // page, this time titled 公告.
        screen.back().click("tv_announce")
        assertTrue(screen.activity is WebActivity)
        assertEquals("公告", screen.activity.intent.getStringExtra("title"))
        assertTrue(screen.activity.intent.getStringExtra("url")!!.endsWith("page/broadcast/1"))
    }

    @Test
    fun listeningTurnsOnAndOff() {
        at("36.0611,103.8343")
        screen.login("13900070004").settle(1000)
        assertEquals(View.VISIBLE, screen.view<View>("rl_listen").visibility)
        // Each toggle is checked twice: on the screen, by the label and the selected state, and on
        // the server, where is_on_duty is 1 while listening and 0 after pausing.
        screen.click("iv_listen_work_status", 2500)
        assertEquals("听单中", screen.text("tv_listen"))
        assertTrue(screen.view<View>("iv_listen_work").isSelected)
        assertEquals(1, api("user/user/userInfo")["data"].asJsonObject["is_on_duty"].asInt)
        screen.click("iv_listen_work_status", 2500)
        assertEquals("已暂停听单", screen.text("tv_listen"))
        assertFalse(screen.view<View>("iv_listen_work").isSelected)
        assertEquals(0, api("user/user/userInfo")["data"].asJsonObject["is_on_duty"].asInt)
    }

    @Test
    fun aReservedOrderIsDeclinedAndTheNextAccepted() {
        at("36.6171,101.7782")
        screen.login("13900070002")
        assertTrue(screen.activity is DialogActivity)
        // The prompt holds the order name, its time and its address on three lines.
        assertTrue(prompt(), prompt().matches(Regex("预约一\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n西宁市城西区五四大街6号")))
        // Declining with the cancel button does not return to the main screen: a new prompt offers
        // the next reserved order, 预约二.
        screen.click("id_logout_tv_cancel", 3000)
        assertTrue(screen.activity is DialogActivity)
        assertTrue(prompt(), prompt().startsWith("预约二\n"))
        screen.click("id_logout_tv_ok", 3000)
        assertTrue(screen.activity is MainActivity)
        assertEquals("接单成功", screen.toast())
        assertEquals("日产天籁一青A70022", screen.text("tv_car_id"))
        assertEquals(View.VISIBLE, screen.view<View>("btn_reserve_go_location").visibility)
        // After acceptance, order 700722 has status 1 on the server, and nextBeforeOrder from
        // start 0 gives null data, so no reserved order is left to offer.
        assertEquals(1, api("user/order/getOrderDetail", "orderId" to "700722")["data"].asJsonObject["status"].asInt)
        assertTrue(api("user/order/nextBeforeOrder", "start" to "0")["data"].isJsonNull)
        screen.click("btn_reserve_go_location", 2500)
        assertTrue(screen.has(NavigationActivity::class.java))
        // The navigation screen receives the accepted order's id as its "id" extra.
        assertEquals("700722", screen.activity.intent.getStringExtra("id"))
    }

    @Test
    fun aReservedOrderTakenMeanwhileIsDroppedFromTheCard() {
        at("38.4872,106.2309")
        screen.login("13900070005")
        assertTrue(prompt(), prompt().startsWith("预约三\n"))
        // A second user logs in and takes order 700751 with its own token while the app's prompt
        // for that order is still open.
        val rival = api("user/public/login", "username" to "13900070006", "password" to "abc123", "device_token" to "")
        api("user/order/receiveOrder", "orderId" to "700751", "lat" to "38.4872", "lng" to "106.2309",
            token = rival["data"].asJsonObject["token"].asString)
        screen.click("id_logout_tv_ok", 3000)
        assertTrue(screen.activity is MainActivity)
        // Accepting the order that was already taken brings a toast, hides the reservation card
        // and shows the empty view.
        assertEquals("该订单已被接走或已取消", screen.toast())
        assertEquals(View.INVISIBLE, screen.view<View>("rl_reserve_form").visibility)
        assertEquals(View.VISIBLE, screen.view<View>("fl_no_data").visibility)
    }

    @Test
    fun aReservationCancelledMeanwhileLeavesTheCardOnTheNextRefresh() {
        at("29.6500,91.1300")
        screen.login("13900070007").settle(2500)
        assertEquals("丰田卡罗拉一藏A70072", screen.text("tv_car_id"))
        assertTrue(Screen.server.cancelOrder("700772"))
        // pulled down: the tab's refresh handler runs (the header's own animation is not played here)
        val pfl = screen.view<PtrFrameLayout>("pfl")
        (PtrFrameLayout::class.java.getDeclaredField("mPtrHandler").apply { isAccessible = true }.get(pfl) as PtrHandler).onRefreshBegin(pfl)
        // After the refresh's requests, the cancelled reservation's card is hidden and the empty
        // view shows in its place.
        screen.settle(2500)
        assertEquals(View.INVISIBLE, screen.view<View>("rl_reserve_form").visibility)
        assertEquals(View.VISIBLE, screen.view<View>("fl_no_data").visibility)
    }

    @Test
    fun anOlderVersionIsOfferedTheNewOneAndItsDownload() {
        // These asserts fix compareVersion's rules for these inputs. 1.10 is newer than 1.9, so
        // parts compare as numbers, not as text. 1.6 equals 1.6.0, so a missing trailing part
        // counts as 0.
        assertEquals(-1, Utils.compareVersion("1.5.9", "1.6.0"))
        assertEquals(1, Utils.compareVersion("1.10", "1.9"))
        assertEquals(0, Utils.compareVersion("1.6", "1.6.0"))
        at("36.0611,103.8343")
        screen.login("13900070004")
        // For this user, login brings up the new-version dialog, whose content text is read here.
        assertEquals("检测到有新版本", screen.text("content"))
        screen.click("sure")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Looks up the enqueued request under download ids 0 to 2. single() fails unless exactly
        // one was enqueued.
        val request = (0L..2L).mapNotNull { shadowOf(manager).getRequest(it) }.single()
        assertTrue(Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).uri.toString().endsWith("download/carwash-1.6.0.apk"))
    }
}
