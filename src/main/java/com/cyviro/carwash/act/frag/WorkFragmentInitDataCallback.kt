/*
 * Fills the announcement marquee. A non-empty result replaces fragment.announceList, while an
 * empty one keeps the previous entries. One inflated TextView is built per announcement, each with
 * a listener that opens its page, and the set is handed to mv. The first announcement's url is
 * kept on tvAnnounce's tag, or null when there are none.
 */
package com.cyviro.carwash.act.frag

import android.view.LayoutInflater
import android.widget.TextView

import com.cyviro.carwash.R
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.bean.AnnounceBean

class WorkFragmentInitDataCallback constructor(val fragment: WorkFragment) : BjyCallBack<AnnounceBean>() {
    override fun onSuccess(result: AnnounceBean) {
        if (result.data.isNotEmpty()) {
            fragment.announceList.clear()
            fragment.announceList.addAll(result.data)
        }
        val list = arrayListOf<TextView>()
        fragment.announceList.forEach {
            val tv = LayoutInflater.from(fragment.mActivity).inflate(R.layout.tv, null) as TextView
            tv.text = it.b_title
            tv.setOnClickListener(WorkFragmentAnnounceClickListener(it, this, list))
            list.add(tv)
        }
        fragment.mBinding.mv.setViews(list)
        fragment.mBinding.tvAnnounce.tag = fragment.announceList.firstOrNull()?.url
    }

    override fun onFinalResponse(isSuccess: Boolean) {
        fragment.hideLoad()
    }

    /**
     * Failures are ignored, so the marquee keeps whatever it showed before.
     */
    override fun onBusinessFailure(e: Exception) {
    }
}
