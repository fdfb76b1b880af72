/*
 * Lets the user withdraw balance to a chosen bank card after entering a six-digit payment password
 * on an on-screen keypad. init builds the card picker, the keypad labels and the password popup,
 * and initData loads the balance and cards, whose result fills the picker and so sets currentBank.
 * A tap on the withdraw button runs check, which validates the card and amount and opens the
 * popup. fillText collects digits there and, once the last slot is filled, calls getMoney, which
 * signs and posts the request. picker and popupWindow are lateinit and first set in init, so
 * initData's callback, check and onBackPressed rely on init having run.
 */
package com.cyviro.carwash.act

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.qqtheme.framework.picker.SinglePicker

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityGetMoneyBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BalanceBean
import com.cyviro.carwash.net.bean.BalanceBean.DataBean.BankBean
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.format
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.setImg
import com.cyviro.carwash.util.text

class GetMoneyActivity : BaseActivity<ActivityGetMoneyBinding>() {

    /**
     * Created over bankList; initData hands it the same list again after refilling it.
     */
    private lateinit var picker: SinglePicker<BankBean>
    /**
     * Cards from the balance response; while empty, tapping tv_bank opens the add-card screen
     * instead of the picker.
     */
    private val bankList = ArrayList<BankBean>()
    /**
     * Keypad labels "1" to "12", one per grid cell; the adapter in initPop relabels cells 9 to 11.
     */
    private val numList = ArrayList<String>()
    /**
     * Built once by initPop; its dismiss listener clears all six password slots.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Id of the chosen card as text; it stays empty until a card is picked, and check stops while
     * it is empty.
     */
    private var currentBank = ""

