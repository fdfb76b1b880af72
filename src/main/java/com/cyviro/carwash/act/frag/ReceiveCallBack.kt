/*
 * Handles the server's reply to accepting a job in WorkFragment. On success it records the id in
 * MainActivity.nowRId, using an empty string when the id is null. It hides the accept buttons,
 * shows the go-to-location button tagged with the id, clears stopReserve, and starts the shared
 * polling job if none is running. On failure it hides the job views, shows the empty view, sets
 * stopReserve and resets beforeNum to 0.
 */
package com.cyviro.carwash.act.frag

import android.view.View

import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.ktWhile

class ReceiveCallBack(private val fragment: WorkFragment, private val id: String?) :
    BjyCallBack<BaseBean>() {

    override fun onSuccess(result: BaseBean) {
        KtUtil.toast(result.msg)
        MainActivity.nowRId = id ?: ""
        fragment.mBinding.btnAcceptForm.visibility = View.GONE
        fragment.mBinding.btnAnother.visibility = View.GONE
        fragment.mBinding.btnReserveGoLocation.visibility = View.VISIBLE
        MainActivity.stopReserve = false
        fragment.mBinding.btnReserveGoLocation.tag = id

        // fragment.job is shared with ListenCallBack. If a listen loop is already active, it keeps
        // running and anothers() is never called from it.
        if (fragment.job == null || fragment.job!!.isActive.not()) {
            MainActivity.stopListen = false
            // Refresh the work list periodically until stopListen is set
            fragment.job = ktWhile(9998, {}) { _, _ ->
                if (!fragment.mActivity.isFinishing) {
                    fragment.getWork(
                        MainActivity.nowLocation.latitude.toString(),
                        MainActivity.nowLocation.longitude.toString(), false
                    )
                }
                fragment.anothers()
                MainActivity.stopListen
            }
        }
    }

    override fun onBusinessFailure(e: Exception) {
        KtUtil.toast(e.message)
        fragment.mBinding.rlReserveForm.visibility = View.INVISIBLE
        fragment.mBinding.btnReserveGoLocation.visibility = View.GONE
        MainActivity.stopReserve = true
        fragment.mBinding.flNoData.visibility = View.VISIBLE
        fragment.mBinding.tvTime.visibility = View.INVISIBLE
        fragment.beforeNum = 0
    }

    override fun onFinalResponse(isSuccess: Boolean) {
        fragment.hideLoad()
    }
}
