/*
 * Shows the signed-in user's profile on the mine tab, sends each entry to its page, and keeps the
 * unread badge in step with SpUtil.count. initData fetches the profile once through a signed
 * request and fills the header. setListener wires every entry to onClick, which starts the
 * matching activity. onResume redraws the badge through setMsgCount.
 */
package com.cyviro.carwash.act.frag

import android.content.Intent
import android.view.View
import com.cyviro.carwash.R
import com.cyviro.carwash.act.CertificationActivity
import com.cyviro.carwash.act.CodeRodeActivity
import com.cyviro.carwash.act.FinanceActivity
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.act.MyScoreActivity
import com.cyviro.carwash.act.OrderManagerActivity
import com.cyviro.carwash.act.SettingActivity
import com.cyviro.carwash.databinding.FragmentMineBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.UserBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.setRoundImg

/**
 * Mine tab: the user's name, id and avatar, the unread badge and the links to the other pages.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun setLayout(): Int = R.layout.fragment_mine

    override fun init() {
    }

    override fun initData() {
        // The loading indicator shown here is hidden in onFinalResponse, whether the request
        // succeeds or fails.
        loading()
        val map = hashMapOf<String, String>()
        // timeSign must be in the map before getSignValue reads it on the next line; a key added
        // after the signing would not be part of what is signed.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.getUserInfo(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<UserBean>() {
            override fun onSuccess(result: UserBean) {
                // Null data leaves the name empty and makes the id line read 用户ID:null; the avatar
                // is passed to setRoundImg with whatever value came back.
                mBinding.tvName.text = result.data?.userNickname
                mBinding.tvId.text = "用户ID:${result.data?.id}"
                mBinding.ivHead.setRoundImg(result.data?.avatar)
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
        // Each view listed here ends up in onClick, so a new entry needs both a place in this list
        // and a branch there.
        setClickListener(mBinding.tvFinance, mBinding.tvOrder, mBinding.tvRecodeSetting, mBinding.tvScoreManage,
                mBinding.tvMyCertification, mBinding.tvSystemSetting, mBinding.ivMail)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_finance -> startActivity(Intent(activity, FinanceActivity::class.java))
            R.id.tv_order -> startActivity(Intent(activity, OrderManagerActivity::class.java))
            // Both pages show the user id they are given as "id".
            R.id.tv_recode_setting -> startActivity(Intent(activity, CodeRodeActivity::class.java).putExtra("id", SpUtil.uid))
            R.id.tv_score_manage -> startActivity(Intent(activity, MyScoreActivity::class.java).putExtra("id", SpUtil.uid))
            R.id.tv_my_certification -> startActivity(Intent(activity, CertificationActivity::class.java))
            R.id.tv_system_setting -> startActivity(Intent(activity, SettingActivity::class.java))
            R.id.iv_mail -> {
                startActivity(Intent(activity, MessageActivity::class.java))
                // The count resets once messages are opened, and onResume then hides the badge.
                SpUtil.count = 0
            }
        }
    }

    fun setMsgCount() {
        // INVISIBLE rather than GONE keeps the badge's space, so the views around it do not move
        // when the count reaches zero.
        mBinding.tvPoint.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.tvPoint.text = SpUtil.count.toString()
    }

    override fun onResume() {
        super.onResume()
        setMsgCount()
    }
}
