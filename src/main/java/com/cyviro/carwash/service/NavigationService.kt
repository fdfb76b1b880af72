/*
 * Runs as a started foreground service that asks the AMap location client for a high-accuracy fix
 * every 10 seconds and hands each successful fix to navigation and reportReceiveLocation.
 * navigation copies the coordinates into MainActivity's shared fields and sends signed latLon
 * requests for the current order and, when one applies, the reserve order. Its callbacks update
 * MainActivity's status and time, the SpUtil flags and the stored service list, and they send
 * broadcasts. reportReceiveLocation posts an "order" EventBus event when the server returns type 0
 * or 1. Nothing is requested until onStartCommand has created and started the client.
 */
package com.cyviro.carwash.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.cyviro.carwash.MyApplication
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.LocalBean
import com.cyviro.carwash.net.bean.NavigaBean
import com.cyviro.carwash.net.bean.TalkLatLon
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import org.greenrobot.eventbus.EventBus

class NavigationService : Service() {
    /**
     * The map is reused on every fix, so a field left over from an earlier request stays in it
     * until it is overwritten or removed.
     */
    private var params = HashMap<String, String>()
    /**
     * Shared by the reserve request and reportReceiveLocation; the latter keeps whatever orderId
     * the reserve branch last stored here.
     */
    private var rParams = HashMap<String, String>()
    /**
     * Holds the last service list received for the current order. While it is empty, a new list
     * counts as a fresh order rather than a change.
     */
    private var currentService: MutableList<String> = mutableListOf()
    private val mDatas = mutableListOf<LocalBean.DataBean>()
    /**
     * Holds the type from the last receiveLatLon response, or null when the response has no data.
     */
    private var type: Int? = 0
    private var mlocationClient: AMapLocationClient? = null
    private lateinit var mLocationOption: AMapLocationClientOption
    private var uri: Uri? = null
    val intent = Intent()


