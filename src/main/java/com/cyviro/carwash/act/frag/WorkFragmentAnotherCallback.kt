/*
 * Handles the response to a reservation-order request and drives WorkFragment's reservation card
 * from it. onSuccess stores the order count, and after a toast-enabled request it arms a delayed
 * coroutine that decides whether background reservation polling keeps running. It then advances
 * the fragment's start index and either shows the empty state or fills the card from result.data.
 * A new order id plays a sound and opens a dialog once, and the loading indicator is hidden after
 * every response.
 */
package com.cyviro.carwash.act.frag

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import com.cyviro.carwash.R
import com.cyviro.carwash.act.DialogActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.WorkFormBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.ktWhile
import com.cyviro.carwash.util.notifyAll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorkFragmentAnotherCallback(val workFragment:WorkFragment,val toast:Boolean) :BjyCallBack<WorkFormBean>(){
    override fun onSuccess(result: WorkFormBean) {
        // A missing data block or count gives 0, which later forces start back to 0 and still lets
        // the polling body call another.
        workFragment.beforeNum = result.data?.num ?: 0
        //重新预约单时把订单id清空
        MainActivity.nowRId=""
        if (toast) {
            // Each toast-enabled response overwrites clickTime, so an older pending coroutine sees
            // only a small gap and takes the stop branch below.
            workFragment.clickTime = workFragment.getTimeSign()
            // After 12 s without a new click, keep polling reservation orders; otherwise stop polling
            GlobalScope.launch {
                delay(12000)
                // True only when no later toast-enabled response has overwritten clickTime during
                // the delay.
                if (workFragment.getTimeSign() - workFragment.clickTime > 11.5) {
                    workFragment.stopBefore = false
                    // An active job is reused, so repeated triggers never start a second loop; the
                    // body calls another(false) only while the go-location button is hidden and
                    // beforeNum is not exactly 1.
                    if (workFragment.beforeJob == null || !workFragment.beforeJob!!.isActive) workFragment.beforeJob = ktWhile(6999, { "" }) { _, _ ->
                        if (workFragment.mBinding.btnReserveGoLocation.visibility != View.VISIBLE && workFragment.beforeNum != 1) workFragment.another(false)
                        // The body's result is stopBefore, which the else branch sets to true
                        // before cancelling the job.
                        workFragment.stopBefore
                    }
                } else {
                    workFragment.stopBefore = true
                    workFragment.beforeJob?.cancel()
                }
            }
        }

        workFragment.start++
        if (workFragment.start > workFragment.beforeNum - 1) workFragment.start = 0
        // Both branches hide the go-location button and set stopReserve to true, and only this
        // branch resets beforeNum to 0.
        if (result.data==null){
            if (toast) KtUtil.toast("暂无预约单")
            workFragment.beforeNum = 0
            workFragment.mBinding.rlReserveForm.visibility = View.INVISIBLE
            workFragment.mBinding.btnReserveGoLocation.visibility = View.GONE
            MainActivity.stopReserve = true
            workFragment.mBinding.flNoData.visibility = View.VISIBLE
            workFragment.mBinding.tvTime.visibility=View.INVISIBLE
        }else{
            workFragment.mBinding.rlReserveForm.visibility = View.VISIBLE
            workFragment.mBinding.btnReserveGoLocation.visibility = View.GONE
            MainActivity.stopReserve = true
            workFragment.mBinding.flNoData.visibility = View.INVISIBLE
            workFragment.mBinding.btnAcceptForm.visibility = View.VISIBLE
            workFragment.mBinding.btnAnother.visibility = View.VISIBLE
            workFragment.mBinding.tvLocation.text = result.data?.orderAddr
            result.data?.service?.let {
                workFragment.tagList.clear()
                workFragment.tagList.addAll(it)
                workFragment.mBinding.rvTag.notifyAll()
            }
            // A null or empty plate shows "大客户"; otherwise a model "A" and plate "B" give "A一B".
            workFragment.mBinding.tvCarId.text = if (result.data?.numberPlate.isNullOrEmpty()){"大客户"}else{result.data?.carModelName + '一' + result.data?.numberPlate}
            workFragment.mBinding.tvCarId.tag = result.data?.status
            workFragment.mBinding.tvTime.text = result.data?.bookTimeString
            workFragment.mBinding.tvTime.visibility = View.VISIBLE
            workFragment.mBinding.tvLocation.tag = result.data?.orderId
            workFragment.tempId = result.data?.orderId ?: ""
            // Remark, booking time and address are joined on separate lines and passed to
            // DialogActivity under the "oder" extra.
            workFragment.orders = "${result.data?.remark}\n${result.data?.bookTimeString}\n${result.data?.orderAddr}"
            // Alerts only when a previous order id exists, differs from the new one and fg is
            // true, and clearing fg limits this to one alert.
            if (workFragment.mOrderId != workFragment.tempId && workFragment.mOrderId != null && workFragment.fg) {
                workFragment.mMediaPlayer = MediaPlayer.create(workFragment.context, R.raw.media_reserve)
                workFragment.mMediaPlayer?.start()
                workFragment.mActivity.startActivity(Intent(workFragment.mActivity, DialogActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("oder", workFragment.orders))
                workFragment.fg = false
            }
            // Recording the id here means a later response with the same order does not alert
            // again.
            workFragment.mOrderId = workFragment.tempId
        }
    }

    override fun onBusinessFailure(e: Exception) {
        KtUtil.toast(e.message)
    }

    override fun onFinalResponse(isSuccess: Boolean) {
        // Runs on success and failure alike, so the loading indicator is hidden after every
        // request.
        workFragment.hideLoad()
    }

}
