/*
 * Fetches training info for the area passed in the "location" argument and fills four text views
 * with area name, contact name, phone and address. Loading shows before the request and hides in
 * onFinalResponse after success or failure, and business failures show a toast.
 */
package com.cyviro.carwash.act.frag

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.FragmentJoinTestBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.TrainInfoBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util

class JoinTestFragment : BaseFragment<FragmentJoinTestBinding>() {

    override fun setListener() = Unit

    override fun init() = Unit

    override fun setLayout(): Int = R.layout.fragment_join_test

    override fun initData() {
        loading()
        val map = hashMapOf<String, String>()
        map.put("timeSign", getTimeSign().toString())
        // If the bundle or argument is missing, toString turns null into the text "null", which is
        // then sent as area_code.
        map.put("area_code", arguments?.getString("location").toString())
        RequestBuilder.execute(RequestBuilder.netService.getTrainInfo(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<TrainInfoBean>() {
            override fun onSuccess(result: TrainInfoBean) {
                mBinding.tvLocation.text = result.data?.areaName
                mBinding.tvName.text = result.data?.mainName
                mBinding.tvPhone.text = result.data?.mainTel
                mBinding.tvLocationTest.text = result.data?.addr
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
