/*
 * Drives the work screen hosted in MainActivity, which shows the current work order, a
 * reserved-order card and the list of finished orders, and lets the user toggle listening, accept,
 * cancel or travel to an order. init builds the adapters and starts a polling job. initData takes
 * one location fix, and its callback loads the work order and the finished orders. Later reloads
 * come from pull-to-refresh, onResume and the poll. Every request fills a map, adds timeSign,
 * signs the whole map with Md5Util and sends it through RequestBuilder under TAG. The latest
 * reserved order id is kept in tempId, which the accept button, the order dialog and EventBus
 * messages all act on; onDestroyView cancels the jobs, resets shared MainActivity state and
 * releases the media player.
 */
package com.cyviro.carwash.act.frag

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.cyviro.carwash.R
import com.cyviro.carwash.act.DialogActivity
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.act.NavigationActivity
import com.cyviro.carwash.act.OrderManagerActivity
import com.cyviro.carwash.act.PhotoActivity
import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.act.WorkActivity
import com.cyviro.carwash.databinding.FragmentWorkBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.AnnounceBean
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.net.bean.WorkBean
import com.cyviro.carwash.net.bean.WorkFormBean
import com.cyviro.carwash.upgrade.Utils
import com.cyviro.carwash.util.AlertDialogs
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.MyBombBoxAdapter
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.formatTimeString
import com.cyviro.carwash.util.text
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.ktWhile
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.call
import com.ralmevo.android.updater.Updater
import com.ralmevo.android.updater.UpdaterConfig

