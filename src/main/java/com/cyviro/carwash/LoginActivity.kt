/*
 * Runs the app's entry screen, which acts as guide pager, splash and login form in one. init
 * stores a device id, stops early for push-notification or brought-to-front launches, registers
 * for push, then either shows three guide pages on first use or a launch image that leads to
 * auto-login with the saved account and password. Push registration fills the token field that
 * login sends as device_token, with the stored token as fallback. A successful login saves the
 * credentials and routes by authStatus, while a failed one reveals the hidden form. Location
 * permission is requested last and gates the start of NavigationService.
 */
package com.cyviro.carwash

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.ImageView

import com.cyviro.carwash.act.BaseActivity
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.RegisterActivity
import com.cyviro.carwash.act.ResetPasswordActivity
import com.cyviro.carwash.databinding.ActivityLoginBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.LoginBean
import com.cyviro.carwash.service.NavigationService
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.d
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.isNotEmpty
import com.cyviro.carwash.util.ktTask
import com.cyviro.carwash.util.text
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager

import java.util.UUID

import kotlinx.coroutines.delay

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Push device token, empty until a registerPush callback sets it; login falls back to
     * SpUtil.xGToken while it is still empty.
     */
    private var token = ""
    private var count = 0
    /**
     * Drawable ids backing rvSplash; filled before the adapter is created in init.
     */
    private val mDatas = ArrayList<Int>()

    //手机权限申请
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN
    )

    override fun init() {

        // Runs before the early-return checks, so a device id is stored even when this instance
        // finishes at once.
        getUniquePsuedoID()

        // Started from a push notification click
        if (XGPushManager.onActivityStarted(this) != null) {
            // Returning right after finish skips push registration, the layout work and the
            // permission request.
            finish()
            return
        }

        // When the launch only brought an existing task to the front, this instance finishes
        // instead of running the login flow a second time.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        registerXG()

        // post waits until layout has run so measuredWidth is known; for a 1080 px row each field
        // and button becomes 594 px wide.
        mBinding.ll.post {
            val width = mBinding.ll.measuredWidth
            mBinding.etPassword.width = (width * 0.55).toInt()
            mBinding.etAccount.width = (width * 0.55).toInt()
            mBinding.btnLogin.width = (width * 0.55).toInt()
            mBinding.btnRegister.width = (width * 0.55).toInt()
            mBinding.tvForgetPassword.width = (width * 0.55).toInt()
        }

        //设置滚动、默认信息
        //先查询是否为第一次登录，是则显示滚动背景
        if (SpUtil.isFirstLogin()) {
            // Clearing first keeps a repeated init from appending the pages twice.
            mDatas.clear()
            mDatas.add(R.mipmap.ic_guide_1)
            mDatas.add(R.mipmap.ic_guide_2)
            mDatas.add(R.mipmap.ic_guide_3)
        } else {
            mDatas.clear()
            mDatas.add(R.mipmap.ic_launch_show)
        }

        mBinding.rvSplash.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper stops each swipe on a single page, so the horizontal list behaves like a
        // pager.
        PagerSnapHelper().attachToRecyclerView(mBinding.rvSplash)

        mBinding.rvSplash.adapter = KtRvAdapter(R.layout.item_rv_iv, mDatas) { itemView, data, i ->
            itemView.findViewById<ImageView>(R.id.iv_guide).setImageResource(data)
            // Index 2 is the third and last guide page and the only one that reacts to taps; other
            // positions get a null listener so a recycled view keeps no old handler.
            if (i == 2) {
                itemView.setOnClickListener {
                    // The flag is saved before the delay, so the guide is not shown on the next
                    // launch even if the form never appears.
                    SpUtil.setFirstLogin()
                    ktTask(block = {
                        delay(500)
                    }, onSuccess = {
                        mBinding.ll.visibility = View.VISIBLE
                        mBinding.rvSplash.visibility = View.GONE
                    })
                }
            } else itemView.setOnClickListener(null)
        }

        if (SpUtil.isFirstLogin()) {
            mBinding.ll.visibility = View.INVISIBLE
            mBinding.rvSplash.visibility = View.VISIBLE
        } else {
            // The extra defaults to true, so a launch without it shows the launch image for 2
            // seconds before trying auto-login.
            if (intent.getBooleanExtra("splash", true)) {
                ktTask(block = {
                    delay(2 * 1000)
                }, onSuccess = {
                    if (!isFinishing) {
                        mBinding.etAccount.setText(SpUtil.account)
                        mBinding.etPassword.setText(SpUtil.pass)

                        // With either saved field empty the form is shown at once instead of
                        // attempting a login.
                        if (mBinding.etAccount.isNotEmpty() && mBinding.etPassword.isNotEmpty()) {
                            login(mBinding.etAccount.text(), mBinding.etPassword.text())
                        } else {
                            mBinding.ll.visibility = View.VISIBLE
                            mBinding.rvSplash.visibility = View.GONE
                        }
                    }
                })
            } else {
                mBinding.ll.visibility = View.VISIBLE
                mBinding.rvSplash.visibility = View.GONE

                mBinding.etAccount.setText(SpUtil.account)
                mBinding.etPassword.setText(SpUtil.pass)

                ActivityManager.finishOtherAct("LoginActivity")

                if (mBinding.etAccount.isNotEmpty() && mBinding.etPassword.isNotEmpty()) {
                    login(mBinding.etAccount.text(), mBinding.etPassword.text())
                }
            }
        }

        //申请权限
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, permissions, 101)
        } else {
            startService(Intent(this, NavigationService::class.java))
        }
    }

    //授权回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Only the first result is read, which belongs to ACCESS_COARSE_LOCATION as the first
            // entry of the requested array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                startService(Intent(this, NavigationService::class.java))
            } else {
                val dialog = AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("拒绝授权将无法使用该应用")
                    .setNeutralButton("确定") { dialog1, which ->
                        dialog1.dismiss()
                    }
                    .create()
                // Any dismissal, by the button or otherwise, finishes the activity, so the app
                // cannot be used without the permission.
                dialog.setOnDismissListener {
                    finish()
                }
                dialog.show()
            }
        }
    }

    /**
     * On success the new token goes to the field and to SpUtil and is reported to the server; on
     * failure the last stored token is reported instead, which may be empty on a first run.
     */
    private fun registerXG() {
        if (!isFinishing) {
            XGPushConfig.enableDebug(this@LoginActivity, false)

            XGPushConfig.setMiPushAppId(this@LoginActivity, "YOUR_MIPUSH_APP_ID")
            XGPushConfig.setMiPushAppKey(this@LoginActivity, "YOUR_MIPUSH_APP_KEY")
            XGPushConfig.enableOtherPush(this@LoginActivity, true)

            XGPushManager.registerPush(this@LoginActivity, object : XGIOperateCallback {
                override fun onSuccess(data: Any?, flag: Int) {
                    d("TPush", "注册成功，设备token为：$data")
                    token = "$data"

                    SpUtil.xGToken = token

                    registerXGToken(token, true)
                }

                override fun onFail(data: Any?, errCode: Int, msg: String?) {
                    d("TPush", "注册失败，错误码：$errCode,错误信息：$msg")

                    token = SpUtil.xGToken

                    registerXGToken(token, false)
                }
            })
        }
    }

    private fun registerXGToken(token: String, success: Boolean) {
        val map = HashMap<String, String>()
        // Every key must be in the map before getSignValue runs, because the signature is computed
        // from the map as it is at that moment.
        map["device_token"] = token

        // timeSign is added before signing, so it is covered by the signature sent with the
        // request.
        map["timeSign"] = getTimeSign().toString()

        RequestBuilder.execute(
            RequestBuilder.netService.registerXG(Md5Util.getSignValue(map), map),
            TAG,
            object : BjyCallBack<BaseBean>() {
                // The server response is not acted on; the callbacks exist only to satisfy
                // BjyCallBack.
                override fun onSuccess(result: BaseBean) {

                }

                override fun onFinalResponse(isSuccess: Boolean) {

                }

                override fun onBusinessFailure(e: Exception) {

                }

            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_login
    }

    override fun setListener() {
        // Clicks on these three views are routed to onClick.
        setClickListener(mBinding.btnLogin, mBinding.btnRegister, mBinding.tvForgetPassword)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                login(mBinding.etAccount.text(), mBinding.etPassword.text())
            }
            R.id.btn_register -> {
                // Request code 2 is matched in onActivityResult to log in right after
                // registration.
                startActivityForResult(Intent(this, RegisterActivity::class.java), 2)
            }
            R.id.tv_forget_password -> {
                goAct(this, ResetPasswordActivity::class.java)
            }
        }
    }

    private fun login(account: String, password: String) {
        // Empty fields are rejected with a toast before any loading dialog or request.
        if (account.isEmpty()) {
            KtUtil.toast(R.string.login_account_hint)
            return
        }
        if (password.isEmpty()) {
            KtUtil.toast(R.string.login_password_hint)
            return
        }

        loading(getString(R.string.logining))
        val map = HashMap<String, String>()
        map["username"] = account
        map["password"] = password
        // For example, if push registration has not called back yet, the token stored by an
        // earlier run is sent.
        map["device_token"] = if (token.isNotEmpty()) token else SpUtil.xGToken

        map["timeSign"] = getTimeSign().toString()


        RequestBuilder.execute(
            RequestBuilder.netService.login(Md5Util.getSignValue(map), map),
            TAG,
            object : BjyCallBack<LoginBean>() {
                override fun onSuccess(result: LoginBean) {
                    SpUtil.account = account
                    SpUtil.pass = password
                    // Kotlin's toString on a null user id yields the text "null", not an empty
                    // string.
                    SpUtil.uid = result.data.user?.id.toString()
                    SpUtil.token = result.data.token ?: ""
                    SpUtil.status = result.data.user?.authStatus ?: 0
                    // authStatus 3 opens MainActivity; any other value or a missing user opens
                    // CertificationActivity with go=true.
                    when {
                        result.data.user?.authStatus == 3 -> {
                            goAct(this@LoginActivity, MainActivity::class.java)
                        }
                        else -> {
                            // Clearing the saved password means the next launch finds an empty
                            // field and shows the form instead of auto-login.
                            SpUtil.pass = ""
                            startActivity(
                                Intent(
                                    this@LoginActivity,
                                    CertificationActivity::class.java
                                ).putExtra("go", true)
                            )
                        }
                    }
                    // Both branches end here, so the login screen never stays below the next
                    // screen.
                    finish()
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                    // Hiding the splash list on failure keeps the user from being stuck on the
                    // launch image after a failed auto-login.
                    if (!isSuccess) {
                        mBinding.ll.visibility = View.VISIBLE
                        mBinding.rvSplash.visibility = View.GONE
                    }
                }

                override fun onBusinessFailure(e: Exception) {
                    // Server-side failures show their message; success or failure of the whole
                    // request is handled in onFinalResponse.
                    KtUtil.toast(e.message)
                }
            })
    }

    /**
     * 得到全局唯一UUID
     */
    private fun getUniquePsuedoID() {
        // Builds "35" plus seven digits, each a field length mod 10; a BOARD length of 12
        // contributes "2", giving nine characters in all.
        var m_szDevIDShort = "35" +
            (Build.BOARD.length % 10).toString() + (Build.BRAND.length % 10).toString() +
            (Build.CPU_ABI.length % 10).toString() + (Build.DEVICE.length % 10).toString() +
            (Build.MANUFACTURER.length % 10).toString() + (Build.MODEL.length % 10).toString() +
            (Build.PRODUCT.length % 10).toString()

        var serial = ""
        try {
            // SERIAL is read by reflection; any exception replaces it with the literal "serial".
            serial = Build::class.java.getField("SERIAL").get(null).toString()

            val mszDevId = UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong())
                .toString()

            SpUtil.deviceId = mszDevId
        } catch (exception: Exception) {
            serial = "serial"
        }

        // Runs in both paths, so the stored id always comes from this final UUID built from the
        // two hash codes.
        m_szDevIDShort = UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong())
            .toString()

        SpUtil.deviceId = m_szDevIDShort
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches request code 2 from the register button; the password from the result extra is
        // used, falling back to the saved one.
        if (requestCode == 2 && resultCode == 2) {

            mBinding.etAccount.setText(SpUtil.account)
            mBinding.etPassword.setText(data?.getStringExtra("pass") ?: SpUtil.pass)
            if (mBinding.etAccount.isNotEmpty() && mBinding.etPassword.isNotEmpty()) {
                login(mBinding.etAccount.text(), mBinding.etPassword.text())
            }
        }
    }

    override fun onBackPressed() {
        // Back closes every tracked activity instead of just leaving this one.
        ActivityManager.finishAll()
    }
}
