/*
 * Lets a user set a new payment password after SMS verification. The code button sends the phone
 * number with the safe-password template id to request a code, and the confirm button validates
 * the two password fields, the phone and the code before posting them. Both requests fill a
 * parameter map that includes a time sign, sign it with Md5Util.getSignValue, and show loading
 * until onFinalResponse hides it. A code sent successfully starts a countdown on the code button;
 * its Job is kept in job and cancelled in onDestroy. A successful change shows the server message
 * and records SpUtil.setSafe(1).
 */
package com.cyviro.carwash.act

import android.view.View
import com.cyviro.carwash.R
import com.cyviro.carwash.TPL_ID_SAFE_PASSWORD
import com.cyviro.carwash.databinding.ActivityPayPasswordBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.TimeUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.text
import kotlinx.coroutines.Job

class ChangePayPasswordActivity : BaseActivity<ActivityPayPasswordBinding>() {
    /**
     * Countdown started after a code is sent; it stays null until the first success and is
     * replaced on each later one.
     */
    private var job: Job? = null

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.change_pay_pass)
    }

    override fun setLayout(): Int = R.layout.activity_pay_password

    override fun setListener() = setClickListener(
            mBinding.baseTitle?.ivBack, mBinding.baseTitle?.ivMail,
            mBinding.btnCode, mBinding.btnSure)


    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> goAct(this, MessageActivity::class.java)
            // The phone text is read at click time, so editing the field between taps changes the
            // number the next request uses.
            R.id.btn_code -> getCode(mBinding.etPhone.text())
            R.id.btn_sure -> setPayPass(mBinding.etNewPayPass.text(),
                    mBinding.etSurePass.text(),
                    mBinding.etPhone.text(),
                    mBinding.etCode.text())
        }
    }

    private fun getCode(phone: String) {
        // Only emptiness is checked, so any non-empty text is sent to the server as the mobile
        // value.
        if (phone.isEmpty()) {
            KtUtil.toast(R.string.tip_account)
            return
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["tpl_id"] = TPL_ID_SAFE_PASSWORD
        // The time sign goes into the map before getSignValue is called, so it is among the values
        // the signature is computed from.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService
                .getCode(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(R.string.send_code)
                job = TimeUtil.countTime(mBinding.btnCode)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            // Hiding the loader here, rather than in onSuccess or onBusinessFailure, gives the
            // loading() started above a single place that closes it.
            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    private fun setPayPass(pass: String, surePass: String, phone: String, code: String) {
        // The checks run in order, and the first one that fails toasts and returns. With both
        // passwords empty, only the new-password hint is shown. A mismatch is reported before an
        // empty phone or code is.
        when {
            pass.isEmpty() -> {
                KtUtil.toast(R.string.new_pay_password_hint)
                return
            }
            surePass.isEmpty() -> {
                KtUtil.toast(R.string.re_sure_hint)
                return
            }
            pass != surePass -> {
                KtUtil.toast("两次输入的密码不一致")
                return
            }
            phone.isEmpty() -> {
                KtUtil.toast(R.string.change_phone_unbind_hint)
                return
            }
            code.isEmpty() -> {
                KtUtil.toast(R.string.register_code_hint)
                return
            }
        }
        loading()
        val map = HashMap<String, String>()
        map["password"] = pass
        map["mobile"] = phone
        map["code"] = code
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService
                .setPayPass(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(result.msg)
                // Records locally that a payment password now exists; the screen stays open after
                // success.
                SpUtil.setSafe(1)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun onDestroy() {
        // Stops the countdown before the activity is torn down, so it no longer updates the code
        // button.
        job?.cancel()
        super.onDestroy()
    }
}
