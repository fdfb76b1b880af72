/*
 * Checks what the app shows at launch. The stored first_login flag picks between a three-page
 * guide and a one-page splash in rv_splash. The form ll comes up when the guide reaches its third
 * page, or after the splash has had its time.
 */
package com.cyviro.carwash

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyviro.carwash.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val screen = Screen()

    /**
     * Runs after every test, also when an assertion failed, so the activity the test launched is
     * closed.
     */
    @After
    fun close() = screen.close()

    @Test
    fun firstRunShowsTheGuideAndItsThirdPageOpensTheForm() {
        SpUtil.putBoolean("first_login", true)
        screen.launch()
        assertEquals(3, screen.view<RecyclerView>("rv_splash").adapter!!.itemCount)
        assertEquals(View.INVISIBLE, screen.view<View>("ll").visibility)
        // Showing the second page leaves the form hidden; only the third page below makes ll
        // visible and hides the guide.
        screen.item("rv_splash", 1)
        assertEquals(View.INVISIBLE, screen.view<View>("ll").visibility)
        screen.item("rv_splash", 2)
        assertEquals(View.VISIBLE, screen.view<View>("ll").visibility)
        assertEquals(View.GONE, screen.view<View>("rv_splash").visibility)
    }

    @Test
    fun laterRunShowsTheSplashThenTheForm() {
        SpUtil.putBoolean("first_login", false)
        SpUtil.pass = ""
        screen.launch()
        assertEquals(1, screen.view<RecyclerView>("rv_splash").adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.view<View>("rv_splash").visibility)
        // Once 2000 ms have been settled, the splash has handed over to the form, as the next two
        // assertions require.
        screen.settle(2000)
        assertEquals(View.VISIBLE, screen.view<View>("ll").visibility)
        assertEquals(View.GONE, screen.view<View>("rv_splash").visibility)
    }
}
