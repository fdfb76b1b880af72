/*
 * Changes the bound phone number in two steps on one screen, and the label of btn_bind records
 * which step is active. In the first step the label is unbind_phone: next verifies the current
 * number and its code, stores the returned data as verifyCode, clears the form for the new number,
 * and relabels the button bind_phone. In the second step the same button calls bind, which sends
 * the new number, its code and the stored verifyCode to changePhone and closes the screen on
 * success. getCode serves both steps with the change-phone template. Every request is signed with
 * a time sign, the countdown Job is cancelled on destroy, and onResume refreshes the unread badge
 * from SpUtil.count.
 */
package com.cyviro.carwash.act

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.cyviro.carwash.R
import com.cyviro.carwash.TPL_ID_CHANGE_PHONE
import com.cyviro.carwash.databinding.ActivityChangePhoneBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.TimeUtil
import com.cyviro.carwash.util.call
import com.cyviro.carwash.util.getPx
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.text
import kotlinx.coroutines.Job

/**
 * 更换手机号
 * */
class ChangePhoneActivity : BaseActivity<ActivityChangePhoneBinding>() {
    /**
     * Empty until next succeeds; bind sends whatever value it holds at that moment as verifyCode.
     */
    private var verifyCode: String = ""
    private var job: Job? = null
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.change_phone_title)
    }

    override fun setLayout(): Int = R.layout.activity_change_phone

    override fun setListener() = setClickListener(
            mBinding.baseTitle?.ivBack, mBinding.btnBind,
            mBinding.tvLosePhone2, mBinding.baseTitle?.ivMail,
            mBinding.btnCode)

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> finish()
            R.id.tv_lose_phone2 -> call(this, "400-0000-000")
            R.id.btn_bind -> {
                val btn = v as Button
                // The branch depends only on the button's current text, so changing where or how
                // that label is set changes which step a tap performs.
                if (btn.text() == getText(R.string.unbind_phone))
                    next(mBinding.etPhone.text(), mBinding.etCode.text())
                else
                    bind(mBinding.etPhone.text(), mBinding.etCode.text())
            }
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // Clearing the count here means that onResume hides the badge when the user
                // returns from the message screen.
                SpUtil.count = 0
            }
            R.id.btn_code -> getCode(mBinding.etPhone.text())
        }
    }

    private fun getCode(phone: String) {
        if (phone.isEmpty()) {
            KtUtil.toast(R.string.change_phone_unbind_hint)
            return
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["tpl_id"] = TPL_ID_CHANGE_PHONE
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService
                .getCode(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                job = TimeUtil.countTime(mBinding.btnCode)
                KtUtil.toast(R.string.send_code)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    private fun next(phone: String, code: String) {
        when {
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
        map["mobile"] = phone
        map["code"] = code
        // These are fixed values sent with every first-step check.
        map["type"] = "0"
        map["actionType"] = "1"
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService
                .checkCode(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseStringBean>() {
            override fun onSuccess(result: BaseStringBean) {
                // A null data field is stored as an empty string, and bind later sends that string
                // unchanged.
                verifyCode = result.data ?: ""
                val params = mBinding.btnBind.layoutParams as RelativeLayout.LayoutParams
                // The bind button moves to a 30 top margin, converted through getPx, because the
                // two lose-phone texts above it are hidden next.
                params.topMargin = getPx(this@ChangePhoneActivity, 30f)
                mBinding.tvLosePhone1.visibility = View.GONE
                mBinding.tvLosePhone2.visibility = View.GONE
                mBinding.etPhone.hint = getString(R.string.change_phone_bind_hint)
                // Both fields are cleared so that the old number and its code are not resubmitted
                // in the second step.
                mBinding.etPhone.setText("")
                mBinding.etCode.setText("")
                // If the countdown was still running it is cancelled, and the code button is
                // re-enabled and relabelled here, so the new number can get a code at once.
                if (job?.isActive == true) {
                    job?.cancel()
                    mBinding.btnCode.isEnabled = true
                    mBinding.btnCode.text = getString(R.string.get_code_all)
                }
                // Relabelling sends the next tap on this button to bind instead of next.
                mBinding.btnBind.text = getString(R.string.bind_phone)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    private fun bind(phone: String, code: String) {
        when {
            phone.isEmpty() -> {
                KtUtil.toast(R.string.change_phone_bind_hint)
                return
            }
            code.isEmpty() -> {
                KtUtil.toast(R.string.register_code_hint)
                return
            }
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = phone
        // The value from the first step links this change to the earlier verified number.
        map["verifyCode"] = verifyCode
        map["code"] = code
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService
                .changePhone(Md5Util.getSignValue(map), map),
                TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(R.string.bind_phone_ok)
                // The screen closes only on success; after a failure the user stays on the second
                // step with the inputs intact.
                finish()
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The badge is shown only when the count is above zero, while its text is always set; for
        // example, a count of 3 shows "3", and 0 leaves it invisible.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = "${SpUtil.count}"
    }

    override fun onDestroy() {
        // Cancels a running countdown so it stops touching the code button after the screen is
        // destroyed.
        job?.cancel()
        super.onDestroy()
    }
}
