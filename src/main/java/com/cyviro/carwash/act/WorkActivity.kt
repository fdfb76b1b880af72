/*
 * Shows an order that is being worked on: a spinning icon, the car label and the service tags in a
 * horizontal list, filled by one signed order-detail request. A broadcast receiver registered in
 * init can replace the tags or close the screen when the order or reservation is cancelled. The
 * receiver must stay paired with the unregister call in onDestroy. The adapter, the receiver and
 * the network callback all share tagList. Each of them changes that list in place and then calls
 * notifyAll, so the adapter keeps pointing at the same list.
 */
package com.cyviro.carwash.act

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityWorkBinding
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
import kotlinx.coroutines.Job

class WorkActivity : BaseActivity<ActivityWorkBinding>() {

    private var job: Job? = null
    private lateinit var receiver: BroadcastReceiver
    /**
     * Holds the customer mobile number from the order detail. It stays empty until the request
     * succeeds, and the contact button dials whatever it holds at that moment.
     */
    private var phone = ""
    /**
     * The adapter keeps a reference to this list, so it must be cleared and refilled, never
     * reassigned.
     */
    private val tagList: MutableList<String> = mutableListOf()

    override fun setLayout(): Int = R.layout.activity_work

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.working)
        mBinding.baseTitle?.ivBack?.visibility = View.VISIBLE
        //start working
        val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
        rotateAnim.interpolator = LinearInterpolator()
        mBinding.ivWorkTiem.startAnimation(rotateAnim)
        mBinding.rvTag.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // The first tag (index 0) is drawn as selected. An empty tag string keeps its slot in the
        // row but is made invisible.
        mBinding.rvTag.adapter = KtRvAdapter<String>(R.layout.item_rv_tag,tagList){view, tag, index  ->
            view.findViewById<TextView>(R.id.tv_tag).visibility = if(tag.isEmpty()) View.INVISIBLE else View.VISIBLE
            view.findViewById<TextView>(R.id.tv_tag).text = tag
            view.findViewById<TextView>(R.id.tv_tag).textSize = 14f
            view.findViewById<TextView>(R.id.tv_tag).isSelected = index == 0
            view.findViewById<TextView>(R.id.tv_tag).background = getDrawable(R.drawable.selector_btn_yellow_black_shor)
        }

        // 实时监控服务项变更情况
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // An empty "service" array is ignored, so the tags already shown are not wiped
                // out.
                intent?.getStringArrayExtra("service")?.apply {
                    if (isNotEmpty()) {
                        tagList.clear()
                        tagList.addAll(this)
                        notifyAll(mBinding.rvTag)
                    }
                }
                // An order cancellation also resets the flag through SpUtil.setClick(false). A
                // reservation cancellation only closes the screen and shows a toast.
                if (intent?.getBooleanExtra("del", false) == true) {
                    finish()
                    SpUtil.setClick(false)
                    KtUtil.toast("订单已取消")
                }
                if (intent?.getBooleanExtra("reserve", false) == true) {
                    finish()
                    KtUtil.toast("预约单已取消")
                }
            }
        }
        // The receiver is lateinit, so init must run before onDestroy unregisters it.
        registerReceiver(receiver, IntentFilter("com.cyviro.carwash.service_change"))
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivMail, mBinding.tvContact, mBinding.btnCompleteWork, mBinding.baseTitle?.ivBack)
    }

    override fun initData() {
        loading()
        // The signature is computed by Md5Util over this same map of orderId and timeSign. It is
        // then sent together with the map.
        val map = hashMapOf<String, String?>()
        map["orderId"] = intent.getStringExtra("id")
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<OrderDetailBean>() {
            override fun onSuccess(result: OrderDetailBean) {
                // The order status is saved as a string in SpUtil.
                SpUtil.orderStatus = result.data.status.toString()
                // If the plate is null or empty, the label shows a fixed placeholder. Otherwise it
                // joins the model and plate around "一", so model "A6" with plate "B123" gives
                // "A6一B123".
                mBinding.tvCarId.text = if (result.data.numberPlate.isNullOrEmpty()) "大客户" else result.data.carModelName + "一" + result.data.numberPlate
                tagList.clear()
                tagList.addAll(result.data.service)
                notifyAll(mBinding.rvTag)
                phone = result.data.mobile ?: ""
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            // The loading indicator is hidden here whether the request succeeded or failed, which
            // pairs it with loading() in initData.
            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_mail -> {
                goAct(this@WorkActivity, MessageActivity::class.java)
                // Opening the message screen resets the unread count. onResume reads that count to
                // show the badge.
                SpUtil.count = 0
            }
            R.id.iv_back -> finish()
            R.id.tv_contact -> call(this, phone)
            // PhotoActivity receives the same order id. This screen then finishes, so back
            // navigation does not return to it.
            R.id.btn_complete_work -> {
                startActivity(Intent(this, PhotoActivity::class.java)
                        .putExtra("id", intent.getStringExtra("id")))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge is hidden when the count is 0 or less, but its text is set either way.
        mBinding.baseTitle?.tvPoint?.visibility = if(SpUtil.count >0 )View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun onDestroy() {
        job?.cancel()
        mBinding.ivWorkTiem.clearAnimation()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * The empty body swallows the system back press. Only the back icon or a cancellation
     * broadcast closes this screen.
     */
    override fun onBackPressed() {

    }
}
