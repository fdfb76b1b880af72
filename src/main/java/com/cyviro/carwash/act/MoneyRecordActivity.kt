/*
 * Shows a paged list of records, each with bank name, card, amount, time and status, in a
 * RecyclerView backed by mDatas. initData asks the server for 10 records starting at currentIndex.
 * onSuccess replaces the list for the first page and appends for later pages. The scroll listener
 * moves currentIndex forward by 10 and calls initData again, until a page comes back empty.
 */
package com.cyviro.carwash.act

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityMoneyRecordBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.RecordBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.notifyAll

class MoneyRecordActivity : BaseActivity<ActivityMoneyRecordBinding>() {
    /**
     * The adapter keeps this same list, so it is changed in place and then notified rather than
     * replaced.
     */
    private val mDatas: MutableList<RecordBean.DataBean> = ArrayList()
    /**
     * Set to false once a page comes back empty; nothing here sets it back to true, so paging
     * stops for the life of the activity.
     */
    private var loadMore = true
    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.get_money_record)
        mBinding.rvRecord.adapter =
            KtRvAdapter<RecordBean.DataBean>(R.layout.item_rv_record, mDatas) { itemView, data, _ ->
                itemView.findViewById<TextView>(R.id.tv_snap).text =
                    data.bankname + " (" + data.bankcard + ")"
                itemView.findViewById<TextView>(R.id.tv_record_money).text =
                    getString(R.string.default_money, data.money)
                itemView.findViewById<TextView>(R.id.tv_record_time).text =
                    data.createTime
                itemView.findViewById<TextView>(R.id.tv_record_status).text =
                    data.statusName
            }
    }

    override fun initData() {
        loading()
        val map = mutableMapOf<String, String>()
        // The map is signed by Md5Util.getSignValue before the request, so every parameter must be
        // in it first.
        map["timeSign"] = getTimeSign().toString()
        map["start"] = currentIndex.toString()
        // The page size of 10 matches the steps of 10 in the scroll listener and in the failure
        // rollback; the third page, for example, sends start=20.
        map["num"] = "10"
        RequestBuilder.execute(
            RequestBuilder.netService.getMoneyRecord(
                Md5Util.getSignValue(map),
                map
            ), TAG, object : BjyCallBack<RecordBean>() {
                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                // This runs after both success and failure, so the loading indicator is always
                // hidden, and a failed page is asked for again on the next scroll to the bottom.
                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                    // If the request for start=20 fails, currentIndex goes back to 10. The > 0
                    // check keeps the first page at 0.
                    if (!isSuccess && currentIndex > 0) currentIndex -= 10
                }

                override fun onSuccess(result: RecordBean) {
                    // Index 0 means the first page, so the old rows are cleared instead of being
                    // shown twice.
                    if (currentIndex == 0) {
                        mDatas.clear()
                    }
                    if (result.data.isEmpty()) {
                        loadMore = false
                    }
                    mDatas.addAll(result.data)
                    mBinding.rvRecord.notifyAll()
                    updateRv(mDatas, mBinding.tvNoData, mBinding.rvRecord, false)
                }
            })
    }

    override fun setListener() {
        setClickListener(
            mBinding.baseTitle?.ivBack,
            mBinding.baseTitle?.ivMail
        )
        mBinding.rvRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the list can no longer scroll down, and not while one loads
                if (mDatas.size >= 10 && loadMore && !isLoad()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        currentIndex += 10
                        initData()
                    }
                }

            }
        })
    }


    override fun setLayout(): Int {
        return R.layout.activity_money_record
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // The count is reset so the badge stays hidden when onResume runs on return.
                SpUtil.count = 0
            }
            R.id.iv_back -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the badge follows changes to SpUtil.count made elsewhere.
        mBinding.baseTitle?.tvPoint?.visibility =
            if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }

}