import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import java.text.SimpleDateFormat

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkFragment : BaseFragment<FragmentWorkBinding>() {
    var clickTime: Long = 0
    lateinit var mActivity: MainActivity
    private val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Finished orders shown in rvRecord. The adapter built in init holds this same list, so
     * getFinishOrder clears and refills it in place rather than replacing it.
     */
    val mData = arrayListOf<WorkBean.DataBean.OrderBean>()
    /**
     * tagList feeds rvTag and is filled by anothers from the reserved order's services;
     * workTagList feeds rvWorkTag and is filled by changeService.
     */
    val tagList = arrayListOf<String>()
    val workTagList = arrayListOf<String>()
    val announceList = arrayListOf<AnnounceBean.DataBean>()
    var job: Job? = null
    /**
     * beforeJob is the polling loop started in init; both jobs are cancelled in onDestroyView.
     */
    var beforeJob: Job? = null
    var myDialog: AlertDialogs? = null
    var phone: String = ""
    var firstIn: Boolean = true
    private lateinit var mlocationClient: AMapLocationClient
    private var dialog: AlertDialog? = null
    private var builder: MyBombBoxAdapter.Builder? = null

    private var bomb_box: Button? = null
    private var mina: Boolean = true
    /**
     * Returned by the polling block in init and set to true in onDestroyView.
     */
    var stopBefore = false
    private var path: String? = null
    var downloadurl: String? = null
    var versionname: String? = null
    var title: String? = null

    var mMediaPlayer: MediaPlayer? = null
    /**
     * anothers only raises the sound and dialog alert while this is true; both dialog buttons and
     * the matching EventBus messages set it back to true.
     */
    var fg: Boolean = true
    /**
     * Id of the reserved order that anothers last handled, so one order alerts only once: with
     * mOrderId "" and a result id "A" the alert fires and mOrderId becomes "A", and the next poll
     * returning "A" stays silent.
     */
    var mOrderId: String = ""
    /**
     * Id of the reserved order most recently fetched by anothers, or "" when it had none; accept,
     * the dialog and EventBus events all act on it.
     */
    var tempId: String = ""
    var orders: String = ""
    override fun init() {
        mBinding?.ivListenWorkBg?.post {
            // post defers the read until the view has been measured, because measuredWidth is 0
            // before layout. For a width of 200 the radius becomes 200 / 2 - 6 = 94.
            mBinding?.dv?.startRadius = mBinding!!.ivListenWorkBg.measuredWidth / 2f - 6f
        }
        //公告专属通道
        val dataBean = AnnounceBean.DataBean()
        // Seeds the announcement list with a fixed first entry that has an empty url.
        dataBean.b_title = "公告专属通道"
        dataBean.url = ""
        announceList.add(dataBean)
        upgrade()

        val header = PtrClassicDefaultHeader(mActivity)
        // Registered here and unregistered in onDestroyView; onMessageEvent receives the events.
        EventBus.getDefault().register(this)
        mBinding?.pfl?.headerView = header
        mBinding?.pfl?.addPtrUIHandler(header)
        mBinding?.rvRecord?.isNestedScrollingEnabled = false
        mBinding?.rvRecord?.adapter = KtRvAdapter(R.layout.item_rv_work_form, mData) { itemView, data, position ->
            with(itemView) {
                val tvCarId = findViewById<TextView>(R.id.tv_work_form_car_id)
                // Shows the placeholder label when the plate is null or empty, otherwise joins the
                // car model and plate; a finishTime of "0" is shown as blank.
                tvCarId.text = if (data.numberPlate.isNullOrEmpty()) "大客户" else "${data.carModelName}一${data.numberPlate}"
                val time = findViewById<TextView>(R.id.tv_work_form_time)
                time.text = if (data.finishTime == "0") "" else data.finishTime
                val tvMoney = findViewById<TextView>(R.id.tv_work_form_money)
                tvMoney.text = mActivity.getString(R.string.default_money, "+${data.totalPrice}")
                findViewById<View>(R.id.work_form_divider).visibility = if (position == 1) View.INVISIBLE else View.VISIBLE
            }
        }

        mBinding?.rvTag?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rvTag?.adapter = KtRvAdapter(R.layout.item_rv_tag, tagList) { itemView, data, _ -> (itemView as TextView).text = data }
        mBinding?.rvWorkTag?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rvWorkTag?.adapter = KtRvAdapter(R.layout.item_rv_tag, workTagList) { itemView, data, _ -> (itemView as TextView).text = data }
        myDialog = AlertDialogs(context).builder()
        // Poll for a reserved order while no reservation is shown
        beforeJob = ktWhile(6999, {}) { _, _ ->
            if (mBinding?.btnReserveGoLocation?.visibility != View.VISIBLE && beforeNum != 1) {
                // Polls for the next reserved order without a spinner, but only while the reserve
                // button is hidden and beforeNum, which anothers sets from the result's num, is
                // not 1.
                another(false)
            }
            // The block returns stopBefore, which onDestroyView sets to true when it also cancels
            // beforeJob.
            return@ktWhile stopBefore
        }
    }

    /**
     * Sent unchanged as the start parameter by another and anothers.
     */
    var start = 0
    fun changeService(service: Array<String>) {
        // Replaces the contents of the list the rvWorkTag adapter holds, then tells it to redraw.
        workTagList.clear()
        workTagList.addAll(service)
        mBinding?.rvWorkTag?.notifyAll()
    }

    override fun initData() {
        loading()
        mlocationClient = AMapLocationClient(mActivity)
        val option = AMapLocationClientOption()
        mlocationClient.setLocationListener {
            it?.let {
                // Only fixes with errorCode 0 are used. They are stored in
                // MainActivity.nowLocation, which listen, another, anothers and receive read
                // later, and then both lists are loaded with these coordinates.
                if (it.errorCode == 0) {
                    MainActivity.nowLocation.latitude = it.latitude
                    MainActivity.nowLocation.longitude = it.longitude
                    getWork(it.latitude.toString(), it.longitude.toString())
                    getFinishOrder(it.latitude.toString(), it.longitude.toString())
                }
            }
        }
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // A single fix is requested, so later refreshes reuse the stored nowLocation instead of
        // locating again.
        option.isOnceLocation = true
        option.isOnceLocationLatest = true
        mlocationClient.setLocationOption(option)
        mlocationClient.startLocation()
        val map = hashMapOf<String, String>()
        map["timeSign"] = getTimeSign().toString()
        // The signature is computed over the finished map, so every parameter, timeSign included,
        // must be put before getSignValue runs; the other requests follow the same order.
        RequestBuilder.execute(RequestBuilder.netService.getAnnounce(Md5Util.getSignValue(map), map), TAG, WorkFragmentInitDataCallback(this))
    }

    private fun getFinishOrder(lat: String, lng: String) {
        val map = hashMapOf<String, String>()
        map["lat"] = lat
        map["lng"] = lng
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getFinishOrder(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<WorkBean>() {
            override fun onSuccess(result: WorkBean) {
                // Clears even when finishOrder is null, so a response without data leaves the list
                // empty and updateRv is given the empty list.
                mData.clear()
                result.data?.finishOrder?.let {
                    mData.addAll(it)
                }
                mBinding?.rvRecord?.notifyAll()
                updateRv(mData, mBinding!!.tvNoData, mBinding!!.rvRecord)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                // Runs for success and failure alike, so the loading shown in initData is hidden
                // even when this request fails.
                hideLoad()
            }

            // Failures are ignored here, and because mData is only cleared on success, the
            // previous list stays on screen.
            override fun onBusinessFailure(e: Exception) {
            }
        })
    }

    fun getWork(lat: String, lng: String, load: Boolean = true) {
        // Pull-to-refresh passes false because its header already shows progress; onResume passes
        // true only when MainActivity's index is 0.
        if (load) {
            loading()
        }
        val map = hashMapOf<String, String>()
        map["lat"] = lat
        map["lng"] = lng
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getWorkOrder(Md5Util.getSignValue(map), map), TAG, WorkFragmentGetWorkCallback(this))
    }

    private fun listen(status: String) {
        loading()
        val map = hashMapOf<String, String>()
        map["status"] = status
        map["lat"] = MainActivity.nowLocation.latitude.toString()
        map["lng"] = MainActivity.nowLocation.longitude.toString()
        map["timeSign"] = getTimeSign().toString()
        // onClick chooses the status: "1" when ivListenWork is not selected, "0" when it is. The
        // request sends the stored location, not a new fix.
        RequestBuilder.execute(RequestBuilder.netService.listen(Md5Util.getSignValue(map), map), TAG, ListenCallBack(this, status))
    }

    override fun setListener() {
        // All these views route their clicks to onClick below.
        setClickListener(mBinding?.dv, mBinding?.btnAcceptForm, mBinding?.ivMail, mBinding?.tvContact, mBinding?.btnGoLocation, mBinding?.btnAnother, mBinding?.btnMoreForm, mBinding?.tvAnnounce, mBinding?.btnReserveGoLocation, mBinding?.ivListenWorkStatus)
        mBinding?.pfl?.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Reloads all three sources with the stored location, and without the loading
                // spinner.
                getWork(MainActivity.nowLocation.latitude.toString(), MainActivity.nowLocation.longitude.toString(), false)
                getFinishOrder(MainActivity.nowLocation.latitude.toString(), MainActivity.nowLocation.longitude.toString())
                anothers(false)
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // A pull only starts a refresh when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
        //开始/停止接单
            R.id.iv_listen_work_status -> if (!mBinding?.ivListenWork!!.isSelected) listen("1") else listen("0")
        //消息
            R.id.iv_mail -> {
                goAct(mActivity, MessageActivity::class.java)
                // Opening the messages screen resets the unread count; the badge is redrawn from
                // SpUtil.count in onResume and setMsgCount.
                SpUtil.count = 0
            }
        //接单
            R.id.btn_accept_form -> {
                // When tempId is empty, receive shows a toast and sends nothing.
                receive(tempId)
            }
        //返回位置
            R.id.btn_go_location -> {
                // The tag holds a booking time as a number; a non-numeric tag would make toLong
                // throw.
                if (!v.tag?.toString().isNullOrEmpty()) {
                    val bookTime = v.tag.toString().toLong()
                    // For a tag of 5000 and getNowTime() returning 3800, the difference 1200 is
                    // formatted into the message and the click ends without navigating.
                    if (bookTime > getNowTime()) {
                        dialog = AlertDialog.Builder(mActivity)
                                .setTitle("温馨提示")
                                .setMessage("当前预约单未达到前往作业时间, 请" + (bookTime - getNowTime()).toInt().formatTimeString() + "后再点击前往")
                                .setNeutralButton("确定") { _, _ -> }
                                .create()
                        dialog?.show()
                        return
                    }
                }
                SpUtil.setClick(true)
                // The destination depends on tvFormCarId.tag, which onResume sets from
                // SpUtil.orderStatus: "2" opens PhotoActivity, "6" opens WorkActivity and any
                // other value opens NavigationActivity. The order id comes from
                // tvFormLocation.tag.
                mActivity.startActivity(Intent(mActivity, when (mBinding!!.tvFormCarId.tag.toString()) {
                    "2" -> PhotoActivity::class.java
                    "6" -> WorkActivity::class.java
                    else -> NavigationActivity::class.java
                }).putExtra("title", true).putExtra("id", mBinding!!.tvFormLocation.tag.toString()))
            }
        //更多订单
            R.id.btn_more_form -> goAct(mActivity, OrderManagerActivity::class.java)
        //进入公告界面
            R.id.tv_announce -> startActivity(Intent(mActivity, WebActivity::class.java).putExtra("title", mBinding!!.tvAnnounce.text()).putExtra("url", (v.tag ?: "").toString()))
        //拨打电话
            R.id.tv_contact -> call(mActivity, phone)
        //下一单
            R.id.btn_another -> another()
        //预约单前往
            R.id.btn_reserve_go_location -> {
                // Same mapping, but keyed on tvCarId.tag, which anothers sets to the reserved
                // order's status; it also adds showBack and takes the id from
                // btnReserveGoLocation.tag.
                mActivity.startActivity(Intent(mActivity, when (mBinding!!.tvCarId.tag.toString()) {
                    "2" -> PhotoActivity::class.java
                    "6" -> WorkActivity::class.java
                    else -> NavigationActivity::class.java
                }).putExtra("title", true).putExtra("showBack", true).putExtra("id", mBinding!!.btnReserveGoLocation.tag.toString()))
            }
        }
    }

    /**
     * Uses the same endpoint and parameters as anothers, but WorkFragmentAnotherCallback handles
     * the result. The spinner shows only when toast is true, as it is for a user click.
     */
    fun another(toast: Boolean = true) {
        if (toast) {
            loading()
        }
        val map = hashMapOf<String, String>()
        map["lat"] = MainActivity.nowLocation.latitude.toString()
        map["lng"] = MainActivity.nowLocation.longitude.toString()
        map["start"] = start.toString()
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getNextOrder(Md5Util.getSignValue(map), map), TAG, WorkFragmentAnotherCallback(this, toast))
    }

    private fun receive(s: String) {
        // Guards against an empty id, such as tempId before any reserved order has been fetched.
        if (s.isNullOrEmpty()) {
            KtUtil.toast("暂无预约单")
            return
        }
        loading()
        val map = hashMapOf<String, String>()
        map["lat"] = MainActivity.nowLocation.latitude.toString()
        map["lng"] = MainActivity.nowLocation.longitude.toString()
        map["orderId"] = s
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.receiveOrder(Md5Util.getSignValue(map), map), TAG, ReceiveCallBack(this, s))
    }

    private fun stopOrder(order_id: String) {
        loading()
        val map = hashMapOf<String, String>()
        map["order_id"] = order_id
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.stopOrder(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseStringBean>() {
            // On success, the cancelled id is stored in SpUtil.order_id; a failure shows the
            // server message.
            override fun onSuccess(result: BaseStringBean) {
                //取消订单成功
                SpUtil.order_id = order_id
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)

            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    fun setMsgCount() {
        // INVISIBLE keeps the badge's space in the layout when the count is 0 or below.
        mBinding!!.tvPoint.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding!!.tvPoint.text = SpUtil.count.toString()
    }

    override fun onResume() {
        super.onResume()
        mBinding!!.tvPoint.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding!!.tvPoint.text = SpUtil.count.toString()
        //状态改变, 重新获取列表数据
        mBinding!!.tvFormCarId.tag = SpUtil.orderStatus
        // Skipped while firstIn is true, because initData does the first load.
        if (!firstIn) {
            centes = true
            getWork(MainActivity.nowLocation.latitude.toString(), MainActivity.nowLocation.longitude.toString(), mActivity.getIndex() == 0)
            another(false)
        }
    }

    var beforeNum = 0
    fun refresh() {
        another(false)
    }

    fun pause() {
        // Turns the listening views back to their unselected state, stops the dv animation and
        // shows the pausing text.
        mBinding!!.dv.pauseAnim()
        mBinding?.ivListenWork?.isSelected = false
        mBinding?.ivListenWorkBg?.isSelected = false
        mBinding?.ivListenWorkStatus?.isSelected = false
        mBinding?.tvListen?.text = mActivity.getString(R.string.pausing)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not MainActivity; mActivity is read from init
        // onward.
        mActivity = context as MainActivity
    }

    private var centes: Boolean? = null

    override fun onDestroyView() {
        // The jobs are cancelled before the view is torn down, so the poll does not touch mBinding
        // afterwards.
        job?.cancel()
        beforeJob?.cancel()
        mBinding!!.dv.clear()
        // Resets the shared static state in MainActivity that the other screens read.
        MainActivity.stopListen = true
        MainActivity.nowId = ""
        MainActivity.nowRId = ""
        MainActivity.status = ""
        stopBefore = true
        // The player is stopped, released and nulled, so a later anothers call starts from a fresh
        // one.
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun setLayout(): Int {
        return R.layout.fragment_work
    }

    /**
     * Subscribes to Any on the main thread, so every posted event reaches this method, but only
     * the strings "ok" and "cancel" trigger anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any) {
        // Same actions as the ok/cancel buttons in showOrderDialog. Change both together.
        if (event == "ok") {
            receive(tempId)
            // The toast appears as soon as the request is sent, before receive's result arrives.
            KtUtil.toast("接单成功")
            fg = true
        } else if (event == "cancel") {
            fg = true
            // Cancels the order, then fetches the next reserved order with the spinner-enabled
            // anothers.
            stopOrder(tempId)
            anothers()
        }
    }

    private fun upgrade() {
        // Shows loading; UpgradeCallBack handles the result.
        loading()
        val map = hashMapOf<String, String>()
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getUpgrade(Md5Util.getSignValue(map), map), TAG, UpgradeCallBack(this))

    }

    fun anothers(toast: Boolean = true) {
        val map = hashMapOf<String, String>()
        map["lat"] = MainActivity.nowLocation.latitude.toString()
        map["lng"] = MainActivity.nowLocation.longitude.toString()
        map["start"] = start.toString()
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getNextOrder(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<WorkFormBean>() {
            override fun onSuccess(result: WorkFormBean) {
                // num, or 0 when the data or num is null; the init poll stops calling another
                // while this is 1.
                beforeNum = result.data?.num ?: 0
                // Cleared on every successful response, with or without data.
                MainActivity.nowRId = ""
                if (result.data == null) {
                    if (toast) {
                        beforeNum = 0
                    }
                    // stopReserve is set to true on both branches.
                    MainActivity.stopReserve = true
                } else {
                    MainActivity.stopReserve = true
                    mBinding?.tvLocation?.text = result.data?.orderAddr
                    result.data?.service?.let {
                        tagList.clear()
                        tagList.addAll(it)
                        mBinding?.rvTag?.notifyAll()
                    }
                    mBinding!!.tvCarId.text = if (result.data?.numberPlate.isNullOrEmpty()) "大客户" else "${result.data?.carModelName}一${result.data?.numberPlate}"
                    mBinding!!.tvCarId.tag = result.data?.status
                    mBinding!!.tvTime.text = result.data?.bookTimeString
                    mBinding!!.tvTime.visibility = View.VISIBLE
                    mBinding!!.tvLocation.tag = result.data?.orderId
                    tempId = result.data?.orderId ?: ""
                    // An alert fires only when the fetched id differs from mOrderId and fg is
                    // true.
                    if (mOrderId != tempId && mOrderId != null && fg) {
                        mMediaPlayer?.release()
                        // The previous player is released before the new one is created, so no
                        // more than one is held.
                        mMediaPlayer = MediaPlayer.create(context, R.raw.media_reserve)
                        mMediaPlayer?.start()
                        // Three lines: remark, bookTime, orderAddr. A null field shows as "null".
                        orders = "${result.data?.remark}\n${result.data?.bookTimeString}\n${result.data?.orderAddr}"
                        // Opens DialogActivity in a new task, with the three-line order text under
                        // "oder" and the order id under "heart".
                        mActivity.startActivity(Intent(mActivity, DialogActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("oder", orders).putExtra("heart", tempId))
                    }
                    // Updated even when no alert fired, so the same id stays silent on later
                    // polls.
                    mOrderId = tempId
                }
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    fun getVersionInfoFromServer() {
        try {
            // Starts a download only when compareVersion returns -1 for the installed version name
            // against versionname; otherwise it shows the already-latest toast.
            if (Utils.compareVersion(Utils.getVersionName(context), versionname) == -1) {
                val config = UpdaterConfig.Builder(context)
                        .setTitle(resources.getString(R.string.app_name))
                        .setDescription(getString(R.string.system_download_description))
                        .setFileUrl(downloadurl)
                        .setCanMediaScanner(true)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI).build()
                Updater.get().showLog(true).download(config)
            } else {
                KtUtil.toast("已经是最新版本")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    //背景框弹出
    fun showOrderDialog(context: Context?, oraddr: String, booktime: String, remark: String) {
        // A null context throws here. The dialog cannot be dismissed by back or outside taps, so
        // the user must pick ok or cancel.
        val builder = AlertDialog.Builder(context!!, R.style.Dialog)
        builder.setCancelable(false)
        val dialog_layout = View.inflate(context, R.layout.view_bomb_box, null)
        val ok = dialog_layout.findViewById<TextView>(R.id.id_logout_tv_ok)
        val cancel = dialog_layout.findViewById<TextView>(R.id.id_logout_tv_cancel)
        val content = dialog_layout.findViewById<TextView>(R.id.content)
        // Uses the same remark, booking time and address line order as the text anothers builds.
        content.text = remark + "\n" + booktime + "\n" + oraddr
        builder.setView(dialog_layout)
        val dialog = builder.create()
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows shown over other apps;
        // both types need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
        // Performs the same actions as the "ok" branch of onMessageEvent.
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                receive(tempId)
                KtUtil.toast("接单成功")
                fg = true
                dialog.dismiss()
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fg = true
                // Performs the same actions as the "cancel" branch of onMessageEvent, then closes
                // the dialog.
                stopOrder(tempId)
                anothers()

                dialog.dismiss()

            }
        })

        dialog.show()
    }

}
