/*
 * Drives the money screens (finance, bank cards, withdraw and the pay password) with the seeded
 * 1390009xxxx accounts. The @Before sets a location before building the Screen, and the @After
 * restores the property. `pick` and `cancelPick` answer the latest AlertDialog picker, so a chain
 * of province, city and area dialogs is walked by calling them in turn. `pad` reads
 * GetMoneyActivity's private popup by reflection. `typePad` lays out the popup's key list by hand
 * so its keys can be tapped. Several tests close the Screen midway and log in again on the same
 * instance for a second account.
 */
package com.cyviro.carwash

import android.app.AlertDialog
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.cyviro.carwash.act.AddBankCardActivity
import com.cyviro.carwash.act.BankCardActivity
import com.cyviro.carwash.act.ChangePayPasswordActivity
import com.cyviro.carwash.act.FinanceActivity
import com.cyviro.carwash.act.GetMoneyActivity
import com.cyviro.carwash.act.MoneyRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Finance, bank cards, withdraw and the pay password, with the seeded 1390009xxxx accounts. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    /**
     * lateinit because the Screen must be built only after the location property is set, which a
     * field initializer would run too early for.
     */
    private lateinit var screen: Screen
    /**
     * Previous value of the property, or null when it was unset.
     */
    private var location: String? = null

    @Before
    fun open() {
        // The accounts stand far from every seeded reservation, so no order prompt covers the screens.
        location = System.getProperty("carwash.location")
        System.setProperty("carwash.location", "45.80,126.53")
        screen = Screen()
    }

    @After
    fun close() {
        screen.close()
        // location is a var, so Kotlin cannot smart-cast it after the null check; the !! only runs
        // in the branch where it is not null.
        if (location == null) System.clearProperty("carwash.location") else System.setProperty("carwash.location", location!!)
    }

    /** Logs in and taps Mine, then Finance. */
    private fun finance(phone: String): Screen {
        screen.login(phone).click("tv_mine").click("tv_finance", 2500)
        assertTrue(screen.activity is FinanceActivity)
        return screen
    }


    /** Chooses a row of the picker dialog on top and confirms it. */
    private fun pick(row: Int, wait: Long = 2500) {
        // Only the most recent dialog is used, so each call acts on the picker that the previous
        // confirm opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // clickOnItem selects the row; the positive button then confirms that choice.
        shadowOf(dialog).clickOnItem(row)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle(wait)
    }

    /** Closes the picker dialog on top without choosing. */
    private fun cancelPick() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A short settle is enough since cancelling sends no request.
        screen.settle(500)
    }

    /** The pay-password pad of GetMoneyActivity, or null while it is not showing. */
    private fun pad(): View? {
        // getDeclaredField finds the private field only on GetMoneyActivity itself; calling this
        // while another activity is on top makes get throw.
        val field = GetMoneyActivity::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }
        val popup = field.get(screen.activity) as PopupWindow
        // Null while hidden lets tests assert that no password is asked for.
        return if (popup.isShowing) popup.contentView else null
    }

    /** Taps the digits on the pad: 1-9 are rows 0-8, 0 is row 10. */
    private fun typePad(digits: String) {
        val rv = pad()!!.findViewById<RecyclerView>(R.id.rv_num)!!
        // Exact 1080 px width and unspecified height let the list measure at its full height, so
        // every key, not just a visible part, gets a view holder to find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // For '1'..'9', d - '1' gives 0..8 (e.g. '4' - '1' = 3), while '0' maps to 10, so position
        // 9 is never tapped.
        for (d in digits) rv.findViewHolderForAdapterPosition(if (d == '0') 10 else d - '1')!!.itemView.performClick()
        // One wait after the last digit covers the request the full password sends.
        screen.settle(3000)
    }

    @Test
    fun financeShowsTheBalanceTheLogAndLinksToCardsAndWithdraw() {
        finance("13900090001")
        assertEquals("1500.00元", screen.text("tv_account_money"))
        assertEquals("平台奖励", screen.text("tv_detail_title"))
        assertEquals("+1500.00元", screen.text("tv_detail_money"))
        screen.click("btn_bank", 2500)
        assertTrue(screen.activity is BankCardActivity)
        assertEquals("6217000000009011", screen.text("tv_bank_card_num"))
        screen.back().click("btn_get_money", 2500)
        assertTrue(screen.activity is GetMoneyActivity)
        assertEquals("中国建设银行", screen.text("tv_bank"))
        assertEquals("1500.00元", screen.text("tv_money"))
    }

    @Test
    fun aFailedPageOfTheBalanceLogIsAskedForAgainAndRecordsPageOnceWhileLoading() {
        finance("13900090006")
        val log = screen.view<RecyclerView>("rv_detail")
        assertEquals(10, log.adapter!!.itemCount)
        // The log first shows 10 rows; after the end is reached through the outage it shows 11, so
        // the failed page was asked for again.
        screen.scrollToEndThroughOutage("rv_detail")
        assertEquals(11, log.adapter!!.itemCount)
        assertEquals("第11笔收入", screen.row("rv_detail", 10).findViewById<TextView>(R.id.tv_detail_sub_title)!!.text.toString())

        screen.click("btn_get_money", 2500).click("tv_record", 2500)
        assertTrue(screen.activity is MoneyRecordActivity)
        val records = screen.view<RecyclerView>("rv_record")
        assertEquals(10, records.adapter!!.itemCount)
        // to the bottom, up a little and down again before the next page has come
        records.scrollBy(0, 100000)
        records.scrollBy(0, -50)
        records.scrollBy(0, 100000)
        screen.settle(2500)
        // 20 and not 30 shows the second page was added once, although the bottom was reached
        // twice before it came.
        assertEquals(20, records.adapter!!.itemCount)
    }

    @Test
    fun aCardIsAddedWithPickersAndCodeThenDeleted() {
        finance("13900090004").click("btn_bank", 2500)
        // Account 13900090004 starts with no card, so the empty view shows.
        assertEquals(View.VISIBLE, screen.view<View>("tv_no_data").visibility)
        screen.click("iv_mail", 2500)
        assertTrue(screen.activity is AddBankCardActivity)
        screen.click("tv_bank_name")
        pick(2)
        assertEquals("招商银行", screen.text("tv_bank_name"))
        screen.click("tv_location")
        // Three dialogs follow one another, for province, city and area, each answered with its
        // own row index.
        pick(0)
        pick(0)
        pick(2)
        assertEquals("浙江省-杭州市-西湖区", screen.text("tv_location"))
        screen.type("et_bank_branch", "杭州文三路支行").type("et_bank_owner", "吴师傅")
                .type("et_card_num", "6225880000004321").type("et_phone", "13900090004").click("btn_get_code", 2500)
        // The bind succeeds only with the code sent to this phone, and returns to BankCardActivity
        // with the new card listed.
        screen.sms("et_code", "13900090004").click("btn_bind", 3000)
        assertTrue(screen.activity is BankCardActivity)
        assertEquals("招商银行", screen.text("tv_bank_name"))
        assertEquals("6225880000004321", screen.text("tv_bank_card_num"))
        screen.click("tv_bank_delete", 2500)
        assertEquals("删除成功", screen.toast())
        assertEquals(View.VISIBLE, screen.view<View>("tv_no_data").visibility)
        screen.back().click("btn_bank", 2500)
        // Leaving and opening the card list again shows the delete was stored, not only removed
        // from the screen.
        assertEquals(View.VISIBLE, screen.view<View>("tv_no_data").visibility)
    }

    @Test
    fun moneyIsWithdrawnWithThePayPasswordAndBalanceLogAndRecordsAgree() {
        finance("13900090002").click("btn_get_money", 2500)
        screen.type("et_money", "300").click("btn_get_money")
        // The sixth digit submits the withdrawal by itself; no further tap comes before
        // MoneyRecordActivity shows.
        typePad("246810")
        assertTrue(screen.activity is MoneyRecordActivity)
        assertEquals("中国建设银行 (6217000000009012)", screen.text("tv_snap"))
        assertEquals("300.00元", screen.text("tv_record_money"))
        assertEquals("审核中", screen.text("tv_record_status"))
        screen.back()
        assertTrue(screen.activity is FinanceActivity)
        screen.settle(2500)
        // The balance shown after returning is the seeded amount less the 300 withdrawn.
        assertEquals("1700.00元", screen.text("tv_account_money"))
        // The log is loaded when Finance opens; it is opened again to read it.
        screen.back().click("tv_finance", 2500)
        assertEquals("提现", screen.text("tv_detail_title"))
        assertEquals("-300.00元", screen.text("tv_detail_money"))
    }

    @Test
    fun withdrawWithoutPayPasswordSetsItFirst() {
        finance("13900090003").click("btn_get_money", 2500)
        screen.type("et_money", "100").click("btn_get_money", 2500)
        assertTrue(screen.activity is ChangePayPasswordActivity)
        screen.type("et_new_pay_pass", "135790").type("et_sure_pass", "135790").type("et_phone", "13900090003")
                .click("btn_code", 2500)
        screen.sms("et_code", "13900090003").click("btn_sure", 2500)
        assertEquals("支付密码设置成功", screen.toast())
        // The 100 typed before stays in the field, so the next tap on btn_get_money withdraws it
        // without typing again.
        screen.back()
        assertTrue(screen.activity is GetMoneyActivity)
        screen.click("btn_get_money")
        typePad("135790")
        assertTrue(screen.activity is MoneyRecordActivity)
        assertEquals("100.00元", screen.text("tv_record_money"))
    }

    @Test
    fun withdrawRulesCardAmountAndPayPassword() {
        finance("13900090005").click("btn_get_money", 2500)
        screen.type("et_money", "100").click("btn_get_money")
        // With no card chosen, the card hint comes before any amount or password check.
        assertEquals(screen.activity.getString(R.string.bank_choose_hint), screen.toast())
        screen.click("tv_bank", 2500)
        assertTrue(screen.activity is AddBankCardActivity)
        // Closing ends this account's session so the next finance call logs in as another account
        // on the same Screen.
        screen.close()

        finance("13900090001").click("btn_get_money", 2500)
        screen.click("btn_get_money")
        assertEquals(screen.activity.getString(R.string.input_money_hint), screen.toast())
        // Both amounts are refused with the same hint, and no password pad opens for either, while
        // 300 below is accepted.
        for (amount in listOf("250", "300.5")) {
            // Clears Robolectric's recorded toasts so each round reads only the toast it caused.
            ShadowToast.reset()
            screen.type("et_money", amount).click("btn_get_money")
            assertEquals(screen.activity.getString(R.string.get_money_hint), screen.toast())
            assertEquals(null, pad())
        }
        screen.type("et_money", "300").click("btn_get_money")
        typePad("111111")
        assertEquals("支付密码错误", screen.toast())
        assertTrue(screen.activity is GetMoneyActivity)
        screen.back()
        screen.settle(2500)
        // After the wrong password the balance is still the seeded 1500.00.
        assertEquals("1500.00元", screen.text("tv_account_money"))
    }

    @Test
    fun addCardFieldsAreCheckedInScreenOrderAndPayPasswordsMustMatch() {
        finance("13900090005").click("btn_bank", 2500).click("iv_mail", 2500)
        // hints[i] is the message expected while the field filled by fill[i] is still empty, both
        // in screen order.
        val hints = listOf(R.string.bank_name_hint, R.string.bank_location_hint, R.string.bank_branch_hint, R.string.bank_owner_hint,
                R.string.card_num_hint, R.string.card_phone_hint, R.string.register_code_hint)
        val fill = listOf<() -> Unit>(
                { screen.click("tv_bank_name"); pick(0) },
                { screen.click("tv_location"); pick(1); pick(0); pick(0) },
                { screen.type("et_bank_branch", "南京北京东路支行") },
                { screen.type("et_bank_owner", "郑师傅") },
                { screen.type("et_card_num", "6222020000009015") },
                { screen.type("et_phone", "13900090005") },
                { screen.type("et_code", "000000") })
        for (i in hints.indices) {
            screen.click("btn_bind")
            assertEquals(screen.activity.getString(hints[i]), screen.toast())
            // Each round taps bind with fields 0..i-1 filled, expects hint i, then fills field i;
            // after seven rounds every field is filled.
            fill[i]()
        }
        // A new province whose city is not picked leaves no area chosen.
        screen.click("tv_location")
        pick(0)
        cancelPick()
        screen.click("btn_bind")
        assertEquals(screen.activity.getString(R.string.bank_location_hint), screen.toast())
        screen.click("tv_location")
        // Picking all three levels again restores the area for the final bind.
        pick(1)
        pick(0)
        pick(0)
        screen.click("btn_bind", 2500)
        // Every field now passes, so the bind reaches the code check and "000000" is refused; the
        // screen stays open.
        assertEquals("验证码错误", screen.toast())
        assertTrue(screen.activity is AddBankCardActivity)
        screen.close()

        // A second session reaches the pay-password screen through the system settings instead of
        // through a withdrawal.
        screen.login("13900090005").click("tv_mine").click("tv_system_setting").click("tv_pay_password")
        assertTrue(screen.activity is ChangePayPasswordActivity)
        screen.type("et_new_pay_pass", "123456").type("et_sure_pass", "654321").type("et_phone", "13900090005").type("et_code", "000000")
                .click("btn_sure")
        // The mismatch is refused even with every other field filled.
        assertEquals("两次输入的密码不一致", screen.toast())
    }
}