    override fun setLayout() = R.layout.activity_get_money

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.get_money)
        picker = SinglePicker(this, bankList)
        picker.setOffset(3)
        picker.setTextSize(16)
        picker.setTextPadding(5)

        // Picking a card shows its name and logo and stores its id, which getMoney sends as
        // bankcard_id.
        picker.setOnItemPickListener { index, item ->
            mBinding.tvBank.text = item.bankname
            mBinding.ivBank.setImg(item.logo)
            currentBank = item.id.toString()
        }

        (1..12).forEach {
            numList.add(it.toString())
        }

        initPop()
    }

    override fun setListener() {
        setClickListener(
            mBinding.baseTitle?.ivBack,
            mBinding.baseTitle?.ivMail,
            mBinding.tvRecord,
            mBinding.tvBank,
            mBinding.btnGetMoney
        )
    }

    /**
     * Also rerun from onActivityResult after a card is added. The sign value is computed by
     * Md5Util over the same params map, including timeSign.
     */
    override fun initData() {
        loading()
        val params = HashMap<String, String>()
        params["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getBalance(
                Md5Util.getSignValue(params), params
            ), TAG,
            object : BjyCallBack<BalanceBean>() {
                override fun onSuccess(result: BalanceBean) {
                    // Clearing first keeps a reload from duplicating cards; if data or bank is
                    // null, the list stays empty and the picker is not updated.
                    bankList.clear()
                    result.data?.bank?.let {
                        bankList.addAll(it)
                        picker.setItems(bankList)
                        if (bankList.isNotEmpty()) {
                            // Preselects and submits the first card, so the pick listener fills
                            // tv_bank, iv_bank and currentBank without user action.
                            picker.setSelectedIndex(0)
                            picker.onSubmit()
                        }
                    }
                    mBinding.tvMoney.text =
                        getString(R.string.default_money, result.data?.balance)
                    // A missing restrict falls back to 1000, and the ratio goes through toPercent.
                    mBinding.tvBalanceTip.text = getString(
                        R.string.get_money_tip,
                        result.data?.restrict ?: 1000, toPercent(result.data?.ratio)
                    )
                    // Shows the server's desc, or the default time text when it is null, in
                    // parentheses.
                    mBinding.tvTip.text = "(${result.data?.desc ?: getString(R.string.get_money_time)})"
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }

            }
        )
    }

    /**
     * Scales a ratio string to a percentage label: "0.7" becomes 70 before format() and then gets
     * "%" appended; null or empty gives "70%".
     */
    private fun toPercent(value: String?): String {
        return if (value.isNullOrEmpty()) "70%" else "${(value.toFloat() * 100).format()}%"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_get_money -> {
                check(mBinding.etMoney.text())
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_mail -> {
                goAct(this@GetMoneyActivity, MessageActivity::class.java)
                // Opening messages resets the unread count, so onResume hides the badge on return.
                SpUtil.count = 0
            }
            R.id.tv_bank -> {
                if (bankList.isEmpty()) {
                    // Request code 1 is matched in onActivityResult to reload the cards.
                    startActivityForResult(
                        Intent(
                            this,
                            AddBankCardActivity::class.java
                        ), 1
                    )
                    return
                }
                picker.show()
            }
            R.id.tv_record -> goAct(this, MoneyRecordActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // Back closes the password popup first, and the screen is left only when no popup is
        // showing.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 1 from the add-card request reloads balance and cards; any other result
        // changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            initData()
        }
    }

    private fun check(money: String) {
        // The keyboard is hidden before any check, so it is gone even when a check fails. The
        // checks then run in order: card, empty amount, whole hundreds, and each failure toasts
        // and stops.
        val imm =
            getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        imm.hideSoftInputFromWindow(
            mBinding.btnGetMoney.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        if (this.currentBank.isEmpty()) {
            KtUtil.toast(R.string.bank_choose_hint)
            return
        }
        if (money.isEmpty()) {
            KtUtil.toast(R.string.input_money_hint)
            return
        }
        // The amount must be whole hundreds: 250 and 300.5 are rejected, 300 passes.
        if (money.toFloat() % 100 != 0f) {
            KtUtil.toast(R.string.get_money_hint)
            return
        }

        // With a payment password set, it is asked for in the popup; otherwise the user is sent to
        // set one, and this tap withdraws nothing.
        if (SpUtil.hasSafe()) {
            showPop(popupWindow)
        } else {
            goAct(this, ChangePayPasswordActivity::class.java)
        }
    }

    /**
     * Called from fillText with the six digits joined. The request carries card id, password,
     * amount and timeSign, plus a sign that Md5Util computes over the same map.
     */
    private fun getMoney(pass: String) {
        loading()
        val params = HashMap<String, String>()
        params["bankcard_id"] = this.currentBank
        params["safe_psw"] = pass
        // The amount is sent as typed, as check() validated it.
        params["money"] = mBinding.etMoney.text()
        params["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getMoney(
                Md5Util.getSignValue(params), params
            ), TAG,
            object : BjyCallBack<BaseBean>() {
                // On success, shows the server message, opens the withdrawal records and closes
                // this screen.
                override fun onSuccess(result: BaseBean) {
                    KtUtil.toast(result.msg)
                    goAct(this@GetMoneyActivity, MoneyRecordActivity::class.java)
                    finish()
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            }
        )
    }

    private fun initPop() {
        val payPasswordView =
            LayoutInflater.from(this).inflate(R.layout.safe_pass, null)

        // A full-size popup over the screen. Outside touches do not close it, so only its own
        // buttons, a full password or back in onBackPressed dismiss it.
        this.popupWindow = PopupWindow(
            payPasswordView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        this.popupWindow.isOutsideTouchable = false
        this.popupWindow.isTouchable = true

        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Clearing the slots on every dismiss means each opening starts empty, including after
        // fillText submits.
        popupWindow.setOnDismissListener {
            payPasswordView.findViewById<EditText>(R.id.tv_key_1).setText("")
            payPasswordView.findViewById<EditText>(R.id.tv_key_2).setText("")
            payPasswordView.findViewById<EditText>(R.id.tv_key_3).setText("")
            payPasswordView.findViewById<EditText>(R.id.tv_key_4).setText("")
            payPasswordView.findViewById<EditText>(R.id.tv_key_5).setText("")
            payPasswordView.findViewById<EditText>(R.id.tv_key_6).setText("")
        }
        // Three columns over twelve labels give a 4×3 keypad: 1–9, blank, 0 and delete.
        payPasswordView.findViewById<RecyclerView>(R.id.rv_num).layoutManager =
            GridLayoutManager(this, 3)
        payPasswordView.findViewById<RecyclerView>(R.id.rv_num).adapter =
            KtRvAdapter<String>(R.layout.item_rv_num, numList, { v, t, pos ->
                v.findViewById<TextView>(R.id.tv_num).text = when (pos) {
                    9, 11 -> ""
                    10 -> "0"
                    else -> t
                }
                v.findViewById<ImageView>(R.id.iv_num).visibility =
                    if (pos == 11) View.VISIBLE else View.INVISIBLE
                v.findViewById<TextView>(R.id.tv_num).visibility =
                    if (pos == 11) View.INVISIBLE else View.VISIBLE
                v.setOnClickListener {
                    // Cell 10 must pass "0" explicitly because its list value is "11"; every other
                    // cell passes its label as the digit.
                    fillText(if (pos == 10) "0" else t, payPasswordView, pos)
                }
            })
        payPasswordView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            this.popupWindow.dismiss()
        }
        payPasswordView.findViewById<TextView>(R.id.tv_forget_password).setOnClickListener {
            this.popupWindow.dismiss()
            goAct(this, ChangePayPasswordActivity::class.java)
        }

        // Tapping this view toggles the soft keyboard.
        payPasswordView.findViewById<View>(R.id.snap).setOnClickListener {
            val imm =
                getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    // Key 9 is blank, key 11 deletes the last digit; the password is submitted once all six slots are filled
    fun fillText(key: String, view: View, index: Int) {
        if (index in arrayOf(11, 9)) {
            if (index == 11) {
                // Delete clears the rightmost filled slot; when all slots are empty it does
                // nothing.
                val item6 = view.findViewById<EditText>(R.id.tv_key_6)
                val item5 = view.findViewById<EditText>(R.id.tv_key_5)
                val item4 = view.findViewById<EditText>(R.id.tv_key_4)
                val item3 = view.findViewById<EditText>(R.id.tv_key_3)
                val item2 = view.findViewById<EditText>(R.id.tv_key_2)
                val item1 = view.findViewById<EditText>(R.id.tv_key_1)
                if (item6.text().isNotEmpty()) {
                    item6.setText("")
                } else if (item5.text().isNotEmpty()) {
                    item5.setText("")
                } else if (item4.text().isNotEmpty()) {
                    item4.setText("")
                } else if (item3.text().isNotEmpty()) {
                    item3.setText("")
                } else if (item2.text().isNotEmpty()) {
                    item2.setText("")
                } else if (item1.text().isNotEmpty()) {
                    item1.setText("")
                }
            }
        } else {
            // A digit goes into the leftmost empty slot; once all six are full, further digits are
            // ignored.
            val item1 = view.findViewById<EditText>(R.id.tv_key_1)
            val item2 = view.findViewById<EditText>(R.id.tv_key_2)
            val item3 = view.findViewById<EditText>(R.id.tv_key_3)
            val item4 = view.findViewById<EditText>(R.id.tv_key_4)
            val item5 = view.findViewById<EditText>(R.id.tv_key_5)
            val item6 = view.findViewById<EditText>(R.id.tv_key_6)
            if (item1.text().isEmpty()) {
                item1.setText(key)
            } else if (item2.text().isEmpty()) {
                item2.setText(key)
            } else if (item3.text().isEmpty()) {
                item3.setText(key)
            } else if (item4.text().isEmpty()) {
                item4.setText(key)
            } else if (item5.text().isEmpty()) {
                item5.setText(key)
            } else if (item6.text().isEmpty()) {
                item6.setText(key)
            }
        }
        // Runs after deletes too, but a delete that reaches slot 6 empties it, so only a sixth
        // digit submits. Example: slots hold 1–5 and key "6" fills slot 6, so "123456" is sent.
        // The password is read before dismiss, whose listener then clears the slots.
        val item6 = view.findViewById<EditText>(R.id.tv_key_6)
        if (item6.text().isNotEmpty()) {
            getMoney(
                view.findViewById<EditText>(R.id.tv_key_1).text() +
                        view.findViewById<EditText>(R.id.tv_key_2).text() +
                        view.findViewById<EditText>(R.id.tv_key_3).text() +
                        view.findViewById<EditText>(R.id.tv_key_4).text() +
                        view.findViewById<EditText>(R.id.tv_key_5).text() +
                        view.findViewById<EditText>(R.id.tv_key_6).text()
            )
            popupWindow.dismiss()
        }
    }

    private fun showPop(popup: PopupWindow) {
        // Below Android N the popup drops down under the title bar. From N on, it reads the title
        // bar's screen position and places the popup at that y on the decor view, then update()
        // applies the placement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAsDropDown(mBinding.baseTitle?.root)
        } else {
            val location = intArrayOf(0, 0)
            mBinding.baseTitle?.root?.getLocationOnScreen(location)
            popup.showAtLocation(
                window.decorView, Gravity.NO_GRAVITY, 0,
                location[1]
            )
            popup.update()
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge is visible only when the unread count is positive, and it shows that count.
        mBinding.baseTitle?.tvPoint?.visibility = (if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE)
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }
}
