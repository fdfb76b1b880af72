/*
 * Shows a pre-registration ad screen with a list of Q/A entries and a tappable ad image. initData
 * shows the loader and requests the list. Its onFinalResponse runs whether or not the list
 * arrived, and calls getImg, whose own onFinalResponse hides the loader, so both requests run in
 * order under one loading state. The image response sets url and canJump, which onClick reads
 * later. registerActivity is set in onAttach and serves both for image loading and for removing
 * this fragment.
 */
package com.cyviro.carwash.act.frag

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.act.RegisterActivity
import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.databinding.FragmentRegisterAdBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.AdBean
import com.cyviro.carwash.net.bean.AdImgBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.setImg
import com.bumptech.glide.Glide

// 注册前的广告页：问答列表和一张可点击的广告图
class RegisterAdFragment:BaseFragment<FragmentRegisterAdBinding>() {
    /**
     * Backing list shared with the adapter; onSuccess clears it, refills it, then notifies the
     * RecyclerView.
     */
    private val mDatas: MutableList<AdBean.DataBean> = mutableListOf()
    /**
     * Stays false until the image response reports canJump "1", so taps on the image do nothing
     * before then.
     */
    private  var canJump :Boolean=false
    private var url:String="https://www.washer-app.example/user/about/washer"
    private lateinit var registerActivity :RegisterActivity

    override fun init() {
        mBinding.rvAd.adapter = KtRvAdapter<AdBean.DataBean>(R.layout.item_rv_ad,mDatas){itemView, data, nowPos ->
            itemView.findViewById<TextView>(R.id.tv_ad_a).text="A："+data.content
            itemView.findViewById<TextView>(R.id.tv_ad_q).text="　Q："+data.title
            // Row 0 hides its divider, so only rows after the first show a separator line.
            itemView.findViewById<View>(R.id.divider).visibility=if(nowPos==0)View.INVISIBLE else View.VISIBLE
        }

    }

    override fun initData() {
        loading()
        // The signature is computed from this same map, so every parameter must be in it before
        // getSignValue is called.
        var  map= hashMapOf( "type" to "1","start" to "0","num" to "20",
            "class" to "1" , "timeSign" to getTimeSign().toString())
        RequestBuilder.execute(RequestBuilder.netService.getAd(Md5Util.getSignValue(map),map),TAG,object :BjyCallBack<AdBean>(){
            override fun onSuccess(result: AdBean) {
                mDatas.clear()
                mDatas.addAll(result.data)
                mBinding.rvAd.notifyAll()
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                // Runs on success and on failure, so the image request always follows the list
                // attempt.
                getImg()
            }
        })
    }

    private fun getImg() {
        val map=hashMapOf(  "timeSign" to getTimeSign().toString())
        RequestBuilder.execute(RequestBuilder.netService.getAdImg(Md5Util.getSignValue(map),map),TAG,object :BjyCallBack<AdImgBean>(){
            override fun onSuccess(result: AdImgBean) {
                // Skips the image load once the host activity is destroyed.
                if(!registerActivity.isDestroyed)
                    mBinding.ivSnap.setImg(registerActivity,result.data.image,R.mipmap.ic_register_ad)
                url=result.data.url ?: "https://www.washer-app.example/user/about/washer"
                // Any value other than "1", null included, disables the jump.
                canJump=result.data.canJump=="1"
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
        setClickListener(mBinding.btnRegister,mBinding.root,mBinding.baseTitle,mBinding.ivSnap)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.base_title->activity?.finish()
            R.id.btn_register->registerActivity.remove(this)
            R.id.iv_snap->if(canJump)
                startActivity(Intent(activity,WebActivity::class.java)
                            .putExtra("title","飞龙使")
                            .putExtra("url",url)
            )
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a RegisterActivity.
        registerActivity=context as RegisterActivity
    }

    override fun onDestroyView() {
        // Cancels any pending Glide load on the image before the view is torn down.
        Glide.clear(mBinding.ivSnap)
        super.onDestroyView()
    }

    override fun setLayout(): Int {
        return R.layout.fragment_register_ad
    }
}
