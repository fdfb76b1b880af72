/*
 * Checks the message centre reached from the mine tab: unread badges per tab, paging of the list,
 * reading, marking read, deleting and the swipe actions of a row. MiscDriver holds two helpers
 * other test classes share. `rows` counts a list's adapter items. `ask` sends a signed request
 * with the saved token so the server's own state can be compared with the screen. The tests check
 * the UI first, then ask the server to confirm the same counts and titles.
 */
package com.cyviro.carwash

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.act.DialogActivity
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.act.MessageDetailActivity
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.MsgBean
import com.cyviro.carwash.util.Md5Util
import com.daimajia.swipe.SwipeLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call

/** Driving shared by the tests of the messages, score, QR card and settings jobs. */
internal object MiscDriver {
    /**
     * Counts adapter items, not attached views, so rows scrolled off screen still count; the list
     * must have an adapter or the !! throws.
     */
    fun rows(screen: Screen, list: String) = screen.view<RecyclerView>(list).adapter!!.itemCount

    /** Asks the server directly, signed as the app signs, with the saved token. */
    fun <T> ask(call: (String, HashMap<String, String>) -> Call<T>, vararg params: Pair<String, String>): T {
        // timeSign is whole seconds, e.g. 12345678 ms becomes "12345"; the caller's pairs come
        // after it in hashMapOf, so a later pair with the same key replaces an earlier one.
        val map = hashMapOf("timeSign" to (System.currentTimeMillis() / 1000).toString(), *params)
        // The sign is computed over the very map that is sent, so the map must not change between
        // the two; execute blocks until the answer, and an empty body makes the !! throw.
        return call(Md5Util.getSignValue(map), map).execute().body()!!
    }
}

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()


    /**
     * Reads the title of every adapter row in order through screen.row, so rows below the visible
     * part are included.
     */
    private fun titles() = (0 until MiscDriver.rows(screen, "rv_msg")).map { i ->
        screen.row("rv_msg", i).findViewById<TextView>(R.id.tv_msg_title)!!.text.toString()
    }

    @Test
    fun messagesByTabReadMarkAndDelete() {
        screen.loginToWorkTab("13900100001").click("tv_mine").click("iv_mail", 2500)
        assertTrue(screen.activity is MessageActivity)
        // The all badge reads 2 while order and finance each read 1, the sum of the two tabs.
        assertEquals(listOf("2", "1", "1"), listOf(screen.text("tv_all_point"), screen.text("tv_order_point"), screen.text("tv_finance_point")))
        assertEquals(listOf("订单通知1", "财务通知2", "订单通知3", "财务通知4"), titles())

        // The order tab; its unread row opens the detail, which reads it.
        screen.click("tv_selector_order", 2500)
        assertEquals(listOf("订单通知1", "订单通知3"), titles())
        screen.item("rv_msg", 0, "rl", 2000)
        assertTrue(screen.activity is MessageDetailActivity)
        val detail = (screen.activity as MessageDetailActivity).mBinding
        assertEquals(listOf("订单通知1", "订单通知1"), listOf(detail.baseTitle!!.tvTitle.text, detail.tvTitle.text).map { it.toString() })
        assertEquals("第1条消息的内容。", screen.text("tv_content"))
        // Coming back from the detail hides the order dot and drops the all count from 2 to 1,
        // since opening the detail read that row.
        screen.back().settle(1500)
        assertEquals(View.INVISIBLE, screen.view<View>("tv_order_point").visibility)
        assertEquals("1", screen.text("tv_all_point"))

        // The finance tab: mark its unread row read, then delete it.
        screen.click("tv_selector_finance", 2500)
        screen.item("rv_msg", 0, "tv_read", 2000)
        // With the finance row marked read, no unread messages remain (2 − 1 − 1 = 0), so the all
        // badge hides as well.
        assertEquals(View.INVISIBLE, screen.view<View>("tv_all_point").visibility)
        screen.item("rv_msg", 0, "tv_del", 2000)
        assertEquals("删除成功", screen.toast())
        assertEquals(listOf("财务通知4"), titles())

        // The server is asked directly, so the read and delete steps are checked as stored, not
        // only as shown.
        val count = MiscDriver.ask(RequestBuilder.netService::getMsgCount).data!!
        assertEquals(listOf(0, 0, 0), listOf(count.total, count.order, count.finance))
        // Type "0" with start 0 and num 15 asks for the first page of all messages; the deleted
        // finance row is absent.
        val all: MsgBean = MiscDriver.ask(RequestBuilder.netService::getMsg, "type" to "0", "start" to "0", "num" to "15")
        assertEquals(listOf("订单通知1", "订单通知3", "财务通知4"), all.data.map { it.mbTitle })
    }

    @Test
    fun pagesOfFifteenLoadAtTheBottomAndRestartOnATab() {
        screen.loginToWorkTab("13900100004").click("tv_mine").click("iv_mail", 2500)
        assertEquals(15, MiscDriver.rows(screen, "rv_msg"))
        val rv = screen.view<RecyclerView>("rv_msg")
        rv.scrollToPosition(14)
        screen.settle(2500)
        // Reaching row 14, the last of the first page of 15, loads the next page, which holds the
        // remaining 2 rows (15 + 2 = 17).
        assertEquals(17, MiscDriver.rows(screen, "rv_msg"))
        // Unread rows (every third) show the dot and the "mark read" action; read ones don't.
        rv.scrollToPosition(15)
        screen.settle(300)
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(15)!!.itemView.findViewById<View>(R.id.iv_msg_read_status)!!.visibility)
        rv.scrollToPosition(16)
        screen.settle(2500)
        // Reaching the bottom again after the last page adds nothing, so the count stays at 17.
        assertEquals(17, MiscDriver.rows(screen, "rv_msg"))
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(16)!!.itemView.findViewById<View>(R.id.tv_read)!!.visibility)
        screen.click("tv_selector_order", 2500)
        // Switching tab restarts paging for that tab: 9 order rows and 8 finance rows, which
        // together make the 17 of the all tab.
        assertEquals(9, MiscDriver.rows(screen, "rv_msg"))
        screen.click("tv_selector_finance", 2500)
        assertEquals(8, MiscDriver.rows(screen, "rv_msg"))

        // A swipe reveals the row's actions; a tap on the row then only closes them.
        rv.scrollToPosition(0)
        screen.settle(300)
        val sl = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.sl)!!
        // A drag from x 300 left to x 10 at a fixed y of 10, sent straight to the row's
        // SwipeLayout rather than through the list.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)) {
            // Down time and event time are both 0 and meta state is 0; only action and x change
            // between the four events.
            sl.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }
        assertEquals(SwipeLayout.Status.Open, sl.openStatus)
        screen.item("rv_msg", 0, "rl", 2000)
        assertTrue(screen.activity is MessageActivity)
        assertEquals(SwipeLayout.Status.Close, sl.openStatus)
    }
}
