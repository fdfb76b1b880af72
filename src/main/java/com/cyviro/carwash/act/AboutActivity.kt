/*
 * Shows the about screen: the current version text, links that open the register and use protocols
 * in WebActivity, a mail shortcut and a self-update entry. On init it registers MyReceive for two
 * loading broadcasts, which flip isLoading, fixes a cache-file path, and calls upgrade() to fetch
 * the server's title, version name and download URL into fields. Tapping the update row reads
 * those fields in getVersionInfoFromServer, so it uses whatever upgrade() has filled in by then,
 * which is null before the response arrives.
 */
package com.cyviro.carwash.act

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.cyviro.carwash.FLS_REGISTER_PROTOCOL
import com.cyviro.carwash.FLS_USE_PROTOCOL
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.LayoutAboutBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.UpgradeBean
import com.cyviro.carwash.upgrade.LoadingService
import com.cyviro.carwash.upgrade.Utils
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.goAct
import com.ralmevo.android.updater.Updater
import com.ralmevo.android.updater.UpdaterConfig
import java.io.File

class AboutActivity : BaseActivity<LayoutAboutBinding>() {
    private var title: String? = null
    private var versionname: String? = null
    private var downloadurl: String? = null
    private lateinit var path: String
    private lateinit var context: Context
    private lateinit var myReceive: MyReceive
    private var isLoading = false

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text=getString(R.string.about_bjy)
        mBinding.tvCurrentVersion.text = getString(R.string.current_version, "1.5.3")
        context = this
        myReceive = MyReceive()
        val filter = IntentFilter().apply {
            addAction("android.intent.action.loading_over")
            addAction("android.intent.action.loading")
        }
        // Must stay paired with unregisterReceiver in onDestroy, so the receiver lives exactly as
        // long as the activity.
        registerReceiver(myReceive, filter)
        // The !! throws if external storage is unavailable, since externalCacheDir is then null.
        path = "${externalCacheDir!!.toString()}/1.1.1.jpg"
        upgrade()
    }

    override fun onDestroy() {
        unregisterReceiver(myReceive)
        super.onDestroy()
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack,
                mBinding.baseTitle?.ivMail,
                mBinding.tvFlsRegisterProtocol,
                mBinding.tvFlsUseProtocol,
                mBinding.llUpdate)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
            }
            R.id.tv_fls_register_protocol -> {
                startActivity(Intent(this,WebActivity::class.java)
                        .putExtra("title",getString(R.string.register_protocol))
                        .putExtra("url", FLS_REGISTER_PROTOCOL))
            }
            R.id.tv_fls_use_protocol -> {
                startActivity(Intent(this,WebActivity::class.java)
                        .putExtra("title",getString(R.string.use_protocol))
                        .putExtra("url", FLS_USE_PROTOCOL))
            }
            R.id.ll_update -> {
                // isLoading is set only by MyReceive broadcasts, so a second download is refused
                // while one is reported in progress.
                if (isLoading) {
                    KtUtil.toast("正在下载")
                } else {
                    getVersionInfoFromServer()
                }
            }
        }
    }

    /**
     * It is an inner class so it can write the activity's isLoading; actions other than the two
     * registered ones are ignored.
     */
    inner class MyReceive : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if ("android.intent.action.loading_over" == action) {
                isLoading = false
            } else if ("android.intent.action.loading" == action) {
                isLoading = true
            }
        }
    }

    /*********自更新(下载APK并安装)功能实现**开始 */
    private fun getVersionInfoFromServer() {
        val p = getSharedPreferences("data", Context.MODE_PRIVATE)
        // commit() writes synchronously; the URL and path are stored before the version check,
        // even when no download follows.
        p.edit().putString("url", downloadurl).commit()
        p.edit().putString("path", path).commit()
        try {
            // Only a result of -1 builds the Updater config and starts a download over mobile or
            // Wi-Fi; any other result shows the up-to-date toast. Only NameNotFoundException is
            // caught, and it is just printed.
            if (Utils.compareVersion(Utils.getVersionName(context), versionname) == -1) {
                // 创建升级配置实例, 使用builder模式提高代码可读性
                val config = UpdaterConfig.Builder(this)
                        .setTitle(resources.getString(R.string.app_name))
                        .setDescription(getString(R.string.system_download_description))
                        .setFileUrl(downloadurl)
                        .setCanMediaScanner(true)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .build()
                // 调用Updater开始新版本更新
                Updater.get().showLog(true).download(config)
            } else
                KtUtil.toast("已经是最新版本")
        } catch(e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an untitled custom dialog from version_update that shows the HTML title and the
     * version name; the right button dismisses it and calls downloadNewVersionFromServer.
     */
    private fun showDialog() {
        val dialog = Dialog(context)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.version_update, null, false)
        val tv_version = view.findViewById<View>(R.id.version) as TextView
        val tv_content = view.findViewById<View>(R.id.content) as TextView
        val bt_left = view.findViewById<View>(R.id.left) as Button
        val bt_right = view.findViewById<View>(R.id.right) as Button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the flags overload is used, and older devices get the one-argument form;
            // LinkMovementMethod makes links in the HTML clickable.
            tv_content.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_content.text = Html.fromHtml(title)
        }
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_version.text = "版本号：$versionname"
        //去除对话框标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置按钮监听
        bt_left.setOnClickListener { //取消更新
            dialog.dismiss()
        }
        bt_right.setOnClickListener {//更新
            dialog.dismiss()
            downloadNewVersionFromServer()
        }
        dialog.setContentView(view)
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false)
        val window = dialog.window!!
        //居中显示
        window.setGravity(Gravity.CENTER)
        //设置dialog的宽度
        val attributes = window.attributes
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        // Integer division happens first: a 1080-pixel display gives 1080 / 10 * 9 = 972, and 1085
        // gives 108 * 9 = 972 as well.
        attributes.width = d.width / 10 * 9
        window.attributes = attributes
        dialog.show()
    }

    /**
     * 下载新版本APK安装
     */
    private fun downloadNewVersionFromServer() {
        // Deletes any file already at the cached path before LoadingService is started.
        if (File(path).exists()) {
            File(path).delete()
        }
        Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show()
        LoadingService.startUploadImg(context)
    }

    /*********自更新(下载APK并安装)功能实现**结束 */
    override fun setLayout(): Int {
        return R.layout.layout_about
    }
    private fun upgrade() {
        loading()
        // A timeSign parameter is signed with Md5Util, and both the signature and the parameter
        // map are passed to getUpgrade.
        var mUrlParam= hashMapOf("timeSign" to getTimeSign().toString())
        RequestBuilder.execute(RequestBuilder.netService.getUpgrade(Md5Util.getSignValue(mUrlParam),
                mUrlParam),TAG,object : BjyCallBack<UpgradeBean>() {
            // Fields are left null when data is missing; the version check and the dialog read
            // them later.
            override fun onSuccess(result: UpgradeBean) {
                title = result.data?.title
                versionname = result.data?.versionname
                downloadurl = result.data?.downloadurl
            }

            override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                // Closes the loading view opened at the start of upgrade(), whatever isSuccess
                // reports.
                hideLoad()
            }
        })
    }

}