    override fun onCreate() {
        super.onCreate()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = MyApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification channel is created on every start command; Android treats a repeated
        // call with the same id as an update.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "bjyxc"
                manager.createNotificationChannel(NotificationChannel(channelId, "示例洗车", NotificationManager.IMPORTANCE_HIGH))
                Notification.Builder(applicationContext, channelId).build()
            } else {
                Notification()
            }
            startForeground(1, notification)
        }
        // The client, listener and options are built only once, so later start commands only call
        // startLocation again.
        if (null == mlocationClient) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mlocationClient!!.setLocationListener { location ->
                if (null != location && location.errorCode == 0) {
                    MainActivity.nowLocation.latitude = location.latitude
                    MainActivity.nowLocation.longitude = location.longitude
                    // Both calls enqueue requests without waiting for a reply. navigation runs
                    // first, so reportReceiveLocation sends the reserve orderId just written into
                    // rParams.
                    navigation(location.latitude.toString(), location.longitude.toString())
                    reportReceiveLocation(location.latitude.toString(), location.longitude.toString())
                }
            }
            //设置定位模式为高精度模式
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位间隔,单位毫秒
            mLocationOption.interval = (10 * 1000).toLong()
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
        }
        mlocationClient!!.startLocation()

        // START_STICKY lets the system recreate the service after it is killed. The incoming
        // intent is not read, so a null one is fine.
        return Service.START_STICKY
    }

    /**
     * 上报当前定位并同步工单状态
     */
    private fun navigation(lat: String, lng: String) {
        params.apply {
            this["lat"] = lat
            this["lng"] = lng
            if (MainActivity.nowId.isNotEmpty()) {
                this["orderId"] = MainActivity.nowId
            } else {
                // Without this removal the map would still carry the id of a finished order.
                this.remove("orderId")
                currentService.clear()
            }
            // timeSign is in whole seconds since the epoch, e.g. 12345678 ms gives "12345". It is
            // set last, so the signature is built from the complete map.
            this["timeSign"] = (System.currentTimeMillis() / 1000).toString()
        }
        RequestBuilder.execute(RequestBuilder.netService.latLon(Md5Util.getSignValue(params), params), "service",
                object : BjyCallBack<NavigaBean>() {
                    // Results are applied only if an order id is still set when the reply arrives.
                    override fun onSuccess(result: NavigaBean) {
                        var isService = false
                        if (MainActivity.nowId.isNotEmpty()) {
                            // When data or serviceTime is missing, nowTime falls back to the
                            // current epoch seconds.
                            MainActivity.nowTime = result.data?.serviceTime
                                    ?: System.currentTimeMillis() / 1000
                            MainActivity.status = result.data?.status ?: ""
                            // Status "-1" ends the order: the id, the service list and both SpUtil
                            // flags are reset, and a broadcast carrying del=true is sent.
                            if (MainActivity.status == "-1") {
                                //工单完成
                                MainActivity.nowId = ""
                                currentService.clear()
                                SpUtil.setRemind(false)
                                SpUtil.setClick(false)
                                sendBroadcast(Intent("com.cyviro.carwash.service_change").putExtra("del", true))
                            } else {
                                // A first non-empty list triggers the hasOrder broadcast once,
                                // guarded by the remind flag. Lists of equal size count as changed
                                // only if they differ after sorting, so [b, a] against [a, b] is
                                // not a change. Any size difference, including a new empty list,
                                // counts as a change.
                                result.data?.service?.apply {
                                    if (currentService.isEmpty()) {
                                        if (isNotEmpty()) {
                                            currentService.addAll(this)
                                            if (!SpUtil.hasRemind()) {
                                                SpUtil.setRemind(true)
                                                sendBroadcast(Intent("com.cyviro.carwash.hasOrder"))
                                            }
                                        }
                                    } else if (currentService.size == size) {
                                        //排序后逐项比较,判断任务是否发生变化
                                        val sortedService = sorted()
                                        currentService.sorted().forEachIndexed { index, item ->
                                            if (item != sortedService[index]) {
                                                isService = true
                                            }
                                        }
                                    } else {
                                        isService = true
                                    }
                                }
                                // The stored list is replaced after the comparison, so the
                                // broadcast below carries the new list.
                                result.data?.service?.apply {
                                    currentService.clear()
                                    currentService.addAll(this)
                                }
                                if (isService) {
                                    sendBroadcast(Intent("com.cyviro.carwash.service_change")
                                            .putExtra("service", currentService.toTypedArray()))
                                }

                            }

                        }
                    }

                    override fun onBusinessFailure(e: Exception) {
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                    }

                })

        // This request also runs while nowRId is empty as long as stopReserve is false, and then
        // sends an empty orderId.
        if (MainActivity.nowRId.isNotEmpty() || !MainActivity.stopReserve) {
            rParams.apply {
                this["lat"] = lat
                this["lng"] = lng
                this["orderId"] = MainActivity.nowRId
                this["timeSign"] = (System.currentTimeMillis() / 1000).toString()
            }
            RequestBuilder.execute(RequestBuilder.netService.latLon(Md5Util.getSignValue(rParams), rParams), "service",
                    object : BjyCallBack<NavigaBean>() {
                        override fun onSuccess(result: NavigaBean) {
                            // This overwrites the nowTime set by the order callback, so whichever
                            // reply arrives last wins.
                            MainActivity.nowTime = result.data?.serviceTime
                                    ?: System.currentTimeMillis() / 1000
                            if (result.data?.status == "-1") {
                                MainActivity.nowRId = ""
                                sendBroadcast(Intent("com.cyviro.carwash.service_change").putExtra("reserve", true))
                            }
                        }

                        override fun onBusinessFailure(e: Exception) {
                        }

                        override fun onFinalResponse(isSuccess: Boolean) {
                        }
                    }
            )
        }
    }

    /**
     * 上报定位,返回的type为0或1时发送order事件
     */
    private fun reportReceiveLocation(lat: String, lng: String) {
        // orderId is left untouched here, so the request carries the value left by the last
        // reserve request, if one ran.
        rParams["lat"] = lat
        rParams["lng"] = lng
        rParams["timeSign"] = (System.currentTimeMillis() / 1000).toString()
        RequestBuilder.execute(
                RequestBuilder.netService.receiveLatLon(Md5Util.getSignValue(rParams), rParams), "CarWash", object : BjyCallBack<TalkLatLon>() {

            override fun onSuccess(result: TalkLatLon) {
                type = result.data?.type
                // A null type matches neither value, so no event is posted.
                if (type == 1 || type == 0) {
                    EventBus.getDefault().post("order")
                }
            }

            override fun onBusinessFailure(e: Exception) {
            }

            override fun onFinalResponse(isSuccess: Boolean) {
            }
        })
    }

    override fun onDestroy() {
        // The location client is released first, and then the plain "restart" action is broadcast.
        mlocationClient?.onDestroy()
        sendBroadcast(Intent("restart"))
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service only runs when started.
     */
    override fun onBind(intent: Intent?): Nothing? = null
}
