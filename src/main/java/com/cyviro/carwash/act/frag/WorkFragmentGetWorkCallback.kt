/*
 * Applies each work-state result to the work screen. The book order fills the reservation card,
 * the work order fills the current-order card, and the balance line is updated. The callback then
 * decides whether the polling job keeps running. Results go into the fragment's binding and tag
 * lists, and also into the shared MainActivity fields (nowRId, nowId, status, stopReserve,
 * stopListen) and SpUtil.orderStatus. The polling job is stored on the fragment and is given this
 * callback through WorkFragmentWorkPoll. onFinalResponse hides loading, clears firstIn and ends
 * any pull-to-refresh.
 */
package com.cyviro.carwash.act.frag

import android.content.Intent
import android.view.View

import com.cyviro.carwash.R
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.NavigationActivity
import com.cyviro.carwash.act.PhotoActivity
import com.cyviro.carwash.act.WorkActivity
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.WorkBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.ktWhile
import com.cyviro.carwash.util.notifyAll

class WorkFragmentGetWorkCallback constructor(val fragment: WorkFragment) : BjyCallBack<WorkBean>() {
    override fun onSuccess(result: WorkBean) {
        // This visibility follows fragment.mData, not this result.
        fragment.mBinding
                .btnMoreForm.visibility = if (fragment.mData.isEmpty()) View.GONE else View.VISIBLE
        //预约单
        val bookOrder = result.data?.bookOrder
        // With no reservation, beforeNum goes back to 0 and the shared reserved-order id becomes
        // empty.
        if (null == bookOrder) {
            fragment.beforeNum = 0
            MainActivity.nowRId = ""
            // A reservation that an earlier poll showed is gone: its card gives way to the no-data
            // view, and the go button no longer holds back the reserved-order offers.
            if (fragment.mBinding.btnReserveGoLocation.visibility == View.VISIBLE) {
                fragment.mBinding.rlReserveForm.visibility = View.INVISIBLE
                fragment.mBinding.btnReserveGoLocation.visibility = View.GONE
                fragment.mBinding.flNoData.visibility = View.VISIBLE
            }
        } else {
            fragment.mBinding
                    .tvLocation.text = bookOrder.orderAddr
            // The tag list is refilled in place, not reassigned, before rvTag.notifyAll() is
            // called.
            fragment.tagList.clear()
            fragment.tagList
                    .addAll(bookOrder.service)
            fragment.mBinding
                    .rvTag.notifyAll()
            // A null or empty plate shows the fixed label 大客户. Otherwise model and plate are
            // joined by 一, so model "A" with plate "B" shows "A一B".
            fragment.mBinding
                    .tvCarId.text = if (bookOrder.numberPlate.isNullOrEmpty()) "大客户" else "${bookOrder.carModelName}一${bookOrder.numberPlate}"
            // The book order's status and id are kept as view tags so they can be read back later
            // from the views.
            fragment.mBinding
                    .tvCarId.tag = bookOrder.status
            fragment.mBinding
                    .tvTime.text = bookOrder.bookTimeString
            fragment.mBinding
                    .tvTime.visibility = View.VISIBLE
            fragment.mBinding
                    .tvLocation.tag = bookOrder.orderId
            //接单按钮
            fragment.mBinding
                    .btnAcceptForm.visibility = View.GONE
            fragment.mBinding
                    .btnAnother.visibility = View.GONE
            // A visible go button is what the no-reservation branch checks on a later result to
            // know that a reservation card was showing.
            fragment.mBinding
                    .btnReserveGoLocation.visibility = View.VISIBLE
            MainActivity.stopReserve = false
            fragment.mBinding
                    .btnReserveGoLocation.tag = bookOrder.orderId
            // A null orderId is stored as "" so nowRId never holds null.
            MainActivity.nowRId = bookOrder.orderId ?: ""
            fragment.mBinding
                    .rlReserveForm.visibility = View.VISIBLE
            fragment.mBinding
                    .flNoData.visibility = View.INVISIBLE
        }
        val workOrder = result.data?.workOrder
        if (null != workOrder) {
            // A null id becomes "" and a null status defaults to "1". The same "1" default is
            // applied below to the tag and to SpUtil.orderStatus.
            MainActivity.nowId = workOrder.orderId ?: ""
            MainActivity.status = workOrder.status ?: "1"
            fragment.pause()
            fragment.mBinding
                    .rlHasForm.visibility = View.VISIBLE
            fragment.mBinding
                    .rlListen.visibility = View.INVISIBLE
            // When typeName is null, the label falls back to the current_form string.
            fragment.mBinding
                    .tvSnap.text = workOrder.typeName ?: fragment.mActivity.getString(R.string.current_form)
            fragment.mBinding
                    .tvFormLocation.text = workOrder.orderAddr
            fragment.workTagList.clear()
            fragment.workTagList
                    .addAll(workOrder.service)
            fragment.mBinding
                    .rvWorkTag.notifyAll()
            fragment.mBinding
                    .tvFormCarId.text = if (workOrder.numberPlate.isNullOrEmpty()) "大客户" else "${workOrder.carModelName}一${workOrder.numberPlate}"
            fragment.mBinding
                    .tvFormLocation.tag = workOrder.orderId
            fragment.mBinding
                    .tvFormCarId.tag = workOrder.status ?: "1"
            fragment.mBinding
                    .btnGoLocation.tag = workOrder.bookTime
            SpUtil.orderStatus = workOrder.status ?: "1"
            fragment.phone = workOrder.mobile ?: ""
            // screen to open for the current order status
            var c: Class<*>
            // Status "6" opens WorkActivity and "2" opens PhotoActivity. Any other value,
            // including null, opens NavigationActivity. For example, status "3" leads to
            // NavigationActivity.
            when (workOrder.status) {
                "6" -> {
                    c = WorkActivity::class.java
                }
                "2" -> {
                    c = PhotoActivity::class.java
                }
                else ->
                    c = NavigationActivity::class.java
            }
            // The order screen opens automatically only while firstIn is set and SpUtil.hasClick()
            // is true. firstIn is cleared here and again in onFinalResponse, so later results
            // don't reopen the screen unless firstIn is set again.
            if (SpUtil.hasClick() && fragment.firstIn) {
                fragment.mActivity.startActivity(
                        Intent(fragment.mActivity, c)
                                .putExtra("title", true)
                                .putExtra("id", fragment.mBinding
                                        .tvFormLocation.tag.toString())
                )
                fragment.firstIn = false
            }
        } else {
            // With no work order, the shared id and status return to "" and "1", and the listening
            // panel replaces the order card.
            fragment.mBinding
                    .tvSnap.text = fragment.mActivity.getString(R.string.current_form)
            MainActivity.nowId = ""
            MainActivity.status = "1"
            fragment.mBinding
                    .rlHasForm.visibility = View.INVISIBLE
            fragment.mBinding
                    .rlListen.visibility = View.VISIBLE
        }
        // The balance goes into the default_money format argument exactly as received, even when
        // data is null.
        fragment.mBinding
                .tvAccountMoney.text = fragment.mActivity.getString(R.string.default_money, result.data?.balance)
        // Only an isOnDuty of exactly 0 together with no reservation stops listening. A null data
        // block gives a null isOnDuty, which falls into the else branch.
        if (result.data?.isOnDuty == 0 && bookOrder == null) {
            fragment.pause()
            MainActivity.stopListen = true
            fragment.job?.cancel()
        } else {
            // A new job starts only when there is none or the old one is no longer active, so
            // repeated results don't start parallel jobs.
            if (fragment.job == null || !fragment.job!!.isActive) {
                MainActivity.stopListen = false
                // poll the work state periodically
                fragment.job = ktWhile(9998L, WorkFragmentNoOp, WorkFragmentWorkPoll(this))
            }
            if (fragment.mBinding.rlListen.visibility == View.VISIBLE) {
                // The animation restarts only when the listen panel is showing, duty isn't 0 and
                // dv is paused. An animation that is already running is left alone.
                if ((result.data == null || result.data?.isOnDuty != 0) && fragment.mBinding.dv.isPause()) {
                    fragment.mBinding.dv.startAnim()
                    fragment.mBinding
                            .tvListen.text = fragment.mActivity.getString(R.string.listening)
                    fragment.mBinding
                            .ivListenWork.isSelected = true
                    fragment.mBinding
                            .ivListenWorkBg.isSelected = true
                    fragment.mBinding
                            .ivListenWorkStatus.isSelected = true
                }
            }
        }
    }

    override fun onBusinessFailure(e: Exception) {
        // The failure message is shown as a toast unless the activity is finishing.
        if (!fragment.mActivity.isFinishing) {
            KtUtil.toast(e.message)
        }
    }

    override fun onFinalResponse(isSuccess: Boolean) {
        fragment.hideLoad()
        // Clearing firstIn here, even on failure, means a failed first load won't later open the
        // order screen on its own.
        fragment.firstIn = false
        if (fragment.mBinding.pfl.isRefreshing) fragment.mBinding.pfl.refreshComplete()
    }
}
