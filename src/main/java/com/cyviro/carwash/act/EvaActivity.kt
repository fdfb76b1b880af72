/*
 * Shows the evaluation details of one finished order. The order id arrives as the "id" intent
 * extra, and initData requests the order detail with a signed parameter map. Its success callback
 * then fills in the location, car, finish time, service tags, customer review, score and price
 * views. The horizontal tag list is backed by tagList, which init hands to the adapter by
 * reference and onSuccess refills before notifying. onResume refreshes the unread-count badge in
 * the title bar from SpUtil.count each time the screen comes back.
 */
package com.cyviro.carwash.act

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityEvaluationBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.util.setRoundImg
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class EvaActivity : BaseActivity<ActivityEvaluationBinding>() {
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.evaluation)
        mBinding.rvTag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter keeps a reference to tagList, so the list is refilled in place rather than
        // replaced. An empty string makes its tag INVISIBLE, keeping its space, and only the item
        // at position 0 is drawn selected.
        mBinding.rvTag.adapter = KtRvAdapter<String>(R.layout.item_rv_tag, tagList) { itemView, item, position ->
            itemView.findViewById<TextView>(R.id.tv_tag).visibility = if (item.isEmpty()) View.INVISIBLE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_tag).text = item
            itemView.findViewById<TextView>(R.id.tv_tag).isSelected = position == 0

        }
    }

    /* 服务项目标签 */
    val tagList = mutableListOf<String>()
    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivMail, mBinding.baseTitle?.ivBack)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_mail -> goAct(this@EvaActivity, MessageActivity::class.java)
            R.id.iv_back -> finish()
        }
    }

    override fun initData() {
        loading()
        // Both entries are put into the map before Md5Util.getSignValue runs, so the signature is
        // computed over the same map that is sent with the request.
        var map: MutableMap<String, String?> = HashMap<String, String?>()
        map["orderId"] = intent.getStringExtra("id")
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<OrderDetailBean>() {
            override fun onSuccess(result: OrderDetailBean) {
                mBinding.tvLocation.text = result.data.orderAddr
                tagList.clear()
                tagList.addAll(result.data.service)
                mBinding.rvTag.notifyAll();
                // A null or empty plate shows the fixed label "大客户". Otherwise the model name and
                // plate are joined with "一", e.g. model X and plate Y give "X一Y".
                mBinding.tvOrderCar.text = if (result.data.numberPlate.isNullOrEmpty()) {
                    "大客户"
                } else {
                    result.data.carModelName +"一"+ result.data.numberPlate
                }
                mBinding.tvOrderTime.text = "完成时间 : " + result.data.finishTime
                // Only a non-null, empty serviceLabel hides the flow layout. A null evaluate or
                // null label list makes the comparison false and takes the else branch.
                if (result.data.evaluate?.serviceLabel?.isEmpty() == true) {
                    mBinding.flTag.visibility = View.GONE
                } else {
                    mBinding.flTag.visibility = View.VISIBLE
                    mBinding.flTag.setAdapter(object : TagAdapter<String?>(result.data.evaluate?.serviceLabel) {
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                            var view = LayoutInflater.from(this@EvaActivity).inflate(R.layout.item_rv_tag, parent, false)
                            // Reuses the same item layout as the horizontal tag list but replaces
                            // its background with the black rounded shape.
                            view.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_corner_bg_black)
                            view.findViewById<TextView>(R.id.tv_tag).text = t
                            return view
                        }
                    })
                }
                mBinding.tvComplaintContent.text = result.data.evaluate?.evaluateCnt
                mBinding.tvUser.text = result.data.evaluate?.buyerName
                // The response can arrive after the activity is destroyed, so the image load is
                // skipped in that case. A null avatar is passed as "" together with the default
                // head resource.
                if (!isDestroyed) mBinding.ivUser.setRoundImg(this@EvaActivity, result.data.evaluate?.avatar ?: "", R.mipmap.ic_default_head_small)
                mBinding.tvEvaluationScore.text = "${result.data.evaluate?.servicePoint}分"
                mBinding.tvOrderId.text = result.data.orderId
                mBinding.tvOrderPrice.text = "${result.data.totalPrice}元"
            }

            override fun onBusinessFailure(ex: Exception) {
                KtUtil.toast(ex.message)
            }

            // hideLoad sits here so the loading started in initData is dismissed whether the
            // request succeeds or fails.
            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // The badge is shown only for a count above zero. INVISIBLE keeps its space in the title
        // bar when it is hidden.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = "${SpUtil.count}"
    }

    override fun setLayout(): Int {
        return R.layout.activity_evaluation
    }
}
