package com.cyviro.carwash.act

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyviro.carwash.MSG_READ_TYPE_ALL
import com.cyviro.carwash.MSG_TYPE_ALL
import com.cyviro.carwash.MSG_TYPE_FINANCE
import com.cyviro.carwash.MSG_TYPE_ORDER
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityMessageBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.MsgBean
import com.cyviro.carwash.net.bean.MsgCountBean
import com.cyviro.carwash.net.bean.MsgDetailBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.notifyAll
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout

class MessageActivity : BaseActivity<ActivityMessageBinding>() {

    private var orderNum = 0
    private var financeNum = 0
    private var totalNum = 0
    private val mDatas: MutableList<MsgBean.DataBean> = ArrayList()
    private var loadMore = true

    //0 为全部，1 为订单，2 为财务
    private var type = MSG_TYPE_ALL
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.message_center)
        mBinding.baseTitle?.ivMail?.visibility = View.INVISIBLE

        currentView = mBinding.tvSelectorAll
        mBinding.rvMsg.adapter = KtRvAdapter(R.layout.item_rv_msg, mDatas) { itemView: View, data: MsgBean.DataBean, i: Int ->
            itemView.findViewById<TextView>(R.id.tv_msg_title).text = data.mbTitle
            itemView.findViewById<TextView>(R.id.tv_msg_sub_title).text = data.mbContent
            itemView.findViewById<TextView>(R.id.tv_msg_time).text = data.mbCtime
            //这里因为未读为 0  已读为 1
            itemView.findViewById<ImageView>(R.id.iv_msg_read_status).visibility = if (data.mbrIsReaded == 0) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<TextView>(R.id.tv_read).visibility = if (data.mbrIsReaded == 0) View.VISIBLE else View.GONE
            val layout = itemView.findViewById<SwipeLayout>(R.id.sl)
            layout.showMode = SwipeLayout.ShowMode.PullOut
            itemView.findViewById<SwipeLayout>(R.id.sl).addSwipeListener(object : SimpleSwipeListener() {

            })
            itemView.findViewById<TextView>(R.id.tv_read).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    readMsg(i)
                    itemView.findViewById<SwipeLayout>(R.id.sl).close(true)
                }

            })
            itemView.findViewById<TextView>(R.id.tv_del).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    delete(i)
                    itemView.findViewById<SwipeLayout>(R.id.sl).close(true)
                }

            })

            itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (itemView.findViewById<SwipeLayout>(R.id.sl).openStatus != SwipeLayout.Status.Close) {
                        itemView.findViewById<SwipeLayout>(R.id.sl).close(true)
                    } else {
                        startActivity(Intent(this@MessageActivity, MessageDetailActivity::class.java).putExtra("id", data.mbId.toString()).putExtra("title", data.mbTitle))
                        data.mbrIsReaded = 1
                        mBinding.rvMsg.adapter?.notifyItemChanged(i)
                    }
                }

            })
        }
    }

    private fun getMsgCount() {
        val paras = hashMapOf<String, String>()
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.netService.getMsgCount(Md5Util.getSignValue(paras), paras), TAG, object : BjyCallBack<MsgCountBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgCountBean) {
                        orderNum = result.data?.order ?: 0
                        financeNum = result.data?.finance ?: 0
                        totalNum = result.data?.total ?: 0

                        mBinding.tvOrderPoint.text = result.data?.order.toString()
                        mBinding.tvFinancePoint.text = result.data?.finance.toString()
                        mBinding.tvAllPoint.text = result.data?.total.toString()
                        mBinding.tvOrderPoint.visibility = if (result.data?.order == 0) View.INVISIBLE else View.VISIBLE
                        mBinding.tvFinancePoint.visibility = if (result.data?.finance == 0) View.INVISIBLE else View.VISIBLE
                        mBinding.tvAllPoint.visibility = if (result.data?.total == 0) View.INVISIBLE else View.VISIBLE
                        SpUtil.count = result.data?.total?:0
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        getMsgCount()

    }

    fun delete(index: Int) {
        loading()
        val paras = hashMapOf<String, String>()
        paras.put("mbtId", mDatas.get(index).mbrId.toString())
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.netService.deleteMsg(Md5Util.getSignValue(paras), paras), TAG, object : BjyCallBack<BaseBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: BaseBean) {
                        updateRv(mDatas, mBinding.tvNoData, mBinding.rvMsg)
                        KtUtil.toast(result.msg)
                        getMsgCount()
                        mDatas.clear()
                        loadMore = true
                        currentIndex = 0
                        initData()
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                    }
                })
    }

    fun readMsg(index: Int) {
        loading()
        val paras = hashMapOf<String, String>()
        paras.put("mbid", mDatas.get(index).mbId.toString())
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.netService.getMsgDetail(Md5Util.getSignValue(paras), paras), TAG, object : BjyCallBack<MsgDetailBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgDetailBean) {
                        mDatas.get(index).mbrIsReaded = 1
                        mBinding.rvMsg.adapter?.notifyItemChanged(index)
                        getMsgCount()
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                    }
                })
    }

    override fun initData() {
        loading()
        val paras = hashMapOf<String, String>()
        paras.put("uid", SpUtil.uid)
        paras.put("readType", MSG_READ_TYPE_ALL)
        paras.put("type", type)
        paras.put("start", currentIndex.toString())
        paras.put("num", "15")
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.netService.getMsg(Md5Util.getSignValue(paras), paras), TAG, object : BjyCallBack<MsgBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgBean) {
                        if (currentIndex == 0) {
                            mDatas.clear()
                        }
                        if (result.data.isEmpty()) {
                            loadMore = false
                        }
                        mDatas.addAll(result.data)
                        mBinding.rvMsg.notifyAll()
                        updateRv(mDatas, mBinding.tvNoData, mBinding.rvMsg)
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                        if (!isSuccess && currentIndex > 0) currentIndex -= 15
                    }
                })
    }

    private lateinit var currentView: TextView

    private fun update(v: TextView) {
        if (v != currentView) {
            mBinding.rvMsg.stopScroll()
            if (v == (mBinding.tvSelectorOrder)) {
                type = MSG_TYPE_ORDER
                mBinding.orderLine.visibility = View.VISIBLE
                mBinding.financeLine.visibility = View.INVISIBLE
                mBinding.allLine.visibility = View.INVISIBLE

                mBinding.tvFinancePoint.text = financeNum.toString()
                mBinding.tvAllPoint.text = totalNum.toString()

                mBinding.tvFinancePoint.visibility = if (financeNum == 0) View.INVISIBLE else View.VISIBLE
                mBinding.tvAllPoint.visibility = if (totalNum == 0) View.INVISIBLE else View.VISIBLE

            } else if (v == (mBinding.tvSelectorFinance)) {
                type = MSG_TYPE_FINANCE
                mBinding.orderLine.visibility = View.INVISIBLE
                mBinding.allLine.visibility = View.INVISIBLE
                mBinding.financeLine.visibility = View.VISIBLE

                mBinding.tvOrderPoint.text = orderNum.toString()
                mBinding.tvAllPoint.text = totalNum.toString()

                mBinding.tvOrderPoint.visibility = if (orderNum == 0) View.INVISIBLE else View.VISIBLE
                mBinding.tvAllPoint.visibility = if (totalNum == 0) View.INVISIBLE else View.VISIBLE

            } else {
                type = MSG_TYPE_ALL
                mBinding.orderLine.visibility = View.INVISIBLE
                mBinding.financeLine.visibility = View.INVISIBLE
                mBinding.allLine.visibility = View.VISIBLE

                mBinding.tvOrderPoint.text = orderNum.toString()
                mBinding.tvFinancePoint.text = financeNum.toString()

                mBinding.tvOrderPoint.visibility = if (orderNum == 0) View.INVISIBLE else View.VISIBLE
                mBinding.tvFinancePoint.visibility = if (financeNum == 0) View.INVISIBLE else View.VISIBLE
            }
            mDatas.clear()
            loadMore = true
            currentView = v
            currentIndex = 0
            initData()

        }
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack, mBinding.tvSelectorOrder, mBinding.tvSelectorFinance, mBinding.tvSelectorAll)
        mBinding.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mDatas.size >= 15 && loadMore && !isLoad()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        //不能向下滚动  说明到底部了
                        currentIndex = currentIndex + 15
                        initData()
                    }
                }
            }
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_selector_order, R.id.tv_selector_finance, R.id.tv_selector_all -> update(v as TextView)
            else -> {
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_message

    }
}
