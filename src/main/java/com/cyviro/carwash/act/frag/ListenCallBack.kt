/*
 * Handles the server's reply to turning job listening on or off in WorkFragment. A status of "0"
 * pauses the fragment, sets the shared MainActivity.stopListen flag and cancels the fragment's
 * polling job. Any other status clears the flag, starts a polling job if none is running, and
 * switches the listen widgets to their selected, listening look.
 */
package com.cyviro.carwash.act.frag

import com.cyviro.carwash.R
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.ktWhile

class ListenCallBack(private val fragment: WorkFragment, private val status: String) :
    BjyCallBack<BaseBean>() {

    override fun onSuccess(result: BaseBean) {
        if ("0" == status) {//暂停
            fragment.pause()
            MainActivity.stopListen = true
            fragment.job?.cancel()
        } else {
            // This guard keeps a single polling job. A new one starts only when none exists or the
            // previous one has finished or been cancelled.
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
                    MainActivity.stopListen
                }
            }
            fragment.mBinding.dv.startAnim()
            fragment.mBinding.tvListen.text = fragment.mActivity.getString(R.string.listening)
            fragment.mBinding.ivListenWork.isSelected = true
            fragment.mBinding.ivListenWorkBg.isSelected = true
            fragment.mBinding.ivListenWorkStatus.isSelected = true
        }
    }

    /**
     * Failures only show the message; the listen widgets keep their current look.
     */
    override fun onBusinessFailure(e: Exception) {
        KtUtil.toast(e.message)
    }

    /**
     * This runs after success and after failure, so the loading indicator is always hidden.
     */
    override fun onFinalResponse(isSuccess: Boolean) {
        fragment.hideLoad()
    }
}
