/*
 * Hosts a two-page ViewPager holding the work and mine fragments, kept in step with two tab views,
 * and listens for app broadcasts that refresh the work page or restart NavigationService. init
 * builds the pager and registers the receiver. initData fetches the unread message count into
 * SpUtil.count. onDestroy undoes the registrations and clears the token. Both callbacks cast
 * fragments by index, so the order of work then mine must hold.
 */
package com.cyviro.carwash.act

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.amap.api.services.core.LatLonPoint
import com.cyviro.carwash.R
import com.cyviro.carwash.act.frag.MineFragment
import com.cyviro.carwash.act.frag.WorkFragment
import com.cyviro.carwash.databinding.ActivityMainBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.MsgCountBean
import com.cyviro.carwash.service.NavigationService
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SoundUtil
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.ktAnsy
import com.tencent.android.tpush.XGPushManager

import org.greenrobot.eventbus.EventBus

/**
 * 主页
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Created and registered in init and unregistered in onDestroy, so init must have run before
     * the activity is destroyed.
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * Companion state is shared by the whole process rather than by one activity instance.
     * nowLocation starts at (0, 0), and nowTime is fixed in seconds when the class is first
     * loaded.
     */
    companion object {
        var nowId = ""
        var nowRId = ""
        var status = ""
        var stopListen = true
        var stopReserve = true
        val nowLocation = LatLonPoint(0.0, 0.0)
        var nowTime = System.currentTimeMillis() / 1000
    }

    override fun init() {
        // Marks the work tab selected before the pager has an adapter, so the highlighted tab
        // matches the first page shown.
        update(mBinding.tvWork)
        fragments.add(WorkFragment())
        fragments.add(MineFragment())
        mBinding.vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount() = fragments.size
        }
        mBinding.vp.currentItem = 0

        //实例化内部类对象
        receiver = object : BroadcastReceiver() {
            // Each extra and action is checked on its own, so one intent can both swap the service
            // list and trigger a refresh. A null intent matches none of the branches.
            override fun onReceive(p0: Context?, intent: Intent?) {
                val fragment = fragments[0] as WorkFragment
                val serviceList = intent?.getStringArrayExtra("service")
                if (serviceList != null && serviceList.isNotEmpty()) {
                    fragment.changeService(serviceList)
                }
                // A cancelled order also resets the click flag kept by SpUtil, while a cancelled
                // reservation only refreshes and shows a toast.
                if (intent?.getBooleanExtra("del", false) == true) {
                    fragment.refresh()
                    SpUtil.setClick(false)
                    KtUtil.toast("订单已取消")
                }
                if (intent?.getBooleanExtra("reserve", false) == true) {
                    fragment.refresh()
                    KtUtil.toast("预约单已取消")
                }
                if (intent?.action == "com.cyviro.carwash.hasOrder") {
                    val km =
                        getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    km.isKeyguardLocked
                }
                // Above N_MR1, meaning API 26 and later, the service is started with
                // startForegroundService; older versions use startService.
                if (intent?.action == "restart") {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                        startForegroundService(Intent(this@MainActivity, NavigationService::class.java))
                    else startService(Intent(this@MainActivity, NavigationService::class.java))
                }
            }
        }
        // For service_change the receiver reacts to extras, while hasOrder and restart are matched
        // by the action itself.
        val intentFilter = IntentFilter("com.cyviro.carwash.service_change")
        intentFilter.addAction("com.cyviro.carwash.hasOrder")
        intentFilter.addAction("restart")
        //注册广播
        registerReceiver(receiver, intentFilter)
        SoundUtil.init(this)
    }

    override fun initData() {
        ktAnsy({}, {
            val map = hashMapOf<String, String>()
            map["timeSign"] = getTimeSign().toString()
            RequestBuilder.execute(
                RequestBuilder.netService.getMsgCount(Md5Util.getSignValue(map), map),
                TAG,
                object : BjyCallBack<MsgCountBean>() {
                    override fun onSuccess(result: MsgCountBean) {
                        // A missing data object counts as zero. Only a fragment that is currently
                        // visible is told to redraw its count.
                        SpUtil.count = result.data?.total ?: 0
                        val workFragment = fragments[0] as WorkFragment
                        val mineFragment = fragments[1] as MineFragment
                        if (workFragment.isVisible) {
                            workFragment.setMsgCount()
                        }
                        if (mineFragment.isVisible) {
                            mineFragment.setMsgCount()
                        }
                    }

                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        // Hides the loading indicator whatever the outcome, even though initData
                        // does not show one itself.
                        hideLoad()
                    }
                })
        }, 3000)
    }

    override fun setLayout(): Int = R.layout.activity_main

    /**
     * Filled in init with WorkFragment at index 0 and MineFragment at 1. The pager adapter and
     * every cast in this class depend on that order.
     */
    val fragments = mutableListOf<Fragment>()

    fun getIndex() = mBinding.vp.currentItem

    /**
     * Relaunching the existing instance always brings the pager back to the work page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mBinding.vp.currentItem = 0
    }

    override fun setListener() {
        setClickListener(mBinding.tvMine, mBinding.tvWork)
        mBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Keeps the tab highlight in step with swipes, which do not pass through update.
            override fun onPageSelected(position: Int) {
                mBinding.vp.currentItem = position
                mBinding.tvWork.isSelected = position == 0
                mBinding.tvMine.isSelected = position == 1
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_mine, R.id.tv_work -> update(v)
        }
    }

    private fun update(view: View) {
        // Tapping the tab that is already selected does nothing. For example, tapping tvMine while
        // work is shown selects mine, clears work and moves the pager to page 1.
        if (!view.isSelected) {
            mBinding.tvWork.isSelected = mBinding.tvWork == view
            mBinding.tvMine.isSelected = mBinding.tvMine == view
            mBinding.vp.currentItem = if (mBinding.tvWork.isSelected) 0 else 1
        }
    }

    /**
     * The stored token is cleared first, then the navigation service, push registration, EventBus,
     * receiver and sound player are released.
     */
    override fun onDestroy() {
        SpUtil.token = ""
        stopService(Intent(this, NavigationService::class.java))
        XGPushManager.unregisterPush(this)
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        SoundUtil.stop()
        SoundUtil.release()
        super.onDestroy()
    }

    /**
     * Sends the user to the home screen instead of finishing, so the activity and
     * NavigationService keep running.
     */
    override fun onBackPressed() {
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }
}
