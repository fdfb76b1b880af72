/*
 * Shows one order's complaint and how it was handled. init() sets the title, a horizontal tag list
 * and post-layout margins. initData() then fetches the order detail by the "id" extra and fills
 * every text, tag list and flow layout from it. The service tags live in tagList, which the
 * RecyclerView adapter reads directly, so the network callback refreshes them by refilling that
 * list and notifying. The mail icon opens the message screen and clears SpUtil.count, which
 * onResume reads to draw the unread badge.
 */
package com.cyviro.carwash.act

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityComplaintBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.getPx
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ComplaintActivity : BaseActivity<ActivityComplaintBinding>() {


    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.complaint)
        // This runs after layout because measuredWidth is still zero before the first measure
        // pass. dis is half the label width minus half the icon width. For example, a 100px label
        // and a 40px icon give dis = 50 - 20 = 30, so tvArbitration's start margin becomes
        // getPx(28f) - 30 and tvDeal's becomes getPx(33f) + 30.
        mBinding.rlDealResult.post {
            val dis =
                (mBinding.tvArbitration.measuredWidth / 2) - resources.getDrawable(R.mipmap.ic_complaint).minimumWidth / 2
            (mBinding.tvArbitration.layoutParams as RelativeLayout.LayoutParams).marginStart =
                getPx(28f) - dis
            (mBinding.tvDeal.layoutParams as RelativeLayout.LayoutParams).marginStart =
                dis + getPx(33f)
        }
        // The adapter receives tagList as its data. onSuccess refills this same list and calls
        // notifyAll instead of building a new adapter, so the two must keep sharing it.
        tagList.run {
            mBinding.rvTag.layoutManager = LinearLayoutManager(this@ComplaintActivity, LinearLayoutManager.HORIZONTAL, false)
            mBinding.rvTag.adapter = KtRvAdapter(R.layout.item_rv_tag, this) { view, txt, posi ->
                view.findViewById<TextView>(R.id.tv_tag).visibility = if (txt.isEmpty()) View.INVISIBLE else View.VISIBLE
                view.findViewById<TextView>(R.id.tv_tag).text = txt
                // Only the tag at position 0 is drawn selected. An empty tag is hidden with
                // INVISIBLE rather than GONE, so it still keeps its slot in the row.
                view.findViewById<TextView>(R.id.tv_tag).isSelected = (posi == 0)
            }
        }
    }

    override fun initData() {
        // loading() is paired with hideLoad() in onFinalResponse, which gets a success flag and
        // hides the indicator in either case.
        loading()
        val map = HashMap<String, String?>()
        map["orderId"] = intent.getStringExtra("id")
        // The signature is computed over the whole map, orderId and timeSign included, so any
        // added parameter must be put into map before getSignValue is called.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map), TAG,
            object : BjyCallBack<OrderDetailBean>() {
                override fun onSuccess(t: OrderDetailBean) {
                    mBinding.tvLocation.text = t.data.orderAddr
                    tagList.run {
                        clear()
                        addAll(t.data.service)
                        mBinding.rvTag.notifyAll()
                    }
                    // A null or empty numberPlate shows the fixed customer-type label. Otherwise
                    // carModelName and numberPlate are joined with a separator character.
                    mBinding.tvOrderCar.text = if (t.data.numberPlate.isNullOrEmpty())
                        "大客户" else t.data.carModelName + "一" + t.data.numberPlate
                    mBinding.tvOrderTime.text = "完成时间 : " + t.data.finishTime
                    //投诉类型标签
                    if (t.data.complaintTypeName.isEmpty()) {
                        // With no complaint types, the flow layout is removed from the layout
                        // entirely. Otherwise each type name becomes a yellow-backed tag inflated
                        // from the same item layout as the service tags.
                        mBinding.flComplaintTag.visibility = View.GONE
                    } else {
                        mBinding.flComplaintTag.visibility = View.VISIBLE
                        mBinding.flComplaintTag.adapter =
                            object : TagAdapter<String>(t.data.complaintTypeName) {
                            override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
                                val view = LayoutInflater.from(this@ComplaintActivity).inflate(R.layout.item_rv_tag, parent, false)
                                view.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_corner_bg_yellow)
                                view.findViewById<TextView>(R.id.tv_tag).text = tag
                                return view
                            }
                        }
                    }
                    // Two full-width spaces indent the first line of the complaint text. The deal
                    // result below gets the same prefix.
                    mBinding.tvComplaintContent.text = "　　" + t.data.complaintCnt
                    mBinding.tvOrderId.text = t.data.orderId
                    mBinding.tvOrderPrice.text = t.data.totalPrice + "元"
                    //是否已处理
                    if (t.data.isDeal == "0") {
                        // Only the exact string "0" means not yet handled. Any other value,
                        // including null, takes the handled branch.
                        mBinding.tvDeal.text = "等待处理结果......"
                        mBinding.flDealTag.visibility = View.GONE
                    } else {
                        // dealTypeName is a single string, so it is wrapped in a one-element list
                        // for TagAdapter. When it is null or empty, the tag area is hidden but the
                        // deal result text is still set.
                        if (t.data.dealTypeName.isNullOrEmpty()) {
                            mBinding.flDealTag.visibility = View.GONE
                        } else {
                            mBinding.flDealTag.visibility = View.VISIBLE
                            mBinding.flDealTag.adapter =
                                    object : TagAdapter<String>(mutableListOf(t.data.dealTypeName)) {
                                override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
                                    val view = LayoutInflater.from(this@ComplaintActivity).inflate(R.layout.item_rv_tag, parent, false)
                                    view.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_corner_bg_yellow)
                                    view.findViewById<TextView>(R.id.tv_tag).text = tag
                                    return view
                                }
                            }
                        }
                        mBinding.tvArbitrationContent.text = "　　" + t.data.dealResult
                    }
                }

                override fun onBusinessFailure(e: Exception) {
                    // Business errors only show a toast, and the views keep whatever they held
                    // before.
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            }
        )
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivMail, mBinding.baseTitle?.ivBack)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // Clearing the count here means the badge drawn in onResume is hidden when the
                // user comes back from MessageActivity.
                SpUtil.count = 0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // INVISIBLE rather than GONE keeps the title bar layout stable when the count is zero. The
        // text is set even while the badge is hidden.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun setLayout(): Int {
        return R.layout.activity_complaint
    }

    /**
     * The list is declared below the methods but initialised at construction, so it already exists
     * when init() hands it to the adapter.
     */
    val tagList = mutableListOf<String>()
}
