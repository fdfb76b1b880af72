/*
 * Collects the details for a new bank card and submits them to the server. `initData` loads the
 * bank list and the top-level areas, and each load fills a `SinglePicker`. The area pickers form a
 * three-step cascade: picking in `firstPicker` or `secondPicker` calls `getCity`, which fetches
 * the children of the picked area and opens the next picker. Only a pick in `thirdPicker` stores
 * an area code on `tvLocation`, and `bind` requires that code. `getCode` requests a verification
 * code and starts a countdown job, which `onDestroy` cancels.
 */
package com.cyviro.carwash.act

import android.view.View

import cn.qqtheme.framework.picker.SinglePicker

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityAddBankCardBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.AreaBean
import com.cyviro.carwash.net.bean.BankBean
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.TimeUtil
import com.cyviro.carwash.util.text

import kotlinx.coroutines.Job

class AddBankCardActivity : BaseActivity<ActivityAddBankCardBinding>() {
    /**
     * These are the province, city and district lists behind the three area pickers. Each is
     * cleared and refilled in place and then handed to its picker again, so a picker index always
     * points into the matching list.
     */
    private val first = arrayListOf<AreaBean.DataBean>()
    private val second = arrayListOf<AreaBean.DataBean>()
    private val third = arrayListOf<AreaBean.DataBean>()
    private val bankList = arrayListOf<BankBean.DataBean>()
    /**
     * The four pickers are `lateinit` and are built in `init`. The network callbacks and `onClick`
     * reach them afterwards, so `init` must run first.
     */
    private lateinit var bankPicker: SinglePicker<BankBean.DataBean>
    private lateinit var firstPicker: SinglePicker<AreaBean.DataBean>
    private lateinit var secondPicker: SinglePicker<AreaBean.DataBean>
    private lateinit var thirdPicker: SinglePicker<AreaBean.DataBean>
    private var selectProvince = ""
    private var selectCity = ""
    private var selectCountry = ""
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.bank_card_add)
        // `bankList` is still empty here. `initData` fills it later and passes it to `setItems`.
        bankPicker = SinglePicker<BankBean.DataBean>(this, bankList)
        bankPicker.setOffset(3)
        bankPicker.textSize = 16
        bankPicker.setTextPadding(5)
        bankPicker.setOnItemPickListener { index, item ->
            mBinding.tvBankName.text = item.name
            mBinding.tvBankName.hint = ""
            // The text and the tag are set together, so a non-empty bank name in `bind` means the
            // tag holds the picked bank id.
            mBinding.tvBankName.tag = item.id
        }
        firstPicker = SinglePicker<AreaBean.DataBean>(this, first)
        firstPicker.setOffset(3)
        firstPicker.textSize = 16
        firstPicker.setTextPadding(5)
        firstPicker.submitText = "选择市"
        // `index` is the position in `first`. `getCity` reads `first[index].aCode` with it to
        // fetch that province's cities.
        firstPicker.setOnItemPickListener { index, item ->
            selectProvince = item.aName.toString()
            mBinding.tvLocation.text = item.aName
            mBinding.tvLocation.hint = ""
            // The tag is cleared so that a province pick alone leaves no usable area code, and
            // `bind` rejects it until a district is picked.
            mBinding.tvLocation.tag = null
            getCity(index)
        }
        secondPicker = SinglePicker<AreaBean.DataBean>(this, second)
        secondPicker.setOffset(3)
        secondPicker.textSize = 16
        secondPicker.setTextPadding(5)
        secondPicker.submitText = "选择区"
        secondPicker.setOnItemPickListener { index, item ->
            selectCity = item.aName.toString()
            // The city name is appended to the province text, so picking "A" and then "B" shows
            // "A-B".
            mBinding.tvLocation.text = mBinding.tvLocation.text() + "-" + item.aName
            mBinding.tvLocation.hint = ""
            mBinding.tvLocation.tag = null
            // With `isCity` false, `getCity` takes the code from `second[index]` and loads
            // districts into `thirdPicker`.
            getCity(index, false)
        }

        thirdPicker = SinglePicker<AreaBean.DataBean>(this, third)
        thirdPicker.setOffset(3)
        thirdPicker.textSize = 16
        thirdPicker.setTextPadding(5)
        thirdPicker.submitText = "确定"
        thirdPicker.setOnItemPickListener { index, item ->
            selectCountry = item.aName.toString()
            mBinding.tvLocation.text = mBinding.tvLocation.text() + "-" + item.aName
            mBinding.tvLocation.hint = ""
            // Only this last step stores a code. It is the district's `aCode`, which `bind` sends
            // as `area_code`.
            mBinding.tvLocation.tag = item.aCode
        }
    }

    // isCity: load the cities of the picked province, otherwise the districts of the picked city
    private fun getCity(index: Int, isCity: Boolean = true) {
        // `loading()` is shown here and hidden in `onFinalResponse` whether the request succeeds
        // or fails.
        loading()
        val params = hashMapOf<String, String>()
        params["code"] = (if (isCity) first else second)[index].aCode.toString()
        // Every request adds a `timeSign` and signs the whole parameter map with
        // `Md5Util.getSignValue`. Any parameter must therefore be added before the signing call.
        params["timeSign"] = "${getTimeSign()}"
        RequestBuilder.execute(RequestBuilder.netService.getArea(Md5Util.getSignValue(params), params), TAG, object : BjyCallBack<AreaBean>() {
            override fun onSuccess(bean: AreaBean) {
                if (isCity) {
                    second.clear()
                    second.addAll(bean.data)
                    // The index is reset before the new items are set, so an index from an
                    // earlier, possibly longer list is not carried into the new one.
                    secondPicker.selectedIndex = 0
                    secondPicker.setItems(second)
                    secondPicker.show()
                } else {
                    third.clear()
                    third.addAll(bean.data)
                    thirdPicker.selectedIndex = 0
                    thirdPicker.setItems(third)
                    thirdPicker.show()
                }
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(success: Boolean) {
                hideLoad()
            }
        })
    }

    /**
     * Two independent requests are started. Each fills one picker's list, and both run
     * `hideLoad()` when they finish.
     */
    override fun initData() {
        loading()
        val params = hashMapOf<String, String>()
        params["timeSign"] = "${getTimeSign()}"
        RequestBuilder.execute(RequestBuilder.netService.getBankList(Md5Util.getSignValue(params), params), TAG, object : BjyCallBack<BankBean>() {
            override fun onSuccess(bean: BankBean) {
                bankList.clear()
                bankList.addAll(bean.data)
                bankPicker.setItems(bankList)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(success: Boolean) {
                hideLoad()
            }
        })
        // With no `code` parameter, `getArea` returns the top-level areas that fill `first`.
        val areaParams = hashMapOf<String, String>()
        areaParams["timeSign"] = "${getTimeSign()}"
        RequestBuilder.execute(RequestBuilder.netService.getArea(Md5Util.getSignValue(areaParams), areaParams), TAG, object : BjyCallBack<AreaBean>() {
            override fun onSuccess(bean: AreaBean) {
                first.clear()
                first.addAll(bean.data)
                firstPicker.setItems(first)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(success: Boolean) {
                hideLoad()
            }
        })
    }

    /**
     * Each view registered here sends its clicks to `onClick`, which tells them apart by view id.
     */
    override fun setListener() {
        setClickListener(
                mBinding.baseTitle?.ivBack,
                mBinding.baseTitle?.ivMail,
                mBinding.btnGetCode,
                mBinding.btnBind,
                mBinding.tvBankName,
                mBinding.tvLocation
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_bind -> bind(mBinding.etBankOwner.text(), mBinding.etCardNum.text(), mBinding.etCode.text(), mBinding.etPhone.text())
            R.id.btn_get_code -> getCode(mBinding.etPhone.text())
            R.id.iv_back -> finish()
            R.id.iv_mail -> goAct(MessageActivity::class.java)
            // The picker is only opened once the bank list has arrived. Until then a toast is
            // shown.
            R.id.tv_bank_name -> {
                if (bankList.isEmpty()) {
                    KtUtil.toast("加载数据中,请稍后")
                    return
                }
                bankPicker.show()
            }
            // The cascade always starts at the province picker, so picking again rebuilds the
            // location from the start.
            R.id.tv_location -> {
                if (first.isEmpty()) {
                    KtUtil.toast("加载数据中,请稍后")
                    return
                }
                firstPicker.show()
            }
        }
    }

    /**
     * An empty phone number stops here with a toast and sends no request.
     */
    private fun getCode(phone: String) {
        if (phone.isEmpty()) {
            KtUtil.toast(R.string.tip_account)
            return
        }
        loading()
        val params = hashMapOf<String, String>()
        params["mobile"] = phone
        // `tpl_id` is fixed at "1" for this screen's code request.
        params["tpl_id"] = "1"
        params["timeSign"] = "${getTimeSign()}"
        RequestBuilder.execute(RequestBuilder.netService.getCode(Md5Util.getSignValue(params), params), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                // The countdown starts only after the server accepts the request. Its `Job` is
                // kept so `onDestroy` can cancel it.
                job = TimeUtil.countTime(mBinding.btnGetCode)
                KtUtil.toast(R.string.send_code)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(success: Boolean) {
                hideLoad()

            }
        })
    }

    /**
     * Fields are checked in on-screen order. The first empty one shows its hint toast and ends the
     * method, so at most one message appears and no request is sent.
     */
    private fun bind(name: String, cardNum: String, code: String, phone: String) {
        val bankName = mBinding.tvBankName.text()
        val branch = mBinding.etBankBranch.text()
        // This is null unless a district was picked, because the earlier picks set the tag to
        // null.
        val location = mBinding.tvLocation.tag?.toString()
        if (bankName.isEmpty()) {
            KtUtil.toast(R.string.bank_name_hint)
            return
        }
        if (location == null || location.isEmpty()) {
            KtUtil.toast(R.string.bank_location_hint)
            return
        }
        if (branch.isEmpty()) {
            KtUtil.toast(R.string.bank_branch_hint)
            return
        }
        if (name.isEmpty()) {
            KtUtil.toast(R.string.bank_owner_hint)
            return
        }
        if (cardNum.isEmpty()) {
            KtUtil.toast(R.string.card_num_hint)
            return
        }
        if (phone.isEmpty()) {
            KtUtil.toast(R.string.card_phone_hint)
            return
        }
        if (code.isEmpty()) {
            KtUtil.toast(R.string.register_code_hint)
            return
        }
        loading()
        val params = hashMapOf<String, String>()
        params["bankName"] = bankName
        // The bank id comes from the tag that `bankPicker` set next to the name checked above.
        params["bank_id"] = mBinding.tvBankName.tag?.toString().toString()
        params["bankcard"] = cardNum
        params["area_code"] = location
        params["branch_bank"] = branch
        params["cardholder"] = name
        params["mobile"] = phone
        params["code"] = code
        params["timeSign"] = "${getTimeSign()}"
        RequestBuilder.execute(RequestBuilder.netService.addBankCard(Md5Util.getSignValue(params), params), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                KtUtil.toast(bean.msg)
                // Result code 1 tells the calling screen that a card was added before this screen
                // closes.
                setResult(1)
                finish()
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(success: Boolean) {
                hideLoad()
            }
        })
    }

    /**
     * This holds the countdown started in `getCode`. It stays null if no code was requested.
     */
    private var job: Job? = null
    override fun setLayout()= R.layout.activity_add_bank_card

    override fun onResume() {
        super.onResume()
        // The badge is shown only when `SpUtil.count` is positive and displays that count. It is
        // refreshed on every resume so it follows changes made on other screens, such as
        // `MessageActivity`.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = "${SpUtil.count}"
    }

    override fun onDestroy() {
        // Cancelling the job first stops the countdown from updating `btnGetCode` after the
        // activity is gone.
        job?.cancel()
        super.onDestroy()
    }

}
