package com.cyviro.carwash.act

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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
    private var type = "0"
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
                        startActivity(Intent(this@MessageActivity, MessageDetailActivity::class.java).putExtra("id", data.mbId.toString()))
                        data.mbrIsReaded = 1
                        getMBinding().rvMsg.adapter?.notifyItemChanged(i)
                    }
                }

            })
        }
    }

    private fun getMsgCount() {
        val paras = hashMapOf<String, String>()
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.getNetService().getMsgCount(Md5Util.getSignValue(paras), paras), getTAG(), object : BjyCallBack<MsgCountBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgCountBean) {
                        orderNum = result.data?.order ?: 0
                        financeNum = result.data?.finance ?: 0
                        totalNum = result.data?.total ?: 0

                        getMBinding().tvOrderPoint.text = result.data?.order.toString()
                        getMBinding().tvFinancePoint.text = result.data?.finance.toString()
                        getMBinding().tvAllPoint.text = result.data?.total.toString()
                        getMBinding().tvOrderPoint.visibility = if (result.data?.order == 0) View.INVISIBLE else View.VISIBLE
                        getMBinding().tvFinancePoint.visibility = if (result.data?.finance == 0) View.INVISIBLE else View.VISIBLE
                        getMBinding().tvAllPoint.visibility = if (result.data?.total == 0) View.INVISIBLE else View.VISIBLE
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
                .execute(RequestBuilder.getNetService().deleteMsg(Md5Util.getSignValue(paras), paras), getTAG(), object : BjyCallBack<BaseBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: BaseBean) {
                        updateRv(mDatas, getMBinding().tvNoData, getMBinding().rvMsg)
                        KtUtil.toast(result.msg)
                        getMsgCount()
                        mDatas.clear()
                        loadMore = true
                        setCurrentIndex(0)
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
                .execute(RequestBuilder.getNetService().getMsgDetail(Md5Util.getSignValue(paras), paras), getTAG(), object : BjyCallBack<MsgDetailBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgDetailBean) {
                        mDatas.get(index).mbrIsReaded = 1
                        getMBinding().rvMsg.adapter?.notifyItemChanged(index)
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
        paras.put("readType", "1")
        paras.put("type", type)
        paras.put("start", getCurrentIndex().toString())
        paras.put("num", "15")
        paras.put("timeSign", getTimeSign().toString())
        RequestBuilder
                .execute(RequestBuilder.getNetService().getMsg(Md5Util.getSignValue(paras), paras), getTAG(), object : BjyCallBack<MsgBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: MsgBean) {
                        if (getCurrentIndex() == 0) {
                            mDatas.clear()
                        }
                        if (result.data.isEmpty()) {
                            loadMore = false
                        }
                        mDatas.addAll(result.data)
                        getMBinding().rvMsg.notifyAll()
                        updateRv(mDatas, getMBinding().tvNoData, getMBinding().rvMsg)
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                    }
                })
    }

    private lateinit var currentView: TextView

    private fun update(v: TextView) {
        if (v != currentView) {
            getMBinding().rvMsg.stopScroll()
            if (v == (getMBinding().tvSelectorOrder)) {
                type = "1"
                getMBinding().orderLine.visibility = View.VISIBLE
                getMBinding().financeLine.visibility = View.INVISIBLE
                getMBinding().allLine.visibility = View.INVISIBLE

                getMBinding().tvFinancePoint.text = financeNum.toString()
                getMBinding().tvAllPoint.text = totalNum.toString()

                getMBinding().tvFinancePoint.visibility = if (financeNum == 0) View.INVISIBLE else View.VISIBLE
                getMBinding().tvAllPoint.visibility = if (totalNum == 0) View.INVISIBLE else View.VISIBLE

            } else if (v == (getMBinding().tvSelectorFinance)) {
                type = "2"
                getMBinding().orderLine.visibility = View.INVISIBLE
                getMBinding().allLine.visibility = View.INVISIBLE
                getMBinding().financeLine.visibility = View.VISIBLE

                getMBinding().tvOrderPoint.text = orderNum.toString()
                getMBinding().tvAllPoint.text = totalNum.toString()

                getMBinding().tvOrderPoint.visibility = if (orderNum == 0) View.INVISIBLE else View.VISIBLE
                getMBinding().tvAllPoint.visibility = if (totalNum == 0) View.INVISIBLE else View.VISIBLE

            } else {
                type = "0"
                getMBinding().orderLine.visibility = View.INVISIBLE
                getMBinding().financeLine.visibility = View.INVISIBLE
                getMBinding().allLine.visibility = View.VISIBLE

                getMBinding().tvOrderPoint.text = orderNum.toString()
                getMBinding().tvFinancePoint.text = financeNum.toString()

                getMBinding().tvOrderPoint.visibility = if (orderNum == 0) View.INVISIBLE else View.VISIBLE
                getMBinding().tvFinancePoint.visibility = if (financeNum == 0) View.INVISIBLE else View.VISIBLE
            }
            mDatas.clear()
            loadMore = true
            currentView = v
            setCurrentIndex(0)
            initData()

        }
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack, mBinding.tvSelectorOrder, mBinding.tvSelectorFinance, mBinding.tvSelectorAll)
        getMBinding().rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mDatas.size >= 15 && loadMore) {
                    if (!recyclerView.canScrollVertically(1)) {
                        //不能向下滚动  说明到底部了
                        setCurrentIndex(getCurrentIndex() + 15)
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
