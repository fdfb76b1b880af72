/*
 * Follows an order as the washer works it: navigation to the site, arrival photos, the work
 * screen, completion photos and the order list. Each step is checked on screen and again on the
 * server through `serverOrder`, which signs a request the way the app does. `pick` answers the
 * system content picker with a generated JPEG, so a photo slot fills as it would on a phone.
 * Screen.server gives the server's base URL and lets a test cancel an order from the customer's
 * side.
 */
package com.cyviro.carwash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.amap.api.maps.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.cyviro.carwash.act.DialogActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.NavigationActivity
import com.cyviro.carwash.act.PhotoActivity
import com.cyviro.carwash.act.WorkActivity
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The order as the server holds it now, asked with the app's own client and login. */
private fun serverOrder(id: String): OrderDetailBean.DataBean {
    // timeSign is whole seconds, the same as the app's other signed calls.
    val map = hashMapOf<String, String?>("orderId" to id, "timeSign" to (System.currentTimeMillis() / 1000).toString())
    // Blocks until the server answers; an empty body makes the !! throw.
    return RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map).execute().body()!!.data
}

private fun Screen.tags(): List<String> {
    val rv = view<RecyclerView>("rv_tag")
    // childCount counts only the attached tag views, not every adapter item.
    return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_tag)!!.text.toString() }
}

@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()

    /** Taps a photo slot and answers the system picker with a picture, as a person choosing one does. */
    private fun pick(slot: String) {
        val photo = File.createTempFile("car", ".jpg")
        // A 40×30 bitmap written as a JPEG at quality 90; use closes the file stream even if
        // compress throws.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val act = screen.activity
        screen.view<View>(slot).performClick()
        // The slot's tap must start an activity for result, and its intent is taken back to answer
        // it.
        val picker = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Hands RESULT_OK with the file's Uri to the activity that asked, as the picker would on
        // return.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        screen.settle(2000)
    }

    private fun fourPhotosAndSubmit() {
        for (slot in listOf("iv_1", "iv_2", "iv_3", "iv_4")) pick(slot)
        screen.click("btn_complete", 3000)
    }

    @Test
    fun arrivingOpensThePhotos() {
        screen.loginToWorkTab("13900080001").click("btn_go_location", 3000)
        assertTrue(screen.activity is NavigationActivity)
        assertEquals("杭州市西湖区保俶路11号", screen.text("tv_location"))
        assertEquals("大众朗逸一浙A80101", screen.text("tv_car"))
        assertEquals(listOf("外观清洗", "轮毂清洁"), screen.tags())
        assertTrue(screen.text("tv_time").endsWith("秒"))
        screen.view<View>("tv_contact").performClick()
        // The contact tap starts an activity whose data is a tel: Uri with the customer's number.
        assertEquals("tel:13900080001", shadowOf(screen.activity).nextStartedActivityForResult.intent.dataString)
        // The external map menu: with no map app on the phone, it asks to install one.
        screen.click("lns_location")
        val rows = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(rows, "高德地图", View.FIND_VIEWS_WITH_TEXT)
        rows[0].performClick()
        screen.settle(500)
        assertEquals("请先安装客户端", screen.toast())
        screen.click("btn_work", 3000)
        assertTrue(screen.activity is PhotoActivity)
        assertEquals("到达现场拍照", screen.text("tv_title"))
        // After arrival the server holds status "2", the same status order 800502 has below before
        // its photos.
        assertEquals("2", serverOrder("800101").status)
    }

    @Test
    fun fourPhotosSubmitAndTheWorkStarts() {
        screen.loginToWorkTab("13900080002").click("btn_go_location", 3000)
        assertTrue(screen.activity is PhotoActivity)
        fourPhotosAndSubmit()
        assertTrue(screen.activity is WorkActivity)
        val order = serverOrder("800201")
        // The four arrival photos move the order to status "6", and the front picture is stored
        // under the server's upload path.
        assertEquals("6", order.status)
        assertTrue(order.frontPic!!.startsWith(Screen.server.baseUrl() + "upload/"))
    }

    @Test
    fun completingTheWorkFinishesTheOrderAndTheListShowsIt() {
        screen.loginToWorkTab("13900080003").click("btn_go_location", 3000)
        assertTrue(screen.activity is WorkActivity)
        assertEquals("大众朗逸一浙A80301", screen.text("tv_car_id"))
        // The service's broadcast of changed service items shows at once.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("com.cyviro.carwash.service_change").putExtra("service", arrayOf("外观清洗", "打蜡")))
        screen.settle(500)
        assertEquals(listOf("外观清洗", "打蜡"), screen.tags())
        screen.click("btn_complete_work")
        assertTrue(screen.activity is PhotoActivity)
        assertEquals("完工拍照", screen.text("tv_title"))
        fourPhotosAndSubmit()
        assertTrue(screen.activity is MainActivity)
        // The completion photos move the order to status "3" and return to MainActivity.
        assertEquals("3", serverOrder("800301").status)
        screen.click("tv_mine").click("tv_order", 3000)
        assertTrue(screen.shows().contains("tv_order_status: 未支付"))
    }

    @Test
    fun routesReplaceEachOtherCancelledOrdersCannotArriveAndPhotosNeedAllFour() {
        screen.loginToWorkTab("13900080005").click("btn_go_location", 3000)
        val navigation = screen.activity as NavigationActivity
        // A second route replaces the first on the map rather than piling up.
        val map = navigation.findViewById<MapView>(R.id.mnv)!!.map
        // A second ride route is searched with the screen itself as listener, so its result
        // arrives as the first did.
        RouteSearch(navigation).apply {
            setRouteSearchListener(navigation)
            calculateRideRouteAsyn(RouteSearch.RideRouteQuery(RouteSearch.FromAndTo(LatLonPoint(30.27, 120.15), LatLonPoint(30.28, 120.16))))
        }
        screen.settle(500)
        assertEquals(1, map.mapScreenMarkers.size)
        // The customer cancels while the washer is on the way: arriving is refused.
        assertTrue(Screen.server.cancelOrder("800501"))
        screen.click("btn_work", 3000)
        assertTrue(screen.activity is NavigationActivity)
        assertEquals("订单状态已变更", screen.toast())
        // The service's cancel broadcast closes the screen.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.cyviro.carwash.service_change").putExtra("del", true))
        screen.settle(1000)
        assertTrue(!screen.has(NavigationActivity::class.java))
        assertEquals("订单已取消", screen.toast())

        // Arrived order 800502: three photos are not enough, nothing is sent.
        screen.open(Intent(screen.activity, NavigationActivity::class.java).putExtra("id", "800502"))
        assertTrue(screen.activity is PhotoActivity)
        for (slot in listOf("iv_1", "iv_2", "iv_3")) pick(slot)
        screen.click("btn_complete")
        assertEquals("请上传全部照片", screen.toast())
        assertTrue(screen.activity is PhotoActivity)
        // Status stays "2", so nothing was sent with only three photos.
        assertEquals("2", serverOrder("800502").status)
    }
}
