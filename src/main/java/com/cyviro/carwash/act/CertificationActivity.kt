/*
 * Drives a multi-step certification flow that swaps fragments in one container and tracks progress
 * with three step indicators (pv1 to pv3) and four step labels (tv1 to tv4). The stored
 * SpUtil.status picks the starting step in init, and each button press in next advances the first
 * indicator whose type is 1. The info and training steps call signed network requests, and on
 * success they write a new status so a later launch resumes there. Back and the back arrow both go
 * through exit.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.cyviro.carwash.R
import com.cyviro.carwash.act.frag.FlsProtocolFragment
import com.cyviro.carwash.act.frag.GetLicenseFragment
import com.cyviro.carwash.act.frag.JoinTestFragment
import com.cyviro.carwash.act.frag.PersonalInfoFragment
import com.cyviro.carwash.databinding.ActivityCertificationBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.getPx
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil

class CertificationActivity : BaseActivity<ActivityCertificationBinding>() {

    companion object{
        const val PEOPLE = "people"
        const val LOCATION = "location"
        const val LOCATION_TEST = "location_test"
        const val PHONE = "phone"
    }

    /**
     * Each fragment is created once and kept, so the personal info fragment's params can still be
     * read when its submit callback runs.
     */
    private val flsProtocolFragment = FlsProtocolFragment()
    private val personalInfoFragment = PersonalInfoFragment()
    private val joinTestFragment = JoinTestFragment()
    private val getLicenseFragment = GetLicenseFragment()

    override fun setLayout(): Int {
        return R.layout.activity_certification
    }

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.fill_data)
        mBinding.baseTitle?.ivMail?.visibility = View.INVISIBLE
        mBinding.pv1.type = 1
        mBinding.tv1.isSelected = true
        // Posted so it runs after layout, when measured sizes are known; before that they read 0.
        mBinding.root.post {
            val iconHalf = resources.getDrawable(R.mipmap.ic_circle_black).minimumHeight / 2
            // Half the label width minus half the icon size, used as a negative margin to centre
            // the label on its icon; a 100px label and a 20px icon give 50 - 10 = 40.
            val margin1 = mBinding.tv1.measuredWidth / 2 - iconHalf
            val margin2 = mBinding.tv2.measuredWidth / 2 - iconHalf
            val marginNumVer = -mBinding.tvNum1.measuredHeight / 2
            (mBinding.tv1.layoutParams as RelativeLayout.LayoutParams).setMargins(0, -iconHalf, -margin1, getPx(this,15f))
            (mBinding.tv2.layoutParams as RelativeLayout.LayoutParams).setMargins(-margin2, 0, -margin2, 0)
            (mBinding.tv3.layoutParams as RelativeLayout.LayoutParams).setMargins(-margin2, 0, -margin2, 0)
            (mBinding.tv4.layoutParams as RelativeLayout.LayoutParams).setMargins(-margin2, 0, -margin2, 0)
            (mBinding.tvNum1.layoutParams as RelativeLayout.LayoutParams).topMargin = marginNumVer
            (mBinding.tvNum2.layoutParams as RelativeLayout.LayoutParams).topMargin = marginNumVer
            (mBinding.tvNum3.layoutParams as RelativeLayout.LayoutParams).topMargin = marginNumVer
            (mBinding.tvNum4.layoutParams as RelativeLayout.LayoutParams).topMargin = marginNumVer
            // The layout params are edited in place rather than reassigned, so a layout request is
            // needed to apply the new margins.
            mBinding.tv1.requestLayout()
        }
        // Any status other than 0 to 3 loads no fragment and leaves only the first indicator set.
        when(SpUtil.status){
            0 -> replaceFragment(flsProtocolFragment,R.id.fl_container) // 未签署过伙伴协议和隐私协议,先签署
            1 -> {  // 已经提交了个人基本信息,报名参加培训
                mBinding.pv1.type = 2
                mBinding.pv2.type = 2
                mBinding.pv3.type = 1
                mBinding.tv2.isSelected = true
                mBinding.tv3.isSelected = true
                mBinding.btn.text = getString(R.string.sign_up_for_test)
                // The test fragment takes its location from the launching intent's "code" extra,
                // which may be null.
                joinTestFragment.arguments = Bundle().apply { putString("location",
                        intent.getStringExtra("code")) }
                replaceFragment(joinTestFragment,R.id.fl_container)
            }
            2,3 -> {// 已经完成了签署协议，个人基本信息和实操培训、可以认证驾照
                mBinding.pv1.type = 2
                mBinding.pv2.type = 2
                mBinding.pv3.type = 2
                mBinding.tv2.isSelected = true
                mBinding.tv3.isSelected = true
                mBinding.tv4.isSelected = true
                mBinding.btn.visibility = View.GONE
                replaceFragment(getLicenseFragment,R.id.fl_container)
            }
        }
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack,mBinding.baseTitle?.ivMail,mBinding.btn)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back -> exit()
            R.id.btn -> next()
        }
    }

    override fun onBackPressed() {
        exit()
    }

    private fun exit(){
        // Goes to MainActivity only when all three hold: the last step label is selected, the
        // intent set "go" to true, and the stored status is exactly 3; otherwise the screen just
        // closes.
        if (mBinding.tv4.isSelected && intent.getBooleanExtra("go",false) && SpUtil.status == 3){
            goAct(this,MainActivity::class.java)
        }else finish()
    }

    //点击下一步:  协议已默认签署,然后是否填写个人信息，是否完成培训
    private fun next(){
        // Raising pv1 past 1 and stepping pv2 up by one moves the next press into the pv2 branch
        // once pv2 reads 1.
        if (mBinding.pv1.type == 1){ // 默认已经签了协议,填写信息
            mBinding.pv1.type ++
            mBinding.pv2.type ++
            mBinding.tv2.isSelected = true
            replaceFragment(personalInfoFragment,R.id.fl_container)
            mBinding.btn.text = getString(R.string.submit_person_info)
        }else if (mBinding.pv2.type == 1){// 填写基本信息
            // The request is sent only when getFillInfo returns true, and the same params map is
            // both signed and sent.
            if (personalInfoFragment.getFillInfo()){
                loading()
                RequestBuilder.execute(
                        RequestBuilder.netService.perfectInfo(
                                Md5Util.getSignValue(personalInfoFragment.params),
                                personalInfoFragment.params
                        ),TAG,object:BjyCallBack<BaseBean>(){
                    override fun onSuccess(result: BaseBean) {
                        mBinding.pv2.type ++
                        mBinding.pv3.type ++
                        mBinding.tv3.isSelected = true
                        // Stored so the next launch starts at the test sign-up step.
                        SpUtil.status = 1
                        joinTestFragment.arguments = Bundle().apply { putString("location",
                                personalInfoFragment.params["area_code"] as String) }
                        replaceFragment(joinTestFragment,R.id.fl_container)
                        mBinding.btn.text = getString(R.string.sign_up_for_test)
                        // Hands the fragment's image URI back to the caller with result code 1.
                        setResult(1,Intent().setData(personalInfoFragment.imgUri))
                    }
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }
                    override fun onFinalResponse(isSuccess: Boolean) {
                        // Runs on both success and failure, so the loading indicator is always
                        // hidden.
                        hideLoad()
                    }
                })
            }
        }else if (mBinding.pv3.type == 1){ // 已经填完个人信息，个人基本信息已提交，受训页面时
            loading()
            // The request carries only a time sign, and the signature is computed over that same
            // map.
            val map = hashMapOf<String,String?>("timeSign" to getTimeSign().toString())
            RequestBuilder.execute(RequestBuilder.netService.train(
                                    Md5Util.getSignValue(map),map
            ),TAG,object : BjyCallBack<BaseBean>(){
                override fun onSuccess(result: BaseBean) {
                    mBinding.pv3.type ++
                    mBinding.tv4.isSelected = true
                    mBinding.btn.visibility = View.GONE
                    // Status 2 makes init open the license step directly next time.
                    SpUtil.status = 2
                    replaceFragment(getLicenseFragment,R.id.fl_container)
                }
                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }
                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            })
        }
    }

}
