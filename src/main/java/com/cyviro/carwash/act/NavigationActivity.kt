/*
 * Shows an order's destination on an embedded map, follows the worker's live location and redraws
 * a riding route from that location to the order address on every location update. init wires the
 * map, the service-tag list and a broadcast receiver. initData then fetches the order detail and
 * either forwards or closes for certain statuses, or fills the views, stores the target
 * coordinates and calls location() once fine-location permission is held. location() turns on
 * my-location and creates the RouteSearch whose answers arrive in onRideRouteSearched; nowLocation
 * and aimLocation are shared mutable points read by each route query and by the arrival request.
 * The embedded map view is kept in step with the activity through its onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy calls.
 */
package com.cyviro.carwash.act

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityNavigationBinding
import com.cyviro.carwash.map.BottomMenuFragment
import com.cyviro.carwash.map.MenuItem
import com.cyviro.carwash.map.MenuItemOnClickListener
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.call
import com.cyviro.carwash.util.formatTimeString
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.text
import com.cyviro.carwash.view.RideRouteOverlay

import java.net.URISyntaxException

/**
 * Listens to both route-search results and raw map touches; only the riding-route callback and the
 * touch callback do work.
 */
class NavigationActivity : BaseActivity<ActivityNavigationBinding>(),
    RouteSearch.OnRouteSearchListener, AMap.OnMapTouchListener {
    /**
     * Destination latitude from the order detail, kept apart from aimLocation and read only when
     * building the external navigation link; it stays 0.0 until initData succeeds.
     */
    private var LATITUDE_B: Double = 0.0 //纬度
    /**
     * Destination longitude, set and used the same way as LATITUDE_B.
     */
    private var LONGTITUDE_B: Double = 0.0 //经度
    private lateinit var aMap: AMap
    private var close: Boolean = false
    private var dialog: AlertDialog? = null
    /**
     * Flipped after the first location fix so the camera jumps to the worker only once; later
     * fixes leave the camera where the user moved it.
     */
    private var hasLocationToCurrent: Boolean = false
    private var mDriveRouteResult: DriveRouteResult? = null
    private var mLocationClient: AMapLocationClient? = null
    private lateinit var receiver: BroadcastReceiver

    /**
     * Created only inside location(), so location updates before that point skip the query through
     * the safe call.
     */
    private var routeSearch: RouteSearch? = null
    /**
     * The route currently drawn; it is removed before each new overlay is added so repeated
     * updates replace the line instead of stacking copies.
     */
    private var routeOverlay: RideRouteOverlay? = null

    /**
     * Turns true when the recenter button is pressed and is passed to zoomToSpan on every later
     * route; nothing here sets it back to false.
     */
    private var self: Boolean = false
    /**
     * Requested together under code 101 when fine location is missing; onRequestPermissionsResult
     * judges the outcome from grantResults[0] alone, which matches ACCESS_COARSE_LOCATION, the
     * first entry here.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN
    )

    /**
     * Mutated in place by each location change; route queries and arrive() read whatever it holds,
     * so before the first fix they see 0.0, 0.0.
     */
    private val nowLocation = LatLonPoint(0.0, 0.0)
    /**
     * Route target, filled from the order detail in initData.
     */
    private val aimLocation = LatLonPoint(0.0, 0.0)

    /**
     * Starts at 17 and is refreshed from the camera on each map touch, so recentering keeps the
     * zoom the user last chose.
     */
    private var zoomLevel = 17f
    /**
     * Empty defaults cover a null mobile or orderAddr in the order detail.
     */
    private var phone: String = ""
    private var address: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.mnv.onCreate(savedInstanceState)// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
    }

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.go_location)
        mBinding.baseTitle?.ivBack?.apply {
            if (intent.getBooleanExtra("showBack", false)) {
                visibility = View.VISIBLE
            } else {
                visibility = View.VISIBLE
            }
        }

        // The map object exists only after the map view's onCreate in onCreate above has run.
        aMap = mBinding.mnv.map
        aMap.setOnMapTouchListener(this)
        mBinding.rvTag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The adapter holds tagList itself, so later clear/addAll plus notifyAll refresh the row;
        // the first tag is drawn selected and empty tags keep their slot but are hidden.
        mBinding.rvTag.adapter = KtRvAdapter(R.layout.item_rv_tag, tagList) { view, tag, index ->
            view.findViewById<TextView>(R.id.tv_tag).visibility = if (tag.isEmpty()) View.INVISIBLE else View.VISIBLE
            view.findViewById<TextView>(R.id.tv_tag).text = tag
            view.findViewById<TextView>(R.id.tv_tag).isSelected = (index == 0)
        }

        // One broadcast can carry any of three extras, each checked on its own: a service array
        // replaces the tags, while del or reserve closes the screen with a matching toast.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.apply {
                    val arr = getStringArrayExtra("service")
                    // A missing or empty array leaves the current tags untouched.
                    if (arr != null && arr.isNotEmpty()) {
                        tagList.clear()
                        tagList.addAll(arr)
                        mBinding.rvTag.notifyAll()
                    }
                }
                intent?.apply {
                    // Only the cancelled-order case also resets the stored click flag.
                    if (getBooleanExtra("del", false)) {
                        finish()
                        SpUtil.setClick(false)
                        KtUtil.toast("订单已取消")
                    }
                }
                intent?.apply {
                    if (getBooleanExtra("reserve", false)) {
                        finish()
                        KtUtil.toast("预约单已取消")
                    }
                }
            }
        }
        // Paired with unregisterReceiver in onDestroy; both must stay so the receiver does not
        // outlive the activity.
        registerReceiver(receiver, IntentFilter("com.cyviro.carwash.service_change"))
    }

    override fun initData() {
        loading()
        // The signature is computed from this same map, so every parameter, timeSign included,
        // must be in it before getSignValue runs.
        val map = HashMap<String, String?>().apply {
            put("orderId", intent.getStringExtra("id"))
            put("timeSign", getTimeSign().toString())
        }
        RequestBuilder.execute(
            RequestBuilder.netService.getOrderDetail(Md5Util.getSignValue(map), map),
            TAG,
            object : BjyCallBack<OrderDetailBean>() {
                override fun onSuccess(result: OrderDetailBean) {
                    // Statuses 6 and 2 forward to another screen with the order id, and 3, 4 and 5
                    // just close; each return skips the view filling below, and any other status
                    // falls through to it.
                    when (result.data.status) {
                        "6" -> {
                            startActivity(
                                Intent(this@NavigationActivity, WorkActivity::class.java)
                                    .putExtra("id", result.data.orderId)
                            )
                            finish()
                            return
                        }
                        "2" -> {
                            startActivity(
                                Intent(
                                    this@NavigationActivity,
                                    PhotoActivity::class.java
                                ).putExtra("title", true)
                                    .putExtra("id", result.data.orderId)
                            )
                            finish()
                            return
                        }
                        "3" -> {
                            finish()
                            return
                        }
                        "4" -> {
                            finish()
                            return
                        }
                        "5" -> {
                            finish()
                            return
                        }
                    }
                    // The booking time is parked on the view's tag and later parsed as a Long by
                    // exit().
                    mBinding.tvSnap.tag = result.data.bookTime
                    mBinding.tvLocation.text = result.data.orderAddr
                    // An empty or null plate shows the fixed label "大客户"; otherwise model and
                    // plate are joined with "一".
                    mBinding.tvCar.text =
                        if (!result.data.numberPlate.isNullOrEmpty()) result.data.carModelName + "一" + result.data.numberPlate else "大客户"
                    tagList.clear()
                    tagList.addAll(result.data.service)
                    mBinding.rvTag.notifyAll()
                    phone = result.data.mobile ?: ""
                    address = result.data.orderAddr ?: ""
                    // The same coordinates feed both the external-app link fields and the in-app
                    // route target.
                    LATITUDE_B = result.data.lat.toString().toDouble()
                    LONGTITUDE_B = result.data.lng.toString().toDouble()
                    aimLocation.latitude = result.data.lat.toString().toDouble()
                    aimLocation.longitude = result.data.lng.toString().toDouble()
                    // Only fine location is checked; if it is missing the whole list is requested
                    // and location() is left to onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(
                            this@NavigationActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        //权限还没有授予，申请定位相关权限
                        ActivityCompat.requestPermissions(
                            this@NavigationActivity,
                            permissions,
                            101
                        )
                    } else {
                        location()
                    }
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                // Closes the spinner opened by loading() at the top of initData.
                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            })
    }

    /**
     * Sets up the my-location layer and route search; it must run only once location permission is
     * granted, which is why it is reached from initData or the permission result.
     */
    private fun location() {
        aMap.uiSettings.isZoomControlsEnabled = false

        aMap.uiSettings.isZoomGesturesEnabled = true

        aMap.isMyLocationEnabled = true// 可触发定位并显示当前位置
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(6)
        val locationBit = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_worker)
        myLocationStyle.myLocationIcon(locationBit)
        // 4 * 1000 ms, so location updates, and with them route queries, come about every 4
        // seconds.
        myLocationStyle.interval(4 * 1000)
        // Alpha 0 in both colours hides the accuracy circle around the worker icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色

        aMap.myLocationStyle = myLocationStyle
        aMap.setOnInfoWindowClickListener { marker -> marker.hideInfoWindow() }

        // Each fix stores the position, centres the camera on the first fix only, then asks for a
        // riding route from nowLocation to aimLocation; the answer comes back asynchronously in
        // onRideRouteSearched.
        aMap.setOnMyLocationChangeListener {
            nowLocation.latitude = it.latitude
            nowLocation.longitude = it.longitude
            if (!hasLocationToCurrent) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), zoomLevel))
                hasLocationToCurrent = true
            }
            routeSearch?.calculateRideRouteAsyn(
                RouteSearch.RideRouteQuery(
                    RouteSearch.FromAndTo(
                        nowLocation,
                        aimLocation
                    )
                )
            )
        }
        // Set after the listener above is registered; a fix that lands before this assignment
        // finds routeSearch null and asks for no route.
        routeSearch = RouteSearch(this)
        routeSearch!!.setRouteSearchListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 is the request code used in initData's permission request.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获得定位权限
                location()
            } else {
                //定位权限被拒绝
                KtUtil.toast("已拒绝授权")
            }
        }
    }

    override fun setListener() {
        // Views registered here are dispatched by id in onClick.
        setClickListener(
            mBinding.baseTitle?.ivMail,
            mBinding.baseTitle?.ivBack,
            mBinding.btnWork,
            mBinding.ivReturnLocation,
            mBinding.tvContact,
            mBinding.lnsLocation,
            mBinding.tvLocation
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.lns_location -> {
                showMapMenu()
            }
            // Marks that the user asked to recenter and animates to the last known position at the
            // zoom the user last used.
            R.id.iv_return_location -> {
                self = true
                aMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(toLatLng(nowLocation), zoomLevel)
                )
            }
            R.id.tv_contact -> {
                call(this, phone)
            }
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // The unread count is cleared when messages open, and onResume re-reads it so the
                // badge is hidden on return.
                SpUtil.count = 0
            }
            R.id.btn_work -> {
                arrive()
            }

        }
    }

    /**
     * Builds a two-entry bottom menu; each entry hands navigation to an external map app through
     * the methods below.
     */
    private fun showMapMenu() {
        val bottomMenuFragment = BottomMenuFragment()
        val data = ArrayList<MenuItem>()
        //=====================
        val baiduItem = MenuItem()
        baiduItem.text = "百度地图"
        baiduItem.menuItemOnClickListener =
                object : MenuItemOnClickListener(bottomMenuFragment, baiduItem) {

                    override fun onClickMenuItem(v: View, menuItem: MenuItem?) {
                        setUpBaiduAPPByMine()
                    }
                }
        //=====================
        val gaodeItem = MenuItem()
        gaodeItem.text = "高德地图"
        gaodeItem.menuItemOnClickListener =
                object : MenuItemOnClickListener(bottomMenuFragment, gaodeItem) {
                    override fun onClickMenuItem(v: View, menuItem: MenuItem?) {
                        setUpGaodeAppByMine()
                    }
                }

        //=====================

        data.add(baiduItem)
        data.add(gaodeItem)
        bottomMenuFragment.menuItems = data
        // Shown with the framework fragmentManager, not the support one.
        bottomMenuFragment.show(fragmentManager, "BottomMenuFragment")
    }

    /**
     * Reports arrival with the current coordinates; on success it records status "2" locally and
     * opens the photo screen with the same extras initData uses for status "2".
     */
    private fun arrive() {
        loading()
        val map = HashMap<String, String?>().apply {
            put("orderId", intent.getStringExtra("id"))
            put("lat", nowLocation.latitude.toString())
            put("lng", nowLocation.longitude.toString())
            put("timeSign", getTimeSign().toString())
        }
        RequestBuilder.execute(
            RequestBuilder.netService.arrive(Md5Util.getSignValue(map), map),
            TAG,
            object : BjyCallBack<BaseBean>() {
                override fun onSuccess(result: BaseBean) {
                    SpUtil.orderStatus = "2"
                    startActivity(
                        Intent(this@NavigationActivity, PhotoActivity::class.java).putExtra(
                            "title",
                            true
                        )
                            .putExtra("id", intent.getStringExtra("id"))
                    )
                    finish()
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        mBinding.mnv.onResume()
        // The badge shows the unread count only when it is above zero.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mnv.onPause()
    }

    /**
     * The map view is destroyed and the receiver unregistered before super.onDestroy runs.
     */
    override fun onDestroy() {
        mBinding.mnv.onDestroy()
        if (null != mLocationClient) {
            mLocationClient!!.onDestroy()
        }
        close = true
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mBinding.mnv.onSaveInstanceState(outState)
        // 方法必须重写
    }

    override fun onTouch(event: MotionEvent?) {
        // Records the camera zoom on every touch so recentering and route framing reuse it.
        zoomLevel = aMap.cameraPosition.zoom
    }

    override fun onBusRouteSearched(result: BusRouteResult?, code: Int) {
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, code: Int) {
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, code: Int) {
    }

    /**
     * Draws only the first path of a successful result; a failed code, null result, null paths or
     * empty paths all end in the same no-route toast.
     */
    override fun onRideRouteSearched(result: RideRouteResult?, code: Int) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                if (result.paths != null) {
                    if (result.paths.size > 0) {
                        val ridePath = result.paths[0]
                        val rideRouteOverlay = RideRouteOverlay(
                            this, aMap,
                            ridePath, result.startPos,
                            result.targetPos
                        )
                        routeOverlay?.removeFromMap()
                        routeOverlay = rideRouteOverlay
                        rideRouteOverlay.addToMap(mBinding.tvLocation.text())
                        rideRouteOverlay.zoomToSpan(self, zoomLevel)
                        // The path duration goes through its string form to an Int before
                        // formatting for display.
                        mBinding.tvTime.text = ridePath?.duration.toString().toInt().formatTimeString()
                    } else {
                        KtUtil.toast("无路程推荐")
                    }
                } else {
                    KtUtil.toast("无路程推荐")
                }
            } else {
                KtUtil.toast("无路程推荐")
            }
        } else {
            KtUtil.toast("无路程推荐")
        }
    }

    /**
     * A property initialiser, so the list exists before init() uses it even though it is declared
     * further down.
     */
    private val tagList = mutableListOf<String>()

    private fun toLatLng(point: LatLonPoint): LatLng {
        return LatLng(point.latitude, point.longitude)
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Back press closes the screen only when the booking is more than 20 * 60 ahead of nowTime;
     * for example tag 10000 and now 9500 give 500, so a dialog shows the remaining 500 formatted
     * and the screen stays, while a booking already due or no tag makes back do nothing.
     */
    private fun exit() {
        if (mBinding.tvSnap.tag != null) {
            if (mBinding.tvSnap.tag.toString().toLong() - nowTime > 20 * 60) {
                finish()
            } else if (mBinding.tvSnap.tag.toString().toLong() - nowTime > 0) {
                ///距作业时间不足20分钟时提示
                dialog = AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("当前预约单即将到达作业时间，请于" + (mBinding.tvSnap.tag.toString().toLong() - nowTime).toInt()
                        .formatTimeString() + "内到达作业地点")
                    .setNeutralButton("确定") { d, _ ->
                        d?.dismiss()
                    }.create()
                dialog?.show()
            }
        }
    }

    private val nowTime: Long
        get() {
            return MainActivity.nowTime - getTimeSign() + getTimeSign()
        }


    /**
     * 高德地图
     */
    fun setUpGaodeAppByMine() {
        try {
            // Destination by coordinates plus encoded address; Intent.getIntent parses the string
            // and throws URISyntaxException, caught below, on a malformed URI.
            val intent =
                Intent.getIntent("amapuri://route/plan/?dlat=" + LATITUDE_B + "&dlon=" + LONGTITUDE_B + "&dname=" + Uri.encode(address) + "&dev=0&t=3")
            // The intent is started only when the app's package is found, so a missing app gives a
            // toast instead of an exception.
            if (isInstallApk(this, "com.autonavi.minimap")) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "请先安装客户端", Toast.LENGTH_SHORT).show()
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

    }

    /**
     * 百度地图
     */
    fun setUpBaiduAPPByMine() {
        try {
            // This link gives the destination only as the encoded address text, not as
            // coordinates, with riding mode and a fixed origin label.
            val intent =
                Intent.getIntent("intent://map/direction?origin=" + "我的位置" + "&destination=" + Uri.encode(address) + "&mode=riding&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
            if (isInstallApk(this, "com.baidu.BaiduMap")) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "请先安装客户端", Toast.LENGTH_SHORT).show()
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Walks every installed package and returns true on the first exact package-name match,
         * false if none matches.
         */
        fun isInstallApk(context: Context, name: String): Boolean {
            //根据上下文获取包管理者
            val pm = context.packageManager
            //通过包管理者获取所有的包的信息
            //listInfo 应用程序列表
            val listInfo = pm.getInstalledPackages(0)
            //遍历集合
            for (i in listInfo.indices) {
                //应用程序的包名
                val packName = listInfo[i].packageName

                if (packName == name) {
                    //说明手机上安装了该应用
                    return true
                }
            }
            return false
        }
    }

    /**
     * Layout inflated for the binding that mBinding exposes.
     */
    override fun setLayout(): Int {
        return R.layout.activity_navigation
    }
}
