/*
 * Logs a certified account into the work tab, opens its score page and QR card from the mine tab,
 * and checks them against what Screen.server holds for 13900100001. The score list loads its
 * comments in pages, and the QR image is decoded back to text with ZXing.
 */
package com.cyviro.carwash

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyviro.carwash.act.CodeRodeActivity
import com.cyviro.carwash.act.MyScoreActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoreCardTest {
    private val screen = Screen()

    @After
    fun close() = screen.close()


    /**
     * Scrolls rv_evaluation so the row is bound, and gives its view.
     */
    private fun row(i: Int) = screen.row("rv_evaluation", i)

    @Test
    fun scoreSummaryAndPagedComments() {
        // The 3000 ms wait lets the score page load its summary and first page.
        screen.loginToWorkTab("13900100001").click("tv_mine").click("tv_score_manage", 3000)
        assertTrue(screen.activity is MyScoreActivity)
        // Eleven comments: 8 of 4 points or more, 2 of 2 or less, 43 points in all.
        assertEquals(listOf("钱师傅", "用户ID:13900101", "3.9", "11", "8", "2"),
            listOf("tv_name", "tv_id", "tv_score", "tv_evaluation", "tv_good_evaluation", "tv_bad_evaluation").map { screen.text(it) })
        // Only ten of the eleven comments are loaded at first.
        assertEquals(10, MiscDriver.rows(screen, "rv_evaluation"))
        val first = row(0)
        assertEquals("杨女士", first.findViewById<TextView>(R.id.tv_score_name)!!.text.toString())
        assertEquals("5分", first.findViewById<TextView>(R.id.tv_score_score)!!.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.fl_score_tag)!!.visibility)
        // A comment without labels hides its tag row.
        assertEquals("蒋先生", row(3).findViewById<TextView>(R.id.tv_score_name)!!.text.toString())
        assertEquals(View.GONE, row(3).findViewById<View>(R.id.fl_score_tag)!!.visibility)
        // Scrolling to the last loaded row makes the list fetch the next page; the settle lets it
        // arrive, bringing the count to eleven.
        row(9)
        screen.settle(2500)
        assertEquals(11, MiscDriver.rows(screen, "rv_evaluation"))
        assertEquals("吴先生", row(10).findViewById<TextView>(R.id.tv_score_name)!!.text.toString())
    }

    @Test
    fun qrCardCarriesIdNameAndCode() {
        screen.loginToWorkTab("13900100001").click("tv_mine").click("tv_recode_setting", 3000)
        assertTrue(screen.activity is CodeRodeActivity)
        assertEquals("钱师傅", screen.text("tv_name"))
        // The drawable is read back as pixels so QRCodeReader can decode it. The text joins the
        // user id, the name and a code with commas.
        val bitmap = (screen.view<ImageView>("iv_qrcode").drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("13900101,钱师傅,1234", code.text)
    }
}
