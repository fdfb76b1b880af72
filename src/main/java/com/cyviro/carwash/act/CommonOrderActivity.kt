/*
 * Shows the details of a single order. It sets up a horizontal tag list, then requests the order
 * by the "id" extra with a signed parameter map. The success callback updates the status icon,
 * label, animation and title, plus address, tags, car, time, price and contact phone; the stored
 * phone and status later drive the click handlers. The rotation animation started for open orders
 * is cleared in onDestroy.
 */
package com.cyviro.carwash.act

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityCommonOrderBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.call
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll

class CommonOrderActivity : BaseActivity<ActivityCommonOrderBinding>(){
    /**
     * Backing list shared with the tag adapter; it is refilled in place on each successful load so
     * the adapter keeps the same reference.
     */
    private val tagList by lazy { ArrayList<String>() }
    /**
     * Filled from the order's mobile field on success; stays empty until then, so tapping contact
     * before loading passes an empty number to call.
     */
    private var phone = ""

    override fun setLayout(): Int = R.layout.activity_common_order

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = "订单详情"
        mBinding.rvTag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The binder hides empty tag strings with INVISIBLE rather than GONE, so they still take
        // up space, and marks only the first tag as selected.
        mBinding.rvTag.adapter = KtRvAdapter(R.layout.item_rv_tag, tagList,
                { itemView, data, position ->
                    itemView.findViewById<TextView>(R.id.tv_tag).visibility = if (data.isEmpty()) View.INVISIBLE else View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_tag).text = data
                    itemView.findViewById<TextView>(R.id.tv_tag).isSelected = position == 0
                })
        // When a "comme" extra is present the activity returns here, after the title and tag list
        // are set up, and the order is never requested.
        if (intent.getStringExtra("comme") != null) return
        initData()
    }

    override fun initData() {
        // The loading indicator is hidden in onFinalResponse, which runs after both success and
        // failure.
        loading()
        val map = HashMap<String, String?>()
        map["orderId"] = intent.getStringExtra("id")
        map["timeSign"] = getTimeSign().toString()
        // The signature is computed from the same map that is sent, so both keys must already be
        // in the map at this point.
        RequestBuilder.execute(
                RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map)
                , TAG, object : BjyCallBack<OrderDetailBean>() {
            override fun onSuccess(result: OrderDetailBean) {
                // Statuses 1, 2 and 6 and status 3 start an endless linear rotation, while -1 and
                // every other status show a static circle. Status 3 is the only one that shows
                // btnNext below.
                when {
                    result.data.status == "1" || result.data.status == "2"|| result.data.status == "6"-> {
                        mBinding.ivCircleWait.setImageResource(R.mipmap.ic_circle_wait)
                        mBinding.ivCircleWait.startAnimation(AnimationUtils.loadAnimation(this@CommonOrderActivity, R.anim.rotate_anim).apply{interpolator = LinearInterpolator()})
                        mBinding.ivOrderStatus.setImageResource(R.mipmap.ic_complete_order)
                        mBinding.tvOrderStatus.text = "已接单"
                    }
                    result.data.status == "3"-> {
                        mBinding.ivCircleWait.setImageResource(R.mipmap.ic_circle_wait)
                        mBinding.ivCircleWait.startAnimation(AnimationUtils.loadAnimation(this@CommonOrderActivity, R.anim.rotate_anim).apply { interpolator = LinearInterpolator() })
                        mBinding.ivOrderStatus.setImageResource(R.mipmap.ic_wait_for_pay)
                        mBinding.tvOrderStatus.text = "等待用户支付"
                    }
                    result.data.status == "-1" -> {
                        mBinding.ivCircleWait.setImageResource(R.mipmap.ic_circle_complete_gray)
                        mBinding.ivOrderStatus.setImageResource(R.mipmap.ic_order_cancel)
                        mBinding.tvOrderStatus.text = "订单已取消"
                    }
                    else -> {
                        mBinding.ivCircleWait.setImageResource(R.mipmap.ic_circle_complete)
                        // isVip is compared with "0" here, but with "1" when building the title,
                        // so a value that is neither gets the VIP icon and a non-VIP title.
                        mBinding.ivOrderStatus.setImageResource(if (result.data.isVip == "0")R.mipmap.ic_complete_order else R.mipmap.ic_big_customer)
                        mBinding.tvOrderStatus.text = if (result.data.isVip == "0")"已完成付款" else "已完成大客户订单"
                    }
                }
                // The title comes from a separate mapping, so status "5" shows its own title while
                // the body above falls through to the completed branch.
                mBinding.baseTitle?.tvTitle?.text = getTitle(result.data.status,result.data.isVip=="1")

                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = result.data.orderAddr
                tagList.clear()
                tagList.addAll(result.data.service)
                mBinding.rvTag.notifyAll()
                // A null or empty plate shows the big-customer label instead of model and plate.
                mBinding.tvOrderCar.text = if (result.data.numberPlate.isNullOrEmpty()) "大客户" else result.data.carModelName + "一" + result.data.numberPlate
                if (result.data.status == "-1") {
                    mBinding.tvOrderTime.text = "取消时间 : ${result.data.updateTime}"
                } else {
                    // Checks run in order: a finishTime other than "0" wins, then the booking
                    // time, else the creation time. For example, finishTime "0" with
                    // bookTimeString "10:00" shows the booking line.
                    when {
                        result.data.finishTime != "0" -> mBinding.tvOrderTime.text = "完成时间 : ${result.data.finishTime}"
                        result.data.bookTimeString != "0" -> mBinding.tvOrderTime.text = "预约时间 : ${result.data.bookTimeString}"
                        else -> mBinding.tvOrderTime.text = "下单时间 : ${result.data.createTime}"
                    }
                }
                mBinding.tvOrderId.text = result.data.orderId
                mBinding.tvOrderPrice.text = "${result.data.totalPrice}元"
                phone = result.data.mobile ?: ""
                mBinding.btnNext.visibility = if (result.data.status == "3") View.VISIBLE else View.INVISIBLE
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack, mBinding.baseTitle?.ivMail, mBinding.tvContact, mBinding.btnNext)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // The unread count is reset before this activity resumes again, so onResume then
                // hides the badge.
                SpUtil.count = 0
            }
            R.id.tv_contact -> call(this,phone)
            R.id.btn_next->{
                // Sets the shared flag on MainActivity before opening it.
                MainActivity.stopListen = true
                goAct(this,MainActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a count changed on another screen shows up when returning
        // here.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun onDestroy() {
        // Stops the rotation that may have been started in onSuccess.
        mBinding.ivCircleWait.clearAnimation()
        super.onDestroy()
    }

    /**
     * Any status outside the listed codes, including null, falls back to the default title.
     */
    private fun getTitle(status:String?,isVip:Boolean):String{
        return when(status){
            "1","2","6"->"已接单"
            "-1"->"订单已取消"
            "3"->"等待支付"
            "4"-> if(isVip)"完成订单" else "完成支付"
            "5"->"评价"
            else->"订单详情"
        }
    }
}
