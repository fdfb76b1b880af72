/*
 * Shows a paged list of orders fetched from the server, ten at a time, and opens a different
 * detail screen depending on each order's complaint flag and status. init binds the adapter once
 * to the shared mDatas list. initData fetches the page at currentIndex and appends to or replaces
 * mDatas. The scroll listener moves currentIndex forward by 10 and calls initData again when the
 * list hits the bottom. loadMore is cleared for good once an empty page comes back.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityOrderManagerBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.OrderListBean
import com.cyviro.carwash.net.bean.OrderListBean.DataBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll

class OrderManagerActivity : BaseActivity<ActivityOrderManagerBinding>() {

    /**
     * Backs the adapter set in init, so it is changed in place and never reassigned, and the
     * adapter is told afterwards through notifyAll.
     */
    private val mDatas = mutableListOf<DataBean>()
    private var loadMore = true
    private var dialog: AlertDialog? = null

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.order_search)
        // Each row is rebound from its DataBean, with every view field set on every branch,
        // because rows are reused by the RecyclerView.
        mBinding.rvOrder.adapter = KtRvAdapter<DataBean>(R.layout.item_rv_order, mDatas) { itemView, data, pos ->
            itemView.findViewById<TextView>(R.id.tv_order_title).text = data.vipName
            itemView.findViewById<TextView>(R.id.tv_order_status).text = getStatusName(data)
            // Statuses 4, 5 and -1 get the text_color_74 colour and every other status gets
            // yellow.
            itemView.findViewById<TextView>(R.id.tv_order_status).setTextColor(
                itemView.resources.getColor(
                    if (data.status == 4 || data.status == 5 || data.status == -1) R.color.text_color_74 else R.color.text_color_yellow
                )
            )
            itemView.findViewById<RecyclerView>(R.id.rv_tag).layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // Each row builds its own horizontal tag list from data.service, and only the first
            // tag is marked selected.
            itemView.findViewById<RecyclerView>(R.id.rv_tag).adapter =
                KtRvAdapter<String>(R.layout.item_rv_tag, data.service) { iView, tag, index ->
                    iView.findViewById<TextView>(R.id.tv_tag).visibility =
                        if (tag.isEmpty()) View.INVISIBLE else View.VISIBLE
                    iView.findViewById<TextView>(R.id.tv_tag).text = tag
                    iView.findViewById<TextView>(R.id.tv_tag).isSelected = index == 0
                }
            // With no plate, a fixed label is shown; otherwise model and plate are joined.
            itemView.findViewById<TextView>(R.id.tv_order_car).text =
                if (data.numberPlate.isNullOrEmpty()) "大客户" else "${data.carModelName}一${data.numberPlate}"
            // Picks one timestamp by precedence. Cancelled orders show updateTime; otherwise the
            // first of finishTime and bookTime that is not "0" is shown, falling back to
            // createTime. For example, finishTime "0" with a set bookTime shows the booking time.
            if (data.status == -1) {
                itemView.findViewById<TextView>(R.id.tv_order_time).text =
                    "取消时间 : ${data.updateTime}"
            } else {
                if (data.finishTime != "0") {
                    itemView.findViewById<TextView>(R.id.tv_order_time).text =
                        "完成时间 : ${data.finishTime}"

                } else {
                    if (data.bookTime != "0") {
                        itemView.findViewById<TextView>(R.id.tv_order_time).text =
                            "预约时间 : ${data.bookTime}"
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_order_time).text =
                            "下单时间 : ${data.createTime}"
                    }
                }
            }
            // Taps on the tag list are forwarded to the whole row
            itemView.findViewById<RecyclerView>(R.id.rv_tag).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    itemView.findViewById<RelativeLayout>(R.id.rl).performClick()
                }
                // Returning false leaves the touch unconsumed, so the tag list still scrolls and
                // the touch still reaches the row.
                false
            }
            itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener {
                // The complaint check comes before the status check, so an order under complaint
                // opens ComplaintActivity even when its status is 5.
                if (data.isComplaint == 1) {
                    startActivity(
                        Intent(this, ComplaintActivity::class.java).putExtra(
                            "id", data.orderId.toString()
                        )
                    )
                } else {
                    if (data.status == 5) {
                        startActivity(
                            Intent(this, EvaActivity::class.java).putExtra(
                                "id", data.orderId.toString()
                            )
                        )
                        return@setOnClickListener
                    }
                    startActivity(
                        Intent(
                            this,
                            CommonOrderActivity::class.java
                        ).putExtra("id", data.orderId.toString())
                    )
                }
            }
        }
    }

    override fun initData() {
        loading()
        val paramMap = hashMapOf<String, String>()
        // start is an item offset, not a page number, and it moves in steps of 10 to match num.
        paramMap["start"] = currentIndex.toString()
        paramMap["num"] = "10"
        paramMap["timeSign"] = getTimeSign().toString()
        // The signature is computed over the same paramMap that is sent, so every parameter must
        // be in the map before this call.
        RequestBuilder.execute(
            RequestBuilder.netService.getOrderList(Md5Util.getSignValue(paramMap), paramMap),
            TAG, object : BjyCallBack<OrderListBean>() {
                override fun onSuccess(result: OrderListBean) {
                    // An offset of 0 means a first load or a reload, so old rows are dropped
                    // instead of having the page appended after them.
                    if (currentIndex == 0) {
                        mDatas.clear()
                    }
                    if (result.data.isEmpty()) {
                        loadMore = false
                    }
                    mDatas.addAll(result.data)
                    mBinding.rvOrder.notifyAll()
                    updateRv(mDatas, mBinding.tvNoData, mBinding.rvOrder)
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                    // A failed page is asked for again on the next scroll to the bottom.
                    if (!isSuccess && currentIndex > 0) currentIndex -= 10
                }
            })
    }

    fun getStatusName(data: DataBean): String? {
        return when {
            // A complaint overrides the status label, and isDeal 0 and other values choose between
            // two complaint labels. Statuses 0, 3, 5 and -1 have fixed labels, and any other
            // status uses the server's statusName, which may be null.
            data.isComplaint == 1 -> if (data.isDeal == 0) "存在投诉" else "投诉仲裁"
            else -> when (data.status) {
                0 -> "待接单"
                3 -> "未支付"
                5 -> "已评价"
                -1 -> "已取消"
                else -> data.statusName
            }
        }
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack, mBinding.baseTitle?.ivMail)
        mBinding.rvOrder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is only tried once a full first page of 10 is shown, no empty page has
                // come back yet and no page is still loading.
                if (mDatas.size >= 10 && loadMore && !isLoad()) {
                    // canScrollVertically(1) being false means nothing more can scroll downwards,
                    // so the list is at its bottom.
                    val isSlidingToLast = !recyclerView.canScrollVertically(1)
                    if (isSlidingToLast) {
                        currentIndex += 10
                        initData()
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // Resetting the count before returning makes onResume hide the badge once the user
                // comes back from the message screen.
                SpUtil.count = 0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge text is written even when the count is 0, but it is then invisible.
        mBinding.baseTitle?.tvPoint?.visibility =
            if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun setLayout() = R.layout.activity_order_manager

}
