/*
 * Shows the settings screen and routes each tapped item to its own screen: about, change phone,
 * reset password, pay password and messages. The exit button sends a signed logout request. Only
 * when the server confirms does it clear the stored token and password, reset the click flag,
 * unregister push and open the login screen. onResume refreshes the unread-message badge from the
 * stored count.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.view.View

import com.cyviro.carwash.LoginActivity
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivitySettingBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.goAct
import com.tencent.android.tpush.XGPushManager

//设置页面
class SettingActivity : BaseActivity<ActivitySettingBinding>() {


    override fun init() {
        mBinding?.baseTitle?.tvTitle?.setText(R.string.system_setting)
    }

    override fun setListener() {
        setClickListener(mBinding?.tvAboutBjy, mBinding?.tvChangePhone,
                mBinding?.tvResetPassword, mBinding?.btnExit, mBinding?.baseTitle?.ivBack, mBinding?.baseTitle?.ivMail, mBinding?.tvPayPassword)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_about_bjy -> goAct(this, AboutActivity::class.java)

            R.id.tv_change_phone -> goAct(this, ChangePhoneActivity::class.java)

            R.id.tv_reset_password -> goAct(this, ResetPasswordActivity::class.java)

            R.id.btn_exit -> exit()

            R.id.iv_back -> finish()

            // Unlike the reset-password screen, there is no token check here; opening messages
            // always zeroes the stored unread count.
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                SpUtil.count = 0
            }

            /*支付密码*/
            R.id.tv_pay_password -> goAct(this, ChangePayPasswordActivity::class.java)

            else -> {
            }
        }
    }

    //退出登录
    private fun exit() {
        loading()
        val map = HashMap<String, String>()
        // Logout signs a map that holds only the time sign.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.logout(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseStringBean>() {
            override fun onSuccess(result: BaseStringBean) {
                KtUtil.toast(R.string.logout_ok)
                // Local login state is cleared only after the server accepts the logout; on
                // failure only a toast is shown and the stored credentials stay.
                SpUtil.token = ""
                SpUtil.pass = ""
                SpUtil.setClick(false)
                XGPushManager.unregisterPush(this@SettingActivity)
                // 跳转到登录页
                val loginIntent = Intent(this@SettingActivity, LoginActivity::class.java)
                // The login screen starts as a new task, and this activity is not finished here.
                loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                loginIntent.putExtra("splash", false)
                startActivity(loginIntent)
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
        // The badge is refreshed whether or not a token is stored.
        mBinding?.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding?.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun setLayout() = R.layout.activity_setting
}
