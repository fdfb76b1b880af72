/*
 * Shows the signed-in user's bank cards in a list, lets each card be deleted, and opens the
 * add-card screen from the title bar. The base class calls init, then initData, then setListener:
 * init binds the adapter to mDatas, and initData fills mDatas from a signed request. A delete
 * request removes one row in place. When the add screen returns result 1, the whole list is
 * fetched again.
 */
package com.cyviro.carwash.act

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityBankCardBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BankCardBean
import com.cyviro.carwash.net.bean.BankCardBean.DataBean
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.setImg

class BankCardActivity : BaseActivity<ActivityBankCardBinding>() {

    /**
     * Backing list shared by the adapter and both network callbacks; it is changed only in place,
     * so the adapter keeps the same list instance.
     */
    private val mDatas = mutableListOf<DataBean>()

    override fun setLayout(): Int {
        return R.layout.activity_bank_card
    }

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.bank_card_manage)
        mBinding.baseTitle?.ivMail?.setImageResource(R.mipmap.ic_add_bank_card)

        // Each row shows logo, bank name and card number, and its delete label captures the row
        // position given at bind time.
        mBinding.rvBank.adapter = KtRvAdapter<DataBean>(R.layout.item_rv_bank, mDatas, { itemView, data, pos ->
            val image = itemView.findViewById<ImageView>(R.id.iv_bank_card)
            setImg(image, data.logo, 0)
            val tvBankName = itemView.findViewById<TextView>(R.id.tv_bank_name)
            tvBankName.text = data.bankname
            val tvNum = itemView.findViewById<TextView>(R.id.tv_bank_card_num)
            tvNum.text = data.bankcard
            val tvDel = itemView.findViewById<TextView>(R.id.tv_bank_delete)
            tvDel.setOnClickListener {
                delBank(data.id, pos)
            }
        })

    }

    override fun initData() {
        loading()
        val map = HashMap<String, String>()
        // Request time in whole seconds, added to the map before signing so it is covered by the
        // signature.
        map.put("timeSign", getTimeSign().toString())
        // The signature is computed from the same map that is sent, so every parameter must be in
        // the map before this line.
        val call = RequestBuilder.netService.getMyBankCard(Md5Util.getSignValue(map), map)
        RequestBuilder.execute(call, TAG, object : BjyCallBack<BankCardBean>() {
            override fun onSuccess(result: BankCardBean) {
                // Clearing first makes a reload replace the list instead of appending duplicates.
                mDatas.clear()
                mDatas.addAll(result.data)
                mBinding.rvBank.notifyAll()
                // Passing true hides the empty view with GONE when cards exist, or the list with
                // GONE when none do.
                updateRv(mDatas, mBinding.tvNoData, mBinding.rvBank, true)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            // The loading dialog is dismissed here for both outcomes rather than in each branch.
            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivMail, mBinding.baseTitle?.ivBack)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_mail -> {
                // Request code 1 is checked in onActivityResult.
                startActivityForResult(Intent(this, AddBankCardActivity::class.java), 1)
            }
        }
    }

    fun delBank(id: String, index: Int) {
        loading()
        val map = HashMap<String, String>()
        map.put("bankcard_id", id)
        map.put("timeSign", getTimeSign().toString())
        val call = RequestBuilder.netService.delBankCard(Md5Util.getSignValue(map), map)
        RequestBuilder.execute(call, TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                KtUtil.toast(result.msg)
                // Index is the position captured when the row was bound; it is used to remove the
                // local entry only after the server confirms.
                mDatas.removeAt(index)
                mBinding.rvBank.adapter?.notifyItemRemoved(index)
                // Rebinds the rows after the removed one so their delete listeners capture new
                // positions; with three cards, deleting index 0 rebinds the remaining two as 0 and
                // 1.
                mBinding.rvBank.adapter?.notifyItemRangeChanged(index, mDatas.size)
                updateRv(mDatas, mBinding.tvNoData, mBinding.rvBank, true)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only when the add screen reports result code 1; a plain back press gives no
        // reload.
        if (requestCode == 1 && resultCode == 1) {
            initData()
        }
    }
}
