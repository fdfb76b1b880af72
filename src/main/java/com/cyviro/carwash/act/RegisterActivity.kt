/*
 * Runs the registration screen. It shows an ad fragment in the container, sizes the form fields to
 * fractions of the root width once layout has run, and sends clicks to close, request a code, open
 * the protocol page or register. Both requests sign their parameter map with Md5Util and show a
 * loader that is hidden in onFinalResponse, on success or failure. A successful code request
 * starts a countdown on the code button, kept in job until onDestroy cancels it. A successful
 * registration stores the token and credentials, returns result code 2 with the password, and
 * finishes.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.Html
import android.view.View
import com.cyviro.carwash.R
import com.cyviro.carwash.TPL_ID_REGISTER
import com.cyviro.carwash.act.frag.RegisterAdFragment
import com.cyviro.carwash.databinding.ActivityRegisterBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.RegisterBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.TimeUtil
import com.cyviro.carwash.util.text
import kotlinx.coroutines.Job
import java.util.regex.Pattern

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    private var job: Job? = null

    override fun init() {
        replaceFragment(RegisterAdFragment(), R.id.fl_container)
        // Posting defers this until the root has been measured, so measuredWidth is real. For a
        // 1000px root: codeWidth 550.0, field width 550, etCode 385, space 27 (27.5 truncated),
        // btnCode 137 (137.5 truncated).
        mBinding.root.post {
            val layWidth = mBinding.root.measuredWidth
            val codeWidth = layWidth * 0.55
            val fieldWidth = codeWidth.toInt()
            mBinding.llCode.layoutParams.width = fieldWidth
            mBinding.etCode.layoutParams.width = (0.7 * codeWidth).toInt()
            mBinding.space.layoutParams.width = (0.05 * codeWidth).toInt()
            mBinding.btnCode.layoutParams.width = (codeWidth * 0.25).toInt()

            mBinding.etAccount.width = fieldWidth
            mBinding.etPassword.width = fieldWidth
            mBinding.btnComplete.width = fieldWidth
            // The layoutParams widths above are changed in place, and this call schedules a layout
            // pass that applies the new sizes.
            mBinding.btnComplete.requestLayout()
        }

        mBinding.tvReadProtocol.text = Html.fromHtml("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f<font color='#05fdcb'>\u300a\u98de\u9f99\u4f7f\u6ce8\u518c\u534f\u8bae\u300b</font>")
    }

    override fun setLayout(): Int = R.layout.activity_register

    override fun setListener() {
        setClickListener(mBinding.btnComplete, mBinding.btnCode, mBinding.ivClose, mBinding.tvReadProtocol)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> finish()
            R.id.btn_code -> getCode(text(mBinding.etAccount))
            R.id.btn_complete -> register(text(mBinding.etAccount), text(mBinding.etCode), text(mBinding.etPassword), mBinding.cb.isChecked)
            R.id.tv_read_protocol -> startActivity(Intent(this, WebActivity::class.java)
                    .putExtra("title", getString(R.string.register_protocol))
                    .putExtra("url", "https://www.appsite.example/user/protocol/register"))
        }
    }

    /**
     * Besides removing the fragment, this makes ll visible.
     */
    fun remove(fragment: Fragment) {
        removeFragment(fragment)
        mBinding.ll.visibility = View.VISIBLE
    }

    /**
     * Only an empty account is rejected here. Its format is left to the server, whose error
     * message is shown through onBusinessFailure.
     */
    private fun getCode(account: String) {
        if (account.isEmpty()) {
            KtUtil.toast(R.string.tip_account)
            return
        }

        loading()
        val params = HashMap<String, String>()
        params.put("mobile", account)
        params.put("tpl_id", TPL_ID_REGISTER)
        params.put("timeSign", getTimeSign().toString())

        RequestBuilder.execute(RequestBuilder.netService.getCode(Md5Util.getSignValue(params), params), TAG,
                object : BjyCallBack<BaseBean>() {
                    override fun onSuccess(result: BaseBean) {
                        KtUtil.toast(R.string.send_code)
                        // The countdown job is kept so onDestroy can cancel it.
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

    /**
     * Checks run in a fixed order, and only the first failure is shown. For example, an empty code
     * with the box unchecked shows only the code hint.
     */
    private fun register(account: String, code: String, pass: String, check: Boolean) {
        if (account.isEmpty()) {
            KtUtil.toast(R.string.tip_account)
            return
        }

        if (code.isEmpty()) {
            KtUtil.toast(R.string.register_code_hint)
            return
        }

        if (pass.isEmpty()) {
            KtUtil.toast(R.string.tip_password)
            return
        }

        if (!isPass(pass)) {
            KtUtil.toast(R.string.tip_password_rule)
            return
        }

        if (!check) {
            KtUtil.toast(R.string.tip_check_protocol)
            return
        }

        loading()
        val params = HashMap<String, String>()
        params.put("username", account)
        params.put("password", pass)
        params.put("verification_code", code)
        params.put("timeSign", getTimeSign().toString())

        RequestBuilder.execute(RequestBuilder.netService.register(Md5Util.getSignValue(params), params), TAG,
                object : BjyCallBack<RegisterBean>() {
                    override fun onSuccess(result: RegisterBean) {
                        KtUtil.toast(R.string.register_ok)
                        // If data or its token is null, an empty token is stored.
                        SpUtil.token = result.data?.token ?: ""
                        SpUtil.account = account
                        SpUtil.pass = pass

                        // The caller receives result code 2 with the plain password under "pass".
                        setResult(2, Intent().putExtra("pass", pass))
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

    // 6 to 12 letters and digits, neither only digits nor only letters
    private fun isPass(pass: String): Boolean {
        // "abc123" matches. "123456" fails the first lookahead, "abcdef" fails the second, "abc12"
        // is too short, and "abc_123" has a character outside the class.
        val pattern = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,12}\$"
        return Pattern.compile(pattern).matcher(pass).matches()
    }

    override fun onDestroy() {
        // job is null if no code was ever sent. Cancelling it ends a countdown that is still
        // driving btnCode.
        job?.cancel()
        super.onDestroy()
    }
}
