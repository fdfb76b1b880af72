/*
 * Runs a two-step password reset on one screen, where the same two input fields and one button are
 * reused across both steps. In the first step the user types a phone number and requests a code,
 * and getCode starts a countdown on the code button. next then sends the phone number and code to
 * be checked. When the check succeeds it stores the phone number and the returned string in
 * fields, turns the inputs into new-password and confirm-password fields and relabels the button.
 * reset can only send useful data after next has succeeded, because it reads those stored fields.
 * The countdown job is kept so onDestroy can cancel it.
 */
package com.cyviro.carwash.act

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button

import com.cyviro.carwash.R
import com.cyviro.carwash.TPL_ID_RESET_PASSWORD
import com.cyviro.carwash.databinding.ActivityResetPasswordBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.TimeUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.text

import kotlinx.coroutines.Job

//重置密码页面
class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>() {

    /**
     * Set by next just before the check request and sent as mobile by reset; it stays empty until
     * next has run.
     */
    private var mobile = "" //手机号
    /**
     * Holds the data string returned by the check call (empty when the server sends null) and is
     * sent as verifyCode by reset; it is not the text the user typed.
     */
    private var code = "" //验证码

    //协程任务
    private var job: Job? = null

    override fun init() {
        mBinding?.baseTitle?.tvTitle?.setText(R.string.reset_password_title)
    }

    override fun setListener() {
        setClickListener(mBinding?.baseTitle?.ivBack, mBinding?.baseTitle?.ivMail, mBinding?.btnCode, mBinding?.btnReset)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()

            // Opening messages needs a login: with no stored token only a toast appears, otherwise
            // the unread count is zeroed, which onResume reads for the badge.
            R.id.iv_mail -> if (SpUtil.token.isNullOrEmpty()) KtUtil.toast(R.string.msg_tip)
            else {
                goAct(this, MessageActivity::class.java)
                SpUtil.count = 0
            }

            R.id.btn_code -> getCode(text(mBinding.etPhone))

            // The button's label selects the step. While it shows the next string, the fields hold
            // phone and code; once next has set it to the sure string, the same fields hold
            // password and confirmation, so reset runs.
            R.id.btn_reset -> if(text(v as Button)== getString(R.string.next))next(text(mBinding.etPhone), text(mBinding.etCode))
            else reset(text(mBinding.etPhone), text(mBinding.etCode))

            else -> {
            }
        }
    }

    //获取验证码
    private fun getCode(phone: String) {
        // Only an empty string is rejected; the number's format is not checked here.
        if ("" == phone) {
            KtUtil.toast(R.string.change_phone_unbind_hint)
            return
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["tpl_id"] = TPL_ID_RESET_PASSWORD
        // The sign is computed over the whole map, so every entry, timeSign included, must be
        // added before Md5Util.getSignValue is called.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getCode(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(R.string.send_code)
                // The countdown job is stored so onDestroy can cancel it; onFinalResponse hides
                // the loading view whether the request succeeds or fails.
                job = TimeUtil.countTime(mBinding.btnCode)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    //下一步
    private fun next(phone: String, code: String) {
        if ("" == phone) {
            KtUtil.toast(R.string.change_phone_unbind_hint)
            return
        }
        if ("" == code) {
            KtUtil.toast(R.string.register_code_hint)
            return
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["code"] = code
        map["type"] = "1"
        map["actionType"] = "0"
        map["timeSign"] = getTimeSign().toString()
        // Stored before the request, so a failed check still leaves mobile set; a later successful
        // check overwrites it.
        this.mobile = phone
        RequestBuilder.execute(RequestBuilder.netService.checkCode(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseStringBean>() {
            override fun onSuccess(result: BaseStringBean) {
                this@ResetPasswordActivity.code = result.data ?: ""
                mBinding?.apply {
                    // The phone field becomes the new-password field: password input type, a
                    // 50-character limit that replaces its earlier filters, a lock icon and
                    // cleared text.
                    etPhone.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                    etCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // Hiding the code button stops a new code request once the second step has
                    // begun.
                    btnCode.visibility = View.INVISIBLE
                    val drawable = resources.getDrawable(R.mipmap.ic_password_draw)
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the icon has no size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    etPhone.setCompoundDrawables(drawable, null, null, null)
                    etCode.setCompoundDrawables(drawable, null, null, null)
                    etPhone.setHint(R.string.new_password_hint)
                    etCode.setHint(R.string.sure_password_hint)
                    etPhone.setText("")
                    etCode.setText("")
                    btnReset.text = getString(R.string.sure)
                }
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    //确定
    private fun reset(pass: String, surePass: String) {
        if ("" == pass) {
            KtUtil.toast(R.string.new_password_hint)
            return
        }
        if ("" == surePass) {
            KtUtil.toast(R.string.sure_password_hint)
            return
        }
        // This is an exact string compare, so "abc" and "abc " count as different and the request
        // is not sent.
        if (pass != surePass) {
            KtUtil.toast("两次输入的密码不一致")
            return
        }
        loading()
        val map = HashMap<String, String>()
        map["mobile"] = mobile
        map["verifyCode"] = code
        map["password"] = pass
        map["token"] = SpUtil.token
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.resetPassword(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(R.string.reset_password_ok)
                // The screen closes only on success; on failure the user stays in the password
                // step and can retry.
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
        // With no token the unread badge is left as the layout defines it.
        if (SpUtil.token.isNullOrEmpty()) return
        // For example, a count of 3 shows a visible "3", and a count of 0 hides the badge.
        mBinding?.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding?.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    //释放资源
    override fun onDestroy() {
        // Cancelling the countdown stops it from updating btnCode after the screen is gone.
        job?.cancel()
        super.onDestroy()
    }

    override fun setLayout() = R.layout.activity_reset_password
}
