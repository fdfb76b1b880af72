/*
 * Handles the version-check reply for WorkFragment. It copies the title, version name and download
 * URL onto the fragment, then compares the installed version name with the server's. When the
 * comparison returns -1, it shows the fragment's dialog, and the dialog's confirm button calls
 * getVersionInfoFromServer(). If myDialog is null, the ?. chain shows nothing.
 */
package com.cyviro.carwash.act.frag

import android.content.pm.PackageManager
import android.view.View

import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.UpgradeBean
import com.cyviro.carwash.upgrade.Utils
import com.cyviro.carwash.util.KtUtil

class UpgradeCallBack(private val fragment: WorkFragment) : BjyCallBack<UpgradeBean>() {

    override fun onSuccess(result: UpgradeBean) {
        fragment.title = result.data?.title
        fragment.versionname = result.data?.versionname
        fragment.downloadurl = result.data?.downloadurl
        try {
            if (Utils.compareVersion(Utils.getVersionName(fragment.context), fragment.versionname) == -1) {
                fragment.myDialog?.setGone()?.setTitle("温馨提示")
                    ?.setMsg("检测到有新版本")
                    ?.setPositiveButton("确定", View.OnClickListener {
                        fragment.getVersionInfoFromServer()
                    })?.show()

            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onBusinessFailure(e: Exception) {
        KtUtil.toast(e.message)
    }

    override fun onFinalResponse(isSuccess: Boolean) {
        fragment.hideLoad()
    }
}
