/*
 * Checks the washer's order list: pages of 10, the status text of each kind of order, and the
 * detail screen that each kind opens. Rows with a complaint open ComplaintActivity, rated rows
 * open EvaActivity, and the rest open CommonOrderActivity. `status` and `flowTags` read the texts
 * these checks compare.
 */
package com.cyviro.carwash

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.act.CommonOrderActivity
import com.cyviro.carwash.act.ComplaintActivity
import com.cyviro.carwash.act.EvaActivity
import com.cyviro.carwash.act.OrderManagerActivity
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()

    private fun status(row: Int) =
        screen.row("rv_order", row).findViewById<TextView>(R.id.tv_order_status)!!.text.toString()

    private fun flowTags(id: String): List<String> {
        val flow = screen.view<TagFlowLayout>(id)
        // Reads each child of the TagFlowLayout in order, the tags as laid out.
        return (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.tv_tag)!!.text.toString() }
    }

    @Test
    fun theListPagesAndOpensTheDetailOfEachKind() {
        screen.loginToWorkTab("13900080004").click("tv_mine").click("tv_order", 3000)
        assertTrue(screen.activity is OrderManagerActivity)
        val rv = screen.view<RecyclerView>("rv_order")
        assertEquals(10, rv.adapter!!.itemCount)
        // Reaching the end of the first page loads the next one.
        rv.scrollToPosition(9)
        screen.settle(3000)
        // Row 9 is the last of the first page of 10; reaching it loads a second page of 2 rows (10
        // + 2 = 12).
        assertEquals(12, rv.adapter!!.itemCount)
        assertEquals("存在投诉", status(0))
        assertEquals("已评价", status(1))
        assertEquals("已完成", status(2))
        assertEquals("未支付", status(11))

        screen.item("rv_order", 0, wait = 3000)
        assertTrue(screen.activity is ComplaintActivity)
        assertEquals("　　玻璃上还有水痕。", screen.text("tv_complaint_content"))
        assertEquals(listOf("清洁不到位", "迟到"), flowTags("fl_complaint_tag"))
        assertEquals("等待处理结果......", screen.text("tv_deal"))
        // With no result yet the deal tags stay hidden and only the waiting text shows.
        assertEquals(View.GONE, screen.view<View>("fl_deal_tag").visibility)
        screen.click("iv_back")

        screen.item("rv_order", 1, wait = 3000)
        assertTrue(screen.activity is EvaActivity)
        assertEquals("很满意。", screen.text("tv_complaint_content"))
        assertEquals("钱先生", screen.text("tv_user"))
        assertEquals("5分", screen.text("tv_evaluation_score"))
        assertEquals(listOf("服务专业", "洗得干净"), flowTags("fl_tag"))
        screen.click("iv_back")

        screen.item("rv_order", 11, wait = 3000)
        assertTrue(screen.activity is CommonOrderActivity)
        assertEquals("等待支付", screen.text("tv_title"))
        assertEquals("等待用户支付", screen.text("tv_order_status"))
        assertEquals("800412", screen.text("tv_order_id"))
        assertEquals("45.00元", screen.text("tv_order_price"))
        // The next-step button shows for an unpaid order; for the cancelled one below it is
        // invisible.
        assertEquals(View.VISIBLE, screen.view<View>("btn_next").visibility)
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        screen.loginToWorkTab("13900080004").click("tv_mine").click("tv_order", 3000)
        val rv = screen.view<RecyclerView>("rv_order")
        assertEquals(10, rv.adapter!!.itemCount)
        screen.scrollToEndThroughOutage("rv_order")
        // The retried page adds the same 2 rows as a normal load, and its last row reads as
        // expected.
        assertEquals(12, rv.adapter!!.itemCount)
        assertEquals("未支付", status(11))
    }

    @Test
    fun aComplaintWinsOverTheRatingAndACancelledOrderShowsItsCancelTime() {
        screen.loginToWorkTab("13900080006").click("tv_mine").click("tv_order", 3000)
        assertEquals(2, screen.view<RecyclerView>("rv_order").adapter!!.itemCount)
        // The first order has both a complaint and a rating, and the row shows the complaint's
        // status.
        assertEquals("投诉仲裁", status(0))
        assertEquals("已取消", status(1))
        val cancelled = screen.view<RecyclerView>("rv_order").findViewHolderForAdapterPosition(1)!!.itemView
        // A cancelled row shows its cancel time, marked by its label, in place of the order time.
        assertTrue(cancelled.findViewById<TextView>(R.id.tv_order_time)!!.text.startsWith("取消时间 : "))

        screen.item("rv_order", 0, wait = 3000)
        assertTrue(screen.activity is ComplaintActivity)
        // Once decided, the deal tags show and the arbitration text fills in.
        assertEquals(listOf("部分退款"), flowTags("fl_deal_tag"))
        assertEquals("　　已向客户致歉并退还部分费用。", screen.text("tv_arbitration_content"))
        screen.click("iv_back")

        screen.item("rv_order", 1, wait = 3000)
        assertTrue(screen.activity is CommonOrderActivity)
        assertEquals("订单已取消", screen.text("tv_order_status"))
        assertTrue(screen.text("tv_order_time").startsWith("取消时间 : "))
        assertEquals(View.INVISIBLE, screen.view<View>("btn_next").visibility)
    }
}
