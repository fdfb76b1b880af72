/*
 * Shows one message, fetched by the id passed in the launching intent. The title bar shows the
 * title from that intent, and the body fields are filled from the server reply.
 */
package com.cyviro.carwash.act

import android.view.View

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityMessageDetailBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.MsgDetailBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util

/**
 * 消息详情
 */
class MessageDetailActivity : BaseActivity<ActivityMessageDetailBinding>() {
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = intent.getStringExtra("title")
        // Hides the mail icon in the shared title bar; it is not used on this screen.
        mBinding.baseTitle?.ivMail?.visibility = View.INVISIBLE
    }

    override fun initData() {
        // loading is paired with hideLoad in onFinalResponse, which receives isSuccess and so
        // covers both outcomes.
        loading()
        val map = hashMapOf<String, String?>()
        // The map allows null values because the id extra may be absent. The whole map is signed
        // by Md5Util and sent along with the signature.
        map["mbid"] = intent.getStringExtra("id")
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getMsgDetail(Md5Util.getSignValue(map), map),
            TAG,
            object : BjyCallBack<MsgDetailBean>() {
                override fun onSuccess(result: MsgDetailBean) {
                    mBinding.tvTitle.text = result.data.title
                    mBinding.tvTime.text = result.data.ctime
                    mBinding.tvContent.text = result.data.content
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            })
    }

    override fun setLayout(): Int = R.layout.activity_message_detail

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack)
    }

    /**
     * Only the back icon is registered for clicks, so any click closes the screen.
     */
    override fun onClick(v: View) {
        finish()
    }
}
