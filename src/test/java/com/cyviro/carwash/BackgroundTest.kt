/*
 * Exercises the background location service and push handling under Robolectric, driving the app
 * through a Screen helper that logs in, settles the looper and reads toasts and activities. Each
 * test starts with SpUtil's click flag off and the carwash.location system property pinned to
 * fixed coordinates. The property's prior value is put back afterwards. Periodic work is advanced
 * by moving the main looper's clock rather than waiting in real time.
 */
package com.cyviro.carwash

import android.content.Intent
import android.os.Looper
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.act.OrderManagerActivity
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The background location service and the push receiver, under the main screen. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val screen = Screen()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read at construction, before setUp overwrites it, so close can restore it, or clear it if it
     * was unset.
     */
    private val location = System.getProperty("carwash.location")

    @Before
    fun setUp() {
        SpUtil.setClick(false)
        System.setProperty("carwash.location", "36.0611,103.8343")
    }

    @After
    fun close() {
        screen.close()
        if (location == null) System.clearProperty("carwash.location") else System.setProperty("carwash.location", location)
    }

    /** Ten seconds on the main looper's clock: the service's next location fix. */
    private fun nextFix() {
        // idleFor moves the paused main looper ten seconds ahead, running whatever falls due in
        // that span; settle then allows 2.5 s for the results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        screen.settle(2500)
    }

    @Test
    fun theServiceReportsCancelledReservedAndCurrentOrders() {
        screen.login("13900070003")
        // the work tab's own polling settles which reserved order the service watches
        for (i in 0 until 30) if (MainActivity.nowRId != "700732") screen.settle(500)
        // The loop before this waits up to 30 × 500 ms = 15 s for the reserved order to be picked
        // up.
        assertEquals("700731", MainActivity.nowId)
        assertEquals("700732", MainActivity.nowRId)
        // The next fix must report the cancelled reservation in a toast and open order management.
        assertTrue(Screen.server.cancelOrder("700732"))
        nextFix()
        assertEquals("预约单已取消", screen.toast())
        assertTrue(screen.has(OrderManagerActivity::class.java))
        assertTrue(Screen.server.cancelOrder("700731"))
        nextFix()
        assertEquals("订单已取消", screen.toast())
        // Cancelling the current order also empties nowId.
        assertEquals("", MainActivity.nowId)
    }

    @Test
    fun aPushIsCountedAndItsClickOpensTheMessages() {
        screen.login("13900070003").settle(2000)
        val count = SpUtil.count
        screen.push("已匹配到订单")
        // Each push raises SpUtil.count by exactly one.
        assertEquals(count + 1, SpUtil.count)
        screen.pushOpen()
        assertTrue(screen.activity is MessageActivity)
    }

    @Test
    fun aPushClickOpensNothingWithoutTheMainScreen() {
        // A clicked-notification broadcast sent with no activity on screen must start nothing.
        app.sendBroadcast(Intent("com.tencent.android.tpush.action.FEEDBACK").putExtra("feedback", "clicked").putExtra("action_type", 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
