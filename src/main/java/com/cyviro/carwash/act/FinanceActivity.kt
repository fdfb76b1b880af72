/*
 * Shows the account balance and a paged list of balance changes. init binds the rows in mDatas
 * into the list. initData fetches ten entries starting at currentIndex, and the scroll listener
 * raises currentIndex and calls initData again when the list can't scroll further down. onResume
 * refreshes the unread badge from SpUtil.count and reloads the balance, handing it back to the
 * caller through setResult. firstIn keeps onResume from showing its own spinner until initData has
 * run once.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityFinanceBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BalanceLogBean
import com.cyviro.carwash.net.bean.UserBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.SpUtil

class FinanceActivity : BaseActivity<ActivityFinanceBinding>() {

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.finance_manage)
        mBinding.rvDetail.adapter = KtRvAdapter<BalanceLogBean.DataBean>(R.layout.item_rv_detail, mDatas) { itemView, data, i ->
            itemView.findViewById<TextView>(R.id.tv_detail_title).text = data.busTypeName
            itemView.findViewById<TextView>(R.id.tv_detail_sub_title).text = data.remark
            itemView.findViewById<TextView>(R.id.tv_detail_time).text = data.createTime

            // Type 1 counts as income: a change of 20 shows as "+20" in yellow, and any other type
            // shows "-20" in black.
            itemView.findViewById<TextView>(R.id.tv_detail_money).text = getString(R.string.default_money, if (data.type == 1) "+" + data.change else "-" + data.change)

            itemView.findViewById<TextView>(R.id.tv_detail_money).setTextColor(resources.getColor(if (data.type == 1) R.color.text_color_yellow else R.color.btn_black))

        }
    }

    /**
     * Shared by the adapter and the paging callbacks, so the adapter always draws this same list
     * instance.
     */
    private val mDatas = mutableListOf<BalanceLogBean.DataBean>()
    /**
     * Becomes false after the first empty page and nothing here sets it back, so paging stops for
     * the rest of the activity's life.
     */
    private var loadMore = true
    private var firstIn = true

    override fun initData() {
        firstIn = false
        loading()
        val params = HashMap<String, String>()
        params["timeSign"] = getTimeSign().toString()
        // An offset in rows, not a page number: the third page is requested with start 20.
        params["start"] = currentIndex.toString()
        params["num"] = "10"
        RequestBuilder.execute(
                RequestBuilder.netService.getBalanceLog(Md5Util.getSignValue(params), params),
                TAG,
                object : BjyCallBack<BalanceLogBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: BalanceLogBean) {
                        // Offset 0 means a fresh first page, so it replaces the old rows instead
                        // of appending to them.
                        if (currentIndex == 0) mDatas.clear()
                        if (result.data.isEmpty()) {
                            loadMore = false
                        }
                        mDatas.addAll(result.data)
                        // Refreshes the adapter before updateRv gets the list and the no-data
                        // view.
                        mBinding.rvDetail.notifyAll()
                        updateRv(mDatas, mBinding.tvNoData, mBinding.rvDetail)
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                        // A failed page is asked for again on the next scroll to the bottom.
                        if (!isSuccess && currentIndex > 0) currentIndex -= 10
                    }

                })
    }

    override fun onResume() {
        super.onResume()
        mBinding.baseTitle?.apply {
            tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        }
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
        // On the first pass the spinner is left to initData, which clears firstIn.
        if (!firstIn) loading()
        val params = HashMap<String, String>()
        params["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
                RequestBuilder.netService.getUserInfo(Md5Util.getSignValue(params), params),
                TAG,
                object : BjyCallBack<UserBean>() {
                    override fun onBusinessFailure(e: Exception) {
                        KtUtil.toast(e.message)
                    }

                    override fun onSuccess(result: UserBean) {
                        // A missing data object is stored as 0.
                        SpUtil.setSafe(result.data?.isSafe ?: 0)
                        mBinding.tvAccountMoney.text = getString(R.string.default_money, result.data?.balance)
                        // Result code 111 carries the fresh balance so the calling screen can show
                        // it without its own request.
                        setResult(111, Intent().putExtra("balance", result.data?.balance))
                    }

                    override fun onFinalResponse(isSuccess: Boolean) {
                        hideLoad()
                    }
                })
    }

    override fun setLayout(): Int = R.layout.activity_finance

    override fun setListener() {
        setClickListener(mBinding.btnBank, mBinding.btnGetMoney, mBinding.baseTitle?.ivBack, mBinding.baseTitle?.ivMail)
        mBinding.rvDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fewer than 10 rows means the first page was already short, so there is nothing
                // further to page in; a page still loading is not asked for again.
                if (mDatas.size < 10 || !loadMore || isLoad()) return
                if (!recyclerView.canScrollVertically(1)) {
                    // With ten rows loaded, reaching the bottom sets the offset to 10 and asks for
                    // rows 10 to 19. If that fails, onFinalResponse puts the offset back to 0, so
                    // the next scroll asks for the same rows again.
                    currentIndex += 10
                    initData()
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_bank -> {
                goAct(this, BankCardActivity::class.java)
            }
            R.id.btn_get_money -> {
                goAct(this, GetMoneyActivity::class.java)
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // The badge is cleared on leaving for the messages screen, and onResume reads the
                // zero back on return.
                SpUtil.count = 0
            }
        }
    }
}
